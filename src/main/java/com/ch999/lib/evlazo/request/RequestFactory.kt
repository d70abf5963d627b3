/*
 * Declares a factory that turns a RequestConfig, target Type and method string into a
 * RequestBuilder.
 */
package com.ch999.lib.evlazo.request

import com.ch999.lib.evlazo.config.RequestConfig
import java.lang.reflect.Type

interface RequestFactory {
    fun <T> createRequest(config: RequestConfig, type: Type, method: String): RequestBuilder<T>
}
