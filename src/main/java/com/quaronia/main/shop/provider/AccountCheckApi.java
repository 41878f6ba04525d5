/*
 * Asks the server for the account's check status and hands the response's integer code back as a
 * Single. The listener built here serves two roles: ApiTaskFactory is given it to handle the
 * response, and the caller gets it back as the result once load() has been called.
 */
package com.quaronia.main.shop.provider;

import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ApiTaskFactory;

import io.reactivex.Single;

import org.json.JSONObject;

public class AccountCheckApi {
    public static Single<Integer> checkAccountStatus() {
        RxJsonTaskListener<Integer> httpApiRequest = new RxJsonTaskListener<Integer>() {
            @Override
            public Integer onTransform(JSONObject jsonObject) {
                // optInt yields 0 when code is absent or not a number, so a body with no code
                // reads the same as a body with code 0.
                return jsonObject.optInt("code");
            }
        };
        JSONObject options = new JSONObject();
        ApiTaskFactory.get(ApiTaskFactory.Request
                        .builder()
                        .api("Snkrs/checkAccount")
                        .data(options)
                        .get(),
                httpApiRequest
        ).load();

        return httpApiRequest;
    }
}
