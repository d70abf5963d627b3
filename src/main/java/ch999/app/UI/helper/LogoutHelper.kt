package ch999.app.UI.helper

import android.content.Context
import android.content.Intent
import config.AppConfig

/**
 * 退出登录后的处理
 */
object LogoutHelper {
    /** 退出登录的广播, 打开着的页面可据此刷新 */
    const val ACTION_LOGOUT = "ch999.app.UI.action.LOGOUT"

    /** 清掉只属于登录用户的设置 (门店券时间请求头), 并广播已退出登录 */
    @JvmStatic
    fun handleLogout(context: Context) {
        AppConfig.putString("KEY_STORE_COUPON_TIME", "")
        context.sendBroadcast(Intent(ACTION_LOGOUT).setPackage(context.packageName))
    }
}
