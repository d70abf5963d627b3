package com.ch999.commonUI

import android.content.Context
import android.widget.Toast

/** Short toasts: plain messages and tips (nothing shown for an empty text). */
object CommonToast {
    @JvmStatic
    fun showToast(context: Context, text: String?) {
        if (!text.isNullOrEmpty()) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showTips(context: Context, text: String?) {
        if (!text.isNullOrEmpty()) Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}
