/*
 * Wraps a loader callback; the companion's current holds one shared instance that other code
 * calls.
 */
package com.ch999.im.imui.kulakeyboard.utils

/**
 * 聊天页的面板数据: 表情面板收起后 setData(true) 让它重新装入
 */
class PanelDataHelper(private val loader: (Boolean) -> Unit) {
    fun setData(refresh: Boolean) = loader(refresh)

    companion object {
        /** 当前聊天页的 */
        var current: PanelDataHelper? = null
    }
}
