/*
 * Adapts ServiceHelper callbacks for a BaseActivity: each Listener method wraps the matching
 * activity call in runOnUiThread and passes its arguments through unchanged. runOnUiThread runs
 * the block at once when already on the main thread and otherwise posts it to the main queue.
 * Callbacks from worker threads therefore arrive in posting order, and handlers may touch views.
 */
package com.ch999.lib.tools.fastsend.base

import com.ch999.lib.tools.fastsend.helper.ServiceHelper

/**
 * 将 ServiceHelper 的回调转发到 Activity 的主线程
 */
internal class UiDispatchListener(
    private val activity: BaseActivity
) : ServiceHelper.Listener {
    override fun onDeviceFound(item: com.ch999.lib.tools.fastsend.bean.Device) {
        activity.runOnUiThread { activity.onDeviceFound(item) }
    }

    override fun onFileListReceived(
        device: com.ch999.lib.tools.fastsend.bean.Device,
        fileInfoList: com.ch999.lib.tools.fastsend.bean.FileInfoList
    ) {
        activity.runOnUiThread { activity.onFileListReceived(device, fileInfoList) }
    }

    override fun onDeviceConnected(item: com.ch999.lib.tools.fastsend.bean.Device) {
        activity.runOnUiThread { activity.onDeviceConnected(item) }
    }

    override fun onConnectionChanged(connected: Boolean) {
        activity.runOnUiThread { activity.onConnectionChanged(connected) }
    }

    /**
     * The device may be null here and in onFileSent, and it is forwarded as is.
     */
    override fun onFileReceived(device: com.ch999.lib.tools.fastsend.bean.Device?, file: com.ch999.lib.tools.fastsend.bean.FileInfo) {
        activity.runOnUiThread { activity.onFileReceived(device, file) }
    }

    override fun onDeviceRemoved(item: com.ch999.lib.tools.fastsend.bean.Device) {
        activity.runOnUiThread { activity.onDeviceRemoved(item) }
    }

    override fun onFileSent(device: com.ch999.lib.tools.fastsend.bean.Device?, file: com.ch999.lib.tools.fastsend.bean.FileInfoList) {
        activity.runOnUiThread { activity.onFileSent(device, file) }
    }

    override fun onFileProgress(device: com.ch999.lib.tools.fastsend.bean.Device, fileInfoList: com.ch999.lib.tools.fastsend.bean.FileInfoList, progress: Int) {
        // Every progress update posts its own runnable, so frequent updates each queue a separate
        // UI-thread call.
        activity.runOnUiThread { activity.onFileProgress(device, fileInfoList, progress) }
    }

    override fun onDiscoveryFinished() {
        activity.runOnUiThread { activity.onDiscoveryFinished() }
    }

    override fun onFileTransferResult(device: com.ch999.lib.tools.fastsend.bean.Device, fileInfoList: com.ch999.lib.tools.fastsend.bean.FileInfoList, accepted: Boolean) {
        activity.runOnUiThread { activity.onFileTransferResult(device, fileInfoList, accepted) }
    }
}
