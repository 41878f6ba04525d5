package com.quaronia.main.bindphone;

import com.quaronia.main.router.UrlInterceptor;

import login.LoginChecker;

/**
 * Gate for actions that need a bound phone number: a visitor is sent to log in, a user without a
 * bound phone to the bind-phone page, and both answer false.
 */
public final class BindPhoneChecker {

    private BindPhoneChecker() {
    }

    public static boolean check() {
        if (!LoginChecker.check()) {
            return false;
        }
        if (UrlInterceptor.isPhoneBound()) {
            return true;
        }
        UrlInterceptor.toBindPhone(null);
        return false;
    }
}
