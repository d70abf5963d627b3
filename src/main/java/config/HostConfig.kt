package config

import env.ApiHost

/**
 * 接口的根地址, 以 "/" 结尾 (同 ApiHost)
 */
object HostConfig {
    @JvmStatic
    fun getApiHost(): String = ApiHost.getBaseUrl() + "/"
}
