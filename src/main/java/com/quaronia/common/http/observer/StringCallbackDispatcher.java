package com.quaronia.common.http.observer;

import androidx.annotation.NonNull;

import com.quaronia.common.http.excption.ApiException;

import io.reactivex.disposables.Disposable;

/**
 * The dispatcher for several http callback in Observer
 */
public final class StringCallbackDispatcher {

    /**
     * Logic that will be invoked in the{@link StringCallback#onAfter()} method.
     *
     * @see StringCallback#onAfter()
     */
    public static void onAfter(StringCallback callback) {

    }

    /**
     * Logic that will be invoked in the{@link StringCallback#onFailed(ApiException)} method.
     *
     * @see StringCallback#onFailed(ApiException)
     */
    public static void onFailed(StringCallback callback, @NonNull ApiException e) {

    }

    /**
     * Logic that will be invoked in the{@link StringCallback#onStart(Disposable)} method.
     *
     * @see StringCallback#onStart(Disposable)
     */
    public static void onStart(StringCallback callback,  @NonNull Disposable disposable) {

    }


}
