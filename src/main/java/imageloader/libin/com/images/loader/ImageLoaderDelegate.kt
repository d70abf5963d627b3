/*
 * Contract for an image loading backend covering configuration, initialization with a cache size,
 * a Glide memory category and an internal-cache flag, pausing and resuming, clearing and trimming
 * caches, and checking whether a URL is cached.
 */
package imageloader.libin.com.images.loader

import android.content.Context
import android.view.View
import com.bumptech.glide.MemoryCategory
import nb.ImageLoaderConfig

interface ImageLoaderDelegate {
    fun setConfig(config: ImageLoaderConfig)
    fun init(context: Context?, cacheSizeInM: Int, memoryCategory: MemoryCategory?, isInternalCD: Boolean)
    fun pause()
    fun resume()
    fun clearImageCache()
    fun clearDiskCache()
    fun clearMemoryCache(view: View?)
    fun clearAllCaches()
    fun isCached(url: String?): Boolean
    fun trimMemory(level: Int)
}
