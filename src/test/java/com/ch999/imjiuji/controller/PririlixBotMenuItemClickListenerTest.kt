/*
 * Drives a real chat screen through PririlixBotMenuItemClickListener and
 * PririlixIMAIMessageBinder, then checks both the local effects and what reaches the stub ImApi
 * server. The chat from openChat must have loaded messages before the listener is built, because
 * sent replies are read back from its message list. Click reports land in ImApi.clicks, keyed by
 * message scene, and AI evaluations land in ImApi.evaluations. Both arrive asynchronously, so
 * every server-side check polls with waitFor.
 */
package com.ch999.imjiuji.controller

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beetle.bauhinia.db.IMessage
import com.beetle.bauhinia.db.PeerMessageDB
import com.beetle.bauhinia.db.message.EBBot
import com.beetle.bauhinia.db.message.EBRebot
import com.beetle.bauhinia.db.message.Text
import com.ch999.im.imui.R
import com.ch999.im.imui.model.IMWelcomeInfoBean.QuestionsBean.QuestionItemsBean
import com.ch999.imjiuji.activity.ImChatActivity
import com.ch999.imjiuji.openChat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import server.ImApi
import server.waitFor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PririlixBotMenuItemClickListenerTest {
    /**
     * Builds a bot action whose id is "a" plus its type, so action(null, ...) gets the id "anull".
     * The url is set only for the route case.
     */
    private fun action(type: Int?, text: String?, scene: String, url: String? = null) = EBBot.ActionBean().also {
        it.id = "a$type"; it.actionType = type; it.text = text; it.messageScene = scene; it.mUrl = url
    }

    @Test
    fun botActions123AndQuestionsPostTheirSceneAndAiAnswersSendTheirEvaluation() {
        val chat = openChat()
        waitFor { chat.getMessageList().isNotEmpty() }
        val bot = PririlixBotMenuItemClickListener(chat, 0)

        // 1 opens the route, 2 sends the text as the user's reply, 3 opens the local dialog; none is not handled
        assertTrue(bot.handleAction(action(1, "再问一个", "botOpen", "imChat?fromSearch=true")))
        val opened = shadowOf(chat).nextStartedActivity
        // Compares the class name and the parsed fromSearch extra together, so a route that lost
        // its query parameter would fail here.
        assertEquals(listOf(ImChatActivity::class.java.name, true), listOf(opened.component!!.className, opened.getBooleanExtra("fromSearch", false)))
        assertTrue(bot.handleAction(action(2, "查物流", "botReply")))
        val sent = chat.getMessageList().last()
        val reply = Text.parserExtras(sent) as EBRebot
        // The reply is stored with type 4 and sender 1001.
        assertEquals(listOf<Any?>("查物流", 4, 1001L), listOf(reply.text, reply.type, sent.sender))
        // Reading the message back from PeerMessageDB by its local id checks that it was
        // persisted, not just shown.
        assertEquals(sent, PeerMessageDB.getInstance().getMessage(sent.msgLocalID))
        assertTrue(bot.handleAction(action(3, "browseMsg", "botDialog")))
        assertEquals("浏览足迹", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // A null action type returns false, and it also produces no click report, as checked
        // further down.
        assertFalse(bot.handleAction(action(null, "无", "botNone")))

        // a welcome question of type 2 is sent as a reply of type 2
        bot.onQuestionItemSelected(QuestionItemsBean().apply { questionId = "q1"; content = "如何查询物流？"; messageScene = "faqLogistics"; type = 2 })
        assertEquals(listOf<Any?>("如何查询物流？", 2), (Text.parserExtras(chat.getMessageList().last()) as EBRebot).let { listOf(it.text, it.type) })
        // Waits for all four scenes together because the reports complete in no fixed order.
        // botNone is checked only afterwards, so it has had the same time to arrive.
        waitFor { listOf("botOpen", "botReply", "botDialog", "faqLogistics").all { ImApi.clicks.containsKey(it) } }
        assertFalse(ImApi.clicks.containsKey("botNone"))

        // AI answers: resolved sends status 1, unresolved 0, an unmarked answer nothing
        val ai = PririlixIMAIMessageBinder(7)
        listOf("r1" to EBBot.RESOLVED, "r2" to EBBot.UNRESOLVED, "r3" to EBBot.UNMARKED).forEach { (id, state) ->
            ai.onAIMessageAnswerResolveStateChanged(IMessage(), EBBot().apply { resolved_id = id; resolveState = state })
        }
        // Waits for two evaluations and then sleeps 300 ms, so that a third one from the unmarked
        // r3 would have time to arrive before the exact comparison.
        waitFor { ImApi.evaluations.size >= 2 }
        Thread.sleep(300)
        // Sorted because the two requests may finish in either order. Each entry reads "resolvedId
        // status groupId", for example "r1 1 7".
        assertEquals(listOf("r1 1 7", "r2 0 7"), ImApi.evaluations.map { "${it["resolvedId"].asString} ${it["status"]} ${it["groupId"]}" }.sorted())

        // an AI answer in the chat shows its actions; a tap offers them, and solved / unsolved while unmarked
        val answer = IMessage().apply { content = Text(Text.MsgBodyBean().also { it.text = "可以以旧换新"; it.extras = EBBot().apply { resolved_id = "r9"; actions = listOf(action(2, "怎么估价", "botAsk")) } }) }
        chat.addMsgToList(answer)
        val at = chat.getMessageList().indexOf(answer)
        // Idles the main looper 100 ms so the adapter binds the newly added row before it is
        // looked up by position.
        fun row(): TextView {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            return chat.findViewById<RecyclerView>(R.id.rv_messages)!!.findViewHolderForAdapterPosition(at)!!.itemView as TextView
        }
        // Clicks the row, counts the items the dialog offers, then clicks the item at the given
        // index and returns the count.
        fun tap(item: Int): Int {
            row().performClick()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            return dialog.listView.adapter.count.also { shadowOf(dialog).clickOnItem(item) }
        }
        assertEquals("可以以旧换新 [怎么估价]", row().text.toString())
        // Three entries while unmarked: the action, then solved and unsolved. Item 0 sends the
        // action text as a reply.
        assertEquals(3, tap(0))
        assertEquals("怎么估价", (Text.parserExtras(chat.getMessageList().last()) as EBRebot).text)
        // Item 1 marks the answer solved, which appends the suffix to the row text.
        assertEquals(3, tap(1))
        assertEquals("可以以旧换新 [怎么估价] 已解决", row().text.toString())
        // Once marked, only the action remains, so the count drops to 1.
        assertEquals(1, tap(0))
        waitFor { ImApi.evaluations.size == 3 }
        Thread.sleep(300)
        // This answer reports groupId 0, unlike the 7 of the binder built above.
        assertEquals("r9 1 0", ImApi.evaluations.last().let { "${it["resolvedId"].asString} ${it["status"]} ${it["groupId"]}" })
        // Exactly three in total confirms that marking r9 sent a single evaluation.
        assertEquals(3, ImApi.evaluations.size)
    }
}
