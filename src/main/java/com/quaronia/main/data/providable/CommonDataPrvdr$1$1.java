/*
 * Turns a JSON location reply into a single emission on an RxJava Subscriber. On code 0 it reads
 * locationid and country from the data object, saves both as strings through PreferenceUtils, then
 * emits them as a Pair and completes. Every failure ends in the subscriber's onError.
 */
package com.quaronia.main.data.providable;

import androidx.core.util.Pair;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import rx.Subscriber;

import unnamed.CommonDataPrvdr$1;
import unnamed.PreferenceUtils;

public class CommonDataPrvdr$1$1 extends AsyncHttpTaskJSONListener {
    final CommonDataPrvdr$1 this$0;
    final Subscriber val$subscriber;

    public CommonDataPrvdr$1$1(CommonDataPrvdr$1 outer, Subscriber subscriber) {
        this.this$0 = outer;
        this.val$subscriber = subscriber;
    }

    @Override
    public void onComplete(String url, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                response = response.getJSONObject("data");
                // Missing fields fall back to 0 and an empty string; for
                // {"code":0,"data":{"country":"FR"}} it stores "0" and "FR" and emits Pair("0",
                // "FR").
                int locationId = 0;
                if (response.has("locationid")) {
                    locationId = response.getInt("locationid");
                }

                String country = "";
                if (response.has("country")) {
                    country = response.getString("country");
                }

                // Both values are saved as strings before onNext, so the stored preferences match
                // the emitted Pair.
                PreferenceUtils.putString("user_location_id", String.valueOf(locationId));
                PreferenceUtils.putString("user_country", country);
                this.val$subscriber.onNext(new Pair(String.valueOf(locationId), country));
                this.val$subscriber.onCompleted();
            } else {
                this.val$subscriber.onError(new IllegalStateException("Unexpected response code: " + response.getInt("code")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.val$subscriber.onError(e);
        }

    }

    @Override
    public void onError(Throwable e) {
        this.val$subscriber.onError(e);
    }
}
