/*
 * Shows a result text through MessageHelper; a null result is passed on unchanged.
 */
package com.ch999.talsavik.util

import android.content.Context
import com.ch999.commonUI.MessageHelper

/**
 * 操作结果的提示
 */
object PririlixUtil {
    @JvmStatic
    fun showResult(context: Context, result: String?) = MessageHelper.showMessage(context, result)
}
