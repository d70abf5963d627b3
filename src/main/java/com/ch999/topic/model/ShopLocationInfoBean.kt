package com.ch999.topic.model

/** 门店位置: 名称、地址与经纬度 */
data class ShopLocationInfoBean(
    var storeId: Int = 0,
    var name: String? = null,
    var address: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
)
