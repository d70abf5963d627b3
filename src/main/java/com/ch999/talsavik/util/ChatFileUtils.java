package com.ch999.talsavik.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Path helpers for chat files, delegating to the StorageManager singleton, which needs
 * initRootPath before use.
 */
public class ChatFileUtils {
    /**
     * 存储大小，单位：B
     */
    private static final long CACHE_SIZE_LIMIT = (long) 100 * 1024 * 1024;
    public static final long MB = 1 * 1024 * 1024;

    /**
     * 20 MB, that is 20 * 1,048,576 = 20,971,520 bytes.
     */
    public static final long MIN_FREE_SPACE = 20 * MB;
    public static final long KB = 1024;

    /**
     * Returns "" when the name is empty or no file of that exact path exists.
     */
    public static String getExistingFilePath(String fileName, FileType fileType){
        return StorageManager.getInstance().getFilePath(fileName, fileType);
    }

    /**
     * Get the path of the specified file, creating its parent directory if needed.
     */
    public static String getOrCreateFilePath(Context context, String fileName, FileType fileType){
        return createFilePath(context, fileName, fileType, true);
    }

    /**
     * Get the file path according to the file name and fileType, making sure its parent directory exists.
     */
    private static String createFilePath(Context context, String fileName, FileType fileType, boolean tip) {
        // Returns null when the manager yields an empty path; the tip and context arguments are
        // not read here.
        final String newFilePath = StorageManager.getInstance().getNewFilePath(fileName, fileType);
        if (TextUtils.isEmpty(newFilePath)) {
            return null;
        }
        final File newFile = new File(newFilePath);
        final File directory = newFile.getParentFile();
        // Firstly, make sure the directory exists
        if (directory != null && !directory.exists()) {
            // mkdirs result is ignored, so the returned path may still lack a parent directory.
            directory.mkdirs();
        }
        return newFilePath;
    }

    /**
     * 调用该方法回取消对要检查的文件是否存在，只需要用来创建一个路径使用
     */
    public static String getFilePath(String fileName, FileType fileType){
        return createFilePath(null, fileName, fileType, false);
    }

    public static void initRootPath(Context context, String rootPath) {
        StorageManager.getInstance().setRootPath(context, rootPath);
    }
}
