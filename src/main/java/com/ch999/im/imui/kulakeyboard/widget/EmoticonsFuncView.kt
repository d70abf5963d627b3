/*
 * Pages through emoticon pages from a PageSetAdapter and reports every page change to one
 * listener. It adds a set-selected call when the page moves into a different set.
 */
package com.ch999.im.imui.kulakeyboard.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.ch999.im.imui.kulakeyboard.adapter.PageSetAdapter
import com.ch999.im.imui.kulakeyboard.data.PageEntity
import com.ch999.im.imui.kulakeyboard.data.PageSetEntity

/**
 * 表情页的翻页视图: 翻到另一组时告诉 [IndicatorListener]
 */
class EmoticonsFuncView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    interface IndicatorListener {
        fun onPageSetSelected(entity: PageSetEntity<out PageEntity<*>>?)
        fun onPageChanged(oldPosition: Int, newPosition: Int, entity: PageSetEntity<out PageEntity<*>>?)
        fun onPageSetRemoved(position: Int, entity: PageSetEntity<*>?)
    }

    private var listener: IndicatorListener? = null
    /**
     * -1 means no page has been reported yet.
     */
    private var shownPage = -1

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = pageShown(position)
        })
    }

    fun setOnIndicatorListener(listener: IndicatorListener) {
        this.listener = listener
    }

    fun setCurrentPageSet(entity: PageSetEntity<*>?) {
        val position = (adapter as? PageSetAdapter)?.firstPageOf(entity) ?: -1
        // A set that is not in the adapter, or an adapter that is not a PageSetAdapter, gives -1
        // and leaves the page unchanged.
        if (position >= 0) currentItem = position
    }

    private fun pageShown(position: Int) {
        val pages = adapter as? PageSetAdapter ?: return
        val set = pages.pageSetAt(position)
        // Sets compare by identity. With A on pages 0–1 and B on page 2, moving from 0 to 1
        // reports only onPageChanged(0, 1, A), while moving from 1 to 2 also reports
        // onPageSetSelected(B).
        if (shownPage < 0 || pages.pageSetAt(shownPage) !== set) listener?.onPageSetSelected(set)
        listener?.onPageChanged(shownPage, position, set)
        shownPage = position
    }
}
