/*
 * Keeps serializable objects with Java serialization, one file per key, under the object_cache
 * folder of the app's cache directory.
 */
package com.scorpio.mylib.utils

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * 以键保存可序列化对象的缓存, 每个键一个文件, 在应用的缓存目录 object_cache 下
 */
class ObjectCache private constructor(private val dir: File) {

    /** 键下保存的对象; 没有或读不出时为 null */
    fun getObject(key: String): Any? = runCatching {
        // Any failure, including a missing file or unreadable data, becomes null.
        ObjectInputStream(File(dir, key).inputStream()).use { it.readObject() }
    }.getOrNull()

    /** 保存对象; null 删除该键 */
    fun putObject(key: String, value: Serializable?) {
        val file = File(dir, key)
        if (value == null) {
            file.delete()
            return
        }
        // The directory is created only on write; a null value deletes the file without creating
        // it.
        dir.mkdirs()
        ObjectOutputStream(file.outputStream()).use { it.writeObject(value) }
    }

    companion object {
        @JvmStatic
        fun get(context: Context) = ObjectCache(File(context.cacheDir, "object_cache"))
    }
}
