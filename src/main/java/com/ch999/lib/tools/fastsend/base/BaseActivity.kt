/*
 * Base screen for the fast-send tool. It starts a ServiceHelper in onCreate and stops it in
 * onDestroy, tying the helper to the activity's lifetime. Helper events arrive through
 * UiDispatchListener, which replays them on the main thread. Every Listener method here is an
 * empty default that subclasses override as needed. A status bar helper follows the night-mode
 * setting.
 */
package com.ch999.lib.tools.fastsend.base

import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ch999.lib.tools.fastsend.R
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.helper.ServiceHelper
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity : AppCompatActivity(), ServiceHelper.Listener {
    /**
     * Built on first access, which is serviceHelper.start() in onCreate. The activity is passed in
     * wrapped in UiDispatchListener rather than directly, so its callbacks run on the UI thread.
     */
    protected val serviceHelper: ServiceHelper by lazy { ServiceHelper(this, UiDispatchListener(this)) }

    fun isDarkMode(): Boolean {
        val resources = this.resources ?: return false
        return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    fun setStatusBar(viewId: Int = R.id.fakeStatusBar, color: Int = R.color.white) {
        ImmersionBar
            .with(this)
            .titleBar(viewId)
            .statusBarColor(color)
            .statusBarDarkFont(!isDarkMode())
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serviceHelper.start()
    }

    override fun onDestroy() {
        serviceHelper.stop()
        super.onDestroy()
    }

    override fun onDeviceFound(item: Device) {
    }

    override fun onFileListReceived(device: Device, fileInfoList: FileInfoList) {
    }

    override fun onDeviceConnected(item: Device) {
    }

    override fun onConnectionChanged(connected: Boolean) {
    }

    override fun onFileReceived(device: Device?, file: FileInfo) {
    }

    override fun onDeviceRemoved(item: Device) {
    }

    override fun onFileSent(device: Device?, file: FileInfoList) {
    }

    override fun onFileProgress(device: Device, fileInfoList: FileInfoList, progress: Int) {
    }

    override fun onDiscoveryFinished() {
    }

    override fun onFileTransferResult(device: Device, fileInfoList: FileInfoList, accepted: Boolean) {
    }
}
