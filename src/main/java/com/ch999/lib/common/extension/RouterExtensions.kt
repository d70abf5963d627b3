package com.ch999.lib.common.extension

import android.content.Context
import com.scorpio.mylib.Routers.AppRouter

/** 按路由 (或 url) 打开页面 */
object RouterExtensions {
    fun openRoute(context: Context, url: String?): Boolean =
        !url.isNullOrEmpty() && AppRouter.Builder().url(url).from(context).go()
}
