/*
 * Handles /bid_adjust_dialog/<digits> in one of two ways, chosen by the new_bid_version query
 * value: v1 shows a price-adjust dialog over the current Activity and returns null, and v2 returns
 * an Intent for BidAdjustPriceV2Activity_. Both paths wrap the route id in JSON such as
 * {"id":"123"}, and the dialog's confirm callback reports through EventBus.
 */
package com.quaronia.main.router.routers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.router.Router;
import com.quaronia.main.shop.bid.BidAdjustPriceV2Activity_;
import com.quaronia.main.shop.views.SkuDealPriceAdjustDialog;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import app.events.NamePair;
import app.events.PurchaseListState;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调整出价
 *
 * nice://bid_adjust_dialog/:id
 */
@Route(value = "/bid_adjust_dialog/(\\d+)")
public class RouteBidAdjustDialog extends BaseRouter {

    /**
     * Compared case-insensitively against new_bid_version; V1 is also the default.
     */
    public static final String VERSION_V1 = "v1";
    public static final String VERSION_V2 = "v2";

    @Override
    public Intent handle(Uri uri) {
        long id = 0;
        try {
            // If getMatchResult throws, id stays 0 and the JSON still carries "0".
            id = getMatchResult(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("id", String.valueOf(id));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String new_bid_version = VERSION_V1;
        try {
            // A missing or empty new_bid_version keeps v1; a value such as v3 matches neither
            // branch below, and handle returns null.
            if (!TextUtils.isEmpty(uri.getQueryParameter("new_bid_version"))) {
                new_bid_version = uri.getQueryParameter("new_bid_version");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Context context = listener.getContext();
        // Neither version runs unless the context is an Activity; v1 relies on this for its cast,
        // and any other context returns null without opening anything.
        if (context instanceof Activity) {
            if (VERSION_V1.equalsIgnoreCase(new_bid_version)) {
                // The dialog is shown as a side effect and control falls through to return null,
                // so the router gets no Intent.
                showV1Dialog(jsonObject, context);

            } else if (VERSION_V2.equalsIgnoreCase(new_bid_version)) {
                // 调整出价V2
                return buildV2Intent(jsonObject, context);
            }
        }
        return null;
    }

    /**
     * V2 调价页
     *
     * @param jsonObject jsonObject
     * @param context    上下文
     * @return 调价intent
     */
    private Intent buildV2Intent(JSONObject jsonObject, Context context) {
        // The whole JSON text, e.g. {"id":"123"}, becomes the V2 page's params string.
        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.toString())) {
            return BidAdjustPriceV2Activity_.intentBuilder(context).setJsonParams(jsonObject.toString()).get();
        }
        return null;
    }

    /**
     * 老的调价弹窗
     *
     * @param jsonObject jsonObject
     * @param context    上下文
     */
    private void showV1Dialog(JSONObject jsonObject, final Context context) {
        SkuDealPriceAdjustDialog.show((Activity) context, jsonObject.toString(), SkuDealPriceAdjustDialog.PriceAdjustOrderType.BID, new SkuDealPriceAdjustDialog.PriceAdjustCallback() {
            @Override
            public void onConfirm(String priceStr, String id, String purchaseId, boolean confirmed) {
                // On confirm the chosen price and id are posted as a NamePair; otherwise
                // PurchaseListState(true) is posted and a non-empty purchaseId is parsed as a URL
                // and routed with the same context.
                if (confirmed) {
                    EventBus.getDefault().post(new NamePair(priceStr, id));
                } else {
                    EventBus.getDefault().post(new PurchaseListState(true));
                    if (!TextUtils.isEmpty(purchaseId)) {
                        Router.handleUrlWithContext(Uri.parse(purchaseId), context);
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
