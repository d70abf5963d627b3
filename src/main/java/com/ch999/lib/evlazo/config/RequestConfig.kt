package com.ch999.lib.evlazo.config

import app.http.converter.ResponseConverter
import com.ch999.lib.evlazo.EvlaZo
import com.ch999.lib.evlazo.callback.DownloadCallback
import com.ch999.lib.evlazo.method.HttpMethod
import com.ch999.lib.evlazo.type.OutputStreamFactory
import java.lang.reflect.Type

/**
 * 一次请求的全部设置: RequestImpl 填写, HttpExecutor 照此发送
 */
class RequestConfig(var url: String = "") {
    /**
     * GET by default. RequestImpl's init overwrites both method and type.
     */
    var method = HttpMethod.METHOD_GET
    /** The type the answer converts to. */
    var type: Type = Any::class.java
    val headers = LinkedHashMap<String, Any?>()
    val queries = LinkedHashMap<String, Any?>()
    val params = LinkedHashMap<String, Any?>()
    val extras = LinkedHashMap<String, Any>()
    var body: Any? = null
    /**
     * The executor builds its OkHttp client with these three timeouts.
     */
    var connectTimeoutMillis = 15_000L
    var readTimeoutMillis = 15_000L
    var writeTimeoutMillis = 15_000L
    /** A cached answer younger than maxCacheTimeSeconds is used unless readCache is off; answers are cached only with writeCache. */
    var readCache = true
    var writeCache = false
    var clearCache = false
    /**
     * 0 means no cached answer is fresh enough, so the cache is read only with a positive value.
     */
    var maxCacheTimeSeconds = 0L
    /**
     * Read once when the config is created, so a later change to EvlaZo.converter does not reach
     * it.
     */
    var converter: ResponseConverter = EvlaZo.converter
    /** Requests with a tag can be cancelled together (HttpExecutor.cancel). */
    var tag: String? = null
    /** A download's target (File or Uri), the stream its bytes go to, and who hears its progress. */
    var target: Any? = null
    var outputStreamFactory: OutputStreamFactory? = null
    var downloadCallback: DownloadCallback? = null
}
