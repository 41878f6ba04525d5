/*
 * Receives deal results from the web page and turns them into app-wide EventBus events. execute
 * parses the optional JSON string in params.extra, then params.type picks one handler. That
 * handler reads old_order_id and new_order_id from the JSON and posts a GatherEvent, StorageItem,
 * NamePair or PriceAdjustRequest. Unknown or missing types do nothing.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.text.TextUtils;

import app.events.NamePair;
import app.events.PriceAdjustRequest;
import app.events.StorageItem;
import orderupdate.GatherEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Description 处理从h5返回结果
 */
public class SyncSneakerDealInterface extends BaseWebViewInterface {
    /**
     * Accepted values of params.type; each maps to exactly one handler in execute.
     */
    private static final String STORAGE_LIST = "storage_list";
    private static final String SELL_CLOSE_ORDER = "sell_close_order";
    private static final String SELL_GOAT_CLOSE_ORDER = "sell_goat_close_order";
    private static final String SELL_ADJUST_PRICE = "sell_adjust_price";
    private static final String BID_ADJUST_PRICE = "bid_adjust_price";
    private static final String GATHER_LIST = "gather_list";
    private static final String SELL_GOAT_ADJUST_PRICE = "sell_goat_adjust_price";

    public SyncSneakerDealInterface() {
        action = "syncSneakerDeal";
    }

    @Override
    public void execute() {
        if (params == null) {
            return;
        }
        JSONObject extraJson = null;
        // A missing, empty or malformed extra leaves extraJson null. The gather handler still
        // posts with an empty id, while every other handler then returns without posting.
        try {
            String extra = params.optString("extra");
            if (!TextUtils.isEmpty(extra)) {
                extraJson = new JSONObject(extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The "" default sends a missing type to the empty default branch.
        String type = params.optString("type", "");
        switch (type) {
            case GATHER_LIST:
                handleGatherList(extraJson);
                break;
            case STORAGE_LIST:
                handleStorageList(extraJson);
                break;
            case SELL_CLOSE_ORDER:
                handleSellCloseOrder(extraJson);
                break;
            case SELL_GOAT_CLOSE_ORDER:
                handleSellGoatCloseOrder(extraJson);
                break;
            case SELL_ADJUST_PRICE:
                handleSellAdjustPrice(extraJson);
                break;
            case BID_ADJUST_PRICE:
                handleBidAdjustPrice(extraJson);
                break;
            case SELL_GOAT_ADJUST_PRICE:
                handleSellGoatAdjustPrice(extraJson);
                break;
            default:
        }
    }

    /**
     * Runs even without extra, posting a GatherEvent whose old order id is "".
     */
    private void handleGatherList(JSONObject extraJson) {
        String oldOrderId = extraJson != null ? extraJson.optString("old_order_id", "") : "";
        EventBus.getDefault().post(new GatherEvent(oldOrderId));
    }

    /**
     * Bid adjustments are posted as a plain NamePair of old and new order ids, not as a
     * PriceAdjustRequest.
     */
    private void handleBidAdjustPrice(JSONObject extraJson) {
        if (extraJson == null) {
            return;
        }
        EventBus.getDefault().post(new NamePair(extraJson.optString("old_order_id", ""),
                extraJson.optString("new_order_id", "")));
    }

    /**
     * Only the old order id is carried; new_order_id is not read.
     */
    private void handleStorageList(JSONObject extraJson) {
        if (extraJson != null) {
            EventBus.getDefault().post(new StorageItem(extraJson.optString("old_order_id", "")));
        }
    }

    private void handleSellAdjustPrice(JSONObject extraJson) {
        if (extraJson == null) {
            return;
        }
        EventBus.getDefault().post(new PriceAdjustRequest(extraJson.optString("old_order_id", ""),
                extraJson.optString("new_order_id", ""),
                PriceAdjustRequest.Action.ADJUST_PRICE));
    }

    /**
     * Posts the same CLOSE_ORDER action as handleSellGoatCloseOrder, so sell_close_order and
     * sell_goat_close_order produce identical events.
     */
    private void handleSellCloseOrder(JSONObject extraJson) {
        if (extraJson == null) {
            return;
        }
        EventBus.getDefault().post(new PriceAdjustRequest(extraJson.optString("old_order_id", ""),
                extraJson.optString("new_order_id", ""),
                PriceAdjustRequest.Action.CLOSE_ORDER));
    }

    /**
     * Unlike the goat close case, this uses its own GOAT_ADJUST_PRICE action, distinct from the
     * ADJUST_PRICE sent for sell_adjust_price.
     */
    private void handleSellGoatAdjustPrice(JSONObject extraJson) {
        if (extraJson == null) {
            return;
        }
        EventBus.getDefault().post(new PriceAdjustRequest(extraJson.optString("old_order_id", ""),
                extraJson.optString("new_order_id", ""),
                PriceAdjustRequest.Action.GOAT_ADJUST_PRICE));

    }

    private void handleSellGoatCloseOrder(JSONObject extraJson) {
        if (extraJson == null) {
            return;
        }
        EventBus.getDefault().post(new PriceAdjustRequest(extraJson.optString("old_order_id", ""),
                extraJson.optString("new_order_id", ""),
                PriceAdjustRequest.Action.CLOSE_ORDER));
    }
}
