/*
 * Checks that ImageLoaderFacade's setup and memory calls reach Glide. The memory category given to
 * the init is what Glide holds afterwards. Trimming memory or clearing all caches each empties
 * Glide's bitmap pool.
 */
package imageloader.libin.com.images.loader

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageLoaderFacadeTest {
    @Test
    fun initClearAndTrimReachTheLoader() {
        val app = RuntimeEnvironment.getApplication()
        // the app's start has initialised the loader
        assertNotNull(ImageLoaderFacade.actualLoader)
        ImageLoaderFacade.initWithInternalCache(app, 10, MemoryCategory.HIGH)
        val glide = Glide.get(app)
        // setMemoryCategory returns the previous category, so this reads back the HIGH set by the
        // init.
        assertEquals(MemoryCategory.HIGH, glide.setMemoryCategory(MemoryCategory.NORMAL))
        val pool = glide.bitmapPool as LruBitmapPool
        // A bitmap put into the pool makes its size nonzero, so the later zero shows the facade
        // call emptied it.
        pool.put(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888))
        assertTrue(pool.currentSize > 0)
        // TRIM_MEMORY_COMPLETE is the strongest trim level, at which the pool is expected to be
        // emptied completely.
        ImageLoaderFacade.trimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
        assertEquals(0, pool.currentSize)
        pool.put(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888))
        ImageLoaderFacade.clearAllCaches()
        assertEquals(0, pool.currentSize)
    }
}
