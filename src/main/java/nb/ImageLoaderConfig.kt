/*
 * An empty configuration type whose Builder only keeps a Context.
 */
package nb

import android.content.Context

/**
 * 图片加载器的配置
 */
class ImageLoaderConfig {
    class Builder(val context: Context)
}
