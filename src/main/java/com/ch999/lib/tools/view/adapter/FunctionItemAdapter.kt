/*
 * Shows FunctionItem rows in a list. createBinding inflates a row. bindItem fills in the title and
 * icon, hides the divider on the last item and sets the top margin. convertViewBinding keeps the
 * base binding and adds a click handler that runs the item's own listener or opens its route.
 */
package com.ch999.lib.tools.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ch999.lib.common.extension.Dimensions
import com.ch999.lib.tools.databinding.ToolsItemFunctionBinding
import com.ch999.lib.view.recyclerview.adapter.PririlixViewBindingAdapter
import com.ch999.lib.view.recyclerview.viewholder.PririlixViewBindingViewHolder
import com.github.mzule.activityrouter.router.Routers
import model.FunctionItem

class FunctionItemAdapter : PririlixViewBindingAdapter<ToolsItemFunctionBinding, FunctionItem>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ToolsItemFunctionBinding {

        // Passes false because the list adds the row to its parent itself.
        return ToolsItemFunctionBinding.inflate(
            inflater,
            parent,
            false
        )
    }

    /**
     * 将条目数据绑定到 Binding
     */
    override fun bindItem(
        binding: ToolsItemFunctionBinding,
        item: FunctionItem
    ) {

        binding.tvTitle.text = item.title
        binding.ivIcon.setImageResource(item.iconRes)
        binding.viewDivider.visibility = if (item.isLast) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // 顶部间距
        binding.root.let { root ->
            (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Set to 0 in the else branch so a recycled row drops a margin it got from an
                // earlier item.
                topMargin = if (item.hasTopMargin) Dimensions.dpToPx(10) else 0

                // Assigning the params back makes the new margin take effect.
                root.layoutParams = this
            }
        }
    }

    override fun convertViewBinding(
        holder: PririlixViewBindingViewHolder<ToolsItemFunctionBinding>,
        item: FunctionItem
    ) {
        super.convertViewBinding(
            holder,
            item
        )

        // Reads the position when the click happens, so the item matches the row's current place
        // in the list.
        holder.itemView.setOnClickListener {
            getItem(
                holder.adapterPosition
            ).let { item ->
                // 没有自定义点击事件时按路由地址跳转
                item.onClickListener?.onClick(it) ?: Routers.open(
                    it.context,
                    item.url
                )
            }
        }
    }
}
