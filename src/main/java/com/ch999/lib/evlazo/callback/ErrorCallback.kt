/*
 * A single-method interface, so a lambda can be passed for it.
 */
package com.ch999.lib.evlazo.callback

/**
 * 请求失败时收到异常
 */
fun interface ErrorCallback {
    fun onError(e: Throwable)
}
