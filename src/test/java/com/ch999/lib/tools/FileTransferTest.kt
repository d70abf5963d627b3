/*
 * Tests the fast-send file transfer: FileTransferProvider's start-up state, two ServiceHelper
 * peers on loopback, the FastSendActivity screen and the permission callbacks. Events records what
 * each helper reports in copy-on-write lists, because callbacks arrive off the test thread while
 * waitFor polls them. Each send raises a receive prompt on the receiving side, which answer clicks
 * unless that helper has an acceptFiles hook. The sender learns the choice through
 * onFileTransferResult. Helpers and screens are stopped in finally blocks, so a failed assertion
 * does not leave peers running into later tests.
 */
package com.ch999.lib.tools

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.ch999.View.ImageGalleryActivity
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.helper.ServiceHelper
import com.ch999.lib.tools.fastsend.provider.FileTransferProvider
import com.ch999.lib.tools.fastsend.view.FastSendActivity
import com.ch999.lib.tools.fastsend.utils.FileTransferRealmModule
import config.AppConfig
import com.ch999.lib.view.dialog.common.CommonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowDialog
import server.waitFor
import java.io.File
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/** File transfer: connected with the app's UUID at start; two peers on loopback find each other and move a file once the receiver accepts (a refusal writes nothing, and a stop answers an open prompt as a refusal); the screen sends picked files (provider files under their DISPLAY_NAME) and opens received ones; a received video or image opens in the gallery; permission paths. */
@RunWith(RobolectricTestRunner::class)
class FileTransferTest {
    /**
     * A listener that keeps only found devices, received files and accept results. Removing on
     * onDeviceRemoved lets a test wait for a peer to vanish.
     */
    private class Events : ServiceHelper.Listener {
        val found = CopyOnWriteArrayList<Device>()
        val received = CopyOnWriteArrayList<FileInfo>()
        val results = CopyOnWriteArrayList<Boolean>()
        override fun onDeviceFound(item: Device) { found += item }
        override fun onFileListReceived(device: Device, fileInfoList: FileInfoList) {}
        override fun onDeviceConnected(item: Device) {}
        override fun onConnectionChanged(connected: Boolean) {}
        override fun onFileReceived(device: Device?, file: FileInfo) { received += file }
        override fun onDeviceRemoved(item: Device) { found.remove(item) }
        override fun onFileSent(device: Device?, file: FileInfoList) {}
        override fun onFileProgress(device: Device, fileInfoList: FileInfoList, progress: Int) {}
        override fun onDiscoveryFinished() {}
        override fun onFileTransferResult(device: Device, fileInfoList: FileInfoList, accepted: Boolean) { results += accepted }
    }

