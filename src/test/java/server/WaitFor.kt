package server

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until condition holds (at most 5 s): answers reach their callbacks there. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Runs only the tasks that are due. Delayed posts wait, because the clock does not move.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
