/*
 * LocationMarkerHelper listens to GPS fixes and moves a map marker to each one after converting it
 * to map coordinates. start and stop switch the subscription on and off, and setMarker may be
 * called before or after start. MapDistanceUtils measures the straight-line distance between two
 * points.
 */
package maphelper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.ch999.lib.map.core.data.LatLng
import com.ch999.lib.map.core.interfaces.MapMarker
import com.ch999.talsavik.helper.LocationPermissionHelper
import com.scorpio.mylib.utils.CoordinateUtils

/** Keeps the blue-dot marker on the device's position while started (each fix, in map coordinates). */
class LocationMarkerHelper(private val activity: Activity) : LocationListener {
    private var marker: MapMarker? = null
    private var started = false

    fun setMarker(marker: MapMarker?) {
        this.marker = marker
    }

    @SuppressLint("MissingPermission")
    fun start() {
        // start does nothing when already started or when location permission is missing, so
        // repeated calls register the listener only once.
        if (started || !LocationPermissionHelper.isGranted(activity)) return
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With GPS off, no updates are requested and started stays false, so a later start can
        // retry.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) return
        // Updates come at most every 5000 ms and only after 5 m of movement.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000L, 5f, this)
        started = true
    }

    fun stop() {
        (activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        started = false
    }

    override fun onLocationChanged(location: Location) {
        val map = CoordinateUtils.toMapCoordinate(location.latitude, location.longitude)
        // Before setMarker is called, or with a null marker, fixes are ignored.
        marker?.setPosition(LatLng(map.latitude, map.longitude))
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {}
}

object MapDistanceUtils {
    /** Metres between two points. */
    @JvmStatic
    fun calculateDistance(from: LatLng, to: LatLng): Float =
        FloatArray(1).also { Location.distanceBetween(from.lat, from.lng, to.lat, to.lng, it) }[0]
}
