package com.quaronia.common.http.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.p_2;
import com.rxjava.rxlife.q_2;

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
 * Transformers meant for compose(), plus lifecycle binding helpers built on q_2.
 */
public class RxHelper {

    public static <T> p_2<T> bindLifecycle(@NonNull LifecycleOwner owner) {
        return q_2.c(owner);
    }

    public static <T> FlowableTransformer<T, T> flowableTransformer() {
        return flowable -> applyFlowableSchedulers(flowable);
    }

    private static Publisher applyFlowableSchedulers(Flowable flowable) {
        return flowable.m6(Schedulers.d()).T7(Schedulers.d()).m4(AndroidSchedulers.mainThread());
    }


    public static <T> ObservableTransformer<T, T> observableTransformer() {
        return observable -> applyObservableSchedulers(observable);
    }

    private static ObservableSource applyObservableSchedulers(Observable observable) {
        // subscribeOn and unsubscribeOn use the same scheduler. observeOn comes last, so only
        // operators after the transformer run on the Android main thread.
        return observable.subscribeOn(Schedulers.d()).unsubscribeOn(Schedulers.d()).observeOn(AndroidSchedulers.mainThread());
    }


    public static <T> SingleTransformer<T, T> singleTransformer() {
        return single -> applySingleSchedulers(single);
    }

    private static SingleSource applySingleSchedulers(Single single) {
        // Same order as the Observable chain: work and disposal share one scheduler, and results
        // are delivered on the main thread.
        return single.subscribeOn(Schedulers.d()).unsubscribeOn(Schedulers.d()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> p_2<T> bindLifecycle(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event onEvent) {
        return q_2.d(owner, onEvent);
    }


}
