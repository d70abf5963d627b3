/*
 * Base provider for one row type of a multi-type list, built on ViewBinding instead of a layout
 * id. onCreateViewHolder inflates through createViewBinding, runs initView once and wraps the
 * binding in PririlixViewBindingViewHolder. The framework's convert then passes the binding and
 * the typed item to the abstract convert.
 */
package com.ch999.lib.view.recyclerview.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ch999.lib.view.recyclerview.viewholder.PririlixViewBindingViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 多类型列表中一种行的 provider, 行视图由 ViewBinding 创建; 只绑定 [itemDataClass] 类型的数据
 */
abstract class BaseViewBindingItemProvider<VB : ViewBinding, T>(
    override val itemViewType: Int
) : BaseItemProvider<MultiItemEntity>() {

    protected abstract val itemDataClass: Class<T>

    override val layoutId: Int get() = 0

    protected abstract fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    /** 行视图创建后调用一次 */
    protected open fun initView(binding: VB) = Unit

    protected abstract fun convert(binding: VB, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = createViewBinding(LayoutInflater.from(parent.context), parent)
        initView(binding)
        return PririlixViewBindingViewHolder(binding)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Holders of another type and items that are not itemDataClass are skipped silently, so a
        // mismatched registration shows an unbound row instead of throwing.
        val holder = helper as? PririlixViewBindingViewHolder<*> ?: return
        if (!itemDataClass.isInstance(item)) return
        @Suppress("UNCHECKED_CAST")
        convert(holder.binding as VB, itemDataClass.cast(item) as T)
    }
}
