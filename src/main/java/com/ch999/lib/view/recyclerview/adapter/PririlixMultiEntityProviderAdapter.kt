package com.ch999.lib.view.recyclerview.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A list of several row types: each row's itemType picks its registered provider. */
open class PririlixMultiEntityProviderAdapter(list: MutableList<MultiItemEntity>? = null) :
    BaseProviderMultiAdapter<MultiItemEntity>(list) {
    override fun getItemType(data: List<MultiItemEntity>, position: Int): Int = data[position].itemType
}

/** An empty, zero-height row for rows no provider can show. */
class PririlixEmptyFloorViewHolder(parent: ViewGroup) :
    BaseViewHolder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(0, 0) })
