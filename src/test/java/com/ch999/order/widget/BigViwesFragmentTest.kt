/*
 * Checks that BigViwesFragment, added over the activity content with a back-stack entry, shows the
 * name passed in its arguments and removes itself when its root view is clicked. It also checks
 * that the fragment reports its lifecycle to a host activity that implements PhotoHost. The host
 * records each callback as a string, so the test can assert both the order and the count of start
 * and pause notifications.
 */
package com.ch999.order.widget

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ch999.View.photoView.PhotoHost
import com.ch999.order.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BigViwesFragmentTest {
    /**
     * Host gives the fragment a PhotoHost to call, and events keeps those calls in arrival order.
     */
    class Host : AppCompatActivity(), PhotoHost {
        val events = mutableListOf<String>()
        override fun onFragmentStart(fragment: Fragment) {
            events += "start"
        }
        override fun onFragmentPause(fragment: Fragment) {
            events += "pause"
        }
    }

    @Test
    fun showsTheStaffAvatarWithItsNameAndClosesOnTap() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val args = Bundle().apply { putString(BigViwesFragment.imageUrlKey, ""); putString("name", "王店长") }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, BigViwesFragment.newInstance(args))
            .addToBackStack(null).commit()
        // Runs the pending commit, so the fragment's view exists before it is looked up.
        ShadowLooper.idleMainLooper()
        val overlay = host.supportFragmentManager.findFragmentById(android.R.id.content)!!
        assertEquals("王店长", overlay.requireView().findViewById<TextView>(R.id.tv_name)!!.text.toString())
        overlay.requireView().performClick()
        // Runs the removal that the root-view tap is expected to trigger, before the content
        // container is checked for emptiness.
        ShadowLooper.idleMainLooper()
        assertNull(host.supportFragmentManager.findFragmentById(android.R.id.content))
        // Exactly one start and one pause are expected, and any repeated callback would lengthen
        // the list.
        assertEquals(listOf("start", "pause"), host.events)
    }
}
