/*
 * Renders one product row in a package search result: sale price, struck-through original price, a
 * row of tags and a single service badge. initView applies the strike-through once per created
 * view, and convert fills in the rest on each bind. Tapping a tag redraws the service badge from
 * item.isSelected before the tag is reported to the host.
 */
package com.ch999.product.detail.staffmode.view.adapter.product

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import com.ch999.talsavik.util.SessionUtils
import com.ch999.lib.common.extension.dpToPx
import com.ch999.lib.common.extension.getCompatColor
import com.ch999.lib.view.drawable.GradientShapeDrawable
import com.ch999.product.R
import com.ch999.product.databinding.HomeSearchProductPackageItemBinding
import com.ch999.product.detail.staffmode.model.data.HomeSearchItemData
import com.ch999.product.detail.staffmode.model.data.ProductPackageProductData
import com.ch999.product.detail.staffmode.util.HomeSearchFormatUtil
import com.ch999.product.detail.staffmode.view.adapter.AdapterCallback
import com.ch999.product.detail.staffmode.view.adapter.HomeSearchCommonTagAdapter

class HomeSearchProductPackageItemProvider(
    adapterCallback: AdapterCallback
) : HomeSearchAdapterItemProvider<HomeSearchProductPackageItemBinding, ProductPackageProductData>(
    HomeSearchItemData.TYPE_PACKAGE_PRODUCT,
    ProductPackageProductData::class.java,
    adapterCallback
) {

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): HomeSearchProductPackageItemBinding =
        HomeSearchProductPackageItemBinding.inflate(inflater, parent, false)

    override fun initView(binding: HomeSearchProductPackageItemBinding) {
        super.initView(binding)
        // Set once in initView because paint flags stay on the view across rebinds; the or keeps
        // flags already set instead of replacing them.
        binding.tvOriginalPrice.paintFlags =
            binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun convert(
        binding: HomeSearchProductPackageItemBinding,
        item: ProductPackageProductData
    ) {
        setItemBackground(binding.root, item)
        binding.tvSalePrice.text = HomeSearchFormatUtil.formatPrice(SessionUtils.formatAmount(item.salePrice))
        // Both prices go through formatAmount, and are compared formatted: the raw texts differ
        // for one amount ("1999" and "1999.00"), which showed the sale price again struck through.
        val originalPrice = item.originalPrice?.let { SessionUtils.formatAmount(it) }
        binding.tvOriginalPrice.text = HomeSearchFormatUtil.formatPrice(originalPrice)
        // Hidden when there is no original price or when it matches the sale price after
        // formatting; if both format to the same string, only the sale price shows, and a
        // different original appears struck through.
        binding.tvOriginalPrice.isGone =
            originalPrice.isNullOrEmpty() || originalPrice == SessionUtils.formatAmount(item.salePrice)
        // The trailing lambda receives the tapped tag.
        HomeSearchCommonTagAdapter.bindTags(
            item,
            binding.rvTag,
            binding.root,
            binding.root
        ) {
            // The badge is redrawn before the host hears the tap, so its colors reflect
            // item.isSelected at that moment.
            bindServiceTag(binding, item)
            productAdapterCallback?.onTagClick(it)
        }
        // Also bound on every convert so a recycled view never keeps another item's badge.
        bindServiceTag(binding, item)
    }

    private fun bindServiceTag(
        binding: HomeSearchProductPackageItemBinding,
        item: ProductPackageProductData
    ) {
        val context = binding.root.context
        // Only the first service entry is shown; a null or empty list hides the badge and returns
        // before its text or colors are touched.
        val service = item.serviceInfoList?.firstOrNull()
        binding.tvService.isGone = service == null
        if (service == null) return
        binding.tvService.text = service.nameText
        binding.tvService.setTextColor(
            context.getCompatColor(
                if (item.isSelected) {
                    R.color.c_ffffff_day_night
                } else {
                    R.color.colorPrimary
                }
            )
        )
        // A new drawable is built on each bind, with 7dp corners and 12dp horizontal padding.
        // Selected rows get a gradient ending in colorPrimary behind white text; other rows get a
        // flat fill behind colorPrimary text.
        binding.tvService.background = GradientShapeDrawable().apply {
            setCornerRadius(dpToPx(7))
            setPaddingHorizontal(dpToPx(12))
            if (item.isSelected) {
                setGradientColors(
                    Color.parseColor("#FF6404"),
                    context.getCompatColor(R.color.colorPrimary)
                )
            } else {
                getPaint().setColor(Color.parseColor("#FFE6E6"))
            }
        }
    }

}
