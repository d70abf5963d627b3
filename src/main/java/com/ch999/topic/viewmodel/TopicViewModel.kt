/*
 * Requests one store's location through TopicDataControl and publishes the outcome on
 * mShopInfoResult for observers. Each loadShopLocation call starts a request, and its callback
 * later sets the LiveData to success or failure data.
 */
package com.ch999.topic.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.talsavik.data.BaseObserverData
import com.ch999.talsavik.util.ResultCallback
import com.ch999.topic.model.ShopLocationInfoBean
import control.TopicDataControl
import okhttp3.Call

class TopicViewModel : ViewModel() {

    /**
     * Created lazily, so the control object is only built on the first load.
     */
    private val mDataControl: TopicDataControl by lazy {
        TopicDataControl()
    }

    val mShopInfoResult: MutableLiveData<BaseObserverData<ShopLocationInfoBean>> =
        MutableLiveData<BaseObserverData<ShopLocationInfoBean>>()

    fun loadShopLocation(storeId: String, xtenant: String?) {
        val activity = ActivityUtils.getTopActivity()
        mDataControl.getShopLocation(storeId, xtenant, object : ResultCallback<ShopLocationInfoBean>(activity) {
            override fun onSucc(bean: ShopLocationInfoBean?, message: String?, extra: String?, id: Int) {
                // A null bean is reported as failure, so observers get failure data both for an
                // empty result and for a request error, distinguished only by message.
                if (bean == null) {
                    mShopInfoResult.value = BaseObserverData.obtainFailData("没有查询到门店位置信息")
                } else {
                    mShopInfoResult.value = BaseObserverData.obtainSuccData(bean)
                }
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                mShopInfoResult.value = BaseObserverData.obtainFailData("获取门店位置信息失败")
            }

        })
    }

}
