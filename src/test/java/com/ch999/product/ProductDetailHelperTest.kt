/*
 * Checks the click listeners used with ProductDetailHelper: a SpecClickListener on each option of
 * a spec group and a DistributionClickListener on a delivery option. A click must select the
 * tapped view, clear the other views and write the choice into the shared title view. It must also
 * record the choice in the helper: under the group title for specs, and as the chosen bean for
 * distribution.
 */
package com.ch999.product

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.databinding.ItemProductDetailSpecLayoutBinding
import com.ch999.product.databinding.RadiobuttonProductSpecBinding
import com.ch999.product.helper.DistributionClickListener
import com.ch999.product.helper.ProductDetailHelper
import com.ch999.product.helper.SpecClickListener
import com.ch999.talsavik.view.RoundButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductDetailHelperTest {
    private val activity = newActivity()
    /**
     * One helper per test instance holds the selections that the assertions read back.
     */
    private val helper = ProductDetailHelper()
    private val title = TextView(activity)
    private val sub = TextView(activity)

    @Test
    fun aSpecClickSelectsTheOptionThroughTheHelper() {
        val inflater = LayoutInflater.from(activity)
        val spec = ItemProductDetailSpecLayoutBinding.inflate(inflater)
        spec.tvSpecTitle.text = "颜色"
        val options = listOf("黑色", "白色").map { name ->
            RadiobuttonProductSpecBinding.inflate(inflater, spec.flSpec, true).also { it.root.text = name }
        }
        for (option in options) {
            // The RoundButton and the LinearLayout are fresh views needed only to build the
            // listener, and this test does not check them.
            option.root.setOnClickListener(SpecClickListener(helper, spec, option, spec.flSpec, title, sub,
                RoundButton(activity), LinearLayout(activity)))
        }
        options[1].root.performClick()
        assertTrue(options[1].root.isSelected)
        assertFalse(options[0].root.isSelected)
        assertEquals("白色", title.text.toString())
        // selectedSpecs is keyed by the text of the group's title view.
        assertEquals("白色", helper.selectedSpecs["颜色"])
    }

    @Test
    fun aDistributionClickSelectsItThroughTheHelper() {
        val views = arrayOf(View(activity), View(activity))
        val prices = arrayOf(TextView(activity), TextView(activity))
        val pickUp = DetailNoCacheEntity.DistributionBean().apply { name = "到店自取" }
        // views and prices are parallel arrays; only views[1] gets a listener, and the option list
        // holds just pickUp.
        views[1].setOnClickListener(DistributionClickListener(helper, pickUp, listOf(pickUp), views, prices, title,
            View(activity), DetailNoCacheEntity()))
        views[1].performClick()
        // The view and the price at the same index are selected together.
        assertTrue(views[1].isSelected && prices[1].isSelected)
        assertFalse(views[0].isSelected || prices[0].isSelected)
        assertEquals("到店自取", title.text.toString())
        // The helper keeps the same bean instance, not a copy.
        assertSame(pickUp, helper.selectedDistribution)
    }
}
