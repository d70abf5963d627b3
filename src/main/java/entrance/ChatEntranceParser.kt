/*
 * Turns a chat page's bundle into a ChatEntranceData. Most fields come from IntentBundleHelper's
 * parsed data, while route is read straight from the bundle. The order and product cards are built
 * only when that data has them. sessionActive is a shared flag that other code sets.
 */
package entrance

import android.os.Bundle
import im.intent.ChatEntranceData
import im.intent.IntentBundleHelper
import im.intent.ProductReportData

/**
 * 从聊天页的参数读出入口: 来源, 咨询的商品或订单, 是否默认入口
 */
object ChatEntranceParser {
    /** 与客服的会话已建立 (此时欢迎内容与商品、订单卡片一起加上) */
    var sessionActive = false

    fun isSessionActive() = sessionActive

    fun parse(bundle: Bundle?): ChatEntranceData {
        val data = IntentBundleHelper.getIntentData(bundle)
        return ChatEntranceData(
            scene = data.scene,
            route = bundle?.getString("route"),
            type = data.fromType,
            id = data.fromId,
            lastPagePath = data.lastPagePath,
            orderInfo = data.orderData?.let { ChatEntranceData.OrderInfo(it.orderId.toString(), it.orderType.orEmpty()) },
            productInfo = data.productData?.let { ProductReportData(data.fromType, data.fromId, data.fromId, it.productType.toString()) },
            isWelcomeScene = data.isDefaultScene,
        )
    }
}
