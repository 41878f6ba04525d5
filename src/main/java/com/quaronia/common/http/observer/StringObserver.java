package com.quaronia.common.http.observer;

import android.accounts.NetworkErrorException;

import androidx.annotation.NonNull;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.utils.ApiConfig;
import com.quaronia.utils.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * The base implementation for handling api response
 *
 * User can use this class to simple implement {@link StringCallback}
 *
 * You can implement it to handle a api result.
 *
 * @see StringCallback
 */
public abstract class StringObserver implements Observer<String>, StringCallback {

    /**
     * 按异常类型转换为错误码后回调 onFailed，再回调 onAfter<br/>
     * （1）-5 HTTP错误
     * （2）-3 网络链接错误
     * （3）-4 Parse Json error
     * （4）-2 网络超时
     * （5）-1 未知错误
     */
    @Override
    public final void onError(@NonNull Throwable e) {
        // The first matching type wins. onFailed always runs before onAfter, which ends both the
        // error and the completion paths.
        if (e instanceof HttpException) {
            //http错误
            onFailed(new ApiException(-5, e));
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            //超时错误
            onFailed(new ApiException(-2, e));
        } else if (e instanceof JSONException || e instanceof ParseException) {
            //解析
            onFailed(new ApiException(-4, e));
        } else if (e instanceof NetworkErrorException || e instanceof UnknownHostException || e instanceof ConnectException) {
            //网络连接相关错误
            onFailed(new ApiException(-3, e));
        } else {
            onFailed(new ApiException(-1, e));
        }
        onAfter();
    }

    @Override
    public void onHandleErrorCode(@NonNull JSONObject response) {
        try {
            //交给全局错误码处理
            ApiConfig.getErrorCodeDelegateImpl().handleErrorCode(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or throwing delegate is only logged, so onFailed is always reached.
        onFailed(new ApiException(response));
    }

    /**
     * Calls {@link #onStart(Disposable)} when the network is available,
     * otherwise {@link #onNetError(Disposable)}.
     */
    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Unlike the other observers, onStart and onNetError are exclusive here, so onStart is
        // skipped offline. The default onNetError does not dispose d.
        if (NetworkUtils.isNetworkAvailable(ApiConfig.getAppContext())) {
            onStart(d);
        } else {
            onNetError(d);
        }

    }

    @Override
    public void onNext(@NonNull String resp) {
        // A JSONException thrown by onSuccess is also caught here and reported as -4 "json
        // failed". Other exceptions propagate.
        try {
            JSONObject root = new JSONObject(resp);
            // A missing or non-numeric code becomes -1. It counts as success only if the
            // configured success code is -1.
            int code = root.optInt("code", -1);
            if (code == ApiConfig.getSuccessCode()) {
                // A missing "data" gives an empty string. An object or array value is passed as
                // its JSON text.
                onSuccess(root.optString("data"));
            } else {
                onHandleErrorCode(root);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onFailed(new ApiException(-4, new Exception("json failed")));
        }
    }

    protected void onNetError(Disposable disposable) {

    }

    @Override
    public void onAfter() {
        StringCallbackDispatcher.onAfter(this);
    }

    @Override
    public final void onComplete() {
        onAfter();
    }

    @Override
    public void onFailed(ApiException e) {
        StringCallbackDispatcher.onFailed(this, e);
    }

    @Override
    public void onStart(Disposable d) {
        StringCallbackDispatcher.onStart(this, d);
    }
}
