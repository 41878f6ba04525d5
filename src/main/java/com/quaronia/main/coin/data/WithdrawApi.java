/*
 * Sends withdrawal requests and a code check to the server. Five withdraw methods each build a
 * JSON body from their arguments and send it to a fixed endpoint through ApiTaskFactory. Each uses
 * an identical uncached AsyncHttpTaskListener that parses the stream with LoganSquare and reports
 * through WithdrawCallback: onSuccess with the response's data when its code is 0, onFailure
 * otherwise. checkCode instead returns an RxApiTaskListener as a Single that emits the response's
 * data. Every request is started inside the method call.
 */
package com.quaronia.main.coin.data;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.shop.enumerable.GrowthCodeData;

import io.reactivex.Single;

import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawApi {

    /**
     * Withdraws through the alipay balance path with a verification code; the body is withdraw_num
     * and code only, with no coupons.
     */
    public static void alipayWithdraw(String withdrawNum, String code, final WithdrawCallback callback) {
        AsyncHttpTaskListener<WithdrawResult.WithdrawResultResponse> taskListener = new AsyncHttpTaskListener<WithdrawResult.WithdrawResultResponse>() {
            @Override
            public void onComplete(String s, @Nullable WithdrawResult.WithdrawResultResponse response) {
                // A null parse result and a non-zero code both count as failure; only code 0
                // reaches onSuccess.
                if (response == null || response.code != 0) {
                    // Passes the server's code and response when one was parsed, else -1 and null.
                    // For example, a response with code 1001 yields onFailure(1001, response,
                    // ...), so a non-null response argument means the server answered with a
                    // rejection.
                    callback.onFailure(response != null?response.code:-1, response, new Throwable("result =null or code!=0"));
                    return;
                }
                // data is forwarded unchanged; the callback receives whatever the parser put
                // there.
                WithdrawResult result = response.data;
                callback.onSuccess(result);
            }

            @Override
            public WithdrawResult.WithdrawResultResponse onStream(String s, InputStream inputStream) throws Throwable {
                return LoganSquare.parse(inputStream, WithdrawResult.WithdrawResultResponse.class);
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onFailure(-1, null, throwable);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        JSONObject object = new JSONObject();
        // A JSONException here is only printed, and the request is still sent with whatever keys
        // were put before it.
        try {
            object.put("withdraw_num", withdrawNum);
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("sneakerbalance/alipaywithdraw", object, taskListener).load();
    }

    /**
     * Receives the outcome of every withdraw call. The code in onFailure is the server's code, or
     * -1 when no response was parsed.
     */
    public interface WithdrawCallback {
        void onSuccess(WithdrawResult result);
        void onFailure(int code, WithdrawResult.WithdrawResultResponse result, Throwable throwable);
    }

    /**
     * 检查码
     */
    public static Single<GrowthCodeData> checkCode(String code) {
        // The listener is also the returned Single, emitting the data field of the parsed
        // response.
        RxApiTaskListener<GrowthCodeData, TypedResponsePojo<GrowthCodeData>>
                listener = new RxApiTaskListener<GrowthCodeData, TypedResponsePojo<GrowthCodeData>>(
                new ParameterizedType<TypedResponsePojo<GrowthCodeData>>() {
                }) {

            @Override
            public GrowthCodeData onTransform(TypedResponsePojo<GrowthCodeData> pojo) {
                return pojo.data;
            }
        };
        JSONObject data = new JSONObject();
        try {
            data.put("code", code);
            // The body always carries enable_snkrs set to yes alongside the code being checked.
            data.put("enable_snkrs", "yes");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the Request builder form of ApiTaskFactory.get rather than the path-and-body
        // overload used by the withdraw methods. load() starts it before the Single is returned.
        ApiTaskFactory.Request request = ApiTaskFactory.Request.builder().api("Sneakergrowth/checkCode").data(data).get();
        ApiTaskFactory.get(request, listener).load();
        return listener;
    }

    /**
     * Same as alipayWithdraw, but sent to the Sneakergrowth endpoint and optionally carrying
     * coupon ids.
     */
    public static void alipayWithdrawWithCoupons(String withdrawNum, String code, List<String> couponIds,
                                                 final WithdrawCallback callback) {
        // Routes results exactly as in alipayWithdraw: code 0 goes to onSuccess, and anything
        // else, or an error, goes to onFailure.
        AsyncHttpTaskListener<WithdrawResult.WithdrawResultResponse> taskListener = new AsyncHttpTaskListener<WithdrawResult.WithdrawResultResponse>() {
            @Override
            public void onComplete(String s, @Nullable WithdrawResult.WithdrawResultResponse response) {
                if (response == null || response.code != 0) {
                    callback.onFailure(response != null?response.code:-1, response, new Throwable("result =null or code!=0"));
                    return;
                }
                WithdrawResult result = response.data;
                callback.onSuccess(result);
            }

            @Override
            public WithdrawResult.WithdrawResultResponse onStream(String s, InputStream inputStream) throws Throwable {
                return LoganSquare.parse(inputStream, WithdrawResult.WithdrawResultResponse.class);
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onFailure(-1, null, throwable);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        JSONObject object = new JSONObject();
        try {
            object.put("withdraw_num", withdrawNum);
            object.put("code", code);
            // coupon_ids is added only for a non-empty list. For example, ["a","b"] becomes
            // "coupon_ids":["a","b"], while null or an empty list omits the key entirely rather
            // than sending an empty array.
            if (couponIds != null && !couponIds.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (String couponId : couponIds) {
                    jsonArray.put(couponId);
                }
                object.put("coupon_ids", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("Sneakergrowth/alipaywithdraw", object, taskListener).load();
    }

    /**
     * Withdraws without a verification code, sets all_withdraw to no, and attaches coupon ids
     * under the same non-empty rule as alipayWithdrawWithCoupons.
     */
    public static void withdrawWithCoupons(String withdrawNum, List<String> couponIds, final WithdrawCallback callback) {
        // Same success and failure routing as the other withdraw listeners.
        AsyncHttpTaskListener<WithdrawResult.WithdrawResultResponse> taskListener = new AsyncHttpTaskListener<WithdrawResult.WithdrawResultResponse>() {
            @Override
            public void onComplete(String s, @Nullable WithdrawResult.WithdrawResultResponse response) {
                if (response == null || response.code != 0) {
                    callback.onFailure(response != null?response.code:-1, response, new Throwable("result =null or code!=0"));
                    return;
                }
                WithdrawResult result = response.data;
                callback.onSuccess(result);
            }

            @Override
            public WithdrawResult.WithdrawResultResponse onStream(String s, InputStream inputStream) throws Throwable {
                return LoganSquare.parse(inputStream, WithdrawResult.WithdrawResultResponse.class);
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onFailure(-1, null, throwable);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        JSONObject object = new JSONObject();
        try {
            object.put("withdraw_num", withdrawNum);
            object.put("all_withdraw", "no");
            if (couponIds != null && !couponIds.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (String couponId : couponIds) {
                    jsonArray.put(couponId);
                }
                object.put("coupon_ids", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("Sneakergrowth/withdraw", object, taskListener).load();
    }

    /**
     * Withdraws from the Sneakerbalance path with all_withdraw set to no and no code or coupon
     * fields.
     */
    public static void withdrawNoCoupon(String withdrawNum, final WithdrawCallback callback) {
        // Same success and failure routing as the other withdraw listeners.
        AsyncHttpTaskListener<WithdrawResult.WithdrawResultResponse> taskListener = new AsyncHttpTaskListener<WithdrawResult.WithdrawResultResponse>() {
            @Override
            public void onComplete(String s, @Nullable WithdrawResult.WithdrawResultResponse response) {
                if (response == null || response.code != 0) {
                    callback.onFailure(response != null?response.code:-1, response, new Throwable("result =null or code!=0"));
                    return;
                }
                WithdrawResult result = response.data;
                callback.onSuccess(result);
            }

            @Override
            public WithdrawResult.WithdrawResultResponse onStream(String s, InputStream inputStream) throws Throwable {
                return LoganSquare.parse(inputStream, WithdrawResult.WithdrawResultResponse.class);
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onFailure(-1, null, throwable);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        JSONObject object = new JSONObject();
        try {
            object.put("withdraw_num", withdrawNum);
            object.put("all_withdraw", "no");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("/Sneakerbalance/withdraw", object, taskListener).load();
    }

    /**
     * Withdraws through the income endpoint, the counterpart of loadProfitInfo's income/index
     * read.
     */
    public static void withdrawWithPoundage(String withdrawNum, boolean confirmPoundage, final WithdrawCallback callback) {
        // Same success and failure routing as the other withdraw listeners.
        AsyncHttpTaskListener<WithdrawResult.WithdrawResultResponse> taskListener = new AsyncHttpTaskListener<WithdrawResult.WithdrawResultResponse>() {
            @Override
            public void onComplete(String s, @Nullable WithdrawResult.WithdrawResultResponse response) {
                if (response == null || response.code != 0) {
                    callback.onFailure(response != null?response.code:-1, response, new Throwable("result =null or code!=0"));
                    return;
                }
                WithdrawResult result = response.data;
                callback.onSuccess(result);
            }

            @Override
            public WithdrawResult.WithdrawResultResponse onStream(String s, InputStream inputStream) throws Throwable {
                return LoganSquare.parse(inputStream, WithdrawResult.WithdrawResultResponse.class);
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onFailure(-1, null, throwable);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        JSONObject object = new JSONObject();
        try {
            object.put("withdraw_num", withdrawNum);
            // The boolean is sent as a string, so true becomes "confirm_poundage":"yes" and false
            // becomes "no".
            object.put("confirm_poundage", confirmPoundage?"yes":"no");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("income/withdraw", object, taskListener).load();
    }

}
