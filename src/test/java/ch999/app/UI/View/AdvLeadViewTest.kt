/*
 * Robolectric tests for AdvLeadView. They check that the advert container switches between GONE
 * and VISIBLE, that the ripple pulse repeats on the main looper until it is stopped or the view is
 * detached, and that quick repeated clicks are filtered.
 */
package ch999.app.UI.View

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdvLeadViewTest {
    @Test
    fun showsHidesPulsesAndClicks() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The view is built directly on a plain Activity, with no layout file.
        val view = AdvLeadView(activity)
        activity.setContentView(view)
        view.hideAdv()
        assertEquals(View.GONE, (view.getAdvImg().parent as View).visibility)
        view.showAdv()
        assertEquals(View.VISIBLE, (view.getAdvImg().parent as View).visibility)

        val ripple = view.findViewById<View>(ch999.app.UI.R.id.ripple_view)!!
        view.postStart()
        // Virtual time is advanced on the main looper, so the pulses run without any real waiting.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertNotEquals(1f, ripple.alpha) // a pulse fades the ripple
        ripple.alpha = 1f
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        assertNotEquals(1f, ripple.alpha) // and the next one follows
        view.visibility = View.VISIBLE // stops the loop
        // The first 1500 ms let a pulse that is already running finish before alpha is reset and
        // watched for 3000 ms.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        ripple.alpha = 1f
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS)
        assertEquals(1f, ripple.alpha, 0f)

        var clicks = 0
        view.setOnDetialClickListener { clicks++ }
        // Both clicks happen at the same instant, so the second one falls inside the filter's
        // window.
        view.getRippleBt().performClick()
        view.getRippleBt().performClick()
        assertEquals(1, clicks) // one click in a short time
    }

    @Test
    fun aDetachedViewStopsPulsing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = AdvLeadView(activity)
        activity.setContentView(view)
        val ripple = view.findViewById<View>(ch999.app.UI.R.id.ripple_view)!!
        view.postStart()
        // Replacing the content view detaches the view, with no change of visibility involved.
        activity.setContentView(View(activity)) // the view leaves the screen
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        ripple.alpha = 1f
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS)
        assertEquals(1f, ripple.alpha, 0f)
    }
}
