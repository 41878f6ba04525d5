package com.quaronia.main.views.profile;

/**
 * Two hooks, called when the recommendation section is shown or hidden.
 */
public interface ProfileRecommendCallback {
    void onShow();
    void onHide();

    /** The follow button of the profile header was tapped. */
    void onFollowClicked();

    /** The avatar of the profile header was tapped once. */
    void onAvatarClicked();
}
