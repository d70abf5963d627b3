/*
 * Defines what an executor must offer: callback-based data requests, suspending requests that
 * return T, downloads with a DownloadCallback, and cancellation by tag.
 */
package httpclient

import com.ch999.lib.evlazo.callback.DataCallback
import com.ch999.lib.evlazo.callback.DownloadCallback
import com.ch999.lib.evlazo.request.RequestSpec

interface HttpExecutor {
    fun <T> enqueue(request: RequestSpec, callback: DataCallback<T>)
    suspend fun <T> awaitResult(request: RequestSpec): T
    fun execute(request: RequestSpec, callback: DownloadCallback)

    fun cancel(tag: String)
}
