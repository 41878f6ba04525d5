/*
 * Subclass that supplies SkuRankItemFragment's arguments and views. Its Builder puts selectParam,
 * tabChannel and defaultSelectActionName into a Bundle, and onCreate copies each key that is
 * present back into those fields before super.onCreate. onCreateView keeps the root view.
 * onViewCreated then notifies onViewChanged, which looks up the fake tip and tab views and calls
 * initViews. Views can therefore be found only after onCreateView, and initViews sees both the
 * injected arguments and the bound views.
 */
package com.quaronia.main.shop.skurank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuRankConfig;
import com.quaronia.main.shop.skurank.view.SkuRankTabItemView;
import com.quaronia.main.shop.skurank.view.SkuRankTipItemView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SkuRankItemFragment_ extends SkuRankItemFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Keys shared by the Builder and injectArguments; the two must use the same strings.
     */
    public static final String ARG_SELECT_PARAM = "selectParam";
    public static final String ARG_TAB_CHANNEL = "tabChannel";
    public static final String ARG_DEFAULT_SELECT_ACTION_NAME = "defaultSelectActionName";
    private View contentView_;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed while super.onCreate runs and the previous one is
        // restored afterwards, so the listener registration goes to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerAndInjectArgs(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void registerAndInjectArgs(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        // Missing keys leave the fields at their current values.
        if (args_ != null) {
            if (args_.containsKey(ARG_SELECT_PARAM)) {
                this.selectParam = args_.getString(ARG_SELECT_PARAM);
            }
            if (args_.containsKey(ARG_TAB_CHANNEL)) {
                this.tabChannel = ((SkuRankConfig.Channel) args_.getParcelable(ARG_TAB_CHANNEL));
            }
            if (args_.containsKey(ARG_DEFAULT_SELECT_ACTION_NAME)) {
                this.defaultSelectActionName = args_.getString(ARG_DEFAULT_SELECT_ACTION_NAME);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Called from notifyViewChanged in onViewCreated, after contentView_ is set.
        this.fakeTipView = ((SkuRankTipItemView) viewFinder.internalFindViewById(R.id.view_fake_tip));
        this.fakeTabView = ((SkuRankTabItemView) viewFinder.internalFindViewById(R.id.view_fake_tab));

        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SkuRankItemFragment_.Builder builder() {
        return new SkuRankItemFragment_.Builder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for any lookup before onCreateView has stored the root view.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    public static class Builder
            extends FragmentBuilder<SkuRankItemFragment_.Builder, SkuRankItemFragment> {

        @Override
        public SkuRankItemFragment build() {
            // Always builds the SkuRankItemFragment_ subclass, so argument injection and view
            // binding happen.
            SkuRankItemFragment_ fragment_ = new SkuRankItemFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SkuRankItemFragment_.Builder withDefaultSelectActionName(String value) {
            args.putString(SkuRankItemFragment_.ARG_DEFAULT_SELECT_ACTION_NAME, value);
            return this;
        }

        public SkuRankItemFragment_.Builder withSelectParam(String value) {
            args.putString(SkuRankItemFragment_.ARG_SELECT_PARAM, value);
            return this;
        }

        public SkuRankItemFragment_.Builder withTabChannel(SkuRankConfig.Channel value) {
            args.putParcelable(SkuRankItemFragment_.ARG_TAB_CHANNEL, value);
            return this;
        }
    }
}
