/*
 * Feeds static product-detail data into the view model's staticData from both the cache and the
 * network. Successes are wrapped with a flag, true for cached data and false for fresh data, so a
 * cached value can be told apart from the network one. Failures post the exception message.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.talsavik.data.BaseObserverData
import com.ch999.talsavik.util.ContextJsonCallback
import com.ch999.product.data.DetailStaticEntity
import com.scorpio.baselib.http.callback.ResponseParser

import okhttp3.Call

/**
 * 商品详情静态数据回调
 */
class StaticDetailCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    parser: ResponseParser
) : ContextJsonCallback<DetailStaticEntity>(context, parser) {
    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
        viewModel.staticData.value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(data: Any, extra: String?, extraMsg: String?, id: Int) {
        viewModel.staticData.value = BaseObserverData.obtainSuccData(data as DetailStaticEntity, false)
    }

    override fun onCache(data: Any?, extra: String?, id: Int) {
        super.onCache(data, extra, id)
        // A null cache is skipped.
        (data as DetailStaticEntity?)?.let { viewModel.staticData.value = BaseObserverData.obtainSuccData(it, true) }
    }
}
