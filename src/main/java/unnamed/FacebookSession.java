package unnamed;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's Facebook sign-in as the binding pages (settings/activities/BindFacebookAccountActivity,
 * ModifyFacebookAccountActivity) see it: the read permissions a sign-in asks for, and signing out.
 */
public final class FacebookSession {

    private static final FacebookSession INSTANCE = new FacebookSession();

    /** The read permissions the app's Facebook log-in buttons ask for. */
    private static final List<String> READ_PERMISSIONS =
            Collections.unmodifiableList(Arrays.asList("public_profile", "user_friends", "user_photos"));

    private FacebookSession() {
    }

    public static FacebookSession getInstance() {
        return INSTANCE;
    }

    public List<String> getReadPermissions() {
        return READ_PERMISSIONS;
    }

    /**
     * Signs out of Facebook, dropping the current token. The SDK keeps no token before it is
     * initialised, so then there is nothing to drop.
     */
    public void clear() {
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut();
        }
    }
}
