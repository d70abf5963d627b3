package com.ch999.talsavik.util

import android.content.Context
import com.scorpio.mylib.Routers.Router

/** Opens a page by its route. */
object RouterUtils {
    @JvmStatic
    fun openPage(context: Context, path: String?) {
        // A null path goes to the router unchecked, unlike LinkUtils.handleLink.
        Router.Builder().setPath(path).setContext(context).go()
    }
}
