package com.quaronia.main.views.profile;

/**
 * Two hooks, called when the recommendation section is shown or hidden.
 */
public interface ProfileRecommendCallback {
    void onShow();
    void onHide();
}
