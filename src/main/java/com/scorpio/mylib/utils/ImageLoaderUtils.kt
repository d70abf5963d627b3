package com.scorpio.mylib.utils

import android.widget.ImageView
import androidx.annotation.DrawableRes
import imageloader.ImageLoader

/** Loads a remote image into a view, see [ImageLoader]. */
object ImageLoaderUtils {
    /**
     * JvmOverloads gives Java callers a two-argument form that uses placeholder 0.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(url: String?, view: ImageView, @DrawableRes placeholder: Int = 0) {
        ImageLoader.instance.loadImage(view, url, placeholder)
    }
}
