/*
 * Wires TradeWithdrawResultFragment's views and its complete click through AndroidAnnotations, and
 * provides a builder that creates the fragment. onCreate registers the fragment with its own
 * notifier, and onCreateView keeps the root view. onViewCreated then fires the notifier, so
 * onViewChanged binds the two text views, attaches the click listener and calls updateViews.
 */
package com.quaronia.main.shop.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class TradeWithdrawResultFragment_
        extends TradeWithdrawResultFragment
        implements HasViews, OnViewChangedListener {
    /**
     * Root used for every lookup. It is null before onCreateView, and lookups return null until
     * then.
     */
    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.title);
        contentView = hasViews.internalFindViewById(R.id.content);
        View view = hasViews.internalFindViewById(R.id.complete);
        // If the layout has no complete view, the button is simply left unwired.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TradeWithdrawResultFragment_.this.onCompleteClick();
                }
            });
        }
        // updateViews runs only after titleView and contentView are bound, because it sets text on
        // both of them.
        updateViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent returns no view, fragment_trade_withdraw_result is inflated here without
        // attaching it to the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_trade_withdraw_result, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    public static TradeWithdrawResultFragmentBuilder intentBuilder() {
        return new TradeWithdrawResultFragmentBuilder();
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (rootView == null ? null : (T) rootView.findViewById(id));
    }

    /**
     * build returns this subclass with the builder's args, so fragments created this way get the
     * wiring above. Callers must still set autoWithdraw, platform and the callback before the view
     * exists.
     */
    public static class TradeWithdrawResultFragmentBuilder extends FragmentBuilder<TradeWithdrawResultFragmentBuilder, TradeWithdrawResultFragment> {
        @Override
        public TradeWithdrawResultFragment build() {
            TradeWithdrawResultFragment_ fragment_ = new TradeWithdrawResultFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
