package com.scorpio.mylib.Routers

/**
 * 页面路由, 同 [Router]
 */
class RouterManager {
    /**
     * This adds nothing to Router.Builder; it is the same builder under another name.
     */
    class Builder : Router.Builder()
}
