/*
 * Shows a short toast directly; a null message becomes empty text, and the toast is not skipped.
 */
package com.ch999.commonUI

import android.content.Context
import android.widget.Toast

/**
 * 给用户的简短提示
 */
object MessageHelper {
    @JvmStatic
    fun showMessage(context: Context, message: String?) {
        Toast.makeText(context, message.orEmpty(), Toast.LENGTH_SHORT).show()
    }
}
