package com.ch999.order.view.dialog

import android.graphics.drawable.Drawable
import android.widget.TextView

/** Shows [drawable] at the end of the text, [size] px square; null clears it. */
fun TextView.setEndDrawable(drawable: Drawable?, size: Int) {
    // setCompoundDrawablesRelative draws with the drawable's bounds, so they must be set first.
    drawable?.setBounds(0, 0, size, size)
    // Relative end slot: right of the text in LTR, left in RTL; the other three slots are cleared.
    setCompoundDrawablesRelative(null, null, drawable, null)
}
