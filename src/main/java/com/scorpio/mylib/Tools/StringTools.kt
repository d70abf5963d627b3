package com.scorpio.mylib.Tools

object StringTools {
    /** True for null, "" and "null" (as some servers send it). */
    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty() || text == "null"
}
