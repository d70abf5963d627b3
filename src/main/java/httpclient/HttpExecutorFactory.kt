/*
 * Single-method factory that turns a RequestConfig into an HttpExecutor, so a lambda can implement
 * it.
 */
package httpclient

import com.ch999.lib.evlazo.config.RequestConfig

fun interface HttpExecutorFactory {
    fun create(config: RequestConfig): HttpExecutor
}
