package ch999.app.UI.Request

import android.app.Application
import android.content.Context
import android.os.Build
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * 请求头用到的 Cookie 与设备名
 */
object CookieUtils {
    /** The cookies the app keeps, one Set-Cookie line each (SharedPreferences "cookie"). */
    fun getCurrentCookie(application: Application): String? =
        application.getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("cookie", null)

    /** The kept cookies that belong to url's host, as a Cookie header value. */
    fun formatCookie(cookies: String?, url: String): String {
        val httpUrl = url.toHttpUrlOrNull() ?: return ""
        return cookies.orEmpty().lines().mapNotNull { Cookie.parse(httpUrl, it) }.joinToString("; ") { "${it.name}=${it.value}" }
    }

    fun deviceName(): String = Build.MODEL
}
