/*
 * Reads and writes string settings in the "app_config" preferences through SPUtils, returning def
 * when a key is absent.
 */
package config

import com.blankj.utilcode.util.SPUtils

/**
 * 应用的键值配置 (SharedPreferences "app_config"): 登录凭证 Authorization、UUID、City 等
 */
object AppConfig {
    @JvmStatic
    fun getString(key: String, def: String): String = SPUtils.getInstance("app_config").getString(key, def)

    @JvmStatic
    fun putString(key: String, value: String) = SPUtils.getInstance("app_config").put(key, value)
}
