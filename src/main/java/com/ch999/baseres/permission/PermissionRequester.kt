package com.ch999.baseres.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * 按请求码请求权限: 4097 相机, 4099 定位, 4100 录音, 4101 存储; 结果 (是否全部授予) 回调给 callback
 */
class PermissionRequester(private val activity: Activity) {

    fun request(requestCode: Int, callback: (Boolean) -> Unit) {
        val permissions = permissionsOf(requestCode)
        if (permissions.isEmpty()) return callback(false)
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            return callback(true)
        }
        val registry = (activity as? ComponentActivity)?.activityResultRegistry ?: return callback(false)
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = registry.register("permission_$requestCode", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            callback(result.isNotEmpty() && result.values.all { it })
        }
        launcher.launch(permissions)
    }

    companion object {
        const val CAMERA = 4097
        const val LOCATION = 4099
        const val RECORD_AUDIO = 4100
        const val STORAGE = 4101

        fun permissionsOf(requestCode: Int): Array<String> = when (requestCode) {
            CAMERA -> arrayOf(Manifest.permission.CAMERA)
            LOCATION -> arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            RECORD_AUDIO -> arrayOf(Manifest.permission.RECORD_AUDIO)
            STORAGE -> arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            else -> arrayOf()
        }
    }
}
