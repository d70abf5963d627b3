package com.ch999.commonModel

/** 地区树的一个节点: 省、市或区县, children 为下一级 */
class ProvinceData {
    var id = 0
    var name: String? = null
    var children: ArrayList<ProvinceData>? = null
}
