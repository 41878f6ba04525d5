/*
 * A concrete subclass of WithdrawDetailFragment that the app instantiates; it inflates the layout,
 * binds the views and the withdraw button, and then calls afterViewsReady. onCreate registers it
 * with its own notifier. onViewCreated fires that notifier, so onViewChanged assigns the fields
 * from the stored content view. createBuilder returns a builder that attaches its arguments to a
 * new instance.
 */
package com.quaronia.main.shop.growthwithdraw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WithdrawDetailFragment_
    extends WithdrawDetailFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is active only during init_ and the parent onCreate, so the registration
        // attaches to this fragment; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // contentView_ is the root that internalFindViewById searches.
            contentView_ = inflater.inflate(R.layout.fragment_withdraw_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the view exists, before onResume starts the first load.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WithdrawDetailFragment_.WithdrawDetailFragmentBuilder_ createBuilder() {
        return new WithdrawDetailFragment_.WithdrawDetailFragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        amountSwitcher = ((TextSwitcher) hasViews.internalFindViewById(R.id.available_value_switcher));
        amountTipView = ((TextView) hasViews.internalFindViewById(R.id.tv_amount_tip));
        withdrawTipView = ((TextView) hasViews.internalFindViewById(R.id.tv_withdraw_tip));
        bannerLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_banner));
        // Only the withdraw button gets a listener here, because the banner rows are built and
        // wired at runtime in updateViews.
        View view_withdraw = hasViews.internalFindViewById(R.id.withdraw);
        if (view_withdraw!= null) {
            view_withdraw.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WithdrawDetailFragment_.this.onWithdrawClick();
                }

            });
        }
        // Runs after the switcher field is set, so initAnimations can configure it.
        afterViewsReady();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for every id until onCreateView has stored a view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public static class WithdrawDetailFragmentBuilder_
        extends FragmentBuilder<WithdrawDetailFragment_.WithdrawDetailFragmentBuilder_, WithdrawDetailFragment>
    {


        @Override
        public WithdrawDetailFragment build() {
            WithdrawDetailFragment_ fragment_ = new WithdrawDetailFragment_();
            // args is the Bundle gathered by the FragmentBuilder base.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
