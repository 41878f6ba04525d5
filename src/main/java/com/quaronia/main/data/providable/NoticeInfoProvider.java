/*
 * Static helpers for notice-related requests. Three loaders each call one endpoint with no
 * parameters and emit the data field of the typed response as a Single; markNoticeRead returns a
 * Completable. Each loader builds an RxApiTaskListener with a LoganSquare ParameterizedType so the
 * generic response body can be parsed, starts the request through ApiTaskFactory, and returns that
 * listener as the Single. The request is started inside the method, so each call sends a new
 * request whether or not the result is subscribed to.
 */
package com.quaronia.main.data.providable;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.data.enumerable.MyProfileOrderNoticeData;
import com.quaronia.main.data.enumerable.ServicePushData;
import com.quaronia.main.shop.enumerable.AfterSellNoticeBean;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.json.JSONObject;

public class NoticeInfoProvider {

    public static Single<AfterSellNoticeBean> getAfterSellNotice() {
        com.quaronia.common.data.listeners.RxApiTaskListener<AfterSellNoticeBean,
                com.quaronia.common.data.jsonpojo.TypedResponsePojo<AfterSellNoticeBean>> listener =
                new com.quaronia.common.data.listeners.RxApiTaskListener<AfterSellNoticeBean,
                        com.quaronia.common.data.jsonpojo.TypedResponsePojo<AfterSellNoticeBean>>
                        (new ParameterizedType<TypedResponsePojo<AfterSellNoticeBean>>() {
                        }) {
                    @Override
                    public AfterSellNoticeBean onTransform(TypedResponsePojo<AfterSellNoticeBean> result) {
                        // No response-code check here; the parsed data is passed on unchanged.
                        return result.data;
                    }
                };

        // The Request is built from only the API path, so no parameters are sent.
        ApiTaskFactory.get(com.quaronia.common.network.ApiTaskFactory.Request.builder().api(
                "Sneakerbalance/getOrderReturn")
                .get(), listener).load();
        return listener;
    }

    public static Single<MyProfileOrderNoticeData> getMyProfileOrderNotice() {
        com.quaronia.common.data.listeners.RxApiTaskListener<MyProfileOrderNoticeData,
                com.quaronia.common.data.jsonpojo.TypedResponsePojo<MyProfileOrderNoticeData>> listener =
                new com.quaronia.common.data.listeners.RxApiTaskListener<MyProfileOrderNoticeData,
                        com.quaronia.common.data.jsonpojo.TypedResponsePojo<MyProfileOrderNoticeData>>
                        (new ParameterizedType<TypedResponsePojo<MyProfileOrderNoticeData>>() {
                        }) {
                    @Override
                    public MyProfileOrderNoticeData onTransform(TypedResponsePojo<MyProfileOrderNoticeData> result) {
                        // Same unwrapping as getAfterSellNotice: the data field is returned
                        // unchanged.
                        return result.data;
                    }
                };

        ApiTaskFactory.get(com.quaronia.common.network.ApiTaskFactory.Request.builder().api(
                "user/getSalePurchaseList")
                .get(), listener).load();
        return listener;
    }


    public static Single<ServicePushData> getServicePush() {
        com.quaronia.common.data.listeners.RxApiTaskListener<ServicePushData,
                TypedResponsePojo<ServicePushData>> listener =
                new com.quaronia.common.data.listeners.RxApiTaskListener<ServicePushData,
                        TypedResponsePojo<ServicePushData>>
                        (new ParameterizedType<TypedResponsePojo<ServicePushData>>() {
                        }) {
                    @Override
                    public ServicePushData onTransform(TypedResponsePojo<ServicePushData> result) {
                        // Same unwrapping as the other loaders: the data field is returned
                        // unchanged.
                        return result.data;
                    }
                };

        ApiTaskFactory.get(com.quaronia.common.network.ApiTaskFactory.Request.builder().api(
                "notice/servicePush").get(), listener).load();
        return listener;
    }

    /**
     * id is sent as notice_id in a JSON body, and the listener itself is returned as the
     * Completable.
     */
    public static Completable markNoticeRead(String id) {
        com.quaronia.common.data.listeners.RxOkTaskListener listener = new com.quaronia.common.data.listeners
                .RxOkTaskListener();
        JSONObject data = new JSONObject();
        try {
            data.put("notice_id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("notice/markReadNotice", data, listener)
                .load();
        return listener;
    }
}
