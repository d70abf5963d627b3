package com.ch999.lib.view.recyclerview.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A row provider that shows rows of itemDataClass through a view binding made once per holder.
 */
abstract class BaseViewBindingItemProvider<VB : ViewBinding, T>(override val itemViewType: Int) :
    BaseItemProvider<MultiItemEntity>() {

    protected abstract val itemDataClass: Class<T>

    override val layoutId: Int = 0

    abstract fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    open fun initView(binding: VB) {}

    abstract fun convert(binding: VB, item: T)

    class BindingViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = createViewBinding(LayoutInflater.from(parent.context), parent)
        initView(binding)
        return BindingViewHolder(binding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        if (itemDataClass.isInstance(item)) {
            convert((helper as BindingViewHolder<VB>).binding, itemDataClass.cast(item)!!)
        }
    }
}
