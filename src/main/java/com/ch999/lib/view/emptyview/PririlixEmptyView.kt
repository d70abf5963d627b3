/*
 * Empty-list hint text. Its constructor sets the id R.id.emptyView, horizontal centring, 14sp grey
 * #999999 text, and falls back to pririlix_empty_text when XML gave no text.
 */
package com.ch999.lib.view.emptyview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.ch999.lib.view.dialog.common.R

/**
 * 列表为空时的提示
 */
open class PririlixEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    init {
        id = R.id.emptyView
        gravity = Gravity.CENTER_HORIZONTAL
        textSize = 14f
        setTextColor(Color.parseColor("#999999"))
        if (text.isNullOrEmpty()) setText(R.string.pririlix_empty_text)
    }
}
