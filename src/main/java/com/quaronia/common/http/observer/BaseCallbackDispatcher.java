package com.quaronia.common.http.observer;

import androidx.annotation.NonNull;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.BaseRespData;

import io.reactivex.disposables.Disposable;

/**
 * The dispatcher for several http callback in Observer
 */
public final class BaseCallbackDispatcher<T extends BaseRespData> {

    /**
     * Logic that will be invoked in the{@link BaseCallback#onAfter()} method.
     *
     * @see BaseCallback#onAfter()
     */
    public static void onAfter(BaseCallback callback) {

    }

    /**
     * Logic that will be invoked in the{@link BaseCallback#onFailed(ApiException)} method.
     *
     * @see BaseCallback#onFailed(ApiException)
     */
    public static void onFailed(BaseCallback callback, @NonNull ApiException e) {

    }

    /**
     * Logic that will be invoked in the{@link BaseCallback#onStart(Disposable)} method.
     *
     * @see BaseCallback#onStart(Disposable)
     */
    public static void onStart(BaseCallback callback,  @NonNull Disposable disposable) {

    }


}
