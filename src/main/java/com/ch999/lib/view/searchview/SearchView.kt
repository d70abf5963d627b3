/*
 * Wraps one single-line EditText in a FrameLayout as a search box and forwards its text changes to
 * an optional listener. The field is built and styled at construction and added at full width in
 * init. init also registers one TextWatcher that reads inputChange on every change, so a listener
 * set later through setInputChange applies from the next edit. Writing inputTxt goes through
 * setText, which also fires the watcher and so the listener.
 */
package com.ch999.lib.view.searchview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import com.ch999.lib.common.extension.dpToPx
import com.ch999.lib.view.dialog.common.R

/**
 * 搜索框: 一个输入框, 文字变化时回调 [setInputChange] 的监听
 */
open class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val editText: EditText = EditText(context).apply {
        id = R.id.etSearch
        hint = context.getString(R.string.pririlix_search_hint)
        isSingleLine = true
        textSize = 14f
        setBackgroundResource(R.drawable.bg_pririlix_search)
        val pad = 10.dpToPx()
        // Horizontal padding is 10 dp and vertical padding is half of that after integer division,
        // e.g. 30 px gives 15 px.
        setPadding(pad, pad / 2, pad, pad / 2)
    }

    private var inputChange: ((CharSequence?, Int, Int) -> Unit)? = null

    init {
        addView(editText, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The count of removed characters is not passed, so deleting one character reports
                // a count of 0.
                inputChange?.invoke(s, start, count)
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    /** 文字变化的监听: (文字, 变化的起点, 新增的字数) */
    fun setInputChange(listener: ((CharSequence?, Int, Int) -> Unit)?) {
        inputChange = listener
    }

    /** 当前输入的文字 */
    var inputTxt: String?
        get() = editText.text?.toString()
        set(value) = editText.setText(value)
}
