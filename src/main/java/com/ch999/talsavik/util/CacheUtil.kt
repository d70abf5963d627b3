/*
 * Keeps the IM welcome config as a JSON string under welcomeConfig in the "im" preferences;
 * reading returns an empty string when nothing is saved.
 */
package com.ch999.talsavik.util

import com.blankj.utilcode.util.SPUtils

/** 缓存的配置 */
object CacheUtil {
    @JvmStatic
    fun saveImWelcomeConfig(json: String) = SPUtils.getInstance("im").put("welcomeConfig", json)

    @JvmStatic
    fun getImWelcomeConfig(): String = SPUtils.getInstance("im").getString("welcomeConfig")
}
