package com.quaronia.common.utils;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.CompletableSubject;

/**
 * A Completable that is also its own observer, for callback-style tasks: the task calls
 * onComplete() or onError(e) once, and every subscriber (also a late one) gets that outcome.
 * Unlike CompletableSubject it can be subclassed.
 */
public class NiceCompletableSubject extends Completable implements CompletableObserver {
    private final CompletableSubject subject = CompletableSubject.create();

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        subject.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        subject.onSubscribe(d);
    }

    @Override
    public void onComplete() {
        subject.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        subject.onError(e);
    }
}
