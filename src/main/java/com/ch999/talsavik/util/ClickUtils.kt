package com.ch999.talsavik.util

import android.view.View

/** Click listeners that let through one click in a short time (double taps open pages twice). */
object ClickUtils {
    @JvmStatic
    fun setOnClick(view: View?, onClick: (View) -> Unit) {
        // A null view is ignored, so callers may pass a view that is not bound.
        view ?: return
        SessionUtils.setOnClickListener(view) { onClick(it) }
    }
}
