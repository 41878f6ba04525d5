/*
 * Shows how much the user owes and collects the payment. onPayClick opens the pay dialog for the
 * arrears amount; once a pay type is chosen, it asks the server for a pay string and hands it to
 * the matching PayActor. When a HonestAccountDepositDebtEvent passes PaymentVerifier, the
 * fragment's accountData is reset to INIT with zero arrears and the step listener moves to the
 * apply step. The fragment is registered on the default EventBus from onCreate to onDestroy.
 */
package com.quaronia.main.shop.honestaccount.fragments;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.pay.actors.PayActor;
import com.quaronia.main.shop.buy.views.BuyPayDialog;
import com.quaronia.main.shop.honestaccount.HonestAccountActivity;
import com.quaronia.main.shop.honestaccount.data.AccountData;
import com.quaronia.main.shop.honestaccount.data.AccountStatus;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.ToastUtils;

import events.HonestAccountDepositDebtEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import payment.PaymentVerifier;

@EFragment(R.layout.fragment_pay_deposit_debt)
public class PayDepositDebtFragment extends TitledFragment {

    @ViewById(R.id.tv_title)
    protected TextView titleView;

    @ViewById(R.id.tv_desc)
    protected TextView descView;

    @ViewById(R.id.btn_pay)
    protected Button payButton;

    @FragmentArg
    protected AccountData accountData;

    // 步骤回调
    private HonestAccountActivity.StepCallback stepListener;

    /**
     * A null accountData or accountInfo throws on the first line and is caught at the end, so the
     * tap does nothing beyond a printed stack trace.
     */
    @Click(R.id.btn_pay)
    protected void onPayClick() {
        try {
            double pay = accountData.accountInfo.arrearsMoney;

            BuyPayDialog.showForType(getActivity(), BuyPayDialog.DialogType.HONEST_ACCOUNT_DEBT,
                    String.format("", pay), new BuyPayDialog.PayResultListener() {
                        @Override
                        public void onPayTypeSelected(PayActor.PayType payType, String addr, String coupon) {
                            // The amount is sent as String.valueOf of the double, so 12.5 becomes
                            // "12.5" and 30 becomes "30.0".
                            ShopSkuApi.payDeposit(PayActor.PayType.toKey(payType), String.valueOf(accountData.accountInfo.arrearsMoney), new ShopSkuApi.JsonResultCallback() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {

                                    try {
                                        int code = jsonObject.optInt("code", -1);
                                        JSONObject data = jsonObject.optJSONObject("data");
                                        // Only code 0 with a data object starts the payment: the
                                        // actor gets paystr, the same amount string and a
                                        // dispatcher tagged honestAccountDepositDebt. If the
                                        // activity is gone, nothing is paid and no message is
                                        // shown.
                                        if (code == 0) {
                                            if (data != null) {
                                                FragmentActivity activity = PayDepositDebtFragment.this.getActivity();
                                                if (activity != null) {
                                                    PayActor.PayType.createActor(payType)
                                                            .pay(data.optString("paystr"), String.valueOf(accountData.accountInfo.arrearsMoney),
                                                                    new PayActor.CallbackDispatcher("honestAccountDepositDebt"),
                                                                    activity);
                                                }
                                            } else {
                                                this.onError(new Exception());
                                            }
                                        } else if (code == 206403) {
                                            // 保证已支付
                                            ToastUtils.showText(getContext(), "已支付保证金");
                                        } else {
                                            this.onError(new Exception());
                                        }
                                    } catch (Exception e) {
                                        // Errors while handling the response end in the same
                                        // failure toast.
                                        this.onError(e);
                                    }
                                }

                                @Override
                                public void onError(Throwable error) {
                                    error.printStackTrace();
                                    ToastUtils.showToast(PayDepositDebtFragment.this.getContext(), R.string.operate_failed);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @AfterViews
    protected void initViews() {
        this.initTitleBar();
        this.setCenterTitle("");

        // Each field is filled only when its part of accountData exists; otherwise the layout's
        // own text stays.
        if(accountData != null && accountData.pageConfig != null) {
            descView.setText(accountData.pageConfig.arrearsTips);
        }

        if(accountData != null && accountData.accountInfo != null) {
            // The raw double is shown, so 12.5 displays as 12.5 and 30 as 30.0.
            payButton.setText(accountData.accountInfo.arrearsMoney + "");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The check keeps register from being called twice for the same subscriber, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(HonestAccountDepositDebtEvent event) {
        if (event != null && PaymentVerifier.verify(event.tag, event.result)) {
            try {
                // The fragment's own accountData is updated before the step change; a null
                // accountData or accountInfo throws, the error is printed, and the step does not
                // change.
                accountData.accountInfo.status = AccountStatus.INIT;
                accountData.accountInfo.arrearsMoney = 0;
                if (stepListener != null) {
                    stepListener.goToStep(HonestAccountActivity.Step.STEP_APPLY);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Without a listener, a verified payment still updates the data but does not change the step.
     */
    public void setStepListener(HonestAccountActivity.StepCallback stepListener) {
        this.stepListener = stepListener;
    }
}
