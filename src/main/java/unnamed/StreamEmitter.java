package unnamed;

import io.reactivex.ObservableEmitter;

/**
 * The emitter a StreamSource hands its values, its end or its error to.
 */
public interface StreamEmitter<T> extends ObservableEmitter<T> {
}
