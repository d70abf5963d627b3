package com.ch999.talsavik.util

import android.os.SystemClock
import android.view.View

/** Click listeners that ignore a second tap within [INTERVAL] ms (double taps open pages twice). */
object ClickUtils {
    const val INTERVAL = 500L

    @JvmStatic
    fun setOnClick(view: View?, onClick: (View) -> Unit) {
        var last = 0L
        view?.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= INTERVAL) {
                last = now
                onClick(it)
            }
        }
    }
}
