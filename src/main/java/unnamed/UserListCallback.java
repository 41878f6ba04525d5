package unnamed;

import com.quaronia.main.data.enumerable.User;

import java.util.List;

/** The result of a users lookup (UserActionTracker). */
public interface UserListCallback {
    void onSuccess(List<User> users);

    void onError(Throwable e);
}
