/*
 * Opens the payment dialog for the goods described in the page's "isCallPayment" request. execute
 * copies goodsId, saleId, price, type, stock_id and api_params from params and gathers the
 * non-empty entries of the saleIds array. It then shows PayDialogFragment_ on the application's
 * current activity rather than on the stored one, and it sends no result itself.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.shop.purchase.PayDialogFragment_;
import com.quaronia.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;

public class IsCallPaymentInterface extends BaseWebViewInterface {
    public IsCallPaymentInterface() {
        this.action = "isCallPayment";
    }

    @Override
    public void execute() {
        try {
            Log.i("BaseWebViewInterface", "callMethod \naction = " + action + "\nparams = " + params + "\ncallback = " + callback);
            // The stored activity is only checked for being alive; the dialog goes to
            // NiceApplication's current activity, which may be a different one.
            if (activityRef != null && activityRef.get() != null) {
                // params is read without a null check; a request without params throws here, the
                // exception is caught below, and nothing is shown.
                String goodsId = params.optString("goodsId");
                String saleId = params.optString("saleId");
                String price = params.optString("price");
                String type = params.optString("type");
                String deliveryStockId = params.optString("stock_id");
                String apiParams = params.optString("api_params");
                // Empty or missing array entries are skipped, so ["", "12", "15"] gives saleIds
                // ["12", "15"].
                ArrayList<String> saleIds = new ArrayList<>();
                final JSONArray array = params.optJSONArray("saleIds");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        String tempSaleId = array.optString(i);
                        if (!TextUtils.isEmpty(tempSaleId)) {
                            saleIds.add(tempSaleId);
                        }
                    }
                }
                // A non-empty saleIds list replaces the single saleId with its first entry, so the
                // example above sends saleId "12" even when "saleId" was also given.
                if (!saleIds.isEmpty()) {
                    saleId = saleIds.get(0);
                }
                Activity activity = NiceApplication.getApplication().getCurrentActivity();
                // When the current activity is null or is not a FragmentActivity, the dialog is
                // skipped without any message.
                if (activity instanceof FragmentActivity) {
                    PayDialogFragment_.builder()
                            .goodsId(goodsId)
                            .price(price)
                            .saleId(saleId)
                            .saleIds(saleIds)
                            .type(type)
                            .stockId(deliveryStockId)
                            .apiParams(apiParams)
                            .build()
                            .show(((FragmentActivity) activity).getSupportFragmentManager(), this.getClass().getSimpleName());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
