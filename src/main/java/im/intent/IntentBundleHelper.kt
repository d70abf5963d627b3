/*
 * Writes the online-service entry parameters into a Bundle and reads them back as IntentData. The
 * put methods, clearExtras and getIntentData share the key constants, and KEYS has to list every
 * key so that clearExtras removes all of them.
 */
package im.intent

import android.os.Bundle

/**
 * 进入在线客服的参数: 存进页面参数 (Bundle) 与读出
 */
object IntentBundleHelper : IntentBundler {
    const val KEY_SCENE = "scene"
    const val KEY_FROM_TYPE = "fromType"
    const val KEY_FROM_ID = "fromId"
    const val KEY_LAST_PAGE = "lastPagePath"
    const val KEY_ORDER_ID = "orderId"
    const val KEY_ORDER_TYPE = "orderType"
    const val KEY_PRODUCT_TYPE = "productType"
    private val KEYS = listOf(KEY_SCENE, KEY_FROM_TYPE, KEY_FROM_ID, KEY_LAST_PAGE, KEY_ORDER_ID, KEY_ORDER_TYPE, KEY_PRODUCT_TYPE)

    override fun putLastPagePath(bundle: Bundle?, lastPagePath: String?) {
        bundle?.putString(KEY_LAST_PAGE, lastPagePath)
    }

    override fun putScene(bundle: Bundle?, scene: Int?) {
        // A null scene writes nothing, so any scene already in the bundle stays.
        scene?.let { bundle?.putInt(KEY_SCENE, it) }
    }

    override fun putOrder(bundle: Bundle?, orderId: Int?, orderType: String?) {
        orderId?.let { bundle?.putInt(KEY_ORDER_ID, it) }
        // The order type is written even when orderId is null.
        bundle?.putString(KEY_ORDER_TYPE, orderType)
    }

    override fun putProductType(bundle: Bundle?, productType: Int?) {
        productType?.let { bundle?.putInt(KEY_PRODUCT_TYPE, it) }
    }

    override fun clearExtras(bundle: Bundle?) {
        KEYS.forEach { bundle?.remove(it) }
    }

    /** A number may come as text (a route's query parameter). */
    private fun Bundle.int(key: String): Int? = get(key)?.toString()?.toIntOrNull()

    /**
     * Numbers are read through int, so both 12 and "12" give 12, while "x" or a missing key gives
     * null. The scene then falls back to DEFAULT, and the order or product data is left null.
     */
    override fun getIntentData(bundle: Bundle?): IntentData = IMIntentDataImpl(
        bundle?.int(KEY_SCENE) ?: IntentScenes.DEFAULT,
        bundle?.getString(KEY_FROM_TYPE).orEmpty(),
        bundle?.getString(KEY_FROM_ID).orEmpty(),
        bundle?.getString(KEY_LAST_PAGE),
        bundle?.int(KEY_ORDER_ID)?.let { OrderData(it, bundle.getString(KEY_ORDER_TYPE)) },
        bundle?.int(KEY_PRODUCT_TYPE)?.let { ProductData(it) },
    )

    override fun isValidScene(scene: Int) = IntentScenes.isValidScene(scene)
}
