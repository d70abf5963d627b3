/*
 * Both methods are empty, so subclasses override only the ones they need.
 */
package com.ch999.lib.evlazo.callback

/**
 * 不关心结果的回调: 请求只为它的效果而发
 */
open class DefaultCallback : ResultCallback<Any?> {
    override fun onSuccess(data: Any?) {}

    override fun onError(e: Throwable) {}
}
