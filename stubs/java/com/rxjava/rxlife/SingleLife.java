// Part of the RxLife stand-in (com.rxjava.rxlife, not served): a Single whose subscription ends with its Scope.
package com.rxjava.rxlife;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public class SingleLife<T> {
    private final Single<T> upstream;
    private final Scope scope;

    public SingleLife(Single<T> upstream, Scope scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    public void subscribe(SingleObserver<? super T> observer) {
        upstream.subscribe(new SingleObserver<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                scope.attach(d);
                observer.onSubscribe(d);
            }

            @Override
            public void onSuccess(T t) {
                scope.detach();
                observer.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                scope.detach();
                observer.onError(e);
            }
        });
    }

    public Disposable subscribe(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        ConsumerSingleObserver<T> observer = new ConsumerSingleObserver<>(onSuccess, onError);
        subscribe(observer);
        return observer;
    }

    public Disposable subscribe(Consumer<? super T> onSuccess) {
        return subscribe(onSuccess, Functions.ON_ERROR_MISSING);
    }

    public Disposable subscribe() {
        return subscribe(Functions.emptyConsumer());
    }
}
