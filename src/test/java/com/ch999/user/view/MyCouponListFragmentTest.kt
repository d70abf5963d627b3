/*
 * Drives the coupon screens through OrderActivity, which hosts the fragment class named in its cls
 * extra, against StubServer seeded from the user module's data. Each test starts with a signed-in
 * token, unless it clears it. The tests step the main looper until answers arrive. They then check
 * the merged list order, tab filtering, exchanging with points, pull-to-refresh, receiving
 * attached coupons, the logged-out path, the empty header and the code lists. Helpers read the
 * adapter's rows as ids and force a RecyclerView to lay out so its rows exist to click.
 */
package com.ch999.user.view

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.order.OrderActivity
import com.ch999.user.LoginActivity
import com.ch999.user.R
import com.ch999.user.adapter.MyCouponItemAdapter
import com.ch999.user.model.MyCouponListBean
import com.ch999.user.presenter.MyCouponPresenter
import com.example.ricky.loadinglayout.LoadingLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import server.clearCoupons
import server.reseedUser

/** Runs the main looper, its clock moving on (posted delays run), until condition holds (at most 5 s). */
private fun waitUntil(condition: () -> Boolean) {
    // Each pass moves the main looper's clock on by 10 ms, so posts the code under test delayed
    // come due; the real sleep gives answers from other threads time to arrive.
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
        // Checked before each step, so a condition already true returns at once and a stuck one
        // fails with "timed out" after about 5 s of wall time.
        check(System.currentTimeMillis() < end) { "timed out" }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }
}

@RunWith(RobolectricTestRunner::class)
class MyCouponListFragmentTest {
    @Before
    fun signIn() {
        // reseedUser overwrites every top-level entry of StubServer's data from user.json, undoing
        // what earlier tests changed; the saved token makes the app treat the user as logged in.
        StubServer.start()
        reseedUser()
        AppConfig.putString("Authorization", "token-1001")
    }

