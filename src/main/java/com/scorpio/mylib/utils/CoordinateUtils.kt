/*
 * Shifts coordinates between WGS-84 and GCJ-02 with the widely used offset formula. offset
 * computes the latitude and longitude shift in degrees for a point; toMapCoordinate adds it, and
 * fromMapCoordinate subtracts the shift computed at the map point itself. Points outside the
 * bounding box around China get a zero shift.
 */
package com.scorpio.mylib.utils

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 应用坐标 (WGS-84, 定位所给) 与地图坐标 (GCJ-02) 的换算; 国外的点两者相同
 */
object CoordinateUtils {
    /**
     * Semi-major axis in metres and eccentricity squared of the Krasovsky ellipsoid on which
     * GCJ-02 is based.
     */
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323

    /** 应用坐标转地图坐标 */
    @JvmStatic
    fun toMapCoordinate(lat: Double, lng: Double): LatLngData {
        val d = offset(lat, lng)
        return LatLngData(lat + d[0], lng + d[1])
    }

    /** 地图坐标转回应用坐标 (用该点处的偏移近似, 误差约在一米以内) */
    @JvmStatic
    fun fromMapCoordinate(lat: Double, lng: Double): LatLngData {
        val d = offset(lat, lng)
        return LatLngData(lat - d[0], lng - d[1])
    }

    private fun offset(lat: Double, lng: Double): DoubleArray {
        // Outside this box the point is returned unchanged; for example, longitude 139.7 is past
        // 137.8347.
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) return doubleArrayOf(0.0, 0.0)
        // x and y are measured from longitude 105 and latitude 35, the centre of the polynomial
        // and sine terms below.
        val x = lng - 105.0
        val y = lat - 35.0
        var dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x)) +
            (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 +
            (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0 +
            (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        var dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x)) +
            (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 +
            (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0 +
            (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        val radLat = lat / 180.0 * PI
        val magic = 1 - EE * sin(radLat) * sin(radLat)
        val sqrtMagic = sqrt(magic)
        // These lines turn the metre offsets into degrees, using the meridian radius of curvature
        // for latitude and the parallel radius at this latitude for longitude.
        dLat = dLat * 180.0 / (A * (1 - EE) / (magic * sqrtMagic) * PI)
        dLng = dLng * 180.0 / (A / sqrtMagic * cos(radLat) * PI)
        return doubleArrayOf(dLat, dLng)
    }
}
