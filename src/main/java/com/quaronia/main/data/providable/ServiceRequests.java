/*
 * Static helpers that wrap API calls in RxJava Singles. Each method creates a listener that is
 * itself the returned Single, starts the request through ApiTaskFactory and returns that listener.
 * onTransform turns the response into the result value, or throws when the code is non-zero so
 * that the Single fails. reverseGeocode also caches the resolved location in LocalDataPrvdr.
 */
package com.quaronia.main.data.providable;

import android.util.Pair;

import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.data.jsonmodels.LuckyActionData;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.Single;

import java.util.Map;

import org.json.JSONObject;

public class ServiceRequests {
    /**
     * Example: {"code":0,"data":"yes"} gives true, and a missing "data" compares "" and gives
     * false. Any non-zero code fails with "NOT OK".
     */
    public static Single<Boolean> isInChina(double lat, double lon) {
        RxJsonTaskListener<Boolean> listener = new RxJsonTaskListener<Boolean>() {

            @Override
            public Boolean onTransform(JSONObject data) throws Throwable {
                if (data.getInt("code") == 0) {
                    String isInChinaDesc = data.has("data") ? data.getString("data") : "";
                    return isInChinaDesc.equals("yes");
                } else {
                    throw new Exception("NOT OK");
                }
            }
        };

        // Coordinates are sent as strings from String.valueOf, so 39.9 becomes "39.9".
        Map<String, String> params = new ArrayMap<>();
        params.put("latitude", String.valueOf(lat));
        params.put("longitude", String.valueOf(lon));

        // load() starts the request before the listener is returned as the Single.
        ApiTaskFactory
                .get(ApiTaskFactory.Request.builder().api("common/isinchina").data(params).priority(10).get(), listener)
                .load();

        return listener;
    }

    /**
     * Decoded as a typed pojo. A non-zero code fails the Single with "Error code N", and a zero
     * code emits the data field.
     */
    public static Single<LuckyActionData> searchLuckyAction(String hint) {
        RxApiTaskListener<LuckyActionData, TypedResponsePojo<LuckyActionData>> rxApiTaskListener = new RxApiTaskListener<LuckyActionData, TypedResponsePojo<LuckyActionData>>(new ParameterizedType<TypedResponsePojo<LuckyActionData>>() {
        }) {

            @Override
            public LuckyActionData onTransform(TypedResponsePojo<LuckyActionData> data) throws Throwable {
                if (data.code == 0) {
                    return data.data;
                } else {
                    throw new Exception("Error code " + data.code);
                }
            }
        };

        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("key", hint);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike isInChina, no priority is set on this request.
        ApiTaskFactory.get(ApiTaskFactory.Request.builder().api("search/luckSearchKey").data(params).get(), rxApiTaskListener).load();

        return rxApiTaskListener;
    }

    /**
     * Example: data {"locationid":12,"country":"CN"} emits Pair("12","CN"). A missing locationid
     * becomes "0" and a missing country becomes "".
     */
    public static Single<Pair<String, String>> reverseGeocode(String lat, String lon) {
        RxJsonTaskListener<Pair<String, String>> listener = new RxJsonTaskListener<Pair<String, String>>() {

            @Override
            public Pair<String, String> onTransform(JSONObject data) throws Throwable {
                if (data.getInt("code") == 0) {
                    JSONObject response = data.getJSONObject("data");
                    int locationId = response.has("locationid") ? response.getInt("locationid") : 0;
                    String country = response.has("country") ? response.getString("country") : "";

                    // Both values are written to local storage inside onTransform, before the
                    // Single emits, so they are saved on every successful response.
                    LocalDataPrvdr.set("user_location_id", String.valueOf(locationId));
                    LocalDataPrvdr.set("user_country", country);
                    return new Pair<>(String.valueOf(locationId), country);
                } else {
                    throw new Exception("NOT OK");
                }
            }
        };

        // This endpoint takes a JSON body instead of the string map used by the other two methods.
        JSONObject params = new JSONObject();
        try {
            // Float keeps about seven significant digits, so 116.3974412 is sent as roughly
            // 116.3974. If parsing throws, no request is sent and the error is returned.
            params.put("latitude", Float.valueOf(lat));
            params.put("longitude", Float.valueOf(lon));
        } catch (Exception e) {
            e.printStackTrace();
            return Single.error(e);
        }

        // The factory is given the api path directly here rather than a Request builder.
        ApiTaskFactory.get("common/retrieveGeocode", params, listener).load();

        return listener;
    }
}
