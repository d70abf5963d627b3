package com.scorpio.mylib.utils

/**
 * 应用坐标 (WGS-84); errorCode 为 -1 表示定位失败; address 为 "省:市" 这样用冒号分隔的地名
 */
class LatLngData @JvmOverloads constructor(
    val latitude: Double,
    val longitude: Double,
    val errorCode: Int = 0,
    val address: String? = null
) {
    /**
     * The text is "latitude,longitude" only; errorCode and address are left out.
     */
    override fun toString() = "$latitude,$longitude"
}
