package com.quaronia.common.http.observer;

import androidx.annotation.NonNull;

import com.quaronia.common.http.excption.ApiException;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The interface for implementation callback.
 *
 * <p>You can implement it to listen to any callback event.
 *
 * <ul>
 *     <li>{@link #onStart(Disposable)}</li>
 *     <li>{@link #onHandleErrorCode(JSONObject)}</li>
 *     <li>{@link #onSuccess(String)}</li>
 *     <li>{@link #onFailed(ApiException)}</li>
 *     <li>{@link #onAfter()}</li>
 * </ul>
 *
 */
public interface StringCallback {

    /**
     * Called when the request starts.
     * <p/>
     * StringObserver will invoke this method during the
     * {@link io.reactivex.Observer#onSubscribe(Disposable)} when the network is available.
     */
    void onStart(@NonNull Disposable d);

    /**
     * Called when the request succeed, but server returns that the code is not equals
     * to the success code ({@code ApiConfig.getSuccessCode()}).
     * <p/>
     * StringObserver will invoke this method during the
     * {@link io.reactivex.Observer#onNext(Object)}.
     */
    void onHandleErrorCode(@NonNull JSONObject response) ;

    /**
     * Called when the request succeed and server returns that the code is equals
     * to the success code ({@code ApiConfig.getSuccessCode()}).
     * <p/>
     * StringObserver will invoke this method during the
     * {@link io.reactivex.Observer#onNext(Object)}.
     */
    void onSuccess(@NonNull String data) throws JSONException;

    /**
     *  Called when the request failed.
     *  <p/>
     * StringObserver will invoke this method during the
     * {@link io.reactivex.Observer#onError(Throwable)}, after handling an error code
     * and when the response is not valid json.
     *
     * @param e
     *             the exception and the code.
     */
    void onFailed(@NonNull ApiException e);

    /**
     * Called when the request ends whether the request succeed or failed.
     * <p/>
     * StringObserver will invoke this method during the
     * {@link io.reactivex.Observer#onComplete()} and {@link io.reactivex.Observer#onError(Throwable)}.
     */
    void onAfter();

}
