/*
 * Converts between the server's cancellation status strings and the four enum constants, in both
 * directions. It also answers whether a status, given either as text or as a constant, means the
 * account is deleted.
 */
package com.quaronia.main.data.enumerable;

import android.text.TextUtils;

/**
 * 注销状态
 */
public enum CancellationStatus {
    NORMAL, UNDER_REVIEW, AUDIT_FAILURE, DELETED;

    /**
     * The text is parsed first. An unknown string maps to null, which is not DELETED, so the
     * result is false.
     */
    public static boolean isCancellationSucceed(String status) {
        return parseString(status) == DELETED;
    }

    /**
     * Null or empty text counts as NORMAL. An unrecognised string such as "pending" returns null,
     * so callers must handle null.
     */
    public static CancellationStatus parseString(String status) {
        if (TextUtils.isEmpty(status)) {
            return NORMAL;
        }
        switch (status) {
            case "normal": return NORMAL;
            case "under_review": return UNDER_REVIEW;
            case "audit_failure": return AUDIT_FAILURE;
            case "deleted": return DELETED;
            default: return null;
        }
    }

    public static boolean isCancellationSucceed(CancellationStatus status) {
        return status == DELETED;
    }

    /**
     * null gives "". The round trip is not symmetric: "" parses to NORMAL, which prints as
     * "normal".
     */
    public static String getString(CancellationStatus status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case NORMAL: return "normal";
            case UNDER_REVIEW: return "under_review";
            case AUDIT_FAILURE: return "audit_failure";
            case DELETED: return "deleted";
            default: return "";
        }
    }
}
