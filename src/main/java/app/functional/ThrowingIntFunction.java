/*
 * Maps an int to a non-null result and may throw a checked Exception.
 */
package app.functional;

import io.reactivex.annotations.NonNull;

public interface ThrowingIntFunction<T> {

    @NonNull
    T apply(int value) throws Exception;
}
