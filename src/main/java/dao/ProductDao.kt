/*
 * Stores consulted products as one JSON list in the "im" preferences. save merges by ppid: with
 * [A, B] stored, saving [B'] stores [A, B'].
 */
package dao

import com.blankj.utilcode.util.SPUtils
import com.ch999.imjiuji.realm.`object`.IMProductDataBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** 咨询过的商品 (按 ppid 存于本地) */
object ProductDao {
    fun getInstance() = this

    fun all(): List<IMProductDataBean> =
        Gson().fromJson(SPUtils.getInstance("im").getString("products", "[]"), object : TypeToken<List<IMProductDataBean>>() {}.type)

    fun save(list: List<IMProductDataBean>) {
        val kept = all().filter { old -> list.none { it.ppid == old.ppid } }
        SPUtils.getInstance("im").put("products", Gson().toJson(kept + list))
    }
}
