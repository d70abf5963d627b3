package com.ch999.lib.common.extension

import android.content.Context
import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.scorpio.mylib.Routers.Router
import kotlin.math.roundToInt

/** dp to px on the screen's density. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

fun Context.getCompatColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/** Opens a link (route, app url or web address); nothing for an empty one. */
fun openLink(context: Context, link: String?) {
    if (!link.isNullOrEmpty()) Router.Builder().setUrl(link).setContext(context).go()
}
