/*
 * Turns the create-live network response into a CreateResultCallback outcome by reading its "code"
 * field. Code 0 yields a stream id string, 201101 yields a UserRestrictedException, and any other
 * code yields a plain Exception. Parse failures, such as a missing code or data, and transport
 * errors also reach onError.
 */
package com.quaronia.main.live.data;

import com.quaronia.common.exceptions.UserRestrictedException;
import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;

import org.json.JSONObject;

import unnamed.LiveCreateDataPrvdr;
import com.quaronia.common.network.NetworkRequest;

public final class LiveCreateDataPrvdr$4 extends AsyncNetworkJSONListener {
    private LiveCreateDataPrvdr.CreateResultCallback callback;

    public LiveCreateDataPrvdr$4(LiveCreateDataPrvdr.CreateResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(NetworkRequest networkRequest, JSONObject jsonObject) {
        try {
            // `getInt` throws when "code" is missing or not numeric; the catch below then forwards
            // that exception to onError.
            int code = jsonObject.getInt("code");
            switch (code) {
                case 0:
                    // "data" is either an object holding "url" or a plain string; either way the
                    // result becomes the stream id. Only a success carries it.
                    String liveStreamId = jsonObject.get("data") instanceof JSONObject ? 
                    		jsonObject.getJSONObject("data").getString("url") : jsonObject.getString("data");
                	callback.onSuccess(liveStreamId);
                    return;
                // This code gets its own exception type, so the caller can tell a restricted user
                // apart from other failures.
                case 201101:
                	callback.onError(new UserRestrictedException());
                    return;
                default:
                	callback.onError(new Exception());
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Also reached if onSuccess throws, in which case the callback sees both success and
            // error for one response.
            callback.onError(e);
        }
    }

    @Override
    public final void onError(Throwable throwable) {
    	callback.onError(throwable);
    }

}
