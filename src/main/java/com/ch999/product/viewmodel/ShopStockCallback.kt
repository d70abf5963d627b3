/*
 * Posts the per-shop stock list to shopStockData as success data, or fail data with the exception
 * message when the request errors.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.talsavik.data.BaseObserverData
import com.ch999.talsavik.util.ContextJsonCallback
import com.ch999.product.data.DetailNoCacheEntity
import com.scorpio.baselib.http.callback.ResponseParser

import okhttp3.Call

class ShopStockCallback(context: Context, private val viewModel: ProductDetailFragmentViewModel, parser: ResponseParser) : ContextJsonCallback<MutableList<DetailNoCacheEntity.ShopStockBean.ShopListBean>>(context, parser) {

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.shopStockData.value = BaseObserverData.obtainFailData(e.message)
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // Because of generic erasure, this cast checks only that the response is a list. A wrong
        // element type shows up later, when the items are read.
        viewModel.shopStockData.value = BaseObserverData.obtainSuccData(response as MutableList<DetailNoCacheEntity.ShopStockBean.ShopListBean>)
    }
}
