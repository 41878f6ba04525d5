/*
 * Binds TradeDetailFragment to fragment_trade_detail. onCreate registers this fragment on its own
 * view notifier, onCreateView keeps the parent's view or inflates the layout, and onViewCreated
 * fires the notifier. onViewChanged then assigns valueSwitcher, connects the trade record and
 * withdraw views to their handlers, and calls initViews last, so the switcher is set by the time
 * its animations are configured.
 */
package com.quaronia.main.shop.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeDetailFragment_ extends TradeDetailFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier only around super.onCreate so the registration lands
        // on it, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored so internalFindViewById can search it; while it is null every lookup gives null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_trade_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the root is stored, which triggers onViewChanged.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static TradeDetailFragment_.TradeDetailFragmentBuilder newBuilder() {
        return new TradeDetailFragment_.TradeDetailFragmentBuilder();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        valueSwitcher = hasViews.internalFindViewById(R.id.available_value_switcher);
        View view_rl_trade_record = hasViews.internalFindViewById(R.id.rl_trade_record);
        View view_withdraw = hasViews.internalFindViewById(R.id.withdraw);
        // A view missing from the layout is skipped, leaving that action without a click handler.
        if (view_rl_trade_record != null) {
            view_rl_trade_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    TradeDetailFragment_.this.onTradeRecordClick();
                }
            });
        }
        if (view_withdraw != null) {
            view_withdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    TradeDetailFragment_.this.onWithdrawClick();
                }
            });
        }
        // Last, after valueSwitcher is assigned, since initViews configures it.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    public static class TradeDetailFragmentBuilder extends FragmentBuilder<TradeDetailFragment_.TradeDetailFragmentBuilder, TradeDetailFragment> {

        @Override
        public TradeDetailFragment build() {
            TradeDetailFragment_ fragment_ = new TradeDetailFragment_();
            // Passes along any arguments the builder collected.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
