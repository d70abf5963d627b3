/*
 * Checks two routers from inside a running MainActivity. AppRouter's builder resolves a known
 * route to the activity that declares it and carries both the bundle extras and the URL query into
 * the started intent. Router's builder reports an unknown path to its callback, returns false and
 * starts nothing.
 */
package com.scorpio.mylib.Routers

import android.os.Bundle
import ch999.app.UI.MainActivity
import com.github.mzule.activityrouter.router.RouterCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routes.RoutePaths

@RunWith(RobolectricTestRunner::class)
class RouterTest {
    @Test
    fun aRouteOpensTheActivityThatDeclaresItWithItsExtras() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val extras = Bundle().apply { putString("tab", "home") }
        // The ?index=2 query becomes a string extra next to the bundle's own extra, and go returns
        // true because the route matched.
        assertTrue(AppRouter.Builder().url(RoutePaths.MAIN_ACTIVITY + "?index=2").extras(extras).from(main).go())
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("home", opened.getStringExtra("tab"))
        assertEquals("2", opened.getStringExtra("index"))
        // AppRouter keeps the last URL it opened, query included, and getCurrentUrl reads it back.
        assertEquals("pririlix://main?index=2", AppRouter.getCurrentUrl())
    }

    @Test
    fun anUnknownRouteOpensNothingAndTellsTheCallback() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var notFound = false
        val callback = object : RouterCallback() {
            override fun notFound(context: android.content.Context, uri: android.net.Uri) {
                notFound = true
            }
        }
        // goWithCallback returns false for the unmatched path and calls notFound rather than
        // starting an activity.
        assertFalse(Router.Builder().setPath("nowhere").setContext(main).goWithCallback(callback))
        assertTrue(notFound)
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
