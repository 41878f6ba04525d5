/*
 * Shared base for bid item fragments. It holds the parent's ItemCallback, a title typeface,
 * one-decimal number formatting, toast and purchase analytics helpers, and the abstract operations
 * that each item form supplies to its parent.
 */
package com.quaronia.main.shop.bid;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.fragments.BaseFragment;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.ErrorLogger;
import unnamed.FontManager;
import com.quaronia.main.views.ToastUtils;

public abstract class BidItemBaseFragment extends BaseFragment {
    /**
     * Set by the parent through setCallback; the subclass checks it for null before each use.
     */
    protected BidDetailFragment.ItemCallback callback;

    /**
     * Loaded once per fragment instance when the field is initialized.
     */
    protected Typeface titleTypeface = FontManager.getInstance().getTypeface("fonts/Roboto-Black.ttf");

    public void setCallback(BidDetailFragment.ItemCallback callback) {
        this.callback = callback;
    }


    /**
     * One decimal place with a dot in every locale, for example 3.14159 gives "3.1".
     */
    public String formatNum(double num) {
        return String.format(Locale.US, "%.1f", num);
    }


    public abstract double getCurrentDeposit();


    public abstract void syncAgreed(boolean agreed);


    public abstract void prepareData();


    public abstract void bid();

    /**
     * 消息提示
     */
    public void toast(int rid) {
        ToastUtils.show(getContext(), rid);
    }


    public void logPay(String from, boolean isSuccess) {
        // Nothing is logged without a from value.
        if (!TextUtils.isEmpty(from)) {
            try {
                Context context = NiceApplication.getApplication().getApplicationContext();
                if (context != null) {
                    // The event parameters are fixed except from and is_success; both coupon
                    // fields are always "no".
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("function_tapped", "submit_payed");
                    hashMap.put("pur_type", "bid");
                    hashMap.put("from", from);
                    hashMap.put("is_success", isSuccess ? "yes" : "no");
                    hashMap.put("is_used_coupon", "no");
                    hashMap.put("have_usable_coupon", "no");
                    // Sent as goods_purchase_process through the application context, so it does
                    // not depend on this fragment's context.
                    NiceLogAgent.onActionEventByWorker(context, "goods_purchase_process", hashMap);
                }
            } catch (Exception e) {
                // Analytics failures are logged and never reach the caller.
                ErrorLogger.log(e);
            }
        }
    }
}
