/*
 * Tests ProDetailStockForStaffDialog, opened for ppid 100 with a staff store in area 5 and city
 * 53. Tapping the title opens a store picker built by DependencyProvider.factory. Picking a store
 * retitles the dialog and asks the stock callback for the same ppid, the new area and the
 * unchanged city. setStockList fills the list only when its ppid matches, and store tags filter
 * the rows while showing a chip in a second list. The tests change global DependencyProvider
 * state, so restore resets it after each test.
 */
package com.ch999.product

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.product.adapter.ProDetailStockForStaffAdapter
import com.ch999.product.data.ProDetailStaffModeBean
import com.ch999.product.data.ProDetailStockStore
import com.ch999.product.view.dialog.ProDetailStockForStaffDialog
import com.ch999.talsavik.data.ProductSkusBean
import com.ch999.talsavik.dependency.DependencyProvider
import com.ch999.talsavik.dependency.SelectStoreDialog
import com.ch999.talsavik.dependency.SelectStoreDialogFactory
import com.ch999.talsavik.dependency.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ProDetailStockForStaffDialogTest {
    private val calls = mutableListOf<String>()
    private var pick: ((Store) -> Unit)? = null
    /**
     * Captured before any test replaces the factory, so restore can put the default back.
     */
    private val defaultFactory = DependencyProvider.factory

    @After
    fun restore() {
        DependencyProvider.factory = defaultFactory
        DependencyProvider.stores = emptyList()
    }

    /**
     * The first lambda records each stock request as ppid, area id and city id; the other two
     * callbacks are not checked.
     */
    private fun open() = ProDetailStockForStaffDialog(newActivity(), { ppid, areaId, cityId -> calls += "stock $ppid $areaId $cityId" },
        { _, _ -> }, { _, _, _ -> }).apply { showForStaff("100", ProDetailStaffModeBean("总店", "5", "53")) }

    @Test
    fun theDefaultPickerListsTheStaffStoresAndAsksTheStockOfThePickedOne() {
        DependencyProvider.stores = listOf(Store(5, "总店"), Store(7, "二店")) // as the staff's login gives them
        open().findViewById<TextView>(R.id.tvTitle)!!.performClick()
        val stores = ShadowAlertDialog.getLatestAlertDialog().listView
        // The default picker is a list dialog showing the staff's stores in order, with the
        // current store (area 5) checked at position 0.
        assertEquals(listOf("总店", "二店", 0), listOf(stores.adapter.getItem(0), stores.adapter.getItem(1), stores.checkedItemPosition))
        // Picking position 1 (area 7) sends a request for 100, 7 and 53: the area changes and the
        // city stays 53.
        stores.performItemClick(stores, 1, 1)
        assertEquals(listOf("stock 100 7 53"), calls)
    }

    @Test
    fun titleWithAreaStorePickerStockListAndTagFilters() {
        DependencyProvider.factory = SelectStoreDialogFactory { _: Context, onSelect ->
            pick = onSelect
            object : SelectStoreDialog {
                override fun show(areaId: String?) { calls += "picker $areaId" }
            }
        }
        val dialog = open()
        val title = dialog.findViewById<TextView>(R.id.tvTitle)!!
        // The title is the label, then the store name, then a trailing space.
        assertEquals("库存查询 总店 ", title.text.toString())

        title.performClick()
        pick!!(Store(7, "二店"))
        assertEquals("库存查询 二店 ", title.text.toString())
        // The picker receives the current area 5 before the pick triggers the stock request.
        assertEquals(listOf("picker 5", "stock 100 7 53"), calls)

        val stores = listOf(ProDetailStockStore("100", "1", "一店", 3, listOf("新机")), ProDetailStockStore("101", "2", "二店", 0))
        val skus = listOf(ProductSkusBean().apply { ppid = 100; stockStatus = 5 }, ProductSkusBean().apply { ppid = 101 })
        // With ppid 999 the test expects no rows, so a list for another product is ignored.
        dialog.setStockList("999", false, stores, skus)
        val rvStock = dialog.findViewById<RecyclerView>(R.id.rvStock)!!
        val adapter = rvStock.adapter as ProDetailStockForStaffAdapter
        assertEquals(0, adapter.data.size)
        dialog.setStockList("100", false, stores, skus)
        assertEquals(listOf(true, false), adapter.data.map { it.outOfStock })

        // RecyclerView only hands out view holders after layout, so the list is laid out first.
        layOut(rvStock)
        val tags = rvStock.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<LinearLayout>(R.id.llStoreTags)!!
        // Tapping the first store's first tag narrows the rows to the stores carrying that tag and
        // adds one chip to rvTag.
        tags.getChildAt(0).performClick()
        assertEquals(listOf("一店"), adapter.data.map { it.area })
        val rvTag = dialog.findViewById<RecyclerView>(R.id.rvTag)!!
        assertEquals(1, rvTag.adapter!!.itemCount)
        layOut(rvTag)
        // Tapping the chip lifts the filter, and both stores return.
        rvTag.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(2, adapter.data.size)
    }
}
