/*
 * Supplies RxJava transformers for compose() that subscribe and unsubscribe on the io scheduler
 * and deliver results on the Android main thread. There is one each for Flowable, Observable and
 * Single, and each delegates to a raw-typed private helper, so the element type passes through
 * unchecked. The bindLifecycle overloads return RxLife converters for as(), which tie a stream to
 * a LifecycleOwner and so go at the end of the chain.
 */
package com.quaronia.common.http.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxConverter;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * Transformers meant for compose(), plus lifecycle binding helpers built on RxLife.
 */
public class RxHelper {

    /**
     * Goes last, through as(), after the scheduler transformer has been composed.
     */
    public static <T> RxConverter<T> bindLifecycle(@NonNull LifecycleOwner owner) {
        return RxLife.as(owner);
    }

    public static <T> FlowableTransformer<T, T> flowableTransformer() {
        return flowable -> applyFlowableSchedulers(flowable);
    }

    private static Publisher applyFlowableSchedulers(Flowable flowable) {
        // unsubscribeOn(io) keeps disposal of the upstream work, such as cancelling a blocking
        // call, off the main thread; the Observable and Single helpers below do the same.
        return flowable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public static <T> ObservableTransformer<T, T> observableTransformer() {
        return observable -> applyObservableSchedulers(observable);
    }

    private static ObservableSource applyObservableSchedulers(Observable observable) {
        return observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public static <T> SingleTransformer<T, T> singleTransformer() {
        return single -> applySingleSchedulers(single);
    }

    private static SingleSource applySingleSchedulers(Single single) {
        return single.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like the single-argument form, but disposes when the owner reaches the given event, for
     * example ON_PAUSE.
     */
    public static <T> RxConverter<T> bindLifecycle(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event onEvent) {
        return RxLife.as(owner, onEvent);
    }


}
