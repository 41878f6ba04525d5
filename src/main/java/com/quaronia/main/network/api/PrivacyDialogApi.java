/*
 * Creates one shared instance on first use. That instance holds a Retrofit service built by
 * RetrofitFactory's shared instance. getPrivacyDialogData only forwards to the GET endpoint. The
 * Observable it returns sends the request when it is subscribed to.
 */
package com.quaronia.main.network.api;

import com.quaronia.common.http.RetrofitFactory;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.main.data.enumerable.PrivacyDialogData;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * Fetches the welcome/privacy agreement dialog's texts. PrivacyAgreeFragment falls back to the
 * bundled asset when this call fails.
 */
public class PrivacyDialogApi {

    interface Service {
        @GET("/common/privacyDialog")
        Observable<HttpResult<PrivacyDialogData>> getPrivacyDialogData();
    }

    /**
     * volatile is needed for the double-checked lock below, so that other threads never see a
     * partly built instance.
     */
    private static volatile PrivacyDialogApi instance;

    private final Service service = RetrofitFactory.getInstance().create(Service.class);

    private PrivacyDialogApi() {
    }

    public static PrivacyDialogApi getInstance() {
        if (instance == null) {
            synchronized (PrivacyDialogApi.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new PrivacyDialogApi();
                }
            }
        }
        return instance;
    }

    public Observable<HttpResult<PrivacyDialogData>> getPrivacyDialogData() {
        return service.getPrivacyDialogData();
    }
}
