/*
 * Wraps the Retrofit BatchBuyApi service for pack-buy screens behind one lazily created instance.
 * Request methods turn nullable arguments into empty strings and either build a JSON body or pass
 * the values straight to the service. They return its Observable without subscribing.
 * fetchSaleList alone changes the response: it rewrites each ongoing sale's remaining time as an
 * absolute client-side end instant, and BatchBuyListAdapter relies on that for its countdowns.
 */
package com.quaronia.main.shop.batchbuy.api

import com.quaronia.common.http.RetrofitFactory
import com.quaronia.common.http.model.HttpResult
import com.quaronia.common.http.utils.ApiConfig
import com.quaronia.main.data.enumerable.BatchBuyOfferDetailConfig
import com.quaronia.main.data.enumerable.BatchBuyOrderDetailConfig
import com.quaronia.main.data.enumerable.BatchBuyOrderDetailDealRecord
import com.quaronia.main.shop.enumerable.PackBuyMyListData
import com.quaronia.main.shop.enumerable.PackBuySaleListData

import io.reactivex.Observable

import kotlin.jvm.JvmStatic

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class BatchBuyApi2 private constructor() {

    /**
     * Created from the shared RetrofitFactory, and the private constructor leaves the companion's
     * instance as the only holder of it.
     */
    private var service: BatchBuyApi = RetrofitFactory.getInstance().create(BatchBuyApi::class.java)

    /**
     * Sends id, slice and unique_token with nulls as empty strings, and nests pub_param as a JSON
     * object only when it is given.
     */
    fun postBatchParams(id: String?, uniqueToken: String?, slic: String?, pub_param: JSONObject?): Observable<String> {
        val body = JSONObject()
            .put("id", id ?: "")
            .put("slice", slic ?: "")
            .put("unique_token", uniqueToken ?: "")

        pub_param?.let {
            body.put("pub_param", it)
        }

        return service.prepublish(body.toJsonBody())
    }

    /**
     * Builds the same body as postBatchParams plus pay_type, and sends it to publish instead of
     * prepublish.
     */
    fun postPayment(id: String?, uniqueToken: String?, slic: String?, payType: String?, pub_param: JSONObject?): Observable<String> {
        val body = JSONObject()
            .put("id", id ?: "")
            .put("slice", slic ?: "")
            .put("unique_token", uniqueToken ?: "")
            .put("pay_type", payType ?: "")

        pub_param?.let {
            body.put("pub_param", it)
        }

        return service.publish(body.toJsonBody())
    }

    /**
     * 拉取拼购商品列表
     */
    fun fetchSaleList(cursor: Int = 0): Observable<HttpResult<PackBuySaleListData>> {
        return service.fetchSaleList(cursor.toString()).map { result ->
            // 服务器和客户端有时间差，服务器返回剩余时间，客户端接受到后就将它转为具体时间点
            val list = result.data?.list
            list?.forEach {
                val saleInfo = it.saleInfo
                if (saleInfo != null) {
                    if ("ongoing" == saleInfo.status) {
                        // lastTime is seconds left on the server. Receiving 90 at client time T
                        // gives remainingTime = T + 90000 ms, so later checks use only the local
                        // clock. Other statuses keep remainingTime as parsed.
                        saleInfo.remainingTime = saleInfo.lastTime * 1000L + System.currentTimeMillis()
                    }
                }
            }
            return@map result
        }
    }


    /**
     * 检查详情数据
     * @param id    拼购要约id
     */
    fun fetchDetail(id: String, clientTs: String? = ""): Observable<String> {
        return service.fetchConfig(id, clientTs)
    }

    /**
     * 检查详情数据
     * @param offerId    拼购要约id
     */
    fun fetchOfferDetail(offerId: String?): Observable<HttpResult<BatchBuyOfferDetailConfig>> {
        return service.fetchPurchaseDetail(offerId ?: "")
    }


    fun fetchOrderDetail(id: String?): Observable<HttpResult<BatchBuyOrderDetailConfig>> {
        return service.fetchSaleDetail(id ?: "")
    }

    fun fetchDealRecord(id: String?, slice: String?): Observable<HttpResult<BatchBuyOrderDetailDealRecord>> {
        return service.fetchDealRecord(id ?: "", slice ?: "")
    }

    fun fetchDetailWithFlag(id: String?, open: Boolean): Observable<String> {
        // Calls the remind endpoint with the "detail" scope, and sends "yes" or "no" depending on
        // the flag.
        return service.remind(id ?: "", "detail", if (open) "yes" else "no")
    }

    fun fetchMyList(id: String): Observable<HttpResult<PackBuyMyListData>> {
        return service.fetchMyList(id)
    }

    fun fetchListByStatus(status: String): Observable<String> {
        // Calls the same remind endpoint with an empty id and the "list" scope, passing status as
        // the third value.
        return service.remind("", "list", status)
    }


    fun fetchListItem(id: String): Observable<HttpResult<PackBuySaleListData.ListItem>> {
        return service.fetchSaleInfo(id)
    }

    private fun JSONObject.toJsonBody(): RequestBody {
        // Serialises the object to text with the media type from ApiConfig.JSON.
        return this.toString().toRequestBody(ApiConfig.JSON)
    }

    companion object {
        @JvmStatic
        val instance: BatchBuyApi2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BatchBuyApi2() }
    }

}
