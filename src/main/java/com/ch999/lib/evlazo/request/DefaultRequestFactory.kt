/*
 * Creates each request as a RequestImpl, which writes the given type and method into the config.
 */
package com.ch999.lib.evlazo.request

import com.ch999.lib.evlazo.config.RequestConfig
import java.lang.reflect.Type

class DefaultRequestFactory : RequestFactory {
    override fun <T> createRequest(config: RequestConfig, type: Type, method: String): RequestBuilder<T> {
        return RequestImpl<T>(config, type, method)
    }

}
