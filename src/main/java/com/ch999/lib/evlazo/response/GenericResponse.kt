/*
 * Exposes the business payload of a response envelope, which may be null.
 */
package com.ch999.lib.evlazo.response

/**
 * 响应信封: 其中的业务数据
 */
interface GenericResponse<T> {
    fun getData(): T?
}
