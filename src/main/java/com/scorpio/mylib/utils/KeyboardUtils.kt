/*
 * Shows or hides the soft keyboard for a view through InputMethodManager; both do nothing if that
 * service is not available.
 */
package com.scorpio.mylib.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** 软键盘的弹出与收起 */
object KeyboardUtils {
    @JvmStatic
    fun showSoftInput(context: Context, view: View) {
        // The view takes focus first, because the input method shows only for the focused view.
        view.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideSoftInput(context: Context, view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
