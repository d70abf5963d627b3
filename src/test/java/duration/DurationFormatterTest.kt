/*
 * Checks that formatDuration rounds the whole duration to seconds before splitting it into minutes
 * and seconds: 59,600 ms becomes 60 s, shown as 01:00, and 119,600 ms becomes 02:00.
 */
package duration

import org.junit.Assert.assertEquals
import org.junit.Test

class DurationFormatterTest {
    @Test
    fun formatsMinutesAndSecondsRoundingTheWholeDuration() {
        assertEquals("01:05", DurationFormatter.formatDuration(65_000))
        assertEquals("01:00", DurationFormatter.formatDuration(59_600))
        assertEquals("02:00", DurationFormatter.formatDuration(119_600))
    }
}
