/*
 * openChat sets up a signed-in user with no consultation, then opens the chat the way the app
 * does, through its route. It starts StubServer, stores the token, and clears the chatting flag in
 * the repository, ChatStatusUtils and ChatEntranceParser. It then saves user 1001 and launches
 * MainActivity. The "imChat" route plus the query is sent from there, and ImChatActivity is built
 * from the intent that route started. All of this state is set before the chat is created, so the
 * chat reads it during its setup.
 */
package com.ch999.imjiuji

import ch999.app.UI.MainActivity
import com.ch999.imjiuji.activity.ImChatActivity
import com.ch999.imjiuji.activity.model.repository.IMChatRepository
import com.ch999.talsavik.data.BaseInfo
import com.ch999.talsavik.data.BaseUserInfoData
import com.ch999.talsavik.util.ChatStatusUtils
import com.scorpio.mylib.Routers.AppRouter
import config.AppConfig
import entrance.ChatEntranceParser
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** Signs in as user 1001, in no consultation, and opens the chat from the main screen by its route (query: "?a=b&..."). */
fun openChat(query: String = ""): ImChatActivity {
    StubServer.start()
    AppConfig.putString("Authorization", "token-1001")
    // Clears the consultation flag stored by the repository, as well as the two in-memory flags
    // below.
    runBlocking { IMChatRepository().setChatting(false) }
    ChatStatusUtils.isChatting = false
    ChatEntranceParser.sessionActive = false
    BaseInfo.getInstance(RuntimeEnvironment.getApplication()).saveInfo(BaseUserInfoData().apply { userId = "1001" })
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // check throws if go() reports failure, so the test stops before nextStartedActivity could be
    // missing.
    check(AppRouter.Builder().url("imChat$query").from(main).go())
    // The chat is built from the routed intent, so query parameters reach it exactly as the route
    // delivered them.
    return Robolectric.buildActivity(ImChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
}
