/*
 * Wires the app's UI services and file-transfer feature into shared library hooks at startup. init
 * first installs a BaseUiProvider into DependencyHolder on the calling thread. It then starts a
 * background thread that polls ConfigStore for the UUID and connects FileTransferProvider with a
 * FileTransferUiCallback. Both inner classes map library callbacks onto CommonDialogs,
 * PermissionRequester, Toast and ImageGalleryActivity.
 */
package ch999.app.UI.helper

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.widget.ImageView
import android.widget.Toast
import com.ch999.View.ImageGalleryActivity
import com.ch999.baseres.BaseAppliction
import com.ch999.baseres.permission.PermissionRequester
import com.ch999.commonUI.CommonDialogs
import com.ch999.commonUI.CommonUiUtils
import com.ch999.lib.tools.base.DependencyHolder
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.provider.FileTransferProvider
import com.ch999.lib.tools.fastsend.utils.FileTransferRealmModule
import com.luck.picture.lib.photoview.PhotoView
import config.ConfigStore
import hostconfig.HostUrlProvider
import io.realm.RealmConfiguration
import java.util.Locale

/**
 * 组件初始化入口：向 [com.ch999.lib.tools.base.DependencyHolder] 注入 UI 相关依赖，
 * 并在后台线程中启动文件传输组件
 */
class DependencyInitHelper(private val application: Application) {

    /**
     * 注入 UI 依赖后，异步初始化文件传输组件
     */
    fun init() {
        // The UI dependency is set before init returns. File-transfer setup runs on a new thread
        // because it may sleep while polling.
        initUiCallbacks()
        Thread({ initFileTransfer() }).start()
    }

    /**
     * 填充UI相关的依赖（PhotoView 创建、Toast、Dialog、
     * 权限请求），通过 [com.ch999.lib.tools.base.DependencyHolder] 注入
     */
    private fun initUiCallbacks() {
        // Each call replaces any provider set earlier with a fresh BaseUiProvider.
        DependencyHolder.dependency = BaseUiProvider()
    }

    private fun initFileTransfer() {
        var uuid = ConfigStore.getString("UUID", "")
        var count = 0
        // 等待 UUI 写入，最多重试若干次
        while (uuid.isEmpty() && count <= 5) {
            // With count going from 0 through 5, the loop sleeps at most six times, about 600 ms
            // in total. It exits early once the stored value is non-empty.
            Thread.sleep(100)
            uuid = ConfigStore.getString("UUID", "")
            count++
        }

        // Connect runs after the loop whether or not a UUID was read. The value is lowercased with
        // the default locale and passed with the app's shared Realm configuration.
        FileTransferProvider.connect(
            uuid.lowercase(Locale.getDefault()),
            BaseAppliction.getRealmConfigurationInstance(),
            FileTransferUiCallback()
        )
    }

    /**
     * 文件传输模块的 Realm 注册器
     */
    companion object RealmModuleRegistrar {

        @JvmStatic
        fun addFileTransferModule(builder: RealmConfiguration.Builder) {
            // JvmStatic lets Java code call this as a static method to add the file-transfer Realm
            // models to a configuration being built.
            builder.addModule(FileTransferRealmModule())
        }
    }

    /**
     * Routes file-transfer prompts, permission requests and file previews to the app's dialog,
     * permission and gallery components.
     */
    private class FileTransferUiCallback : FileTransferProvider.UiCallback {

        override fun showToast(context: Context, msg: String) {
            CommonDialogs.showMessage(context, msg)
        }

        override fun showConfirmDialog(
            context: Context,
            msg: String,
            okStr: String,
            noStr: String,
            action: (Boolean) -> Unit
        ): Dialog? {
            // The title is fixed. The first listener reports true to action and the second reports
            // false.
            return CommonDialogs.showTwoButtonDialog(
                context,
                "温馨提示",
                msg,
                okStr,
                noStr,
                false,
                { _, _ -> action(true) },
                { _, _ -> action(false) }
            )
        }

        override fun showOkDialog(context: Context, msg: String, okStr: String, okAction: () -> Unit) {
            // okAction runs only from the button's click listener.
            CommonDialogs.showSingleButtonDialog(context, msg, okStr, false) { _, _ ->
                okAction()
            }
        }

