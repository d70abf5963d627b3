/*
 * Starts a login activity from the top activity, or from the application when there is none,
 * passing the page class names, then calls back.
 */
package com.ch999.talsavik.util

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

/**
 * 打开登录页
 */
object LoginNavigator {
    /** 登录页收到的页面类名 (ArrayList<String>) */
    const val EXTRA_ACTIVITY_NAMES = "activityNames"

    /** 从最上层页面 (没有时从应用) 打开登录页 target, 带上 activityNames, 然后回调 onNavigated */
    @JvmStatic
    fun navigate(target: Class<out Activity>, activityNames: List<String>, onNavigated: () -> Unit) {
        val from = ActivityUtils.getTopActivity() ?: Utils.getApp()
        val intent = Intent(from, target).putStringArrayListExtra(EXTRA_ACTIVITY_NAMES, ArrayList(activityNames))
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; without
        // it Android throws.
        if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        from.startActivity(intent)
        // onNavigated runs as soon as startActivity returns, before the login page is shown.
        onNavigated()
    }
}
