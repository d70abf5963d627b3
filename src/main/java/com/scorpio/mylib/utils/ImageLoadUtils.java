/*
 * Loads a url into an ImageView through the shared ImageLoader, with placeholder 0.
 */
package com.scorpio.mylib.utils;

import android.widget.ImageView;

import imageloader.ImageLoader;

/**
 * 加载网络图片, 见 {@link ImageLoader}
 */
public class ImageLoadUtils {
    public static void loadImage(String url, ImageView view) {
        ImageLoader.getInstance().loadImage(view, url, 0);
    }
}
