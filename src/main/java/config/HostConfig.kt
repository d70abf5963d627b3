package config

import env.ApiHost

/**
 * 接口的根地址, 以 "/" 结尾 (同 ApiHost); 移动站的根地址与之同源, 不以 "/" 结尾
 */
object HostConfig {
    @JvmStatic
    fun getApiHost(): String = ApiHost.getBaseUrl() + "/"

    @JvmStatic
    fun getMobileHost(): String = ApiHost.getBaseUrl()

    /** 需要登录、但登录后不再跳回的页面的前缀 */
    @JvmStatic
    fun getNoRedirectUrlPrefix(): String = getMobileHost() + "/noredirect"
}
