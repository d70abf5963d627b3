/*
 * Builds chat messages locally, each as a Text message stamped with the current time. The private
 * textMessage factory does the shared work. The public builders choose what goes in the text and
 * what goes in the extras payload, and createTextMessage also sets the sender and target.
 */
package com.ch999.imjiuji.model

import android.content.Context
import com.beetle.bauhinia.db.IMessage
import com.beetle.bauhinia.db.message.EBBotMenu
import com.beetle.bauhinia.db.message.EBRebot
import com.beetle.bauhinia.db.message.Text
import com.beetle.bauhinia.tools.IMTimeFormat
import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.ch999.imjiuji.realm.`object`.IMProductDataBean

/**
 * 本地生成的聊天消息: 文字 (可带卡片)
 */
object IMMyMessageHelper {
    private fun textMessage(text: String?, extras: Any?) = IMessage().apply {
        timestamp = IMTimeFormat.now()
        content = Text(Text.MsgBodyBean().also { it.text = text; it.extras = extras })
    }

    /** 欢迎语 */
    fun fillMessage(tip: String?): IMessage = textMessage(tip, null)

    /** 快捷问题菜单 */
    fun fillMessage(welcomeInfo: IMWelcomeInfoBean): IMessage =
        textMessage(null, EBBotMenu("猜你想问", welcomeInfo.questions, null))

    /** 待发送的商品卡片 */
    fun fillProductReadySendMessage(product: IMProductDataBean): IMessage = textMessage(null, product)

    /** 自助服务列表 */
    fun fillMessageForSelfServiceList(welcomeInfo: IMWelcomeInfoBean): IMessage =
        textMessage(null, welcomeInfo.functionConfigs)

    /** 用户对机器人的回答, 由 sender 发给 receiver */
    fun createTextMessage(context: Context, rebot: EBRebot, sender: Long, receiver: Long, groupId: Long): IMessage =
        textMessage(rebot.text, rebot).also {
            it.sender = sender
            // A positive groupId replaces receiver as the target. For example, groupId 7 sends to
            // 7, and groupId 0 sends to receiver.
            it.receiver = if (groupId > 0) groupId else receiver
        }
}
