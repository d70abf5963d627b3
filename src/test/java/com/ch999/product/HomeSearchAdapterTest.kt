/*
 * Checks HomeSearchAdapter with a five-item list shown in a RecyclerView: a package tab, a tag, a
 * package product, a collapsible row and a spacer. The first test matches each position to its
 * view type and checks that taps reach the shared callback with the tapped item. The second test
 * checks the package row's prices, service label and nested tag list. It also checks that a tag
 * tap marks both the tag and its product selected.
 */
package com.ch999.product

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ch999.product.databinding.HomeSearchProductPackageItemBinding
import com.ch999.product.databinding.HomeSearchTextItemBinding
import com.ch999.product.detail.staffmode.model.data.HomeSearchItemData
import com.ch999.product.detail.staffmode.model.data.HomeSearchProductCollapsibleData
import com.ch999.product.detail.staffmode.model.data.HomeSearchProductPackageTabData
import com.ch999.product.detail.staffmode.model.data.HomeSearchSpacerData
import com.ch999.product.detail.staffmode.model.data.HomeSearchTagData
import com.ch999.product.detail.staffmode.model.data.ProductPackageProductData
import com.ch999.product.detail.staffmode.model.data.ProductPackageServiceInfo
import com.ch999.product.detail.staffmode.view.adapter.AdapterCallback
import com.ch999.product.detail.staffmode.view.adapter.HomeSearchAdapter
import com.ch999.product.detail.staffmode.view.adapter.ProductCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeSearchAdapterTest {
    /**
     * Holds one string per callback, in call order.
     */
    private val clicks = mutableListOf<String>()
    /**
     * A single object implements both AdapterCallback and ProductCallback, so row clicks and
     * nested tag clicks land in the same list; onClearAll is not exercised here.
     */
    private val callback = object : AdapterCallback, ProductCallback {
        override fun onTagClick(item: HomeSearchTagData) { clicks += "tag ${item.text}" }
        override fun onCollapsibleClick(item: HomeSearchProductCollapsibleData) { clicks += "fold ${item.isCollapsed}" }
        override fun onTagRemove(item: HomeSearchTagData) { clicks += "remove ${item.text}" }
        override fun onClearAll() {}
    }
    private val tags = listOf(HomeSearchTagData("128G"), HomeSearchTagData("256G"))
    /**
     * The sale price and the original price are the same amount written two ways, which the second
     * test expects to keep the original price hidden.
     */
    private val product = ProductPackageProductData("1999", "1999.00", tags, listOf(ProductPackageServiceInfo("碎屏险")))
    private val adapter = HomeSearchAdapter(callback).apply {
        // isFirst on the tab and isLast on the collapsible row mark the two ends of the package
        // group, and the collapsible row carries a count of 3.
        setList(listOf(HomeSearchProductPackageTabData("套餐").apply { isFirst = true }, HomeSearchTagData("手机"),
            product, HomeSearchProductCollapsibleData("更多套餐", 3).apply { isLast = true }, HomeSearchSpacerData()))
    }
    private val rv = showList(newActivity(), adapter)
    private fun row(position: Int) = rv.findViewHolderForAdapterPosition(position)!!

    @Test
    fun eachRowGoesToTheProviderOfItsViewType() {
        // The literal 2016 is the view type expected at position 2, the package product.
        val types = listOf(HomeSearchItemData.TYPE_PACKAGE_TAB, HomeSearchItemData.TYPE_TAG, 2016,
            HomeSearchItemData.TYPE_PACKAGE_AGGREGATION, HomeSearchItemData.TYPE_SPACER)
        assertEquals(types, types.indices.map { row(it).itemViewType })
        assertEquals("套餐", HomeSearchTextItemBinding.bind(row(0).itemView).tvTitle.text.toString())
        // The collapsed row puts its count of 3 into the action text.
        assertEquals("展开3件", HomeSearchTextItemBinding.bind(row(3).itemView).tvAction.text.toString())
        row(1).itemView.performClick()
        // A click on the tag row's action view reports a removal, while a click on the row itself
        // reports a tag click.
        HomeSearchTextItemBinding.bind(row(1).itemView).tvAction.performClick()
        row(3).itemView.performClick()
        // The fold callback sees isCollapsed as false, and the action text then switches to the
        // collapse label.
        assertEquals(listOf("tag 手机", "remove 手机", "fold false"), clicks)
        assertEquals("收起", HomeSearchTextItemBinding.bind(row(3).itemView).tvAction.text.toString())
    }

    @Test
    fun thePackageRowShowsPricesAndTagsAndATagClickCallsBack() {
        val binding = HomeSearchProductPackageItemBinding.bind(row(2).itemView)
        assertEquals("¥1999", binding.tvSalePrice.text.toString())
        // the same amount written two ways is not shown again struck through
        assertEquals(View.GONE, binding.tvOriginalPrice.visibility)
        assertEquals("碎屏险", binding.tvService.text.toString())
        assertEquals(2, binding.rvTag.adapter!!.itemCount)
        // Position 1 of the nested tag list holds the second tag of the product.
        val tagRow: RecyclerView.ViewHolder = binding.rvTag.findViewHolderForAdapterPosition(1)!!
        tagRow.itemView.performClick()
        assertEquals(listOf("tag 256G"), clicks)
        // One tap selects both the tapped tag and the product that owns it.
        assertTrue(product.isSelected && tags[1].selected)
        // Once selected, the service label is expected in white.
        assertEquals(Color.WHITE, binding.tvService.currentTextColor)
    }
}
