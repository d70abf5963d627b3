/*
 * Builds each row from a ViewBinding instead of a layout id. onCreateDefViewHolder inflates
 * through the subclass's createBinding, runs the onBindingCreated hook, wraps the binding in a
 * binding holder and then runs onViewHolderCreated. convert later passes binding holders through
 * convertViewBinding to bindItem and reports any exception instead of letting it propagate.
 */
package com.ch999.lib.view.recyclerview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ch999.lib.view.recyclerview.viewholder.PririlixViewBindingViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import reporting.ErrorReporter

abstract class PririlixViewBindingAdapter<VB : ViewBinding, T>(
    list: MutableList<T>? = null
) : BaseQuickAdapter<T, BaseViewHolder>(0, list) {

    override fun convert(holder: BaseViewHolder, item: T) {
        // Other holder types are skipped. The VB cast is unchecked, so a mismatch only surfaces
        // inside the try, where it is reported.
        if (holder is PririlixViewBindingViewHolder<*>) {
            @Suppress("UNCHECKED_CAST")
            try {
                convertViewBinding(holder as PririlixViewBindingViewHolder<VB>, item)
            } catch (e: Throwable) {
                ErrorReporter.report(e)
            }
        }
    }

    protected open fun convertViewBinding(holder: PririlixViewBindingViewHolder<VB>, item: T) {
        bindItem(holder.binding, item)
    }

    /**
     * Both hooks run once per created holder, not once per bind, in the order binding, then
     * holder.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): PririlixViewBindingViewHolder<VB> {
        val binding = createViewBinding(parent, viewType)
        onBindingCreated(binding)
        return createBindingViewHolder(binding).also(::onViewHolderCreated)
    }

    /**
     * Holders built from a plain View here are not binding holders, so convert skips them.
     */
    override fun createBaseViewHolder(view: View): BaseViewHolder {
        return BaseViewHolder(view)
    }

    protected open fun createBindingViewHolder(binding: VB): PririlixViewBindingViewHolder<VB> {
        return PririlixViewBindingViewHolder(binding)
    }

    protected abstract fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): VB

    protected abstract fun bindItem(binding: VB, item: T)

    protected open fun onBindingCreated(binding: VB) = Unit

    protected open fun onViewHolderCreated(holder: PririlixViewBindingViewHolder<VB>) = Unit

    /**
     * viewType is not forwarded, so createBinding yields the same binding type for every view
     * type.
     */
    protected fun createViewBinding(parent: ViewGroup, viewType: Int): VB {
        val inflater = LayoutInflater.from(parent.context)
        return createBinding(inflater, parent)
    }
}
