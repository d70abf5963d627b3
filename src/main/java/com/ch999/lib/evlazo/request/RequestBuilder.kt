/*
 * Declares a chainable builder for one HTTP request whose decoded result has type T. Most setters
 * return RequestBuilder<T>, so configuration calls can be chained before one of the run calls at
 * the end. A result can reach the caller through a ResultCallback, a SuccessCallback and
 * ErrorCallback pair, bound LiveData, or suspending await functions that return either T or
 * Result<T>. Loading state can be shown through a Dialog or a Boolean LiveData, and the deprecated
 * wait functions point to their await counterparts.
 */
package com.ch999.lib.evlazo.request

import android.app.Dialog
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import converter.ResponseBodyConverter
import com.ch999.lib.evlazo.callback.DownloadCallback
import com.ch999.lib.evlazo.callback.ErrorCallback
import com.ch999.lib.evlazo.callback.ResultCallback
import com.ch999.lib.evlazo.callback.SuccessCallback
import com.ch999.lib.evlazo.response.GenericResponse
import httpclient.HttpExecutor
import provider.TypeProvider
import java.io.File

// 请求构造器接口
interface RequestBuilder<T> : RequestSpec {

    /**
     * 绑定一个LiveData用来通知请求的结果
     */
    fun bindResultLiveData(liveData: MutableLiveData<Result<T>>)

    /**
     * Unlike bindResultLiveData, this LiveData holds T with no Result wrapper, so its type leaves
     * no room for a failure value.
     */
    fun bindLiveData(liveData: MutableLiveData<T>)

    fun setTypeProvider(typeProvider: TypeProvider): RequestBuilder<T>

    fun setDownloadCallback(callback: DownloadCallback): RequestBuilder<T>

    fun ignoreCache(): RequestBuilder<T>

    fun clearCache(): RequestBuilder<T>

    fun addHeader(key: String, value: Any?): RequestBuilder<T>

    fun setHeaders(headers: Map<String, Any?>?): RequestBuilder<T>

    fun addQuery(key: String?, value: Any?): RequestBuilder<T>
    fun addParam(key: String, value: Any?): RequestBuilder<T>

    fun setParams(params: Map<String, Any?>?): RequestBuilder<T>

    /**
     * Keys as well as values are nullable here, whereas addParam requires a non-null key.
     */
    fun addParams(vararg params: Pair<String?, Any?>): RequestBuilder<T>

    fun setRequestExecutor(requestExecutor: HttpExecutor): RequestBuilder<T>

    fun setWriteCache(writeCache: Boolean): RequestBuilder<T>

    fun setMaxCacheTimeSeconds(maxCacheTimeSeconds: Long): RequestBuilder<T>

    fun setUrl(url: String): RequestBuilder<T>

    fun setConnectTimeoutMillis(connectTimeoutMillis: Long): RequestBuilder<T>

    fun setReadTimeoutMillis(readTimeoutMillis: Long): RequestBuilder<T>

    fun setWriteTimeoutMillis(writeTimeoutMillis: Long): RequestBuilder<T>

    fun setTimeoutMillis(timeoutMillis: Long): RequestBuilder<T>

    /**
     * Takes the same Context and Uri pair as setUri.
     */
    fun setContextUri(context: Context, uri: Uri,): RequestBuilder<T>

    fun setUri(context: Context, uri: Uri): RequestBuilder<T>

    fun setTag(tag: String): RequestBuilder<T>

    fun setFile(file: File): RequestBuilder<T>

    fun setBody(body: Any?): RequestBuilder<T>

    fun setResponseBodyConverter(responseBodyConverter: ResponseBodyConverter): RequestBuilder<T>

    fun setMethod(method: String): RequestBuilder<T>
    fun addExtra(key: String, value: Any): RequestBuilder<T>
    fun execute(callback: ResultCallback<T>)
    fun <T> enqueueCallback(callback: ResultCallback<T>)
    fun enqueue(successCallback: SuccessCallback<T>, errorCallback: ErrorCallback)
    /**
     * The callback is typed on R, a GenericResponse subtype over T, so it receives the response
     * wrapper rather than bare T.
     */
    fun <R : GenericResponse<T>> enqueueResponse(callback: ResultCallback<R>)

    suspend fun awaitSuccess(successCallback: SuccessCallback<T>? = null): Result<T>

    /**
     * Returns bare T, while awaitSuccess and awaitResult return Result<T>.
     */
    suspend fun await(successCallback: SuccessCallback<T>? = null): T

    fun onSuccess(successCallback: SuccessCallback<T>): RequestBuilder<T>
    fun onError(errorCallback: ErrorCallback): RequestBuilder<T>

    fun setLoadingDialog(loadingDialog: Dialog?): RequestBuilder<T>

    fun setLoadingLiveData(loadingLiveData: MutableLiveData<Boolean>?): RequestBuilder<T>


    /**
     * Both callbacks are optional and default to null, and the outcome also comes back as
     * Result<T>.
     */
    suspend fun awaitResult(
        successCallback: SuccessCallback<T>? = null,
        errorCallback: ErrorCallback? = null
    ): Result<T>

    /**
     * ReplaceWith lets the IDE rewrite calls to this function and the two deprecated functions
     * below to their await names.
     */
    @Deprecated("use await instead", ReplaceWith("await"))
    suspend fun waitResponse(
        successCallback: SuccessCallback<T>? = null
    ): T

    @Deprecated("use awaitSuccess instead", ReplaceWith("awaitSuccess"))
    suspend fun waitSuccess(
        successCallback: SuccessCallback<T>? = null
    ): Result<T>

    @Deprecated("use awaitResult instead", ReplaceWith("awaitResult"))
    suspend fun waitResult(
        successCallback: SuccessCallback<T>? = null,
        errorCallback: ErrorCallback? = null
    ): Result<T>


}
