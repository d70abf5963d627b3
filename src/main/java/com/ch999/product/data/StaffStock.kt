package com.ch999.product.data

/** The staff member's default store in staff mode. */
data class ProDetailStaffModeBean(
    var area: String? = null,
    var areaId: String? = null,
    var cityId: String? = null,
)

/**
 * One store's stock of a product in the staff stock query. outOfStock is merged in from the skus
 * (stockStatus 5); tags are what the filter chips match.
 */
data class ProDetailStockStore(
    var ppid: String? = null,
    var areaId: String? = null,
    var area: String? = null,
    var count: Int = 0,
    var tags: List<String> = emptyList(),
    var outOfStock: Boolean = false,
)

/** The whole-area stock of one product. */
data class ProDetailWholeStock(
    var total: Int = 0,
    var text: String? = null,
)
