/*
 * Declares the data carried into the online-service chat, the small order and product holders, the
 * scene codes with their validity check, and the entrance data read from page parameters.
 */
package im.intent

/** 进入在线客服时带的数据 */
interface IntentData {
    val scene: Int
    val fromType: String
    val fromId: String
    var lastPagePath: String?
    var orderData: OrderData?
    var productData: ProductData?

    /** 没有指定场景 (默认入口: 显示欢迎) */
    val isDefaultScene: Boolean
}

data class OrderData(val orderId: Int?, val orderType: String?)

data class ProductData(val productType: Int?)

/** 进入在线客服的场景 (0 为默认入口) */
object IntentScenes {
    const val DEFAULT = 0
    const val PRODUCT = 1
    const val ORDER = 2
    const val AFTER_SALE = 3

    /**
     * Only 1 to 3 count as valid, so DEFAULT 0 and, for example, 4 both return false.
     */
    fun isValidScene(scene: Int) = scene in PRODUCT..AFTER_SALE
}

/** 进入在线客服时上报的来源 */
open class ProductReportData(val fromType: String?, val fromId: String?, val productId: String? = null, val productType: String? = null)

/** 由 [entrance.ChatEntranceParser] 从页面参数读出 */
data class ChatEntranceData(
    val scene: Int,
    val route: String?,
    val type: String?,
    val id: String?,
    var lastPagePath: String?,
    val orderInfo: OrderInfo?,
    val productInfo: ProductReportData?,
    val isWelcomeScene: Boolean,
) {
    /**
     * Unlike OrderData, both fields here are non-null strings.
     */
    data class OrderInfo(val orderId: String, val orderType: String)
}

/** 在线客服入口的检查 */
interface PririlixChecker

object PririlixConfig : PririlixChecker
