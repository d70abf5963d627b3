package com.ch999.lib.view.recyclerview.viewholder

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** 持有 ViewBinding 的列表项 */
class PririlixViewBindingViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)
