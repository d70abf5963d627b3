/*
 * Callback and handle contracts for a map layer: markers that can be moved, queried and removed,
 * plus listeners for camera moves, geocoding in both directions, location changes, nearby POI
 * search and input tips.
 */
package com.ch999.lib.map.core.interfaces

import com.ch999.lib.map.core.data.CameraPosition
import com.ch999.lib.map.core.data.GeocodeResult
import com.ch999.lib.map.core.data.LatLng
import com.ch999.lib.map.core.data.LocationBean
import com.ch999.lib.map.core.data.PoiResult
import com.ch999.lib.map.core.data.RegeocodeResult

/** 地图上的一个标记 */
interface MapMarker {
    fun setPosition(latLng: LatLng)
    fun getPosition(): LatLng
    fun showInfoWindow()
    fun remove()
}

interface OnCameraChangeListener {
    fun onCameraChange(cameraPosition: CameraPosition)
    /**
     * Unlike onCameraChange, the finish callback may receive null, so implementations must handle
     * a missing position.
     */
    fun onCameraChangeFinish(cameraPosition: CameraPosition?)
}

interface OnGeocodeSearchListener {
    /**
     * A single listener receives both directions; which method fires depends on whether the query
     * was geocode or regeocode.
     */
    fun onRegeocodeResult(result: RegeocodeResult)
    fun onGeocodeResult(result: GeocodeResult)
}

interface OnMyLocationChangeListener {
    fun onLocationChanged(location: LocationBean?)
}

interface OnPoiSearchListener {
    fun onNearbyPoiResult(result: PoiResult)
}

/** 输入提示的结果 */
fun interface OnInputTipsListener {
    fun onInputTips(result: PoiResult)
}
