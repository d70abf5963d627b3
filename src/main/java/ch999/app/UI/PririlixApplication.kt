package ch999.app.UI

import app.http.converter.GenericResponseConverter
import ch999.app.UI.Request.PririlixCommonResponseValidator
import android.app.Application
import android.content.Context
import ch999.app.UI.Request.RequestHeaderInterceptor
import com.ch999.baseres.BaseActivity
import com.ch999.lib.evlazo.EvlaZo
import com.ch999.lib.evlazo.response.BaseGenericResponse
import com.ch999.talsavik.data.BaseInfo
import com.ch999.talsavik.util.SessionUtils
import com.ch999.talsavik.TalsaVikApplication
import com.scorpio.mylib.Routers.Router
import imageloader.libin.com.images.loader.ImageLoaderFacade

/**
 * 应用入口: 启动时的初始化
 */
class PririlixApplication : TalsaVikApplication() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        Router.init(this)
        ImageLoaderFacade.initWithInternalCache(this)
        // 用户同意隐私声明后才检查网络状态
        BaseActivity.setAgreePolicy(getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(KEY_AGREE_POLICY, false))
        // 网络层: 响应按 {code,msg,userMsg,data} 信封校验并取出 data, 每个请求带上公共请求头
        EvlaZo.converter = GenericResponseConverter(BaseGenericResponse::class.java, responseValidator = PririlixCommonResponseValidator())
        EvlaZo.requestListeners += RequestHeaderInterceptor(this)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        ImageLoaderFacade.trimMemory(level)
    }

    companion object {
        @JvmStatic
        lateinit var instance: PririlixApplication

        /** 清除保存的登录状态: 会话凭证、Cookie 与用户信息 */
        @JvmStatic
        fun clearLoginState(app: Application) = SessionUtils.clearSession(app)

        /** 登录状态变了: 通知等待登录结果的一方 (BaseInfo.checkLogin) */
        @JvmStatic
        fun refreshLoginState(context: Context, isLogin: Boolean) = BaseInfo.getInstance(context).onLoginChanged(isLogin)

        const val PREFS = "pririlix"

        /** 用户是否已同意隐私声明 */
        const val KEY_AGREE_POLICY = "agreePolicy"
    }
}
