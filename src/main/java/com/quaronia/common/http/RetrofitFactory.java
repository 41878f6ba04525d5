/*
 * Produces Retrofit service implementations on top of one OkHttp client built from
 * HttpClientFactory's shared builder. Every Retrofit it makes uses RxJava 2 call adapters, and
 * converts bodies with the scalars converter first and LoganSquare second. If ApiConfig's base URL
 * is set when the singleton is made, a Retrofit for it is built once in the constructor. Otherwise
 * create(Class) builds a new Retrofit on each call. Other overloads take an explicit base URL,
 * client, or both.
 */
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

    /**
     * Null when ApiConfig had no base URL as the singleton was created. A URL set later is then
     * read on each call, but if a URL was set at creation, later changes to it are not picked up.
     */
    private final Retrofit retrofit;
    private final OkHttpClient client;

    public <T> T create(Class<T> service) {
        CheckUtils.checkNotNull(ApiConfig.getBaseUrl(), "BaseUrl not init, you should init first!");
        return (retrofit != null ? retrofit
                : newBuilder(client).baseUrl(ApiConfig.getBaseUrl()).build()).create(service);
    }

    /**
     * Retrofit asks converters in the order added, so strings and primitives go to the scalars
     * converter and other types fall through to LoganSquare.
     */
    private Retrofit.Builder newBuilder(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(LoganSquareConverterFactory.create());
    }


    private RetrofitFactory() {
        // Calling getBuilder here configures HttpClientFactory's shared builder if nothing has
        // done so yet.
        client = HttpClientFactory.getInstance().getBuilder().build();
        if (!TextUtils.isEmpty(ApiConfig.getBaseUrl())){
            retrofit = newBuilder(client).baseUrl(ApiConfig.getBaseUrl()).build();
        } else {
            retrofit = null;
        }
    }

    public <T> T create(String baseUrl, Class<T> service) {
        return newBuilder(client).baseUrl(baseUrl).build().create(service);
    }

    /**
     * Lets a caller supply its own client, such as a copy from getUploadClientBuilder, while
     * keeping the configured base URL.
     */
    public <T> T create(OkHttpClient okHttpClient, Class<T> service) {
        CheckUtils.checkNotNull(ApiConfig.getBaseUrl(), "BaseUrl not init, you should init first!");
        return newBuilder(okHttpClient).baseUrl(ApiConfig.getBaseUrl()).build().create(service);
    }

    public <T> T create(OkHttpClient okHttpClient, String baseUrl, Class<T> service) {
        CheckUtils.checkNotNull(baseUrl,
                "BaseUrl not init, you should init first!");
        return newBuilder(okHttpClient)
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
