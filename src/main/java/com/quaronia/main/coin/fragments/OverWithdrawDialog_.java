/*
 * Loads a WithdrawResult argument into OverWithdrawDialog, binds the dialog's buttons and text
 * views, then calls initViews once the view exists. A builder stores the WithdrawResult under
 * ARG_WITHDRAW_RESULT. During onCreate the dialog registers with its own OnViewChangedNotifier,
 * and onViewCreated fires that notifier, which calls onViewChanged.
 */
package com.quaronia.main.coin.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.coin.data.WithdrawResult;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OverWithdrawDialog_
    extends OverWithdrawDialog
    implements HasViews, OnViewChangedListener
{

    /**
     * Shared by the builder and loadArguments; both must use it for the result to reach
     * withdrawResult.
     */
    public static final String ARG_WITHDRAW_RESULT = "withdrawResult";

    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced only while arguments are loaded and super.onCreate runs,
        // then the previous notifier is restored. This way the dialog's registration lands on its
        // own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void injectArguments(Bundle savedInstanceState) {
        // Registration and argument loading both happen before super.onCreate, so withdrawResult
        // is already set when the base onCreate runs.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        // Without arguments or without the key, withdrawResult keeps its default.
        if (args_!= null) {
            if (args_.containsKey(ARG_WITHDRAW_RESULT)) {
                withdrawResult = ((WithdrawResult) args_.getParcelable(ARG_WITHDRAW_RESULT));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rootView = view;
        // Falls back to inflating dialog_over_withdraw when the base class returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_over_withdraw, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static OverWithdrawDialogBuilder builder() {
        return new OverWithdrawDialogBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All eight views are bound before initViews runs. An id missing from the layout leaves
        // its field null.
        okButton = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
        cancelButton = ((Button) hasViews.internalFindViewById(R.id.btn_cancel));
        withdrawSumView = ((TextView) hasViews.internalFindViewById(R.id.withdraw_sum_tv));
        withdrawDescView = ((TextView) hasViews.internalFindViewById(R.id.withdraw_desc));
        withdrawCashView = ((TextView) hasViews.internalFindViewById(R.id.withdraw_cash));
        overFreeWithdrawCashView = ((TextView) hasViews.internalFindViewById(R.id.over_free_withdraw_cash));
        overWithdrawFeeView = ((TextView) hasViews.internalFindViewById(R.id.over_withdraw_fee));
        realCashView = ((TextView) hasViews.internalFindViewById(R.id.real_cash));
        initViews();
    }

    @Override
    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView stores the root.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    public static class OverWithdrawDialogBuilder
        extends FragmentBuilder<OverWithdrawDialogBuilder, OverWithdrawDialog>
    {


        @Override
        public OverWithdrawDialog build() {
            // Builds the subclass, so the argument is loaded on create.
            OverWithdrawDialog_ fragment_ = new OverWithdrawDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OverWithdrawDialogBuilder withdrawResult(WithdrawResult withdrawResult) {
            args.putParcelable(ARG_WITHDRAW_RESULT, withdrawResult);
            return this;
        }

    }

}
