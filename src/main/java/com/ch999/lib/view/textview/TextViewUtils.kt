/*
 * Gives TextViews a base style and a bold property; setting isBold rebuilds the current typeface
 * with the BOLD or NORMAL style.
 */
package com.ch999.lib.view.textview

import android.graphics.Typeface
import android.widget.TextView

object TextViewUtils {
    /** 默认文字样式: 常规字体, 不留字体上下的空白 */
    @JvmStatic
    fun applyDefaultStyle(textView: TextView) {
        textView.includeFontPadding = false
        textView.typeface = Typeface.DEFAULT
    }
}

/** 文字是否加粗 */
var TextView.isBold: Boolean
    get() = typeface?.isBold == true
    set(value) {
        setTypeface(Typeface.create(typeface, if (value) Typeface.BOLD else Typeface.NORMAL))
    }
