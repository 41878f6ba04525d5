// Part of the RxLife stand-in (com.rxjava.rxlife, not served): the converter that `as(...)` takes, tying a stream's
// subscription to a Scope (a LifecycleOwner's event or a View's detach).
package com.rxjava.rxlife;

import io.reactivex.Completable;
import io.reactivex.CompletableConverter;
import io.reactivex.Flowable;
import io.reactivex.FlowableConverter;
import io.reactivex.Maybe;
import io.reactivex.MaybeConverter;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.Single;
import io.reactivex.SingleConverter;

public class RxConverter<T> implements ObservableConverter<T, ObservableLife<T>>, FlowableConverter<T, ObservableLife<T>>,
        SingleConverter<T, SingleLife<T>>, MaybeConverter<T, ObservableLife<T>>, CompletableConverter<CompletableLife> {
    private final Scope scope;

    public RxConverter(Scope scope) {
        this.scope = scope;
    }

    @Override
    public ObservableLife<T> apply(Observable<T> upstream) {
        return new ObservableLife<>(upstream, scope);
    }

    /**
     * This stub turns a Flowable into an ObservableLife, which drops backpressure; RxLife returns
     * a FlowableLife.
     */
    @Override
    public ObservableLife<T> apply(Flowable<T> upstream) {
        return new ObservableLife<>(upstream.toObservable(), scope);
    }

    @Override
    public SingleLife<T> apply(Single<T> upstream) {
        return new SingleLife<>(upstream, scope);
    }

    /**
     * This stub turns a Maybe into an ObservableLife; RxLife returns a MaybeLife.
     */
    @Override
    public ObservableLife<T> apply(Maybe<T> upstream) {
        return new ObservableLife<>(upstream.toObservable(), scope);
    }

    @Override
    public CompletableLife apply(Completable upstream) {
        return new CompletableLife(upstream, scope);
    }
}
