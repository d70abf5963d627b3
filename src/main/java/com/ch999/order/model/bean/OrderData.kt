/*
 * Holds order beans; SubCh999UserListBean is Serializable, which lets StaffRewardFragment read it
 * from its `data` argument.
 */
package com.ch999.order.model.bean

import java.io.Serializable

/** 订单数据 */
class OrderData {
    /** 订单的服务员工 */
    class SubCh999UserListBean : Serializable {
        var ch999_id: Int = 0
        var ch999_name: String? = null
        var headImg: String? = null
        var job: String? = null
        var jobName: String? = null
        var areaName: String? = null
        var score: Int = 0
    }
}

/** 订单的发票信息 */
class InvoiceOrderInfoEntity

/** 订单动态 */
class OrderDynamicsEntity
