/*
 * Sends chat analytics: entering the chat is tracked at once, while a consulted product is logged
 * and then uploaded through the inherited repository in a coroutine.
 */
package com.ch999.imjiuji.activity.view.helper

import androidx.lifecycle.lifecycleScope
import com.ch999.imjiuji.activity.ChatParamProvider
import com.ch999.lib.common.extension.textOrEmpty
import com.ch999.lib.statistics.StatisticsTracker
import im.intent.ChatEntranceData
import im.intent.Logger
import im.intent.ProductReportData
import kotlinx.coroutines.launch

class IMChatReportHelper constructor(paramProvider: ChatParamProvider) : IMChatBaseHelper(paramProvider) {

    /**
     * 进入聊天页上报
     */
    fun reportChatEntrance(data: ChatEntranceData) {
        StatisticsTracker.trackEvent(
            "chatEntrance",
            "",
            "进入在线客服",
            params = mapOf(
                "type" to data.type.let { if (it.isNullOrEmpty()) "default" else it },
                "id" to data.id.textOrEmpty
            )
        )
    }

    /**
     * 上报商品
     */
    fun reportProduct(data: ProductReportData?) {
        // A null report is dropped without logging or uploading.
        data ?: return
        Logger.log("上报咨询商品 fromType=${data.fromType}, fromId=${data.fromId}")
        // This scope follows the base helper's activity lifecycle, so the upload is cancelled if
        // the activity is destroyed first.
        lifecycleScope.launch {
            getRepository().uploadEntrance(data.fromType, data.fromId)
        }
    }
}
