/*
 * Callback contract for handling a bot action, which returns a Boolean result, and for reacting to
 * a selected welcome question item.
 */
package com.ch999.imjiuji.controller

import com.beetle.bauhinia.db.message.EBBot
import com.ch999.im.imui.model.IMWelcomeInfoBean

interface ChatActionHandler {
    fun handleAction(item: EBBot.ActionBean): Boolean

    fun onQuestionItemSelected(item: IMWelcomeInfoBean.QuestionsBean.QuestionItemsBean)
}
