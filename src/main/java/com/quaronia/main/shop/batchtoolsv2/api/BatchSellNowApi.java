/*
 * Exposes five server endpoints as RxJava Singles. Each method builds a listener, fills a
 * parameter map or JSON body, starts the request through ApiTaskFactory and returns that same
 * listener, which is itself the Single. Responses are turned into results in onTransform, in one
 * of two ways: by unwrapping the data field of a typed response, or by checking code and parsing
 * the data object with LoganSquare. loadList and searchList share requestList, and loadTabDetail
 * and publish flatten lock items in the same way.
 */
package com.quaronia.main.shop.batchtoolsv2.api;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.data.enumerable.BatchSellNowDetailConfig;
import com.quaronia.main.data.enumerable.BatchSellNowDetailTabData;
import com.quaronia.main.data.enumerable.BatchSellNowListData;
import com.quaronia.main.data.enumerable.BatchSellNowResult;
import com.quaronia.main.data.enumerable.SellNowV2PriceDetailData;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BatchSellNowApi {

    //获取快速出售价格详情
    public static Single<SellNowV2PriceDetailData> loadPriceDetail(String goodsid, String specialId, String invalidTime, String p) {
        RxJsonTaskListener<SellNowV2PriceDetailData> listener = new RxJsonTaskListener<SellNowV2PriceDetailData>() {
            @Override
            public SellNowV2PriceDetailData onTransform(JSONObject object) throws Throwable {
                // getInt throws when code is absent or not numeric, which fails the Single before
                // any data is read.
                int code = object.getInt("code");
                String msg = object.optString("msg", "");
                JSONObject jobData = object.optJSONObject("data");

                // A code of 0 with a missing or non-object data still ends in ApiRequestException,
                // carrying code 0.
                if (code == 0 && jobData != null) {
                    SellNowV2PriceDetailData result = null;
                    // A parse failure is logged and then rethrown to the caller.
                    try {
                        result = LoganSquare.parse(jobData.toString(), SellNowV2PriceDetailData.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }

                    if (result != null) {
                        // The raw params_arr array is attached alongside the parsed fields, and is
                        // null when the key is absent or not an array.
                        JSONArray paramsArray = jobData.optJSONArray("params_arr");
                        result.paramsArray = paramsArray;
                    }
                    return result;
                } else {
                    throw new ApiRequestException(code, msg, jobData);
                }
            }
        };
        Map<String, String> params = new HashMap<String, String>();
        try {
            // TextUtils.isEmpty covers null too, so a null or empty argument is sent as an empty
            // string rather than omitted. The arguments map to goods_id, size_id, type and amount
            // in that order.
            params.put("goods_id", TextUtils.isEmpty(goodsid) ? "" : goodsid);
            params.put("size_id", TextUtils.isEmpty(specialId) ? "" : specialId);
            params.put("type", TextUtils.isEmpty(invalidTime) ? "" : invalidTime);
            params.put("amount", TextUtils.isEmpty(p) ? "" : p);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory
                .get("summary_lockbid/freshFeeList", params, listener)
                .load();
        // The listener that receives the response is the Single handed back to the caller.
        return listener;
    }

    /**
     * Serves both loadList and searchList, with type set to list or search. nextKey is the paging
     * cursor taken from the caller.
     */
    private static Single<BatchSellNowListData> requestList(String type, String nextKey, String key) {
        RxApiTaskListener<BatchSellNowListData, TypedResponsePojo<BatchSellNowListData>> rxTaskListener = new RxApiTaskListener<BatchSellNowListData, TypedResponsePojo<BatchSellNowListData>>(new ParameterizedType<TypedResponsePojo<BatchSellNowListData>>() {
        }) {
            @Override
            public BatchSellNowListData onTransform(TypedResponsePojo<BatchSellNowListData> object) throws Throwable {
                // Only the data field of the typed response is passed on; code and message
                // handling is left to RxApiTaskListener.
                return object.data;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        try {
            // type and nextkey are always put, whatever their values. key is added only when
            // non-null, so loadList never sends it.
            params.put("type", type);
            params.put("nextkey", nextKey);
            if (key != null) {
                params.put("key", key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("summary_common/getlistv2").data(params).get(), rxTaskListener).load();
        return rxTaskListener;
    }

    /**
     * Fetches the detail configuration for one goods id and type, unwrapping data from the typed
     * response.
     */
    public static Single<BatchSellNowDetailConfig> loadConfig(String goodsId, String type) {
        RxApiTaskListener<BatchSellNowDetailConfig, TypedResponsePojo<BatchSellNowDetailConfig>> listener =
                new RxApiTaskListener<BatchSellNowDetailConfig, TypedResponsePojo<BatchSellNowDetailConfig>>(new ParameterizedType<TypedResponsePojo<BatchSellNowDetailConfig>>() {
                }) {
                    @Override
                    public BatchSellNowDetailConfig onTransform(TypedResponsePojo<BatchSellNowDetailConfig> object) throws Throwable {
                        return object.data;
                    }
                };
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("goods_id", goodsId);
            params.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("summary_lockbid/config").data(params).get(), listener).load();
        return listener;
    }

    /**
     * Requests tab detail with a JSON body. sizeIds is sent only when non-empty, and all lock item
     * arrays are merged into one lock_item array.
     */
    public static Single<BatchSellNowDetailTabData> loadTabDetail(String goodsId, String type, String sizeIds, List<JSONArray> lockItems) {
        RxApiTaskListener<BatchSellNowDetailTabData, TypedResponsePojo<BatchSellNowDetailTabData>> listener =
                new RxApiTaskListener<BatchSellNowDetailTabData, TypedResponsePojo<BatchSellNowDetailTabData>>(new ParameterizedType<TypedResponsePojo<BatchSellNowDetailTabData>>() {
                }) {
                    @Override
                    public BatchSellNowDetailTabData onTransform(TypedResponsePojo<BatchSellNowDetailTabData> object) throws Throwable {
                        return object.data;
                    }
                };
        JSONObject params = new JSONObject();
        try {
            params.put("goods_id", goodsId);
            params.put("type", type);
            // An empty or null sizeIds leaves size_ids out of the body entirely.
            if (!TextUtils.isEmpty(sizeIds)) {
                params.put("size_ids", sizeIds);
            }
            // Null entries are skipped and the elements of the rest are appended in order. For
            // example, [[a,b], null, [c]] becomes [a,b,c], and a list holding only nulls still
            // sends an empty lock_item.
            if (lockItems != null && !lockItems.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (JSONArray array : lockItems) {
                    if (array == null) {
                        continue;
                    }
                    int j, length = array.length();
                    for (j = 0; j < length; j++) {
                        jsonArray.put(array.get(j));
                    }
                }
                params.put("lock_item", jsonArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("summary_lockbid/getTabDetail").data(params).get(), listener).load();
        return listener;
    }

    /**
     * Submits a batch sale for a goods id, type and amount, with the same flattened lock_item
     * array as loadTabDetail. The JSON reply is parsed into BatchSellNowResult.
     */
    public static Single<BatchSellNowResult> publish(String goodsId, String type, String amount, List<JSONArray> lockItems) {
        RxJsonTaskListener<BatchSellNowResult> listener = new RxJsonTaskListener<BatchSellNowResult>() {
            @Override
            public BatchSellNowResult onTransform(JSONObject object) throws Throwable {
                int code = object.getInt("code");
                String msg = object.optString("msg", "");
                // optJSONObject yields null when data is missing or not an object, so that case
                // falls through to the ApiRequestException.
                JSONObject jsonObject = object.optJSONObject("data");
                if (code == 0 && jsonObject != null) {
                    return LoganSquare.parse(jsonObject.toString(), BatchSellNowResult.class);
                }
                throw new ApiRequestException(code, msg, jsonObject);
            }
        };
        JSONObject params = new JSONObject();
        try {
            // With Android's JSONObject, putting a null value removes the key, so null arguments
            // are simply absent from the body.
            params.put("goods_id", goodsId);
            params.put("type", type);
            params.put("amount", amount);
            if (lockItems != null && !lockItems.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (JSONArray array : lockItems) {
                    if (array == null) {
                        continue;
                    }
                    int j, length = array.length();
                    for (j = 0; j < length; j++) {
                        jsonArray.put(array.get(j));
                    }
                }
                params.put("lock_item", jsonArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("summary_lockbid/pubV1").data(params).get(), listener).load();
        return listener;
    }

    /**
     * The first page presumably comes from whatever nextKey the caller passes; no search key is
     * sent.
     */
    public static Single<BatchSellNowListData> loadList(String nextKey) {
        return requestList("list", nextKey, null);
    }

    /**
     * A null key behaves like loadList except that type is search.
     */
    public static Single<BatchSellNowListData> searchList(String key, String nextKey) {
        return requestList("search", nextKey, key);
    }
}
