package com.scorpio.mylib.RxTools.cache

/**
 * 缓存的一条: 键、文本值与写入时间
 */
data class CacheEntity(val key: String, val value: String, val time: Long)
