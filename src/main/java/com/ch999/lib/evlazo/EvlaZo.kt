package com.ch999.lib.evlazo

import app.http.converter.ResponseConverter
import app.http.converter.SimpleResponseConverter
import com.ch999.lib.evlazo.config.RequestConfig
import com.ch999.lib.evlazo.method.HttpMethod
import com.ch999.lib.evlazo.request.DefaultRequestFactory
import com.ch999.lib.evlazo.request.RequestBuilder
import evlazo.cancel.RequestListener
import httpclient.DefaultHttpExecutorFactory
import httpclient.HttpExecutorFactory
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 网络请求入口: 创建请求, 以及所有请求共用的设置 (响应转换器, 请求监听, 执行器)
 */
object EvlaZo {
    /** The converter new requests start with; the app sets its envelope converter at start. */
    var converter: ResponseConverter = SimpleResponseConverter()

    /** Each one sees every request just before it goes out (the app's common headers). */
    val requestListeners = CopyOnWriteArrayList<RequestListener>()

    /**
     * One factory for every request that sets no executor of its own. Each start() asks it for a
     * new executor.
     */
    val executorFactory: HttpExecutorFactory = DefaultHttpExecutorFactory()

    private val requestFactory = DefaultRequestFactory()

    /** A primitive class is boxed, as Gson cannot put a primitive inside the envelope's type. */
    @Suppress("UNCHECKED_CAST")
    fun <T> request(cls: Class<T>, url: String, method: String = HttpMethod.METHOD_POST): RequestBuilder<T> =
        request((cls as Class<Any>).kotlin.javaObjectType as Type, url, method)

    /**
     * Uses the type as given, with no boxing. The method has no default in this overload.
     */
    fun <T> request(type: Type, url: String, method: String): RequestBuilder<T> =
        requestFactory.createRequest(RequestConfig(url), type, method)

    fun onRequest(request: RequestBuilder<*>) {
        // Listeners run in registration order on the caller's thread. The CopyOnWriteArrayList
        // lets one be added or removed while they run.
        requestListeners.forEach { it.onRequest(request) }
    }

    /** The headers the listeners give a request to url, for the older client. */
    @JvmStatic
    fun commonHeaders(url: String): Map<String, Any?> = request(Any::class.java, url).also(::onRequest).config.headers
}
