/*
 * Wraps a Retrofit-created GoatRankApi service in one lazily built instance and forwards each call
 * to a single service method. Each method returns the service's Rx Observable without transforming
 * it. Callers such as the rank list fragment add their own thread switching and lifecycle binding.
 */
package com.quaronia.main.shop.goat.rank.api

import com.quaronia.common.http.RetrofitFactory
import com.quaronia.common.http.model.HttpResult
import com.quaronia.main.data.enumerable.GoatQueryPriceData
import com.quaronia.main.data.enumerable.GoatRankConfigData
import com.quaronia.main.data.enumerable.GoatRankListData
import com.quaronia.main.data.enumerable.GoatSearchData
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

class GoatRankApi2 private constructor() {

    companion object {
        /**
         * Built on first access under a lock, so all callers share this one instance and the
         * single service below.
         */
        @JvmStatic
        val instance: GoatRankApi2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GoatRankApi2() }
    }

    /**
     * Created once per instance from the shared Retrofit factory, so every request goes through
     * the same client setup.
     */
    private val service: GoatRankApi = RetrofitFactory.getInstance()
        .create(GoatRankApi::class.java)

    /**
     * Sends the diff-price rank request; nextKey and version pass through unchanged.
     */
    fun fetchRankList(nextKey: String, version: String): Observable<HttpResult<GoatRankListData>> =
        service.listDiffPriceRank(nextKey, version)

    fun fetchRankConfig(): Observable<HttpResult<GoatRankConfigData>> =
        service.goatMarketConfig()

    /**
     * Sends the sale rank request, not a second diff-price request.
     */
    fun fetchRankListForVersion(nextKey: String, version: String): Observable<HttpResult<GoatRankListData>> =
        service.listSaleRank(nextKey, version)

    fun searchGoat(key: String, nextKey: String): Observable<HttpResult<GoatSearchData>> {
        return service.searchGoat(key, nextKey)
    }

    fun queryPrice(body: String?): Observable<HttpResult<GoatQueryPriceData>> {
        // A null body is sent as an empty string, so the service never receives null.
        return service.queryPriceCompare(body ?: "")
    }
}
