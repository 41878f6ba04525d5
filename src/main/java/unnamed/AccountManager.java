/*
 * A singleton created eagerly; both getters call Me.getCurrentUser, so they return the same user.
 */
package unnamed;

import com.quaronia.main.data.enumerable.Me;

/**
 * The signed-in account.
 */
public final class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user (Me). */
    public Me getUser() {
        return Me.getCurrentUser();
    }

    /**
     * Does the same lookup as getUser.
     */
    public Me getCurrentUser() {
        return Me.getCurrentUser();
    }
}
