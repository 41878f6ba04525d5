/*
 * Withdrawal form that shows the account's real name and WeChat id, takes an amount and submits
 * it. The host passes in ProfitInfo, the one-time flag and a callback before the view is used;
 * updateViews fills the form either in one-time mode (fixed amount, input locked) or in free mode
 * (empty input with an available-cash hint). onSubmitClick validates the amount and
 * requestWithdraw sends it; success goes to the host callback, and failures are mapped by code to
 * toasts or dialogs, with the fee case offering to resubmit. The static logEvent is also used by
 * ProfitDetailFragment.
 */
package com.quaronia.main.coin.fragments;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.coin.activities.ProfileLiveActivity;
import com.quaronia.main.coin.data.ProfitInfo;
import com.quaronia.main.coin.data.WithdrawResult;
import com.quaronia.main.coin.data.WithdrawApi;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.utils.SysUtilsNew;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Description：提现
 * 
 */
@EFragment(R.layout.fragment_withdraw)
public class WithdrawFragment extends TitledFragment {

    @ViewById(R.id.real_name)
    protected TextView realNameText;

    @ViewById(R.id.weixin_id)
    protected TextView weixinIdText;

    @ViewById(R.id.withdraw_amount)
    protected EditText withdrawAmountInput;

    @ViewById(R.id.withdraw_tip)
    protected TextView withdrawTipText;

    private ProfitInfo profitInfo;

    private boolean onetimeWithdraw;

    private ProfileLiveActivity.WithdrawCallback liveCallback;

    /**
     * True only while onHiddenChanged refreshes the views, so the text set in code is not logged
     * as user input.
     */
    private boolean isUpdatingViews;

