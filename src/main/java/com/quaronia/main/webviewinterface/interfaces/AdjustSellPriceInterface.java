/*
 * Handles the adjustSellPrice web call: execute fetches price-adjust info from
 * Sneakersale/getAdjustPriceInfo using the page's params. A successful response opens the sell
 * price adjust dialog, and a confirmed adjustment reports existingOrderId to the hosting
 * WebViewActivityV2 under the same action. Request failures go to handleAdjustError.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.app.Activity;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.data.enumerable.SkuPriceAdjustInfo;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.views.SkuDealPriceAdjustDialog;

/**
 * Description 卖家h5 sneaker发送调价信息
 */
public class AdjustSellPriceInterface extends BaseWebViewInterface {

    public AdjustSellPriceInterface() {
        action = "adjustSellPrice";
    }

    /**
     * The fetched info is not read here; the dialog only opens when the request succeeded, and it
     * is built from the original request params as a string.
     */
    private void showSellPriceDialog(SkuPriceAdjustInfo priceAdjustInfo) throws Exception {
        if (activityRef != null && activityRef.get() != null) {
            SkuDealPriceAdjustDialog.show(activityRef.get(), params.toString(), SkuDealPriceAdjustDialog.PriceAdjustOrderType.SELL, new SkuDealPriceAdjustDialog.PriceAdjustCallback() {
                @Override
                public void onConfirm(String orderId, String existingOrderId, String needRefreshIds, boolean isCreateOrder) {
                    // Only existingOrderId is reported, and orderId, needRefreshIds and
                    // isCreateOrder are ignored; nothing is sent unless the activity is still
                    // alive and is a WebViewActivityV2.
                    if (activityRef != null
                            && activityRef.get() != null
                            && activityRef.get() instanceof WebViewActivityV2) {
                        ((WebViewActivityV2) activityRef.get()).sendOrderResult(existingOrderId, action);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * The error message is read as a numeric code: 200904 stays silent and any other number toasts
     * network_error. A non-numeric or null message fails parsing and also toasts network_error.
     */
    private static void handleAdjustError(Throwable e) throws Exception {
        try {
            int code = Integer.parseInt(e.getMessage());
            if (code != 200904) {
                Toaster.show(R.string.network_error);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            Toaster.show(R.string.network_error);
        }
    }

    @Override
    public void execute() {

        if (activityRef.get() == null
                || !(activityRef.get() instanceof Activity)
                || params == null) {
            return;
        }

        webViewRef.get().putCallback(action, rawJson);


        ShopSkuApi.getPriceAdjustInfo("Sneakersale/getAdjustPriceInfo", params.toString())
                .subscribe(this::showSellPriceDialog, AdjustSellPriceInterface::handleAdjustError);
    }


}
