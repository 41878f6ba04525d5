/*
 * Sends "goods_sell_process" analytics events for the sell flow, each also written to the local
 * log as one "key , value" line per entry. Two static fields, from and isExist, are set through
 * logEnter, setFrom and setExist and attached to most later events. The fields are therefore
 * shared by every caller until they are set again. Each method does nothing when the context is
 * null.
 */
package com.quaronia.main.shop.helper;

import android.content.Context;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.shop.enumerable.SellType;
import com.quaronia.utils.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SkuSellLogHelper {

    private static final String TAG = "SkuSellLogHelper";
    /**
     * Set by logEnter or setFrom, and sent as "from" by every tap method except logSimpleTap.
     */
    public static String from = "";
    /**
     * Reported as "yes" or "no" under "is_exist" by the methods that include it.
     */
    public static boolean isExist = false;

    /**
     * HashMap order is not fixed, so the logged lines may appear in any order.
     */
    private static void printParams(Map<String, String> params) {
        StringBuilder paramsLog = new StringBuilder();
        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry pairs = (Map.Entry) iterator.next();
            paramsLog.append(pairs.getKey() + " , " + pairs.getValue());
            paramsLog.append("\n");
        }
        Log.i(TAG, paramsLog.toString());
    }

    /**
     * 点击事件
     */
    public static void logFunctionTap(Context context, String function) {
        if (context != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", function);
            params.put("from", from);
            printParams(params);
            NiceLogAgent.onActionEventByWorker(context, "goods_sell_process", params);
        }
    }

    /**
     * 进入出售流程
     */
    public static void logEnter(Context context, String input) {
        // Recorded before the null-context check, so later events carry this source even when the
        // enter event itself is skipped.
        setFrom(input);
        if (context != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", "enter");
            params.put("from", input);
            printParams(params);
            NiceLogAgent.onActionEventByWorker(context, "goods_sell_process", params);
        }

    }

    /**
     * 点击事件（带 is_exist）
     */
    public static void logExistTap(Context context, String function) {
        if (context != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", function);
            params.put("from", from);
            // Uses the last value given to setExist, which defaults to "no".
            params.put("is_exist", isExist ? "yes" : "no");
            printParams(params);
            NiceLogAgent.onActionEventByWorker(context, "goods_sell_process", params);
        }
    }

    /**
     * 选择尺码
     */
    public static void logSelectSize(Context context, boolean isSecondGoods, String code) {
        if (context != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", "select_size");
            params.put("from", from);
            // Second-hand goods are sent as "second_hand" and all others as "band_new".
            params.put("goods_type", isSecondGoods ? "second_hand" : "band_new");
            params.put("is_exist", isExist ? "yes" : "no");
            params.put("size", code);
            printParams(params);
            NiceLogAgent.onActionEventByWorker(context, "goods_sell_process", params);
        }
    }

    /**
     * goods_type切换
     */
    public static void logGoodsType(Context context, String function, boolean isSecond) {
        if (context != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", function);
            params.put("from", from);
            params.put("goods_type", isSecond ? "second_hand" : "band_new");
            params.put("is_exist", isExist ? "yes" : "no");
            printParams(params);
            NiceLogAgent.onActionEventByWorker(context, "goods_sell_process", params);
        }
    }

    /**
     * sale_type切换
     */
    public static void logSaleType(Context context, String function, boolean isSecond, SellType sellType) {
        if (context != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", function);
            params.put("from", from);
            params.put("goods_type", isSecond ? "second_hand" : "band_new");
            params.put("is_exist", isExist ? "yes" : "no");
            String saleType = "";
            // SELL, SELL_NOW and SELL_FUTURES map to "stock", "immediate_sale" and "presell"; any
            // other value sends an empty sale_type.
            switch (sellType) {
                case SELL:
                    saleType = "stock";
                    break;
                case SELL_NOW:
                    saleType = "immediate_sale";
                    break;
                case SELL_FUTURES:
                    saleType = "presell";
                    break;
            }
            params.put("sale_type", saleType);
            printParams(params);
            NiceLogAgent.onActionEventByWorker(context, "goods_sell_process", params);
        }
    }

    /**
     * 单独的点击事件
     */
    public static void logSimpleTap(Context context, String function) {
        // Sends only function_tapped, with no source or existence fields.
        if (context != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", function);
            printParams(params);
            NiceLogAgent.onActionEventByWorker(context, "goods_sell_process", params);
        }
    }

    /**
     * 记录来源
     */
    public static void setFrom(String input) {
        // Only changes the value attached to later events; it sends nothing itself.
        SkuSellLogHelper.from = input;
    }

    /**
     * Affects only events sent after this call.
     */
    public static void setExist(boolean isExist) {
        SkuSellLogHelper.isExist = isExist;
    }

}
