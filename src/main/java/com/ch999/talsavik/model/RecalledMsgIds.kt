/*
 * Reply shape holding the uuids of recalled messages; the list is null until it is set.
 */
package com.ch999.talsavik.model

/** 被撤回的消息 */
class RecalledMsgIds {
    var msgUUIDs: List<String>? = null
}
