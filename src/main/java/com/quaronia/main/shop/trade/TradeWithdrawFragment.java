/*
 * Withdrawal screen. It shows the real name and weixinId from a ProfitInfo given through
 * setProfitInfo, and its hint gives the most that can be withdrawn, the smaller of balance and
 * withdrawLimit. Submitting checks the typed amount against that figure and sends it through
 * WithdrawApi. Success goes to the TradeListener set with setTradeListener, while a failure shows
 * a dialog or a toast chosen by the returned code. The info is shown again each time the fragment
 * is unhidden.
 */
package com.quaronia.main.shop.trade;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.coin.data.ProfitInfo;
import com.quaronia.main.coin.data.WithdrawResult;
import com.quaronia.main.fragments.TitledFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.ErrorReporter;
import unnamed.KeyboardUtils;
import unnamed.MessageDialog;
import com.quaronia.main.views.ToastUtils;
import unnamed.WithdrawApi;

/**
 * 提现界面
 */
@EFragment
public class TradeWithdrawFragment extends TitledFragment {
    @ViewById
    protected TextView realNameView;

    @ViewById
    protected TextView weixinIdView;

    @ViewById
    protected EditText amountInput;


    // 操盘Activity交互回调
    private TradeActivity.TradeListener tradeListener;

    /**
     * Account data to show; when it is null the views stay untouched and a submit fails before
     * anything is sent.
     */
    private ProfitInfo profitInfo;

    /**
     * 初始化操作块
     */
    @AfterViews
    protected void setupViews() {
        this.initTitleBar();
        this.setTitleRes(R.string.balance_withdraw);
        this.showProfitInfo();
    }

    /**
     * balance and withdrawLimit are strings parsed as floats, and a non-numeric value throws out
     * of this method. Example: balance 120.5 and limit 100 give a hint built from "100.0".
     */
    private void showProfitInfo() {
        if (this.profitInfo != null) {
            this.realNameView.setText(this.profitInfo.realName);
            this.weixinIdView.setText(this.profitInfo.weixinId);
            // Clears any earlier entry so the hint is visible again.
            this.amountInput.setText("");

            float availableBalance = Math.min(Float.parseFloat(this.profitInfo.balance),
                    Float.parseFloat(this.profitInfo.withdrawLimit));
            String promptText = String.format(this.getString(R.string.withdraw_available_cash),
                    String.valueOf(availableBalance));
            this.amountInput.setHint(promptText);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing a hidden fragment does not rebuild its views, so this is where data changed by
        // setProfitInfo reaches the screen.
        if (!hidden) {
            this.showProfitInfo();
        }
    }
    /**
     * 提交提现
     */
    @Click
    public void onSubmitWithdraw() {
        try {
            KeyboardUtils.hideKeyboard(this.getContext(), this.amountInput);

            String withdrawAmount = this.amountInput.getText().toString();
            // Empty or non-numeric text throws here, and the catch below only reports it, without
            // showing a dialog.
            float amount = Float.valueOf(withdrawAmount);
            if (amount == 0) {
                this.showMessageDialog(R.string.withdraw_input_error);
                return;
            }
            // Zero already has its own message, so this catches amounts below one, including
            // negatives, such as 0.5 or -3.
            if ( amount < 1) {
                this.showMessageDialog(R.string.withdraw_input_less);
                return;
            }
            // Same limit as the hint: with balance 120.5 and limit 100, entering 150 shows the
            // over-limit dialog, while 100 is sent.
            float availableBalance = Math.min(Float.parseFloat(this.profitInfo.balance),
                    Float.parseFloat(this.profitInfo.withdrawLimit));
            if (amount > availableBalance) {
                // 超出可提现资金不能提现
                this.showMessageDialog(R.string.withdraw_over_available_cash);
                return;
            }

            // The text is sent as typed, not the parsed float, so "100.50" reaches the API
            // unchanged.
            this.submitWithdrawal(withdrawAmount);
        }
        catch (Exception ex) {
            ErrorReporter.report(ex);
        }
    }

    private void submitWithdrawal(String amount) {
        // The loading indicator is dismissed in both callbacks, except when onError finds the
        // fragment detached.
        showLoading();
        WithdrawApi.withdraw(amount, new WithdrawApi.Callback() {
            @Override
            public void onSuccess(WithdrawResult result) {
                TradeWithdrawFragment.this.dismissProgress();
                // 回调给TradeActivity
                if (TradeWithdrawFragment.this.tradeListener != null) {
                    TradeWithdrawFragment.this.tradeListener.onWithdrawSuccess(result.data);
                }
            }

            @Override
            public void onError(int code, WithdrawResult.WithdrawResultResponse result, Throwable throwable) {
                // Once the fragment is detached there is no context for resources or toasts, so
                // the error is dropped.
                if (TradeWithdrawFragment.this.getContext() == null
                        || TradeWithdrawFragment.this.getActivity() == null) {
                    return;
                }
                TradeWithdrawFragment.this.dismissProgress();

                String errorMessage = TradeWithdrawFragment.this.getResources().getString(R.string.with_fail);
                switch (code) {
                    // This code comes with a title and a message from the server, shown through
                    // showDialog.
                    case 200903:
                        // 服务端返回的提示对话框
                        TradeWithdrawFragment.this.showDialog(
                                result.data.title, result.message);
                        break;
                    case 206201:
                        errorMessage = TradeWithdrawFragment.this.getContext().getResources().getString(R.string.error_tip_withdraw_name_not_match);
                        ToastUtils.makeText(TradeWithdrawFragment.this.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                        break;
                    case 206202:
                        errorMessage = TradeWithdrawFragment.this.getContext().getResources().getString(R.string.error_tip_withdraw_amount_error);
                        ToastUtils.makeText(TradeWithdrawFragment.this.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                        break;
                    case 206203:
                        errorMessage = TradeWithdrawFragment.this.getContext().getResources().getString(R.string.error_tip_withdraw_count_exceed);
                        ToastUtils.makeText(TradeWithdrawFragment.this.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                        break;
                    default:
                        ToastUtils.makeText(TradeWithdrawFragment.this.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                        break;

                }
            }
        });

    }

    private void showDialog(String title, String message) {
        // Nothing is shown when both are empty; an empty title falls back to the message, so the
        // dialog always has a heading.
        if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(title)) {
            String titleToShow = TextUtils.isEmpty(title) ? message: title;
            MessageDialog.builder(this.getChildFragmentManager())
                    .title(titleToShow)
                    .message(message)
                    .listener(new MessageDialog.DialogListener())
                    .show();
        }
    }

    private void showMessageDialog(int messageId) {
        MessageDialog.builder(this.getChildFragmentManager())
                .title(this.getString(messageId))
                .listener(new MessageDialog.DialogListener())
                .show();
    }


    @Click
    public void help() {
        // Opens the help page in WebViewActivityV2, passing its address in the "url" extra.
        Intent intent = new Intent();
        String url = "https://m.app.example/go/redirect?redirect_uri=https://m.app.example/live/help";
        intent.putExtra("url", url);
        intent.setClass(this.getContext(), WebViewActivityV2.class);
        this.getContext().startActivity(intent);
    }

    /**
     * showProfitInfo reads this only when the views are set up or the fragment is unhidden, so set
     * it before those points.
     */
    public void setProfitInfo(ProfitInfo profitInfo) {
        this.profitInfo = profitInfo;
    }


    public void setTradeListener(TradeActivity.TradeListener listener) {
        this.tradeListener = listener;
    }

}
