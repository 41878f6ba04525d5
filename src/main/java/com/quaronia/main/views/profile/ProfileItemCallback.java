package com.quaronia.main.views.profile;

/**
 * Clicks on the profile header: follow, avatar, name and chat.
 */
public interface ProfileItemCallback {
    void onFollowButtonClick();
    void onAvatarClick();
    void onNameClick();
    void onChatButtonClick();
}
