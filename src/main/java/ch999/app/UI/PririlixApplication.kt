package ch999.app.UI

import com.ch999.baseres.BaseActivity
import com.ch999.talsavik.TalsaVikApplication
import com.scorpio.mylib.Routers.Router
import imageloader.libin.com.images.loader.ImageLoaderFacade

/**
 * 应用入口: 启动时的初始化
 */
class PririlixApplication : TalsaVikApplication() {
    override fun onCreate() {
        super.onCreate()
        Router.init(this)
        ImageLoaderFacade.initWithInternalCache(this)
        // 用户同意隐私声明后才检查网络状态
        BaseActivity.setAgreePolicy(getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(KEY_AGREE_POLICY, false))
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        ImageLoaderFacade.trimMemory(level)
    }

    companion object {
        const val PREFS = "pririlix"

        /** 用户是否已同意隐私声明 */
        const val KEY_AGREE_POLICY = "agreePolicy"
    }
}
