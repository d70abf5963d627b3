package com.ch999.talsavik.RxTools.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.scorpio.mylib.utils.LatLngData
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.Locale

/** Hears one fix: onCompleted does nothing, callers handle onNext and onError. */
abstract class LocationSubscriber : Subscriber<LatLngData>() {
    override fun onCompleted() {}
}

/**
 * 一次定位 (系统 LocationManager): 得到应用坐标与 "省:市" 地址 (Geocoder 在 io 线程里查), 在主线程交付
 */
class RxLocationManager private constructor() {

    /** refresh: 不用已知的上次定位, 等新的一次 */
    fun startLocation(activity: Activity, refresh: Boolean): Observable<LatLngData> {
        val context = activity.applicationContext
        return Observable.create<Location> { subscriber -> fix(context, refresh, subscriber) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .map { LatLngData(it.latitude, it.longitude, 0, address(context, it)) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("MissingPermission")
    private fun fix(context: Context, refresh: Boolean, subscriber: Subscriber<in Location>) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            subscriber.onError(SecurityException("没有定位权限"))
            return
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).firstOrNull { manager.isProviderEnabled(it) }
        if (provider == null) {
            subscriber.onError(IllegalStateException("定位服务未开启"))
            return
        }
        val last = if (refresh) null else manager.getLastKnownLocation(provider)
        if (last != null) {
            subscriber.onNext(last)
            subscriber.onCompleted()
            return
        }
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

    /** "省:市" of the fix, "" when the geocoder knows none. */
    private fun address(context: Context, location: Location): String = try {
        Geocoder(context, Locale.CHINA).getFromLocation(location.latitude, location.longitude, 1)
            ?.firstOrNull()?.let { listOfNotNull(it.adminArea, it.locality).joinToString(":") }.orEmpty()
    } catch (e: Exception) {
        ""
    }

    companion object {
        private val instance = RxLocationManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
