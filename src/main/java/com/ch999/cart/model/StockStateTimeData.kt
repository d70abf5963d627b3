package com.ch999.cart.model

/** 到店预约的可选时间: 每天 (date) 及其时间段 (item) */
class StockStateTimeData {
    var appointToShopTime: ArrayList<AppointToShopTimeBean>? = null

    class AppointToShopTimeBean {
        var date: String? = null
        var item: List<ItemBeanX>? = null

        class ItemBeanX {
            var time: String? = null
            var value: String? = null
        }
    }
}
