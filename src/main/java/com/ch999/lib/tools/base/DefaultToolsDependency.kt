/*
 * Supplies a built-in tools dependency from stock Android parts: an AppCompat alert dialog, a
 * system toast, an AppCompat image view and a fixed host string. The facade falls back to it
 * whenever the holder has no dependency installed, and it keeps no state of its own.
 */
package com.ch999.lib.tools.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.view.Gravity
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView

class DefaultToolsDependency : DependencyHolder.ToolsDependency {
    override fun getHost(): String {
        return "https://m.mall.example"
    }

    override fun showAlert(
        activity: Activity,
        title: CharSequence?,
        message: CharSequence?,
        cancelText: CharSequence?,
        cancelListener: DialogInterface.OnClickListener?,
        okText: CharSequence?,
        okListener: DialogInterface.OnClickListener?
    ) {
        // Null titles, messages or button texts are passed straight through to the builder, and
        // the dialog is shown at once.
        AlertDialog.Builder(activity).setTitle(title)
            .setMessage(message).setNegativeButton(cancelText, cancelListener)
            .setPositiveButton(okText, okListener).show()
    }

    override fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        callback: () -> Unit
    ): Boolean {
        // Requests nothing and never invokes the callback; the result is always false.
        return false
    }

    override fun showToast(context: Context, s: String) {
        val toast = Toast.makeText(context, s, Toast.LENGTH_SHORT)
        // Centre the toast only for apps targeting API 29 or lower
        if (context.applicationInfo.targetSdkVersion <= Build.VERSION_CODES.Q) {
            toast.setGravity(Gravity.CENTER, 0, 0)
        }
        toast.show()
    }

    override fun createImageView(context: Context): ImageView {
        return AppCompatImageView(context)
    }
}
