package com.ch999.commonUI

import android.content.Context

/** Short toasts: plain messages and tips (nothing shown for an empty text), as [UITools] shows them. */
object CommonToast {
    @JvmStatic
    fun showToast(context: Context, text: String?) = UITools.showToast(context, text)

    /**
     * Tips stay on screen longer: LENGTH_LONG instead of the short toast.
     */
    @JvmStatic
    fun showTips(context: Context, text: String?) = UITools.showLongToast(context, text)
}
