package com.scorpio.mylib.utils

import android.widget.ImageView

/** 加载网络图片, 同 [ImageLoadUtils] */
object ImageLoaderUtils {
    @JvmStatic
    fun loadImage(url: String?, view: ImageView) = ImageLoadUtils.loadImage(url, view)
}
