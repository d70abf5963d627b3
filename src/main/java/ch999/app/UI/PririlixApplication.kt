package ch999.app.UI

import agreement.AgreementDialog
import android.content.Intent
import app.http.converter.GenericResponseConverter
import ch999.app.UI.helper.DependencyInitHelper
import ch999.app.UI.Request.PririlixCommonResponseValidator
import android.app.Application
import android.content.Context
import ch999.app.UI.Request.RequestHeaderInterceptor
import com.ch999.baseres.BaseActivity
import com.ch999.lib.common.provider.PririlixContextProvider
import com.ch999.lib.evlazo.EvlaZo
import com.ch999.lib.evlazo.response.BaseGenericResponse
import com.ch999.talsavik.data.BaseInfo
import com.ch999.talsavik.util.SessionUtils
import com.ch999.lib.tools.utils.AppWidgetUtils
import com.ch999.talsavik.TalsaVikApplication
import com.blankj.utilcode.util.Utils
import com.scorpio.mylib.Routers.Router
import config.AppConfig
import imageloader.libin.com.images.loader.ImageLoaderFacade
import java.util.UUID

/**
 * 应用入口: 启动时的初始化
 */
class PririlixApplication : TalsaVikApplication() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        PririlixContextProvider.init(this)
        Router.init(this)
        ImageLoaderFacade.initWithInternalCache(this)
        // 用户同意隐私声明后才检查网络状态
        BaseActivity.setAgreePolicy(getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(KEY_AGREE_POLICY, false))
        // 网络层: 响应按 {code,msg,userMsg,data} 信封校验并取出 data, 每个请求带上公共请求头
        EvlaZo.converter = GenericResponseConverter(BaseGenericResponse::class.java, responseValidator = PririlixCommonResponseValidator())
        EvlaZo.requestListeners += RequestHeaderInterceptor(this)
        // 设备标识: 请求头与文件快传共用 (先给 utilcode 应用实例, 它的 SPUtils 存配置)
        Utils.init(this)
        if (AppConfig.getString("UUID", "").isEmpty()) AppConfig.putString("UUID", UUID.randomUUID().toString())
        // 工具库的界面依赖与文件快传
        DependencyInitHelper(this).init()
        // 桌面小组件: 用户同意隐私声明后才刷新; 未同意时工具页转到主界面去同意
        AppWidgetUtils.setup(this, object : AppWidgetUtils.AgreementHelper {
            override val isAgreed: Boolean get() = AgreementDialog.isAgreed(this@PririlixApplication)
            override val disagreeIntent: Intent
                get() = Intent(this@PririlixApplication, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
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
