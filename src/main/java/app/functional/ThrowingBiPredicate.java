/*
 * Two-argument test that returns a boolean and may throw a checked Exception.
 */
package app.functional;

import io.reactivex.annotations.NonNull;

public interface ThrowingBiPredicate<T1, T2> {

    boolean test(@NonNull T1 arg1, @NonNull T2 arg2) throws Exception;
}
