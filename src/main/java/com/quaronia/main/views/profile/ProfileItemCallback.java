package com.quaronia.main.views.profile;

/**
 * Per-item hooks for showing, hiding, clicking and removing one item.
 */
public interface ProfileItemCallback {
    void onItemShow();
    void onItemHide();
    void onItemClick();
    void onItemRemove();
}
