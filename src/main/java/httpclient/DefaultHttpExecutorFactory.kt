/*
 * Supplies a RetrofitHttpExecutor built from the given RequestConfig whenever an HttpExecutor is
 * requested.
 */
package httpclient

import com.ch999.lib.evlazo.config.RequestConfig
import com.ch999.lib.evlazo.executor.retrofit.RetrofitHttpExecutor

class DefaultHttpExecutorFactory : HttpExecutorFactory {
    override fun create(config: RequestConfig): HttpExecutor {
        return RetrofitHttpExecutor(config)
    }
}
