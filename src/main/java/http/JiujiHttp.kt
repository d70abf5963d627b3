/*
 * Builds EvlaZo requests for a URL. get and post take the result class, while getByType takes a
 * full reflective Type, such as a parameterized one, for generic results.
 */
package http

import com.ch999.lib.evlazo.EvlaZo
import com.ch999.lib.evlazo.method.HttpMethod
import com.ch999.lib.evlazo.request.RequestBuilder
import java.lang.reflect.Type

/**
 * 应用的请求简写: EvlaZo 上的 GET / POST
 */
object JiujiHttp {
    fun <T> getByType(url: String, type: Type): RequestBuilder<T> = EvlaZo.request(type, url, HttpMethod.METHOD_GET)

    fun <T> get(cls: Class<T>, url: String) = EvlaZo.request(cls, url, HttpMethod.METHOD_GET)

    fun <T> post(cls: Class<T>, url: String) = EvlaZo.request(cls, url, HttpMethod.METHOD_POST)
}
