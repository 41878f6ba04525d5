package com.quaronia.common.http;

import android.text.TextUtils;

import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import com.quaronia.common.http.utils.ApiConfig;
import com.quaronia.common.utils.CheckUtils;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitFactory {

    private final Retrofit.Builder retrofitBuilder;
    private final Retrofit retrofit;

    public <T> T create(Class<T> service) {
        CheckUtils.checkNotNull(ApiConfig.getBaseUrl(), "BaseUrl not init, you should init first!");
        return retrofit.create(service);
    }


    private RetrofitFactory() {
        final OkHttpClient client = HttpClientFactory.getInstance().getBuilder().build();
        retrofitBuilder = new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(LoganSquareConverterFactory.create());
        if (!TextUtils.isEmpty(ApiConfig.getBaseUrl())){
            retrofitBuilder.baseUrl(ApiConfig.getBaseUrl());
        }
        retrofit = retrofitBuilder.build();
    }

    public <T> T create(String baseUrl, Class<T> service) {
        return retrofitBuilder.baseUrl(baseUrl).build().create(service);
    }

    public <T> T create(OkHttpClient okHttpClient, Class<T> service) {
        CheckUtils.checkNotNull(ApiConfig.getBaseUrl(), "BaseUrl not init, you should init first!");
        return retrofitBuilder.client(okHttpClient).build().create(service);
    }

    public <T> T create(OkHttpClient okHttpClient, String baseUrl, Class<T> service) {
        CheckUtils.checkNotNull(baseUrl,
                "BaseUrl not init, you should init first!");
        return retrofitBuilder
                .client(okHttpClient)
                .baseUrl(baseUrl).build().create(service);
    }


    /**
     * @return RetrofitFactory.
     */
    public static RetrofitFactory getInstance() {
        return RetrofitFactory.InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        static final RetrofitFactory INSTANCE = new RetrofitFactory();

        private InstanceHolder() {
        }
    }
}
