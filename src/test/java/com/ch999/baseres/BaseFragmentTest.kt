/*
 * Checks that BaseFragment inflates the layout set in layoutId and calls onFirstShow only the
 * first time it becomes visible.
 */
package com.ch999.baseres

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {
    class Page : BaseFragment() {
        var firstShows = 0
        init {
            // layoutId is set in init, before the fragment creates its view.
            layoutId = R.layout.layout_not_wifi
        }
        override fun onFirstShow() {
            firstShows++
        }
    }

    @Test
    fun inflatesItsLayoutAndReportsTheFirstShowOnce() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertNotNull(page.requireView().findViewById(R.id.ll_wifi_cannot))
        // The page goes visible, hidden and visible again, yet onFirstShow still counts only 1.
        page.setMenuVisibility(true)
        page.setMenuVisibility(false)
        page.setMenuVisibility(true)
        assertEquals(1, page.firstShows)
    }
}
