@file:JvmName("ViewExtensions")

package com.ch999.lib.common.extension

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.scorpio.mylib.Routers.Router

/** dp 转 px (按屏幕密度, 四舍五入) */
fun Int.dpToPx(): Int = toFloat().dpToPx()

/**
 * Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5 =
 * 28px. For negatives, toInt truncates toward zero, so -1dp at density 2 is -1.5, which becomes
 * -1.
 */
fun Float.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** 同 [Int.dpToPx], 以普通函数的形式 */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

/** dp 转 px, 供 Java 与 `Dimensions.dpToPx(10)` 的写法 */
object Dimensions {
    @JvmStatic
    fun dpToPx(dp: Int): Int = dp.dpToPx()

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp.dpToPx()
}

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/** 同 [getColorCompat] */
fun Context.getCompatColor(@ColorRes id: Int): Int = getColorCompat(id)

/** 对话框所在的 Activity (已结束或正在结束时为 null) */
private fun Dialog.aliveHost(): Activity? {
    var ctx: Context? = context
    // A dialog's context may be a wrapper, such as a theme wrapper, around the Activity. The walk
    // stops at the first Activity found.
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return ctx.takeUnless { it.isFinishing || it.isDestroyed }
        ctx = ctx.baseContext
    }
    return null
}

/** 关闭对话框; 宿主页面已销毁或窗口已脱离时不抛异常 */
fun DialogInterface.safeDismiss() {
    // Only a Dialog is checked for showing and host state. Any other DialogInterface is dismissed
    // directly.
    if (this is Dialog && (!isShowing || aliveHost() == null)) return
    try {
        dismiss()
    } catch (e: Exception) {
        // 窗口已脱离时 dismiss 会抛异常, 这里忽略
    }
}

/** 同 [safeDismiss], 接受 null */
fun Dialog?.dismissSafely() {
    this?.safeDismiss()
}

/** 显示对话框; 宿主页面已结束时不显示 */
fun Dialog.display() {
    // A dialog already showing is skipped, so calling this twice shows it once.
    if (isShowing || aliveHost() == null) return
    try {
        show()
    } catch (e: Exception) {
        // 页面已脱离窗口时 show 会抛 BadTokenException, 这里忽略
    }
}

/** 对象的文本, null 为空串 */
val Any?.textOrEmpty: String
    get() = this?.toString() ?: ""

/** 经页面路由打开链接 (路由或 url); 空链接不处理 */
fun openLink(context: Context?, link: String?): Boolean {
    // A null context or a blank link returns false without touching the router.
    if (context == null || link.isNullOrBlank()) return false
    return Router.Builder().context(context).build(link).go()
}

object RouterExtensions {
    /** 同 [openLink] */
    @JvmStatic
    fun openRoute(context: Context?, url: String?): Boolean = openLink(context, url)
}

object StringExt {
    /** 字符串转 Int, 不是整数时为 null */
    @JvmStatic
    fun toIntOrNull(text: String?): Int? = text?.trim()?.toIntOrNull()
}
