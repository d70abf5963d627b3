/*
 * Forwards the scheme and the last opened url to Router's companion, so callers can use either
 * name.
 */
package com.scorpio.mylib.Routers

/**
 * 页面路由, 同 [Router]
 */
class AppRouter {
    class Builder : Router.Builder()

    companion object {
        @JvmStatic
        fun getScheme() = Router.SCHEME

        @JvmStatic
        fun getCurrentUrl() = Router.currentUrl

        @JvmStatic
        fun setCurrentUrl(url: String) {
            Router.currentUrl = url
        }
    }
}
