/*
 * Delivers the no-cache part of product detail to the view model's noCacheData, from both the
 * cached copy and the network response. Both paths derive the limit-buy status code, set the ppid
 * given at construction, then post with a flag that is true for cache and false for network.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.talsavik.data.BaseObserverData
import com.ch999.talsavik.util.ContextJsonCallback
import com.ch999.product.data.DetailNoCacheEntity
import com.scorpio.baselib.http.callback.ResponseParser

import okhttp3.Call

/**
 * 商品详情都无缓存界面回调
 */
class NoCacheDetailCallback(
    context: Context,
    private val viewModel: ProductDetailFragmentViewModel,
    private val ppid:String?,
    parser: ResponseParser
) : ContextJsonCallback<DetailNoCacheEntity>(context, parser) {

    override fun onCache(data: Any?, extra: String?, id: Int) {
        super.onCache(data, extra, id)
      (data as DetailNoCacheEntity?)?.let { // a null cache is skipped, not posted as empty data
         if (it.getLimitbuy() != null && it.getLimitbuy().isSetLimit) {
             // Yields 1 only when a reservation is needed and the time to start is above zero; for
             // example, a start time of 0, or no reservation, yields 2.
             it.limitbuy.statusCode = if(it.limitbuy.isNeedReserve && it.limitbuy.toStartTime.toInt()>0){
                 1
             }else 2
         }
          it.ppid = ppid
          viewModel.noCacheData.value = BaseObserverData.obtainSuccData(it, true)
      }
    }

    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
        // The exception message is forwarded only when requestCode is nonzero.
        viewModel.noCacheData.value = BaseObserverData.obtainFailData(if (requestCode!=0) e.message else "")
    }

    override fun onSucc(data: Any, extra: String?, extraMsg: String?, id: Int) {
        (data as DetailNoCacheEntity).let {
            if (it.getLimitbuy() != null && it.getLimitbuy().isSetLimit) {
                it.limitbuy.statusCode = if(it.limitbuy.isNeedReserve && it.limitbuy.toStartTime.toInt()>0){
                    1
                }else 2
            }
            it.ppid = ppid
            viewModel.noCacheData.value = BaseObserverData.obtainSuccData(it, false)
        }
    }
}
