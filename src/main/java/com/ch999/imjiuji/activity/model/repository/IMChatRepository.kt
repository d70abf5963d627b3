/*
 * Wraps the chat screen's network calls to the IM and web backends, each a suspend function that
 * builds a JiujiHttp request and returns its Result from waitResult. Product and order lookups
 * also save successful data into local DAOs on the Default dispatcher. The welcome config is
 * cached as JSON, while the click, chatting and entrance calls only report to the server.
 */
package com.ch999.imjiuji.activity.model.repository

import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.ch999.imjiuji.model.IMOrderDataListBean
import com.ch999.imjiuji.realm.`object`.IMProductDataBean
import com.ch999.talsavik.util.CacheUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.ImSettings
import dao.OrderDao
import dao.ProductDao
import env.ApiHost
import http.JiujiHttp
import im.intent.ChatEntranceData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IMChatRepository {

    /**
     * A getter rather than a stored value, so the base URL is read from ApiHost on every call.
     */
    private val imApi: String get() = "${ApiHost.getBaseUrl()}/imservice/api"

    suspend fun getProductInfo(
        ppid: String?,
        type: String?
    ): Result<List<IMProductDataBean>> {
        val api = "${ApiHost.getBaseUrl()}/web/api/im/getProductInfo/v2"
        // TypeToken keeps the List element type that erasure would drop, so the response parses
        // into IMProductDataBean items.
        val productType = object : TypeToken<List<IMProductDataBean>>() {}.type
        return JiujiHttp
            .getByType<List<IMProductDataBean>>(api, productType)
            .addParam("ppids", ppid)
            .addParam("type", type)
            .waitResult().onSuccess { data ->
                data.forEach {
                    // Copies uqId into ppid on each item before saving, so stored products carry
                    // the server's uqId as their ppid.
                    it.ppid = it.uqId
                }
                // The DAO write is moved to the Default dispatcher instead of running on the
                // caller's context.
                withContext(Dispatchers.Default) {
                    ProductDao.getInstance().save(data)
                }
            }
    }

    suspend fun getUserOrderByTypeAndIds(
        orderId: String,
        orderType: String
    ): Result<IMOrderDataListBean> {
        val api =
            "${ApiHost.getBaseUrl()}/cloudapi_nc/orderservice/InApi/webOrder/getOrderByTypeAndUserId/v2"
        // The body is a one-element list holding a single ids/type map, and the xservicename
        // header names the order service.
        return JiujiHttp.post(IMOrderDataListBean::class.java, api)
            .addHeader("xservicename", "oa-orderservice")
            .setBody(listOf(mapOf("ids" to orderId, "type" to orderType)))
            .waitResult()
            .onSuccess { data ->
                withContext(Dispatchers.Default) {
                    // Only the bean's list is persisted, not the wrapper itself.
                    OrderDao.getInstance().save(data.list)
                }
            }
    }

    suspend fun getWelcomeInfo(intentData: ChatEntranceData): Result<IMWelcomeInfoBean> {
        // The route-aware config endpoint is only used when enabled; otherwise the legacy one
        val api =
            if (ImSettings.instance.isRouteEnabled()) {
                // The v4 endpoint is a POST that carries the entrance route as a query parameter,
                // while v1 is a plain GET without it.
                JiujiHttp.post(
                    IMWelcomeInfoBean::class.java,
                    "$imApi/imHomeConfig/getClientConfig/v4"
                )
                    .addQuery("route", intentData.route)
            } else {
                JiujiHttp.get(
                    IMWelcomeInfoBean::class.java,
                    "$imApi/imHomeConfig/getClientConfig/v1"
                )
            }
        return api.waitResult().onSuccess {
            // The returned bean is serialized with Gson and cached as the welcome config.
            CacheUtil.saveImWelcomeConfig(Gson().toJson(it))
        }
    }

    suspend fun onClick(messageScene: String?): Result<Any> {
        // Records a click for the given message scene, and the response body is left untyped as
        // Any.
        return JiujiHttp.post(Any::class.java, "$imApi/imHomeConfig/saveClickRecord/v1")
            .addParam("messageScene", messageScene)
            .waitResult()
    }

    /** A consultation starts (true) or the user ends it (false). */
    suspend fun setChatting(chatting: Boolean) =
        JiujiHttp.post(Any::class.java, "$imApi/imSession/chatting/v1")
            .addParam("chatting", chatting)
            .waitResult()

    /**
     * Reports the type and id of the source the chat was entered from.
     */
    suspend fun uploadEntrance(fromType: String?, fromId: String?) =
        JiujiHttp.post(Any::class.java, "$imApi/entrance/upload/v1")
            .addParam("fromType", fromType)
            .addParam("fromId", fromId)
            .waitResult()
}
