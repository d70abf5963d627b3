/*
 * Global switches held as static mutable fields; templateRouteEnabled starts on.
 */
package com.ch999.talsavik.util

/**
 * 应用的功能开关
 */
object AppFlags {
    /** 商品详情是否走统一的网页模板 */
    @JvmStatic
    var templateRouteEnabled = true

    @JvmStatic
    fun isTemplateRouteEnabled(): Boolean = templateRouteEnabled
}
