/*
 * Exercises two cart dialogs under Robolectric: the appointment-time picker and the remark editor.
 * In the picker, the day wheel fills the slot wheel, and confirm reports the chosen day and slot.
 * The remark editor prefills its text, shows a delayed character counter and hides the keyboard
 * when dismissed. One activity per test instance hosts both dialogs. Posted work only runs when
 * idle advances the paused main looper, so each assertion waits for it. The day helper builds time
 * beans from plain strings, and turnDown moves a wheel with a synthetic touch release.
 */
package com.ch999.cart

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.ch999.cart.model.StockStateTimeData.AppointToShopTimeBean
import com.ch999.cart.view.dialog.AppointTimeDialog
import com.ch999.cart.view.dialog.RemarkDialog
import com.contrarywind.view.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CartDialogsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, already taken
     * through create, start and resume by setup().
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The main looper is paused, so queued tasks run only here: idleFor moves its clock forward by
     * ms (100 by default) and runs every task due by then.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * An empty slots vararg gives an empty item list, which the third day in the first test
     * depends on.
     */
    private fun day(date: String, vararg slots: String) = AppointToShopTimeBean().apply {
        this.date = date
        item = slots.map { AppointToShopTimeBean.ItemBeanX().apply { time = it } }
    }

    /** Turns the wheel down one item (the stand-in's stand-in for a scroll that comes to rest). */
    private fun turnDown(wheel: WheelView) {
        // Down time and event time are both "now", so the event is current; only an ACTION_UP at y
        // equal to the wheel's height is sent, and after one call the test expects currentItem to
        // go from 0 to 1.
        val now = SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, wheel.height.toFloat(), 0))
    }

    @Test
    fun appointmentTimeTheDayWheelFillsTheSlotWheelAndConfirmGivesBoth() {
        var picked: Pair<String?, String?>? = null
        // The callback stores the day's date paired with the slot's time; picked stays null
        // whenever confirm does not call it, which the empty-day section checks.
        val dialog = AppointTimeDialog(activity, "选择到店时间") { day, slot -> picked = day.date to slot.time }
        dialog.setAppointmentTimes(arrayListOf(day("今天", "10:00-12:00", "14:00-16:00"), day("明天", "09:00-11:00"), day("后天")))
        dialog.show()
        idle()
        // The dialog has its own window, so its views are found through that window's decor view
        // and not through the activity.
        val root = dialog.getDialog()!!.window!!.decorView
        val left = root.findViewById<WheelView>(R.id.wheelview_left)!!
        val right = root.findViewById<WheelView>(R.id.wheelview_right)!!
        assertEquals("选择到店时间", root.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals(3, left.adapter.itemsCount)
        // Before any turn, the slot wheel holds the slots of day 0.
        assertEquals(listOf("10:00-12:00", "14:00-16:00"), (0 until right.adapter.itemsCount).map { right.adapter.getItem(it) })

        // One turn moves the day wheel to index 1, and the slot wheel is refilled with that day's
        // single slot.
        turnDown(left)
        assertEquals(1, left.currentItem)
        assertEquals(listOf("09:00-11:00"), (0 until right.adapter.itemsCount).map { right.adapter.getItem(it) })
        root.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertEquals("明天" to "09:00-11:00", picked)
        assertFalse(dialog.getDialog()!!.isShowing)

        // a day without slots: its wheel is empty and confirm only closes the dialog
        picked = null
        // Reopening keeps the day wheel at index 1, so one more turn reaches index 2, the day
        // built with no slots.
        dialog.show()
        turnDown(left)
        assertEquals(0, right.adapter.itemsCount)
        root.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertNull(picked)
        assertFalse(dialog.getDialog()!!.isShowing)

        // more than 11 days: the day wheel shows them all (an odd number of rows)
        dialog.setAppointmentTimes(ArrayList((1..12).map { day("$it 日", "10:00") }))
        // itemsVisible is private to WheelView and is read by reflection; with 12 days the wheel
        // is expected to show 13 rows.
        val rows = WheelView::class.java.getDeclaredField("itemsVisible").apply { isAccessible = true }
        assertEquals(13, rows.getInt(left))
    }

    @Test
    fun remarkIsPrefilledCountedGivenOnConfirmAndTheKeyboardHidesOnDismiss() {
        // The shadow of the input method manager reports whether the soft keyboard is currently
        // shown.
        val keyboard = shadowOf(activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        var remark: String? = null
        val dialog = RemarkDialog(activity) { remark = it }
        dialog.setRemarkContent("尽快发货")
        // 400 ms of looper time lets the dialog appear and lets any delayed keyboard request run.
        idle(400)
        val root = dialog.getDialog()!!.window!!.decorView
        val input = root.findViewById<EditText>(R.id.et_remark)!!
        assertTrue(dialog.getDialog()!!.isShowing)
        assertEquals("尽快发货", input.text.toString())
        // 4 is the length of the prefilled text, so the cursor sits at its end.
        assertEquals(4, input.selectionStart)
        assertFalse(keyboard.isSoftInputVisible) // only an empty remark opens the keyboard

        input.setText("尽快发货，谢谢")
        // The sleep lets real time pass before idle() runs the main looper, so the delayed counter
        // update is delivered.
        Thread.sleep(700) // the counter waits 500 ms for typing to stop
        idle()
        val count = root.findViewById<TextView>(R.id.tv_count)!!.text
        // The new text has 7 characters, counted against a limit of 100.
        assertEquals("7/100", count.toString())
        val span = (count as Spanned).getSpans(0, count.length, ForegroundColorSpan::class.java).single()
        // Exactly one colour span is expected, over index 0 to 1: the count digit of "7/100".
        assertEquals(0 to 1, count.getSpanStart(span) to count.getSpanEnd(span))

        root.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertEquals("尽快发货，谢谢", remark)
        assertFalse(dialog.getDialog()!!.isShowing)

        // A null callback is accepted; only cancel is tapped on this dialog.
        val empty = RemarkDialog(activity, null)
        empty.setRemarkContent(null)
        idle(400)
        // With an empty remark the keyboard opens by itself, and tapping cancel both hides it and
        // closes the dialog.
        assertTrue(keyboard.isSoftInputVisible)
        empty.getDialog()!!.window!!.decorView.findViewById<View>(R.id.tv_cancel)!!.performClick()
        assertFalse(keyboard.isSoftInputVisible)
        assertFalse(empty.getDialog()!!.isShowing)
    }
}
