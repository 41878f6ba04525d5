/*
 * Handles the bindProductList web call by opening the multiple-goods send dialog in bind-only
 * mode, prefilled with the express number, express company and address id from params. When that
 * dialog is dismissed and the page supplied a callback, an empty-params JS call is made under the
 * same action.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.shop.storage.sendmultiple.SendMultipleGoodsDialog_;
import com.quaronia.utils.Log;

/**
 * Description 绑定待发货商品列表
 */
public class BindProductListInterface extends BaseWebViewInterface {
    public BindProductListInterface() {
        action = "bindProductList";
    }

    private void onSendDialogDismiss(DialogInterface dialog) {
        if (!TextUtils.isEmpty(callback)) {
            ((WebViewActivityV2) activityRef.get()).callJsWithEmptyParams(action);
        }
    }

    @Override
    public void execute() {
        try {
            Log.i("BaseWebViewInterface", "callMethod \naction = " + action + "\nparams = " + params + "\ncallback = " + callback);

            if (activityRef != null && activityRef.get() != null) {
                webViewRef.get().putCallback(action, this.rawJson);
                // optString yields an empty string for missing keys, so the dialog always receives
                // non-null values.
                String expressNumber = params.optString("express_number");
                String expressCompany = params.optString("express_company");
                String addressId = params.optString("address_id");
                // The dialog is shown on the application's current activity, not on activityRef,
                // and only if that activity is a FragmentActivity; otherwise nothing opens.
                Activity activity = NiceApplication.getApplication().getCurrentActivity();
                if (activity instanceof FragmentActivity) {
                    SendMultipleGoodsDialog_.builder().withOnlyShowBindFragment(true).addressId(addressId).expressCompany(expressCompany).withExpressNum(expressNumber).build().setOnDismissListener(this::onSendDialogDismiss).show(((FragmentActivity) activity).getSupportFragmentManager(), getClass().getSimpleName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
