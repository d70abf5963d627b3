package com.ch999.product.detail.staffmode.view.adapter

import android.view.View
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.product.R
import com.ch999.product.detail.staffmode.model.data.HomeSearchTagData
import com.ch999.product.detail.staffmode.model.data.ProductPackageProductData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The tag chips of a staff-mode row. */
class HomeSearchCommonTagAdapter(private val onClick: (HomeSearchTagData) -> Unit) :
    BaseQuickAdapter<HomeSearchTagData, BaseViewHolder>(R.layout.home_search_tag_item) {

    override fun convert(holder: BaseViewHolder, item: HomeSearchTagData) {
        holder.setText(R.id.tvTag, item.text)
        holder.itemView.isSelected = item.selected
        holder.itemView.setOnClickListener { onClick(item) }
    }

    companion object {
        /**
         * Shows the item's tags in rv (hidden when there are none). A tap selects that tag alone
         * (or unselects it), the item is selected while a tag is, the selected views follow, then
         * onClick gets the tag.
         */
        @JvmStatic
        fun bindTags(
            item: ProductPackageProductData, rv: RecyclerView, selectedView: View, rowView: View,
            onClick: (HomeSearchTagData) -> Unit
        ) {
            // The list is hidden when there are no tags. The adapter is still rebuilt below.
            rv.isGone = item.tagList.isEmpty()
            selectedView.isSelected = item.isSelected
            rowView.isSelected = item.isSelected
            // The layout manager is kept across rebinds of a recycled row. Only the adapter is
            // replaced on each bind.
            if (rv.layoutManager == null) {
                rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
            }
            // lateinit lets the click lambda reach the adapter it is being passed to.
            lateinit var adapter: HomeSearchCommonTagAdapter
            adapter = HomeSearchCommonTagAdapter { tag ->
                val selected = !tag.selected
                // Clearing all tags first keeps at most one tag of the item selected.
                item.tagList.forEach { it.selected = false }
                tag.selected = selected
                item.isSelected = selected
                selectedView.isSelected = selected
                rowView.isSelected = selected
                // The whole list is redrawn because the tap may also have unselected another chip.
                adapter.notifyDataSetChanged()
                // onClick runs last, so the item, the tags and the views already show the new
                // state.
                onClick(tag)
            }
            // The chips are the item's own tag objects, so a selection made here stays on the item
            // after the row is rebound.
            adapter.setList(item.tagList)
            rv.adapter = adapter
        }
    }
}
