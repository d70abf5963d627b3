package com.ch999.talsavik.util

import config.AppConfig

/**
 * 是否在请求里带上设备的厂商与型号 (Device 头): 用户关掉设备信息 (AppConfig "DeviceInfo" = "0") 前都带
 */
class DeviceInfoConfig private constructor() {
    /**
     * Any value other than "1" turns it off, not only "0".
     */
    fun isEnabled(): Boolean = AppConfig.getString("DeviceInfo", "1") == "1"

    companion object {
        @JvmStatic
        val instance = DeviceInfoConfig()
    }
}
