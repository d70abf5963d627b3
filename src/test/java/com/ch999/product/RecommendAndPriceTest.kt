/*
 * Checks two product-list pieces. The first is RecommendPacgageAdapter rows bound from
 * ProductPackageBean. The second is SpaciaPriceEntity.fill, which writes price state into a
 * PorductListEntity. The price test reuses one SpaciaPriceEntity for three targets and changes one
 * field before each fill, so each case keeps the settings of the cases before it.
 */
package com.ch999.product

import android.view.View
import com.ch999.product.adapter.RecommendPacgageAdapter
import com.ch999.product.data.ProducListSearchEntity.ProductBean.PorductListEntity
import com.ch999.product.data.SpaciaPriceEntity
import com.ch999.product.databinding.ItemProductRecommendedPackageBinding
import com.ch999.talsavik.data.ProductPackageBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecommendAndPriceTest {
    @Test
    fun thePackageRowShowsNameCountAndTagWhenThereIsOne() {
        // Every package has three goods, so the count line reads "含3件商品" no matter which tag is
        // given.
        fun pack(tag: String?) = ProductPackageBean().apply {
            name = "套餐"
            this.tag = tag
            goodsList = List(3) { ProductPackageBean.GoodsBean().apply { picUrl = "" } }
        }
        // The first package's tag is empty and should hide the tag view. The second package's tag
        // should show with its text.
        val rv = showList(newActivity(), RecommendPacgageAdapter(mutableListOf(pack(""), pack("省100"))))
        val first = ItemProductRecommendedPackageBinding.bind(rv.findViewHolderForAdapterPosition(0)!!.itemView)
        val second = ItemProductRecommendedPackageBinding.bind(rv.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("套餐", first.tvName.text.toString())
        assertEquals("含3件商品", first.tvCount.text.toString())
        assertEquals(View.GONE, first.tvTag.visibility)
        assertEquals(View.VISIBLE, second.tvTag.visibility)
        assertEquals("省100", second.tvTag.text.toString())
    }

    @Test
    fun aLimitBuyPriceShowsTheRushBadgeUnlessAMarkOrAStatusIsThere() {
        val onHand = PorductListEntity.ProductStatusBean().apply { text = "现货" }
        // The price carries a limit-buy price and an empty url. The target's own url "product/1"
        // must survive the fill.
        val price = SpaciaPriceEntity().apply { limitBuyPrice = "99"; onHandPrice = onHand; url = "" }
        val item = PorductListEntity().apply { url = "product/1" }
        // With a limit-buy price and no main image mark, the target's status becomes the rush
        // badge with its gradient colors, and the price object itself is attached.
        price.fill(item)
        assertEquals("抢购中", item.productStatus.text)
        assertEquals("#CCFF6404", item.productStatus.startColor)
        assertEquals("#CCF21C1C", item.productStatus.endColor)
        assertEquals("product/1", item.url)
        assertSame(price, item.spaciaPriceEntity)

        val marked = PorductListEntity()
        // Once a main image mark is set, the rush badge is not used. The status is the price's
        // onHandPrice object itself, not a copy.
        price.mainImageMark = "mark"
        price.fill(marked)
        assertSame(onHand, marked.productStatus)

        // The mark is still set here. With the mobile flag also on, a target that already has a
        // status keeps its own "新品".
        price.isIsmobile = true
        val ownStatus = PorductListEntity().apply { productStatus = PorductListEntity.ProductStatusBean().apply { text = "新品" } }
        price.fill(ownStatus)
        assertEquals("新品", ownStatus.productStatus.text)
    }
}
