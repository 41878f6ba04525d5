/*
 * Shows the deposit amount from the page config and lets the user pay it. A confirm tap passes
 * through privacy, login, double-submit, config and agreement checks, then opens the pay dialog.
 * The chosen pay type is sent to payDeposit, and on code 0 the returned paystr and order_id go to
 * a PayActor for that type. The fragment then waits for a PayResultEvent through the EventBus
 * registration it makes in onCreate. The submitting flag blocks repeat taps until a cancel, error,
 * server reply or failed result clears it. The host sets a StepCallback through setCallback to
 * move on to the apply-result step.
 */
package com.quaronia.main.shop.honestaccount.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.pay.actors.PayActor;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.buy.views.BuyPayDialog;
import com.quaronia.main.shop.honestaccount.HonestAccountActivity;
import com.quaronia.main.shop.honestaccount.data.AccountData;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.ToastUtils;

import app.events.PayResultEvent;
import login.LoginChecker;
import payment.PaymentVerifier;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 支付保证金
 */
@EFragment(R.layout.fragment_pay_honest_account_deposit)
public class PayHonestAccountDepositFragment extends TitledFragment {
    private static final String TAG = "PayHonestAccountDepositFragment";

    /**
     * Filled from the fragment arguments. Its pageConfig supplies depositAmount and
     * sellerNoticeH5. If it or pageConfig is null, submit shows a failure toast and the amount
     * view is left as laid out.
     */
    @FragmentArg protected AccountData accountData;
    @ViewById(R.id.tv_deposit_num) protected TextView depositNumView;
    @ViewById(R.id.checkbox_agree) protected CheckBox agreeCheckBox;

    /**
     * Set to true just before the pay dialog opens. While it is true, further submit taps return
     * at once. Cancel, onError, the end of a server reply and a failed pay event each set it back
     * to false.
     */
    private boolean submitting;
    /**
     * Set by the host through setCallback. Every use checks for null, so without a callback a paid
     * or already-paid deposit does not advance the step.
     */
    private HonestAccountActivity.StepCallback callback;

