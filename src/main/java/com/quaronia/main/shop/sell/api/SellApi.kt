/*
 * Forwards sell-offer requests to a Retrofit-created SellOfferApi and returns each reply as an
 * RxJava Observable of HttpResult. Callers share the single instance.
 */
package com.quaronia.main.shop.sell.api

import com.quaronia.common.http.RetrofitFactory
import com.quaronia.common.http.model.HttpResult
import com.quaronia.main.data.enumerable.AdjustGoatPriceData
import com.quaronia.main.data.enumerable.OfferGoatPubData
import com.quaronia.main.data.enumerable.SellDetailV2Data
import io.reactivex.Observable

class SellApi {
    private val api: SellOfferApi = RetrofitFactory.getInstance().create(SellOfferApi::class.java)

    /**
     * 获取商品调价价格
     */
    fun fetchAdjustGoatPrice(
        goodsId: String,
        sizeId: String,
        saleId: String
    ): Observable<HttpResult<AdjustGoatPriceData>> {
        // Maps to the service's fetchAdjustConfig with the same arguments in the same order.
        return api.fetchAdjustConfig(goodsId, sizeId, saleId)
    }

    fun fetchSellDetail(
        goodsId: String,
        sizeId: String,
    ): Observable<HttpResult<SellDetailV2Data>> {
        // Maps to fetchOfferConfig.
        return api.fetchOfferConfig(goodsId, sizeId)
    }

    fun submitOffer(
        goodsId: String,
        sizeId: String,
        offerPrice: String
    ): Observable<HttpResult<OfferGoatPubData>> {
        return api.submitOffer(goodsId, sizeId, offerPrice)
    }

    companion object {
        /**
         * The SYNCHRONIZED lazy creates exactly one SellApi, and so one Retrofit service, even
         * when the first access is concurrent.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SellApi() }

        @JvmStatic
        val instance
            get() = instanceLazy.value
    }
}
