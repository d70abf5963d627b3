package com.ch999.talsavik.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast

/**
 * 定位权限与定位服务: 缺哪个就打开系统设置的对应页 (startActivityForResult), 回到页面后由
 * handleActivityResult 接着走
 */
object LocationPermissionHelper {
    /**
     * handleActivityResult tells the two settings pages apart by these codes, so they must differ
     * from the activity's other request codes.
     */
    const val REQUEST_PERMISSION = 7301
    const val REQUEST_SERVICE = 7302

    enum class ResultState {
        /** 权限与服务都有 */
        OK,
        /** 服务未开, 已打开设置页等用户开启 */
        NOT_ENABLE_OK,
        /** 服务未开, 不去设置 */
        NOT_ENABLE_CANCEL,
        /** 未授权, 已打开设置页等用户授权 */
        NOT_GRANTED_OK,
        /** 未授权, 不去设置 */
        NOT_GRANTED_CANCEL
    }

    @JvmStatic
    fun isGranted(context: Context) =
        context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isServiceEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either GPS or network location counts as the service being on.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * result(ok, granted, state): ok when both the permission and the service are there; otherwise,
     * when goSettings, the settings page for what is missing opens for a result (state *_OK), else
     * state *_CANCEL. scene names the caller (for the record).
     */
    @JvmStatic
    fun checkLocationService(activity: Activity, scene: String, goSettings: Boolean, result: (Boolean, Boolean, ResultState) -> Unit) {
        val granted = isGranted(activity)
        // The permission is checked first. Without it the service is never looked at, so a service
        // that is off shows up only after the permission is granted.
        val state = when {
            !granted && goSettings -> ResultState.NOT_GRANTED_OK.also {
                // This opens the app's details page; no runtime permission dialog is shown here.
                activity.startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName)), REQUEST_PERMISSION)
            }
            !granted -> ResultState.NOT_GRANTED_CANCEL
            isServiceEnabled(activity) -> ResultState.OK
            goSettings -> ResultState.NOT_ENABLE_OK.also {
                activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_SERVICE)
            }
            else -> ResultState.NOT_ENABLE_CANCEL
        }
        // ok is true only for OK. granted is passed separately so callers can tell a missing
        // permission from a service that is off.
        result(state == ResultState.OK, granted, state)
    }

    /** Runs onReady once the permission and the service are there (going by the settings pages if not). */
    @JvmStatic
    fun requestLocation(activity: Activity, onReady: () -> Unit) {
        // When a settings page opens, onReady is not run now; it has to be called again from
        // handleActivityResult.
        checkLocationService(activity, "", true) { ok, _, _ -> if (ok) onReady() }
    }

    @JvmStatic
    fun showLocationError(context: Context, message: String?) {
        // With a null or empty message, only the fixed text is shown.
        Toast.makeText(context, "定位失败" + if (message.isNullOrEmpty()) "" else ": $message", Toast.LENGTH_SHORT).show()
    }

    /**
     * Back from a settings page: the permission page calls onGranted when it was given, the service
     * page calls onServiceEnabled when it was turned on; otherwise onRefused. Other request codes are
     * not ours.
     */
    @JvmStatic
    fun handleActivityResult(context: Context, requestCode: Int, onGranted: () -> Unit, onServiceEnabled: () -> Unit, onRefused: () -> Unit) {
        // Any other request code returns without calling a callback.
        when (requestCode) {
            REQUEST_PERMISSION -> if (isGranted(context)) onGranted() else onRefused()
            REQUEST_SERVICE -> if (isServiceEnabled(context)) onServiceEnabled() else onRefused()
        }
    }
}
