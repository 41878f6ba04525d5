package unnamed;

import app.api.callback.UserCallback;

/**
 * Result of a follow or unfollow sent through {@link VerifyCodeRequest#follow} / {@link VerifyCodeRequest#unfollow}:
 * UserInfoProvider.updateFollow calls onEmpty and onFriendsLoaded after a follow, onReset after an unfollow, and onError
 * and onUserFailed when the server refuses. Every callback is empty by default.
 */
public class FollowStateListener extends UserCallback {
}
