/*
 * Inflates eight generated view bindings with an activity's inflater and checks that each exposes
 * its views with the expected types and ids. A renamed id, a changed view class or a moved include
 * would make one of these checks fail. The test inflates only; it binds no data and clicks
 * nothing.
 */
package com.ch999.product

import android.view.LayoutInflater
import android.widget.ImageView
import com.ch999.product.databinding.ActivityRecommendProductWaterfallBinding
import com.ch999.product.databinding.DialogCommonLoadingLayoutBinding
import com.ch999.product.databinding.ItemProductSearchListGridBinding
import com.ch999.product.databinding.ItemProductSearchListLinearBinding
import com.ch999.product.databinding.ItemSearchHotRankBinding
import com.ch999.product.databinding.ProductImageGalleryActivityBinding
import com.ch999.product.databinding.ProductNewCustomTabLayoutBinding
import com.ch999.product.databinding.StubProductDetailRushBuyBinding
import com.gcssloop.widget.RCImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductBindingsTest {
    /**
     * One inflater from a single activity serves all eight bindings.
     */
    private val inflater = LayoutInflater.from(newActivity())

    @Test
    fun theBindingsInflateAndBindTheirViews() {
        val grid = ItemProductSearchListGridBinding.inflate(inflater)
        assertTrue(grid.productImage is RCImageView)
        // For an included layout the binding field is itself a binding, so the id is read from its
        // root.
        assertEquals(R.id.imgMarkPriceContainer, grid.imgMarkPriceContainer.root.id)
        assertEquals(R.id.scrollViewSku, grid.scrollViewSku.id)
        val linear = ItemProductSearchListLinearBinding.inflate(inflater)
        assertEquals(R.id.ll_top_right_content, linear.llTopRightContent.id)
        assertEquals(R.id.bargain_measure, linear.bargainMeasure.id)
        assertEquals(R.id.layoutPro3, ItemSearchHotRankBinding.inflate(inflater).layoutPro3.root.id)
        val gallery = ProductImageGalleryActivityBinding.inflate(inflater)
        assertEquals(R.id.mark, gallery.mark.root.id)
        // The view with id root is exposed under the field rootLayout.
        assertEquals(R.id.root, ProductNewCustomTabLayoutBinding.inflate(inflater).rootLayout.id)
        val rush = StubProductDetailRushBuyBinding.inflate(inflater)
        // The countdown-day field is expected to be an ImageView.
        assertTrue(rush.tvRushCountDownDay is ImageView)
        assertEquals(R.id.layout_rush_price_tag, rush.layoutRushPriceTag.id)
        assertEquals(R.id.btn_up, ActivityRecommendProductWaterfallBinding.inflate(inflater).btnUp.id)
        // The view with id imageview is exposed under the field imageView.
        assertEquals(R.id.imageview, DialogCommonLoadingLayoutBinding.inflate(inflater).imageView.id)
    }
}
