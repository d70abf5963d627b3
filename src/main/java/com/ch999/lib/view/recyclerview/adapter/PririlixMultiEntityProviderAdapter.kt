/*
 * A multi-type adapter takes each item's type from MultiItemEntity.itemType, which selects the
 * provider registered for that type. PririlixEmptyFloorViewHolder wraps a full-width, zero-height
 * view.
 */
package com.ch999.lib.view.recyclerview.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 多类型列表: 每项的 itemType 选出登记的 provider
 */
open class PririlixMultiEntityProviderAdapter @JvmOverloads constructor(
    list: MutableList<MultiItemEntity>? = null
) : BaseProviderMultiAdapter<MultiItemEntity>(list) {

    override fun getItemType(data: List<MultiItemEntity>, position: Int): Int = data[position].itemType
}

/** 没有 provider 的楼层用的空行 (高度为 0) */
class PririlixEmptyFloorViewHolder(parent: ViewGroup) : BaseViewHolder(
    View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0) }
)
