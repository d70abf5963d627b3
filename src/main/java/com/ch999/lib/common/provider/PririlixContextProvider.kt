/*
 * Keeps the Application passed to init and a weak reference to the last Activity created or
 * resumed, which registered lifecycle callbacks keep up to date. currentActivity returns that
 * Activity only while it is neither finishing nor destroyed. applicationContext falls back to
 * Utils.getApp() before init has run.
 */
package com.ch999.lib.common.provider

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.Utils
import java.lang.ref.WeakReference

/**
 * 全局上下文: Application 与当前 (最近恢复的) Activity
 */
object PririlixContextProvider {
    private var app: Application? = null
    private var current: WeakReference<Activity>? = null

    /** Application.onCreate 中调用, 此后跟踪当前 Activity */
    @JvmStatic
    fun init(application: Application) {
        // A repeat call with the same Application returns here, so the callbacks are registered
        // only once.
        if (app === application) return
        app = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = setCurrent(activity)
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = setCurrent(activity)
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) {
                // The reference is cleared only when the destroyed Activity is the one held, so
                // destroying a background Activity leaves the current one in place.
                if (current?.get() === activity) current = null
            }
        })
    }

    private fun setCurrent(activity: Activity) {
        current = WeakReference(activity)
    }

    /** 当前 Activity; 没有或已结束时为 null */
    @JvmStatic
    fun currentActivity(): Activity? = current?.get()?.takeUnless { it.isFinishing || it.isDestroyed }

    @JvmStatic
    fun applicationContext(): Context = app ?: Utils.getApp()
}
