package reporting

import android.util.Log

/** 非致命错误的上报 */
object ErrorReporter {
    @JvmStatic
    fun report(e: Throwable) {
        Log.e("ErrorReporter", "reported", e)
    }
}
