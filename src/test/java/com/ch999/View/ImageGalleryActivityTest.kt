/*
 * Drives ImageGalleryActivity under Robolectric. Each test calls a launch helper, takes the intent
 * it started and builds the gallery from that intent. The tests check the viewer fragment for the
 * chosen image, the zoom from and back to its thumbnail, closing on back, saving to the media
 * store with a toast, and video playback.
 */
package com.ch999.View

import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.ch999.View.photoView.BigViweFragment
import com.ch999.View.photoView.PhotoView
import com.ch999.baseres.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageGalleryActivityTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Writes a real 8 by 8 PNG into the temporary folder, so that decoding and saving work on an
     * actual file, and returns its path.
     */
    private fun image(name: String): String {
        val file = File(folder.root, name)
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    private fun open(launch: () -> Unit): ImageGalleryActivity {
        launch()
        // launch only records an intent on the application, so the gallery is built from that
        // intent here.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val gallery = Robolectric.buildActivity(ImageGalleryActivity::class.java, intent).setup().get()
        // Draining the main looper lets posted work, such as fragment setup, finish before the
        // assertions.
        ShadowLooper.idleMainLooper()
        return gallery
    }

    /**
     * Returns null when no viewer fragment is attached, which is how closing is detected.
     */
    private fun viewer(gallery: ImageGalleryActivity) =
        gallery.supportFragmentManager.findFragmentById(R.id.gallery_viewer) as BigViweFragment?

    @Test
    fun opensTheImageAtItsIndexZoomingFromItsThumbnailAndBackOnTap() {
        val images = arrayListOf(image("a.png"), image("b.png"))
        val gallery = open { ImageGalleryActivity.launch(RuntimeEnvironment.getApplication(), images, 2, 1, null, false, false) }
        val shown = viewer(gallery)!!
        // The viewer's image argument must be the second path, images[1].
        assertEquals(images[1], shown.requireArguments().getString(BigViweFragment.IMAGE_URL_KEY))
        assertEquals(View.GONE, shown.requireView().findViewById<View>(R.id.ll_load)!!.visibility)
        val photo = shown.requireView().findViewById<PhotoView>(R.id.image_detail)!!
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // After one second of virtual time, the zoom-in has ended at full scale.
        assertEquals(1f, photo.scaleX)
        // a tap shrinks the photo back onto its thumbnail, then closes the viewer
        val thumb = gallery.findViewById<android.view.ViewGroup>(R.id.gallery_thumbs)!!.getChildAt(1)
        photo.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The photo's final scale equals the thumbnail width over the photo width, within 0.01,
        // and its x offset matches the thumbnail's screen x within one pixel.
        assertEquals(thumb.width / photo.width.toFloat(), photo.scaleX, 0.01f)
        val at = IntArray(2).also(thumb::getLocationOnScreen)
        assertEquals(at[0].toFloat(), photo.translationX, 1f)
        assertNull(viewer(gallery))
        // The viewer closes, but the activity itself keeps running.
        assertTrue(!gallery.isFinishing)
    }

    @Test
    fun aSingleImageClosesWithItsViewerOnBack() {
        val gallery = open { ImageGalleryActivity.startGallery(RuntimeEnvironment.getApplication(), listOf(image("a.png")), 1, 0, "") }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        gallery.onBackPressed()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // With one image, a single back press finishes the activity.
        assertTrue(gallery.isFinishing)
    }

    @Test
    fun savesTheShownPhotoToTheGallery() {
        val gallery = open { ImageGalleryActivity.startGallery(RuntimeEnvironment.getApplication(), listOf(image("a.png")), 1, 0, "") }
        viewer(gallery)!!.requireView().findViewById<View>(R.id.ll_load)!!.performClick()
        // Saving completes asynchronously, so the loop sleeps and drains the main looper for up to
        // ten seconds until a toast appears.
        val until = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast())
        // Exactly one insert into external images, with a PNG MIME type, is expected.
        val insert = shadowOf(gallery.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/png", insert.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
    }

    @Test
    fun playsAVideoUrl() {
        // With no image list and a video URL, the gallery shows its VideoView loaded with that
        // URI.
        val gallery = open { ImageGalleryActivity.launch(RuntimeEnvironment.getApplication(), null, 1, 0, "file:///clip.mp4", false, false) }
        val video = gallery.findViewById<android.widget.VideoView>(R.id.gallery_video)!!
        assertEquals(View.VISIBLE, video.visibility)
        assertEquals(Uri.parse("file:///clip.mp4"), shadowOf(video).videoURIString.let(Uri::parse))
    }
}
