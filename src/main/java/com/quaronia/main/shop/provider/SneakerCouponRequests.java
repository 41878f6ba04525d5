/*
 * Wraps coupon endpoints (command coupons, deletion, tabbed coupon lists, command search and
 * award) as RxJava Singles. Each method builds a listener whose onTransform passes data on only
 * when the response code is 0 and throws otherwise. It fills a string map and issues the call
 * through ApiTaskFactory's request builder with load() before returning the listener. deleteCoupon
 * alone works on the raw JSONObject instead of a typed pojo. No state is kept between calls.
 */
package com.quaronia.main.shop.provider;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.shop.enumerable.CommandCoupon;
import com.quaronia.main.shop.enumerable.CouponList;
import com.quaronia.main.shop.enumerable.KeyCouponList;

import io.reactivex.Single;

import java.util.Map;

import org.json.JSONObject;

public class SneakerCouponRequests {

    /**
     * 获取指令优惠券
     */
    public static Single<CommandCoupon> getCommandCoupon(String command, String type) {
        RxApiTaskListener<CommandCoupon, TypedResponsePojo<CommandCoupon>> listener = new RxApiTaskListener<CommandCoupon, TypedResponsePojo<CommandCoupon>>(new ParameterizedType<TypedResponsePojo<CommandCoupon>>() {
        }) {
            @Override
            public CommandCoupon onTransform(TypedResponsePojo<CommandCoupon> origin) throws Throwable {
                if (origin.code == 0) {
                    return origin.data;
                } else {
                    throw new Exception("Error code : " + origin.code);
                }
            }
        };
        Map<String, String> params = new ArrayMap<>();
        // Both values are put as given, with no empty check, so null or blank arguments still
        // become entries.
        params.put("command", command);
        params.put("type", type);
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakercoupon/commandCoupon").data(params).get(), listener).load();
        return listener;
    }

    /**
     * 删除优惠券
     */
    public static Single<JSONObject> deleteCoupon(String id, String type) {
        // Works on the raw JSONObject and emits the whole response on success. getInt throws
        // JSONException when code is missing or not a number, and that exception is thrown from
        // onTransform.
        RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {

            @Override
            public JSONObject onTransform(JSONObject origin) throws Throwable {
                if (origin.getInt("code") == 0) {
                    return origin;
                } else {
                    throw new Exception("Error code : " + origin.getInt("code"));
                }
            }
        };
        Map<String, String> params = new ArrayMap<>();
        params.put("id", id);
        params.put("type", type);
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("Sneakercoupon/delete").data(params).get(), listener).load();
        return listener;
    }

    public static Single<CouponList> getCouponListByTab(@NonNull String tab, String nextKey) {
        RxApiTaskListener<CouponList, TypedResponsePojo<CouponList>> listener =
                new RxApiTaskListener<CouponList, TypedResponsePojo<CouponList>>(new ParameterizedType<TypedResponsePojo<CouponList>>() {
                }) {
                    @Override
                    public CouponList onTransform(TypedResponsePojo<CouponList> origin) throws Throwable {
                        if (origin.code == 0) {
                            return origin.data;
                        } else {
                            throw new Exception("Error code : " + origin.code);
                        }
                    }
                };

        String api = null;
        // The tab picks the endpoint: "coupon" or "stamp" use couponListV1, while "used" or
        // "invalid" use historyList. The tab is also sent as a parameter.
        if ("coupon".equals(tab) || "stamp".equals(tab)) {
            api = "Sneakercoupon/couponListV1";
        }
        if ("used".equals(tab) || "invalid".equals(tab)) {
            api = "Sneakercoupon/historyList";
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("nextkey", nextKey);
        params.put("tab", tab);
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api(api).data(params).get(), listener).load();
        return listener;
    }

    public static Single<KeyCouponList> searchCouponCommand(String key) {
        RxApiTaskListener<KeyCouponList, TypedResponsePojo<KeyCouponList>> listener = new RxApiTaskListener<KeyCouponList, TypedResponsePojo<KeyCouponList>>(new ParameterizedType<TypedResponsePojo<KeyCouponList>>() {
        }) {
            @Override
            public KeyCouponList onTransform(TypedResponsePojo<KeyCouponList> origin) throws Throwable {
                if (origin.code == 0) {
                    return origin.data;
                } else {
                    throw new Exception("Error code : " + origin.code);
                }
            }
        };
        Map<String, String> params = new ArrayMap<>();
        // The search text is sent under the key key.
        params.put("key", key);
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("search/searchCouponCommand").data(params).get(), listener).load();
        return listener;
    }

    public static Single<CommandCoupon> searchGetCommandAward(String commandId, String key) {
        RxApiTaskListener<CommandCoupon, TypedResponsePojo<CommandCoupon>> listener = new RxApiTaskListener<CommandCoupon, TypedResponsePojo<CommandCoupon>>(new ParameterizedType<TypedResponsePojo<CommandCoupon>>() {
        }) {
            @Override
            public CommandCoupon onTransform(TypedResponsePojo<CommandCoupon> origin) throws Throwable {
                if (origin.code == 0) {
                    return origin.data;
                } else {
                    throw new Exception("Error code : " + origin.code);
                }
            }
        };
        Map<String, String> params = new ArrayMap<>();
        // Both the command id and the original search key are sent, so callers need the values
        // from searchCouponCommand's result and input.
        params.put("command_id", commandId);
        params.put("key", key);
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("search/searchGetCommandAward").data(params).get(), listener)
                .load();
        return listener;
    }


}