    @Test
    fun connectFindSendAndOpen() {
        val app = RuntimeEnvironment.getApplication()
        waitFor { FileTransferProvider.isConnected }
        // The provider's device id is the stored UUID, lowercased with the default locale.
        assertEquals(AppConfig.getString("UUID", "").lowercase(Locale.getDefault()), FileTransferProvider.deviceId)
        assertTrue(FileTransferProvider.realmConfiguration!!.modules.single() is FileTransferRealmModule)

        val a = Events()
        val b = Events()
        val sender = ServiceHelper(app, a, "device-a").apply { discoveryAddress = "127.0.0.1" }
        val receiver = ServiceHelper(app, b, "device-b").apply { discoveryAddress = "127.0.0.1" }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        try {
            receiver.start()
            sender.start()
            // Waits until each side has found the other, since the sender needs the receiver's
            // Device to send to.
            waitFor { a.found.any { it.id == "device-b" } && b.found.any { it.id == "device-a" } }
            // 20000 bytes of a repeating 0 to 255 pattern (toByte wraps), so the saved copy can be
            // compared byte for byte.
            val file = File(app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(20000) { it.toByte() }) }
            sender.sendFiles(a.found.first { it.id == "device-b" }, listOf(file))
            // Accepting on the receiver's prompt lets the transfer run, and the sender's result
            // list gains true.
            answer(true)
            waitFor { b.received.isNotEmpty() }
            assertEquals(listOf(true), a.results)
            // 拒绝: the sender hears the refusal and nothing is written
            sender.sendFiles(a.found.first { it.id == "device-b" }, listOf(File(app.cacheDir, "note.txt").apply { writeText("x") }))
            answer(false)
            waitFor { a.results.size == 2 }
            assertEquals(listOf(true, false), a.results)
            // The refused file must not appear in the receiver's receiveDir.
            assertFalse(File(receiver.receiveDir, "note.txt").exists())
            // single() also confirms that the refused send added nothing to received.
            val got = b.received.single()
            assertEquals(FileInfo.TYPE_IMAGE, got.fileType)
            assertTrue(File(got.savedUri!!.path!!).readBytes().contentEquals(file.readBytes()))

            // Opening a received image starts ImageGalleryActivity with the saved uri as the only
            // entry of "images".
            FileTransferProvider.openFile(activity, got)
            val image = shadowOf(activity).nextStartedActivity
            assertEquals(ImageGalleryActivity::class.java.name, image.component!!.className)
            assertEquals(listOf(got.savedUri.toString()), image.getStringArrayListExtra("images"))
            // A FileInfo named .mp4 is opened with its uri passed in the "videoUrl" extra.
            FileTransferProvider.openFile(activity, FileInfo("clip.mp4", 1, savedUri = Uri.parse("file:///clip.mp4")))
            assertEquals("file:///clip.mp4", shadowOf(activity).nextStartedActivity.getStringExtra("videoUrl"))
            // stopped with the prompt up: the sender hears 拒绝 and the prompt goes
            sender.sendFiles(a.found.first { it.id == "device-b" }, listOf(File(app.cacheDir, "note.txt")))
            // Waits for the prompt to be showing, so the stop below hits an open prompt.
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            receiver.stop()
            waitFor { a.results.size == 3 }
            assertEquals(listOf(true, false, false), a.results)
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            // After the stop, the receiver drops out of the sender's found list.
            waitFor { a.found.none { it.id == "device-b" } }
        } finally {
            // Runs even after a failed assertion, so no helper is left running.
            sender.stop()
            receiver.stop()
        }
    }

    @Test
    fun screenSendsPickedFilesAndOpensReceivedOnes() {
        val app = app()
        waitFor { FileTransferProvider.isConnected }
        val peer = Events()
        // acceptFiles returning true answers incoming sends without a prompt, so the only prompt
        // in this test is the screen's.
        val helper = ServiceHelper(app, peer, "device-p").apply { acceptFiles = { _, _ -> true } }
        val controller = Robolectric.buildActivity(FastSendActivity::class.java).setup()
        val screen = controller.get()
        try {
            helper.start()
            val devices = screen.findViewById<ListView>(R.id.lvDevices)!!
            var at = -1
            // Polls the device list and keeps the row index of device-p once it appears.
            waitFor { at = (0 until devices.count).indexOfFirst { (devices.getItemAtPosition(it) as Device).id == "device-p" }; at >= 0 }
            devices.performItemClick(null, at, 0)
            val files = listOf("a.txt", "b.txt").map { File(app.cacheDir, it).apply { writeText(it) } }
            // Clicking the device opened a picker, whose intent is taken from the next activity
            // started for a result.
            val pick = shadowOf(screen).nextStartedActivityForResult.intent
            // two picked through a document provider: sent under its DISPLAY_NAME
            val docs = listOf("进货单-三月.xlsx", "门店合影.jpg").mapIndexed { i, name -> Uri.parse("content://docs/$i").also {
                // Each content uri gets a cursor whose every string column returns the name, plus
                // a stream of the name's bytes. As a result, each received file's content equals
                // its name.
                shadowOf(app.contentResolver).setCursor(it, object : BaseCursor() { override fun moveToFirst() = true; override fun getString(column: Int) = name; override fun close() {} })
                shadowOf(app.contentResolver).registerInputStream(it, name.byteInputStream())
            } }
            // Four items in order: two file uris, then two content uris. Index 1 is therefore
            // b.txt.
            val picked = ClipData.newRawUri("", Uri.fromFile(files[0])).apply { (listOf(Uri.fromFile(files[1])) + docs).forEach { addItem(ClipData.Item(it)) } }
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().apply { clipData = picked })
            waitFor { peer.received.size == 4 }
            assertEquals("b.txt", File(peer.received[1].savedUri!!.path!!).readText())
            peer.received.drop(2).forEach { assertEquals(it.name, File(it.savedUri!!.path!!).readText()) }
            // The content uris have no extension, so these types follow the display names.
            assertEquals(listOf(FileInfo.TYPE_OTHER, FileInfo.TYPE_IMAGE), peer.received.drop(2).map { it.fileType })

            // The peer must discover the screen's own device, whose id is the provider's deviceId.
            waitFor { peer.found.any { it.id == FileTransferProvider.deviceId } }
            helper.sendFiles(peer.found.first { it.id == FileTransferProvider.deviceId }, files)
            answer(true)
            val received = screen.findViewById<ListView>(R.id.lvFiles)!!
            // The screen lists the two files it has just received.
            waitFor { received.count == 2 }
            received.performItemClick(null, 1, 1)
            assertEquals(ImageGalleryActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        } finally {
            helper.stop()
            // Destroys the screen even after a failure.
            controller.destroy()
        }
    }

    @Test
    fun permissionPaths() {
        val activity: Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        waitFor { FileTransferProvider.isConnected }
        // uiCallback is present once the provider has connected.
        val callback = FileTransferProvider.uiCallback!!
        val location = mutableListOf<Boolean>()
        callback.requestLocationPermission(activity) { location += it }
        val request = shadowOf(activity).lastRequestedPermission
        // Answers -1 for every requested permission, which denies them all.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        assertEquals("a denial is passed on", listOf(false), location)

        val storage = mutableListOf<Boolean>()
        callback.requestStoragePermission(activity) { storage += it }
        val second = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(second.requestCode, second.requestedPermissions, intArrayOf(-1))
        assertEquals("a storage denial is not passed on, as written", emptyList<Boolean>(), storage)
        // Once the permission is granted, the callback answers true straight away, without a new
        // request round trip.
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        callback.requestStoragePermission(activity) { storage += it }
        assertEquals(listOf(true), storage)
    }

    private fun app() = RuntimeEnvironment.getApplication()

    /** Answers the "温馨提示" receive prompt. */
    private fun answer(accept: Boolean) {
        var dialog: CommonDialog? = null
        // Polls until the latest dialog is a showing CommonDialog, because the prompt is raised
        // only after the offer arrives from the other peer.
        waitFor { dialog = (ShadowDialog.getLatestDialog() as? CommonDialog)?.takeIf { it.isShowing }; dialog != null }
        // The OK label confirms this is the receive prompt. OK then accepts and Cancel refuses.
        assertEquals("接收", dialog!!.btnOk!!.text.toString())
        (if (accept) dialog!!.btnOk else dialog!!.btnCancel)!!.performClick()
    }
}
