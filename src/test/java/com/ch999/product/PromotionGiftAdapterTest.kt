/*
 * Drives PromotionGiftAdapter under Robolectric by laying it out in a real RecyclerView and
 * toggling the check boxes in the first row's gift views. Each test then reads back the latest
 * toast, the router's current URL and the `selected` map the adapter writes into. Every promotion
 * built here has one option, and each ppid passed in becomes one gift in that option. The adapter
 * always gets the key "k", so its picks appear under `selected["k"]`, keyed by ppid.
 */
package com.ch999.product

import com.ch999.product.adapter.PromotionGiftAdapter
import com.ch999.product.data.ProCityDetailEntity.PromotionsBean
import com.ch999.product.databinding.ItemProductDetailPromotionDialogGiftItemLayoutBinding
import com.ch999.product.databinding.ItemProductPromotionPackageGoodsBinding
import com.ch999.talsavik.data.BaseInfo
import com.ch999.talsavik.data.BaseUserInfoData
import com.scorpio.mylib.Routers.Router
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PromotionGiftAdapterTest {
    private val activity = newActivity()
    /**
     * Shared with each adapter built in a test. The outer key is the adapter's key string and the
     * inner keys are the ppids currently picked. JUnit makes a new test instance per test, so
     * every test starts with an empty map.
     */
    private val selected = HashMap<String, MutableMap<Int, String>>()

    /**
     * `ppids` comes after the defaulted parameters, so a caller passing gifts must also give
     * `promotionType` and `level` by position. For example, `promotion(1, 0, 0, 11, 12)` is type 1
     * with two gifts, ppids 11 and 12.
     */
    private fun promotion(type: Int, promotionType: Int = 0, level: Int = 0, vararg ppids: Int) = PromotionsBean().apply {
        this.type = type
        this.promotionType = promotionType
        options = listOf(PromotionsBean.Option().apply {
            description = "赠品"
            memberLevel = level
            tips = "黄金会员及以上可选"
            list = ppids.map { p -> PromotionsBean.Option.ListBean().apply { ppid = p; imagePath = "" } }
        })
    }

    /** The check boxes of the gifts of row 0. */
    private fun boxes(promotion: PromotionsBean): List<android.widget.CheckBox> {
        // Each call builds a new list and adapter over the same `selected` map, so only picks
        // carry over between calls.
        val rv = showList(activity, PromotionGiftAdapter("k", promotion, selected))
        val row = ItemProductDetailPromotionDialogGiftItemLayoutBinding.bind(rv.findViewHolderForAdapterPosition(0)!!.itemView)
        // Each child of the row's gift container is bound with the package-goods layout to reach
        // its check box, one box per gift in ppid order.
        return (0 until row.llGifList.childCount).map { ItemProductPromotionPackageGoodsBinding.bind(row.llGifList.getChildAt(it)).stageCheckbox }
    }

    @Test
    fun aGiftWithThePurchaseCannotBeUnchecked() {
        // A type 0 promotion with one gift. Checking it records ppid 11, and the uncheck that
        // follows is undone.
        val box = boxes(promotion(0, 0, 0, 11))[0]
        box.isChecked = true
        box.isChecked = false
        assertTrue(box.isChecked)
        assertEquals("买即赠赠品不能取消", ShadowToast.getTextOfLatestToast())
        assertEquals(setOf(11), selected["k"]!!.keys)
    }

    @Test
    fun overTheCountShowsTheLimit() {
        // A type 1 promotion with two gifts. Once the first is picked, checking the second is
        // refused with the one-gift limit toast.
        val (first, second) = boxes(promotion(1, 0, 0, 11, 12))
        first.isChecked = true
        second.isChecked = true
        assertFalse(second.isChecked)
        assertEquals("只能选择1件赠品哦", ShadowToast.getTextOfLatestToast())
        assertEquals(setOf(11), selected["k"]!!.keys)
        // Unchecking removes the ppid but leaves an empty inner map under "k", so the next line
        // asserts emptiness rather than a missing key.
        first.isChecked = false
        assertTrue(selected["k"]!!.isEmpty())
    }

    @Test
    fun aMemberLevelGiftRoutesToLoginShowsTheTipsBelowTheLevelAndIsPickedAtIt() {
        // An empty Authorization is read as logged out, so checking a member-level gift routes to
        // login instead of picking it.
        AppConfig.putString("Authorization", "")
        // Type 2, promotionType 15, and an option requiring member level 2, with a single gift 11.
        val box = boxes(promotion(2, 15, 2, 11))[0]
        box.isChecked = true
        assertFalse(box.isChecked)
        assertEquals(Router.SCHEME + "login", Router.currentUrl)
        AppConfig.putString("Authorization", "token")
        // A logged-in user at level 0 is below the required 2. The check is refused and the
        // option's own tips text is toasted.
        BaseInfo.getInstance(activity).saveInfo(BaseUserInfoData().apply { memberLevel = 0 })
        box.isChecked = true
        assertFalse(box.isChecked)
        assertEquals("黄金会员及以上可选", ShadowToast.getTextOfLatestToast())
        // Nothing has been picked yet, so "k" may have no entry at all; `isNullOrEmpty` accepts
        // either case.
        assertTrue(selected["k"].isNullOrEmpty())
        // Level 2 meets the option's level of 2, so the same check now succeeds.
        BaseInfo.getInstance(activity).saveInfo(BaseUserInfoData().apply { memberLevel = 2 })
        box.isChecked = true
        assertEquals(setOf(11), selected["k"]!!.keys)
    }

    @Test
    fun aRebindKeepsOneViewPerGift() {
        val adapter = PromotionGiftAdapter("k", promotion(1, 0, 0, 11, 12), selected)
        val rv = showList(activity, adapter)
        // Rebinding row 0 and laying out again must clear the gift container first. Two gifts
        // should give two children, not four.
        adapter.notifyItemChanged(0)
        layOut(rv)
        val row = ItemProductDetailPromotionDialogGiftItemLayoutBinding.bind(rv.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(2, row.llGifList.childCount)
    }
}
