/*
 * Converts account status between its wire strings and enum constants, in both directions.
 * fromValue and toValue undo each other for the seven named states. Note that the wire string
 * "arrears" pairs with IN_DEBT rather than with the constant's own name.
 */
package com.quaronia.main.shop.honestaccount.data;

public enum AccountStatus {
    INIT,
    PASS,
    RISKY,
    BREAK_APPLY,
    BREAK,
    BREAK_ING,  // 清退中
    IN_DEBT,    // 欠款
    NONE;

    /**
     * Any string not listed, including an empty one, yields NONE. A null argument throws
     * NullPointerException, because a switch on a null String fails.
     */
    public static AccountStatus fromValue(String str) {
        switch (str) {
            case "init":
                return INIT;
            case "pass":
                return PASS;
            case "risky":
                return RISKY;
            case "break_apply":
                return BREAK_APPLY;
            case "break":
                return BREAK;
            case "break_ing":
                return BREAK_ING;
            case "arrears":
                return IN_DEBT; // 欠款
            default:
                return NONE;
        }
    }

    /**
     * Null returns an empty string, while NONE returns "none", which fromValue reads back as NONE
     * through its default branch. Example: toValue(fromValue("arrears")) gives "arrears" again.
     */
    public static String toValue(AccountStatus status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case INIT:
                return "init";
            case PASS:
                return "pass";
            case RISKY:
                return "risky";
            case BREAK_APPLY:
                return "break_apply";
            case BREAK:
                return "break";
            case BREAK_ING:
                return "break_ing";
            case IN_DEBT:
                return "arrears";
            default:
                return "none";
        }
    }
}
