package com.ch999.lib.view.recyclerview.viewholder

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** 持有一行的 ViewBinding 的 ViewHolder */
open class PririlixViewBindingViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)
