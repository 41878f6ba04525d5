/*
 * Fetches one page of a price sku list from one of two endpoints chosen by the list type, sending
 * the paging key and an optional search key. The listener is both the request callback and the
 * Single returned to the caller. Its transform unwraps the typed response and turns a non-zero
 * code into an error.
 */
package com.quaronia.main.shop.provider;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.shop.enumerable.HighestPriceSkuData;
import com.quaronia.main.shop.mybuy.NewHighestPriceActivity;

import io.reactivex.Single;

import java.util.Map;

public class HighestPriceProvider {

    /**
     * 最高价求购/寄售列表
     */
    public static Single<HighestPriceSkuData> fetchPriceSkuList(String nextKey,
                                                                NewHighestPriceActivity.NewHighestPriceType type,
                                                                String key) {
        RxApiTaskListener<HighestPriceSkuData, TypedResponsePojo<HighestPriceSkuData>> listener =
                new RxApiTaskListener<HighestPriceSkuData, TypedResponsePojo<HighestPriceSkuData>>(new ParameterizedType<TypedResponsePojo<HighestPriceSkuData>>() {
                }) {
                    @Override
                    public HighestPriceSkuData onTransform(TypedResponsePojo<HighestPriceSkuData> pojo) throws Throwable {
                        // Only code 0 yields pojo.data; any other code fails with a message
                        // carrying it, e.g. code 3 gives "Error code 3".
                        if (pojo.code != 0) {
                            throw new Exception("Error code " + pojo.code);
                        }
                        return pojo.data;
                    }
                };
        Map<String, String> params = new ArrayMap<>();
        params.put("nextkey", nextKey);
        // An empty or null key leaves the key parameter out entirely rather than sending it blank.
        if (!TextUtils.isEmpty(key)) {
            params.put("key", key);
        }
        String apiString = "";
        // BID maps to the bid list endpoint and FUTURES to the futures sale list; each request
        // uses exactly one of them.
        switch (type) {
            case BID:
                apiString = "sneakerbid/priceBidList";
                break;
            case FUTURES:
                apiString = "Sneakersale/priceFutureSaleList";
                break;
        }
        ApiTaskFactory.get(
                ApiTaskFactory.Request.builder().api(apiString).data(params).get(),
                listener
        ).load();
        return listener;
    }
}
