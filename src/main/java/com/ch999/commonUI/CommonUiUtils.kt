/*
 * Shows a string resource as a short toast. If getString throws, runCatching turns the failure
 * into null and no toast appears.
 */
package com.ch999.commonUI

import android.app.Activity
import android.widget.Toast

/**
 * 界面小工具
 */
object CommonUiUtils {
    /** 按字符串资源 id 提示; id 不存在时不提示 */
    @JvmStatic
    fun showMessageById(activity: Activity, resId: Int) {
        val text = runCatching { activity.getString(resId) }.getOrNull() ?: return
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}
