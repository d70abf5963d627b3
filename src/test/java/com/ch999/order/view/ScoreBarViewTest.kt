/*
 * Checks ScoreBarView, whose container holds numbered TextView items labelled from 0. Tapping item
 * i lights items 0 to i, marked by white text, and passes i to the listener. After
 * setClickable(false) a tap only toasts the tip text. The second test checks the default margins
 * and gravity, and how a total width sets the size of each item.
 */
package com.ch999.order.view

import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ch999.commonUI.DensityUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScoreBarViewTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun ScoreBarView.item(i: Int) = container.getChildAt(i) as TextView

    /** Which items are highlighted (white text on red). */
    private fun ScoreBarView.lit() = (0 until container.childCount).map { item(it).currentTextColor == Color.WHITE }

    @Test
    fun tappingAnItemHighlightsItAndThoseBeforeItAndCallsBack() {
        val bar = ScoreBarView(activity, 5)
        val picked = mutableListOf<Int>()
        bar.setItemClickListener { picked += it }
        assertEquals(listOf("0", "1", "2", "3", "4"), (0 until 5).map { bar.item(it).text.toString() })
        bar.item(2).performClick()
        assertEquals(listOf(true, true, true, false, false), bar.lit())
        bar.item(0).performClick()
        assertEquals(listOf(true, false, false, false, false), bar.lit())
        assertEquals(listOf(2, 0), picked)
        // selectedPosition is a count, one past the last tapped index: tapping item 0 leaves it at
        // 1.
        assertEquals(1, bar.selectedPosition)

        bar.setClickable(false)
        bar.setTipText("评价后不可修改")
        bar.item(4).performClick()
        assertEquals("评价后不可修改", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(2, 0), picked)
    }

    @Test
    fun widthAndGravityVariants() {
        val dp = { v: Float -> DensityUtils.dp2px(activity, v) }
        val plain = ScoreBarView(activity, 3)
        val lp = plain.container.layoutParams as LinearLayout.LayoutParams
        // Default bar: a 6dp right margin, no bottom margin and centred items of fixed 23dp width.
        assertEquals(listOf(dp(6f), 0, Gravity.CENTER), listOf(lp.rightMargin, lp.bottomMargin, plain.container.gravity))
        assertEquals(dp(23f), plain.item(0).layoutParams.width)

        val column = ScoreBarView(activity, 5, Gravity.START or Gravity.TOP, LinearLayout.VERTICAL, 300)
        val clp = column.container.layoutParams as LinearLayout.LayoutParams
        // In the vertical orientation the 6dp margin moves from the right to the bottom.
        assertEquals(listOf(LinearLayout.VERTICAL, Gravity.START or Gravity.TOP, 0, dp(6f)), listOf(column.container.orientation, column.container.gravity, clp.rightMargin, clp.bottomMargin))
        // The four 8dp gaps between five items come out of the total width, and the rest is split
        // with integer division: (300 - 4 × dp(8)) / 5.
        assertEquals((300 - 4 * dp(8f)) / 5, column.item(0).layoutParams.width)
        column.setTotalWidth(500)
        // In the column the same formula sets the height; setTotalWidth recomputes it without
        // adding items.
        assertEquals((500 - 4 * dp(8f)) / 5, column.item(4).layoutParams.height)
        assertEquals(5, column.container.childCount)
    }
}
