/*
 * Sends the shop-location GET to the API host with storeId and, when given, xtenant as query
 * params, and delivers the answer to the callback.
 */
package control

import com.ch999.talsavik.util.ResultCallback
import com.ch999.topic.model.ShopLocationInfoBean
import com.scorpio.baselib.http.HttpRequest
import config.HostConfig

/** 专题/门店模块的接口 */
class TopicDataControl {
    /** 门店 storeId 的位置; xtenant 为租户 (可空) */
    fun getShopLocation(storeId: String, xtenant: String?, callback: ResultCallback<ShopLocationInfoBean>) {
        val request = HttpRequest().get().url(HostConfig.getApiHost() + "topic/shop/location/v1").addParam("storeId", storeId)
        xtenant?.let { request.addParam("xtenant", it) }
        request.build().execute(callback)
    }
}
