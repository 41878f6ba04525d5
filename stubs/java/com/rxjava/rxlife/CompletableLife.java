// Stand-in for RxLife's CompletableLife (com.rxjava.rxlife, not served): a Completable whose subscription ends with
// its Scope.
package com.rxjava.rxlife;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public class CompletableLife {
    private final ObservableLife<Object> life;

    public CompletableLife(Completable upstream, Scope scope) {
        life = new ObservableLife<>(upstream.toObservable(), scope);
    }

    /** Subscribes, ignoring the result. */
    public Disposable subscribe() {
        return life.subscribe();
    }

    public Disposable subscribe(Action onComplete) {
        return life.subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, onComplete);
    }

    public Disposable subscribe(Action onComplete, Consumer<? super Throwable> onError) {
        return life.subscribe(Functions.emptyConsumer(), onError, onComplete);
    }
}
