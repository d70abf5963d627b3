package com.ch999.talsavik.service

import com.beetle.bauhinia.db.GroupMessageDB
import com.beetle.bauhinia.db.IMessage
import com.beetle.bauhinia.db.PeerMessageDB
import com.beetle.bauhinia.helper.IMHelper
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

@RunWith(RobolectricTestRunner::class)
class IMChatServiceTest {
    private fun msg(uuid: String, sender: Long) = IMessage().apply { setUUID(uuid); this.sender = sender }

    @Test
    fun unreadAndRecalledIdsMarkTheLocalMessagesAndOfflineMessagesGetTheirReadEvent() {
        val events = mutableListOf<BusEvent>()
        BusProvider.getInstance().register { events += it as BusEvent }
        PeerMessageDB.getInstance().clear()
        GroupMessageDB.getInstance().clear()
        val unread = msg("uuid-unread-1", 1001)
        val read = msg("uuid-other", 1001)
        val recalled = msg("uuid-recalled-1", 1001)
        val fromStaff = msg("uuid-staff", 9)
        listOf(unread, read, recalled, fromStaff).forEach(PeerMessageDB.getInstance()::insertMessage)
        val groupRecalled = msg("uuid-recalled-1", 9).also(GroupMessageDB.getInstance()::insertMessage)

        // the chat screen starts the sync of read and recall marks
        val chat = openChat()
        Robolectric.buildService(IMChatService::class.java, shadowOf(chat).nextStartedService).create().startCommand(0, 1)
        waitFor { events.map { it.action }.containsAll(listOf(10073, 10077)) }
        assertEquals(listOf(false, true, true, false), listOf(unread, read, recalled, fromStaff).map { it.isRead })
        assertEquals(listOf(true, true, false), listOf(recalled, groupRecalled, read).map { it.isRecalled })

        // offline messages: each gets an event saying whether the server has it, then the queue empties
        events.clear()
        val onServer = msg("uuid-received-1", 9)
        val notOnServer = msg("uuid-lost", 9)
        IMHelper.offlineMessage += listOf(onServer, notOnServer)
        IMChatService.start(chat, IMChatService.ServiceCommand.DEAL_NEW_MSG_READ_STATUS)
        Robolectric.buildService(IMChatService::class.java, shadowOf(chat).nextStartedService).create().startCommand(0, 2)
        waitFor { events.size == 2 }
        assertEquals(listOf(10071 to "true", 10071 to "false"), events.map { it.action to it.content })
        assertEquals(listOf<Any>(onServer, notOnServer), events.map { it.`object` })
        assertTrue(IMHelper.offlineMessage.isEmpty())
    }
}
