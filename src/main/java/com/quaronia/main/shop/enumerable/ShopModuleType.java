/*
 * Lists module kinds and converts each constant to and from its string key. fromValue maps a key
 * to its constant and toValue maps a constant back. For every constant except NONE the two are
 * exact inverses: for example, toValue(RELATE_SKU) is "recommend_new" and
 * fromValue("recommend_new") is RELATE_SKU. A new constant needs a case in both switches.
 */
package com.quaronia.main.shop.enumerable;

import android.text.TextUtils;

public enum ShopModuleType {
    /**
     * 商品
     */
    SKU,
    /**
     * 价格尺码
     */
    PRICE_SIZE,
    /**
     * 价格走势
     */
    PRICE_TREND,
    /**
     * 交易信息
     */
    TRADE_INFO,
    /**
     * UGC
     */
    UGC,
    /**
     * 通货报价
     */
    QUOTE,
    /**
     * 评论
     */
    COMMENT,
    /**
     * 推荐
     */
    RECOMMEND,
    /**
     * 二手
     */
    USED_SKU,
    /**
     * 相关鞋款
     */
    RELATE_SKU,
    /**
     * 相关美图
     */
    RELATE_SHOW,
    /**
     * 折叠帖
     */
    COLLAPSE_POST,

    /**
     * 商品检测
     */
    EVALUATE,
    /**
     * 商品参数
     */
    SKU_PARAMS,

    /**
     * 相关通知
     */
    RELATE_NOTICE,

    /**
     * Keyed as latest_deal in both fromValue and toValue.
     */
    LATEST_DEAL,


    /**
     * 评论相关
     */
    COMMENT_LIST,

    /**
     * 尺码电梯
     */
    SIZE_ROW,

    /**
     * 尺码电梯（详情）
     */
    ART_SIZE,
    /**
     * Returned for a null, empty or unknown key; toValue has no case for it and returns an empty
     * string.
     */
    NONE;

    public static ShopModuleType fromValue(String moduleValue) {
        // Checked first because a switch on a null String throws NullPointerException.
        if (TextUtils.isEmpty(moduleValue)) {
            return NONE;
        }
        // Keys are matched exactly and case-sensitively, so "Product" gives NONE while "product"
        // gives SKU.
        switch (moduleValue) {
            case "product":
                return SKU;
            case "price_info":
                return PRICE_SIZE;
            case "price_trend":
                return PRICE_TREND;
            case "trade_info":
                return TRADE_INFO;
            case "user_show":
                return UGC;
            case "user_market":
                return QUOTE;
            case "comment":
                return COMMENT;
            case "recommend":
                return RECOMMEND;
            case "second_hand":
                return USED_SKU;
            case "recommend_new":
                return RELATE_SKU;
            case "post":
                return RELATE_SHOW;
            case "post_collapse":
                return COLLAPSE_POST;
            case "product_appraisal":
                return EVALUATE;
            case "params":
                return SKU_PARAMS;
            case "relate_notice":
                return RELATE_NOTICE;
            case "latest_deal":
                return LATEST_DEAL;
            case "comment_list":
                return COMMENT_LIST;
            case "size_row":
                return SIZE_ROW;
            case "art_size":
                return ART_SIZE;
            default:
                return NONE;
        }
    }

    public static String toValue(ShopModuleType moduleType) {
        // A switch on a null enum would throw NullPointerException, so null maps to an empty
        // string here.
        if (moduleType == null) {
            return "";
        }
        switch (moduleType) {
            case SKU:
                return "product";
            case PRICE_SIZE:
                return "price_info";
            case PRICE_TREND:
                return "price_trend";
            case TRADE_INFO:
                return "trade_info";
            case UGC:
                return "user_show";
            case QUOTE:
                return "user_market";
            case COMMENT:
                return "comment";
            case RECOMMEND:
                return "recommend";
            case USED_SKU:
                return "second_hand";
            case RELATE_SKU:
                return "recommend_new";
            case RELATE_SHOW:
                return "post";
            case COLLAPSE_POST:
                return "post_collapse";
            case EVALUATE:
                return "product_appraisal";
            case SKU_PARAMS:
                return "params";
            case LATEST_DEAL:
                return "latest_deal";
            case COMMENT_LIST:
                return "comment_list";
            case SIZE_ROW:
                return "size_row";
            case ART_SIZE:
                return "art_size";
            case RELATE_NOTICE:
                return "relate_notice";
        }
        // Reached for NONE and for any constant without a case, so such constants become an empty
        // string, which fromValue turns back into NONE.
        return "";
    }
}
