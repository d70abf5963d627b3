/*
 * Opens the staff reward history inside OrderActivity in two ways. One is an app-router URL
 * carrying the fragment class and a staffId; the other is an intent with the class in cls and a
 * staff bean in data. With the stub server running, staff 2001 shows a header and three records.
 * Staff 2002 shows the empty text and an empty list. An OrderActivity opened without cls finishes.
 */
package com.ch999.order.view

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch999.app.UI.MainActivity
import com.ch999.order.OrderActivity
import com.ch999.order.R
import com.ch999.order.model.bean.OrderData
import com.scorpio.mylib.Routers.AppRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import server.waitFor

@RunWith(RobolectricTestRunner::class)
class StaffRewardFragmentTest {
    private fun open(intent: Intent) = Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()

    private fun OrderActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theStaffsRewardHistoryComesFromTheBackend() {
        StubServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The router only records an intent on the main activity; Robolectric does not launch it,
        // so it is taken back with nextStartedActivity and opened by hand.
        AppRouter.Builder().url("order?cls=" + StaffRewardFragment::class.java.name + "&staffId=2001").from(main).go()
        val page = open(shadowOf(main).nextStartedActivity)
        // The page loads its data later, so the test polls until the name is filled before reading
        // the header.
        waitFor { page.text(R.id.tv_staff_name).isNotEmpty() }
        assertEquals(listOf("李明", "店长 · 五一广场店", "3人打赏过"), listOf(R.id.tv_staff_name, R.id.tv_staff_job, R.id.tv_reward_total).map { page.text(it) })
        val list = page.findViewById<RecyclerView>(R.id.rv_reward_record)!!
        assertEquals(3, list.adapter!!.itemCount)
        // A forced layout creates the view holders; the second record's amount is expected as
        // ¥5.50.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("¥5.50", second.findViewById<TextView>(R.id.tv_record_value)!!.text.toString())

        // opened from the reward dialog: the staff comes as the bean in "data"
        val staff = OrderData.SubCh999UserListBean().apply { ch999_id = 2002 }
        val empty = open(Intent(main, OrderActivity::class.java).putExtra("cls", StaffRewardFragment::class.java.name).putExtra("data", staff))
        waitFor { empty.findViewById<View>(R.id.tv_empty)!!.visibility == View.VISIBLE }
        assertEquals("还没有人打赏过", empty.text(R.id.tv_empty))
        assertEquals(0, empty.findViewById<RecyclerView>(R.id.rv_reward_record)!!.adapter!!.itemCount)

        assertTrue(open(Intent(main, OrderActivity::class.java)).isFinishing)
    }
}
