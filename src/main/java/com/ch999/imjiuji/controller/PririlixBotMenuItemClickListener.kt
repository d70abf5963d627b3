/*
 * Turns clicks on bot action buttons and welcome-question items into one of three effects on the
 * hosting ImChatActivity: opening a route, sending a text message built from an EBRebot, or
 * showing a dialog. handleAction picks the effect from actionType and returns whether the click
 * was consumed. onQuestionItemSelected uses the same 1/2/3 mapping on the item's type. Consumed
 * actions, and every question selection, are then reported with their messageScene through
 * IMChatRepository inside the activity's lifecycleScope. Both message paths send to the groupId
 * given at construction.
 */
package com.ch999.imjiuji.controller

import androidx.lifecycle.lifecycleScope

import com.beetle.bauhinia.db.message.EBBot
import com.beetle.bauhinia.db.message.EBRebot
import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.ch999.imjiuji.activity.ImChatActivity
import com.ch999.imjiuji.activity.model.repository.IMChatRepository
import com.ch999.imjiuji.model.IMMyMessageHelper
import com.ch999.talsavik.data.BaseInfo
import com.ch999.lib.common.extension.RouterExtensions

import kotlinx.coroutines.launch

/**
 * 机器人菜单项及问题项的点击处理
 */
class PririlixBotMenuItemClickListener(
    private val activity: ImChatActivity,
    private val groupId: Long
) : ChatActionHandler {
    /**
     * One repository per listener, called only from coroutines launched in the activity's
     * lifecycleScope.
     */
    private val repository = IMChatRepository()
    companion object {
        // These codes are matched against actionType in handleAction, and question items use the
        // same numbers literally for their type.
        private const val ACTION_SHOW_DIALOG = 3
        private const val ACTION_REPLY_MESSAGE = 2
        private const val ACTION_OPEN_URL = 1
    }

    private fun openUrl(url: String?) {
        RouterExtensions.openRoute(activity, url)
    }

    /**
     * The message is sent through the activity first, and whatever sendMessageContent returns is
     * then added to the visible list.
     */
    private fun replyMessage(item: EBBot.ActionBean) {
        activity.addMsgToList(
            activity.sendMessageContent(
                IMMyMessageHelper.createTextMessage(
                    activity,
                    createRebotFromAction(item),
                    activity.getMessageSender(),
                    activity.getMessageReceiver(),
                    groupId
                )
            )
        )
    }

    private fun sendQuestionReply(item: IMWelcomeInfoBean.QuestionsBean.QuestionItemsBean) {
        activity.addMsgToList(
            activity.sendMessageContent(
                IMMyMessageHelper.createTextMessage(
                    activity,
                    createRebotFromQuestion(item),
                    activity.getMessageSender(),
                    activity.getMessageReceiver(),
                    groupId
                )
            )
        )
    }

    /**
     * Only these two strings do anything; any other value, including null, is ignored, yet
     * handleAction still counts the click as handled.
     */
    private fun handleLocalAction(actionText: String?) {
        when (actionText) {
            "browseMsg" -> activity.showBrowseMsgDialog()
            "myOrder" -> activity.showMyOrderDialog("", 0)
        }
    }

    /**
     * The current city id is read from BaseInfo at click time rather than taken from the action.
     */
    private fun createRebotFromAction(item: EBBot.ActionBean): EBRebot {
        val rebot =
            EBRebot(item.id, item.text, 4)
        rebot.productOrderType = item.productOrderType
        rebot.cityId = BaseInfo.getInstance(activity).info.cityId
        rebot.ppid = item.ppid
        rebot.layer = item.layer
        rebot.messageScene = item.messageScene
        rebot.messageType = item.messageType
        rebot.dataId = item.dataId
        return rebot
    }

    /**
     * Unlike the action path, no city id, ppid, dataId or order type is carried; only layer, scene
     * and type are copied.
     */
    private fun createRebotFromQuestion(item: IMWelcomeInfoBean.QuestionsBean.QuestionItemsBean): EBRebot {
        val rebot =
            EBRebot(item.questionId, item.content, 2)
        rebot.layer = item.layer
        rebot.messageScene = item.messageScene
        rebot.messageType = item.messageType
        return rebot
    }

    override fun handleAction(item: EBBot.ActionBean): Boolean {

        // For example, actionType null or 0 returns false with no report, 2 sends a reply and
        // returns true, and an unknown code such as 5 also returns true.
        val handled = when (item.actionType) {
            null, 0 -> {
                false
            }

            ACTION_OPEN_URL -> {
                openUrl(item.mUrl)
                true
            }

            ACTION_REPLY_MESSAGE -> {
                replyMessage(item)
                true
            }

            ACTION_SHOW_DIALOG -> {
                handleLocalAction(item.text)
                true
            }

            else -> {
                // Unrecognised codes are consumed with no visible effect but are still reported
                // below.
                true
            }
        }
        // Reporting is skipped only for the null/0 case, which lets the caller handle the click
        // itself.
        if (handled) {
            activity.lifecycleScope.launch {
                repository.onClick(item.messageScene)
            }
        }
        return handled
    }

    override fun onQuestionItemSelected(
        item: IMWelcomeInfoBean.QuestionsBean.QuestionItemsBean
    ) {
        // Types outside 1 to 3 fall through silently.
        when (item.type) {
            1 -> {
                openUrl(item.content)
            }

            2 -> {
                sendQuestionReply(item)
            }

            3 -> {
                handleLocalAction(item.content)
            }

        }
        // Reported for every type, including unmatched ones, unlike handleAction.
        activity.lifecycleScope.launch {
            repository.onClick(item.messageScene)
        }
    }
}
