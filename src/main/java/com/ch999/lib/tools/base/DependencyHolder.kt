/*
 * Holds the single app-wide slot where a host app can install its own tools dependency, and
 * defines the contract that implementation must meet.
 */
package com.ch999.lib.tools.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.ImageView

object DependencyHolder {
    /**
     * Null until assigned; the facade reads it on every call, so replacing it affects the next
     * call.
     */
    var dependency: ToolsDependency? = null

    interface ToolsDependency {
        fun getHost(): String
        fun showAlert(
            activity: Activity, title: CharSequence?, message: CharSequence?,
            cancelText: CharSequence?, cancelListener: DialogInterface.OnClickListener?,
            okText: CharSequence?, okListener: DialogInterface.OnClickListener?
        )

        fun requestPermissions(
            activity: Activity,
            permissions: Array<String>,
            callback: () -> Unit
        ): Boolean

        fun showToast(context: Context, s: String)
        fun createImageView(context: Context): ImageView
    }
}
