package com.ch999.talsavik.util

import android.content.Context
import android.os.Bundle
import com.scorpio.mylib.Routers.Router

/** Opens a link (route, app url or web address) through the app's router. */
object LinkUtils {
    /** extras go with the page; requestCode >= 1 opens it for a result. */
    @JvmStatic
    fun handleLink(context: Context, link: String?, extras: Bundle?, requestCode: Int) {
        if (link.isNullOrEmpty()) return
        // extras may be null and is handed to the builder as it is.
        val builder = Router.Builder().setUrl(link).setContext(context).bundle(extras)
        // Zero or a negative code opens the page without a result.
        if (requestCode > 0) builder.requestCode(requestCode)
        builder.go()
    }
}
