/*
 * Declares the events that search rows report to their host: tag taps, taps on collapsible
 * modules, tag removal and clear-all. Rows reach it by casting their AdapterCallback, so only a
 * host that implements it receives them.
 */
package com.ch999.product.detail.staffmode.view.adapter

import com.ch999.product.detail.staffmode.model.data.HomeSearchProductCollapsibleData
import com.ch999.product.detail.staffmode.model.data.HomeSearchTagData

interface ProductCallback {

    /**
     * 点击了搜索关键词标签
     */
    fun onTagClick(item: HomeSearchTagData)

    /**
     * 点击了可折叠的商品模块
     */
    fun onCollapsibleClick(item: HomeSearchProductCollapsibleData)

    fun onTagRemove(item: HomeSearchTagData)

    fun onClearAll()

}
