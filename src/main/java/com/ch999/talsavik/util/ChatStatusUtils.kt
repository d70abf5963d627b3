/*
 * Process-wide chat flag; shouldShowWelcome is false while isChatting is set.
 */
package com.ch999.talsavik.util

/** 在线客服的会话状态 */
object ChatStatusUtils {
    /** 正在与客服对话 (对话中不再显示欢迎语) */
    @JvmStatic
    var isChatting = false

    @JvmStatic
    fun shouldShowWelcome() = !isChatting
}
