package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Takes the results of an RxJava stream (its accept runs once per item).
 */
public interface ResultConsumer<T> extends Consumer<T> {
}
