package unnamed;

import com.quaronia.common.data.enumerable.Country;
import com.quaronia.main.activities.VerifyCodeActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.utils.Log;

import org.json.JSONObject;

import app.api.callback.UserCallback;
import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * The verify-code and register calls of the sign-up and login screens in the callback form: each
 * call goes to UserInfoProvider, and its result is handed to {@link #callback} (onJsonLoaded on
 * success, onError on failure; submit reports as UserInfoProvider.register does).
 */
public class VerifyCodeRequest {
    private static final String TAG = "VerifyCodeRequest";

    public UserCallback callback;

    /** Gets the result of {@link #follow} and {@link #unfollow} (UserInfoProvider.updateFollow's callbacks). */
    public FollowStateListener listener;

    /** The countries that SMS codes can be sent to. */
    public static Flowable<Country> loadCountries(boolean inCache) {
        return UserInfoProvider.loadSmsCountries(inCache);
    }

    /** Sends a login code to the mobile number (by voice call when voice is true). */
    public Single<JSONObject> requestVerifyCode(String country, String mobile, boolean voice) {
        return UserInfoProvider.sendMobileVerifyCode(country, mobile, voice);
    }

    /** Sends a code of the given kind to the account in info; the response goes to the callback. */
    public void sendVerifyCode(JSONObject info, VerifyCodeActivity.VerifyCodeType type, String from) {
        deliver(UserInfoProvider.sendVerifyCode(info, type, from));
    }

    /** Checks the code sent to the mobile number (from = the sign-up platform, may be null); the response goes to the callback. */
    public void verifyCode(String country, String mobile, String code, String from) {
        deliver(UserInfoProvider.verifyRegisterCode(country, mobile, code, from));
    }

    /** Checks the captcha the user typed; the response data goes to the callback. */
    public void verifyCaptcha(String code) {
        deliver(UserInfoProvider.verifyCaptcha(code));
    }

    /**
     * Runs the request with nothing set to send (the contacts screen's load): no call goes to the
     * server, and the listener is told at once that nothing came (onEmpty).
     */
    public void execute() {
        if (listener != null) {
            listener.onEmpty();
        }
    }

    /** Registers or logs in with the filled-in info; results go to the callback. */
    public void submit(JSONObject info) {
        UserInfoProvider provider = new UserInfoProvider();
        provider.setListener(callback);
        provider.register(info, false);
    }

    /** Follows the users of followUids and unfollows those of unfollowUids (either may be null). */
    public void followUsers(String followUids, String unfollowUids) {
        UserInfoProvider.followMultiUsers(followUids, unfollowUids).subscribe(
                () -> {
                    if (callback != null) {
                        callback.onEmpty();
                    }
                },
                e -> {
                    Log.e(TAG, "followUsers failed: " + e);
                    if (callback != null) {
                        callback.onError(e);
                    }
                });
    }

    /** Follows the user; the result goes to {@link #listener}. */
    public void follow(User user) {
        UserInfoProvider provider = new UserInfoProvider();
        provider.setListener(listener);
        provider.followUser(user);
    }

    /** Unfollows the user; the result goes to {@link #listener}. */
    public void unfollow(User user) {
        UserInfoProvider provider = new UserInfoProvider();
        provider.setListener(listener);
        provider.unfollowUser(user);
    }

    private void deliver(Single<JSONObject> single) {
        single.subscribe(
                json -> {
                    if (callback != null) {
                        callback.onJsonLoaded(json);
                    }
                },
                e -> {
                    if (callback != null) {
                        callback.onError(e);
                    }
                });
    }

    /**
     * Makes the account private ("yes") or public ("no"): the "private_account" option of
     * user/modifySettings. A failure is only logged.
     */
    public void setPrivateAccount(String value) {
        UserInfoProvider.modifySetting("yes".equals(value), "private_account").subscribe(
                () -> Log.d(TAG, "private_account set to " + value),
                e -> Log.e(TAG, "setPrivateAccount failed: " + e));
    }
}
