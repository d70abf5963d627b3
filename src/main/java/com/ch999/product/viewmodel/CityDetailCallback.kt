/*
 * Routes the city detail request's outcomes into the view model's cityDetailData. An error becomes
 * fail data carrying the exception message. A network success or a cached entity becomes success
 * data, with the trailing flag false for network results and true for cached ones.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.talsavik.data.BaseObserverData
import com.ch999.talsavik.util.ContextJsonCallback
import com.ch999.product.data.ProCityDetailEntity
import com.scorpio.baselib.http.callback.ResponseParser

import okhttp3.Call

/**
 * @Description: 获取城市详情页Callback
 */
class CityDetailCallback(context: Context, private val viewModel: ProductDetailFragmentViewModel, parser: ResponseParser) : ContextJsonCallback<ProCityDetailEntity>(context, parser) {

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.cityDetailData.value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        viewModel.cityDetailData.value = BaseObserverData.obtainSuccData(response as ProCityDetailEntity, false)
    }

    override fun onCache(response: Any?, extra: String?, id: Int) {
        super.onCache(response, extra, id)
        // A null cache entry posts nothing, so only a stored entity replaces the current value.
        response?.let {
            viewModel.cityDetailData.value = BaseObserverData.obtainSuccData(it as ProCityDetailEntity, true)
        }
    }
}
