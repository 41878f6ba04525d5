/*
 * Maps each buy-size list kind to the string code used in JSON and back, with NONE as the fallback
 * in both directions. The nested converter lets LoganSquare use this mapping when it parses and
 * writes fields of this type.
 */
package com.quaronia.main.shop.buysize;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public enum BuySizeType {
    BUY,   // 在售列表
    PRE, // 预售列表
    SEC,   // 秒杀列表
    BID, // 抢购列表
    NONE;
    /**
     * These are compile-time constants so they can act as switch case labels. BUY and PRE use
     * "stock" and "future", the same strings PurchaseType uses for STOCK and FUTURE.
     */
    private static final String buy = "stock";
    private static final String pre = "future";
    private static final String sec = "sec";
    private static final String bid = "bid";
    /**
     * Null, empty or unknown codes give NONE. Matching is exact and case-sensitive: "future" gives
     * PRE, but "Future" gives NONE.
     */
    public static BuySizeType fromValue(String type) {
        if (TextUtils.isEmpty(type)) {
            return NONE;
        }
        switch (type) {
            case buy:
                return BUY;
            case pre:
                return PRE;
            case sec:
                return SEC;
            case bid:
                return BID;
            default:
                return NONE;
        }
    }
    public static String toValue(BuySizeType type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            // The default case shares NONE's branch, so any value without its own case returns the
            // empty string, which fromValue reads back as NONE.
            default:
            case NONE:
                return "";
            case BUY:
                return buy;
            case PRE:
                return pre;
            case SEC:
                return sec;
            case BID:
                return bid;
        }
    }

    public static class BuySizeTypeConverter extends StringBasedTypeConverter<BuySizeType> {
        @Override
        public BuySizeType getFromString(String s) {
            return fromValue(s);
        }

        @Override
        public String convertToString(BuySizeType buySizeType) {
            return toValue(buySizeType);
        }
    }
}
