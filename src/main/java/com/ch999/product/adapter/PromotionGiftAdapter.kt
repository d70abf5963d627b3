/*
 * Renders each option of one promotion as a row holding its description and a strip of gift
 * images, and records picked gifts in the shared mSelectedGift map under promotionMapKey, keyed by
 * ppid. Each bind rebuilds the strip, restores checked state from that map, then attaches
 * listeners that add or remove entries. A type of 0 hides the checkbox and keeps gifts selected,
 * while a positive type caps how many gifts the key may hold.
 */
package com.ch999.product.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.view.isGone
import com.blankj.utilcode.util.ColorUtils
import com.ch999.commonUI.CommonToast
import com.ch999.commonUI.DensityUtils
import com.ch999.talsavik.util.RouterUtils
import com.ch999.talsavik.util.SessionUtils
import com.ch999.product.R
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.databinding.ItemProductDetailPromotionDialogGiftItemLayoutBinding
import com.ch999.product.databinding.ItemProductPromotionPackageGoodsBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoaderUtils
import constants.RoutePaths

/**
 * mSelectedGift is mutated in place, so selections persist across rebinds and are shared by every
 * row of this adapter.
 */
class PromotionGiftAdapter(private val promotionMapKey: String,
                           private val promotionsBean: ProCityDetailEntity.PromotionsBean,
                           private val mSelectedGift: MutableMap<String, MutableMap<Int, String>>) : BaseQuickAdapter<ProCityDetailEntity.PromotionsBean.Option, BaseViewHolder>(R.layout.item_product_detail_promotion_dialog_gift_item_layout, promotionsBean.options) {

    companion object {
        private const val GIFT_CLASS_ALL = 0

        private const val GIFT_CLASS_SINGLE = 1
    }

    private val checkBoxList = SparseArray<CheckBox>()

    override fun convert(holder: BaseViewHolder, item: ProCityDetailEntity.PromotionsBean.Option) {
        val position = holder.adapterPosition
        val binding = ItemProductDetailPromotionDialogGiftItemLayoutBinding.bind(holder.itemView)
        val layoutParams = binding.llGifList.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.rightMargin = DensityUtils.dp2px(context, 8f)
        binding.description.text = item.description
        // When the promotion filters by member level and this option fails checkMemberLevel, the
        // row gets no gifts and its description is hidden too.
        val list: List<ProCityDetailEntity.PromotionsBean.Option.ListBean> =
            if (promotionsBean.showFilterMemberLevel() && !PromotionDialogListAdapter.checkMemberLevel(context, item.memberLevel)) {
                ArrayList()
            } else {
                item.list
            }
        binding.description.isGone = list.isEmpty()
        // A recycled row still holds the gift views of its earlier bind: clear them first, or the
        // gifts pile up on every rebind.
        binding.llGifList.removeAllViews()
        for (bean in list) {
            val itemBinding = ItemProductPromotionPackageGoodsBinding.inflate(LayoutInflater.from(context), binding.llGifList, false)
            ImageLoaderUtils.loadImage(bean.imagePath, itemBinding.ivProduct, R.mipmap.default_log)
            itemBinding.ivProduct.setOnClickListener {
                com.scorpio.mylib.Routers.AppRouter.Builder().setUrl(bean.link).setContext(context).go()
            }
            val giftLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { marginEnd = layoutParams.rightMargin }
            binding.llGifList.addView(itemBinding.root, giftLayoutParams)
            itemBinding.setTypeOrNot(promotionsBean.type)
            // Checked state is restored before the listener is attached, so restoring neither
            // re-adds the ppid nor hits the count cap.
            if (mSelectedGift[promotionMapKey]?.containsKey(bean.ppid) == true) {
                itemBinding.stageCheckbox.isChecked = true
                itemBinding.ivProduct.setStrokeColor(ColorUtils.getColor(R.color.color_ff4f4e))
            }

            // For a positive type a tap anywhere on the gift toggles it, while a tap on the image
            // opens the gift's link.
            if (promotionsBean.type > 0) {
                itemBinding.root.setOnClickListener {
                    itemBinding.stageCheckbox.isChecked = !itemBinding.stageCheckbox.isChecked
                }
            }
            itemBinding.stageCheckbox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // With promotionType 15 and a failed level check the box is reverted, which
                    // re-enters this listener through the unchecked branch; for a positive type
                    // that removal finds nothing and resets the grey stroke.
                    if (promotionsBean.promotionType == 15 && !PromotionDialogListAdapter.checkMemberLevel(context, item.memberLevel)) {
                        itemBinding.stageCheckbox.isChecked = false
                        if (!SessionUtils.isLogin(context)) {
                            RouterUtils.openPage(context, RoutePaths.LOGIN)
                        } else {
                            CommonToast.showTips(context, item.tips)
                        }
                    } else if (promotionsBean.type == 0) {
                        addSelectedGift(promotionMapKey, bean.ppid)
                        itemBinding.ivProduct.setStrokeColor(ColorUtils.getColor(R.color.color_ff4f4e))
                    } else {
                        // The cap counts every ppid under promotionMapKey across all option rows:
                        // with type 2 and two gifts stored, a third check shows the toast and is
                        // reverted.
                        if (mSelectedGift[promotionMapKey]?.size ?: 0 >= promotionsBean.type) {
                            CommonToast.showToast(context, "只能选择${promotionsBean.type}件赠品哦")
                            itemBinding.stageCheckbox.isChecked = false
                        } else {
                            addSelectedGift(promotionMapKey, bean.ppid)
                            itemBinding.ivProduct.setStrokeColor(ColorUtils.getColor(R.color.color_ff4f4e))
                        }
                    }
                } else {
                    // With type 0 an uncheck is refused: the ppid is put again and the box
                    // re-checked, which re-enters the checked branch and re-applies the red
                    // stroke.
                    if (promotionsBean.type == 0) {
                        addSelectedGift(promotionMapKey, bean.ppid)
                        CommonToast.showToast(context, "买即赠赠品不能取消")
                        itemBinding.stageCheckbox.isChecked = true
                    } else {
                        removeSelectedGift(promotionMapKey, bean.ppid)
                        // Back to the unchecked grey, as setTypeOrNot uses.
                        itemBinding.ivProduct.setStrokeColor(ColorUtils.getColor(R.color.color_ebebeb))
                    }
                }
            }
            checkBoxList.put(position, itemBinding.stageCheckbox)
        }
    }

    /**
     * Creates the inner map on a key's first gift; putting the same ppid again overwrites its
     * entry, so the count used by the cap does not grow.
     */
    private fun addSelectedGift(key: String, ppid: Int) {
        val map =
            if (mSelectedGift.containsKey(key)) mSelectedGift[key]!! else HashMap<Int, String>()
        map[ppid] = ppid.toString()
        mSelectedGift[key] = map
    }

    /**
     * Does nothing when the key or ppid is missing; an emptied inner map stays under its key with
     * size 0, which the cap reads as none chosen.
     */
    private fun removeSelectedGift(key: String, ppid: Int) {
        if (mSelectedGift.containsKey(key)) {
            val map = mSelectedGift[key]!!
            if (map.containsKey(ppid)) {
                map.remove(ppid)
                mSelectedGift[key] = map
            }
        }
    }

    /**
     * Type 0 rows get the grey stroke and no checkbox; other rows show the checkbox and leave the
     * stroke to the restore and listener code.
     */
    private fun ItemProductPromotionPackageGoodsBinding.setTypeOrNot(type: Int) {
        if (type == 0) {// 买即赠
            this.ivProduct.setStrokeColor(ColorUtils.getColor(R.color.color_ebebeb))
            stageCheckbox.visibility = View.GONE
        } else {
            stageCheckbox.visibility = View.VISIBLE
        }
    }
}
