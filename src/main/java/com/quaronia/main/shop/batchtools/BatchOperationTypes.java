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

    public static final String DEPOSIT = "deposit"; // 寄存

    /** A bid sets its own price; a purchase or locked-price bid takes the given one. */
    public static boolean canEditBuyPrice(String type) {
        return isBid(type);
    }

    /** A sale sets its own price; a display-only listing does not. */
    public static boolean canEditSalePrice(String type) {
        return isSale(type);
    }

    public static boolean isBuyOperation(String type) {
        return isPurchase(type);
    }

    public static boolean isBidOperation(String type) {
        return isBid(type) || isLockBid(type);
    }

    public static boolean isSellOperation(String type) {
        return isSale(type);
    }

    public static boolean isAskOperation(String type) {
        return isSaleShow(type);
    }

    public static boolean isDepositOperation(String type) {
        return DEPOSIT.equals(type);
    }

    /** The batch sale screen submits sale tabs only. */
    public static boolean isSaleType(String type) {
        return isSale(type);
    }

    public static boolean isUnsupportedType(String type) {
        return !isSaleType(type);
    }
}
