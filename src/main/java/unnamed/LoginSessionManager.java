package unnamed;

import com.quaronia.utils.storage.LocalDataPrvdr;

/**
 * The pending login of the login screens: the platform and user info a login saves before an
 * antispam check (BaseLoginActivity), which retryPendingLogin sends again once the check passes.
 */
public final class LoginSessionManager {

    private static final LoginSessionManager INSTANCE = new LoginSessionManager();

    private LoginSessionManager() {
    }

    public static LoginSessionManager getInstance() {
        return INSTANCE;
    }

    /** Forgets the pending login, so the screen starts from none. */
    public void reset() {
        LocalDataPrvdr.set("key_current_login_platform", "");
        LocalDataPrvdr.set("key_current_login_userinfo", "");
    }
}
