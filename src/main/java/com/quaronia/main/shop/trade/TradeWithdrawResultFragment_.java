package com.quaronia.main.shop.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Binds the views and the complete button, then runs updateViews once the view is created.
 */
public final class TradeWithdrawResultFragment_
        extends TradeWithdrawResultFragment
        implements ViewFinder, ViewChangeListener {
    private View rootView;
    private final ViewChangeNotifier notifier = new ViewChangeNotifier();

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        titleView = hasViews.findViewById2(R.id.title);
        contentView = hasViews.findViewById2(R.id.content);
        View view = hasViews.findViewById2(R.id.complete);
        // If the layout has no complete button, the click is not wired up, but updateViews still
        // runs.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TradeWithdrawResultFragment_.this.onCompleteClick();
                }
            });
        }
        updateViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during super.onCreate go to this instance's notifier; the previous
        // notifier is restored afterwards.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the annotated layout when the parent class returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_trade_withdraw_result, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until the view exists, because findViewById2 returns null while rootView
        // is null.
        notifier.notifyViewChanged(this);
    }

    public static TradeWithdrawResultFragmentBuilder intentBuilder() {
        return new TradeWithdrawResultFragmentBuilder();
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        // Returns null before onCreateView or when rootView is missing, so callers must allow for
        // a missing view.
        return (rootView == null ? null : (T) rootView.findViewById(id));
    }

    public static class TradeWithdrawResultFragmentBuilder extends FragmentBuilder<TradeWithdrawResultFragmentBuilder, TradeWithdrawResultFragment> {
        @Override
        public TradeWithdrawResultFragment build() {
            TradeWithdrawResultFragment_ fragment_ = new TradeWithdrawResultFragment_();
            // Always returns the generated subclass, so that view binding and @AfterViews still
            // run.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
