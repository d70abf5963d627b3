/*
 * Routes each tools call to the dependency installed in the holder, or to a lazily built default
 * when none is set, checking the holder again on every call. It also reduces the alert to one OK
 * callback with preset button texts, and skips toasts given null input.
 */
package com.ch999.lib.tools.base

import android.app.Activity
import android.content.Context
import com.ch999.lib.common.extension.safeDismiss

object ToolsFacade {
    /**
     * Built only on the first fallback, then reused.
     */
    private val defaultDependency by lazy { DefaultToolsDependency() }
    private val dependency: DependencyHolder.ToolsDependency
        get() = DependencyHolder.dependency ?: defaultDependency

    fun createImageView(context: Context) = dependency.createImageView(context)

    fun getHost(): String = dependency.getHost()

    fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        callback: () -> Unit
    ): Boolean = dependency.requestPermissions(activity, permissions, callback)

    /**
     * Cancel gets no listener; the OK handler dismisses the dialog first, then runs okListener if
     * one was given.
     */
    fun showAlert(
        activity: Activity,
        title: CharSequence? = null, message: CharSequence? = null,
        cancelText: CharSequence? = "取消", okText: CharSequence? = "确定",
        okListener: (() -> Unit)? = null
    ) = dependency.showAlert(
        activity,
        title,
        message,
        cancelText,
        null,
        okText
    ) { di, i ->
        di.safeDismiss()
        okListener?.invoke()
    }

    /**
     * Shows a toast; does nothing when the context or the text is null.
     */
    fun showToast(
        context: Context?,
        s: String?
    ) {
        context ?: return
        s ?: return
        dependency.showToast(context, s)
    }
}
