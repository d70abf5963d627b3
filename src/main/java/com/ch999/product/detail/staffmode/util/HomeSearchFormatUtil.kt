package com.ch999.product.detail.staffmode.util

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import com.ch999.lib.common.extension.dpToPx

object HomeSearchFormatUtil {
    /** A white card piece: the first row rounds the top corners, the last row the bottom ones. */
    @JvmStatic
    fun itemBackground(isFirst: Boolean, isLast: Boolean): Drawable {
        // Each rounded corner has an 8 dp radius. A row that is both first and last rounds all
        // four corners.
        val top = if (isFirst) dpToPx(8).toFloat() else 0f
        val bottom = if (isLast) dpToPx(8).toFloat() else 0f
        return GradientDrawable().apply {
            setColor(Color.WHITE)
            // These are x,y radius pairs, clockwise from top-left: top-left, top-right,
            // bottom-right, bottom-left.
            cornerRadii = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
        }
    }

    /** "¥" (smaller) before the price; "" for no price. */
    @JvmStatic
    fun formatPrice(price: String?): CharSequence {
        // Both null and "" give an empty text, with no ¥ sign.
        if (price.isNullOrEmpty()) return ""
        return SpannableString("¥$price").apply {
            // The span covers index 0 only, the ¥ sign. For example, "99" becomes "¥99" with ¥ at
            // 75% size.
            setSpan(RelativeSizeSpan(0.75f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
