/*
 * Exercises IMChatService through a chat screen opened on seeded peer and group message databases.
 * In the first phase, the service started by the chat screen syncs read and recall marks. These
 * marks are checked both on the message objects and on the rendered rows. In the second phase,
 * messages are queued in IMHelper.offlineMessage and the service is started again with the
 * read-status command; each queued message should post one bus event. A subscriber registered
 * first collects every bus event posted during the test.
 */
package com.ch999.talsavik.service

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beetle.bauhinia.db.GroupMessageDB
import com.beetle.bauhinia.db.IMessage
import com.beetle.bauhinia.db.PeerMessageDB
import com.beetle.bauhinia.db.message.Text
import com.beetle.bauhinia.helper.IMHelper
import com.ch999.im.imui.R
import com.ch999.imjiuji.openChat
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.waitFor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IMChatServiceTest {
    /**
     * The text body equals the uuid, so a rendered row's text identifies its message.
     */
    private fun msg(uuid: String, sender: Long) = IMessage().apply {
        setUUID(uuid); this.sender = sender; content = Text(Text.MsgBodyBean().also { it.text = uuid })
    }

    @Test
    fun unreadAndRecalledIdsMarkTheLocalMessagesAndOfflineMessagesGetTheirReadEvent() {
        val events = mutableListOf<BusEvent>()
        BusProvider.getInstance().register { events += it as BusEvent }
        // Clearing both databases leaves exactly the five messages seeded below, four peer and one
        // group.
        PeerMessageDB.getInstance().clear()
        GroupMessageDB.getInstance().clear()
        val unread = msg("uuid-unread-1", 1001)
        val read = msg("uuid-other", 1001)
        val recalled = msg("uuid-recalled-1", 1001)
        val fromStaff = msg("uuid-staff", 9)
        listOf(unread, read, recalled, fromStaff).forEach(PeerMessageDB.getInstance()::insertMessage)
        // This group message shares its uuid with the peer recalled message, so a recall id should
        // mark it in the group store too.
        val groupRecalled = msg("uuid-recalled-1", 9).also(GroupMessageDB.getInstance()::insertMessage)

        // the chat screen starts the sync of read and recall marks and, open, shows them at once
        val chat = openChat()
        // Waits until at least five messages are listed, the number seeded across both databases.
        waitFor { chat.getMessageList().size > 4 }
        val rv = chat.findViewById<RecyclerView>(R.id.rv_messages)!!
        fun rows(): List<String> {
            // Runs main-looper work queued in the next 100 ms, so pending row updates are drawn
            // before the rows are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            return (0 until rv.childCount).map { (rv.getChildAt(it) as TextView).text.toString() }
        }
        // Before the service runs, the recalled message still shows as plain text.
        assertTrue(rows().contains("uuid-recalled-1"))
        // Builds and starts, with start id 1, the service intent the chat screen sent.
        Robolectric.buildService(IMChatService::class.java, shadowOf(chat).nextStartedService).create().startCommand(0, 1)
        // Waits until both of these action codes have been posted.
        waitFor { events.map { it.action }.containsAll(listOf(10073, 10077)) }
        // Only the uuid-other and the recalled message are marked read. The unread id and the
        // sender-9 message stay unread.
        assertEquals(listOf(false, true, true, false), listOf(unread, read, recalled, fromStaff).map { it.isRead })
        assertEquals(listOf(true, true, false), listOf(recalled, groupRecalled, read).map { it.isRecalled })
        // Rows now carry prefixes: " (已撤回)" for recalled and " (已读)" for read.
        assertTrue(rows().containsAll(listOf(" (已撤回)uuid-recalled-1", " (已读)uuid-other")))

        // offline messages: each gets an event saying whether the server has it, then the queue empties
        events.clear()
        val onServer = msg("uuid-received-1", 9)
        val notOnServer = msg("uuid-lost", 9)
        IMHelper.offlineMessage += listOf(onServer, notOnServer)
        // The service is started through its own start helper, then built from that intent with
        // start id 2.
        IMChatService.start(chat, IMChatService.ServiceCommand.DEAL_NEW_MSG_READ_STATUS)
        Robolectric.buildService(IMChatService::class.java, shadowOf(chat).nextStartedService).create().startCommand(0, 2)
        waitFor { events.size == 2 }
        // The events follow queue order, and each carries "true" or "false" for whether the server
        // has the message.
        assertEquals(listOf(10071 to "true", 10071 to "false"), events.map { it.action to it.content })
        assertEquals(listOf<Any>(onServer, notOnServer), events.map { it.`object` })
        // The queue is drained after processing.
        assertTrue(IMHelper.offlineMessage.isEmpty())
    }
}
