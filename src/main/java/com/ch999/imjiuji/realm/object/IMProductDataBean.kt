/*
 * Mutable holder of a product's identifiers, name, image path and price, where price defaults to
 * 0.0.
 */
package com.ch999.imjiuji.realm.`object`

/** 咨询的商品 (本地保存, 见 dao.ProductDao) */
class IMProductDataBean {
    var ppid: String? = null
    var uqId: String? = null
    var name: String? = null
    var imagePath: String? = null
    var price: Double = 0.0
}
