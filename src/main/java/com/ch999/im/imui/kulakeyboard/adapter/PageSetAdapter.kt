/*
 * Feeds a ViewPager one grid of emoticons per page, with the pages of all sets laid out one set
 * after another.
 */
package com.ch999.im.imui.kulakeyboard.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.GridView
import androidx.viewpager.widget.PagerAdapter
import com.ch999.im.imui.kulakeyboard.data.PageEntity
import com.ch999.im.imui.kulakeyboard.data.PageSetEntity

/**
 * 表情面板的页: 各组的页依次排开, 每页是一格格表情; 点一格交给 onEmoticonClick
 */
class PageSetAdapter(
    private val pageSets: List<PageSetEntity<out PageEntity<*>>>,
    private val onEmoticonClick: (Any?) -> Unit,
) : PagerAdapter() {
    /**
     * Flattens to (set, page) pairs in order. Set A with two pages and set B with one give
     * [(A,0),(A,1),(B,0)], so getCount is 3, firstPageOf(B) is 2 and pageSetAt(5) is null.
     */
    private val pages = pageSets.flatMap { set -> set.pages.map { set to it } }

    fun getPageSetEntities(): List<PageSetEntity<out PageEntity<*>>> = pageSets

    /** 第 position 页所在的组 */
    fun pageSetAt(position: Int) = pages.getOrNull(position)?.first

    /** 该组第一页的位置 */
    fun firstPageOf(set: PageSetEntity<*>?) = pages.indexOfFirst { it.first === set }

    override fun getCount() = pages.size

    /**
     * instantiateItem returns the GridView itself as the page key, so identity is the match.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        GridView(container.context).apply {
            numColumns = 7
            val emoticons = pages[position].second.emoticons
            // Cells show each emoticon's string form, but a click passes the original item at that
            // index.
            adapter = ArrayAdapter(container.context, android.R.layout.simple_list_item_1, emoticons.map { "$it" })
            setOnItemClickListener { _, _, i, _ -> onEmoticonClick(emoticons[i]) }
            container.addView(this)
        }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
}
