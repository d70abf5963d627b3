/*
 * Loads store locations through TopicViewModel against the stub server. The test observes
 * mShopInfoResult and waits for each new emission. It also checks that a store row binding exposes
 * its views under the expected ids.
 */
package com.ch999.topic.viewmodel

import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.ch999.talsavik.data.BaseObserverData
import com.ch999.topic.R
import com.ch999.topic.databinding.ItemStoreAllNewBinding
import com.ch999.topic.model.ShopLocationInfoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer
import server.waitFor

@RunWith(RobolectricTestRunner::class)
class TopicViewModelTest {
    @Test
    fun loadsAStoresLocation() {
        StubServer.start()
        val model = TopicViewModel()
        val results = mutableListOf<BaseObserverData<ShopLocationInfoBean>>()
        // `observeForever` needs no lifecycle owner, so every emission is collected for the whole
        // test.
        model.mShopInfoResult.observeForever { results += it }
        // Records the result count before loading, so the wait ends only on this call's emission,
        // which is then the last result.
        fun load(storeId: String, xtenant: String?): BaseObserverData<ShopLocationInfoBean> {
            val before = results.size
            model.loadShopLocation(storeId, xtenant)
            waitFor { results.size > before }
            return results.last()
        }

        // Store "1" with xtenant "0" is found, with its name and longitude.
        val found = load("1", "0")
        assertTrue(found.isSucc)
        assertEquals("华南旗舰店", found.data.name)
        assertEquals(114.0579, found.data.longitude, 1e-9)
        // An unknown store, or a known store under another xtenant, fails with the not-found
        // message.
        for (none in listOf(load("99", null), load("1", "5"))) {
            assertFalse(none.isSucc)
            assertEquals("没有查询到门店位置信息", none.msg)
        }
        // A non-numeric id fails with a different, load-failed message.
        val failed = load("abc", null)
        assertFalse(failed.isSucc)
        assertEquals("获取门店位置信息失败", failed.msg)
    }

    @Test
    fun bindsAStoreRow() {
        val row = ItemStoreAllNewBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        // The binding's property names differ from the view ids, so each property is checked
        // against its layout id.
        assertEquals(R.id.layoutAfterSales, row.afterSalesInfo.root.id)
        assertEquals(R.id.descl, row.flowDesc.id)
        assertEquals(R.id.imgAdv, row.adImage.id)
    }
}
