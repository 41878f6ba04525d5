/*
 * Runs the Alipay withdrawal screen from a ProfitInfo that the host passes in through
 * setProfitInfo. The bind button opens an authorisation activity (request 1) or an unbind activity
 * (request 2), and onActivityResult updates the bound flag and redraws. Sending a verification
 * code starts a 60-second countdown. Its start time is stored in local storage, so the countdown
 * resumes when the fragment is shown again. Withdraw checks binding, amount and code before
 * calling WithdrawApi. Every async callback returns early once the fragment has lost its context
 * or activity.
 */
package com.quaronia.main.shop.trade;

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
import com.quaronia.main.coin.data.ProfitInfo;
import com.quaronia.main.coin.data.WithdrawApi;
import com.quaronia.main.coin.data.WithdrawResult;
import com.quaronia.main.data.enumerable.AuthResult;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.pay.activities.AuthAlipayActivity;
import com.quaronia.main.shop.enumerable.AlipayWithdrawData;
import com.quaronia.main.shop.provider.AccountProvider;
import com.quaronia.main.views.pop.PushOpenPop;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 支付宝提现
 */
@EFragment(R.layout.fragment_alipay_withdraw)
public class AlipayWithdrawFragment extends TitledFragment {
    private final int bindType = 1;
    private ProfitInfo profitInfo;
    private TradeActivity.TradeListener withdrawCallback;
    /**
     * Holds the result from the authorisation activity so that its user id and auth code can be
     * sent to bindAccount.
     */
    AuthResult authResult;
    /**
     * Seconds left before the code button is enabled again. It is decremented once per scheduled
     * tick.
     */
    private int countdownSeconds = 60;
    /**
     * Id of the latest scheduled tick; older pending ticks are skipped.
     */
    private int tickGeneration = 0;

    @ViewById(R.id.alipay_account)
    TextView alipayAccountText;

    @ViewById(R.id.bind_or_change)
    TextView bindOrChangeButton;

    @ViewById(R.id.et_money)
    EditText moneyInput;

    @ViewById(R.id.tv_phone)
    TextView phoneText;

    @ViewById(R.id.et_code)
    EditText codeInput;

    @ViewById(R.id.tv_get_code)
    TextView getCodeButton;

    @ViewById(R.id.tv_tip)
    TextView tipText;

