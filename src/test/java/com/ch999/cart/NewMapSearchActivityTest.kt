/*
 * Drives NewMapSearchActivity against StubServer. It covers opening at a given point or at the
 * device's fix, listing and choosing nearby addresses, returning the choice, searching within the
 * city, switching city and relocating. Each test starts the server first and opens the screen
 * through open(), which returns only once the nearby list has rows. settle() repeatedly runs the
 * main looper so that server replies and timed work reach the UI. Lists are read as the titles of
 * NewMapAddressAdapter data. Camera positions are compared after conversion with
 * CoordinateUtils.toMapCoordinate.
 */
package com.ch999.cart

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.map.widget.PririlixMapView
import com.ch999.talsavik.adapter.NewMapAddressAdapter
import com.ch999.talsavik.view.SelectCityView
import com.scorpio.mylib.utils.CoordinateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewMapSearchActivityTest {

    @Before
    fun server() {
        // Started before every test so requests made during the activity's setup() get answers.
        server.StubServer.start()
    }

    /** Runs the main loop (and lets the stand-in server's answers and rx's timers in) until done() or 5 s. */
    private fun settle(done: () -> Boolean = { false }) {
        // Replies come in on other threads in real time, so each round sleeps 30 ms of wall time
        // and then runs 100 ms of looper time. The loop ends when done() is true or after 5000 ms
        // of wall time, without failing; the assertions after it report the timeout. With the
        // default done, which is always false, it always runs the full 5 s.
        val end = System.currentTimeMillis() + 5000
        do {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        } while (!done() && System.currentTimeMillis() < end)
    }

    private fun open(vararg extras: Pair<String, String>): NewMapSearchActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewMapSearchActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        val screen = Robolectric.buildActivity(NewMapSearchActivity::class.java, intent).setup().get()
        // Waits for the first nearby list, so every test starts from a loaded screen.
        settle { titles(screen, R.id.list_suggestions).isNotEmpty() }
        return screen
    }

    /**
     * This is null while the recycler has no adapter, and titles then gives an empty list, which
     * open()'s wait depends on.
     */
    private fun adapter(screen: Activity, id: Int) = screen.findViewById<RecyclerView>(id)!!.adapter as NewMapAddressAdapter?

    private fun titles(screen: Activity, id: Int) = adapter(screen, id)?.getData()?.map { it.title }.orEmpty()

    private fun tapRow(screen: Activity, id: Int, position: Int) {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the position must
        // be on screen; the !! fails the test otherwise.
        screen.findViewById<RecyclerView>(id)!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    private fun camera(screen: Activity) = screen.findViewById<PririlixMapView>(R.id.mapView)!!.cameraPosition!!.latLng

    @Test
    fun opensAtTheGivenPointListsTheAddressesNearbyAndReturnsTheChosenOne() {
        // The extra is "longitude,latitude": the toMapCoordinate(25.0475, 102.7048) call on the
        // next line shows 102.7048 is the longitude.
        val screen = open("latlng" to "102.7048,25.0475")
        val near = CoordinateUtils.toMapCoordinate(25.0475, 102.7048)
        assertEquals(near.latitude, camera(screen).lat, 1e-9)
        assertEquals("昆明市", screen.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.area_title)!!.text.toString())
        assertEquals(listOf("翠湖宾馆", "翠湖公园", "南屏街购物中心", "云南大学", "北京路小区"), titles(screen, R.id.list_suggestions))
        assertEquals(0, adapter(screen, R.id.list_suggestions)!!.getCheckedPosition())
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // the loading dialog

        tapRow(screen, R.id.list_suggestions, 1)
        assertEquals(1, adapter(screen, R.id.list_suggestions)!!.getCheckedPosition())
        // Tapping row 1 moves the camera to that row's own point, so the latitude is 25.0475
        // exactly, with no conversion.
        assertEquals(25.0475, camera(screen).lat, 1e-9)
        assertEquals("翠湖公园", titles(screen, R.id.list_suggestions)[1]) // moving there did not reload the list

        screen.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(101, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        // The "id" extra carries the full address text of the chosen row, and "cityId" carries the
        // current city's id.
        assertEquals("五华区翠湖南路67号翠湖公园", result.getStringExtra("id"))
        assertEquals("5301", result.getStringExtra("cityId"))
        // Passing the returned lat and lng through toMapCoordinate must give back the opening
        // point to within 1e-5 in both axes.
        val back = CoordinateUtils.toMapCoordinate(result.getDoubleExtra("lat", 0.0), result.getDoubleExtra("lng", 0.0))
        assertEquals(25.0475, back.latitude, 1e-5)
        assertEquals(102.7048, back.longitude, 1e-5)
    }

    @Test
    fun searchesWithinTheCityAndMovesToTheChosenTip() {
        val screen = open("latlng" to "102.7048,25.0475")
        screen.findViewById<View>(R.id.tv_search)!!.performClick()
        val input = screen.findViewById<EditText>(R.id.ed_search)!!
        assertEquals(View.VISIBLE, input.visibility)
        input.setText("翠湖")
        // Typing starts a search, and settle waits until the search list has rows.
        settle { titles(screen, R.id.list_sesrch).isNotEmpty() }
        // 成都's 翠湖小区 is outside the city
        assertEquals(listOf("翠湖公园", "翠湖宾馆"), titles(screen, R.id.list_sesrch))

        tapRow(screen, R.id.list_sesrch, 1)
        // Choosing tip 1 moves the camera to 25.0462, reloads the nearby list around it with row 0
        // checked, and hides the search list and the input.
        assertEquals(25.0462, camera(screen).lat, 1e-9)
        assertEquals(listOf("翠湖宾馆", "翠湖公园"), titles(screen, R.id.list_suggestions))
        assertEquals(0, adapter(screen, R.id.list_suggestions)!!.getCheckedPosition())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.list_sesrch)!!.visibility)
        assertEquals(View.GONE, input.visibility)
    }

    @Test
    fun switchesCityLocatesAgainAndBackClosesTheSearchFirst() {
        val app = RuntimeEnvironment.getApplication()
        // Grants fine location and sets a last known GPS fix at the same point the other tests
        // pass in, so open() with no extras locates there.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 25.0475; longitude = 102.7048; time = 1
        })
        val screen = open() // no point given: the device's fix
        val area = screen.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.area_title)!!
        assertEquals("昆明市", area.text.toString())
        val home = camera(screen)
        assertEquals(CoordinateUtils.toMapCoordinate(25.0475, 102.7048).latitude, home.lat, 1e-9)

        area.performClick()
        // Each call scans the view trees of all showing dialogs, because the city picker is a
        // SelectCityView inside a dialog that opens later.
        fun pickers() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { it.window!!.decorView.findViewsOf<SelectCityView>() }
        settle { pickers().isNotEmpty() }
        val picker = pickers().single()
        fun pick(name: String) {
            val list = picker.findViewsOf<ListView>().single()
            // first throws if the name is not in the list; performItemClick chooses the row, first
            // the province and then the city.
            val at = (0 until list.adapter.count).first { list.adapter.getItem(it) == name }
            list.performItemClick(list, at, at.toLong())
        }
        pick("云南省")
        pick("曲靖市")
        // Waits until the nearby list has been reloaded for the new city.
        settle { titles(screen, R.id.list_suggestions).firstOrNull() == "麒麟公园" }
        assertEquals("曲靖市", area.text.toString())
        assertEquals(25.4900, camera(screen).lat, 1e-9)
        assertEquals(listOf("麒麟公园", "曲靖师范学院"), titles(screen, R.id.list_suggestions))

        screen.findViewById<View>(R.id.iv_local)!!.performClick()
        settle { titles(screen, R.id.list_suggestions).firstOrNull() == "翠湖宾馆" }
        // iv_local returns to the device's fix, so the camera must equal the first position
        // exactly.
        assertEquals(home, camera(screen))

        screen.findViewById<View>(R.id.tv_search)!!.performClick()
        // With the search open, the first back press only closes the search; the second one
        // finishes the activity.
        screen.onBackPressed()
        settle()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.list_sesrch)!!.visibility)
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    /**
     * reified lets filterIsInstance check T at run time.
     */
    private inline fun <reified T : View> View.findViewsOf(): List<T> = allViews(this).filterIsInstance<T>()

    /**
     * Depth first, with each parent listed before its children and the start view included.
     */
    private fun allViews(v: View): List<View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } }.orEmpty())
}
