/*
 * Saves a picture into the shared image collection, given a web address, a content URI, a file URI
 * or a plain path. The download and the copy run on a new thread, and the result toast is posted
 * back to the UI thread. The bytes go to a temporary cache file first, so the image type can be
 * read from them before the gallery entry is created. The temporary file is deleted however saving
 * ends.
 */
package com.ch999.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 图片工具
 */
public class ImageUtil {

    /**
     * 下载图片并保存到相册, 完成后提示结果
     */
    public static void downloadAndSaveImg(Activity activity, String url) {
        // The work uses the application context; the activity is used only to reach the UI thread.
        Context context = activity.getApplicationContext();
        new Thread(() -> {
            boolean saved;
            try {
                saved = saveToGallery(context, open(context, url));
            } catch (Exception e) {
                e.printStackTrace();
                saved = false;
            }
            String message = saved ? "图片已保存到相册" : "图片保存失败";
            activity.runOnUiThread(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
        }).start();
    }

    /** http(s) 地址从网络下载, 其余 (content://, file://, 本地路径) 由 ContentResolver 读取 */
    private static InputStream open(Context context, String url) throws IOException {
        // Any address starting with "http", which covers both http and https, is fetched over the
        // network.
        if (url.startsWith("http")) return new URL(url).openStream();
        Uri uri = Uri.parse(url);
        // A path with no scheme, such as /sdcard/a.jpg, is turned into a file URI first.
        return context.getContentResolver().openInputStream(uri.getScheme() == null ? Uri.fromFile(new File(url)) : uri);
    }

    private static boolean saveToGallery(Context context, InputStream source) throws IOException {
        File file = File.createTempFile("img", null, context.getCacheDir());
        try {
            try (InputStream in = source; OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Decodes only the header, so no pixels are loaded. outMimeType stays null when the
            // data is not a recognised image, and JPEG is then assumed.
            BitmapFactory.decodeFile(file.getPath(), options);
            String mime = options.outMimeType != null ? options.outMimeType : "image/jpeg";
            ContentValues values = new ContentValues();
            // The extension is the part after the slash, so image/png gives IMG_<millis>.png.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + "." + mime.substring(mime.indexOf('/') + 1));
            values.put(MediaStore.Images.Media.MIME_TYPE, mime);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return false;
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                copy(in, out);
            }
            return true;
        } finally {
            file.delete();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
