/*
 * Functional interface whose single method receives a RequestBuilder of any type argument.
 */
package evlazo.cancel

import com.ch999.lib.evlazo.request.RequestBuilder

fun interface RequestListener {

    fun onRequest(request: RequestBuilder<*>)

}
