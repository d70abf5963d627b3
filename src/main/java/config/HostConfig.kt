package config

import env.ApiHost

/**
 * 接口的根地址, 以 "/" 结尾 (同 ApiHost); 移动站的根地址 (只用来比对 url, 不请求) 不以 "/" 结尾
 */
object HostConfig {
    @JvmStatic
    fun getApiHost(): String = ApiHost.getBaseUrl() + "/"

    @JvmStatic
    fun getMobileHost(): String = "https://m.shop.example"

    /** 需要登录、但登录后不再跳回的页面的前缀 */
    @JvmStatic
    fun getNoRedirectUrlPrefix(): String = getMobileHost() + "/noredirect"
}
