/*
 * Stores consulted orders as one JSON list in the "im" preferences. save merges by id: stored
 * entries that the new list also has are dropped, and the new ones are appended last; null adds
 * nothing.
 */
package dao

import com.blankj.utilcode.util.SPUtils
import com.ch999.imjiuji.realm.`object`.IMOrderDataBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** 咨询过的订单 (按 id 存于本地) */
object OrderDao {
    fun getInstance() = this

    fun all(): List<IMOrderDataBean> =
        Gson().fromJson(SPUtils.getInstance("im").getString("orders", "[]"), object : TypeToken<List<IMOrderDataBean>>() {}.type)

    fun save(list: List<IMOrderDataBean>?) {
        val new = list.orEmpty()
        val kept = all().filter { old -> new.none { it.id == old.id } }
        SPUtils.getInstance("im").put("orders", Gson().toJson(kept + new))
    }
}
