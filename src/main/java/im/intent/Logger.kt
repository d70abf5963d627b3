/*
 * Sends debug messages to logcat under the tag IM; d forwards to log.
 */
package im.intent

import android.util.Log

/** 在线客服模块的日志 */
object Logger {
    fun log(msg: String) {
        Log.d("IM", msg)
    }

    fun d(msg: String) = log(msg)
}
