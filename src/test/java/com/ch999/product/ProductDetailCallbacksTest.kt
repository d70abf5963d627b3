/*
 * Feeds each product-detail network callback a success body, an error body and, where the callback
 * takes one, a cached entity. Each result is then read from the matching LiveData of one
 * ProductDetailFragmentViewModel. Bodies go straight into onBody, so no request is made. Most
 * callbacks post BaseObserverData carrying isSucc, isCache, data and msg. The coupon callbacks
 * post Kotlin Result values, and the rest post the entity itself, a map, or null.
 */
package com.ch999.product

import android.widget.TextView
import com.ch999.commonModel.ProvinceData
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProductDetailDetailEntity
import com.ch999.product.data.PromotionCouponBean
import com.ch999.product.viewmodel.*
import com.ch999.talsavik.data.BaseObserverData
import com.scorpio.baselib.http.callback.GenericsCallback
import com.scorpio.baselib.http.callback.ResponseParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each callback: a good answer, an error answer and (where it has one) a cache, into the view model's LiveData. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailCallbacksTest {
    /**
     * A getter, so the application is read on each use from the running test's environment.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()
    private val vm = ProductDetailFragmentViewModel()
    private val parser = ResponseParser()
    /**
     * The call exists only to fill onBody's parameter and is never executed here.
     */
    private val call = OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1/").build())

    /**
     * ok wraps the data in an envelope with code 0, while fail sends code 1 with msg and userMsg
     * set to the same text, which failed expects as the message.
     */
    private fun ok(cb: GenericsCallback<*>, data: String) = cb.onBody(call, """{"code":0,"msg":"","data":$data}""", 0)
    private fun fail(cb: GenericsCallback<*>) = cb.onBody(call, """{"code":1,"msg":"出错了","userMsg":"出错了"}""", 0)
    /**
     * Asserts success and the expected cache flag, then returns the payload for further checks.
     */
    private fun <T> succ(d: BaseObserverData<T>?, cache: Boolean = false): T {
        assertTrue(d!!.isSucc)
        assertEquals(cache, d.isCache)
        return d.data
    }
    /**
     * Compares the success flag and the message as one pair, so a mismatch shows both.
     */
    private fun failed(d: BaseObserverData<*>?) = assertEquals(false to "出错了", d!!.isSucc to d.msg)

    @Test
    fun cityDetail() {
        val cb = CityDetailCallback(ctx, vm, parser)
        ok(cb, """{"guessYouLike":{"title":"猜你喜欢"}}""")
        assertEquals("猜你喜欢", succ(vm.cityDetailData.value).guessYouLike.title)
        fail(cb); failed(vm.cityDetailData.value)
        // The cache path reports success with isCache true, unlike the network path above.
        cb.onCache(ProCityDetailEntity(), null, 0)
        succ(vm.cityDetailData.value, cache = true)
    }

    @Test
    fun noCacheDetailSetsFlashSaleStatusAndPpid() {
        val cb = NoCacheDetailCallback(ctx, vm, "1001", parser)
        // With isSetLimit, needReserve and a toStartTime of 60, statusCode is expected to be 1; a
        // set limit with toStartTime 0 gives 2 below.
        ok(cb, """{"limitbuy":{"isSetLimit":true,"needReserve":true,"toStartTime":"60"}}""")
        val fresh = succ(vm.noCacheData.value)
        // The ppid passed to the callback's constructor ends up on the parsed entity.
        assertEquals(1 to "1001", fresh.limitbuy.statusCode to fresh.ppid)
        fail(cb); failed(vm.noCacheData.value)
        cb.onCache(DetailNoCacheEntity().apply { limitbuy = DetailNoCacheEntity.Limitbuy().apply { setSetLimit(true); toStartTime = "0" } }, null, 0)
        assertEquals(2, succ(vm.noCacheData.value, cache = true).limitbuy.statusCode)
        cb.onCache(null, null, 0) // skipped: the cached entity stays
        assertEquals(2, vm.noCacheData.value!!.data.limitbuy.statusCode)
    }

    @Test
    fun productAndStaticDetail() {
        val detail = ProductDetailCallback(ctx, vm, parser)
        detail.onCache(ProductDetailDetailEntity().apply { content = "缓存" }, null, 0)
        ok(detail, """{"content":"详情"}""")
        fail(detail)
        detail.onCache(null, null, 0)
        // The detail LiveData holds the entity itself, so the network success replaces the cached
        // one, and neither the error nor the null cache replaces it in turn.
        assertEquals("详情", vm.detailData.value!!.content)
        val static = StaticDetailCallback(ctx, vm, parser)
        // An empty object still counts as a successful static detail.
        ok(static, "{}"); succ(vm.staticData.value)
        fail(static); failed(vm.staticData.value)
        static.onCache(DetailStaticEntity(), null, 0); succ(vm.staticData.value, cache = true)
    }

    @Test
    fun coupons() {
        val list = CouponListCallback(ctx, vm)
        ok(list, """[{"title":"满100减10"}]""")
        // Coupon results are Kotlin Result values, so success is read with getOrThrow and the
        // error text with exceptionOrNull.
        assertEquals("满100减10", vm.couponListData.value!!.getOrThrow()[0].title)
        fail(list)
        assertEquals("出错了", vm.couponListData.value!!.exceptionOrNull()!!.message)
        val coupon = PromotionCouponBean.CouponListEntity()
        val exchange = ExchangeCouponCallback(ctx, vm, coupon, parser)
        ok(exchange, """{"couponMa":"CODE8"}""")
        // The couponMa field of the answer comes back as code, and isUserReceive is true after a
        // successful exchange.
        assertEquals("CODE8" to true, vm.exchangeCouponData.value!!.getOrThrow().let { it.code to it.isUserReceive })
        fail(exchange)
        assertTrue(vm.exchangeCouponData.value!!.isFailure)
    }

    @Test
    fun guessYouLikeLiveAddressAndRush() {
        val guess = GuessYouLikeCallback(ctx, vm, parser)
        ok(guess, """{"title":"为你推荐"}""")
        assertEquals("为你推荐", vm.guessYouLikeData.value!!.title)
        // On error the guess-you-like LiveData is set to null, not to a failure object.
        fail(guess); assertNull(vm.guessYouLikeData.value)
        val live = LiveAddressCallback(ctx, vm, parser)
        ok(live, """{"url":"rtmp://live/1"}"""); assertEquals("rtmp://live/1", succ(vm.liveAddressData.value).url)
        fail(live); failed(vm.liveAddressData.value)
        val rush = RushResultCallback(ctx, vm, parser)
        // The rush result carries the recordId in msg, not in data.
        ok(rush, """{"recordId":"R77"}"""); assertEquals("R77", vm.rushResultData.value!!.msg)
        fail(rush); failed(vm.rushResultData.value)
    }

    @Test
    fun provincesShopsAndSkus() {
        val textView = TextView(ctx)
        // The text view and the type 2 are passed through into the posted map under textView and
        // type, next to the parsed list under data.
        val provinces = ProvinceListCallback(ctx, vm, textView, 2, parser)
        ok(provinces, """[{"id":53,"name":"云南省"}]""")
        val map = vm.provinceListData.value!!
        assertEquals(listOf(textView, 2, "云南省"), listOf(map["textView"], map["type"], ((map["data"] as List<*>)[0] as ProvinceData).name))
        // On error the map is still posted, with an empty list under data.
        fail(provinces); assertEquals(emptyList<Any>(), vm.provinceListData.value!!["data"])
        val shops = ShopListCallback(ctx, vm, parser)
        ok(shops, """{"list":[{"name":"昆明店"}]}"""); assertEquals("昆明店", succ(vm.shopListData.value).list[0].name)
        fail(shops); failed(vm.shopListData.value)
        val stock = ShopStockCallback(ctx, vm, parser)
        ok(stock, """[{"name":"昆明店","stockText":"有货"}]"""); assertEquals("有货", succ(vm.shopStockData.value)[0].stockText)
        fail(stock); failed(vm.shopStockData.value)
        val skus = SkusCallback(ctx, vm, parser)
        // ppid and stockStatus are parsed as numbers, 88 and 5.
        ok(skus, """[{"ppid":88,"stockStatus":5}]"""); assertEquals(88 to 5, succ(vm.skusData.value)[0].let { it.ppid to it.stockStatus })
        fail(skus); failed(vm.skusData.value)
    }
}
