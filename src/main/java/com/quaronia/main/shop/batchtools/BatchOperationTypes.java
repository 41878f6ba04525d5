package com.quaronia.main.shop.batchtools;

/**
 * Operation type strings. Each check calls equals on the constant, so a null type simply returns
 * false.
 */
public class BatchOperationTypes {
    public static final String BID = "bid";  // 求购

    public static final String PURCHASE = "purchase";
    public static final String SALE = "sale"; // 在售
    public static final String LOCK_BID = "lockbid"; // 锁价

    public static final String SALE_SHOW = "saleshow"; // 展示

    public static boolean isBid(String type) {
        return BID.equals(type);
    }

    public static boolean isPurchase(String type) {
        return PURCHASE.equals(type);
    }

    public static boolean isLockBid(String type) {
        return LOCK_BID.equals(type);
    }

    public static boolean isSale(String type) {
        return SALE.equals(type);
    }

    public static boolean isSaleShow(String type) {
        return SALE_SHOW.equals(type);
    }
}
