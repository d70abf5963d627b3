package reporting

import android.util.Log

/** Where caught errors that must not crash the app go. */
object ErrorReporter {
    @JvmStatic
    fun report(e: Throwable) {
        Log.e("ErrorReporter", e.message, e)
    }
}
