/*
 * Holds the active image loader. init initializes the shared ImageLoader and only then publishes
 * it, so currentLoader returns null before init and after an init that throws.
 */
package nb

import android.content.Context
import com.bumptech.glide.MemoryCategory
import imageloader.ImageLoader
import imageloader.libin.com.images.loader.ImageLoaderDelegate

/**
 * 提供当前的图片加载器; 初始化之前没有
 */
object ImageLoaderProvider {
    private var current: ImageLoaderDelegate? = null

    fun currentLoader(): ImageLoaderDelegate? = current

    fun init(context: Context, cacheSizeInM: Int, memoryCategory: MemoryCategory?, isInternalCD: Boolean) {
        ImageLoader.instance.init(context, cacheSizeInM, memoryCategory, isInternalCD)
        current = ImageLoader.instance
    }
}
