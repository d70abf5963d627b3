package duration

import kotlin.math.roundToInt

/**
 * 时长格式化工具
 */
object DurationFormatter {
    /**
     * 格式化时长为 `mm:ss`
     */
    fun formatDuration(duration: Long): String {
        val minutes = duration / 1000 / 60
        // Seconds are the remainder after whole minutes, kept fractional so they can be rounded,
        // e.g. 59600 ms gives 59.6.
        val seconds = (duration % (1000 * 60)) / 1000f
        // Rounding can yield 60, e.g. 59600 ms formats as "00:60".
        val second = seconds.roundToInt()
        val dur = StringBuilder().apply {
            append(if (minutes < 10) "0" else "").append(minutes).append(":")
            append(if (second < 10) "0" else "").append(second)
        }
        return dur.toString()
    }
}
