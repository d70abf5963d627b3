/*
 * Sends the province list to provinceListData as a map that also holds the TextView and type given
 * at construction, so the observer knows which view and mode the list belongs to.
 */
package com.ch999.product.viewmodel

import android.content.Context
import android.widget.TextView

import com.ch999.commonModel.ProvinceData
import com.ch999.talsavik.util.ContextJsonCallback
import com.scorpio.baselib.http.callback.ResponseParser

import okhttp3.Call

class ProvinceListCallback(context: Context, private val viewModel: ProductDetailFragmentViewModel, private val textView: TextView, private val type: Int, parser: ResponseParser) : ContextJsonCallback<List<ProvinceData>>(context, parser) {

    override fun onError(call: Call, e: Exception, id: Int) {
        // On error the same three keys are sent with an empty list, so the observer sees one shape
        // for both outcomes.
        viewModel.provinceListData.value = LinkedHashMap<String, Any>().apply {
            put("textView", textView)
            put("type", type)
            put("data", arrayListOf<ProvinceData>())
        }
    }

    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
        viewModel.provinceListData.value = LinkedHashMap<String, Any>().apply {
            put("textView", textView)
            put("type", type)
            // This cast checks only that the response is a List, not the type of its elements.
            put("data", response as List<*>)
        }
    }
}
