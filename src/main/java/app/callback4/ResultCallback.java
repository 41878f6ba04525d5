/*
 * Callback that hands over a possibly null result and whether it came from cache.
 */
package app.callback4;

import org.jetbrains.annotations.Nullable;

public interface ResultCallback {
    void onResult(@Nullable Object result, boolean isFromCache);
}
