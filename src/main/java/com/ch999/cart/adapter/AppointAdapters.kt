package com.ch999.cart.adapter

import com.ch999.cart.model.StockStateTimeData.AppointToShopTimeBean
import com.contrarywind.adapter.WheelAdapter

/** 预约时间左侧滚轮: 日期 */
class AppointTimeAdapter(private val days: ArrayList<AppointToShopTimeBean>) : WheelAdapter<String> {
    override fun getItemsCount() = days.size
    override fun getItem(index: Int) = days.getOrNull(index)?.date.orEmpty()
    override fun indexOf(o: String?) = days.indexOfFirst { it.date == o }
}

/** 预约时间右侧滚轮: 所选日期的时间段 (没有时为空) */
class AppointItemAdapter(private val slots: List<AppointToShopTimeBean.ItemBeanX>?) : WheelAdapter<String> {
    override fun getItemsCount() = slots?.size ?: 0
    override fun getItem(index: Int) = slots?.getOrNull(index)?.time.orEmpty()
    override fun indexOf(o: String?) = slots?.indexOfFirst { it.time == o } ?: -1
}
