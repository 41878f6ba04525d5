/*
 * Wraps two native signing functions from a library loaded once when the class initializes. Each
 * public method encodes its strings as UTF-8 and calls native code only when all three byte arrays
 * are non-empty; otherwise it returns an empty string.
 */
package com.quaronia.main.helpers.utils;

import java.nio.charset.StandardCharsets;

public class NiceSignUtils {
    static {
        try {
            // A load failure is only printed, so later native calls fail with
            // UnsatisfiedLinkError.
            System.loadLibrary("salt");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static native String[] getSignRequest(String packageName, byte[] random, byte[] s1, byte[] s2);

    private static native String getSignCode(byte[] s, byte[] s1, byte[] s2);

    public synchronized static String signRequest(String packageName, String random, String s1, String s2) {
        String signRequest = "";
        byte[] random_bytes = null;
        byte[] s1_bytes = null;
        byte[] s2_bytes = null;
        // A null argument throws here and is caught, leaving its array null, so the native call is
        // skipped and an empty string is returned.
        try {
            random_bytes = random.getBytes(StandardCharsets.UTF_8);
            s1_bytes = s1.getBytes(StandardCharsets.UTF_8);
            s2_bytes = s2.getBytes(StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isNonEmpty(random_bytes) && isNonEmpty(s1_bytes) && isNonEmpty(s2_bytes)) {
            try {
                String[] result = getSignRequest(packageName, random_bytes, s1_bytes, s2_bytes);
                // Only the third element of the native result is returned.
                signRequest = result[2];
            } catch (UnsatisfiedLinkError error) {
                error.printStackTrace();
            }
        }
        return signRequest;
    }

    public static String signCode(String packageName, String s1, String s2) {
        String signCode = "";
        byte[] packageName_bytes = null;
        byte[] s1_bytes = null;
        byte[] s2_bytes = null;

        try {
            packageName_bytes = packageName.getBytes(StandardCharsets.UTF_8);
            s1_bytes = s1.getBytes(StandardCharsets.UTF_8);
            s2_bytes = s2.getBytes(StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isNonEmpty(packageName_bytes) && isNonEmpty(s1_bytes) && isNonEmpty(s2_bytes)) {
            signCode = getSignCode(packageName_bytes, s1_bytes, s2_bytes);
        }

        return signCode;
    }

    private static boolean isNonEmpty(byte[] bytes) {
        return bytes != null && bytes.length > 0;
    }
}
