/*
 * Binds each recommended package row: its name, a count of its goods, an image taken from its
 * goods and a tag shown only when present.
 */
package com.ch999.product.adapter

import androidx.core.view.isVisible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.ch999.talsavik.data.ProductPackageBean
import com.ch999.talsavik.view.RoundBackgroundDrawable
import com.ch999.product.R
import com.ch999.product.databinding.ItemProductRecommendedPackageBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoaderUtils

class RecommendPacgageAdapter(data: MutableList<ProductPackageBean>?) :
    BaseQuickAdapter<ProductPackageBean, BaseViewHolder>(R.layout.item_product_recommended_package, data) {
    /**
     * Built on first use and then shared: the same drawable instance becomes the background of
     * every row's image view.
     */
    private val grayBg: RoundBackgroundDrawable by lazy {
        RoundBackgroundDrawable().apply {
            setColor(ColorUtils.getColor(R.color.es_gr9))
            setCornerRadius(SizeUtils.dp2px(4f))
        }
    }

    /**
     * Counts the entries of goodsList, so a package with three goods shows 3 between the two fixed
     * text parts.
     */
    private fun getGoodsCountText(item: ProductPackageBean): CharSequence {
        return "含" + item.goodsList.size + "件商品"
    }

    override fun convert(holder: BaseViewHolder, item: ProductPackageBean) {
        val binding = ItemProductRecommendedPackageBinding.bind(holder.itemView)
        binding.ivPackage.background = grayBg
        binding.tvName.text = item.name
        binding.tvCount.text = getGoodsCountText(item)
        binding.ivPackage.let {
            // The image comes from the second goods entry, index 1. A package with fewer than two
            // goods keeps only the gray background (a recycled row's image, or its pending load, is
            // cleared).
            val goods = item.goodsList.getOrNull(1)
            if(goods != null){
                ImageLoaderUtils.loadImage(goods.picUrl, it, R.mipmap.default_log)
            } else {
                Glide.with(it).clear(it)
            }
        }
        // The tag is hidden for a null or empty value and shown otherwise, and this is set on
        // every bind, so a recycled row takes the current package's state.
        binding.tvTag.apply {
            text = item.tag
            isVisible = !item.tag.isNullOrEmpty()
        }
    }
}
