/*
 * Reply item whose uuids are in msgUUID, singular as in UnReadMsgIds and unlike msgUUIDs in
 * RecalledMsgIds.
 */
package com.ch999.talsavik.model

/** 服务端收到而用户还没读的消息 */
class UnReadReceiveMsgIds {
    var msgUUID: List<String>? = null
}
