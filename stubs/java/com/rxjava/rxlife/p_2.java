// Stand-in for RxLife's RxConverter (com.rxjava.rxlife, not served), imported under its obfuscated name p_2: given
// to as(...), it ties the stream to a Scope.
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

public class p_2<T> implements ObservableConverter<T, ObservableLife<T>>, SingleConverter<T, SingleLife<T>>,
        MaybeConverter<T, ObservableLife<T>>, FlowableConverter<T, ObservableLife<T>>, CompletableConverter<d_2> {
    private final Scope scope;

    public p_2(Scope scope) {
        this.scope = scope;
    }

    @Override
    public ObservableLife<T> apply(Observable<T> upstream) {
        return new ObservableLife<>(upstream, scope);
    }

    @Override
    public SingleLife<T> apply(Single<T> upstream) {
        return new SingleLife<>(upstream, scope);
    }

    @Override
    public ObservableLife<T> apply(Maybe<T> upstream) {
        return new ObservableLife<>(upstream.toObservable(), scope);
    }

    @Override
    public ObservableLife<T> apply(Flowable<T> upstream) {
        return new ObservableLife<>(upstream.toObservable(), scope);
    }

    @Override
    public d_2 apply(Completable upstream) {
        return new d_2(upstream, scope);
    }
}