    /**
     * Reports "withdrawal_page_entry" with the given function as "function_tapped".
     */
    public static void logEvent(Context context, String function) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("function_tapped", function);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "withdrawal_page_entry", params);
    }

    private void updateViews() {
        try {
            // One-time mode fills in the full available amount, locks the input and shows the
            // server's description; free mode clears the input and puts the available cash in the
            // hint.
            if (onetimeWithdraw) {
                setCenterTitleRes(R.string.withdraw_onetime_title);
                withdrawAmountInput.setText(profitInfo.allAvailableIncome);
                withdrawAmountInput.setEnabled(false);
                withdrawTipText.setText(profitInfo.allAvailableDesc);
            } else {
                setCenterTitleRes(R.string.withdraw);
                withdrawAmountInput.setText("");
                String inputHint =
                        String.format(getString(R.string.withdraw_available_cash), getAvailableCashText());
                withdrawAmountInput.setHint(inputHint);
                withdrawAmountInput.setEnabled(true);
                withdrawTipText.setText(R.string.withdraw_tip);
            }

            realNameText.setText(profitInfo.name);
            weixinIdText.setText(profitInfo.weichat);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showWithdrawDialog(String title, String content) {
        // Shows nothing when both parts are empty; a missing title falls back to the content, so a
        // title of "" with content "X" shows "X" as both title and body.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(title)) {
            return;
        }

        String dialogTitle;
        if (TextUtils.isEmpty(title)) {
            dialogTitle = content;
        } else {
            dialogTitle = title;
        }

        AlertDialogHelper.builderWithManager(getChildFragmentManager())
                .setTitle(dialogTitle)
                .setContent(content)
                .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }

    private void showOverWithdrawDialog(final String amount, WithdrawResult ws) {
        // Confirming the fee dialog resubmits the same amount with accept set to true; both
        // showing and confirming it are logged.
        final OverWithdrawDialog dialog = OverWithdrawDialog_.builder().withdrawResult(ws).build();
        dialog.setPositiveOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestWithdraw(amount, true);
                logEvent(getContext(), "click_withdraw_fee_enter");
            }
        });
        dialog.show(getChildFragmentManager(), "OverWithdraw");

        logEvent(getContext(), "display_withdraw_fee_win");
    }

    private void requestWithdraw(final String amount, boolean accept) {
        showLoading();
        // On success the result's auto flag and message go to the host callback. On failure
        // nothing is touched if the fragment is detached; otherwise the code picks a fixed toast,
        // the fee dialog built from the response data, or a dialog with the server's own title and
        // message.
        WithdrawApi.withdrawWithPoundage(amount, accept, new WithdrawApi.WithdrawCallback() {
            @Override
            public void onSuccess(WithdrawResult result) {
                dismissProgress();
                notifyWithdrawResult(result.auto, result.msg);
            }

            @Override
            public void onFailure(int code, WithdrawResult.WithdrawResultResponse ws, Throwable tr) {
                if (getContext() == null || getActivity() == null) {
                    return;
                }
                dismissProgress();
                switch (code) {
                    case 206201:
                        Toaster.show("实名认证与微信实名不一致!");
                        break;
                    case 206202:
                        Toaster.show("提现金额错误!");
                        break;
                    case 206203:
                        Toaster.show("提现次数超出限制!");
                        break;
                    case 206204:
                        showOverWithdrawDialog(amount, ws.data);
                        break;
                    case 200903:
                        showWithdrawDialog(ws.title, ws.msg);
                        break;
                    default:
                        Toaster.show("提现失败！");
                        break;
                }
            }
        });
    }

    public String getAvailableCashText() {
        try {
            // Returns the smaller of the two balances as a double string, so "20.5" and "12" give
            // "12.0"; if either fails to parse, currentAvailableIncome is returned as it stands.
            double availableIncome = Double.valueOf(profitInfo.availableIncome);
            double currentAvailableIncome = Double.valueOf(profitInfo.currentAvailableIncome);
            return String.valueOf(Math.min(currentAvailableIncome, availableIncome));
        } catch (Exception e) {
            e.printStackTrace();
            return profitInfo.currentAvailableIncome;
        }
    }

    @AfterViews
    protected void initViews() {
        initTitleBar();
        updateViews();

        // A one-element array lets the watcher change the flag, so "input_amount" is logged at
        // most once per view setup; the first updateViews runs before the watcher is added.
        final boolean[] isInputTracked = {false};
        withdrawAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isInputTracked[0] && !isUpdatingViews) {
                    isInputTracked[0] = true;
                    logEvent(getContext(), "input_amount");
                }
            }
        });

        logEvent(getContext(), "display_withdraw_page");
    }

    @Click(R.id.withdraw)
    public void onSubmitClick() {
        logEvent(getContext(), "click_enter");
        try {
            SysUtilsNew.hideSoftInput(getContext(), withdrawAmountInput);
            final String amount = withdrawAmountInput.getText().toString();
            // An empty or unparsable amount stays 0 and gets the input-error dialog. Next, amounts
            // below 1 (such as "0.5") are rejected, then amounts above currentAvailableIncome.
            // Only an amount that passes all three is sent with accept false. A parse failure of
            // the balance itself is caught by the outer handler, so nothing is shown.
            float value = 0.0f;
            try {
                value = Float.valueOf(amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (value == 0) {
                AlertDialogHelper.builderWithManager(getChildFragmentManager())
                        .setTitle(getString(R.string.withdraw_input_error))
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
                return;
            }
            if (value < 1) {
                AlertDialogHelper.builderWithManager(getChildFragmentManager())
                        .setTitle(getString(R.string.withdraw_input_less))
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
                return;
            }

            if (value > Float.valueOf(profitInfo.currentAvailableIncome)) {
                AlertDialogHelper.builderWithManager(getChildFragmentManager())
                        .setTitle(getString(R.string.withdraw_over_available_cash))
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
                return;
            }

            requestWithdraw(amount, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has to be called before the views are set up or the fragment is shown again, because
     * updateViews reads these fields.
     */
    public void setWithdrawData(ProfitInfo info, boolean onetime) {
        profitInfo = info;
        onetimeWithdraw = onetime;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Raises the guard around updateViews so the amount reset it does is not taken for
            // user input.
            isUpdatingViews = true;
            updateViews();
            isUpdatingViews = false;
        }
    }

    private void notifyWithdrawResult(boolean succ, String message) {
        liveCallback.onWithdrawResult(succ, message);
    }

    public void setLiveCallback(ProfileLiveActivity.WithdrawCallback callback) {
        liveCallback = callback;
    }
}
