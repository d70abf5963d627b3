/*
 * Requests one runtime permission through the parent PermissionRequester. When
 * useRequestPermissions is false, it uses its own single-permission launcher; when it is true, it
 * uses the parent's path. The launcher is registered during construction, and AndroidX throws if
 * registerForActivityResult is called after the activity reaches STARTED, so instances must be
 * created before then.
 */
package com.ch999.lib.tools.base.helper.permission

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * 描述: 用户一个权限的请求
 **/
open class SinglePermissionRequester  constructor(
    activity: ComponentActivity,
    protected val permission: String,
    protected val useRequestPermissions: Boolean = false,
    onPermissionDenied: Runnable? = null,
    onPermissionGranted: Runnable,
) : PermissionRequester(activity, arrayOf(permission), 0, onPermissionDenied, onPermissionGranted) {
    // 仅在不使用批量请求时注册单权限请求
    private val requestPermissionLauncher: ActivityResultLauncher<String>? = if (useRequestPermissions) {
        // With no launcher, requestPermission always defers to the parent implementation.
        null
    } else {
        activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                notifyGranted()
            } else {
                notifyDenied()
            }
        }
    }

    override fun requestPermission() {
        // Control drops to the parent when needsRequest() is false or when batch mode is on.
        if (needsRequest() && !useRequestPermissions) {
            if (requestPermissionLauncher != null) {
                requestPermissionLauncher.launch(permission)
                return
            }
        }
        super.requestPermission()
    }
}
