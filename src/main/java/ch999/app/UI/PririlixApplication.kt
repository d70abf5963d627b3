package ch999.app.UI

import com.ch999.talsavik.TalsaVikApplication

/**
 * 应用入口: 启动时的初始化
 */
class PririlixApplication : TalsaVikApplication() {
    override fun onCreate() {
        super.onCreate()
    }
}