    /**
     * Sends the bind request with bind_id, platform and token. A failed put is only logged, and
     * the request still goes out. The subscription is not added to the fragment's disposables, so
     * the callbacks check getContext() themselves.
     */
    @SuppressLint("CheckResult")
    private void bindAlipayAccount(String bindId, String platform, String token) {
        this.showLoading();
        JSONObject pp = new JSONObject();
        try {
            pp.put("bind_id", bindId);
            pp.put("platform", platform);
            pp.put("token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        UserInfoProvider.bindAccount(pp).subscribe(() -> this.onBindSuccess(platform), e -> onBindError(e));
    }

    /**
     * Fetches an auth code from the server. On success, onAuthInfoLoaded opens the Alipay
     * authorisation activity with it.
     */
    private void requestAlipayAuth() {
        showLoading();
        AccountProvider.getAlipayOpenAuthCode().subscribe(data -> {
            onAuthInfoLoaded(data);
        }, e -> {
            onAuthError(e);
        });
    }

    /**
     * Unlike the bind request, this subscription goes through addDisposable, so it is tracked with
     * the fragment.
     */
    private void sendVerifyCode() {
        showLoading();
        addDisposable(AccountProvider.verifySneakerBalanceWithdraw().subscribe(() -> {
            onCodeSent();
        }, e -> {
            onCodeError(e);
        }));
    }

    /**
     * Works out how much of the 60-second window is left from the stored send time. A missing
     * value, or a time in the future, counts as 0, which makes diff large and enables the button.
     * For example, a code sent 15 s ago gives diff 15, so the countdown resumes at 45.
     */
    private void restoreCountdown() {
        long nastSend = TextUtils.isEmpty(LocalDataPrvdr.get("key_withdraw_count_time")) ? 0L : (Long.parseLong(LocalDataPrvdr.get("key_withdraw_count_time")));
        long current = nastSend <= System.currentTimeMillis() ? nastSend : 0L;
        long diff = (System.currentTimeMillis() - current) / 1000;

        // The grey style and the disabled state are set at once, and scheduleTick carries the
        // countdown on from here.
        if (diff < 60) {
            getCodeButton.setBackgroundResource(R.drawable.background_button_grey);
            getCodeButton.setTextColor(getResources().getColor(R.color.reset_password_color));

            this.countdownSeconds = (int) (60 - diff);
            getCodeButton.setText(String.format(getString(R.string.resend_code), String.valueOf(countdownSeconds)));
            getCodeButton.setEnabled(false);

            scheduleTick();
        } else {
            getCodeButton.setVisibility(View.VISIBLE);
            getCodeButton.setText(R.string.click_to_receive);
            getCodeButton.setBackgroundResource(R.drawable.background_follow_button);
            getCodeButton.setTextColor(getResources().getColor(R.color.main_color));
            getCodeButton.setEnabled(true);
        }
    }

    /**
     * Only the "alipay" platform changes state: the cached ProfitInfo is marked as bound and the
     * views are redrawn from it.
     */
    private void onBindSuccess(String platform) throws Exception {
        if (this.getContext() == null)
            return;

        dismissProgress();

        if (platform.equals("alipay")) {
            Toaster.show(R.string.alipay_auth_success);
            if (profitInfo != null) {
                profitInfo.alipayBinded = true;
                refreshProfitInfo();
            }
        }
    }

    private void onBindError(Throwable e) throws Exception {
        if (this.getContext() == null)
            return;

        dismissProgress();

        // The error codes arrive as the exception message. These two codes get a bind-specific
        // toast, and any other failure gets the general one.
        if ((String.valueOf(200105).equals(e.getMessage()))
                || String.valueOf(200104).equals(e.getMessage())) {
            Toaster.show(R.string.bind_alipay_fail);

        } else {
            Toaster.show(R.string.bind_failed);
        }
    }

    /**
     * Request code 1 ties the activity's result back to the bind branch of onActivityResult.
     */
    private void onAuthInfoLoaded(AlipayWithdrawData data) throws Exception {
        if (this.getActivity() == null)
            return;

        dismissProgress();

        Intent intent = new Intent();
        intent.setClass(getActivity(), AuthAlipayActivity.class);
        intent.putExtra("extra_info", data.code);
        startActivityForResult(intent, 1);
    }

    private void onAuthError(Throwable e) throws Exception {
        if (this.getContext() == null)
            return;

        dismissProgress();
        Toaster.show(R.string.network_error);
    }

    private void onCodeSent() throws Exception {
        if (this.getContext() == null)
            return;

        dismissProgress();
        // Stores the send time, so restoreCountdown can compute the remaining seconds after the
        // fragment is hidden and shown.
        LocalDataPrvdr.set("key_withdraw_count_time", "" + System.currentTimeMillis());

        // The button text is not changed here. The first tick, one second later, shows 59 and
        // disables the button.
        countdownSeconds = 60;
        scheduleTick();
    }

    private void onCodeError(Throwable e) throws Exception {
        if (this.getContext() == null)
            return;

        dismissProgress();

        if (String.valueOf(200109).equals(e.getMessage())) {
            Toaster.show(R.string.error_sms_code_frequency);
        } else {
            Toaster.show(R.string.network_error);
        }
    }

    /**
     * A hidden or detached fragment drops the tick and does not schedule another. The chain ends
     * there, and onHiddenChanged restarts it through restoreCountdown when the fragment is shown.
     */
    private void tickCountdown() {
        if (this.isHidden() || this.isDetached() || this.getActivity() == null)
            return;

        // Each tick decrements, redraws and schedules the next one. At 0, the button is enabled
        // again with the resend text.
        if (countdownSeconds > 0) {// 倒计时
            countdownSeconds--;

            getCodeButton.setText(String.format(getString(R.string.resend_code), String.valueOf(countdownSeconds)));
            getCodeButton.setEnabled(false);
            getCodeButton.setBackgroundResource(R.drawable.background_button_grey);
            getCodeButton.setTextColor(getResources().getColor(R.color.reset_password_color));
            scheduleTick();

        } else {
            getCodeButton.setText(R.string.resend_captcha);
            getCodeButton.setBackgroundResource(R.drawable.background_follow_button);
            getCodeButton.setTextColor(getResources().getColor(R.color.main_color));
            getCodeButton.setEnabled(true);
        }
    }

    /**
     * Redraws the account line, the bind button, the available-amount hint, the phone line and the
     * tips from profitInfo. It does nothing while profitInfo is null.
     */
    private void refreshProfitInfo() {
        if (profitInfo == null)
            return;

        if (profitInfo.alipayBinded) {
            alipayAccountText.setText(profitInfo.alipayNickName);
            bindOrChangeButton.setText(R.string.cancel_bind);
            bindOrChangeButton.setBackgroundResource(R.drawable.background_button_grey);
        } else {
            alipayAccountText.setText(R.string.unbind_alipay_tip);
            bindOrChangeButton.setText(R.string.bind);
            bindOrChangeButton.setBackgroundResource(R.drawable.background_follow_button);
        }

        moneyInput.setHint(String.format(getString(R.string.available_money), profitInfo.alipayCurrentAvailableIncome));
        phoneText.setText(String.format(getString(R.string.send_vertify_code), profitInfo.phone));
        tipText.setText(profitInfo.withdrawTips);
    }


    /**
     * If both values are empty, no dialog is shown. The title falls back to the account number
     * when the name is empty.
     */
    private void showAccountDialog(String accountName, String accountNumber) {
        if (TextUtils.isEmpty(accountNumber) && TextUtils.isEmpty(accountName)) {
            return;
        }
        String name = (TextUtils.isEmpty(accountName)) ? accountNumber : accountName;
        String account = accountNumber;
        AlertDialogHelper.builderWithManager(getChildFragmentManager())
                .setTitle(name)
                .setContent(account)
                .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }

    /**
     * The code is trimmed, but the amount is sent exactly as typed. The host's withdrawCallback
     * receives the success result, and a withdrawal popup follows.
     */
    private void submitWithdraw(String amount) {
        this.showLoading();
        WithdrawApi.alipayWithdraw(amount, codeInput.getText().toString().trim(), new WithdrawApi.WithdrawCallback() {
            @Override
            public void onSuccess(WithdrawResult ret) {
                if (AlipayWithdrawFragment.this.getContext() == null)
                    return;
                dismissProgress();
                if (withdrawCallback != null) {
                    withdrawCallback.showWithdrawResult(ret.auto, "alipay");
                }
                PushOpenPop.showWithdrawal(getContext());
            }

            @Override
            public void onFailure(int errorCode, WithdrawResult.WithdrawResultResponse error, Throwable e) {
                if (AlipayWithdrawFragment.this.getContext() == null
                        || AlipayWithdrawFragment.this.getActivity() == null)
                    return;
                dismissProgress();
                String error2 = getResources().getString(R.string.with_fail);
                // Known error codes get specific toasts. 200903 shows a dialog built from
                // error.data.title and error.msg. Any other code gets the general failure text.
                switch (errorCode) {
                    case 200106://验证码错误
                        Toaster.show(R.string.error_sms_code);
                        break;
                    case 200110://验证码发送过于频繁
                        Toaster.show(R.string.error_sms_code_frequency);
                        break;
                    case 200903:
                        showAccountDialog(error.data.title, error.msg);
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
                        Toaster.show(error2);
                        break;
                }
            }
        });
    }

    /**
     * The countdown is restored before the inputs are touched. The amount watcher is attached
     * before refreshProfitInfo, so the hint is set on a field that is already limited.
     */
    @AfterViews
    protected void initViews() {
        this.initTitleBar();
        this.setCenterTitleRes(R.string.alipay_withdraw);

        this.restoreCountdown();

        this.bindAmountWatcher();
        this.refreshProfitInfo();
    }

    @Click({R.id.bind_or_change, R.id.tv_all_withdraw, R.id.tv_get_code, R.id.tv_withdraw})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bind_or_change: {
                if (profitInfo != null) {
                    if (profitInfo.alipayBinded) {
                        unbindAlipay();
                    } else {
                        requestAlipayAuth();
                    }
                }
                break;
            }

            case R.id.tv_all_withdraw: {
                if (profitInfo != null) {
                    SysUtilsNew.hideSoftInput(getContext(), moneyInput);
                    // Fills in the whole available amount. The amount watcher then trims it to the
                    // allowed digits, and the cursor is moved to the end.
                    moneyInput.setText(profitInfo.alipayCurrentAvailableIncome);
                    moneyInput.setSelection(moneyInput.getText().length());
                }
                break;
            }

            case R.id.tv_get_code: {
                sendVerifyCode();
                break;
            }

            // The checks run in order: info present, account bound, amount not empty, at least 1,
            // not above the available income, and code not empty. For example, "0.5" stops at the
            // minimum check. A value that cannot be parsed throws and is dropped by the catch
            // below without any message.
            case R.id.tv_withdraw: {// 提现
                try {
                    if (this.profitInfo == null)
                        return;

                    if (!this.profitInfo.alipayBinded) {
                        Toaster.show(R.string.bind_alipay_toast);
                        return;
                    }

                    String amount = moneyInput.getText().toString();
                    if (TextUtils.isEmpty(amount)) {
                        Toaster.show(R.string.withdraw_input_error);
                        return;
                    }

                    float moneyAmount = Float.valueOf(amount);
                    if (moneyAmount < 1) {
                        Toaster.show(R.string.withdraw_input_less);
                        return;
                    }

                    if (moneyAmount > Float.parseFloat(profitInfo.alipayCurrentAvailableIncome)) {
                        Toaster.show(R.string.withdraw_over_available_cash);
                        return;
                    }

                    if (TextUtils.isEmpty(codeInput.getText().toString())) {
                        Toaster.show(R.string.error_sms_code);
                        return;
                    }

                    submitWithdraw(amount);

                } catch (Exception e) {
                    // ignore
                }

                break;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed activity results are ignored. For request 1, an OK result is
        // expected to carry auth_info in its data.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // After a successful authorisation, the account is bound on the server using the returned
        // user id and auth code.
        if (requestCode == 1) {// 绑定支付宝账号
            authResult = (AuthResult) data.getSerializableExtra("auth_info");
            bindAlipayAccount(authResult.getUserId(), "alipay", authResult.getAuthCode());

        } else if (requestCode == 2) {// 解绑支付宝账号
            // After a successful unbind, only the local flag is cleared and the views are redrawn.
            if (profitInfo != null) {
                profitInfo.alipayBinded = false;
                refreshProfitInfo();
            }
        }
    }


    /**
     * Each time the fragment is shown, both inputs are cleared and the countdown and account views
     * are rebuilt from the stored time and profitInfo. When it is hidden, the keyboard is closed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {// 显示中
            moneyInput.setText("");
            codeInput.setText("");
            restoreCountdown();
            refreshProfitInfo();

        } else {// 隐藏
            SysUtilsNew.hideSoftInput(this.getContext(), codeInput);
        }
    }

    /**
     * Limits the amount to two decimal places and seven integer digits, and turns a lone "." into
     * "0.". Each setText call runs afterTextChanged again, and this ends once the text is within
     * the limits.
     */
    private void bindAmountWatcher() {
        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (s.toString().contains(".")) {//判断是否含有。
                        // Counts the characters after the point. For example, "12.345" gives 3, so
                        // the text is cut to "12.34".
                        int index = s.length() - 1 - s.toString().indexOf(".");//判断小数位是否超过两位
                        if (index > 2) {
                            moneyInput.setText(s.toString().subSequence(0, s.toString().indexOf(".") + 3));
                            moneyInput.setSelection(moneyInput.getText().length());
                        }
                        int point = s.toString().indexOf(".");//判断整数位是否超过7位
                        // When the point sits after more than seven digits, the digit just before
                        // the point is removed. For example, "12345678.5" becomes "1234567.5".
                        if (point > 7) {
                            CharSequence value1 = s.subSequence(0, s.toString().indexOf(".") - 1);
                            CharSequence value2 = s.subSequence(s.toString().indexOf("."), s.length());
                            CharSequence value = value1.toString() + value2.toString();
                            moneyInput.setText(value);
                            moneyInput.setSelection(moneyInput.getText().length());
                        }
                    } else {//不包含。,如果长度超过7，删除最后一位
                        if (s.length() > 7) {
                            moneyInput.setText(s.subSequence(0, s.toString().length() - 1));
                            moneyInput.setSelection(moneyInput.getText().length());
                        }
                    }
                    if (s.toString().trim().equals(".")) {//以点开头的自动补0
                        moneyInput.setText("0" + s);
                        moneyInput.setSelection(moneyInput.getText().length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each call takes a new generation number. A posted tick runs only if no later call has been
     * made since. For example, if tick 3 is pending and restoreCountdown schedules tick 4, tick 3
     * sees a mismatch and does nothing, so the countdown never runs twice as fast.
     */
    private void scheduleTick() {
        final int gen = ++tickGeneration;
        Worker.postMain(() -> {
            if (gen == tickGeneration)
                tickCountdown();
        }, 1000);
    }

    /**
     * Request code 2 ties the unbind activity's result to the branch that clears alipayBinded. The
     * account id is passed as an empty string.
     */
    private void unbindAlipay() {
        startActivityForResult(UnbindAlipayActivity_.intentBuilder(this.getContext()).accountId("").platform("alipay").get(), 2);
    }

    /**
     * Only stores the info. The views show it on the next initViews or on onHiddenChanged(false),
     * or once refreshProfitInfo is called.
     */
    public void setProfitInfo(ProfitInfo profitInfo) {
        this.profitInfo = profitInfo;
    }

    public void setWithdrawCallback(TradeActivity.TradeListener withdrawCallback) {
        this.withdrawCallback = withdrawCallback;
    }


}
