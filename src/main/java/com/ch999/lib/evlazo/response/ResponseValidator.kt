/*
 * Checks a response and signals an invalid one by throwing any exception.
 */
package com.ch999.lib.evlazo.response

/**
 * 响应校验: 不合法时抛出异常
 */
fun interface ResponseValidator<T> {
    @Throws(Exception::class)
    fun validate(response: T)
}
