/*
 * Opens app pages by route. Router.init reads every activity in the manifest and registers each
 * route annotation it finds in the activityrouter table. Builder collects a path, extras, a
 * context and an optional request code, and goWithCallback resolves the path against that table
 * and starts the page. currentUrl is shared state: it is set on each open that passes the login
 * check and is read through AppRouter.
 */
package com.scorpio.mylib.Routers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import config.HostConfig
import android.os.Bundle
import com.github.mzule.activityrouter.router.Routers
import com.github.mzule.activityrouter.router.RouterCallback
import com.ch999.talsavik.util.UrlRouter
import pagemeta.ScreenPath
import router.PageRoute
import router.Route
import router.RoutePath

/**
 * 页面路由: 页面以注解声明路由, 启动时登记到路由表; [Builder] 按路由 (或带 scheme 的 url) 打开页面
 */
class Router {

    open class Builder {
        private var url: String? = null
        private var bundle: Bundle? = null
        private var context: Context? = null
        /**
         * -1 means no result is wanted; a code of 0 or more uses startActivityForResult, but only
         * when the context is an Activity.
         */
        private var requestCode = -1

        /**
         * Every path setter below is an alias of build, so the last one called wins.
         */
        fun build(path: String?) = apply { url = path }
        fun setPath(path: String?) = build(path)
        fun setTarget(path: String?) = build(path)
        fun setUrl(path: String?) = build(path)
        fun url(path: String?) = build(path)
        fun withUrl(path: String?) = build(path)

        fun bundle(extras: Bundle?) = apply { bundle = extras }
        fun extras(extras: Bundle?) = bundle(extras)
        fun withBundle(extras: Bundle?) = bundle(extras)

        fun context(from: Context?) = apply { context = from }
        fun activity(from: Activity?) = context(from)
        fun setContext(from: Context?) = context(from)
        fun from(from: Context?) = context(from)
        fun withContext(from: Context?) = context(from)

        /** 以 startActivityForResult 打开, 需要 [activity] */
        fun requestCode(code: Int) = apply { requestCode = code }

        fun launch() = go()
        fun navigate() = go()
        fun go() = goWithCallback(null)

        /** 打开路由对应的页面; 需登录而未登录时改开登录页 (见 [UrlRouter.redirectToLoginIfNeeded]); 路由未登记时回调 notFound 并返回 false */
        fun goWithCallback(callback: RouterCallback?): Boolean {
            // Without a context or a path, nothing opens, no callback runs and the result is
            // false.
            val from = context ?: return false
            val path = url ?: return false
            val full = if (path.contains("://")) path else SCHEME + path
            // The login check runs before currentUrl is set, so a redirected open leaves
            // currentUrl unchanged and still returns true.
            if (UrlRouter.redirectToLoginIfNeeded(from, full)) return true
            currentUrl = full
            val uri = Uri.parse(full)
            // A page of the app's own site that has a native screen (e.g. {mobileHost}/login) opens it
            val site = HostConfig.getMobileHost() + "/"
            val intent = Routers.resolve(from, full)
                ?: if (site.length > 1 && full.startsWith(site)) Routers.resolve(from, SCHEME + full.removePrefix(site)) else null
            if (intent == null) {
                callback?.notFound(from, uri)
                return false
            }
            bundle?.let { intent.putExtras(it) }
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A request code set with a non-Activity context is ignored, and the page opens with
            // startActivity.
            if (requestCode >= 0 && from is Activity) from.startActivityForResult(intent, requestCode) else from.startActivity(intent)
            callback?.afterOpen(from, uri)
            return true
        }
    }

    companion object {
        const val SCHEME = "pririlix://"

        /** 最近一次打开的 url */
        @JvmStatic
        var currentUrl = ""

        /** 把清单中各页面注解声明的路由登记到路由表 */
        @JvmStatic
        fun init(context: Context) {
            // Only activities declared in the manifest are found; the activities array can be
            // null, hence orEmpty.
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            for (activity in info.activities.orEmpty()) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(activity.name, false, context.classLoader) as Class<out Activity>
                // An activity carrying several of these annotations is mapped under each of their
                // values; only PageRoute and Route pass int and boolean parameter names.
                cls.getAnnotation(PageRoute::class.java)?.let { Routers.map(it.value, cls, it.intParams, it.booleanParams) }
                cls.getAnnotation(Route::class.java)?.let { Routers.map(it.value, cls, it.intParams, it.booleanParams) }
                cls.getAnnotation(RoutePath::class.java)?.let { Routers.map(it.value, cls, arrayOf(), arrayOf()) }
                cls.getAnnotation(ScreenPath::class.java)?.let { Routers.map(it.value, cls, arrayOf(), arrayOf()) }
            }
        }
    }
}
