/*
 * A single-method interface that receives the converted data of type T.
 */
package com.ch999.lib.evlazo.callback

/**
 * 请求成功时收到数据
 */
fun interface SuccessCallback<T> {
    fun onSuccess(data: T)
}
