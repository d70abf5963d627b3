/*
 * Two reply shapes from the backend for picking an address on a map: the city found for a location
 * point, and the nearby addresses with their city. Every field is nullable except countyId, which
 * defaults to 0.
 */
package com.ch999.talsavik.data

/** 经纬度所在的城市 (后端按定位点查得) */
class LocationCity {
    var gpsArea: GpsArea? = null

    class GpsArea {
        var cityName: String? = null
        var countyId = 0
    }
}

/** 后端给的周边地址: 所在城市与地址列表 (地图坐标) */
class MapPoiEntity {
    var cityName: String? = null
    var addressVOList: List<MapAreaBean>? = null

    class MapAreaBean {
        var name: String? = null
        var address: String? = null
        var lat: String? = null
        var lng: String? = null
        var cityId: String? = null
    }
}
