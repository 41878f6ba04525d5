/*
 * Dialog whose text views show the amounts of one WithdrawResult and whose two buttons close it.
 * The caller sets withdrawResult and, through setPositiveOnClickListener, what OK does; initViews
 * then fills the texts and wires the buttons. The OK handler reads positiveOnClickListener only
 * when clicked, so the listener may be set before or after initViews.
 */
package com.quaronia.main.coin.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quaronia.main.R;
import com.quaronia.main.coin.data.WithdrawResult;

import org.androidannotations.annotations.EFragment;

/**
 * Asks the user to accept the fee of a withdrawal above the free amount (server code 206204).
 * OK runs the positive listener and closes; cancel only closes.
 */
@EFragment(R.layout.dialog_over_withdraw)
public class OverWithdrawDialog extends DialogFragment {

    /**
     * When null, initViews sets no text, and every view keeps its layout text.
     */
    protected WithdrawResult withdrawResult;

    /**
     * Any of these may be null; each use checks first, so a view that wasn't found is skipped.
     */
    protected Button okButton;
    protected Button cancelButton;
    protected TextView withdrawSumView;
    protected TextView withdrawDescView;
    protected TextView withdrawCashView;
    protected TextView overFreeWithdrawCashView;
    protected TextView overWithdrawFeeView;
    protected TextView realCashView;

    private View.OnClickListener positiveOnClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setPositiveOnClickListener(View.OnClickListener listener) {
        this.positiveOnClickListener = listener;
    }

    protected void initViews() {
        if (withdrawResult != null) {
            setText(withdrawSumView, withdrawResult.title);
            setText(withdrawDescView, withdrawResult.desc);
            setText(withdrawCashView, withdrawResult.withdrawSum);
            setText(overFreeWithdrawCashView, withdrawResult.withdrawExcessNum);
            setText(overWithdrawFeeView, withdrawResult.poundageNum);
            setText(realCashView, withdrawResult.payedNum);
        }
        if (okButton != null) {
            // The listener runs before the dialog closes, so it still sees the dialog attached.
            okButton.setOnClickListener(v -> {
                if (positiveOnClickListener != null) {
                    positiveOnClickListener.onClick(v);
                }
                // dismissAllowingStateLoss closes the dialog even after the host has saved its
                // state, where plain dismiss would throw.
                dismissAllowingStateLoss();
            });
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(v -> dismissAllowingStateLoss());
        }
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
