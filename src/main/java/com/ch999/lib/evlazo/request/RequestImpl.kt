/*
 * Collects a request's settings into its RequestConfig through chained setters, then sends it in
 * one of three ways: with callbacks, by suspending, or as a download. Every path calls start
 * first. start lets EvlaZo's listeners add to the request, shows the loading state and picks the
 * executor. Every path that delivers a result ends in finish, which hides the loading state and
 * hands the result to the bound LiveData, to the stored callbacks and to those passed in the call.
 * Settings must be made before sending, because the executor is created from the config at that
 * moment.
 */
package com.ch999.lib.evlazo.request

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.http.converter.GenericResponseConverter
import com.ch999.lib.evlazo.EvlaZo
import com.ch999.lib.evlazo.callback.DataCallback
import com.ch999.lib.evlazo.callback.DownloadCallback
import com.ch999.lib.evlazo.callback.ErrorCallback
import com.ch999.lib.evlazo.callback.ResultCallback
import com.ch999.lib.evlazo.callback.SuccessCallback
import com.ch999.lib.evlazo.config.RequestConfig
import com.ch999.lib.evlazo.response.BaseGenericResponse
import com.ch999.lib.evlazo.response.GenericResponse
import converter.ResponseBodyConverter
import evlazo.cancel.CancelTagRegistry
import httpclient.HttpExecutor
import kotlinx.coroutines.CancellationException
import provider.TypeProvider
import reflect.ParameterizedTypeImpl
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Type

/**
 * 请求构造器的实现: 设置记在 RequestConfig 里, 发出时交给 HttpExecutor, 结果送到回调、LiveData 与加载框
 */
class RequestImpl<T>(override val config: RequestConfig, type: Type, method: String) : RequestBuilder<T> {
    /**
     * When this is null, start asks EvlaZo.executorFactory for a new executor from the config
     * every time it runs.
     */
    private var executor: HttpExecutor? = null
    /**
     * The callbacks stored with onSuccess and onError run in finish before those passed to the
     * sending method, so both run.
     */
    private var successCallback: SuccessCallback<T>? = null
    private var errorCallback: ErrorCallback? = null
    private var loadingDialog: Dialog? = null
    private var loadingLiveData: MutableLiveData<Boolean>? = null
    private var resultLiveData: MutableLiveData<Result<T>>? = null
    private var liveData: MutableLiveData<T>? = null

    /**
     * The constructor's values overwrite the config's values. setTypeProvider, setMethod and
     * enqueueResponse can change them again later.
     */
    init {
        config.type = type
        config.method = method
    }

    override val url: String get() = config.url

    override fun bindResultLiveData(liveData: MutableLiveData<Result<T>>) {
        resultLiveData = liveData
    }

    override fun bindLiveData(liveData: MutableLiveData<T>) {
        this.liveData = liveData
    }

    override fun setTypeProvider(typeProvider: TypeProvider) = apply { config.type = typeProvider.getType() }

    override fun setDownloadCallback(callback: DownloadCallback) = apply { config.downloadCallback = callback }

    override fun ignoreCache() = apply { config.readCache = false }

    override fun clearCache() = apply { config.clearCache = true }

    override fun addHeader(key: String, value: Any?) = apply { config.headers[key] = value }

    /**
     * A null map is ignored. Keys already present are overwritten.
     */
    override fun setHeaders(headers: Map<String, Any?>?) = apply { headers?.let(config.headers::putAll) }

    /**
     * A null key is skipped. A null value is stored, but RetrofitHttpExecutor drops it when
     * sending.
     */
    override fun addQuery(key: String?, value: Any?) = apply { if (key != null) config.queries[key] = value }

    override fun addParam(key: String, value: Any?) = apply { config.params[key] = value }

    override fun setParams(params: Map<String, Any?>?) = apply { params?.let(config.params::putAll) }

    /**
     * Pairs with a null key are dropped, the same as in addQuery.
     */
    override fun addParams(vararg params: Pair<String?, Any?>) = apply {
        params.forEach { (key, value) -> if (key != null) config.params[key] = value }
    }

    override fun setRequestExecutor(requestExecutor: HttpExecutor) = apply { executor = requestExecutor }

    override fun setWriteCache(writeCache: Boolean) = apply { config.writeCache = writeCache }

    override fun setMaxCacheTimeSeconds(maxCacheTimeSeconds: Long) = apply { config.maxCacheTimeSeconds = maxCacheTimeSeconds }

    override fun setUrl(url: String) = apply { config.url = url }

    override fun setConnectTimeoutMillis(connectTimeoutMillis: Long) = apply { config.connectTimeoutMillis = connectTimeoutMillis }

    override fun setReadTimeoutMillis(readTimeoutMillis: Long) = apply { config.readTimeoutMillis = readTimeoutMillis }

    override fun setWriteTimeoutMillis(writeTimeoutMillis: Long) = apply { config.writeTimeoutMillis = writeTimeoutMillis }

    override fun setTimeoutMillis(timeoutMillis: Long) =
        setConnectTimeoutMillis(timeoutMillis).setReadTimeoutMillis(timeoutMillis).setWriteTimeoutMillis(timeoutMillis)

    override fun setContextUri(context: Context, uri: Uri) = setUri(context, uri)

    /** The download goes to uri (e.g. a MediaStore entry). */
    override fun setUri(context: Context, uri: Uri) = apply {
        config.target = uri
        // The stream opens only when the download writes. A null stream from the resolver fails
        // there with a NullPointerException.
        config.outputStreamFactory = { context.contentResolver.openOutputStream(uri)!! }
    }

