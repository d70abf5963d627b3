package appconfig

/**
 * 第三方平台的应用标识
 */
object AppConfig {
    /** 在微信开放平台登记的应用 id */
    const val WX_APP_ID = "wx_pririlix_app"
}
