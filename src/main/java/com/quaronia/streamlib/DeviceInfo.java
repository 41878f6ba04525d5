/*
 * Builds a readable device name from Build.MANUFACTURER and Build.MODEL the first time it is asked
 * for, then keeps it in a static field and returns that copy on later calls.
 */
package com.quaronia.streamlib;

import android.os.Build;
import android.text.TextUtils;

public class DeviceInfo {

    private static String deviceName;

    /**
     * Upper-cases the first letter of each whitespace-separated word and leaves every other
     * character as it is. For example, "1plus one" becomes "1Plus One", because the flag stays set
     * until a letter is seen.
     */
    private static String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        boolean nextIsFirst = true;
        char[] charArray = str.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (char c : charArray) {
            if (nextIsFirst && Character.isLetter(c)) {
                builder.append(Character.toUpperCase(c));
                nextIsFirst = false;
            } else {
                if (Character.isWhitespace(c)) {
                    nextIsFirst = true;
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }

    public static String getDeviceName() {
        if (deviceName == null) {
            deviceName = buildDeviceName();
        }
        return deviceName;
    }

    private static String buildDeviceName() {
        String mf = Build.MANUFACTURER;
        String m = Build.MODEL;
        // The check is case-sensitive. When the model already begins with the maker, only the
        // model is used, so the brand is not repeated.
        if (m.startsWith(mf)) {
            return capitalizeWords(m);
        }
        // Any casing of "htc" is written as "HTC" rather than being passed through the word
        // capitalizer.
        if (mf.equalsIgnoreCase("HTC")) {
            return "HTC " + m;
        }
        return capitalizeWords(mf) + " " + m;
    }
}
