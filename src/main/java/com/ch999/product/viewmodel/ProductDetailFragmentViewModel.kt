/*
 * Holds one LiveData for each piece of the product detail page's state. Writers post into these
 * holders and the page observes them. Request results come wrapped either as BaseObserverData
 * (success flag, data, message, cache flag) or as a Kotlin Result, and a few holders carry plain
 * values.
 */
package com.ch999.product.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProductDetailDetailEntity
import com.ch999.product.data.ProductLiveAddress
import com.ch999.product.data.PromotionCouponBean
import com.ch999.product.data.ShopListData
import com.ch999.talsavik.data.BaseObserverData
import com.ch999.talsavik.data.ProductSkusBean

/** The product detail page's data: each callback of this package writes one of these, the page observes them. */
class ProductDetailFragmentViewModel : ViewModel() {
    /**
     * BaseObserverData holders carry failures as a message with null data, so observers check
     * isSucc before reading getData.
     */
    val cityDetailData = MutableLiveData<BaseObserverData<ProCityDetailEntity>>()
    val couponListData = MutableLiveData<Result<List<PromotionCouponBean>>>()
    val exchangeCouponData = MutableLiveData<Result<PromotionCouponBean.CouponListEntity>>()
    /**
     * Nullable, so a posted null is a real value that observers must handle.
     */
    val guessYouLikeData = MutableLiveData<ProCityDetailEntity.GuessYouLike?>()
    val liveAddressData = MutableLiveData<BaseObserverData<ProductLiveAddress>>()
    val noCacheData = MutableLiveData<BaseObserverData<DetailNoCacheEntity>>()
    /**
     * Carries the entity itself, with no success flag or message.
     */
    val detailData = MutableLiveData<ProductDetailDetailEntity>()
    /** "textView", "type" (which picker asked) and "data" (the provinces) */
    val provinceListData = MutableLiveData<Map<String, Any>>()
    /** the flash-sale record id as the message */
    val rushResultData = MutableLiveData<BaseObserverData<String>>()
    val shopListData = MutableLiveData<BaseObserverData<ShopListData>>()
    val shopStockData = MutableLiveData<BaseObserverData<MutableList<DetailNoCacheEntity.ShopStockBean.ShopListBean>>>()
    val skusData = MutableLiveData<BaseObserverData<List<ProductSkusBean>>>()
    val staticData = MutableLiveData<BaseObserverData<DetailStaticEntity>>()
}
