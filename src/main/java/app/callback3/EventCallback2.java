/*
 * Declares a callback that receives a non-null event name and a click type.
 */
package app.callback3;

import org.jetbrains.annotations.NotNull;

public interface EventCallback2 {
    void handle(@NotNull String eventName, int clickType);
}
