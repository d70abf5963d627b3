/*
 * Process-wide holder that the host app fills through connect with a device id, a Realm
 * configuration and UI callbacks. Until connect runs, deviceId stays empty, so ServiceHelper falls
 * back to a random UUID, and every UI operation silently does nothing. The transfer screens route
 * toasts, prompts, permission requests and file opening through the stored callback.
 */
package com.ch999.lib.tools.fastsend.provider

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.ch999.lib.tools.fastsend.bean.FileInfo
import io.realm.RealmConfiguration

/**
 * 文件快传的入口: 应用启动时以设备 UUID、Realm 配置和界面回调连接; 快传的页面经它提示、请求权限、打开收到的文件
 */
object FileTransferProvider {
    /** 本机在快传中的标识 (应用的 UUID) */
    var deviceId: String = ""
        private set
    var realmConfiguration: RealmConfiguration? = null
        private set
    var uiCallback: UiCallback? = null
        private set

    /**
     * Reflects only whether a callback has been set.
     */
    val isConnected: Boolean get() = uiCallback != null

    /**
     * A second call overwrites all three values.
     */
    fun connect(id: String, realmConfiguration: RealmConfiguration, callback: UiCallback) {
        deviceId = id
        this.realmConfiguration = realmConfiguration
        uiCallback = callback
    }

    /** 先要定位权限 (发现附近设备), 再要存储权限 (保存文件), 都有后 onReady */
    fun requestPermissions(activity: Activity, onReady: () -> Unit) {
        // Without a callback, onReady is never called.
        val callback = uiCallback ?: return
        // Location is asked for first; a refusal shows a toast and stops there. Storage is asked
        // for only after location is granted, and its refusal ends silently, so onReady runs only
        // when both are granted.
        callback.requestLocationPermission(activity) { granted ->
            if (!granted) callback.showToast(activity, "需要定位权限才能发现附近的设备")
            else callback.requestStoragePermission(activity) { if (it) onReady() }
        }
    }

    /** 打开收到的文件: 图片或视频在图库中打开 */
    fun openFile(context: Context, file: FileInfo) {
        // Does nothing when no callback is set, as does openImageGallery.
        uiCallback?.openFile(context, file)
    }

    fun openImageGallery(context: Context, files: List<FileInfo>, index: Int) {
        uiCallback?.openImageGallery(context, files, index)
    }

    interface UiCallback {
        fun showToast(context: Context, msg: String)
        /** 返回弹出的确认框 (没有可弹的页面时为 null) */
        fun showConfirmDialog(context: Context, msg: String, okStr: String, noStr: String, action: (Boolean) -> Unit): Dialog?
        fun showOkDialog(context: Context, msg: String, okStr: String, okAction: () -> Unit)
        /**
         * Implementations must invoke callBack with the grant result, or the chain in
         * requestPermissions never advances.
         */
        fun requestLocationPermission(activity: Activity, callBack: (Boolean) -> Unit)
        fun requestStoragePermission(activity: Activity, callBack: (Boolean) -> Unit)
        fun openFile(context: Context, file: FileInfo)
        fun openImageGallery(context: Context, uris: List<FileInfo>, index: Int)
    }
}
