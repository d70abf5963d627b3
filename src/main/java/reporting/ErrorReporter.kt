/*
 * Logs each reported throwable, keeps the latest ones in a list guarded by its own lock, and then
 * posts the throwable to Bugly.
 */
package reporting

import android.util.Log
import com.tencent.bugly.crashreport.CrashReport

/**
 * 非致命错误的上报: 记入日志和最近的报告列表, 再交给 Bugly (未初始化时 Bugly 不上报)
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"
    private const val KEEP = 50

    private val recent = ArrayList<Throwable>()

    /** 最近上报的错误, 旧的在前 */
    @JvmStatic
    val reports: List<Throwable>
        get() = synchronized(recent) { recent.toList() }

    @JvmStatic
    fun report(e: Throwable) {
        Log.w(TAG, "reported", e)
        synchronized(recent) {
            recent.add(e)
            // Keeps at most KEEP entries, so the 51st report drops the oldest one.
            if (recent.size > KEEP) recent.removeAt(0)
        }
        // A failure inside Bugly is only logged and does not reach the caller.
        try {
            CrashReport.postCatchedException(e)
        } catch (t: Throwable) {
            Log.w(TAG, "bugly", t)
        }
    }

    @JvmStatic
    fun clear() = synchronized(recent) { recent.clear() }
}
