/*
 * Turns the string map from an auth call into typed fields, in two passes inside the constructor.
 * The first pass picks out the three top-level keys. The second splits the result string on '&'
 * and then '=' to fill resultCode, authCode and userId. Nothing is set after construction, so the
 * getters only return what the constructor stored, and a field stays null when its key is missing.
 */
package com.quaronia.main.data.enumerable;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * Result of an Alipay auth call. The raw map holds resultStatus, result and memo; result is a
 * "key=value&key=value" string that carries result_code, auth_code and user_id. With
 * removeBrackets, surrounding quotes are taken off each value.
 */
public class AuthResult implements Serializable {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String userId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null instead of throwing.
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "memo")) {
                memo = entry.getValue();
            }
        }
        // With no result string there are no pairs to split, so resultCode, authCode and userId
        // stay null.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // If a key repeats, the later pair overwrites the earlier one.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // A pair with no '=' (eq of -1) or with an empty key (eq of 0, as in "=x") is skipped.
            // Only the first '=' splits, so "auth_code=a=b" gives the value "a=b".
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("user_id".equals(key)) {
                userId = value;
            }
        }
    }

    private static String removeBrackets(String value) {
        // Only one outer pair of quotes is removed: "\"abc\"" becomes "abc". A lone "\"" (length
        // 1) or "\"abc" is returned unchanged.
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }
}
