/*
 * Reduces a successful rush purchase response to its recordId and passes it as a success message
 * into rushResultData. A failure instead posts fail data with the exception message.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.talsavik.data.BaseObserverData
import com.ch999.talsavik.util.ContextJsonCallback
import com.ch999.product.data.ProductRushResultBean
import com.scorpio.baselib.http.callback.ResponseParser

import okhttp3.Call

/**
 * @Description: 获取抢购结果接口Callback
 */
class RushResultCallback(context: Context, private val viewModel: ProductDetailFragmentViewModel, parser: ResponseParser) : ContextJsonCallback<ProductRushResultBean>(context, parser) {

    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
        viewModel.rushResultData.value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // The rest of the result bean is dropped here, and only recordId reaches observers.
        viewModel.rushResultData.value = BaseObserverData.obtainSuccMsg((response as ProductRushResultBean).recordId)
    }
}
