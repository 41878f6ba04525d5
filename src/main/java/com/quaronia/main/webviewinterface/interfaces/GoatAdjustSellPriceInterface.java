/*
 * Shows a price adjustment dialog filled from the request params. On success it hands the returned
 * status to the WebViewActivityV2 host through sendOrderResult under this action. The raw request
 * is stored with the web view before the dialog is posted.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.shop.views.SellGoatAdjustDialog;
import com.quaronia.utils.Worker;

public class GoatAdjustSellPriceInterface extends BaseWebViewInterface {
    public GoatAdjustSellPriceInterface() {
        action = "goatAdjustSellPrice";
    }

    @Override
    public void execute() {
        // Any Activity passes this check, but showSellPriceDialog needs an AppCompatActivity, so
        // other activities store the callback and show nothing.
        if (activityRef.get() != null && activityRef.get() instanceof Activity) {
            webViewRef.get().putCallback(action, rawJson);
            Worker.postMain(() -> showSellPriceDialog());
        }
    }

    private void showSellPriceDialog() {
        if (activityRef == null || (activityRef.get() == null) || !(activityRef.get() instanceof AppCompatActivity)) {
            return;
        }
        SellGoatAdjustDialog.showAdjustDialog(
                (((AppCompatActivity) activityRef.get())).getSupportFragmentManager(),
                params,
                new SellGoatAdjustDialog.AdjustCallback() {

                    @Override
                    public void onSuccess(String goodsId, String status, String title, boolean isSoldOut) {
                        if (activityRef != null && activityRef.get() != null && activityRef.get() instanceof WebViewActivityV2) {
                            ((WebViewActivityV2) activityRef.get()).sendOrderResult(status, action);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
