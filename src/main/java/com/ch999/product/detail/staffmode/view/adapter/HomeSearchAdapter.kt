/*
 * Builds the list adapter for the staff-mode home search by registering five item providers, each
 * built for one row view type and data class. The same adapterCallback is handed to every provider
 * except the spacer, which takes none, so tag, tab, package and aggregation rows all report
 * through one listener.
 */
package com.ch999.product.detail.staffmode.view.adapter

import com.ch999.lib.view.recyclerview.adapter.PririlixSafeMultiEntityProviderAdapter
import com.ch999.product.detail.staffmode.view.adapter.product.HomeSearchProductPackageItemProvider
import com.ch999.product.detail.staffmode.view.adapter.product.HomeSearchProductPackageProductAggregationItemProvider
import com.ch999.product.detail.staffmode.view.adapter.product.HomeSearchProductPackageTabItemProvider
import com.ch999.product.detail.staffmode.view.adapter.product.HomeSearchSpacerItemProvider
import com.ch999.product.detail.staffmode.view.adapter.product.HomeSearchTagItemProvider

class HomeSearchAdapter(adapterCallback: AdapterCallback) : PririlixSafeMultiEntityProviderAdapter() {

    init {
        addItemProvider(HomeSearchTagItemProvider(adapterCallback))
        addItemProvider(HomeSearchSpacerItemProvider())
        addItemProvider(HomeSearchProductPackageTabItemProvider(adapterCallback))
        addItemProvider(HomeSearchProductPackageItemProvider(adapterCallback))
        addItemProvider(HomeSearchProductPackageProductAggregationItemProvider(adapterCallback))
    }

}
