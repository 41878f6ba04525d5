package com.quaronia.utils;

import java.util.Locale;

/**
 * The language the app runs in: the default locale and its language code ("zh", "en" ...).
 */
public class LocaleUtils {
    public static Locale getLocaleSetting() {
        return Locale.getDefault();
    }

    public static String getLanguageSetting() {
        return getLocaleSetting().getLanguage();
    }
}
