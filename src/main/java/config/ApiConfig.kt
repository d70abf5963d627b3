package config

import env.ApiHost

/**
 * 接口的根地址 (不以 "/" 结尾), 同 ApiHost
 */
object ApiConfig {
    @JvmStatic
    fun getBaseUrl(): String = ApiHost.getBaseUrl()
}
