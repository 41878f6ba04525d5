package unnamed;

import androidx.annotation.ColorInt;

/**
 * Told by the story colour panel (StoryColorContainerView) which colour was picked and when the
 * panel went back to its closed state.
 */
public interface StoryColorSelectListener {

    void onColorSelected(@ColorInt int color);

    /** The panel was reset (closed); by default the same as onPanelDismissed. */
    default void onColorPanelReset() {
        onPanelDismissed();
    }

    default void onPanelDismissed() {
    }
}
