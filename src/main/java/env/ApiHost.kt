package env

/**
 * 接口的根地址 (不以 "/" 结尾), 来自设置 "pririlix.api.host": 谁启动后端 (或它的替身) 谁设置它
 */
object ApiHost {
    const val SETTING = "pririlix.api.host"

    @JvmStatic
    fun getBaseUrl(): String = System.getProperty(SETTING).orEmpty().trimEnd('/')
}
