/*
 * Builds RxJava Singles for the batch-operation screens: record history and detail pages,
 * refreshing a single size row, fetching a SKU's tab info, and submitting a lock bid. Each method
 * creates its own RxApiTaskListener, builds the request parameters, starts the request with
 * ApiTaskFactory.get(...).load(), and returns that same listener as the Single the caller
 * subscribes to. Each listener's onTransform unwraps a TypedResponsePojo: a code of 0 yields data,
 * and any other code is thrown as an ApiRequestException. No state is kept between calls, and
 * load() runs before the Single is returned, so the request starts when the method is called
 * rather than on subscription.
 */
package com.quaronia.main.shop.provider;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.data.enumerable.BatchOperationRecordData;
import com.quaronia.main.data.enumerable.BatchOperationRecordDetailData;
import com.quaronia.main.shop.enumerable.BatchOperationItemData;
import com.quaronia.main.shop.enumerable.BatchOperationSubmitResult;
import com.quaronia.main.shop.enumerable.SkuBatchOperationInfo;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BatchOperationApi {

    /**
     * Loads one page of batch-operation history. nextKey is the paging cursor:
     * getHistoryList(null) or getHistoryList("") sends an empty parameter map and asks for the
     * first page.
     */
    public static Single<BatchOperationRecordData> getHistoryList(String nextKey) {
        // The empty anonymous ParameterizedType subclass keeps the full generic type
        // TypedResponsePojo<BatchOperationRecordData> at runtime, so LoganSquare can parse the
        // nested data field into the right class.
        RxApiTaskListener<BatchOperationRecordData, TypedResponsePojo<BatchOperationRecordData>> listener = new RxApiTaskListener<BatchOperationRecordData, TypedResponsePojo<BatchOperationRecordData>>(new ParameterizedType<TypedResponsePojo<BatchOperationRecordData>>() {
        }) {
            @Override
            public BatchOperationRecordData onTransform(TypedResponsePojo<BatchOperationRecordData> pojo) throws Throwable {
                // Only code 0 counts as success; for example, code 1001 reaches the subscriber's
                // onError as an ApiRequestException carrying 1001 and the server's alertMsg.
                if (pojo.code == 0) {
                    return pojo.data;
                } else {
                    throw new ApiRequestException(pojo.code, pojo.alertMsg);
                }
            }
        };
        ArrayMap<String, String> mapParams = new ArrayMap<>();
        if (!TextUtils.isEmpty(nextKey)) {
            mapParams.put("nextkey", nextKey);
        }
        ApiTaskFactory.get("summary_common/historylist", mapParams, listener).load();
        return listener;
    }

    /**
     * Loads the items of one history record. id is always added, while nextkey is added only for
     * pages after the first.
     */
    public static Single<BatchOperationRecordDetailData> getItemList(String id, String nextKey) {
        RxApiTaskListener<BatchOperationRecordDetailData, TypedResponsePojo<BatchOperationRecordDetailData>> listener = new RxApiTaskListener<BatchOperationRecordDetailData, TypedResponsePojo<BatchOperationRecordDetailData>>(new ParameterizedType<TypedResponsePojo<BatchOperationRecordDetailData>>() {
        }) {
            @Override
            public BatchOperationRecordDetailData onTransform(TypedResponsePojo<BatchOperationRecordDetailData> pojo) throws Throwable {
                if (pojo.code == 0) {
                    return pojo.data;
                } else {
                    throw new ApiRequestException(pojo.code, pojo.alertMsg);
                }
            }
        };
        ArrayMap<String, String> mapParams = new ArrayMap<>();
        if (!TextUtils.isEmpty(nextKey)) {
            mapParams.put("nextkey", nextKey);
        }
        mapParams.put("id", id);
        ApiTaskFactory.get("summary_common/getitemlist", mapParams, listener).load();
        return listener;
    }

    /**
     * Re-quotes one size row for the operation named by type. price_type is always present in the
     * request, and amount is sent as the caller's string without parsing.
     */
    public static Single<BatchOperationItemData> refreshItem(String type, String goodsId, String stockId, String sizeId, String amount, String priceType) {
        RxApiTaskListener<BatchOperationItemData, TypedResponsePojo<BatchOperationItemData>> listener = new RxApiTaskListener<BatchOperationItemData, TypedResponsePojo<BatchOperationItemData>>(new ParameterizedType<TypedResponsePojo<BatchOperationItemData>>() {
        }) {
            @Override
            public BatchOperationItemData onTransform(TypedResponsePojo<BatchOperationItemData> pojo) throws Throwable {
                if (pojo.code == 0) {
                    return pojo.data;
                } else {
                    throw new ApiRequestException(pojo.code, pojo.alertMsg);
                }
            }
        };
        Map<String, String> map = new ArrayMap<>();
        map.put("goods_id", goodsId);
        map.put("stock_id", stockId);
        map.put("size_id", sizeId);
        map.put("amount", amount);
        // A null or empty priceType is sent as an empty string rather than leaving the key out.
        map.put("price_type", TextUtils.isEmpty(priceType) ? "" : priceType);
        // Each operation type has its own refresh endpoint; unknown types leave it empty
        String url = "";
        // A switch on a String throws NullPointerException when type is null, so callers must pass
        // a non-null type.
        switch (type) {
            case "bid":
                url = "summary_bid/freshItem";
                break;
            case "lockbid":
                url = "summary_lockbid/freshItem";
                break;
            case "purchase":
                url = "summary_purchase/freshItem";
                break;
            case "sale":
                url = "summary_sale/freshItem";
                break;
        }
        ApiTaskFactory.get(url, map, listener).load();
        return listener;
    }

    /**
     * Purchase-side tab info for a goods item, with stockId optional.
     */
    public static Single<SkuBatchOperationInfo> getPurchaseSkuInfo(String goodsId, String stockId) {
        return fetchSkuInfo("sneaker_purchase", goodsId, stockId, false);
    }

    public static Single<SkuBatchOperationInfo> getSaleSkuInfo(String goodsId, String stockId) {
        return fetchSkuInfo("sneaker_sale", goodsId, stockId, false);
    }

    /**
     * Same request type as getSaleSkuInfo, but it targets the show-tab endpoint.
     */
    public static Single<SkuBatchOperationInfo> getShowTabSaleSkuInfo(String goodsId, String stockId) {
        return fetchSkuInfo("sneaker_sale", goodsId, stockId, true);
    }

    /**
     * Shared by the three SKU getters. type is sent as the server-side category, and showTab picks
     * the endpoint.
     */
    private static Single<SkuBatchOperationInfo> fetchSkuInfo(String type, String goodsId, String stockId, boolean showTab) {
        RxApiTaskListener<SkuBatchOperationInfo, TypedResponsePojo<SkuBatchOperationInfo>> listener = new RxApiTaskListener<SkuBatchOperationInfo, TypedResponsePojo<SkuBatchOperationInfo>>(new ParameterizedType<TypedResponsePojo<SkuBatchOperationInfo>>() {
        }) {
            @Override
            public SkuBatchOperationInfo onTransform(TypedResponsePojo<SkuBatchOperationInfo> pojo) throws Throwable {
                if (pojo.code == 0) {
                    return pojo.data;
                } else {
                    throw new ApiRequestException(pojo.code, pojo.alertMsg);
                }
            }
        };
        Map<String, String> map = new ArrayMap<>();
        map.put("type", type);
        map.put("goods_id", goodsId);
        // stock_id is sent only when non-empty, so a goods-level request without a stock carries
        // just type and goods_id.
        if (!TextUtils.isEmpty(stockId)) {
            map.put("stock_id", stockId);
        }
        // For example, getShowTabSaleSkuInfo("12", null) requests summary_common/getshowtab with
        // type=sneaker_sale and goods_id=12.
        String path = showTab ? "summary_common/getshowtab" : "summary_common/getTab";
        ApiTaskFactory.get(path, map, listener).load();
        return listener;
    }

    /**
     * Takes the same row parameters as refreshItem, but always requests the common sale refresh
     * endpoint, whatever the value of type.
     */
    public static Single<BatchOperationItemData> refreshSaleItem(String type, String goodsId, String stockId, String sizeId, String amount, String priceType) {
        RxApiTaskListener<BatchOperationItemData, TypedResponsePojo<BatchOperationItemData>> listener = new RxApiTaskListener<BatchOperationItemData, TypedResponsePojo<BatchOperationItemData>>(new ParameterizedType<TypedResponsePojo<BatchOperationItemData>>() {
        }) {
            @Override
            public BatchOperationItemData onTransform(TypedResponsePojo<BatchOperationItemData> pojo) throws Throwable {
                if (pojo.code == 0) {
                    return pojo.data;
                } else {
                    throw new ApiRequestException(pojo.code, pojo.alertMsg);
                }
            }
        };
        Map<String, String> map = new ArrayMap<>();
        map.put("goods_id", goodsId);
        map.put("stock_id", stockId);
        map.put("size_id", sizeId);
        map.put("amount", amount);
        map.put("price_type", TextUtils.isEmpty(priceType) ? "" : priceType);
        ApiTaskFactory.get("summary_common/salefreshitem", map, listener).load();
        return listener;
    }

    /**
     * Submits a lock bid for several sizes of one goods/stock pair in a single JSON request body
     * and returns the server's submit result.
     */
    public static Single<BatchOperationSubmitResult> submitLockBid(String goodsId, String stockId, List<BatchOperationItemData> items) {
        RxApiTaskListener<BatchOperationSubmitResult, TypedResponsePojo<BatchOperationSubmitResult>> listener = new RxApiTaskListener<BatchOperationSubmitResult, TypedResponsePojo<BatchOperationSubmitResult>>(new ParameterizedType<TypedResponsePojo<BatchOperationSubmitResult>>() {
        }) {
            @Override
            public BatchOperationSubmitResult onTransform(TypedResponsePojo<BatchOperationSubmitResult> pojo) throws Throwable {
                if (pojo.code == 0) {
                    return pojo.data;
                } else {
                    throw new ApiRequestException(pojo.code, pojo.alertMsg);
                }
            }
        };
        JSONObject param = new JSONObject();
        try {
            // String.valueOf turns every value into a JSON string, so the server receives ids,
            // amounts and prices as text.
            param.put("goods_id", String.valueOf(goodsId));
            param.put("stock_id", String.valueOf(stockId));
            JSONArray array = new JSONArray();
            // A null or empty list still sends lock_item as an empty array. Null entries are
            // skipped, so a list of [a, null, b] produces two objects.
            if (items != null && !items.isEmpty()) {
                for (BatchOperationItemData data : items) {
                    if (data != null) {
                        JSONObject object = new JSONObject();
                        object.put("size_id", String.valueOf(data.sizeId));
                        object.put("amount", String.valueOf(data.amount));
                        // price is copied from each row's data, such as the value a refresh call
                        // returned, so the rows should be refreshed before they are submitted.
                        object.put("price", String.valueOf(data.price));
                        object.put("price_type", TextUtils.isEmpty(data.priceType) ? "" : data.priceType);
                        array.put(object);
                    }
                }
            }
            param.put("lock_item", array);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This overload of ApiTaskFactory.get receives the built JSONObject instead of a string
        // map.
        ApiTaskFactory.get("summary_lockbid/pub", param, listener).load();
        return listener;
    }

}
