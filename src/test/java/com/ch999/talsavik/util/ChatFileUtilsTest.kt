/*
 * Checks three utilities in one test. The first is ChatFileUtils' per-type folders under a chosen
 * root. The second is PririlixTracker's IM entry extras round-tripping through a Bundle. The third
 * is ProductType names for type codes. The path helpers resolve under the root set by
 * initRootPath, so that call must come first.
 */
package com.ch999.talsavik.util

import android.os.Bundle
import im.intent.OrderData
import im.intent.ProductData
import im.intent.ProductType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talsavik.tracking.PririlixTracker
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChatFileUtilsTest {
    @Test
    fun chatFilePathsImEntryExtrasAndProductTypeNames() {
        // the chat file root gets a folder per file type and a .nomedia; paths come under their type's folder
        val app = RuntimeEnvironment.getApplication()
        val root = File(app.cacheDir, "chat-root")
        ChatFileUtils.initRootPath(app, root.path)
        // Initialising creates one folder per FileType, named by its storagePath, plus a .nomedia
        // file.
        assertTrue(FileType.values().all { File(root, it.storagePath).isDirectory } && File(root, ".nomedia").exists())
        // A file that is not on disk gives an empty path.
        assertEquals("", ChatFileUtils.getExistingFilePath("a.amr", FileType.AUDIO))
        File(root, "audio").deleteRecursively()
        // The audio folder was just deleted, so this call must recreate it before returning a path
        // under it.
        val path = ChatFileUtils.getOrCreateFilePath(app, "a.amr", FileType.AUDIO)
        assertEquals(File(root, "audio/a.amr").path, path)
        File(path).writeText("voice")
        // Once the file exists, the lookup returns the same path that getOrCreateFilePath gave.
        assertEquals(path, ChatFileUtils.getExistingFilePath("a.amr", FileType.AUDIO))
        // getFilePath only builds the path under the type's folder; no file is needed.
        assertEquals(File(root, "image/b.jpg").path, ChatFileUtils.getFilePath("b.jpg", FileType.IMAGE))

        // the IM entry extras put through the tracker read back; cleared, it is the default entry again
        val bundle = Bundle()
        // The scene is put as the string "2" and read back as the Int 2.
        PririlixTracker.putSceneName(bundle, "2")
        PririlixTracker.putOrder(bundle, 88001, "1")
        PririlixTracker.putProductType(bundle, 3)
        PririlixTracker.putLastPagePath(bundle, "home")
        val data = PririlixTracker.getIntentData(bundle)
        assertEquals(listOf(2, OrderData(88001, "1"), ProductData(3), "home", false),
            listOf(data.scene, data.orderData, data.productData, data.lastPagePath, data.isDefaultScene))
        PririlixTracker.clearExtras(bundle)
        // After clearing, the bundle is empty. Both an empty bundle and a null bundle read as the
        // default entry.
        assertTrue(bundle.isEmpty && PririlixTracker.getIntentData(bundle).isDefaultScene && PririlixTracker.getIntentData(null).isDefaultScene)

        // Codes "0" to "5" map to their own names. Any other code, numeric like "9" or not like
        // "x", gives "商品".
        assertEquals(listOf("新机", "优品", "良品", "限时抢购", "拼团购", "砍价购", "商品", "商品"),
            listOf("0", "1", "2", "3", "4", "5", "9", "x").map { ProductType.productName(it) })
    }
}
