package com.ch999.product.detail.staffmode.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the staff-mode list. isFirst/isLast shape the row's card background and divider; a
 * row tap opens link.
 */
abstract class HomeSearchItemData(override val itemType: Int) : MultiItemEntity {
    /**
     * Both default to false, and a row with neither set gets square corners from itemBackground.
     */
    var isFirst = false
    var isLast = false
    var link: String? = null

    companion object {
        /**
         * These are the row view types. Each value must stay distinct, because the multi-type list
         * picks a row's layout by itemType.
         */
        const val TYPE_TAG = 2011
        const val TYPE_SPACER = 2012
        const val TYPE_PACKAGE_TAB = 2014
        const val TYPE_PACKAGE_PRODUCT = 2016
        const val TYPE_PACKAGE_AGGREGATION = 2017
    }
}

/** A search keyword tag (a row of its own, or a chip in a package row); selected when chosen. */
class HomeSearchTagData(val text: String, var selected: Boolean = false) : HomeSearchItemData(TYPE_TAG)

/** A gap between cards. */
class HomeSearchSpacerData : HomeSearchItemData(TYPE_SPACER)

/** The title row of a package's card. */
class HomeSearchProductPackageTabData(val title: String) : HomeSearchItemData(TYPE_PACKAGE_TAB)

/** A row that folds the rest of a package's products away; count is how many are folded. */
class HomeSearchProductCollapsibleData(val title: String, val count: Int, var isCollapsed: Boolean = true) :
    HomeSearchItemData(TYPE_PACKAGE_AGGREGATION)

/** One service a package product comes with. */
data class ProductPackageServiceInfo(val nameText: String?)

/**
 * A product of a package: prices, its tags (chips) and services. It is selected while one of its
 * tags is selected.
 */
class ProductPackageProductData(
    val salePrice: String?,
    val originalPrice: String?,
    val tagList: List<HomeSearchTagData> = emptyList(),
    val serviceInfoList: List<ProductPackageServiceInfo>? = null,
    var isSelected: Boolean = false,
) : HomeSearchItemData(TYPE_PACKAGE_PRODUCT)