    override fun setTag(tag: String) = apply {
        config.tag = tag
        // Registers the tag as active. RetrofitHttpExecutor delivers enqueue results unless the
        // registry maps the tag to false.
        CancelTagRegistry.activate(tag)
    }

    /** The download goes to file. */
    override fun setFile(file: File) = apply {
        config.target = file
        // The file is opened, and truncated, only when the download starts writing.
        config.outputStreamFactory = { FileOutputStream(file) }
    }

    override fun setBody(body: Any?) = apply { config.body = body }

    override fun setResponseBodyConverter(responseBodyConverter: ResponseBodyConverter) = apply { config.converter = responseBodyConverter }

    override fun setMethod(method: String) = apply { config.method = method }

    override fun addExtra(key: String, value: Any) = apply { config.extras[key] = value }

    /** Runs the request as a download into the file or uri set: the DownloadCallback (setDownloadCallback) hears its progress, callback gets the file or uri at the end. */
    override fun execute(callback: ResultCallback<T>) {
        // The listener is read once here, so a later setDownloadCallback does not reach this
        // download.
        val listener = config.downloadCallback
        start().execute(this, object : DownloadCallback {
            override fun onStart() {
                listener?.onStart()
            }

            override fun onProgress(progress: Float) {
                listener?.onProgress(progress)
            }

            @Suppress("UNCHECKED_CAST")
            override fun onCompleted() {
                listener?.onCompleted()
                // The result is the File or Uri set as target, cast unchecked to T.
                finish(Result.success(config.target as T), callback, callback)
            }

            override fun onError(e: Throwable) {
                listener?.onError(e)
                finish(Result.failure(e), callback, callback)
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun <R> enqueueCallback(callback: ResultCallback<R>) = enqueue({ callback.onSuccess(it as R) }, callback)

    override fun enqueue(successCallback: SuccessCallback<T>, errorCallback: ErrorCallback) {
        start().enqueue(this, object : DataCallback<T> {
            override fun onSuccess(data: T) = finish(Result.success(data), successCallback, errorCallback)

            override fun onError(e: Throwable) = finish(Result.failure(e), successCallback, errorCallback)
        })
    }

    override fun <R : GenericResponse<T>> enqueueResponse(callback: ResultCallback<R>) {
        // The envelope class comes from the converter when it is a GenericResponseConverter, and
        // is BaseGenericResponse otherwise.
        val envelope = (config.converter as? GenericResponseConverter<*>)?.getGenericResponseClass() ?: BaseGenericResponse::class.java
        // For example, a type of User becomes BaseGenericResponse<User>, so the converter yields
        // the whole envelope, which is passed on as R. Each call wraps the current type again.
        config.type = ParameterizedTypeImpl(envelope, config.type)
        enqueueCallback(callback)
    }

    /**
     * Returns the Result itself, without an error callback.
     */
    override suspend fun awaitSuccess(successCallback: SuccessCallback<T>?) = awaitResult(successCallback)

    /**
     * getOrThrow rethrows the failure after finish has run every callback.
     */
    override suspend fun await(successCallback: SuccessCallback<T>?): T = awaitResult(successCallback).getOrThrow()

    override fun onSuccess(successCallback: SuccessCallback<T>) = apply { this.successCallback = successCallback }

    override fun onError(errorCallback: ErrorCallback) = apply { this.errorCallback = errorCallback }

    override fun setLoadingDialog(loadingDialog: Dialog?) = apply { this.loadingDialog = loadingDialog }

    override fun setLoadingLiveData(loadingLiveData: MutableLiveData<Boolean>?) = apply { this.loadingLiveData = loadingLiveData }

    override suspend fun awaitResult(successCallback: SuccessCallback<T>?, errorCallback: ErrorCallback?): Result<T> {
        val result = try {
            Result.success(start().awaitResult<T>(this))
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation spreads instead of becoming a failed Result.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        finish(result, successCallback, errorCallback)
        return result
    }

    override suspend fun waitResponse(successCallback: SuccessCallback<T>?) = await(successCallback)

    override suspend fun waitSuccess(successCallback: SuccessCallback<T>?) = awaitSuccess(successCallback)

    override suspend fun waitResult(successCallback: SuccessCallback<T>?, errorCallback: ErrorCallback?) =
        awaitResult(successCallback, errorCallback)

    /** The listeners (common headers) see the request, the loading shows, and the executor takes it. */
    private fun start(): HttpExecutor {
        // The listeners run on every send and may add headers such as the common ones.
        EvlaZo.onRequest(this)
        showLoading(true)
        return executor ?: EvlaZo.executorFactory.create(config)
    }

    /**
     * The loading state is cleared first, and resultLiveData receives either outcome. postValue is
     * safe from any thread and only queues the change.
     */
    private fun finish(result: Result<T>, success: SuccessCallback<T>?, error: ErrorCallback?) {
        showLoading(false)
        resultLiveData?.postValue(result)
        result.onSuccess {
            liveData?.postValue(it)
            successCallback?.onSuccess(it)
            success?.onSuccess(it)
        }.onFailure {
            errorCallback?.onError(it)
            error?.onError(it)
        }
    }

    private fun showLoading(show: Boolean) {
        loadingLiveData?.postValue(show)
        // start and finish may run off the main thread, so the dialog is shown or dismissed
        // through a post to the main looper.
        loadingDialog?.let { Handler(Looper.getMainLooper()).post { if (show) it.show() else it.dismiss() } }
    }
}
