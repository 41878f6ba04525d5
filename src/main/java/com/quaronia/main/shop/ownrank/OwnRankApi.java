/*
 * Requests one page of a rank list from the Product/newHaveRankList endpoint and returns the
 * parsed result as an RxJava Single. The request is built with ApiTaskFactory's builder and sends
 * four query parameters. The RxApiTaskListener receives the response and is also the Single handed
 * back, so callers subscribe to the same object the task reports to.
 */
package com.quaronia.main.shop.ownrank;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.shop.enumerable.OwnRankData;

import io.reactivex.Single;

import java.util.Map;

public class OwnRankApi {

    public static Single<OwnRankData> fetchRankList(String nextKey, String tab, String userType, String uid) {
        RxApiTaskListener<OwnRankData, TypedResponsePojo<OwnRankData>> taskListener =
                new RxApiTaskListener<OwnRankData, TypedResponsePojo<OwnRankData>>(new ParameterizedType<TypedResponsePojo<OwnRankData>>() {
                }) {
                    @Override
                    public OwnRankData onTransform(TypedResponsePojo<OwnRankData> response) throws Throwable {
                        // Code 0 yields the payload. Any other code, e.g. 3, makes onTransform
                        // throw with the message "Error code 3".
                        if (response.code == 0) {
                            return response.data;
                        } else {
                            throw new Exception("Error code " + response.code);
                        }
                    }
                };

        // nextKey is the paging cursor; the fragment passes an empty string when it wants the
        // first page.
        Map<String, String> data = new ArrayMap<>();
        data.put("nextkey", nextKey);
        data.put("tab", tab);
        data.put("user_type", userType);
        data.put("uid", uid);

        ApiTaskFactory.get(
                ApiTaskFactory.Request.builder()
                        .api("Product/newHaveRankList")
                        .data(data)
                        .get(),
                taskListener
        ).load();
        return taskListener;
    }
}
