/*
 * Opens the deposit payment dialog for the sale in the page's "sneakerDepositPay" request. When a
 * payment succeeds and PaymentVerifier accepts its pay type and info, it calls
 * ShopSkuApi.notifyPay with "deposit", the pay type, "h5" and the sale id.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.app.Activity;

import app.events.DepositPayResult;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.shop.enumerable.SkuSellResult;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.sell.views.SellPayDepositDialog;

import payment.PaymentVerifier;

public class SneakerDepositPayInterface extends BaseWebViewInterface {
    public SneakerDepositPayInterface() {
        action = "sneakerDepositPay";
    }

    @Override
    public void execute() {
        try {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // Only saleId and price are copied from params, and price is stored as the deposit.
            SkuSellResult result = new SkuSellResult();
            result.saleId = params.optString("saleId");
            result.deposit = params.optString("price");
            // The dialog uses the application's current activity, not the stored one, and is
            // skipped when that activity is missing or finishing.
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            SellPayDepositDialog.show(activity, result, new SellPayDepositDialog.PayDepositListener() {

                @Override
                public void onPaySuccess(DepositPayResult paySuccess) {
                    // Unverified payments are dropped without a notify call. onCancel does
                    // nothing, and no result goes back to the page through sendResult.
                    if (PaymentVerifier.verify(paySuccess.payType, paySuccess.payInfo)) {
                        ShopSkuApi.notifyPay("deposit", paySuccess.payType, "h5", result.saleId);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
