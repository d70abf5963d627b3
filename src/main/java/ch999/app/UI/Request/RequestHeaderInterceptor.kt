/*
 * Adds shared headers to each outgoing request from the stored cookie, AppConfig keys, the app
 * version and the device build. Every value is read when the request is made, so a change to
 * AppConfig shows up in the next request without rebuilding the interceptor.
 */
package ch999.app.UI.Request

import android.app.Application
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.DeviceUtils
import com.ch999.talsavik.util.DeviceInfoConfig
import com.ch999.talsavik.util.SessionUtils
import com.ch999.lib.evlazo.request.RequestBuilder
import com.scorpio.mylib.Tools.Tools
import config.AppConfig
import java.util.Locale
import evlazo.cancel.RequestListener

/**
 * 请求头拦截器
 * 添加 Cookie、Token、Authorization、UUID、City、Platform 等公共头
 */
class RequestHeaderInterceptor(private val application: Application) : RequestListener {

    override fun onRequest(request: RequestBuilder<*>) {
        // Cookie
        val cookies = CookieUtils.getCurrentCookie(application)
        // Cookie is added only when a stored cookie exists, and formatCookie is also given the
        // request URL.
        if (!Tools.isEmpty(cookies)) {
            val formatCookie = CookieUtils.formatCookie(cookies, request.url)
            request.addHeader("Cookie", formatCookie)
        }

        // City
        val city = AppConfig.getString("City", "")
        // City, Authorization, token and UUID are always sent, with an empty value when the
        // AppConfig key is missing.
        request.addHeader("City", city)

        // Platform
        val version = SessionUtils.getVersionName(application)
        val platform = "Android/$version"
        request.addHeader("Platform", platform)

        // Authorization & Token
        val auth = AppConfig.getString("Authorization", "")
        // The same stored Authorization value goes out under two header names.
        request.addHeader("Authorization", auth)
        request.addHeader("token", auth)

        // UUID
        val uuid = AppConfig.getString("UUID", "").lowercase(Locale.getDefault())
        request.addHeader("UUID", uuid)

        // Device
        if (DeviceInfoConfig.instance.isEnabled()) {
            request.addHeader("Device", "${Build.MANUFACTURER} ${CookieUtils.deviceName()}")
        }

        // SVersion
        request.addHeader("SVersion", "Android/${DeviceUtils.getSDKVersionName()}")

        // Staff Coupon Time
        val staffHeader = AppConfig.getString("KEY_STORE_COUPON_TIME", "")
        if (!TextUtils.isEmpty(staffHeader)) {
            request.addHeader("staff", staffHeader)
        }
    }
}
