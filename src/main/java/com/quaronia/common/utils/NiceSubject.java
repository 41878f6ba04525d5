package com.quaronia.common.utils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.SingleSubject;

/**
 * A Single that is also its own observer, for callback-style tasks: the task calls
 * onSuccess(value) or onError(e) once, and every subscriber (also a late one) gets that result.
 * Unlike SingleSubject it can be subclassed.
 */
public class NiceSubject<T> extends Single<T> implements SingleObserver<T> {
    private final SingleSubject<T> subject = SingleSubject.create();

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        subject.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        subject.onSubscribe(d);
    }

    @Override
    public void onSuccess(T value) {
        subject.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        subject.onError(e);
    }
}
