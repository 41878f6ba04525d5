/*
 * Subclass of TradeWithdrawFragment that supplies its layout, binds its views and wires its
 * clicks. onCreate registers the fragment on its own injector. onCreateView inflates
 * fragment_trade_withdraw unless the parent returned a view. onViewCreated then notifies the
 * injector, whose onViewChanged looks up the views, attaches the withdraw and withdraw_help click
 * listeners and finally calls setupViews. Instances come from builder(), which attaches the
 * arguments bundle.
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

public final class TradeWithdrawFragment_ extends TradeWithdrawFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Swapping the static notifier makes the register call in injectArguments land on
        // injector; the previous notifier is restored afterwards.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        // Returns null before onCreateView has run, so lookups made that early find nothing.
        return (rootView == null ? null : (T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_trade_withdraw, container, false);
        }
        return rootView;
    }

    private void injectArguments(final Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the root view exists, so onViewChanged can find the child views.
        injector.notifyViewChanged(this);
    }

    public static TradeWithdrawFragment_.Builder builder() {
        return new TradeWithdrawFragment_.Builder();
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        realNameView = hasViews.internalFindViewById(R.id.real_name);
        weixinIdView = hasViews.internalFindViewById(R.id.weixin_id);
        amountInput = hasViews.internalFindViewById(R.id.withdraw_amount);
        {
            final View view = hasViews.internalFindViewById(R.id.withdraw);
            // If the layout lacks this view, the click is simply left unbound instead of failing.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View view) {
                        TradeWithdrawFragment_.this.onSubmitWithdraw();
                    }
                });
            }
        }
        {
            final View view = hasViews.internalFindViewById(R.id.withdraw_help);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View view) {
                        TradeWithdrawFragment_.this.help();
                    }
                });
            }
        }
        // setupViews comes last because showProfitInfo writes into the views bound above.
        setupViews();
    }

    public static class Builder extends FragmentBuilder<Builder, TradeWithdrawFragment> {

        @Override
        public TradeWithdrawFragment build() {
            return buildFragment();
        }

        public TradeWithdrawFragment buildFragment() {
            // The subclass is built rather than TradeWithdrawFragment itself, since only the
            // subclass inflates the layout and binds the views.
            final TradeWithdrawFragment_ fragment_ = new TradeWithdrawFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
