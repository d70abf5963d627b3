/*
 * Feeds the guess-you-like part of the city detail entity straight into guessYouLikeData, with no
 * success or fail holder around it.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.talsavik.util.ContextJsonCallback
import com.ch999.product.data.ProCityDetailEntity
import com.scorpio.baselib.http.callback.ResponseParser

import okhttp3.Call

/**
 * @Description: 获取猜你喜欢Callback
 */
class GuessYouLikeCallback(context: Context, private val viewModel: ProductDetailFragmentViewModel, parser: ResponseParser) : ContextJsonCallback<ProCityDetailEntity.GuessYouLike>(context, parser) {

    override fun onError(call: Call, e: Exception, id: Int) {
        // Failure is signalled only by null, so the exception and its message are dropped.
        viewModel.guessYouLikeData.value = null
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        viewModel.guessYouLikeData.value = response as ProCityDetailEntity.GuessYouLike
    }
}
