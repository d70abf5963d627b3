package duration

import kotlin.math.roundToLong

/**
 * 时长格式化工具
 */
object DurationFormatter {
    /**
     * 格式化时长为 `mm:ss`
     */
    fun formatDuration(duration: Long): String {
        // Round the total seconds first, then split, so 59600 ms gives "01:00".
        val totalSeconds = (duration / 1000.0).roundToLong()
        val minutes = totalSeconds / 60
        val second = totalSeconds % 60
        val dur = StringBuilder().apply {
            append(if (minutes < 10) "0" else "").append(minutes).append(":")
            append(if (second < 10) "0" else "").append(second)
        }
        return dur.toString()
    }
}
