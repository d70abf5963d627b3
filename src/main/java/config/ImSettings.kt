/*
 * A singleton flag: route mode is on only when "imRouteEnabled" holds exactly "true".
 */
package config

/** 在线客服的开关 (应用配置中) */
class ImSettings private constructor() {
    /** 欢迎配置按入口路由取 (v4) */
    fun isRouteEnabled() = AppConfig.getString("imRouteEnabled", "") == "true"

    companion object {
        val instance = ImSettings()
    }
}
