/*
 * Lays out one cell of a self-service function grid: binds the item's title and image, then sizes
 * the cell to a quarter of the screen width less fixed spacing and makes the icon a square about
 * 63% of that width.
 */
package com.ch999.imjiuji.adapter

import com.ch999.commonUI.DensityUtils
import com.ch999.im.imui.R
import com.ch999.im.imui.databinding.ImChatItemSelfServiceListChildBinding
import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoaderUtils

class SelfServiceListAdapter(datas: MutableList<IMWelcomeInfoBean.FunctionConfigsBean>) :
    BaseQuickAdapter<IMWelcomeInfoBean.FunctionConfigsBean,
            BaseViewHolder>(
        R.layout.im_chat_item_self_service_list_child, datas
    ) {

    override fun convert(holder: BaseViewHolder, item: IMWelcomeInfoBean.FunctionConfigsBean) {
        // The binding is rebuilt from the recycled item view on each bind, and the sizes are
        // computed again each time.
        val childBinding = ImChatItemSelfServiceListChildBinding.bind(holder.itemView)
        childBinding.titleView.text = item.title
        ImageLoaderUtils.loadImage(item.image, childBinding.imageView)
        val screenWidth = context.resources.displayMetrics.widthPixels
        // four items per row, minus 71dp of horizontal spacing
        val width = (screenWidth - DensityUtils.dp2px(context, 71f)) / 4
        childBinding.root.layoutParams.width = width
        // Continuing the example, 216 * 0.631 = 136.3, truncated to a 136px square icon.
        val imgWidth = (width * 0.631f).toInt()
        childBinding.imageView.layoutParams.width = imgWidth
        childBinding.imageView.layoutParams.height = imgWidth
    }

}
