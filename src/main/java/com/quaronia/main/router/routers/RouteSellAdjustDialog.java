/*
 * Shows the sell-side price adjust dialog for a goods id taken from the path. handle copies the id
 * and every query parameter into one JSON object. It then asks SneakerOrderApi.preCheckStock about
 * the sale_id and shows SkuDealPriceAdjustDialog with that JSON only when the check completes. The
 * dialog's confirm result becomes EventBus events or a follow-up route, and handle itself returns
 * null.
 */
package com.quaronia.main.router.routers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.router.Router;
import com.quaronia.main.shop.provider.SneakerOrderApi;
import com.quaronia.main.shop.views.SkuDealPriceAdjustDialog;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import app.events.CloseDialogEvent;
import app.events.PriceAdjustRequest;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Route("/sell_adjust_dialog/(\\d+)")
public class RouteSellAdjustDialog extends BaseRouter {

    /**
     * Does nothing unless the context is an Activity, because the dialog is shown on an Activity.
     */
    private void showAdjustDialog(final Context context, JSONObject jsonObject) throws Exception {
        if (context != null && context instanceof Activity) {
            SkuDealPriceAdjustDialog.show((Activity) context,
                    jsonObject.toString(),
                    SkuDealPriceAdjustDialog.PriceAdjustOrderType.SELL,
                    new SkuDealPriceAdjustDialog.PriceAdjustCallback() {
                        @Override
                        public void onConfirm(String goodsId,
                                              String sizeId,
                                              String redirectUrl,
                                              boolean isPass) {
                            // A passing confirm posts a PriceAdjustRequest with ADJUST_PRICE for
                            // the goods and size. Otherwise a CloseDialogEvent is posted and, if a
                            // redirect URL came back, it is routed with the same context.
                            if (isPass) {
                                EventBus.getDefault().post(new PriceAdjustRequest(
                                        goodsId,
                                        sizeId,
                                        PriceAdjustRequest.Action.ADJUST_PRICE
                                ));
                            } else {
                                EventBus.getDefault().post(new CloseDialogEvent());
                                if (!TextUtils.isEmpty(redirectUrl)) {
                                    Router.handleUrlWithContext(Uri.parse(redirectUrl), context);
                                }
                            }
                        }

                        // Cancel takes no action.
                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    @Override
    public Intent handle(Uri uri) {
        final Context context = listener.getContext();
        long goodsId = 0;
        try {
            // If the path match fails, goodsId stays 0 and "0" is still written to the JSON.
            goodsId = getMatchResult(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            // goods_id and sneaker_id hold the same value; a query parameter with either name,
            // copied below, overwrites it.
            jsonObject.putOpt("goods_id", String.valueOf(goodsId));
            jsonObject.putOpt("sneaker_id", String.valueOf(goodsId));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Set<String> queryKeys = uri.getQueryParameterNames();
        if (queryKeys != null && !queryKeys.isEmpty()) {
            for (String key : queryKeys) {
                try {
                    // For a repeated key only its first value is copied, and putOpt skips null
                    // values.
                    jsonObject.putOpt(key, uri.getQueryParameter(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The dialog waits for the stock pre-check to complete, so it is not shown when the check
        // ends without completing.
        SneakerOrderApi.preCheckStock(uri.getQueryParameter("sale_id")).subscribe(()-> {
            showAdjustDialog(context, jsonObject);
        });
        return null;
    }
}
