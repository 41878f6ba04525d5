/*
 * Lets the user withdraw growth income to a bound Alipay account. It binds or unbinds the account,
 * sends an SMS verification code with a one-minute resend countdown, checks the entered amount and
 * submits the withdrawal. The hosting activity must call setWithdrawInfo and setFlowListener;
 * withdrawInfo drives every view through refreshBindViews and is changed in place when binding
 * changes. Binding runs as a chain: requestAuthInfo fetches an auth code, AuthAlipayActivity is
 * launched with it, and onActivityResult passes the returned user id and code to
 * bindAlipayAccount. A successful withdrawal is reported through flowListener.onWithdrawResult,
 * and the countdown start time is kept in LocalDataPrvdr so it survives the page being hidden or
 * recreated.
 */
package com.quaronia.main.shop.growthwithdraw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.coin.data.WithdrawApi;
import com.quaronia.main.coin.data.WithdrawResult;
import com.quaronia.main.data.enumerable.AuthResult;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.pay.activities.AuthAlipayActivity;
import com.quaronia.main.shop.enumerable.AlipayWithdrawData;
import com.quaronia.main.shop.enumerable.GrowthWithdrawInfo;
import com.quaronia.main.shop.provider.AccountProvider;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_alipay_withdraw)
public class GrowthAlipayFragment extends TitledFragment {
    /**
     * Supplied by the hosting activity before the page is shown. Every handler that reads it
     * checks for null first, except submitWithdraw, which is only reached after the click
     * handler's null check. Its alipayBinded flag is flipped here after a bind or unbind succeeds.
     */
    private GrowthWithdrawInfo withdrawInfo;
    /**
     * Receives the withdrawal result. When it is null, a successful withdrawal only dismisses the
     * progress indicator.
     */
    private GrowthWithdrawActivity.WithdrawFlowListener flowListener;

    @ViewById(R.id.alipay_account)
    TextView alipayAccountView;
    @ViewById(R.id.bind_or_change)
    TextView bindOrChangeView;
    @ViewById(R.id.et_money)
    EditText etMoney;
    @ViewById(R.id.tv_phone)
    TextView tvPhone;
    @ViewById(R.id.et_code)
    EditText etCode;
    @ViewById(R.id.tv_get_code)
    TextView tvGetCode;
    @ViewById(R.id.tv_tip)
    TextView tvTip;
    @ViewById(R.id.tv_all_withdraw)
    TextView tvAllWithdraw;

    /**
     * Seconds left before another code may be requested. tickCountdown counts it down once per
     * second, and it is reset to 60 after a code is sent.
     */
    private int countdownSeconds = 60;
    /**
     * Bumped whenever the page is shown again. Ticks scheduled earlier then see a different value
     * in scheduleCountdown and stop, leaving only the chain started by the fresh restoreCountdown.
     */
    private int countdownGeneration;
    /**
     * Last reply from the Alipay auth screen; its user id and auth code feed bindAlipayAccount.
     */
    private AuthResult authResult;

    public void setWithdrawInfo(GrowthWithdrawInfo withdrawInfo) {
        this.withdrawInfo = withdrawInfo;
    }

    public void setFlowListener(GrowthWithdrawActivity.WithdrawFlowListener flowListener) {
        this.flowListener = flowListener;
    }

