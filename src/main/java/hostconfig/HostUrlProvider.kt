package hostconfig

import env.ApiHost

/**
 * 工具库使用的服务地址, 同 ApiHost
 */
object HostUrlProvider {
    /**
     * The setting is read on every call, so later changes take effect.
     */
    fun getHostUrl(): String = ApiHost.getBaseUrl()
}
