package com.quaronia.main.views.sticky;

/**
 * Told by StickyItemDecoration whether a sticky section header is to be shown over the list, and at
 * which vertical offset (0, or negative while the next section header pushes it up).
 */
public interface StickyChangeListener {

    void onStickyShow(int offset);

    void onStickyHide();
}
