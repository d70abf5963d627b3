/*
 * Checks DimensionRatioHelper.setDimensionRatio. A "w,h" string becomes the ConstraintLayout ratio
 * "w:h". A string with one part, a null string or a null view leaves the earlier ratio in place. A
 * view whose layout params are not ConstraintLayout ones keeps its params class.
 */
package com.ch999.home.holder.base

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DimensionRatioHelperTest {
    @Test
    fun setsTheRatioAndIgnoresBadInput() {
        val view = View(RuntimeEnvironment.getApplication())
        view.layoutParams = ConstraintLayout.LayoutParams(0, 0)
        fun ratio() = (view.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio
        // "750,420" becomes "750:420".
        DimensionRatioHelper.setDimensionRatio(view, "750,420")
        assertEquals("750:420", ratio())
        DimensionRatioHelper.setDimensionRatio(view, "750")
        DimensionRatioHelper.setDimensionRatio(view, null)
        DimensionRatioHelper.setDimensionRatio(null, "1,1")
        assertEquals("750:420", ratio())
        // only the first two parts count, unchecked
        DimensionRatioHelper.setDimensionRatio(view, "16,9,x")
        assertEquals("16:9", ratio())
        val other = View(RuntimeEnvironment.getApplication())
        other.layoutParams = FrameLayout.LayoutParams(0, 0)
        DimensionRatioHelper.setDimensionRatio(other, "1,1")
        // FrameLayout params are left in place rather than replaced.
        assertEquals(FrameLayout.LayoutParams::class.java, other.layoutParams.javaClass)
    }
}
