/*
 * Sends each request through one OkHttpClient shared by every instance, behind a per-instance
 * Retrofit service. enqueue and awaitResult both go through send, which checks an in-memory cache
 * before building the call with newCall. execute runs a download on an RxJava io thread into a
 * ProgressSubscriber. cancel marks a tag in CancelTagRegistry and cancels the OkHttp calls whose
 * cancel_tag header matches it.
 */
package com.ch999.lib.evlazo.executor.retrofit

import android.os.Handler
import android.os.Looper
import com.ch999.lib.evlazo.callback.DataCallback
import com.ch999.lib.evlazo.callback.DownloadCallback
import com.ch999.lib.evlazo.config.RequestConfig
import com.ch999.lib.evlazo.method.HttpMethod
import com.ch999.lib.evlazo.request.RequestSpec
import com.ch999.lib.evlazo.subscriber.ProgressSubscriber
import com.google.gson.Gson
import evlazo.cancel.CancelTagInterceptor
import evlazo.cancel.CancelTagRegistry
import httpclient.HttpExecutor
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * HttpExecutor on Retrofit and OkHttp: sends what the request's config describes, converts the answer
 * with its converter, keeps answers in memory when asked, and cancels by tag.
 */
class RetrofitHttpExecutor(config: RequestConfig) : HttpExecutor {

    private val service = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(
            client.newBuilder()
                .connectTimeout(config.connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(config.writeTimeoutMillis, TimeUnit.MILLISECONDS)
                .build()
        )
        .callbackExecutor { it.run() }
        .build()
        .create(RetrofitService::class.java)

    /** The callback hears on the main thread, unless the request's tag was cancelled by then. */
    override fun <T> enqueue(request: RequestSpec, callback: DataCallback<T>) {
        // send calls back on the caller's thread for a cache hit and on OkHttp's thread otherwise.
        // Posting to the main looper gives the same thread in both cases.
        send<T>(request) { result ->
            Handler(Looper.getMainLooper()).post {
                // The result is delivered unless the tag maps to false in the registry. An
                // untagged request, or a tag missing from the map, still gets its result.
                if (request.config.tag?.let { CancelTagRegistry.activeTags()[it] } != false) result.fold(callback::onSuccess, callback::onError)
            }
        }
    }

    override suspend fun <T> awaitResult(request: RequestSpec): T = suspendCancellableCoroutine { continuation ->
        val call = send<T>(request) { result -> continuation.resumeWith(result) }
        // A cache hit resumes inside send and returns no call, so cancelling the coroutine has
        // nothing to cancel.
        continuation.invokeOnCancellation { call?.cancel() }
    }

    override fun execute(request: RequestSpec, callback: DownloadCallback) {
        val call = newCall(request.config)
        // Retrofit gives a null body for a non-2xx response, so an HttpException is thrown inside
        // the Observable.
        Observable.fromCallable { call.execute().let { it.body() ?: throw HttpException(it) } }
            .subscribeOn(Schedulers.io())
            .subscribe(ProgressSubscriber(callback, request.config.outputStreamFactory))
    }

    override fun cancel(tag: String) {
        CancelTagRegistry.cancel(tag)
        // The client is shared by every executor, so calls started by any instance are found here.
        val dispatcher = client.dispatcher
        (dispatcher.queuedCalls() + dispatcher.runningCalls()).filter { it.request().header(CANCEL_TAG) == tag }.forEach { it.cancel() }
    }

    /** Answers from the cache when a fresh one is there, else from the network; returns the call (null for the cache). */
    private fun <T> send(request: RequestSpec, done: (Result<T>) -> Unit): Call<ResponseBody>? {
        val config = request.config
        // The key is made of method, url, queries, params and the JSON of the body, and headers
        // are not part of it. For example, a GET with queries {a=1} and no body gives "GET <url>
        // {a=1} {} null".
        val key = with(config) { "$method $url $queries $params ${gson.toJson(body)}" }
        if (config.clearCache) cache.remove(key)
        // An entry is fresh while its age in milliseconds is below maxCacheTimeSeconds times 1000.
        // The default of 0 never hits. With a 60 s limit, an entry stored 30 s ago is served.
        val cached = cache[key]?.takeIf { config.readCache && System.currentTimeMillis() - it.first < config.maxCacheTimeSeconds * 1000 }
        if (cached != null) {
            done(runCatching { convert(config, cached.second) })
            return null
        }
        return newCall(config).apply {
            enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) = done(runCatching {
                    val bytes = (response.body() ?: throw HttpException(response)).bytes()
                    // convert runs before the entry is stored, so bytes that fail to convert are
                    // never cached.
                    convert<T>(config, bytes).also { if (config.writeCache) cache[key] = System.currentTimeMillis() to bytes }
                })

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) = done(Result.failure(t))
            })
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> convert(config: RequestConfig, bytes: ByteArray): T = config.converter.convert<T>(bytes.toResponseBody(), config.type) as T

    /** GET sends the params in the query; POST sends the body, else the params, as JSON (params beside a body go in the query). */
    private fun newCall(config: RequestConfig): Call<ResponseBody> {
        val headers = config.headers.strings() + listOfNotNull(config.tag?.let { CANCEL_TAG to it })
        val post = config.method == HttpMethod.METHOD_POST
        // A GET puts params in the query. A POST with no body sends params as the JSON body. A
        // POST with a body puts params in the query.
        val query = config.queries.strings() + if (post && config.body == null) emptyMap() else config.params.strings()
        return if (post) {
            service.post(config.url, headers, query, gson.toJson(config.body ?: config.params).toRequestBody(JSON))
        } else {
            service.get(config.url, headers, query)
        }
    }

    /**
     * Entries with null values are dropped, and every other value becomes its toString().
     */
    private fun Map<String, Any?>.strings() = entries.mapNotNull { (key, value) -> value?.let { key to it.toString() } }.toMap()

    private companion object {
        const val CANCEL_TAG = "cancel_tag"
        val JSON = "application/json; charset=utf-8".toMediaType()
        val gson = Gson()
        /** One client under every executor, so cancel(tag) reaches every call. */
        val client: OkHttpClient = OkHttpClient.Builder().addInterceptor(CancelTagInterceptor()).build()
        // Shared by every instance. An entry stays until a clearCache request for the same key
        // removes it.
        val cache = ConcurrentHashMap<String, Pair<Long, ByteArray>>()
    }
}

/** The two forms every request takes; each call gives its whole url. */
internal interface RetrofitService {
    @Streaming
    @GET
    fun get(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): Call<ResponseBody>

    @Streaming
    @POST
    fun post(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap query: Map<String, String>,
        @Body body: RequestBody
    ): Call<ResponseBody>
}
