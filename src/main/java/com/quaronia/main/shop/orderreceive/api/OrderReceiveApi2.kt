/*
 * Wraps the order-receive Retrofit service in a lazily created, process-wide singleton and turns
 * nullable arguments into empty strings before each call. Most methods return the service's
 * Observable so callers subscribe themselves. fetchSizeInfo instead subscribes internally,
 * optionally bound to a lifecycle, and hands the parsed result or null to a callback. The two
 * submit methods build their JSON request bodies by hand from the given fields.
 */
package com.quaronia.main.shop.orderreceive.api

import androidx.lifecycle.LifecycleOwner
import com.bluelinelabs.logansquare.LoganSquare
import com.quaronia.common.http.RetrofitFactory
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.HttpResult
import com.quaronia.common.http.observer.StringObserver
import com.quaronia.common.http.utils.ApiConfig
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.data.enumerable.OrderOutPendingCountData
import com.quaronia.main.data.enumerable.OrderOutTakingListData
import com.quaronia.main.data.enumerable.OrderReceiveAppraisalBarCodeData
import com.quaronia.main.data.enumerable.OrderReceiveAppraisalPublishConfig
import com.quaronia.main.data.enumerable.OrderReceiveDetailData
import com.quaronia.main.data.enumerable.OrderReceiveDetailSelectSizeInfoData
import com.quaronia.main.data.enumerable.OrderReceiveListData
import com.quaronia.main.shop.enumerable.SkuSecSellInfo
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class OrderReceiveApi2 private constructor() {

    /**
     * Because getInstance hands out a single object, this one service proxy serves every call.
     */
    private var service: OrderReceiveApi = RetrofitFactory.getInstance().create(OrderReceiveApi::class.java)

    fun fetchSizeInfo(
        contractNum: String?,
        oid: String?,
        goodsId: String?,
        lifecycleOwner: LifecycleOwner? = null,
        callBack: (OrderReceiveDetailSelectSizeInfoData?) -> Unit
    ): Disposable? {

        // Null ids are sent as empty strings rather than omitted, and RxHelper's transformer is
        // composed in before subscribing.
        val observable = service.getPriceDetail(
            contractNum ?: "",
            oid ?: "",
            goodsId ?: ""
        ).compose(
            RxHelper.observableTransformer()
        )
        val observer = SizeInfoObserver(callBack, this)
        // With an owner, the subscription is bound to its lifecycle through
        // RxHelper.bindLifecycle. Without one, it lives until the request ends or the caller
        // disposes it.
        if (lifecycleOwner != null) {
            observable.`as`(RxHelper.bindLifecycle(lifecycleOwner)).subscribe(observer)
        } else {
            observable.subscribe(observer)
        }

        // This is the Disposable recorded in onSubscribe, which callers can use to cancel the
        // request. It is null if onSubscribe was not reached.
        return observer.disposable
    }

    /**
     * Adapts StringObserver to the callback. On success the raw body goes through parseSizeInfo;
     * on failure the base handling runs and then null is passed. The callback therefore gets null
     * both for a failed request and for an unparsable body.
     */
    class SizeInfoObserver(
        private val callBack: (OrderReceiveDetailSelectSizeInfoData?) -> Unit,
        private val owner: OrderReceiveApi2
    ) : StringObserver() {

        var disposable: Disposable? = null

        override fun onFailed(e: ApiException) {
            super.onFailed(e)
            callBack(null)
        }

        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
            disposable = d
        }

        override fun onSuccess(resultObject: String) {
            callBack(owner.parseSizeInfo(resultObject))
        }
    }

    /**
     * The body holds order_id, bar_code, remark and pics, where pics is an array of single-key
     * objects. For example, key "front" with pic "a.jpg" becomes {"front":"a.jpg"}. pics is an
     * empty array when list is null or empty.
     */
    fun submitSellInfo(
        contractNum: String?,
        barCode: String?,
        remark: String?,
        list: List<SkuSecSellInfo.PicsBean>?
    ): Observable<String?> {
        val jsonObject = JSONObject()
        jsonObject.put("order_id", contractNum ?: "")
        jsonObject.put("bar_code", barCode ?: "")
        jsonObject.put("remark", remark ?: "")
        val picsArray = JSONArray()
        if (list != null && list.isNotEmpty()) {
            list.forEach {
                val item = JSONObject()
                item.put(it.key, it.userPic)
                picsArray.put(item)
            }
        }
        jsonObject.put("pics", picsArray)


        val body: RequestBody = jsonObject.toString().toRequestBody(ApiConfig.JSON)
        return service.submitExamine(body)
    }

    /**
     * contractNum is sent as goods_id and price as total_income. The non-null arrays in list are
     * flattened in order into one size_info array, so [a,b] and [c] give [a,b,c]. size_info is
     * left out entirely when list is null.
     */
    fun submitSizeInfo(
        contractNum: String?,
        price: String?,
        list: List<JSONArray?>?
    ): Observable<String?> {
        val params = JSONObject()
        params.put("goods_id", contractNum ?: "")
        params.put("total_income", price ?: "")

            list?.run {
                val cur = JSONArray()
                // An exception while copying leaves cur with the elements added so far, and that
                // partial array is still sent.
                try {
                forEach { arr ->
                    arr?.run {
                        for (i in 0 until length()) {
                            cur.put(get(i))
                        }
                    }
                }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            params.put("size_info", cur)
        }

        val body: RequestBody = params.toString().toRequestBody(ApiConfig.JSON)
        return service.submitOrder(body)
    }

    fun fetchPublishConfig(
        barCode: String?
    ): Observable<HttpResult<OrderReceiveAppraisalPublishConfig>?> {
        return service.getExamineConfig(barCode ?: "")
    }

    fun fetchBarCodeInfo(
        barCode: String?
    ): Observable<HttpResult<OrderReceiveAppraisalBarCodeData?>?> {
        return service.getBarCode(barCode ?: "")
    }

    fun fetchTakingList(
        listType: String,
        barCode: String? = ""
    ): Observable<HttpResult<OrderOutTakingListData>?> {
        // Null and empty barCode both go out as an empty string.
        return service.getMyList(listType,
            if (barCode.isNullOrEmpty()) "" else {
                barCode
            })
    }

    fun fetchPendingCount(): Observable<HttpResult<OrderOutPendingCountData?>?> {
        return service.getNoticeNums()
    }

    /**
     * Listing and searching share getPendingList, and the second argument picks the mode. List
     * mode sends an empty keyword.
     */
    fun fetchReceiveList(page: String?): Observable<HttpResult<OrderReceiveListData?>?> {
        return service.getPendingList(page ?: "", "list", "")
    }

    fun fetchDetail(
        contractNum: String?,
        oid: String?
    ): Observable<HttpResult<OrderReceiveDetailData?>?> {
        return service.getApplyConfig(contractNum ?: "", oid ?: "")
    }

    fun searchReceiveList(page: String?, keyword: String?): Observable<HttpResult<OrderReceiveListData?>?> {
        return service.getPendingList(page ?: "", "search", keyword ?: "")
    }

    companion object {

        /**
         * Synchronized lazy init builds the one instance on the first getInstance call, even when
         * threads race.
         */
        private val instanceLazy by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            OrderReceiveApi2()
        }

        @JvmStatic
        fun getInstance(): OrderReceiveApi2 {
            return instanceLazy
        }

    }

    /**
     * Parses the body twice. LoganSquare maps the declared fields, then org.json reads params_arr
     * as a raw JSONArray and sets it on the result. Null input, or any parse exception, yields
     * null.
     */
    private fun parseSizeInfo(jsonObject: String?): OrderReceiveDetailSelectSizeInfoData? {
        try {
            jsonObject?.run {
                val retData =
                    LoganSquare.parse(this, OrderReceiveDetailSelectSizeInfoData::class.java)
                val json = JSONObject(this)
                if (json.has("params_arr")) {
                    retData?.paramsArray = json.optJSONArray("params_arr")
                }
                return retData
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

}
