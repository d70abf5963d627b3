/*
 * Plain value types that app code and a map layer pass between them: coordinates, camera state,
 * location fixes, geocoding and POI queries with their results, and mutable option objects for
 * markers, the location dot and map settings. The option classes have chainable setters built on
 * apply, so each setter returns the same instance and calls can be strung together.
 */
package com.ch999.lib.map.core.data

import android.view.View

/** 地图坐标 (纬度, 经度) */
data class LatLng(val lat: Double, val lng: Double)

/** 镜头: 中心点、缩放、倾斜与旋转角 */
data class CameraPosition(val latLng: LatLng, val zoom: Float, val tilt: Float, val bearing: Float)

/** 定位结果: originalLatLng 为地图坐标, latLng 为应用坐标 */
data class LocationBean(val originalLatLng: LatLng, val latLng: LatLng)

/** 地名查坐标 */
data class GeocodeQuery(val name: String, val city: String)

/**
 * The result types pair an isSuc flag with a nullable payload and an int code, so callers must
 * null-check the payload even when isSuc is true.
 */
data class GeocodeResult(val isSuc: Boolean, val latLng: LatLng?, val code: Int)

/** 坐标查地名, radius 为米 */
data class RegeocodeQuery(val latLng: LatLng, val radius: Float)

data class RegeocodeResult(val isSuc: Boolean, val cityName: String?, val code: Int)

/** 输入提示: 关键字在城市内 (cityLimit) 的地点 */
class InputTipsQuery(val keyword: String, val city: String?) {
    /**
     * Defaults are page 1 of 20 results, with cityLimit off so results are not restricted to the
     * city.
     */
    var pageSize = 20
    var pageNum = 1
    var cityLimit = false
}

/** 周边检索 */
class PoiSearchQuery(val keyword: String, val category: String, val city: String) {
    /**
     * Paging here starts at page 0, unlike InputTipsQuery, which starts at 1.
     */
    var pageSize = 20
    var pageNum = 0
}

data class PoiResult(val isSuc: Boolean, val pois: List<PoiItem>?, val code: Int)

/** 地点: 标题、地址 (snippet)、省市区与区划编码 */
class PoiItem(val latLng: LatLng, val title: String) {
    var snippet: String? = null
    var adCode: String? = null
    var adName: String? = null
    var cityName: String? = null
    var provinceName: String? = null
    var typeDes: String? = null
    var typeCode: String? = null
    var direction: String? = null
    var businessArea: String? = null
    /**
     * An Int defaulting to 0, so a zero distance cannot be told apart from one that was never set.
     */
    var distance = 0
    var tel: String? = null
}

/** 标记: 位置、锚点, 图标为一个 View 或轮播的图片 (每 period 帧换一张) */
class MarkerOptions(val position: LatLng) {
    var anchorX = 0.5f
    var anchorY = 1f
    var iconView: View? = null
    /**
     * icons() assigns the caller's list itself, so later changes to that list show up here.
     */
    var iconResIds: ArrayList<Int> = ArrayList()
    var periodFrames = 1
    var isDraggable = false

    /**
     * Sets both anchor coordinates at once; without a call they stay at 0.5 and 1.
     */
    fun anchor(x: Float, y: Float) = apply { anchorX = x; anchorY = y }
    fun icons(resIds: ArrayList<Int>) = apply { iconResIds = resIds }
    fun period(frames: Int) = apply { periodFrames = frames }
    fun icon(view: View) = apply { iconView = view }
    fun draggable(draggable: Boolean) = apply { isDraggable = draggable }
}

/** 定位蓝点样式: 更新间隔 (毫秒)、类型、是否由地图自己画出 */
class MyLocationStyle {
    /**
     * Defaults to 2000 ms between location updates.
     */
    var intervalMillis = 2000L
    var type = 0
    var isShown = true

    fun interval(millis: Long) = apply { intervalMillis = millis }
    fun myLocationType(type: Int) = apply { this.type = type }
    fun showMyLocation(show: Boolean) = apply { isShown = show }
}

/** 地图的设置 (缩放按钮、手势), 默认即可 */
class MapConfig {
    var zoomControlsEnabled = false
    var gesturesEnabled = true
}
