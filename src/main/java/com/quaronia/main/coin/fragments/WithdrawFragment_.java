/*
 * Subclass of WithdrawFragment that supplies its layout, binds its view fields and wires the
 * withdraw button once the view exists. onCreate registers this object with its own notifier.
 * onCreateView inflates fragment_withdraw when the parent returns no view. onViewCreated then
 * fires the notifier, so onViewChanged looks up the views, attaches the click handler and calls
 * initViews. Instances that carry arguments come from the builder.
 */
package com.quaronia.main.coin.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

public final class WithdrawFragment_ extends WithdrawFragment
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's one so that registerListeners, and
        // anything registered during super.onCreate, lands on viewChangedNotifier_; putting the
        // previous one back afterwards leaves other components' registrations where they were.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(
            android.view.LayoutInflater inflater_,
            android.view.ViewGroup container_,
            android.os.Bundle savedInstanceState_) {
        contentView_ = super.onCreateView(inflater_, container_, savedInstanceState_);
        // A view returned by the superclass takes precedence; inflating with attachToRoot false
        // leaves attaching to the fragment framework.
        if (contentView_ == null) {
            contentView_ = inflater_.inflate(R.layout.fragment_withdraw, container_, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static WithdrawFragmentBuilder builder() {
        return new WithdrawFragmentBuilder();
    }

    private void registerListeners(android.os.Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has run there is no root to search, so every lookup yields null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        realNameText = (TextView) hasViews.internalFindViewById(R.id.real_name);
        weixinIdText = (TextView) hasViews.internalFindViewById(R.id.weixin_id);
        withdrawAmountInput = (EditText) hasViews.internalFindViewById(R.id.withdraw_amount);
        withdrawTipText = (TextView) hasViews.internalFindViewById(R.id.withdraw_tip);
        View view_withdraw = hasViews.internalFindViewById(R.id.withdraw);

        if (view_withdraw != null) {
            view_withdraw.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSubmitClick();
                }
            });
        }
        // initViews runs last, so it sees all four fields and the click handler already set.
        initViews();
    }

    public static class WithdrawFragmentBuilder
            extends FragmentBuilder<WithdrawFragmentBuilder, WithdrawFragment>
    {


        @Override
        public WithdrawFragment build() {
            WithdrawFragment_ fragment_ = new WithdrawFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
