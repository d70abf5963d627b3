package com.ch999.imjiuji

import ch999.app.UI.MainActivity
import com.ch999.imjiuji.activity.ImChatActivity
import com.ch999.talsavik.data.BaseInfo
import com.ch999.talsavik.data.BaseUserInfoData
import com.scorpio.mylib.Routers.AppRouter
import config.AppConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** Signs in as user 1001 and opens the chat from the main screen by its route (query: "?a=b&..."). */
fun openChat(query: String = ""): ImChatActivity {
    StubServer.start()
    AppConfig.putString("Authorization", "token-1001")
    BaseInfo.getInstance(RuntimeEnvironment.getApplication()).saveInfo(BaseUserInfoData().apply { userId = "1001" })
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    check(AppRouter.Builder().url("imChat$query").from(main).go())
    return Robolectric.buildActivity(ImChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
}
