/*
 * Fetches the credit account info and opens the account screen with the parsed data, forcing a
 * breaking status for one server code.
 */
package com.quaronia.main.shop.helper;

import android.content.Context;

import com.quaronia.main.R;
import com.quaronia.main.shop.honestaccount.HonestAccountActivity_;
import com.quaronia.main.shop.honestaccount.data.AccountData;
import com.quaronia.main.shop.honestaccount.data.AccountStatus;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.ToastUtils;

import org.json.JSONObject;

/**
 * 信用账户帮助类
 */
public class HonestAccountHelper {

    /**
     * Request errors show an "operation failed" toast. Codes other than 0, 206402 and 206401 do
     * nothing, and exceptions while parsing or starting the screen are only printed.
     */
    public static void openHonestAccount(final Context context) {
        try {
            ShopSkuApi.getHonestAccountInfo(new ShopSkuApi.JsonResultCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    try {
                        int code = result.optInt("code", -1);
                        AccountData accountData = AccountData.parse(result.optJSONObject("data"));
                        // 0 and 206402 open the screen with the data as returned. 206401 first
                        // sets the status to BREAK_ING, creating an empty AccountInfo when the
                        // data has none.
                        switch (code) {
                            case 0:
                            case 206402:
                                context.startActivity(HonestAccountActivity_.intentBuilder(context).accountData(accountData).get());
                                break;
                            case 206401:
                                if(accountData.accountInfo == null){
                                    accountData.accountInfo = new AccountData.AccountInfo();
                                }
                                accountData.accountInfo.status = AccountStatus.BREAK_ING;
                                context.startActivity(HonestAccountActivity_.intentBuilder(context).accountData(accountData).get());
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showToast(context, R.string.operate_failed);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
