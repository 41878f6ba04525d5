package com.quaronia.main.account;

import com.quaronia.main.privacy.PrivacyAgreementHelper;
import com.quaronia.utils.storage.LocalDataPrvdr;

/**
 * The account a re-login screen is for: the user remembered from the last log-in
 * ("reload_user_name", "reload_user_avatar"), which makes the launch offer ReLoginActivity.
 */
public final class AccountManager {

    private AccountManager() {
    }

    /** The remembered user's name; empty when none is remembered. */
    public static String getCurrentAccount() {
        return LocalDataPrvdr.get("reload_user_name");
    }

    /**
     * Gives up the re-login of that account: the remembered user is forgotten, so the next launch
     * offers the plain log-in, and the helper opens that log-in now.
     */
    public static void cancelRelogin(String account, PrivacyAgreementHelper helper) {
        if (account != null && account.equals(LocalDataPrvdr.get("reload_user_name"))) {
            LocalDataPrvdr.set("reload_user_name", "");
            LocalDataPrvdr.set("reload_user_avatar", "");
        }
        helper.openLogin();
    }
}
