/*
 * Transfer screen. Devices that ServiceHelper reports through the overridden callbacks fill one
 * list; tapping a device stores it as the target, calls connect, and opens the system picker. The
 * picked URIs are turned into files and passed to sendFiles. Received files fill a second list,
 * and tapping one opens it through FileTransferProvider. Status text reflects accept, refusal and
 * completion.
 */
package com.ch999.lib.tools.fastsend.view

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.UriUtils
import com.ch999.lib.tools.fastsend.R
import com.ch999.lib.tools.fastsend.base.BaseActivity
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.provider.FileTransferProvider
import router.RoutePath
import java.io.File

/**
 * 文件快传: 列出附近的设备, 点选一台后选文件发给它; 收到的文件列在下方, 点击打开
 */
@RoutePath("app/native/tools/fastSend")
class FastSendActivity : BaseActivity() {

    private lateinit var tvStatus: TextView
    /**
     * Created on first use; the label function supplies each row's text in place of toString.
     */
    private val devices by lazy { listAdapter<Device> { it.name } }
    private val received by lazy { listAdapter<FileInfo> { "已接收: ${it.name}" } }
    /**
     * Set on a tap and read when the picker returns, so the files go to the device tapped last.
     */
    private var target: Device? = null

    /**
     * Registered as a field initializer, i.e. before the activity starts, which
     * registerForActivityResult requires.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        val device = target
        // An empty selection is ignored. Each URI is copied under its display name, or else
        // converted with UriUtils, and URIs that neither yields are dropped.
        if (device != null && uris.isNotEmpty()) serviceHelper.sendFiles(device, uris.mapNotNull { named(it) ?: UriUtils.uri2File(it) })
    }

    /** 选中的文件以提供方给的名字 (DISPLAY_NAME) 复制到缓存; file:// 没有提供方, 为 null */
    private fun named(uri: Uri) = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
        ?.use { if (it.moveToFirst()) File(cacheDir, it.getString(0)) else null }
        ?.apply { contentResolver.openInputStream(uri)!!.use { input -> outputStream().use { input.copyTo(it) } } }

    /**
     * The cast holds because simple_list_item_1's root view is a TextView.
     */
    private fun <T> listAdapter(label: (T) -> String) = object : ArrayAdapter<T>(this, android.R.layout.simple_list_item_1) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
            (super.getView(position, convertView, parent) as TextView).apply { text = label(getItem(position)!!) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fast_send)
        setStatusBar()
        findViewById<TextView>(R.id.tvTitle)!!.text = title
        findViewById<View>(R.id.ivBack)!!.setOnClickListener { onBackPressed() }
        tvStatus = findViewById<TextView>(R.id.tvStatus)!!
        findViewById<ListView>(R.id.lvDevices)!!.apply {
            adapter = devices
            setOnItemClickListener { _, _, position, _ ->
                target = devices.getItem(position)!!.also { serviceHelper.connect(it) }
                picker.launch("*/*")
            }
        }
        findViewById<ListView>(R.id.lvFiles)!!.apply {
            adapter = received
            // Nothing opens if FileTransferProvider has no UI callback.
            setOnItemClickListener { _, _, position, _ -> FileTransferProvider.openFile(this@FastSendActivity, received.getItem(position)!!) }
        }
    }

    /**
     * ArrayAdapter refreshes the list on add by default.
     */
    override fun onDeviceFound(item: Device) = devices.add(item)

    /**
     * Removal matches by equality of all four Device fields.
     */
    override fun onDeviceRemoved(item: Device) = devices.remove(item)

    /**
     * The FileInfo already carries its savedUri, which is what openFile receives later.
     */
    override fun onFileReceived(device: Device?, file: FileInfo) = received.add(file)

    override fun onFileTransferResult(device: Device, fileInfoList: FileInfoList, accepted: Boolean) {
        tvStatus.text = if (accepted) "正在发送给 ${device.name}" else "${device.name} 拒绝了接收"
    }

    override fun onFileSent(device: Device?, file: FileInfoList) {
        tvStatus.text = "已发送 ${file.files.size} 个文件给 ${device?.name}"
    }
}
