package com.quaronia.common.visibility_utils.items;

import android.view.View;

/**
 * An item of a list whose "active" state (e.g. an auto-playing video) follows how much of its
 * view is on screen.
 */
public interface ListItem {
    /** How much of the view is visible, 0 to 100. */
    int getVisibilityPercents(View view);

    /** The item became the active one. */
    void setActive(View view, int position);

    /** The item is no longer the active one. */
    void deactivate(View view, int position);
}
