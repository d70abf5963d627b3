/*
 * Requests a set of runtime permissions from a ComponentActivity and ends in exactly one of two
 * callbacks. If every permission is already granted, the granted callback runs at once; otherwise
 * a launcher is registered under a per-request key, launched, and unregistered when its result
 * arrives.
 */
package com.ch999.lib.tools.base.helper.permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * 描述: 一组权限的请求; 都已授予时直接回调 onPermissionGranted, 否则向用户请求
 **/
open class PermissionRequester(
    protected val activity: ComponentActivity,
    protected val permissions: Array<String>,
    protected val requestCode: Int,
    private val onPermissionDenied: Runnable?,
    private val onPermissionGranted: Runnable,
) {
    /**
     * True as soon as any permission is missing; an empty array therefore counts as fully granted.
     */
    fun needsRequest(): Boolean = permissions.any {
        ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
    }

    open fun requestPermission() {
        if (!needsRequest()) {
            notifyGranted()
            return
        }
        // 不依赖生命周期注册, 任何时候都可请求; 结果回来后注销
        val key = "tools_permission_${System.identityHashCode(this)}_$requestCode"
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        // Registering through the registry directly, rather than through
        // registerForActivityResult, lets this run after the activity has started.
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            // An empty result map is treated as denial, and so is a single refused permission;
            // both callbacks are invoked on the result path.
            if (result.isNotEmpty() && result.values.all { it }) notifyGranted() else notifyDenied()
        }
        launcher.launch(permissions)
    }

    fun request() = requestPermission()

    fun notifyGranted() = onPermissionGranted.run()

    fun notifyDenied() {
        onPermissionDenied?.run()
    }
}
