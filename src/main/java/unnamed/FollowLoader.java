/*
 * Sends a follow request for one user's uid and observes the result on the Android main thread.
 * The callback field is read only when the result arrives, so setCallback may be called before or
 * after follow. A null callback drops the answer, though a success still marks the user as
 * followed.
 */
package unnamed;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Follows a user (social/followMultiUser) and tells its callback on the main thread.
 */
public class FollowLoader {
    private FollowCallback callback;

    public void setCallback(FollowCallback callback) {
        this.callback = callback;
    }

    public void follow(final User user) {
        UserInfoProvider.followMultiUsers(String.valueOf(user.uid), "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        // Setting the flag before the callback means onFollowSuccess already sees
                        // the user as followed.
                        user.follow = true;
                        if (callback != null) {
                            callback.onFollowSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (callback != null) {
                            callback.onFollowError(user, e);
                        }
                    }
                });
    }
}
