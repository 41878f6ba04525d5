package com.quaronia.common.http.observer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.common.http.model.HttpResult;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;

/**
 * The interface for implementation callback.
 *
 * <p>You can implement it to listen to any callback event.
 *
 * <ul>
 *     <li>{@link #onStart(Disposable)}</li>
 *     <li>{@link #onHandleErrorCode(HttpResult)}</li>
 *     <li>{@link #onSuccess(BaseRespData)}</li>
 *     <li>{@link #onFailed(ApiException)}</li>
 *     <li>{@link #onAfter()}</li>
 * </ul>
 *
 */
public interface BaseCallback<T extends BaseRespData> {

    /**
     * Called when the request starts.
     * <p/>
     * BaseObserver will invoke this method during the
     * {@link io.reactivex.Observer#onSubscribe(Disposable)}.
     */
    void onStart(@NonNull Disposable d);

    /**
     * Called when the request succeed, but server returns that the code is not equals
     * to the success code ({@code ApiConfig.getSuccessCode()}).
     * <p/>
     * BaseObserver will invoke this method during the
     * {@link io.reactivex.Observer#onNext(Object)}.
     */
    void  onHandleErrorCode(HttpResult<T> response);

    /**
     * Called when the request succeed and server returns that the code is equals
     * to the success code ({@code ApiConfig.getSuccessCode()}).
     * <p/>
     * BaseObserver will invoke this method during the
     * {@link io.reactivex.Observer#onNext(Object)}.
     */
    void onSuccess(@Nullable T data) throws JSONException;

    /**
     *  Called when the request failed.
     *  <p/>
     * BaseObserver will invoke this method during the
     * {@link io.reactivex.Observer#onError(Throwable)} and after handling an error code.
     *
     * @param e
     *             the exception and the code.
     */
    void onFailed(@NonNull ApiException e);

    /**
     * Called when the request ends whether the request succeed or failed.
     * <p/>
     * BaseObserver will invoke this method during the
     * {@link io.reactivex.Observer#onComplete()} and {@link io.reactivex.Observer#onError(Throwable)}.
     */
    void onAfter();

}
