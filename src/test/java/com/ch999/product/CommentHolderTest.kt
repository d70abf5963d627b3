/*
 * Drives one product-comment row end to end against a stub backend with a saved session. Binding a
 * comment fills the texts and star images, and the video cell of the media grid opens the picture
 * viewer and logs a tracking event. The praise button increments the count once and then refuses,
 * and a tap on the row while signed out opens login before the comment detail. All steps share the
 * same row and session, so their order matters: the count of 4 reached by the praise is what the
 * detail page later shows.
 */
package com.ch999.product

import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ch999.app.UI.MainActivity
import com.ch999.product.holder.CommentHolder
import com.ch999.product.view.activity.CommentDetailActivity
import com.ch999.talsavik.data.BaseInfo
import com.ch999.talsavik.data.CommentDataListBean
import com.ch999.talsavik.data.FilesBean
import com.ch999.talsavik.util.SessionUtils
import com.ch999.talsavik.view.SearchPictureActivity
import com.ch999.user.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import server.StubServer
import server.waitFor

@RunWith(RobolectricTestRunner::class)
class CommentHolderTest {
    /**
     * A getter, so the application is read on each use from the running test's environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun rowShowsPraisesOnceOpensPicturesAndDetailAfterLogin() {
        // The stub backend must be running before the holder makes any request.
        StubServer.start()
        SessionUtils.saveSession(app, "token-1001", "SESSION=token-1001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val row = LayoutInflater.from(main).inflate(R.layout.item_product_comment, null)
        val holder = CommentHolder(row)
        val comment = CommentDataListBean().apply {
            // A rating of 4.5 is expected to render as four full stars followed by one half star.
            id = "9001"; userName = "张三"; content = "手机很好用，续航不错"; time = "2026-12-01"; praiseCount = 3; stars = 4.5f
            officialReply = CommentDataListBean.OfficialReplyBean().apply { userName = "官方"; content = "感谢支持" }
            // Index 0 is an image and index 1 is a video of 3.0 seconds; the grid position 1 used
            // below refers to the video.
            files = listOf(FilesBean().apply { image = "a.jpg"; type = 1 }, FilesBean().apply { image = "b.jpg"; type = 2; duration = 3.0 })
        }
        holder.bind(comment, true, "商品详情")
        fun text(id: Int) = row.find<TextView>(id).text.toString()
        assertEquals(listOf("张三", "手机很好用，续航不错", "2026-12-01", "3", "官方"),
            listOf(text(R.id.name), text(R.id.content), text(R.id.date), text(R.id.praiseText), text(R.id.tv_officialReply_name)))
        val stars = row.find<LinearLayout>(R.id.rating)
        // Maps each of the five rating children to the drawable resource it was created from, so
        // full and half stars can be told apart.
        val starRes = (0 until 5).map { shadowOf((stars.getChildAt(it) as ImageView).drawable).createdFromResId }
        assertEquals(List(4) { R.mipmap.ic_star_red } + R.mipmap.ic_star_half, starRes)

        // the video cell shows whole seconds; tapping it opens the picture viewer at its position
        val grid = row.find<GridView>(R.id.hsv)
        val video = grid.adapter.getView(1, null, grid)
        assertEquals("3秒", video.find<TextView>(R.id.tv_play_time).text.toString())
        video.performClick()
        val pictures = shadowOf(app).nextStartedActivity
        assertEquals(SearchPictureActivity::class.java.name, pictures.component!!.className)
        val viewer = Robolectric.buildActivity(SearchPictureActivity::class.java, pictures).setup().get()
        // The viewer's first content child is expected to be a LinearLayout whose first child is
        // the position label, 2 of 2 for the second file.
        val page = viewer.window.decorView.find<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        assertEquals("2/2 视频", (page.getChildAt(0) as TextView).text.toString())
        assertTrue(ShadowLog.getLogsForTag("EventTracker").any { it.msg.startsWith("productCommentClickVideo") })

        // praise: counted by the backend and remembered; a second tap says so
        row.find<View>(R.id.llPraise).performClick()
        // The praise response arrives asynchronously, so the count is polled until it moves from 3
        // to 4.
        waitFor { text(R.id.praiseText) == "4" }
        // The praise is stored under the comment id in the user_praise_record preferences, and
        // that record is what the second tap checks.
        assertTrue(app.getSharedPreferences("user_praise_record", 0).getBoolean("9001", false))
        row.find<View>(R.id.llPraise).performClick()
        assertEquals("您已经点过赞了~", ShadowToast.getTextOfLatestToast())

        // signed out, a tap opens the login first, then the comment detail
        SessionUtils.clearSession(app)
        row.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        SessionUtils.saveSession(app, "token-1001", "SESSION=token-1001")
        // Reporting the login change lets the pending navigation continue, so the next started
        // activity is expected to be the detail page carrying id 9001.
        BaseInfo.getInstance(app).onLoginChanged(true)
        val detail = shadowOf(app).nextStartedActivity
        assertEquals("9001", detail.getStringExtra("id"))
        val detailPage = Robolectric.buildActivity(CommentDetailActivity::class.java, detail).setup().get()
        val shown = detailPage.window.decorView.find<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as TextView
        // The detail page loads asynchronously, so its text is polled; it must show the count of 4
        // set by the earlier praise.
        waitFor { shown.text.startsWith("张三：手机很好用，续航不错\n赞 4") }
    }
}
