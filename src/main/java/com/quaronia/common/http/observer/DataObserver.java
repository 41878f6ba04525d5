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
 * User can use this class to simple implement {@link DataCallback}
 *
 * You can implement it to handle a api result.
 *
 * @see DataCallback
 * @see HttpResult
 */
public abstract class DataObserver<T extends BaseRespData> implements Observer<HttpResult<T>>, DataCallback<T> {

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
    public void onHandleErrorCode(@NonNull HttpResult<T> response) {
        // The exception is built before the try, so onFailed below gets it even if serialization
        // or the delegate fails. It carries dataStr only if serialization succeeded.
        ApiException ex = new ApiException(response);
        try {
            JSONObject object = new JSONObject();
            object.put("code", response.getCode());
            object.put("msg", response.getMsg());
            if (response.getData() != null) {
                String dataStr = LoganSquare.serialize(response.getData());
                ex.setDataStr(dataStr);
                // data is parsed back so the delegate sees a nested object. If dataStr is not a JSON
                // object, this throws, the delegate is skipped, and ex still keeps dataStr.
                object.put("data", new JSONObject(dataStr));
            }
            //交给全局错误码处理
            ApiConfig.getErrorCodeDelegateImpl().handleErrorCode(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onFailed(ex);
    }

    /**
     * Calls {@link #onStart(Disposable)}, then {@link #onNetError(Disposable)} when there is no network.
     */
    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // onStart always runs first. onNetError runs in addition only when NetworkUtils.isConnected() is
        // false, and by default it does not dispose d.
        onStart(d);
        if (!NetworkUtils.isConnected()) {
            onNetError(d);
        }
    }


    @Override
    public void onNext(HttpResult<T> response) {
        if (response.isSuccess()) {
            // A success code with null data is reported as onFailed with -4, so onSuccess never
            // receives null.
            if(response.getData() != null) {
                try {
                    onSuccess(response.getData());
                } catch (Exception e) {
                    // An exception thrown by onSuccess is only printed and does not lead to
                    // onFailed.
                    e.printStackTrace();
                }
            }else {
                onFailed(new ApiException(-4, new Exception("data is null")));
            }

        } else {
            //code 不等于成功码时做错误处理
            onHandleErrorCode(response);
        }
    }

    @Override
    public void onAfter() {
        DataCallbackDispatcher.onAfter(this);
    }

    @Override
    public final void onComplete() {
        DataObserver.this.onAfter();
    }

    @Override
    public void onFailed(ApiException e) {
        DataCallbackDispatcher.onFailed(this, e);
    }

    /**
     * In case there are no network,this method will be invoked.
     * <p/>
     * Does nothing by default.
     */
    public void onNetError(@NonNull Disposable disposable) {

    }

    @Override
    public void onStart(Disposable d) {
        DataCallbackDispatcher.onStart(this, d);
    }
}
