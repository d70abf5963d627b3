package com.scorpio.mylib.utils

import android.content.Context
import java.io.File

/** 应用的存储目录 */
object StorageUtils {
    /** 外部存储 (没有时内部) 下名为 name 的目录, 以 "/" 结尾 */
    @JvmStatic
    fun getStorageDir(context: Context, name: String): String =
        File(context.getExternalFilesDir(null) ?: context.filesDir, name).path + "/"
}