    private fun open(cls: Class<*>, targetId: String = ""): OrderActivity {
        // The hosted fragment is passed by class name in cls, and targetId defaults to empty.
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderActivity::class.java).putExtra("cls", cls.name).putExtra("targetId", targetId)
        return Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()
    }

    /**
     * The cast holds only on screens whose adapter is a MyCouponItemAdapter, which is why codes()
     * reads the code lists' adapter itself.
     */
    private fun OrderActivity.coupons() = (findViewById<RecyclerView>(R.id.rv_coupon_list)!!.adapter as MyCouponItemAdapter).data

    private fun RecyclerView.row(position: Int): View {
        // An exact 1000 by 3000 px measure and layout create holders for the rows that fit; a
        // position with no holder makes the !! throw.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 3000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun OrderActivity.ids() = coupons().map { it.id }

    @Test
    fun listMergesFiltersExchangesAndRefreshes() {
        val page = open(MyCouponListFragment::class.java)
        // The wait ends once a recommended row is present, and the asserts below treat the list as
        // complete from then on.
        waitUntil { page.coupons().any { it.isMyRecommend() } }
        // member points coupons first, the user's own, recommended last
        assertEquals(listOf("e1", "i1", "c1", "c2", "c3", "r1"), page.ids())
        // The title reports the seeded balance of 300 points; after the exchange for 200 it must
        // read 100.
        assertEquals("您有300积分，可兑换以下优惠券", page.coupons()[0].myRecommendTitle.toString())
        assertEquals("为你推荐", page.coupons()[5].myRecommendTitle.toString())
        assertEquals(LoadingLayout.CONTENT, page.findViewById<LoadingLayout>(R.id.loading_layout)!!.displayViewLayer)
        assertEquals(2, page.findViewById<LinearLayout>(R.id.ll_bottom_links)!!.childCount)

        // the type-3 tab keeps own coupons of that type only
        val tabs = page.findViewById<RecyclerView>(R.id.float_tab_list)!!
        // Tab rows are positions in float_tab_list: position 2 keeps type-3 own coupons only, and
        // position 0 brings back all six rows.
        tabs.row(2).performClick()
        assertEquals(listOf("c2", "c3"), page.ids())
        tabs.row(0).performClick()
        assertEquals(6, page.ids().size)

        // exchange e1 for 200 points: marked exchanged in place
        val list = page.findViewById<RecyclerView>(R.id.rv_coupon_list)!!
        // Row 0 is e1, the first points coupon, whose action text carries its 200-point price.
        val row = list.row(0)
        assertEquals("200积分兑换", row.findViewById<TextView>(R.id.tv_coupon_action)!!.text.toString())
        row.findViewById<View>(R.id.tv_coupon_action)!!.performClick()
        // received flips on the row at position 0 itself, with no reload of the list.
        waitUntil { page.coupons()[0].received }

        // a pull reloads: e1 is now the user's own, 100 points left
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
        // autoRefresh starts the same reload as a pull; the wait needs refreshing to end and all
        // six rows back, so no half-filled list is read.
        refresh.autoRefresh()
        waitUntil { !refresh.isRefreshing && page.coupons().any { it.isMyRecommend() } && page.ids().size == 6 }
        // i1 is left out of the comparison; e1 now sits among the user's own coupons after c3,
        // with only r1 after it.
        assertEquals(listOf("c1", "c2", "c3", "e1", "r1"), page.ids().filter { it != "i1" })
        // 300 - 200 = 100 points remain after the exchange.
        assertEquals("您有100积分，可兑换以下优惠券", page.coupons()[0].myRecommendTitle.toString())

        // c3's attached coupon of type 1 is received, then the list reloads with it (marked received there); a second receive is refused
        list.row(page.ids().indexOf("c3")).findViewById<LinearLayout>(R.id.ll_integral_coupons)!!.getChildAt(1).performClick()
        // The new own coupon i2 appearing shows the reload after receiving has finished.
        waitUntil { "i2" in page.ids() }
        assertEquals("¥3", page.coupons().first { it.id == "i2" }.price)
        val attached = page.coupons().first { it.id == "c3" }.integralCoupons[1]
        assertTrue(attached.received)
        // Calling the presenter directly with the already received coupon reaches the refusal
        // toast without the screen offering the button again.
        MyCouponPresenter(page.supportFragmentManager.fragments[0] as MyCouponListBaseFragment).receiveIntegralCoupon(page, attached)
        waitUntil { ShadowToast.getTextOfLatestToast() == "已领取过该券" }
    }

    @Test
    fun loggedOutOpensTheLoginAndLateAnswersMissAClosedPage() {
        // An empty Authorization value is the logged-out state here.
        AppConfig.putString("Authorization", "")
        val page = open(MyCouponListFragment::class.java)
        // peek leaves the intent queued, so the next line can take and check it.
        waitUntil { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // Taking this second intent empties the queue, so the final null check sees only starts
        // made after this point.
        waitUntil { shadowOf(page).nextStartedActivity != null } // the delayed list request's login

        AppConfig.putString("Authorization", "token-1001")
        // A second page opened while logged in gets a list request that is still waiting when the
        // token is cleared.
        val closed = Robolectric.buildActivity(OrderActivity::class.java, page.intent).setup()
        AppConfig.putString("Authorization", "") // logged out while the list request waits
        closed.pause().stop().destroy() // answers come after: nothing throws; the list request is not sent
        // Fifty passes of 10 ms give any delayed work about half a second of looper clock and wall
        // time in which to run.
        repeat(50) { org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(10) }
        assertNull(shadowOf(page).nextStartedActivity)
    }

    @Test
    fun onlyRecommendedShowsEmptyHeader() {
        // Empties user 1001's own coupons and the points coupons, so only recommended rows can
        // load.
        clearCoupons("1001")
        val page = open(MyCouponListFragment::class.java)
        waitUntil { page.coupons().any { it.isMyRecommend() } }
        val adapter = page.findViewById<RecyclerView>(R.id.rv_coupon_list)!!.adapter as MyCouponItemAdapter
        // With no own coupons the adapter adds exactly one header holding the empty text, while
        // the recommended row still shows.
        assertEquals(1, adapter.headerLayoutCount)
        assertEquals("暂无相关优惠券", adapter.headerLayout!!.findViewById<TextView>(R.id.tv_empty_text)!!.text.toString())
        assertEquals(listOf("r1"), page.ids())
    }

    /**
     * Opens a code list screen and returns the page together with its codes in order or, when the
     * adapter has no rows, its empty-view text as a one-item list.
     */
    private fun codes(cls: Class<*>, targetId: String): Pair<OrderActivity, List<String>> {
        val page = open(cls, targetId)
        val list = page.findViewById<RecyclerView>(R.id.rv_coupon_list)!!
        // These screens have no recommended rows to wait for, so the wait is on the loading layout
        // switching to its content layer.
        waitUntil { page.findViewById<LoadingLayout>(R.id.loading_layout)!!.displayViewLayer == LoadingLayout.CONTENT }
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<com.ch999.user.model.CouponCodeBean, *>
        // with no rows the adapter shows its empty view
        val empty = adapter.emptyLayout!!.findViewById<TextView>(R.id.tv_empty_text)!!.text.toString()
        return page to if (adapter.data.isEmpty()) listOf(empty) else adapter.data.map { it.code }
    }

    @Test
    fun codeListsShowCodesOrEmptyTextAndJumpOnceToTarget() {
        clearCoupons("1001") // own coupons don't matter here
        // x2 is the second exchange code, so the list should open scrolled to position 1.
        val (exchange, exchangeRows) = codes(MyExchangeCouponFragment::class.java, "x2")
        assertEquals(listOf("EX-1001-0001", "EX-1001-0002"), exchangeRows)
        // the jump to x2 (row 1) happens once: the target is used up
        val list = exchange.findViewById<RecyclerView>(R.id.rv_coupon_list)!!
        val layout = list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        // A 1 px tall list has room for a single visible row, so the first visible position shows
        // where the scroll landed.
        list.layoutParams.height = 1
        list.requestLayout()
        // 300 ms of looper clock lets any posted or delayed scroll run before the manual layout.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1)
        assertEquals(1, layout.findFirstVisibleItemPosition())
        val fragment = exchange.supportFragmentManager.fragments[0] as MyCouponListBaseFragment
        // The fragment clears targetId after the jump, so a later reload does not scroll again.
        assertEquals("", fragment.targetId)
        // The service code list has no rows, so codes() returns its empty text.
        assertEquals(listOf("暂无相关服务码"), codes(MyServiceCouponFragment::class.java, "").second)
        assertEquals(listOf("UN-1001-0001"), codes(MyUnionCouponFragment::class.java, "").second)
    }
}
