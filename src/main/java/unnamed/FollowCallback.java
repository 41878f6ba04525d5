package unnamed;

import com.quaronia.main.data.enumerable.User;

/**
 * The answer of a follow request (see FollowLoader).
 */
public interface FollowCallback {
    void onFollowSuccess();

    void onFollowError(User user, Throwable e);
}
