/*
 * Wraps a nullable list of IMOrderDataBean items, which is null by default.
 */
package com.ch999.imjiuji.model

import com.ch999.imjiuji.realm.`object`.IMOrderDataBean

/** 订单查询的结果 */
class IMOrderDataListBean {
    var list: List<IMOrderDataBean>? = null
}
