/*
 * Defines the purchase channel of a listing, converts it to and from its string code, and groups
 * channels with predicates that callers use to choose behaviour. fromString and toValue are
 * inverses over every named member. NONE maps to and from the empty string and also absorbs
 * unknown codes. getPurchaseCode folds a few channels into a small integer. The nested converter
 * connects the string mapping to LoganSquare parsing and serialization.
 */
package com.quaronia.main.shop.buysize;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public enum PurchaseType {
    STOCK, // 现货
    STOCK_PUR, // 现货抢购
    STOCK_V2, // 新现货需求列表
    DIRECT, // 直发
    DIRECT_PUR, // 直发抢购
    FUTURE_DIRECT, // 预售直发
    FUTURE, // 预售需求列表
    FUTURE_PUR, // 预售抢购
    FUTURE_V2, // 新预售需求列表
    FUTURE_GUA, // 保证金预售
    IMMEDIATE, // IDP
    IMMEDIATE_PUR, // IDP 抢购
    SEC, // 秒杀
    SEC_PUR, // 秒杀抢购
    SEC_LIST, // 秒杀报价列表
    STOCK_FLAW_LIST, // 瑕疵货需求列表
    NEW_PUR, // 竞拍
    NEW_PUR_V2, // 抢购
    FUTURE_BID_PURCHASE, // 预售竞拍列表
    STOCK_LIST, // 现货列表
    NONE; // 无

    /**
     * Each constant is the wire code for one member, and each is a final literal so it can serve
     * as a switch case label. Field names do not always match members: stockwithoutsize belongs to
     * STOCK_V2, bidPur to NEW_PUR, bidPurV2 to NEW_PUR_V2, and futureGua to FUTURE_GUA.
     */
    private static final String stockwithoutsize = "stock_v2";
    private static final String stock = "stock";
    private static final String stock_pur = "stock_purchase";
    private static final String direct = "direct";
    private static final String directPur = "direct_purchase";
    private static final String futureDirect = "future_direct";
    private static final String future = "future";
    private static final String futureV2 = "future_v2";
    private static final String futureGua = "guarantee_presale";
    private static final String futurePur = "future_purchase";
    private static final String immediate = "immediate";
    private static final String immediatePur = "immediate_purchase";
    private static final String sec = "sec";
    private static final String secPur = "sec_purchase";
    private static final String secList = "sec_list";
    private static final String stockFlawList = "stock_flaw_list";
    private static final String bidPur = "new_purchase";
    private static final String bidPurV2 = "new_purchase_v2";
    private static final String futureBidPur = "future_bid_purchase";
    private static final String stockList = "stock_list";

    /**
     * Null or empty input and any unrecognised code all return NONE, so callers compare against
     * NONE instead of checking for null. Matching is exact: "sec_list" gives SEC_LIST, while
     * "sec_list " with a trailing space gives NONE.
     */
    public static PurchaseType fromString(String type) {
        if (TextUtils.isEmpty(type)) {
            return NONE;
        }
        switch (type) {
            case stockwithoutsize:
                return STOCK_V2;
            case stock:
                return STOCK;
            case bidPur:
                return NEW_PUR;
            case bidPurV2:
                return NEW_PUR_V2;
            case stock_pur:
                return STOCK_PUR;
            case direct:
                return DIRECT;
            case directPur:
                return DIRECT_PUR;
            case futureDirect:
                return FUTURE_DIRECT;
            case future:
                return FUTURE;
            case futureV2:
                return FUTURE_V2;
            case futureGua:
                return FUTURE_GUA;
            case futurePur:
                return FUTURE_PUR;
            case futureBidPur:
                return FUTURE_BID_PURCHASE;
            case immediate:
                return IMMEDIATE;
            case sec:
                return SEC;
            case secPur:
                return SEC_PUR;
            case secList:
                return SEC_LIST;
            case immediatePur:
                return IMMEDIATE_PUR;
            case stockFlawList:
                return STOCK_FLAW_LIST;
            case stockList:
                return STOCK_LIST;
            default:
                return NONE;
        }
    }

    /**
     * DIRECT_PUR gives 1, IMMEDIATE_PUR gives 2, and FUTURE_PUR and FUTURE_BID_PURCHASE both give
     * 3. Every other member gives 0, including STOCK_PUR, SEC_PUR and NONE, even though some of
     * these pass isPurchase.
     */
    public static int getPurchaseCode(PurchaseType purchaseType) {
        switch (purchaseType) {
            case DIRECT_PUR:
                return 1;
            case IMMEDIATE_PUR:
                return 2;
            case FUTURE_PUR:
            case FUTURE_BID_PURCHASE:
                return 3;
            default:
                break;
        }
        return 0;
    }

    public static String toValue(PurchaseType type) {
        if (type == null) {
            return "";
        }
        // Every named member has its own case, so only NONE falls through to the empty string.
        // That matches fromString, which turns empty input back into NONE, so a round trip keeps
        // the value.
        switch (type) {
            case STOCK:
                return stock;
            case STOCK_PUR:
                return stock_pur;
            case STOCK_V2:
                return stockwithoutsize;
            case DIRECT:
                return direct;
            case DIRECT_PUR:
                return directPur;
            case FUTURE_DIRECT:
                return futureDirect;
            case NEW_PUR:
                return bidPur;
            case NEW_PUR_V2:
                return bidPurV2;
            case FUTURE:
                return future;
            case FUTURE_V2:
                return futureV2;
            case FUTURE_GUA:
                return futureGua;
            case FUTURE_PUR:
                return futurePur;
            case FUTURE_BID_PURCHASE:
                return futureBidPur;
            case IMMEDIATE:
                return immediate;
            case SEC:
                return sec;
            case SEC_PUR:
                return secPur;
            case SEC_LIST:
                return secList;
            case IMMEDIATE_PUR:
                return immediatePur;
            case STOCK_FLAW_LIST:
                return stockFlawList;
            case STOCK_LIST:
                return stockList;
            default:
                break;
        }
        return "";
    }

    public static boolean isPurchase(PurchaseType purchaseType) {
        // Only the five members ending in _PUR count here. NEW_PUR and NEW_PUR_V2 are excluded,
        // and NEW_PUR_V2 has its own check below.
        return purchaseType == PurchaseType.STOCK_PUR
                || purchaseType == PurchaseType.DIRECT_PUR
                || purchaseType == PurchaseType.IMMEDIATE_PUR
                || purchaseType == PurchaseType.FUTURE_PUR
                || purchaseType == PurchaseType.SEC_PUR;
    }

    public static boolean isNewPurchaseV2(PurchaseType purchaseType) {
        return purchaseType == PurchaseType.NEW_PUR_V2;
    }

    public static boolean isV2Type(PurchaseType purchaseType) {
        // FUTURE_GUA counts as a V2 type even though its code, "guarantee_presale", has no v2
        // suffix.
        return purchaseType == PurchaseType.STOCK_V2
                || purchaseType == PurchaseType.FUTURE_V2
                || purchaseType == PurchaseType.FUTURE_GUA
                ;
    }

    /**
     * 直发: shipped by the seller straight away.
     */
    public static boolean isQuickShip(PurchaseType type) {
        return type == DIRECT || type == DIRECT_PUR || type == FUTURE_DIRECT;
    }

    /**
     * IDP: delivered at once.
     */
    public static boolean isSpeedShip(PurchaseType type) {
        return type == IMMEDIATE || type == IMMEDIATE_PUR;
    }

    /**
     * 现货 in any of its list forms.
     */
    public static boolean isStock(PurchaseType type) {
        // STOCK_PUR passes both this check and isPurchase, so the two predicates overlap.
        return type == STOCK || type == STOCK_PUR || type == STOCK_V2 || type == STOCK_LIST || type == STOCK_FLAW_LIST;
    }

    /**
     * 预售 in any of its list forms.
     */
    public static boolean isPresale(PurchaseType type) {
        // FUTURE_DIRECT is not counted as presale here; isQuickShip picks it up instead.
        // FUTURE_BID_PURCHASE counts here and also in isBidListType.
        return type == FUTURE || type == FUTURE_PUR || type == FUTURE_V2 || type == FUTURE_GUA || type == FUTURE_BID_PURCHASE;
    }

    /**
     * LoganSquare uses this for fields of this type, so JSON strings become members through
     * fromString and are written back through toValue. Unknown codes are read as NONE, and NONE is
     * written as the empty string.
     */
    public static class PurchaseTypeConverter extends StringBasedTypeConverter<PurchaseType> {
        @Override
        public PurchaseType getFromString(String string) {
            return fromString(string);
        }

        @Override
        public String convertToString(PurchaseType purchaseType) {
            return toValue(purchaseType);
        }
    }

    public static boolean isBidListType(PurchaseType purchaseType) {
        // True only for NEW_PUR, FUTURE_BID_PURCHASE and SEC_LIST. NEW_PUR_V2 is not included, and
        // FUTURE_BID_PURCHASE also passes isPresale and maps to purchase code 3.
        return purchaseType == NEW_PUR
                || purchaseType == FUTURE_BID_PURCHASE
                || purchaseType == SEC_LIST
                ;
    }
}