    @AfterViews
    protected void initViews() {
        initTitleBar();
        setCenterTitleRes(R.string.alipay_withdraw);
        // The amount watcher is added before refreshBindViews writes the amount text, so that text
        // also passes through the watcher's limits.
        restoreCountdown();
        addAmountWatcher();
        refreshBindViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reply from AuthAlipayActivity carries an AuthResult under auth_info. Any other
        // result code, such as a cancel, leaves binding untouched.
        if (resultCode == Activity.RESULT_OK) {
            this.authResult = (AuthResult) data.getSerializableExtra("auth_info");
            String userId = this.authResult.getUserId();
            String authCode = this.authResult.getAuthCode();
            bindAlipayAccount(userId, "alipay", authCode);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the page is shown again, the inputs are cleared and pending ticks are
        // invalidated by the generation bump. The countdown is then rebuilt from the stored start
        // time, because ticks stop while the page is hidden.
        if (!hidden) {
            etMoney.setText("");
            etCode.setText("");
            countdownGeneration++;
            restoreCountdown();
            refreshBindViews();
        } else {
            // Hiding the page closes the keyboard the code field may have opened.
            SysUtilsNew.hideSoftInput(getContext(), etCode);
        }
    }

    @Click({ R.id.bind_or_change, R.id.tv_get_code, R.id.tv_withdraw, R.id.tv_all_withdraw })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_or_change:
                // With an account bound, the button asks for confirmation and then unbinds;
                // otherwise it starts the auth flow. Nothing happens before withdrawInfo is set.
                if (withdrawInfo != null) {
                    if (withdrawInfo.alipayBinded) {
                        new AlertDialogHelper.AlertDialogBuilder(getActivity().getSupportFragmentManager())
                                .setNegativeText(getString(R.string.cancel))
                                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                                .setPositiveText(getString(R.string.ok))
                                .setPositiveListener(this::onUnbindConfirm)
                                .setContent(getString(R.string.sure_unbind_alipay))
                                .show();
                    } else {
                        requestAuthInfo();
                    }
                }
                break;
            case R.id.tv_get_code:
                requestSmsCode();
                break;
            case R.id.tv_withdraw:
                // A non-numeric amount or available income makes Float.valueOf or parseFloat throw
                // into the catch below, so nothing is submitted.
                try {
                    if (withdrawInfo == null) {
                        return;
                    }
                    if (withdrawInfo.alipayBinded) {
                        String money = etMoney.getText().toString();
                        if (TextUtils.isEmpty(money)) {
                            Toaster.show(R.string.withdraw_input_error);
                            return;
                        }

                        // Checks run in order: empty amount, below 1, above the available income,
                        // then missing code. For example, with 50.00 available, 0.5 is refused as
                        // too small and 60 as too large, while 20 with a code entered is submitted
                        // as the string "20".
                        float money1 = Float.valueOf(money);
                        if (money1 < 1f) {
                            Toaster.show(R.string.withdraw_input_less);
                            return;
                        }

                        float phoneMoney = Float.parseFloat(withdrawInfo.alipayCurrentAvailableIncome);
                        if (money1 > phoneMoney) {
                            Toaster.show(R.string.withdraw_over_available_cash);
                            return;
                        }

                        if (TextUtils.isEmpty(etCode.getText().toString())) {
                            Toaster.show(R.string.error_sms_code);
                            return;
                        }
                        submitWithdraw(money);
                    } else {
                        Toaster.show(R.string.bind_alipay_toast);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.tv_all_withdraw:
                if (withdrawInfo != null) {
                    SysUtilsNew.hideSoftInput(getContext(), etMoney);
                    // Fills in the full available income as the string from withdrawInfo and moves
                    // the cursor to its end; the text still passes through the amount watcher.
                    etMoney.setText(withdrawInfo.alipayCurrentAvailableIncome);
                    etMoney.setSelection(etMoney.getText().length());
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void bindAlipayAccount(String uid, String platform, String authCode) {
        this.showLoading();
        JSONObject json = new JSONObject();
        try {
            // The Alipay user id, platform name and auth code go under bind_id, platform and
            // token.
            json.put("bind_id", uid);
            json.put("platform", platform);
            json.put("token", authCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both callbacks check that the fragment still has a context before touching the UI.
        UserInfoProvider.bindAccount(json)
                .subscribe(() -> onBindSuccess(platform), this::onBindError);
    }

    private void requestAuthInfo() {
        this.showLoading();
        // On success the auth code is handed to AuthAlipayActivity in onAuthInfoLoaded; on failure
        // a network error toast is shown.
        AccountProvider.getAlipayOpenAuthCode()
                .subscribe(this::onAuthInfoLoaded, this::onAuthInfoError);
    }

    private void requestSmsCode() {
        this.showLoading();
        // The subscription is kept through addDisposable. On success, onSmsSent stores the send
        // time and starts the countdown.
        addDisposable(AccountProvider.verifySneakerGrowthWithdraw()
                .subscribe(this::onSmsSent, this::onSmsError));
    }

    /**
     * 回复验证码获取间隔时间，一分钟内只能发送一次
     */
    private void restoreCountdown() {
        // A missing stored time counts as 0, and a start time later than now is also reset to 0,
        // so both cases leave the button enabled.
        long startTime = TextUtils.isEmpty(LocalDataPrvdr.get("key_withdraw_count_time")) ? 0 : Long.parseLong(LocalDataPrvdr.get("key_withdraw_count_time"));
        if (startTime > System.currentTimeMillis()) {
            startTime = 0;
        }
        // Example: a code sent 20 seconds ago gives pastSeconds 20, so the button stays disabled
        // showing 40 and ticks down from there. A start time of 0 gives a value far above 60 and
        // enables the button.
        int pastSeconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (pastSeconds < 60) {
            tvGetCode.setBackgroundResource(R.drawable.background_button_grey);
            tvGetCode.setTextColor(getResources().getColor(R.color.reset_password_color));
            this.countdownSeconds = 60 - pastSeconds;
            tvGetCode.setText(String.format(getString(R.string.resend_code), String.valueOf(countdownSeconds)));
            tvGetCode.setEnabled(false);
            scheduleCountdown();
        } else {
            tvGetCode.setVisibility(View.VISIBLE);
            tvGetCode.setText(R.string.click_to_receive);
            tvGetCode.setBackgroundResource(R.drawable.background_follow_button);
            tvGetCode.setTextColor(getResources().getColor(R.color.main_color));
            tvGetCode.setEnabled(true);
        }
    }

    private void onBindSuccess(String platform) throws Exception {
        if (this.getContext() != null) {
            this.dismissProgress();
            // Only the alipay platform is handled: it flips the local bound flag and redraws the
            // bind views from withdrawInfo.
            if (platform.equals("alipay")) {
                Toaster.show(R.string.alipay_auth_success);
                if (withdrawInfo != null) {
                    withdrawInfo.alipayBinded = true;
                    refreshBindViews();
                }
            }
        }
    }

    private void onBindError(Throwable e) throws Exception {
        if (this.getContext() != null) {
            this.dismissProgress();
            // When the error message equals one of two specific codes, the Alipay-specific failure
            // toast is shown; any other error gets the generic one.
            if (String.valueOf(200105).equals(e.getMessage()) || String.valueOf(200104).equals(e.getMessage())) {
                Toaster.show(R.string.bind_alipay_fail);
            } else {
                Toaster.show(R.string.bind_failed);
            }
        }
    }

    private void onAuthInfoLoaded(AlipayWithdrawData data) throws Exception {
        if (this.getActivity() != null) {
            this.dismissProgress();
            Intent intent = new Intent();
            intent.setClass(this.getActivity(), AuthAlipayActivity.class);
            intent.putExtra("extra_info", data.code);
            // Request code 100 launches the auth screen, whose reply comes back through
            // onActivityResult.
            this.startActivityForResult(intent, 100);
        }
    }

    private void onAuthInfoError(Throwable e) throws Exception {
        if (this.getContext() != null) {
            this.dismissProgress();
            Toaster.show(R.string.network_error);
        }
    }

    private void onSmsSent() throws Exception {
        if (getContext() != null) {
            dismissProgress();
            // The send time is stored as epoch milliseconds in text form, the format
            // restoreCountdown parses. The first tick, a second later, shows 59.
            LocalDataPrvdr.set("key_withdraw_count_time", "" + System.currentTimeMillis());
            countdownSeconds = 60;
            scheduleCountdown();
        }
    }

    private void onSmsError(Throwable throwable) throws Exception {
        if (getContext() != null) {
            dismissProgress();
            String errmsg = throwable.getMessage();
            // One code gets the frequency toast. All other errors, including ones without a
            // message, show the network error.
            if (String.valueOf(200109).equals(errmsg)) {
                Toaster.show(R.string.error_sms_code_frequency);
            } else {
                Toaster.show(R.string.network_error);
            }
        }
    }

    private void addAmountWatcher() {
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the amount to at most two decimal places and at most seven digits before
                // the point, and turns a lone point into 0. Each setText here fires this watcher
                // again on the new text, and the cursor is moved to the end after each change.
                try {
                    if (s.toString().contains(".")) {
                        // Example: 12.345 has its point at index 2 and three digits after it, so
                        // it is cut to its first five characters, 12.34.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            etMoney.setText(s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3));
                            etMoney.setSelection(etMoney.getText().length());
                        }

                        // With more than seven digits before the point, the digit just before the
                        // point is removed, so 12345678.5 becomes 1234567.5.
                        if (s.toString().indexOf(".") > 7) {
                            etMoney.setText(s.subSequence(0, s.toString().indexOf(".") - 1).toString() + s.subSequence(s.toString().indexOf("."), s.length()).toString());
                            etMoney.setSelection(etMoney.getText().length());
                        }
                    } else {
                        // Without a point, an eighth digit is dropped from the end, so 12345678
                        // becomes 1234567.
                        if (s.length() > 7) {
                            etMoney.setText(s.subSequence(0, s.toString().length() - 1));
                            etMoney.setSelection(etMoney.getText().length());
                        }
                    }
                    // A lone point becomes 0. followed by the point.
                    if (s.toString().trim().equals(".")) {
                        etMoney.setText("0" + s);
                        etMoney.setSelection(etMoney.getText().length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void tickCountdown() {
        // Stops the chain when the page is hidden or gone. onHiddenChanged restarts it from the
        // stored time when the page returns.
        if (this.isHidden() || this.isDetached() || this.getActivity() == null) {
            return;
        }
        // From 1 the display goes to 0 and one more tick is scheduled; only that next tick
        // re-enables the button with the resend text.
        if (countdownSeconds > 0) {
            countdownSeconds -= 1;
            tvGetCode.setText(String.format(getString(R.string.resend_code), String.valueOf(countdownSeconds)));
            tvGetCode.setEnabled(false);
            tvGetCode.setBackgroundResource(R.drawable.background_button_grey);
            tvGetCode.setTextColor(getResources().getColor(R.color.reset_password_color));
            scheduleCountdown();
        } else {
            tvGetCode.setText(R.string.resend_captcha);
            tvGetCode.setBackgroundResource(R.drawable.background_follow_button);
            tvGetCode.setTextColor(getResources().getColor(R.color.main_color));
            tvGetCode.setEnabled(true);
        }
    }

    private void onUnbindConfirm(View view) {
        unbindAlipay();
    }

    private void unbindAlipay() {
        this.showLoading();
        // Unbinds the alipay platform. On success, the local flag is cleared and the bind views
        // redrawn.
        UserInfoProvider.unbindPlatform("", "alipay")
                .subscribe(this::onUnbindSuccess, this::onUnbindError);
    }

    private void onUnbindSuccess() throws Exception {
        if (this.getContext() != null && withdrawInfo != null) {
            withdrawInfo.alipayBinded = false;
            refreshBindViews();
            this.dismissProgress();
        }
    }

    private void onUnbindError(Throwable e) throws Exception {
        if (this.getContext() != null) {
            this.dismissProgress();
            Toaster.show(R.string.operate_failed);
        }
    }

    private void refreshBindViews() {
        // Does nothing until withdrawInfo is set. When editing is allowed, the field is cleared
        // and the available income is shown as a hint. Otherwise the amount is fixed to the full
        // available income and the all-withdraw shortcut is hidden.
        if (withdrawInfo != null) {
            if (withdrawInfo.alipayBinded) {
                alipayAccountView.setText(withdrawInfo.alipayNickName);
                bindOrChangeView.setText(R.string.cancel_bind);
                bindOrChangeView.setBackgroundResource(R.drawable.background_button_grey);
            } else {
                alipayAccountView.setText(R.string.unbind_alipay_tip);
                bindOrChangeView.setText(R.string.bind);
                bindOrChangeView.setBackgroundResource(R.drawable.background_follow_button);
            }
            tvPhone.setText(String.format(getString(R.string.send_vertify_code), withdrawInfo.phone));
            tvTip.setText(withdrawInfo.withdrawTips);
            if (withdrawInfo.allowEditWithdraw) {
                etMoney.setText("");
                etMoney.setHint(String.format(getString(R.string.available_money), withdrawInfo.alipayCurrentAvailableIncome));
                etMoney.setEnabled(true);
                tvAllWithdraw.setVisibility(View.VISIBLE);
            } else {
                etMoney.setText(withdrawInfo.alipayCurrentAvailableIncome);
                etMoney.setEnabled(false);
                tvAllWithdraw.setVisibility(View.GONE);
            }
        }
    }

    private void submitWithdraw(String money) {
        this.showLoading();
        // The code is trimmed before sending, and the coupon ids from withdrawInfo go with the
        // request. withdrawInfo is non-null here because the click handler checked it.
        WithdrawApi.alipayWithdrawWithCoupons(money, etCode.getText().toString().trim(), withdrawInfo.couponIds, new WithdrawApi.WithdrawCallback() {
            @Override
            public void onSuccess(WithdrawResult result) {
                if (getContext() != null) {
                    dismissProgress();

                    if (flowListener != null) {
                        // Passes the result's auto flag and the platform name so the activity can
                        // configure and show the result page.
                        flowListener.onWithdrawResult(result.auto, "alipay");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, WithdrawResult.WithdrawResultResponse response, Throwable throwable) {
                if (getContext() != null && getActivity() != null) {
                    dismissProgress();
                    String msg = getResources().getString(R.string.with_fail);
                    // Most known error codes map to their own toast, and one opens a dialog with
                    // the response's title and message. Any other code falls back to the generic
                    // failure text.
                    switch (errorCode) {
                        case 200903:
                            showErrorDialog(response.data.title, response.msg);
                            break;
                        case 200106:
                            Toaster.show(R.string.error_sms_code);
                            break;
                        case 200110:
                            Toaster.show(R.string.error_sms_code_frequency);
                            break;
                        case 206201:
                            Toaster.show(getContext().getResources().getString(R.string.error_tip_alipay_withdraw_name_not_match));
                            break;
                        case 206202:
                            Toaster.show(getContext().getResources().getString(R.string.error_tip_withdraw_amount_error));
                            break;
                        case 206203:
                            Toaster.show(getContext().getResources().getString(R.string.error_tip_withdraw_count_exceed));
                            break;
                        default:
                            Toaster.show(msg);
                            break;
                    }
                }
            }
        });
    }

    private void showErrorDialog(String title, String content) {
        // Shows nothing when both are empty. An empty title is replaced by the content, so a
        // response with only a message shows that message as both title and content.
        if(!TextUtils.isEmpty(content) || !TextUtils.isEmpty(title)) {
            if(TextUtils.isEmpty(title)) {
                title = content;
            }
            AlertDialogHelper.builderWithManager(this.getChildFragmentManager())
                    .setTitle(title).setContent(content).setPositiveListener(new AlertDialogHelper.EmptyClickListener()).show();
        }
    }

    private void scheduleCountdown() {
        // Captures the generation when the tick is scheduled; if onHiddenChanged bumps it before
        // the one-second delay ends, the tick is skipped and the chain ends. For example, a tick
        // scheduled under generation 2 does nothing once the page is reshown and the value is 3.
        final int generation = countdownGeneration;
        Worker.postMain(() -> {
            if (generation == countdownGeneration) {
                tickCountdown();
            }
        }, 1000);
    }
}
