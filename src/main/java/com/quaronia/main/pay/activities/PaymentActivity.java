/*
 * Runs one payment with a chosen provider and broadcasts its result, on a screen started only for
 * that purpose. initViews builds the provider list, shows loading and schedules pay(). pay() hands
 * the request, extraInfo and postPaymentResult as callback to the last actor whose matches()
 * accepts platform. postPaymentResult posts a sticky PaymentResultEvent and a DepositPayResult for
 * every result, adds at most one more event chosen by source, and then finishes the activity. The
 * string fields hold defaults that a subclass overwrites from the start intent before it calls
 * initViews.
 */
package com.quaronia.main.pay.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.helpers.events.PaymentResultEvent;
import com.quaronia.main.pay.actors.AlipayActor;
import com.quaronia.main.pay.actors.PayActor;
import com.quaronia.main.pay.actors.WechatActor;
import events.HonestAccountDepositDebtEvent;
import events.HonestAccountRechargeEvent;
import app.events.ApplyResultEvent;
import app.events.BidResultEvent;
import app.events.DepositPayResult;
import app.events.PayResultEvent2;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.Logger;
import unnamed.ThreadUtils;
import org.greenrobot.eventbus.EventBus;

public class PaymentActivity extends TitledActivity {

    /**
     * Filled by initPaymentHandlers. Order matters because pay() scans it from the last entry to
     * the first, so a later actor wins when two actors match.
     */
    private List<PayActor> paymentHandlers;

    /**
     * Provider key tested by each actor's matches(). It stays "alipay" when no platform value is
     * supplied.
     */
    protected String platform = "alipay";

    protected String request = "";

    protected String extraInfo = "";

    /**
     * Copied into every event posted by postPaymentResult. It keeps "paymentResult" when no value
     * is supplied.
     */
    protected String callbackId = "paymentResult";

    /**
     * Picks which extra event postPaymentResult sends. The empty default matches no branch, so
     * only the two common events go out.
     */
    protected String source = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content view is set. The subclass sets
        // its layout only after this method returns.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    protected void initViews() {
        Logger.e("PaymentActivity", "initViews");
        this.initPaymentHandlers();
        this.showLoading();

        // Loading is shown first. pay() then runs after 1300 ms when AppConfig.needsDelay() is
        // true, and with no delay otherwise.
        int delay = (AppConfig.needsDelay() ? 1300 : 0);
        ThreadUtils.postDelayed(this::pay, delay);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.dismissProgressDialogOnUi();
    }

    private void initPaymentHandlers() {
        this.paymentHandlers = new ArrayList<>();
        this.paymentHandlers.add(new AlipayActor());
        this.paymentHandlers.add(new WechatActor());
    }

    private void pay() {
        // The delayed call can arrive after the activity was destroyed. Returning here keeps a
        // finished screen from starting a payment.
        if (isDestroyed()) {
            return;
        }
        int i;
        // Walks from the end, so with the current list WechatActor is asked first and AlipayActor
        // second. When no actor matches, the loop leaves i at -1.
        for (i = this.paymentHandlers.size() - 1; i >= 0; i--) {
            PayActor ph = this.paymentHandlers.get(i);
            if (ph.matches(this.platform)) {
                break;
            }
        }

        // With no match, nothing is paid and no result is posted.
        if (i >= 0) {
            PayActor ph = this.paymentHandlers.get(i);
            // The actor receives this activity as its fourth argument and postPaymentResult as the
            // result callback.
            ph.pay(this.request, this.extraInfo, this::postPaymentResult, this);
        }
    }

    private void postPaymentResult(String paymentResult, String errorMsg, String transactionId, String totalWallabyOrderId) {
        // Sticky, so a subscriber that registers after this post still receives the latest result.
        EventBus.getDefault().postSticky(new PaymentResultEvent(
                paymentResult,
                errorMsg,
                transactionId,
                totalWallabyOrderId,
                this.callbackId,
                this.source
        ));

        // Posted for every source, alongside the sticky event.
        EventBus.getDefault().post(new DepositPayResult(
                paymentResult,
                errorMsg,
                transactionId,
                totalWallabyOrderId,
                this.callbackId
        ));

        // Each source string below matches at most one branch. Example: source "sneakerBidPay"
        // yields three events in total: PaymentResultEvent, DepositPayResult and BidResultEvent.
        if (TextUtils.equals(source, "sneakerBuyPay")) {
            EventBus.getDefault().post(new events.PayResultEvent(
                    paymentResult,
                    errorMsg,
                    transactionId,
                    totalWallabyOrderId,
                    this.callbackId
            ));
        }

        if (TextUtils.equals(source, "sneakerBidPay")) {
            EventBus.getDefault().post(new BidResultEvent(
                    paymentResult,
                    errorMsg,
                    transactionId,
                    totalWallabyOrderId,
                    this.callbackId
            ));
        }

        if (TextUtils.equals(source, "honestAccountPay")) {
            EventBus.getDefault().post(new app.events.PayResultEvent(
                    paymentResult,
                    errorMsg,
                    transactionId,
                    totalWallabyOrderId,
                    this.callbackId
            ));
        }

        if (TextUtils.equals(source, "honestAccountRecharge")) {
            EventBus.getDefault().post(new HonestAccountRechargeEvent(
                    paymentResult,
                    errorMsg,
                    transactionId,
                    totalWallabyOrderId,
                    this.callbackId
            ));
        }


        if (TextUtils.equals(source, "honestAccountDepositDebt")) {
            EventBus.getDefault().post(new HonestAccountDepositDebtEvent(
                    paymentResult,
                    errorMsg,
                    transactionId,
                    totalWallabyOrderId,
                    this.callbackId
            ));
        }

        if (TextUtils.equals(source, "sku_price_adjust")) {
            EventBus.getDefault().post(new PayResultEvent2(
                    paymentResult,
                    errorMsg,
                    transactionId,
                    totalWallabyOrderId,
                    this.callbackId
            ));
        }

        if (TextUtils.equals(source, "sneakerStorageApplyPay")) {
            EventBus.getDefault().post(new ApplyResultEvent(
                    paymentResult,
                    errorMsg,
                    transactionId,
                    totalWallabyOrderId,
                    this.callbackId
            ));
        }
        // Closes the screen once the events have been posted.
        finish();
    }
}
