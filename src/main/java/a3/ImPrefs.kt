package a3

import com.blankj.utilcode.util.SPUtils

/**
 * 聊天模块的键值存储 (如 "currentUid": 当前聊天的用户)
 */
object ImPrefs {
    @JvmStatic
    fun getString(key: String): String = SPUtils.getInstance("im").getString(key)

    @JvmStatic
    fun put(key: String, value: String) = SPUtils.getInstance("im").put(key, value)
}
