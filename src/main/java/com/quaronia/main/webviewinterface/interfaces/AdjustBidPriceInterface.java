/*
 * Handles the adjustBidPrice web call. It caches the raw request as this action's callback, builds
 * a small JSON object holding only the bid id, and picks one of three price-adjust screens from
 * bid_adjust_price_version. Version v1 shows a dialog that reports the confirmed order id back
 * through WebViewActivityV2.sendOrderResult. Version v2 starts a screen with that JSON and this
 * action name, and v3 starts a screen with the bare bid id.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.app.Activity;
import android.text.TextUtils;

import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.shop.bid.BidAdjustPriceV2Activity_;
import com.quaronia.main.shop.bid.v3.BidAdjustPriceV3Activity_;
import com.quaronia.main.shop.views.SkuDealPriceAdjustDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报价调价
 *
 */
public class AdjustBidPriceInterface extends BaseWebViewInterface {

    /**
     * Version tags that the switch in execute compares with the parameter exactly as given, so
     * case and spacing must match.
     */
    public final static String VERSION_1 = "v1";

    public final static String VERSION_2 = "v2";


    public final static String VERSION_3 = "v3";

    public AdjustBidPriceInterface() {
        this.action = "adjustBidPrice";
    }


    private void showPriceAdjustDialog(JSONObject bidInfo) {
        // The dialog receives the bid JSON as a string and the BID order type; only confirmation
        // reports back to the page, and cancelling does nothing.
        SkuDealPriceAdjustDialog.show(activityRef.get(), bidInfo.toString(), SkuDealPriceAdjustDialog.PriceAdjustOrderType.BID, new SkuDealPriceAdjustDialog.PriceAdjustCallback() {
            @Override
            public void onConfirm(String orderType, String orderId, String newPrice, boolean ignore) {
                // The activity is checked again because confirmation arrives later and the
                // reference may be empty by then; only a WebViewActivityV2 can forward the order
                // id.
                if (activityRef != null && activityRef.get() != null && activityRef.get() instanceof WebViewActivityV2) {
                    WebViewActivityV2 activityV2 = (WebViewActivityV2) activityRef.get();
                    activityV2.sendOrderResult(orderId, action);
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }


    private void openBidAdjustV2(JSONObject bidInfo) {
        try {
            // No screen is started without bid JSON, and any failure while starting it is logged
            // and swallowed.
            if (bidInfo != null && !(TextUtils.isEmpty(bidInfo.toString()))) {
                BidAdjustPriceV2Activity_.intentBuilder(activityRef.get()).setH5CallBackAction(action).setJsonParams(bidInfo.toString()).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void execute() {
        // Returns before any callback is cached when no activity is attached.
        if (activityRef.get() == null || !(activityRef.get() instanceof Activity)) {
            return;
        }
        // 缓存回调接口
        webViewRef.get().putCallback(action, rawJson);

        JSONObject bidInfo = new JSONObject();
        String bidId = "";
        try {
            bidId = params.optString("bid_id", "");
            bidInfo.putOpt("id", bidId);
        } catch (Exception e) {
            e.printStackTrace();
        }


        String version = "";
        try {
            version = params.optString("bid_adjust_price_version", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any value other than v2 or v3, including an empty or missing version, takes the default
        // label, which shares the v1 branch and shows the dialog.
        switch (version) {
            default:
            case VERSION_1: {
                showPriceAdjustDialog(bidInfo);
            }
            break;
            case VERSION_2: {
                openBidAdjustV2(bidInfo);
            }
            break;
            case VERSION_3: {
                openBidAdjustV3(bidId);
            }
            break;
        }


    }

    /**
     * Passes the bid id as read, even when empty, with the action name so the new screen can reply
     * to the page.
     */
    private void openBidAdjustV3(String bidId) {
        //跳转至新接口
        BidAdjustPriceV3Activity_.intent(activityRef.get()).action(action).setBidId(bidId).start();
    }
}
