/*
 * Concrete fragment that supplies the argument and view wiring for BidAdjustPriceV2Fragment.
 * onCreate copies the jsonParams and h5CallBackAction arguments into their fields, and
 * onCreateView inflates the layout. onViewCreated then fills every view field and calls initViews.
 * Callers create an instance with those arguments set through Builder.
 */
package com.quaronia.main.shop.bid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class BidAdjustPriceV2Fragment_ extends BidAdjustPriceV2Fragment
        implements HasViews, OnViewChangedListener {

    public static final String JSON_PARAMS_ARG = "jsonParams";

    public static final String H5_CALLBACK_ACTION_ARG = "h5CallBackAction";

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private View rootView;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The parent's view is used when it returns one; otherwise the layout is inflated without
        // attaching it to the container. rootView is kept for later lookups.
        if ((rootView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            rootView = inflater.inflate(R.layout.fragment_bid_adjust_price_v2, container, false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so view fields are bound only after the view exists.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run.
        return rootView == null
                ? null
                : rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        goodsImage = hasViews.internalFindViewById(R.id.iv_goods);
        sizeText = hasViews.internalFindViewById(R.id.tv_size);
        priceText = hasViews.internalFindViewById(R.id.tv_price);
        priceDescText = hasViews.internalFindViewById(R.id.tv_price_desc);
        priceRuler = hasViews.internalFindViewById(R.id.price_ruler);
        priceTipsText = hasViews.internalFindViewById(R.id.tv_price_tips);
        myOfferPriceTitle = hasViews.internalFindViewById(R.id.tv_my_offer_price_title);
        myOfferPriceValue = hasViews.internalFindViewById(R.id.tv_my_offer_price_value);
        myOfferPriceLayout = hasViews.internalFindViewById(R.id.rl_my_offer_price);
        timeLimitTitle = hasViews.internalFindViewById(R.id.tv_time_limit_title);
        timeLimitValue = hasViews.internalFindViewById(R.id.tv_time_limit_value);
        timeLimitLayout = hasViews.internalFindViewById(R.id.rl_time_limit);
        bottomTip = hasViews.internalFindViewById(R.id.tv_bottom_tip);
        submitButton = hasViews.internalFindViewById(R.id.btn_submit);

        // initViews runs last, after every field above is assigned.
        initViews();
    }

    private void initOnCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in for the length of onCreate, so
        // registerOnViewChangedListener attaches the fragment to it. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * A field is overwritten only when its key is present; a missing key keeps the current value.
     */
    private void restoreArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(JSON_PARAMS_ARG)) {
                jsonParams = args.getString(JSON_PARAMS_ARG);
            }

            if (args.containsKey(H5_CALLBACK_ACTION_ARG)) {
                h5CallBackAction = args.getString(H5_CALLBACK_ACTION_ARG);
            }
        }
    }

    /**
     * The setters store into the args bundle under the same keys restoreArguments reads, and build
     * attaches that bundle to a new instance.
     */
    public static class Builder extends FragmentBuilder<Builder, BidAdjustPriceV2Fragment> {
        @Override
        public BidAdjustPriceV2Fragment build() {
            BidAdjustPriceV2Fragment_ fragment_ = new BidAdjustPriceV2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Builder setH5CallBackAction(String h5CallBackAction) {
            args.putString("h5CallBackAction", h5CallBackAction);
            return this;
        }

        public Builder setJsonParams(String jsonParams) {
            args.putString("jsonParams", jsonParams);
            return this;
        }
    }
}
