package com.quaronia.main.views.profile;

/**
 * Clicks on a profile header: follow, avatar, name and chat (ProfileHeaderAvatarViewV2), and
 * slogan, name, more and avatar (EditHeaderAvatarView). Each header calls its own set, so a
 * listener overrides only the ones of its header.
 */
public interface ProfileItemCallback {
    default void onFollowButtonClick() {
    }

    default void onAvatarClick() {
    }

    default void onNameClick() {
    }

    default void onChatButtonClick() {
    }

    default void onEditSloganClicked() {
    }

    default void onNameClicked() {
    }

    default void onMoreClicked() {
    }

    default void onAvatarClicked() {
    }
}
