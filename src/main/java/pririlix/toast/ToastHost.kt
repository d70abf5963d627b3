/*
 * ToastDisplay shows text; ToastHost implements it by passing its own activity, which may be null,
 * to showToast.
 */
package pririlix.toast

import android.app.Activity

/** 显示一条文字提示 */
interface ToastDisplay {
    fun showText(text: CharSequence?)
}

/** 在某个 Activity 上显示提示; [showText] 用 [activity] */
interface ToastHost : ToastDisplay {
    val activity: Activity?

    fun showToast(context: Activity?, text: CharSequence?)

    override fun showText(text: CharSequence?) = showToast(activity, text)
}
