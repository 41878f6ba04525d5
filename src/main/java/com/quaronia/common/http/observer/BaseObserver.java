package com.quaronia.common.http.observer;

import android.accounts.NetworkErrorException;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.common.http.utils.ApiConfig;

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
 * User can use this class to simple implement {@link BaseCallback}
 *
 * You can implement it to handle a api result.
 *
 * @see BaseCallback
 * @see HttpResult
 */
public abstract class BaseObserver<T extends BaseRespData> implements Observer<HttpResult<T>>, BaseCallback<T> {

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
        // The first matching type wins. onFailed always runs before onAfter, and onAfter is the
        // last callback on both the error and the completion paths.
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
    public void onHandleErrorCode(HttpResult<T> response) {
        // Any exception while building the JSON or in the global delegate is printed and
        // swallowed, so onFailed below still runs.
        try {
            JSONObject object = new JSONObject();
            object.put("code", response.getCode());
            object.put("msg", response.getMsg());
            // "data" goes to the delegate as a JSON string, not as a nested object.
            object.put("data", response.getData() == null ? null : LoganSquare.serialize(response.getData()));
            //交给全局错误码处理
            ApiConfig.getErrorCodeDelegateImpl().handleErrorCode(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onFailed(new ApiException(response));
    }

    /**
     * Calls {@link #onStart(Disposable)}, then {@link #onNetError(Disposable)} when there is no network.
     */
    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // onStart always runs, even when NetworkUtils.isConnected() is false. The default onNetError does
        // not dispose d, so the request goes on.
        onStart(d);
        if (!NetworkUtils.isConnected()) {
            onNetError(d);
        }
    }


    @Override
    public void onNext(HttpResult<T> response) {
        if (response.isSuccess()) {
            try {
                // On success data is passed as is, so onSuccess may receive null.
                onSuccess(response.getData());
            } catch (Exception e) {
                // An exception thrown by onSuccess is only printed. It never reaches onError or
                // onFailed.
                e.printStackTrace();
            }
        } else {
            //code 不等于成功码时做错误处理
            onHandleErrorCode(response);
        }
    }

    @Override
    public void onAfter() {
        BaseCallbackDispatcher.onAfter(this);
    }

    @Override
    public final void onComplete() {
        // This still dispatches to any subclass override of onAfter.
        BaseObserver.this.onAfter();
    }

    @Override
    public void onFailed(ApiException e) {
        BaseCallbackDispatcher.onFailed(this, e);
    }

    /**
     * In case there are no network,this method will be invoked.
     * <p/>
     * Does nothing by default.
     */
    public void onNetError(Disposable disposable) {

    }

    @Override
    public void onStart(Disposable d) {
        BaseCallbackDispatcher.onStart(this, d);
    }
}
