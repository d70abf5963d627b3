package com.ch999.talsavik.util

/** 聊天文件的种类与其目录 (相对根目录, 以 "/" 结尾) */
enum class FileType(val storagePath: String) {
    /**
     * Each path ends in "/", so a file name can be appended directly.
     */
    AUDIO("audio/"), IMAGE("image/"), VIDEO("video/"), FILE("file/"), TEMP("temp/")
}
