package unnamed;

import io.reactivex.observers.DisposableObserver;

/**
 * An Observer whose values arrive in onResult; subclasses also handle onComplete and onError.
 */
public abstract class StreamObserver<T> extends DisposableObserver<T> {

    @Override
    public final void onNext(T value) {
        onResult(value);
    }

    public abstract void onResult(T value);
}
