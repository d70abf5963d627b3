/*
 * Static front that forwards each call to whatever delegate ImageLoaderProvider returns at that
 * moment. Initialization goes to the provider itself, and every other call does nothing while no
 * delegate is present. JvmStatic and JvmOverloads let Java callers use these as static methods,
 * with overloads that fill in the default arguments.
 */
package imageloader.libin.com.images.loader

import android.content.Context
import android.view.View
import com.bumptech.glide.MemoryCategory
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import nb.ImageLoaderConfig
import nb.ImageLoaderProvider

object ImageLoaderFacade {
    /**
     * Read from the provider on every access and never stored here.
     */
    val actualLoader: ImageLoaderDelegate?
        get() = ImageLoaderProvider.currentLoader()


    /**
     * Default for cacheSizeInM; it is read at each call to initWithInternalCache, so a change
     * affects later initializations.
     */
    var CACHE_IMAGE_SIZE: Int = 250

    @JvmStatic
    @JvmOverloads
    fun initWithInternalCache(
        context: Context,
        cacheSizeInM: Int = ImageLoaderFacade.CACHE_IMAGE_SIZE,
        memoryCategory: MemoryCategory? = MemoryCategory.NORMAL,
        isInternalCD: Boolean = true
    ) {
        ImageLoaderProvider.init(context, cacheSizeInM, memoryCategory, isInternalCD)
    }

    @JvmStatic
    fun pause() {
        actualLoader?.pause()
    }

    @JvmStatic
    fun resume() {
        actualLoader?.resume()
    }

    @JvmStatic
    fun clearImageCache() {
        actualLoader?.clearImageCache()
    }

    @JvmStatic
    fun clearDiskCache() {
        actualLoader?.clearDiskCache()
    }

    /**
     * Clear the memory cache for the given view.
     */
    @JvmStatic
    fun clearMemoryCache(view: View?) {
        actualLoader?.clearMemoryCache(view)
    }

    @JvmStatic
    fun clearAllCaches() {
        actualLoader?.clearAllCaches()
    }

    @JvmStatic
    fun trimMemory(level: Int) {
        actualLoader?.trimMemory(level)
    }

    @JvmStatic
    fun createConfigBuilder(context: Context): ImageLoaderConfig.Builder {
        return ImageLoaderConfig.Builder(context)
    }
}