        override fun requestLocationPermission(activity: Activity, callBack: (Boolean) -> Unit) {
            // The granted flag is forwarded unchanged, so callBack hears about both outcomes.
            PermissionRequester(activity)
                .request(PermissionRequester.LOCATION) { granted ->
                    callBack(granted)
                }
        }

        override fun requestStoragePermission(activity: Activity, callBack: (Boolean) -> Unit) {
            PermissionRequester(activity)
                .request(PermissionRequester.STORAGE) { granted ->
                    if (!granted) {
                        // When the permission is denied, a message is shown and callBack is never
                        // invoked, so callers hear back only on a grant.
                        CommonUiUtils.showMessageById(activity, 16789509)
                        return@request
                    }
                    callBack(granted)
                }
        }

        override fun openFile(context: Context, file: FileInfo) {
            val images: ArrayList<String>?
            val videoUrl: String?
            // 类型 2 按视频打开，其余按图片打开
            if (file.fileType == FileInfo.TYPE_VIDEO) {
                images = null
                // A video goes in as videoUrl with a null image list, and the gallery opens at
                // index 0.
                videoUrl = file.savedUri.toString()
            } else {
                images = arrayListOf(file.savedUri.toString())
                videoUrl = null
            }
            ImageGalleryActivity.launch(
                context,
                images,
                ImageGalleryActivity.TYPE_SINGLE,
                0,
                videoUrl,
                false,
                false
            )
        }

        override fun openImageGallery(context: Context, uris: List<FileInfo>, index: Int) {
            // The gallery receives every file's saved URI as a string, in list order. index picks
            // the item shown first.
            ImageGalleryActivity.launch(
                context,
                uris.mapTo(ArrayList()) { it.savedUri.toString() },
                ImageGalleryActivity.TYPE_LIST,
                index,
                null,
                false,
                false
            )
        }
    }
    /**
     * Implements the library's host, alert, toast, image-view and permission hooks with the app's
     * own components.
     */
    private class BaseUiProvider : DependencyHolder.ToolsDependency{

        override fun getHost(): String = HostUrlProvider.getHostUrl()

        override fun showAlert(
            activity: Activity,
            title: CharSequence?,
            message: CharSequence?,
            cancelText: CharSequence?,
            cancelListener: DialogInterface.OnClickListener?,
            okText: CharSequence?,
            okListener: DialogInterface.OnClickListener?
        ) {
            // OK text and listener are passed before the cancel ones, the reverse of showAlert's
            // parameter order.
            CommonDialogs.showTwoButtonDialog(
                activity,
                title?.toString(),
                message?.toString(),
                okText?.toString(),
                cancelText?.toString(),
                false,
                okListener,
                cancelListener
            )
        }

        override fun showToast(context: Context, s: String) {
            // The short toast is centred on screen with no offset.
            Toast.makeText(context, s, Toast.LENGTH_SHORT).apply {
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
        }

        override fun createImageView(context: Context): ImageView {
            // PhotoView is returned as the ImageView, so library images get its view type.
            return PhotoView(context)
        }

        /**
         * Returns false without requesting when the array is empty or its first entry is none of
         * the five mapped permissions. For example, CAMERA first maps to
         * PermissionRequester.CAMERA and the method returns true.
         */
        override fun requestPermissions(activity: Activity, permissions: Array<String>, callback: () -> Unit): Boolean {
            // 只按第一个权限选择请求码
            val code = when (permissions.firstOrNull() ?: return false) {
                Manifest.permission.ACCESS_FINE_LOCATION -> PermissionRequester.LOCATION
                Manifest.permission.ACCESS_COARSE_LOCATION -> PermissionRequester.LOCATION
                Manifest.permission.CAMERA -> PermissionRequester.CAMERA
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> PermissionRequester.STORAGE
                Manifest.permission.RECORD_AUDIO -> PermissionRequester.RECORD_AUDIO
                else -> return false
            }
            // The grant result is dropped, and callback receives no argument.
            PermissionRequester(activity).request(code) { callback() }
            return true
        }

    }
}
