/*
 * Delegates to ImageLoadUtils.loadImage with the same url and view.
 */
package com.scorpio.mylib.utils;

import android.widget.ImageView;

/**
 * 加载网络图片, 同 {@link ImageLoadUtils}
 */
public class ImageLoaderUtil {
    public static void loadImage(String url, ImageView view) {
        ImageLoadUtils.loadImage(url, view);
    }
}
