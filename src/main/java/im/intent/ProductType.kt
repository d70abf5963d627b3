/*
 * Maps a product type code, given as an Int or as text, to its display name.
 */
package im.intent

import com.ch999.lib.common.extension.StringExt

object ProductType {
    fun productName(productType: String?): String {
        return productName(StringExt.toIntOrNull(productType))
    }

    /**
     * Codes outside 0 to 5, and null, fall back to PRODUCT_NAME_DEFAULT.
     */
    fun productName(productType: Int?) = when (productType) {
        PRODUCT_TYPE_NEW -> "新机"
        1 -> "优品"
        2 -> "良品"
        3 -> "限时抢购"
        4 -> "拼团购"
        5 -> "砍价购"
        else -> PRODUCT_NAME_DEFAULT
    }

    const val PRODUCT_NAME_DEFAULT = "商品"

    //新品类型的商品
    const val PRODUCT_TYPE_NEW = 0
}
