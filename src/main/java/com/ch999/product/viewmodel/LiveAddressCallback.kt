/*
 * Forwards the result of a live-address request to the view model's liveAddressData, wrapped in
 * BaseObserverData: the exception's message on failure, or the parsed ProductLiveAddress on
 * success.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.talsavik.data.BaseObserverData
import com.ch999.talsavik.util.ContextJsonCallback
import com.ch999.product.data.ProductLiveAddress
import com.scorpio.baselib.http.callback.ResponseParser

import okhttp3.Call

/**
 * 获取 ProductLiveAddress 数据回调
 */
class LiveAddressCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    parser: ResponseParser
) : ContextJsonCallback<ProductLiveAddress>(context, parser) {

    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
        viewModel.liveAddressData.value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(data: Any, extra: String?, extraMsg: String?, id: Int) {
        // The cast relies on the callback's type parameter; a payload of another type throws
        // ClassCastException here.
        viewModel.liveAddressData.value = BaseObserverData.obtainSuccData(data as ProductLiveAddress)
    }
}
