package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

/**
 * Builds an Observable from a StreamSource, so the source's work runs on the scheduler the caller
 * subscribes on.
 */
public final class AsyncStream {

    private AsyncStream() {
    }

    public static <T> Observable<T> create(final StreamSource<T> source) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                source.subscribe(new Emitter<T>(emitter));
            }
        });
    }

    private static final class Emitter<T> implements StreamEmitter<T> {
        private final ObservableEmitter<T> target;

        Emitter(ObservableEmitter<T> target) {
            this.target = target;
        }

        @Override
        public void onNext(T value) {
            target.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            target.onError(error);
        }

        @Override
        public void onComplete() {
            target.onComplete();
        }

        @Override
        public void setDisposable(Disposable d) {
            target.setDisposable(d);
        }

        @Override
        public void setCancellable(Cancellable c) {
            target.setCancellable(c);
        }

        @Override
        public boolean isDisposed() {
            return target.isDisposed();
        }

        @Override
        public ObservableEmitter<T> serialize() {
            return target.serialize();
        }

        @Override
        public boolean tryOnError(Throwable t) {
            return target.tryOnError(t);
        }
    }
}
