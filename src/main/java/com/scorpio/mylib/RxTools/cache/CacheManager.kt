/*
 * Stores text values in the "cache_manager" preferences, each with its write time under the key
 * plus "@time". get rebuilds a CacheEntity from both values and throws NoSuchElementException for
 * a key that was never put.
 */
package com.scorpio.mylib.RxTools.cache

import android.content.Context
import android.content.SharedPreferences

/**
 * 文本缓存 (SharedPreferences "cache_manager"); 取不到的键抛出 NoSuchElementException
 */
class CacheManager private constructor(private val prefs: SharedPreferences) {

    fun get(key: String): CacheEntity {
        val value = prefs.getString(key, null) ?: throw NoSuchElementException(key)
        return CacheEntity(key, value, prefs.getLong("$key@time", 0))
    }

    fun put(key: String, value: String) {
        prefs.edit().putString(key, value).putLong("$key@time", System.currentTimeMillis()).apply()
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) =
            CacheManager(context.applicationContext.getSharedPreferences("cache_manager", Context.MODE_PRIVATE))
    }
}