    @Click(R.id.btn_confirm)
    protected void submit() {
        // The privacy dialog check runs first. If the dialog is shown, the tap is used up and no
        // other check runs.
        if (PrivacyUtils.showShopPrivacyDialogIfNeeded()) {
            return;
        }
        // When the user is not logged in, the tap returns with no toast.
        if (!LoginChecker.isLoggedIn()) {
            return;
        }
        try {
            if (submitting) {
                return;
            }
            if (accountData == null || accountData.pageConfig == null) {
                ToastUtils.showToast(getContext(), R.string.operate_failed);
                return;
            }
            // The user must tick the agreement box before paying. The box can also be toggled by
            // tapping the label, through toggleAgree.
            if (!agreeCheckBox.isChecked()) {
                ToastUtils.showToast(getContext(), "请阅读并同意商家须知");
                return;
            }
            // The flag is set before the dialog opens, so a second tap while the dialog is showing
            // is ignored.
            this.submitting = true;
            // The amount is passed as text, so a depositAmount of 500 is shown as "500".
            BuyPayDialog.showForType(
                    getActivity(),
                    BuyPayDialog.DialogType.HONEST_ACCOUNT_DEPOSIT,
                    String.valueOf(accountData.pageConfig.depositAmount),
                    new BuyPayDialog.PayResultListener() {
                        @Override
                        public void onPayTypeSelected(PayActor.PayType type, String payStr, String sn) {
                            final String payment;
                            // Only WECHAT and ALIPAY map to a payment name. Any other type sends
                            // an empty string to the server.
                            switch (type) {
                                case WECHAT:
                                    payment = "wechat";
                                    break;
                                case ALIPAY:
                                    payment = "alipay";
                                    break;
                                default:
                                    payment = "";
                            }

                            ShopSkuApi.payDeposit(payment, null, new ShopSkuApi.JsonResultCallback() {
                                @Override
                                public void onSuccess(JSONObject response) {
                                    try {
                                        // A reply without "code" falls back to -1 and ends in the
                                        // default branch, which reports an error.
                                        int resultCode = response.optInt("code", -1);
                                        JSONObject data = response.optJSONObject("data");
                                        switch (resultCode) {
                                            case 0: {
                                                if (data != null) {
                                                    // The fragment may be detached by the time the reply
                                                    // arrives. If so, no payment starts, and submitting
                                                    // is still cleared below.
                                                    FragmentActivity activity = getActivity();
                                                    if (activity != null) {
                                                        // The actor uses the same pay type the user picked
                                                        // in the dialog, together with the server's paystr
                                                        // and order_id. The fragment then waits for a
                                                        // PayResultEvent in onEvent.
                                                        PayActor.PayType.createActor(type).pay(
                                                                data.optString("paystr"),
                                                                data.optString("order_id"),
                                                                new PayActor.CallbackDispatcher("honestAccountPay"),
                                                                activity);
                                                    }
                                                } else {
                                                    onError(new Exception());
                                                }
                                                break;
                                            }
                                            // deposit has already been paid
                                            case 206403: {
                                                // This code is treated like a finished payment: the
                                                // flow jumps straight to the result step.
                                                ToastUtils.showToast(getContext(), "已支付保证金");
                                                if (callback != null) {
                                                    callback.goToStep(HonestAccountActivity.Step.STEP_APPLY_RESULT);
                                                }
                                                break;
                                            }
                                            default: {
                                                onError(new Exception());
                                            }
                                        }
                                        // Reached after each branch of the switch unless something
                                        // threw. In that case onError below clears the flag
                                        // instead.
                                        submitting = false;
                                    } catch (Exception e) {
                                        // Errors while reading the reply, or thrown by the pay
                                        // call, go to onError. That resets the flag and shows the
                                        // failure toast.
                                        onError(e);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    submitting = false;
                                    e.printStackTrace();
                                    ToastUtils.showToast(getContext(), R.string.operate_failed);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                            // Closing the dialog without choosing clears the flag so the user can
                            // try again.
                            submitting = false;
                        }
                    }
            );
        } catch (Exception e) {
            // Any exception while checking or opening the dialog clears the flag, so the button
            // does not stay blocked.
            submitting = false;
            e.printStackTrace();
            ToastUtils.showToast(getContext(), R.string.operate_failed);
        }
    }

    @Click({R.id.tv_agree_info, R.id.iv_agree_arrow})
    protected void openAgreement() {
        // Opens the seller notice only when the config has a non-empty URL. Otherwise the tap does
        // nothing.
        if (accountData != null && accountData.pageConfig != null) {
            String url = accountData.pageConfig.sellerNoticeH5;
            if (!TextUtils.isEmpty(url)) {
                Router.handleUrlWithContext(Uri.parse(url), getContext());
            }
        }
    }

    @AfterViews
    protected void initViews() {
        initTitleBar();
        setCenterTitle("商家入驻");
        if (accountData != null && accountData.pageConfig != null) {
            depositNumView.setText(String.valueOf(accountData.pageConfig.depositAmount));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice, for example if onCreate runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here, to match the register in onCreate, stops pay events from reaching a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(PayResultEvent event) {
        // A null event or one that fails verification only clears the flag, with no toast. A
        // verified event advances the step and leaves the flag as it is.
        if (event == null || !PaymentVerifier.verify(event.source, event.result)) {
            this.submitting = false;
            return;
        }
        if (this.callback != null) {
            this.callback.goToStep(HonestAccountActivity.Step.STEP_APPLY_RESULT);
        }
    }

    @Click(R.id.tv_agree)
    protected void toggleAgree() {
        // Tapping the label flips the checkbox, just as tapping the box itself does.
        agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
    }

    /**
     * Each use of the callback checks for null, so it can be set at any time before a result
     * arrives.
     */
    public void setCallback(HonestAccountActivity.StepCallback callback) {
        this.callback = callback;
    }
}
