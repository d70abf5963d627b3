/*
 * Publishes the result of a product-spec request to the view model's skusData as BaseObserverData:
 * the exception message on failure, or the parsed list on success.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.talsavik.data.BaseObserverData
import com.ch999.talsavik.data.ProductSkusBean
import com.ch999.talsavik.util.ContextJsonCallback
import com.scorpio.baselib.http.callback.ResponseParser

import okhttp3.Call

/**
 * 获取商品规格
 */
class SkusCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    parser: ResponseParser
) : ContextJsonCallback<List<ProductSkusBean?>>(context, parser) {

    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
        viewModel.skusData.value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(data: Any, extra: String?, extraMsg: String?, id: Int) {
        // The cast is unchecked because of type erasure, so the elements are not inspected here.
        viewModel.skusData.value = BaseObserverData.obtainSuccData(data as List<ProductSkusBean>)
    }
}
