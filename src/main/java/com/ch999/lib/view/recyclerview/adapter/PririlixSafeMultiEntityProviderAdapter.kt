/*
 * Keeps a multi-entity provider adapter from crashing when item providers are missing or throw,
 * and reports each problem through logError instead. A view type with no provider gets an empty
 * placeholder holder. An item type with no provider falls back to 0. A duplicate registration is
 * reported but still passed on. Exceptions thrown while creating or binding a row are caught.
 * Subclasses can override logError to change where every report goes.
 */
package com.ch999.lib.view.recyclerview.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import reporting.ErrorReporter

open class PririlixSafeMultiEntityProviderAdapter @JvmOverloads constructor(
    list: MutableList<MultiItemEntity>? = null
) : PririlixMultiEntityProviderAdapter(list) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // A view type with no registered provider never reaches the superclass. It gets the
        // placeholder holder, and so does any creation that throws.
        return if (getItemProvider(viewType) == null) {
            PririlixEmptyFloorViewHolder(parent)
        } else {
            try {
                super.onCreateDefViewHolder(parent, viewType)
            } catch (e: Throwable) {
                logError(e)
                PririlixEmptyFloorViewHolder(parent)
            }
        }
    }

    override fun addItemProvider(provider: BaseItemProvider<MultiItemEntity>) {
        // A duplicate itemViewType is only reported. The call still reaches super.addItemProvider,
        // which decides what happens to the earlier provider.
        val registeredProvider = getItemProvider(provider.itemViewType)
        if (registeredProvider != null) {
            logError(
                IllegalArgumentException(
                    "already a registered item provider of itemViewType ${provider.itemViewType}: $registeredProvider"
                )
            )
        }
        super.addItemProvider(provider)
    }

    override fun getItemType(data: List<MultiItemEntity>, position: Int): Int {
        val itemType = super.getItemType(data, position)
        // Example: if the superclass returns 7 and no provider has type 7, the error is reported
        // and 0 is returned, again on every lookup of that position.
        return if (getItemProvider(itemType) == null) {
            logError(RuntimeException("no provider of itemType $itemType"))
            // Fall back to item type 0 when no provider is registered for the type
            0
        } else {
            itemType
        }
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Holders whose view type has no provider stay unbound. A provider that throws while
        // binding is reported, and the row keeps its created state.
        if (getItemProvider(holder.itemViewType) != null) {
            try {
                super.convert(holder, item)
            } catch (e: Throwable) {
                logError(e)
            }
        }
    }

    protected open fun logError(e: Throwable) {
        ErrorReporter.report(e)
    }
}
