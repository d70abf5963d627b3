/*
 * Reply item that lists message uuids; the list is null when the reply leaves it out.
 */
package com.ch999.talsavik.data

/** 一个会话里对方还没读的消息 */
class UnReadMsgIds {
    var msgUUID: List<String>? = null
}
