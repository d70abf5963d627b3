/*
 * Sends a user's resolved or unresolved verdict on an AI answer to the auto-reply evaluation
 * endpoint, tagged with the answer's resolved_id and the binder's groupId.
 */
package com.ch999.imjiuji.controller

import im.intent.Logger

import com.beetle.bauhinia.controller.IMAIMessageBinder
import com.beetle.bauhinia.db.IMessage
import com.beetle.bauhinia.db.message.EBBot
import com.ch999.lib.evlazo.EvlaZo
import com.ch999.lib.evlazo.callback.DefaultCallback
import config.ApiConfig

class PririlixIMAIMessageBinder(private val groupId: Long) : IMAIMessageBinder {

    override fun onAIMessageAnswerResolveStateChanged(
        msg: IMessage,
        bot: EBBot
    ) {
        // The resolved check runs first; when neither check matches, the method returns before any
        // request is built.
        val status = when {
            isResolved(bot) -> {
                Logger.log("智能客服已解决，请求接口")
                1
            }

            isUnresolved(bot) -> {
                Logger.log("智能客服未解决，请求接口")
                0
            }

            else -> return
        }

        // The request is enqueued with a DefaultCallback, so this method never reads the response.
        EvlaZo
            .request(Any::class.java, "${ApiConfig.getBaseUrl()}/imservice/api/imAutoReplyConfig/evaluateAutoConfig/v1")
            .addParam("resolvedId", bot.resolved_id)
            .addParam("status", status)
            .addParam("groupId", groupId)
            .enqueueCallback(DefaultCallback())
    }
}
