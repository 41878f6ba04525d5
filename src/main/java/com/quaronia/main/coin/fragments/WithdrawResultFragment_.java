/*
 * Subclass of WithdrawResultFragment that inflates fragment_withdraw_result, binds titleView and
 * contentView and wires the complete button. onCreate registers this object with its own notifier,
 * and onCreateView supplies the root. onViewCreated fires the notifier, so onViewChanged does the
 * lookups and then runs updateViews. Instances that carry arguments come from the builder.
 */
package com.quaronia.main.coin.fragments;

import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

public final class WithdrawResultFragment_ extends WithdrawResultFragment
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Registration happens inside this swap so the listener goes to this fragment's notifier;
        // the old notifier is put back so later registrations elsewhere are not redirected.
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
        // The layout is inflated only if the superclass supplied no view, and it is not attached
        // to the container here.
        if (contentView_ == null) {
            contentView_ = inflater_.inflate(R.layout.fragment_withdraw_result, container_, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static WithdrawResultFragmentBuilder builder() {
        return new WithdrawResultFragmentBuilder();
    }

    private void registerListeners(android.os.Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null until onCreateView has stored the root.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.title);
        contentView = (TextView) hasViews.internalFindViewById(R.id.content);
        View view_complete = hasViews.internalFindViewById(R.id.complete);

        if (view_complete != null) {
            view_complete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCompleteClicked();
                }
            });
        }
        // updateViews is called only after both TextViews are assigned, so a result stored earlier
        // by showResult is displayed at this point.
        updateViews();
    }

    public static class WithdrawResultFragmentBuilder
            extends FragmentBuilder<WithdrawResultFragmentBuilder, WithdrawResultFragment>
    {


        @Override
        public WithdrawResultFragment build() {
            WithdrawResultFragment_ fragment_ = new WithdrawResultFragment_();
            // The builder's argument bundle becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
