/*
 * Opens a WeChat mini program when a URL contains the jsBridge openWxMiniProgram marker, taking
 * the target from the URL's query parameters. It returns false only for URLs without the marker.
 * With the marker it returns true whether or not WeChat is installed, and shows a toast when it is
 * missing.
 */
package wxlaunch

import android.content.Context
import android.net.Uri
import appconfig.AppConfig
import com.ch999.commonUI.UITools
import com.ch999.talsavik.util.SessionUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxMiniProgramLauncher {
    @JvmStatic
    fun openWxMiniProgram(context: Context, url: String): Boolean {
        if (!url.contains("jsBridge:0/openWxMiniProgram")) {
            return false
        }
        if (SessionUtils.isWxInstalled(context)) {
            val uri = Uri.parse(url)
            val api = WXAPIFactory.createWXAPI(context, AppConfig.WX_APP_ID)
            val req = WXLaunchMiniProgram.Req()
            req.userName = uri.getQueryParameter("userName") ?: "YOUR_MINI_PROGRAM_USERNAME"
            req.path = uri.getQueryParameter("path") ?: ""
            // A missing or non-numeric miniprogramType value falls back to 0.
            req.miniprogramType = uri.getQueryParameter("miniprogramType")?.toIntOrNull() ?: 0 //0正式版 1测试st版
            api.sendReq(req)
        } else {
            UITools.showToast(context, "请安装微信")
        }
        return true
    }
}
