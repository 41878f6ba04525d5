package login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.settings.activities.BindPhoneActivity_;
import com.quaronia.utils.storage.LocalDataPrvdr;

/**
 * Gate for actions that need a signed-in account. The check methods open the login screen for a
 * visitor and answer false; the query methods only read the state.
 */
public final class LoginChecker {

    /** Stored by AccountRepository from user/getSettings (set_password). */
    public static final String KEY_SET_PASSWORD = "key_user_set_password";

    private LoginChecker() {
    }

    /**
     * True when the user is logged in; otherwise opens the login screen and returns false.
     */
    public static boolean check() {
        return VisitorUtils.checkAndToLogin();
    }

    public static boolean checkLogin() {
        return check();
    }

    public static boolean canProceed() {
        return check();
    }

    public static boolean isEnabled() {
        return check();
    }

    public static boolean isLoggedIn() {
        return VisitorUtils.isLogin();
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean isPhoneBound() {
        Me me = Me.getCurrentUser();
        return isLoggedIn() && me != null && me.isBindMobile;
    }

    /** Account cancellation asks for an sms code when a phone is bound. */
    public static boolean isVerificationRequired() {
        return isPhoneBound();
    }

    public static boolean hasPassword() {
        return isLoggedIn() && LocalDataPrvdr.getBoolean(KEY_SET_PASSWORD, false);
    }

    /** Opens the bind-phone screen (login first for a visitor). */
    public static void bindPhone() {
        if (!check()) {
            return;
        }
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        Context context = activity != null ? activity : NiceApplication.getAppContext();
        Intent intent = new Intent(context, BindPhoneActivity_.class);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
