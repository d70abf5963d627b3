package config

/**
 * 应用配置的读取入口, 与 [AppConfig] 同一份存储
 */
object ConfigStore {
    @JvmStatic
    fun getString(key: String, def: String): String = AppConfig.getString(key, def)
}
