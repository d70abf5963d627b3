/*
 * Drives StaffRewardDialog bound to a StaffInfo and a StaffDetailBean whose list mixes points and
 * cash items; a zero value opens a second input dialog for a free amount. Confirming points passes
 * an integer back to the bind callback. Confirming cash starts an activity through the order route
 * and dismisses. The dialog writes isSelected onto the shared item beans, so rebinding is checked
 * to reset them. The history test checks that the count and avatars open the history only once
 * someone has rewarded.
 */
package com.ch999.order.view.dialog

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ch999.order.OrderActivity
import com.ch999.order.R
import com.ch999.order.model.bean.OrderData
import com.ch999.order.model.bean.StaffDetailBean
import com.ch999.order.model.bean.StaffInfo
import com.ch999.order.model.bean.StaffRewardItemBean
import com.ch999.order.view.StaffRewardFragment
import com.github.mzule.activityrouter.router.Routers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import route.RouteUtils

@RunWith(RobolectricTestRunner::class)
class StaffRewardDialogTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Amounts the bind callback received for points rewards, in order.
     */
    private val points = mutableListOf<Int>()

    /**
     * rewardMemberList holds four entries, yet three avatars are expected.
     */
    private fun staff(rewardCount: Int) = StaffInfo(
        staffId = 2001, staffName = "李明", job = "店长", jobName = "店长", areaName = "五一广场店",
        rewardCount = rewardCount, rewardMemberList = List(4) { StaffInfo.RewardMember() },
        canCashReward = true, canIntegralReward = true, maxReward = 200.0, minReward = 1.0,
        rewardInfo = StaffInfo.RewardInfo("不能积分打赏", "已现金打赏过", "R100")
    )

    // integral 100, integral 500, integral free amount, cash 5.5, cash free amount
    private val detail = StaffDetailBean(150, listOf(100.0, 500.0, 0.0, 5.5, 0.0).mapIndexed { i, v ->
        StaffRewardItemBean(if (i < 3) 1 else 2, v)
    })

    private fun open(rewardCount: Int = 3) = StaffRewardDialog(activity).also { it.bind(staff(rewardCount), detail) { p -> points += p } }

    /**
     * Views are looked up in the dialog window's decor view, not in the activity's layout.
     */
    private fun <T : View> StaffRewardDialog.view(id: Int): T = dialog.window!!.decorView.findViewById(id)!!

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles, then lays the list out at exactly 900 by 900 so the holder at the position exists.
     */
    private fun StaffRewardDialog.item(position: Int): View {
        idle()
        val list = view<RecyclerView>(R.id.rv_reward)
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 900, 900)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun StaffRewardDialog.clickItem(position: Int) = item(position).performClick()

    private fun StaffRewardDialog.confirm() = view<TextView>(R.id.tv_confirm).performClick()

    /**
     * Fills and confirms the free-amount input, which is the most recently shown dialog.
     */
    private fun enterAmount(text: String) {
        val input = ShadowDialog.getLatestDialog().window!!.decorView
        input.findViewById<EditText>(R.id.et_reward_amount)!!.setText(text)
        input.findViewById<View>(R.id.tv_input_confirm)!!.performClick()
    }

    @Test
    fun rewardsWithPointsBackToTheCallerOrWithCashThroughTheOrderRoute() {
        // Maps the order route to a plain Activity so the cash confirm has a target whose intent
        // can be read back.
        Routers.map(RouteUtils.JUMP_TO_ORDER, Activity::class.java, arrayOf(), arrayOf())
        val dialog = open()
        assertEquals("打赏店长-李明", dialog.view<TextView>(R.id.tv_title).text.toString())
        assertEquals("您有 150 积分可用", dialog.view<TextView>(R.id.tv_points).text.toString())
        assertEquals("3人打赏过", dialog.view<TextView>(R.id.tv_reward_count).text.toString())
        assertEquals(3, dialog.view<LinearLayout>(R.id.ll_reward_members).childCount)

        dialog.confirm() // the first item (100 points) starts selected: "100.00" is passed on as 100
        assertEquals(listOf(100), points)
        assertTrue(dialog.isShowing)

        // 500 is more than the 150 points available, so confirming only toasts and the callback
        // list stays unchanged.
        dialog.clickItem(1)
        dialog.confirm()
        assertEquals("当前积分不足500哦", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(100), points)

        dialog.clickItem(2) // free amount of points: 0 to the member's 150
        // 200 is over the 150-point cap and is rejected; 120 is within 0 to 150, so it reaches the
        // callback and the input dialog closes.
        enterAmount("200")
        assertEquals("请输入0~150积分", ShadowToast.getTextOfLatestToast())
        enterAmount("120")
        assertEquals(listOf(100, 120), points)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        dialog.clickItem(4) // free amount of cash: 1 to 200 yuan
        // 0.5 is under the 1 yuan minimum, so no activity is started.
        enterAmount("0.5")
        assertEquals("请输入1~200元", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        dialog.clickItem(3)
        assertEquals("¥5.5", dialog.item(3).findViewById<TextView>(R.id.tv_reward_value)!!.text.toString())
        // Only the clicked item 3 is flagged on the shared beans.
        assertEquals(listOf(false, false, false, true, false), detail.rewardList.map { it.isSelected })
        dialog.confirm()
        val order = shadowOf(activity).nextStartedActivity
        // orderNo is the third rewardInfo value, the price 5.5 is sent as 5.50, and the title is
        // the staff's job.
        assertEquals(listOf<Any?>("R100", 5, "5.50", 4, "StaffHome", "店长"),
            listOf("orderNo", "type", "price", "source", "EntryPage", "title").map { order.extras!!.get(it) })
        assertFalse(dialog.isShowing)

        open() // binding again preselects the first item alone
        assertEquals(listOf(true, false, false, false, false), detail.rewardList.map { it.isSelected })
    }

    @Test
    fun theRewardHistoryOpensFromTheCountOrTheAvatarsOnlyWhenSomeoneRewarded() {
        // With a count of 0, clicking the avatars or the count starts nothing.
        val none = open(rewardCount = 0)
        none.view<View>(R.id.ll_reward_members).performClick()
        none.view<View>(R.id.tv_reward_count).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)

        val dialog = open()
        // Each target opens OrderActivity with the reward fragment's class in cls and a bean in
        // data filled from the StaffInfo.
        for (id in listOf(R.id.ll_reward_members, R.id.tv_reward_count)) {
            dialog.view<View>(id).performClick()
            val history = shadowOf(activity).nextStartedActivity
            assertEquals(OrderActivity::class.java.name, history.component!!.className)
            assertEquals(StaffRewardFragment::class.java.name, history.getStringExtra("cls"))
            val bean = history.getSerializableExtra("data") as OrderData.SubCh999UserListBean
            assertEquals(listOf<Any?>(2001, "李明", "店长", "五一广场店", 5), listOf(bean.ch999_id, bean.ch999_name, bean.jobName, bean.areaName, bean.score))
        }
    }
}
