/*
 * Gets one device location and the name of its city as an RxJava Observable. fix takes a Location
 * from the system LocationManager, either the last known one or a single fresh update. city
 * reverse-geocodes that location through PririlixGeocodeSearch, and the result arrives as one
 * LatLngData. LocationSubscriber gives callers a subscriber that ignores completion, and the
 * manager is one shared instance with no state of its own.
 */
package com.ch999.talsavik.RxTools.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.ch999.lib.map.core.data.GeocodeResult
import com.ch999.lib.map.core.data.LatLng
import com.ch999.lib.map.core.data.RegeocodeQuery
import com.ch999.lib.map.core.data.RegeocodeResult
import com.ch999.lib.map.core.interfaces.OnGeocodeSearchListener
import com.ch999.lib.map.search.PririlixGeocodeSearch
import com.scorpio.mylib.utils.CoordinateUtils
import com.scorpio.mylib.utils.LatLngData
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers

/** Hears one fix: onCompleted does nothing, callers handle onNext and onError. */
abstract class LocationSubscriber : Subscriber<LatLngData>() {
    override fun onCompleted() {}
}

/**
 * 一次定位 (系统 LocationManager): 应用坐标, 地址为地图逆地理编码得到的城市名; 在主线程交付
 */
class RxLocationManager private constructor() {

    /** refresh: 不用已知的上次定位, 等新的一次 */
    fun startLocation(activity: Activity, refresh: Boolean): Observable<LatLngData> {
        val context = activity.applicationContext
        // Subscription is moved to the main thread, so fix runs there. Using the application
        // context keeps the stream from holding on to the activity.
        return Observable.create<Location> { subscriber -> fix(context, refresh, subscriber) }
            .flatMap { location -> city(context, location) }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("MissingPermission")
    private fun fix(context: Context, refresh: Boolean, subscriber: Subscriber<in Location>) {
        // Only ACCESS_FINE_LOCATION is checked. Without it the stream fails with a
        // SecurityException and no location is requested.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            subscriber.onError(SecurityException("没有定位权限"))
            return
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS is preferred, and the network provider is used only when GPS is disabled. With
        // neither enabled, the stream fails.
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).firstOrNull { manager.isProviderEnabled(it) }
        if (provider == null) {
            subscriber.onError(IllegalStateException("定位服务未开启"))
            return
        }
        // With refresh set, the cached fix is skipped. Otherwise a cached fix completes the stream
        // at once, with no new request.
        val last = if (refresh) null else manager.getLastKnownLocation(provider)
        if (last != null) {
            subscriber.onNext(last)
            subscriber.onCompleted()
            return
        }
        // Asks for exactly one update, delivered on the main looper, which emits and then
        // completes the stream.
        manager.requestSingleUpdate(provider, object : LocationListener {
            override fun onLocationChanged(location: Location) {
                subscriber.onNext(location)
                subscriber.onCompleted()
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }, Looper.getMainLooper())
    }

    /** The fix with the name of its city ("" when the map service knows none). */
    private fun city(context: Context, location: Location) = Observable.create<LatLngData> { subscriber ->
        val map = CoordinateUtils.toMapCoordinate(location.latitude, location.longitude)
        // The query uses coordinates converted by CoordinateUtils.toMapCoordinate, while the
        // emitted LatLngData keeps the device's original latitude and longitude.
        PririlixGeocodeSearch(context).apply {
            setOnGeocodeSearchListener(object : OnGeocodeSearchListener {
                override fun onRegeocodeResult(result: RegeocodeResult) {
                    // A failed lookup still emits and completes instead of raising an error, so
                    // subscribers always receive the fix.
                    subscriber.onNext(LatLngData(location.latitude, location.longitude, 0, if (result.isSuc) result.cityName.orEmpty() else ""))
                    subscriber.onCompleted()
                }

                override fun onGeocodeResult(result: GeocodeResult) {}
            })
            getFromLocationAsyn(RegeocodeQuery(LatLng(map.latitude, map.longitude), 1000f))
        }
    }

    companion object {
        /**
         * The private constructor and this eagerly created instance mean getInstance always
         * returns the same object.
         */
        private val instance = RxLocationManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
