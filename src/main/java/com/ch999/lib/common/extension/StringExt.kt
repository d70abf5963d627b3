package com.ch999.lib.common.extension

/** 字符串的转换 */
object StringExt {
    /** 不是整数 (或为 null) 时为 null */
    @JvmStatic
    fun toIntOrNull(text: String?): Int? = text?.trim()?.toIntOrNull()
}

/** null 时为 "" */
val String?.textOrEmpty: String get() = this ?: ""
