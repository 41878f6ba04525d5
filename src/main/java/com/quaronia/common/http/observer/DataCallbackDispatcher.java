package com.quaronia.common.http.observer;

import androidx.annotation.NonNull;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.BaseRespData;

import io.reactivex.disposables.Disposable;

/**
 * The dispatcher for several http callback in Observer
 */
public final class DataCallbackDispatcher<T extends BaseRespData> {

    /**
     * Logic that will be invoked in the{@link DataCallback#onAfter()} method.
     *
     * @see DataCallback#onAfter()
     */
    public static void onAfter(DataCallback callback) {

    }

    /**
     * Logic that will be invoked in the{@link DataCallback#onFailed(ApiException)} method.
     *
     * @see DataCallback#onFailed(ApiException)
     */
    public static void onFailed(DataCallback callback, @NonNull ApiException e) {

    }

    /**
     * Logic that will be invoked in the{@link DataCallback#onStart(Disposable)} method.
     *
     * @see DataCallback#onStart(Disposable)
     */
    public static void onStart(DataCallback callback,  @NonNull Disposable disposable) {

    }


}
