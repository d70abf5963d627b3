/*
 * Data types for file transfer: peer devices, transferred files with a category derived from the
 * name, and a batch with a computed total size.
 */
package com.ch999.lib.tools.fastsend.bean

import android.net.Uri

/** 局域网中的一台设备: 标识, 名称, 地址与接收端口 */
data class Device(val id: String, val name: String, val host: String, val port: Int)

/**
 * 一个传输的文件; fileType: [TYPE_IMAGE] 图片, [TYPE_VIDEO] 视频, 其余为 [TYPE_OTHER].
 * path 是发送方的文件, savedUri 是接收方保存的位置
 */
data class FileInfo(
    val name: String,
    val size: Long,
    val fileType: Int = typeOf(name),
    val path: String? = null,
    var savedUri: Uri? = null,
) {
    companion object {
        const val TYPE_OTHER = 0
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2

        /**
         * Takes the text after the last dot, lowercased. "Photo.JPG" gives "jpg" and so
         * TYPE_IMAGE; "archive.tar.gz" gives "gz" and so TYPE_OTHER; a name with no dot gives ""
         * and so TYPE_OTHER.
         */
        fun typeOf(name: String): Int = when (name.substringAfterLast('.', "").lowercase()) {
            "jpg", "jpeg", "png", "gif", "webp", "bmp" -> TYPE_IMAGE
            "mp4", "3gp", "mkv", "mov", "avi" -> TYPE_VIDEO
            else -> TYPE_OTHER
        }
    }
}

/** 一次发送的一组文件 */
data class FileInfoList(val files: List<FileInfo>) {
    /**
     * Recomputed on each access; an empty list totals 0.
     */
    val totalSize: Long get() = files.sumOf { it.size }
}
