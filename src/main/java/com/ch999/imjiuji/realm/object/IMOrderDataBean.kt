/*
 * Mutable holder of an order's fields. Its OrderName is private with no setter, and it can only be
 * read through getOderName.
 */
package com.ch999.imjiuji.realm.`object`

/** 咨询的订单 (本地保存, 见 dao.OrderDao) */
class IMOrderDataBean {
    var id: Long = 0
    var imagePath: String? = null
    var name: String? = null
    var price: Double = 0.0
    var link: String? = null
    private var orderName: OrderName? = null

    fun getOderName() = orderName

    /** 订单类型与其名称 */
    class OrderName(val type: String?, val name: String?)
}
