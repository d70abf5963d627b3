/*
 * Posts the shop list response to shopListData as success data, or the exception message as fail
 * data when the request errors.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.talsavik.data.BaseObserverData
import com.ch999.talsavik.util.ContextJsonCallback
import com.ch999.product.data.ShopListData
import com.scorpio.baselib.http.callback.ResponseParser

import okhttp3.Call

class ShopListCallback(context: Context, private val viewModel: ProductDetailFragmentViewModel, parser: ResponseParser) : ContextJsonCallback<ShopListData>(context, parser) {

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        // No cache flag is passed here. A response that is not ShopListData makes this cast throw
        // ClassCastException instead of posting.
        viewModel.shopListData.value = BaseObserverData.obtainSuccData(response as ShopListData)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        viewModel.shopListData.value = BaseObserverData.obtainFailData(e.message)
    }
}
