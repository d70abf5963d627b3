package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.talsavik.util.ContextJsonCallback
import com.ch999.product.data.ProductDetailDetailEntity
import com.scorpio.baselib.http.callback.ResponseParser

import okhttp3.Call

/**
 * 商品详情信息回调
 */
class ProductDetailCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    parser: ResponseParser
) : ContextJsonCallback<ProductDetailDetailEntity>(context, parser) {

    /**
     * Errors are ignored here, so the detail data keeps its last value, possibly one set from
     * cache.
     */
    override fun onError(call: Call, e: java.lang.Exception, id: Int) {}

    override fun onSucc(data: Any, extra: String?, extraMsg: String?, id: Int) {
        viewModel.detailData.value = data as ProductDetailDetailEntity
    }

    /**
     * Cached data is posted the same way as fresh data, so observers may receive two values, cache
     * first, then network. A null cache is skipped.
     */
    override fun onCache(data: Any?, extra: String?, id: Int) {
        super.onCache(data, extra, id)
        (data as ProductDetailDetailEntity?)?.let { viewModel.detailData.value = it }
    }


}
