/*
 * Subclass that carries out the AndroidAnnotations declarations of ProfitDetailFragment: it
 * inflates fragment_profit_detail, assigns the @ViewById fields, attaches the @Click handlers and
 * then calls initViews. In onCreate it registers itself with its own notifier, and onViewCreated
 * fires that notifier, which calls onViewChanged. Only instances of this class, created through
 * builder(), get this wiring.
 */
package com.quaronia.main.coin.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ProfitDetailFragment_
    extends ProfitDetailFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;

    /**
     * Holds this fragment as its only listener; onCreate registers it and onViewCreated fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        availableValueSwitcher = ((TextSwitcher) hasViews.internalFindViewById(R.id.available_value_switcher));
        totalProfitValue = ((TextView) hasViews.internalFindViewById(R.id.total_profit_value));
        withdrawCashAvailableTip = ((TextView) hasViews.internalFindViewById(R.id.withdraw_cash_available_tip));
        withdrawOnetimeTip = ((TextView) hasViews.internalFindViewById(R.id.withdraw_onetime_tip));
        // These three views are only click targets, so they are looked up locally rather than
        // stored in fields.
        View view_withdraw_help = hasViews.internalFindViewById(R.id.withdraw_help);
        View view_layout_income_list = hasViews.internalFindViewById(R.id.layout_income_list);
        View view_withdraw = hasViews.internalFindViewById(R.id.withdraw);
        if (view_withdraw_help!= null) {
            view_withdraw_help.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onHelpClick();
                }

            });
        }
        if (view_layout_income_list!= null) {
            view_layout_income_list.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onIncomeListClick();
                }

            });
        }
        // This view is both an assigned field and a click target for the one-time withdrawal.
        if (withdrawOnetimeTip!= null) {
            withdrawOnetimeTip.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onWithdrawOnetimeClick();
                }

            });
        }
        if (view_withdraw!= null) {
            view_withdraw.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onWithdrawClick();
                }

            });
        }
        // Runs only after every field is assigned and every handler attached, so initViews can use
        // all the views.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so registerViewListener registers with it, then puts
        // the previous one back after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only when the superclass returns no view.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_profit_detail, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProfitDetailFragment_.ProfitDetailFragmentBuilder builder() {
        return new ProfitDetailFragment_.ProfitDetailFragmentBuilder();
    }

    private void registerViewListener(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a root view, so lookups made too early find
        // nothing.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    public static class ProfitDetailFragmentBuilder
        extends FragmentBuilder<ProfitDetailFragment_.ProfitDetailFragmentBuilder, ProfitDetailFragment>
    {


        @Override
        public ProfitDetailFragment build() {
            // Copies the arguments gathered by the builder into the new instance.
            ProfitDetailFragment_ fragment_ = new ProfitDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
