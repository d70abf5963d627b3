package evlazo.log

import android.util.Log

/**
 * 网络层的日志
 */
object PririlixLog {
    fun v(msg: String) {
        // This logs at verbose level with tag "EvlaZo".
        Log.v("EvlaZo", msg)
    }
}
