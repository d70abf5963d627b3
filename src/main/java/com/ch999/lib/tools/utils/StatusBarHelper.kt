/*
 * Reports night mode by masking the configuration's uiMode with UI_MODE_NIGHT_MASK.
 */
package com.ch999.lib.tools.utils

import android.app.Activity
import android.content.res.Configuration

/**
 * 状态栏辅助: 深色背景 (夜间模式) 时状态栏用浅色字
 */
object StatusBarHelper {
    fun isDarkBackground(activity: Activity): Boolean =
        activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
