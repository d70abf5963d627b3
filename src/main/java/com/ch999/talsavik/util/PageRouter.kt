/*
 * Opens a route path with optional extras through AppRouter; the method is not @JvmStatic, so Java
 * calls it through INSTANCE.
 */
package com.ch999.talsavik.util

import android.content.Context
import android.os.Bundle
import com.scorpio.mylib.Routers.AppRouter

/**
 * 按路由打开页面并带上参数
 */
object PageRouter {
    fun open(context: Context, path: String, extras: Bundle?) = AppRouter.Builder().url(path).extras(extras).from(context).go()
}
