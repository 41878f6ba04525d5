/*
 * Receives enable and disable events for a keyed boolean, flagged by whether the user caused them.
 */
package listener;

import org.jetbrains.annotations.NotNull;

public interface ToggleListener {
    void onEnable(@NotNull String key, boolean value, boolean isFromUser);

    void onDisable(@NotNull String key, boolean value, boolean isFromUser);
}
