/*
 * Base for search row providers that report back to the host, keeping the shared AdapterCallback
 * beside the view type and data class.
 */
package com.ch999.product.detail.staffmode.view.adapter.product

import androidx.viewbinding.ViewBinding
import com.ch999.product.detail.staffmode.model.data.HomeSearchItemData
import com.ch999.product.detail.staffmode.view.adapter.AdapterCallback
import com.ch999.product.detail.staffmode.view.adapter.ProductCallback

abstract class HomeSearchAdapterItemProvider<VB : ViewBinding, T : HomeSearchItemData>(
    itemViewType: Int,
    itemDataClass: Class<T>,
    protected val adapterCallback: AdapterCallback
) : HomeSearchBaseItemProvider<VB, T>(itemViewType, itemDataClass) {

    /**
     * Safe cast recomputed on each access: it is null when the host callback doesn't implement
     * ProductCallback, and callers use ?. so those rows ignore the event.
     */
    protected val productAdapterCallback: ProductCallback?
        get() = adapterCallback as? ProductCallback

}
