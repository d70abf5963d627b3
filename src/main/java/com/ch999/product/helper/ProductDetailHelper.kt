package com.ch999.product.helper

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.databinding.ItemProductDetailSpecLayoutBinding
import com.ch999.product.databinding.RadiobuttonProductSpecBinding
import com.ch999.talsavik.view.RoundButton

/**
 * The spec and distribution choices of the product detail. SpecClickListener and
 * DistributionClickListener forward their clicks to the static handlers here.
 */
class ProductDetailHelper {
    /** Spec group title -> the chosen option's text, in the order chosen. */
    val selectedSpecs = LinkedHashMap<String, String>()
    /**
     * Null until a distribution is tapped.
     */
    var selectedDistribution: DetailNoCacheEntity.DistributionBean? = null

    companion object {
        /**
         * Selects the tapped option in its group, records it, and shows it in titleText, with all
         * choices so far in subText.
         */
        @JvmStatic
        fun onSpecClick(
            helper: ProductDetailHelper, specBinding: ItemProductDetailSpecLayoutBinding,
            radioBinding: RadiobuttonProductSpecBinding, specGroup: ViewGroup, titleText: TextView,
            subText: TextView, selectButton: RoundButton, container: LinearLayout, view: View
        ) {
            // Identity comparison: only the tapped option in this group stays selected. Other
            // groups are untouched.
            specGroup.children.forEach { it.isSelected = it === radioBinding.root }
            val option = radioBinding.root.text.toString()
            // Keyed by the group title's text, so a second choice in a group replaces its value.
            // The group keeps the position of its first choice. For example, choosing Red, then L,
            // then Blue gives "Blue L".
            helper.selectedSpecs[specBinding.tvSpecTitle.text.toString()] = option
            titleText.text = option
            subText.text = helper.selectedSpecs.values.joinToString(" ")
        }

        /**
         * Selects the tapped distribution (and its price) among the item views and shows its name
         * in titleText.
         */
        @JvmStatic
        fun onDistributionClick(
            helper: ProductDetailHelper, distribution: DetailNoCacheEntity.DistributionBean,
            items: List<*>, itemViews: Array<View>, priceViews: Array<TextView>, titleText: TextView,
            container: View, detail: DetailNoCacheEntity, view: View
        ) {
            itemViews.forEachIndexed { i, v ->
                v.isSelected = v === view
                // priceViews may be shorter than itemViews; items without a price view are
                // skipped.
                priceViews.getOrNull(i)?.isSelected = v === view
            }
            // Set after the views, so the selection and the stored value always agree.
            helper.selectedDistribution = distribution
            titleText.text = distribution.name
        }
    }
}
