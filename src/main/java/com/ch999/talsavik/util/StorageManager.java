package com.ch999.talsavik.util;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.scorpio.mylib.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

/**
 * Lazily created singleton holding the chat storage root; paths are invalid until setRootPath
 * runs.
 */
class StorageManager {
    private static StorageManager instance = null;
    protected static String noMediaFileName = ".nomedia";
    private String rootPath = null;

    private StorageManager() {
    }


    // 创建媒体文件夹的“.nomedia”文件，避免MediaScanner扫描该文件夹
    private void createNoMediaFile(String dirPath) {
        final File noMediaFile = new File(dirPath + "/" + noMediaFileName);
        try {
            if (!noMediaFile.exists()) {
                noMediaFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void prepareDirectories() {
        final File f = new File(rootPath);
        if (f.exists() && !f.isDirectory()) {
            // A plain file sitting at the root path is removed so directories can be created
            // there.
            f.delete();
        }
        boolean noMediaFileCreated = true;
        for (final FileType type : FileType.values()) {
            final boolean created = ensureDirectory(rootPath + type.getStoragePath());
            // The .nomedia file is written only if every type directory exists.
            noMediaFileCreated &= created;
        }
        if (noMediaFileCreated) {
            createNoMediaFile(rootPath);
        }
    }

    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }
        return instance;
    }

    // 返回指定路径的可用存储空间，单位是byte
    private long getAvailableBytes(String path) {
        try {
            final StatFs statFs = new StatFs(path);
            final long blockSize = statFs.getBlockSize();
            final long blocks = statFs.getAvailableBlocks();
            // Multiplied as long to avoid int overflow on large volumes; any failure reports 0
            // bytes.
            return blocks * blockSize;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    // 初始化缺省的文件保存根路径
    private void initDefaultRoot(Context context) {
        rootPath = StorageUtils.getStorageDir(context, "imchat");
    }

    // 确保文件夹一定存在
    private boolean ensureDirectory(String directory) {
        final File dir = new File(directory);
        boolean created = dir.exists();
        if (!created) {
            created = dir.mkdirs();
        }
        return created;
    }

    /**
     * Build the path of a specified file according to the given parameters. If "isDirectory" is true, return directory
     * path. If "needExists" is true and the file can not be found in
     * <b>rootPath + typeDirectory + fileName</b>, "" will be returned.
     *
     * @param fileName    the name of the file
     * @param type        the type of the file
     * @param isDirectory whether the path is for directory
     * @param needExists  whether the path is used for getting specific file or returning a new one which is needed to be saved
     */
    private String buildFilePath(String fileName, FileType type, boolean isDirectory, boolean needExists) {
        // 文件夹路径
        final String typeDirectory = getTypeDirectory(type);

        // 文件路径（可能是文件，或者是文件夹）
        final StringBuilder builder = new StringBuilder(typeDirectory);
        if (!isDirectory) {// 对于路径，没有filename
            builder.append(fileName);
        }
        final String filePath = builder.toString();

        final File file = new File(filePath);

        // 路径验证（如果需要保证路径一定存在，那么还需要验证路径是否存在且类型一致）
        if (needExists) {
            if (file.exists()) {
                // Accepts a directory only when isDirectory is true, and a non-directory only when
                // it is false.
                if (!(isDirectory && !file.isDirectory()) && (isDirectory || !file.isDirectory())) {
                    return filePath;
                }
            }
            return "";
        } else {
            return filePath;
        }
    }

    public long getAvailableSpace() {
        return getAvailableBytes(rootPath);
    }

    /**
     * format: rootPath + type
     *
     * @param type
     */
    public String getTypeDirectory(FileType type) {
        return (rootPath + type.getStoragePath());
    }

    /**
     * @param fileName 文件名
     * @param type     文件类型
     * @return 该文件的存储路径
     */
    public String getFilePath(String fileName, FileType type) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        return buildFilePath(fileName, type, false, true);
    }

    /**
     * @param fileName 文件名
     * @param type     文件类型
     * @return 一个新的文件存储路径<br>
     * 注：该路径不一定已存在，需要在使用前自行创建
     */
    public String getNewFilePath(String fileName, FileType type) {
        return buildFilePath(fileName, type, false, false);
    }


    public void setRootPath(Context context, String rootPath) {
        if (!TextUtils.isEmpty(rootPath)) {
            final File f = new File(rootPath);
            if (!f.exists()) {
                f.mkdirs();
            }
            // A supplied path is used only if it ends up as an existing directory; a trailing "/"
            // is added so type paths can be appended directly.
            if (f.exists() && !f.isFile()) {
                this.rootPath = rootPath;
                if (!this.rootPath.endsWith("/")) {
                    this.rootPath += "/";
                }
            }
        }
        // Falls back to the default "imchat" storage directory when no usable root has been set.
        if (TextUtils.isEmpty(this.rootPath)) {
            initDefaultRoot(context);
        }
        prepareDirectories();
    }
}
