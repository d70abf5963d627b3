/*
 * Shows one text item per emoticon set in a horizontal strip. Tapping an item passes its set to
 * the listener, and setToolBtnSelect marks items by uuid.
 */
package com.ch999.im.imui.kulakeyboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.ch999.im.imui.kulakeyboard.data.PageEntity
import com.ch999.im.imui.kulakeyboard.data.PageSetEntity

/**
 * 表情面板底部的组: 点一项选中那一组
 */
class EmoticonsToolBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {
    interface ToolBarItemClickListener {
        fun setCurrentPageSet(entity: PageSetEntity<out PageEntity<*>>?)
    }

    /**
     * The strip is the scroll view's single child, and every item goes into it.
     */
    private val items = LinearLayout(context).also { addView(it) }
    private var listener: ToolBarItemClickListener? = null

    fun setOnToolBarItemClickListener(listener: ToolBarItemClickListener) {
        this.listener = listener
    }

    fun addToolItem(entity: PageSetEntity<out PageEntity<*>>) {
        items.addView(TextView(context).apply {
            // A null title falls back to the uuid, and the tag keeps the uuid for selection.
            text = entity.title ?: entity.uuid
            tag = entity.uuid
            gravity = Gravity.CENTER
            setPadding(24, 8, 24, 8)
            setOnClickListener { listener?.setCurrentPageSet(entity) }
        })
    }

    /** 选中 uuid 的那一项 */
    fun setToolBtnSelect(uuid: String?) {
        // Each item whose tag equals uuid is selected and every other is cleared, so sets sharing
        // a uuid are selected together.
        for (i in 0 until items.childCount) items.getChildAt(i).let { it.isSelected = it.tag == uuid }
    }
}
