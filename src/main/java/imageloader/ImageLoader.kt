/*
 * Wraps Glide behind ImageLoaderDelegate as one shared instance. init stores the application
 * context and sets up Glide's disk cache and memory category. The pause, resume, cache and
 * isCached calls all reuse that context, so init must run first.
 */
package imageloader

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.MemoryCategory
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.request.RequestOptions
import imageloader.libin.com.images.loader.ImageLoaderDelegate
import nb.ImageLoaderConfig

/**
 * 基于 Glide 的图片加载器; 应用中各个图片加载入口都由它完成
 */
class ImageLoader private constructor() : ImageLoaderDelegate {
    private lateinit var context: Context
    private var config: ImageLoaderConfig? = null

    override fun setConfig(config: ImageLoaderConfig) {
        this.config = config
    }

    override fun init(context: Context?, cacheSizeInM: Int, memoryCategory: MemoryCategory?, isInternalCD: Boolean) {
        // A null context throws here. The application context is kept so that no Activity is held.
        this.context = context!!.applicationContext
        // Long arithmetic keeps large sizes from overflowing. For example, 100 gives 104857600
        // bytes, while 2048 would already pass the range of Int.
        val size = cacheSizeInM * 1024L * 1024L
        val builder = GlideBuilder().setDiskCache(
            if (isInternalCD) InternalCacheDiskCacheFactory(this.context, size)
            else ExternalPreferredCacheDiskCacheFactory(this.context, size)
        )
        // Glide.init has to run before the first Glide.get, which is why the memory category is
        // set only afterwards.
        Glide.init(this.context, builder)
        memoryCategory?.let { Glide.get(this.context).setMemoryCategory(it) }
    }

    /** 加载 url 到 view, 加载中与失败时显示 placeholder (0 为无) */
    fun loadImage(view: ImageView, url: String?, @DrawableRes placeholder: Int) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
    }

    override fun pause() {
        Glide.with(context).pauseRequests()
    }

    override fun resume() {
        Glide.with(context).resumeRequests()
    }

    override fun clearImageCache() {
        clearAllCaches()
    }

    override fun clearDiskCache() {
        // Glide clears the disk cache only off the main thread, hence the new thread.
        Thread { Glide.get(context).clearDiskCache() }.start()
    }

    override fun clearMemoryCache(view: View?) {
        view?.let { Glide.with(it).clear(it) }
        // clearMemory runs on the caller's thread, and Glide requires that to be the main thread.
        Glide.get(context).clearMemory()
    }

    override fun clearAllCaches() {
        clearMemoryCache(null)
        clearDiskCache()
    }

    /** 在后台线程调用: 只查缓存, 不下载 */
    override fun isCached(url: String?): Boolean = runCatching {
        Glide.with(context).downloadOnly().load(url).apply(RequestOptions().onlyRetrieveFromCache(true)).submit().get()
    }.isSuccess

    override fun trimMemory(level: Int) {
        Glide.get(context).trimMemory(level)
    }

    companion object {
        @JvmStatic
        val instance = ImageLoader()
    }
}
