package com.ch999.lib.map.widget

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.location.LocationManager
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ch999.lib.map.core.data.CameraPosition
import com.ch999.lib.map.core.data.LatLng
import com.ch999.lib.map.core.data.LocationBean
import com.ch999.lib.map.core.data.MapConfig
import com.ch999.lib.map.core.data.MarkerOptions
import com.ch999.lib.map.core.data.MyLocationStyle
import com.ch999.lib.map.core.interfaces.MapMarker
import com.ch999.lib.map.core.interfaces.OnCameraChangeListener
import com.ch999.lib.map.core.interfaces.OnMyLocationChangeListener
import com.scorpio.mylib.utils.CoordinateUtils
import kotlin.math.pow

/**
 * Stand-in for the map SDK's view (a renderer that can't run here): keeps the camera and the markers,
 * calls the camera listener (the move finishes on the next turn of the main loop, as an animation
 * would), reports the device's last fix to the my-location listener at the style's interval, and
 * draws a plain placeholder: the markers as dots around the camera's centre.
 */
class PririlixMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var cameraPosition: CameraPosition? = null
        private set
    val markers = ArrayList<Marker>()
    var mapConfig: MapConfig? = null
    var myLocationStyle: MyLocationStyle? = null
    private var cameraListener: OnCameraChangeListener? = null
    private var locationListener: OnMyLocationChangeListener? = null
    private var locating = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 24f }
    private val reportFix = object : Runnable {
        override fun run() {
            fix()?.let { locationListener?.onLocationChanged(it) }
            if (locating) postDelayed(this, myLocationStyle?.intervalMillis ?: 2000L)
        }
    }

    init {
        setWillNotDraw(false)
    }

    fun onCreate(savedInstanceState: Bundle?) {}
    fun onResume() {}
    fun onPause() {}
    fun onSaveInstanceState(outState: Bundle) {}
    fun onDestroy() = setMyLocationEnabled(false)

    fun setOnCameraChangeListener(listener: OnCameraChangeListener?) {
        cameraListener = listener
    }

    fun setOnMyLocationChangeListener(listener: OnMyLocationChangeListener?) {
        locationListener = listener
    }

    fun moveCamera(position: CameraPosition) {
        cameraPosition = position
        cameraListener?.onCameraChange(position)
        post { cameraListener?.onCameraChangeFinish(position) }
        invalidate()
    }

    fun addMarker(options: MarkerOptions): MapMarker = Marker(options.position).also {
        markers.add(it)
        invalidate()
    }

    fun setMyLocationEnabled(enabled: Boolean) {
        removeCallbacks(reportFix)
        locating = enabled
        if (enabled) post(reportFix)
    }

    /** The newest last-known fix of any provider, in map and app coordinates; null without one or without permission. */
    private fun fix(): LocationBean? {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = manager.allProviders.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time } ?: return null
        val map = CoordinateUtils.toMapCoordinate(location.latitude, location.longitude)
        return LocationBean(LatLng(map.latitude, map.longitude), LatLng(location.latitude, location.longitude))
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.rgb(232, 236, 228))
        val centre = cameraPosition ?: return
        paint.color = Color.DKGRAY
        canvas.drawText("%.5f, %.5f".format(centre.latLng.lat, centre.latLng.lng), 16f, 32f, paint)
        val scale = 256 * 2.0.pow(centre.zoom.toDouble()) / 360 * resources.displayMetrics.density
        paint.color = Color.rgb(30, 120, 230)
        for (marker in markers) {
            val x = width / 2 + (marker.getPosition().lng - centre.latLng.lng) * scale
            val y = height / 2 - (marker.getPosition().lat - centre.latLng.lat) * scale
            canvas.drawCircle(x.toFloat(), y.toFloat(), 12f, paint)
        }
    }

    inner class Marker(private var position: LatLng) : MapMarker {
        var infoWindowShown = false
            private set

        override fun setPosition(latLng: LatLng) {
            position = latLng
            invalidate()
        }

        override fun getPosition() = position

        override fun showInfoWindow() {
            infoWindowShown = true
        }

        override fun remove() {
            markers.remove(this)
            invalidate()
        }
    }
}
