/*
 * Supplies the staff-mode list's row providers, one per row type. All of them inflate the same
 * text-row binding through inflateText and differ only in how they fill it. The tag, tab and fold
 * providers take the host's AdapterCallback and route taps through productAdapterCallback; the
 * spacer needs none. The fold provider flips the row's isCollapsed itself and keeps its label in
 * step through bindState.
 */
package com.ch999.product.detail.staffmode.view.adapter.product

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.ch999.lib.common.extension.dpToPx
import com.ch999.product.databinding.HomeSearchTextItemBinding
import com.ch999.product.detail.staffmode.model.data.HomeSearchItemData
import com.ch999.product.detail.staffmode.model.data.HomeSearchProductCollapsibleData
import com.ch999.product.detail.staffmode.model.data.HomeSearchProductPackageTabData
import com.ch999.product.detail.staffmode.model.data.HomeSearchSpacerData
import com.ch999.product.detail.staffmode.model.data.HomeSearchTagData
import com.ch999.product.detail.staffmode.view.adapter.AdapterCallback

/**
 * Shared by all four providers; it passes false because the RecyclerView, not the inflater, places
 * each row in parent.
 */
private fun inflateText(inflater: LayoutInflater, parent: ViewGroup) =
    HomeSearchTextItemBinding.inflate(inflater, parent, false)

/** A keyword tag row: a tap calls onTagClick, its × onTagRemove. */
class HomeSearchTagItemProvider(adapterCallback: AdapterCallback) :
    HomeSearchAdapterItemProvider<HomeSearchTextItemBinding, HomeSearchTagData>(
        HomeSearchItemData.TYPE_TAG, HomeSearchTagData::class.java, adapterCallback
    ) {
    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup) = inflateText(inflater, parent)

    // The × listener is replaced on every convert, so a recycled row never removes the tag it
    // showed before.
    override fun convert(binding: HomeSearchTextItemBinding, item: HomeSearchTagData) {
        setItemBackground(binding.root, item)
        setDividerInvisible(binding.viewDivider, item)
        binding.tvTitle.text = item.text
        binding.tvAction.text = "×"
        // The ?. skips onTagRemove when productAdapterCallback is null, so the × does nothing for
        // such hosts.
        binding.tvAction.setOnClickListener { productAdapterCallback?.onTagRemove(item) }
        setOnClickListener(binding.root, item) { productAdapterCallback?.onTagClick(item) }
    }
}

/** A blank gap between cards. */
class HomeSearchSpacerItemProvider :
    HomeSearchBaseItemProvider<HomeSearchTextItemBinding, HomeSearchSpacerData>(
        HomeSearchItemData.TYPE_SPACER, HomeSearchSpacerData::class.java
    ) {
    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup) = inflateText(inflater, parent)

    /**
     * Removes the title, action and divider views and sets an 8 dp minimum height, leaving an
     * empty gap; convert has nothing left to bind.
     */
    override fun initView(binding: HomeSearchTextItemBinding) {
        binding.root.removeAllViews()
        binding.root.minimumHeight = dpToPx(8)
    }

    override fun convert(binding: HomeSearchTextItemBinding, item: HomeSearchSpacerData) {}
}

/** The bold title row of a package card; a tap opens its link. */
class HomeSearchProductPackageTabItemProvider(adapterCallback: AdapterCallback) :
    HomeSearchAdapterItemProvider<HomeSearchTextItemBinding, HomeSearchProductPackageTabData>(
        HomeSearchItemData.TYPE_PACKAGE_TAB, HomeSearchProductPackageTabData::class.java, adapterCallback
    ) {
    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup) = inflateText(inflater, parent)

    override fun convert(binding: HomeSearchTextItemBinding, item: HomeSearchProductPackageTabData) {
        setItemBackground(binding.root, item)
        setDividerInvisible(binding.viewDivider, item)
        binding.tvTitle.text = item.title
        binding.tvTitle.setTypeface(null, Typeface.BOLD)
        // The 更多 action shows only when link is non-empty; visibility is recomputed on every bind,
        // so a recycled row with no link hides it again.
        binding.tvAction.isVisible = !item.link.isNullOrEmpty()
        binding.tvAction.text = "更多"
        setOnClickListener(binding.root, item)
    }
}

/** The fold row of a package: a tap folds or unfolds it and calls onCollapsibleClick. */
class HomeSearchProductPackageProductAggregationItemProvider(adapterCallback: AdapterCallback) :
    HomeSearchAdapterItemProvider<HomeSearchTextItemBinding, HomeSearchProductCollapsibleData>(
        HomeSearchItemData.TYPE_PACKAGE_AGGREGATION, HomeSearchProductCollapsibleData::class.java, adapterCallback
    ) {
    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup) = inflateText(inflater, parent)

    override fun convert(binding: HomeSearchTextItemBinding, item: HomeSearchProductCollapsibleData) {
        setItemBackground(binding.root, item)
        setDividerInvisible(binding.viewDivider, item, true)
        binding.tvTitle.text = item.title
        bindState(binding, item)
        // The tap flips isCollapsed and relabels before onCollapsibleClick runs, so the host sees
        // the new state. For example, count 3 collapsed shows 展开3件, and one tap sets it false and
        // shows 收起.
        setOnClickListener(binding.root, item) {
            item.isCollapsed = !item.isCollapsed
            bindState(binding, item)
            productAdapterCallback?.onCollapsibleClick(item)
        }
    }

    /**
     * Reads only item, so convert and the tap handler can both call it to keep the label in step.
     */
    private fun bindState(binding: HomeSearchTextItemBinding, item: HomeSearchProductCollapsibleData) {
        binding.tvAction.text = if (item.isCollapsed) "展开${item.count}件" else "收起"
        // A count of 0 or below hides the action in both states, yet the row tap still toggles
        // isCollapsed and calls back.
        binding.tvAction.isGone = item.count <= 0
    }
}
