/*
 * Checks each outgoing OkHttp request for a cancel_tag header and cancels the call unless
 * CancelTagRegistry marks that tag active.
 */
package evlazo.cancel

import java.io.IOException
import evlazo.log.PririlixLog
import okhttp3.Interceptor
import okhttp3.Response

class CancelTagInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val cancelTag = originRequest.header("cancel_tag")
        return if (!cancelTag.isNullOrEmpty()) {
            val isActive = CancelTagRegistry.activeTags()[cancelTag] ?: false   //默认 cancelTag 不活跃
            if (!isActive) {
                PririlixLog.v("设置的 tag = $cancelTag 不活跃，取消请求")
                chain.call().cancel()
            } else {
                PririlixLog.v("设置的 tag = $cancelTag 活跃，继续请求")
            }
            // Tagged requests, active or not, continue with the header removed and its value
            // attached as the request tag.
            val newRequest = originRequest.newBuilder()
                .removeHeader("cancel_tag")
                .tag(cancelTag)
                .build()
            chain.proceed(newRequest)
        } else {
            // Untagged requests pass through unchanged.
            chain.proceed(originRequest)
        }
    }
}
