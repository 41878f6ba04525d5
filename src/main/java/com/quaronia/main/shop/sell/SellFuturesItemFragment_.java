/*
 * A subclass of SellFuturesItemFragment that reads sellInfo and accountInfo as parcelable
 * arguments, inflates the futures form layout and connects its views to the parent's fields and
 * handlers. On create, the arguments are read before the parent's onCreate, which registers the
 * EventBus subscriber. When the view is created, the notifier calls onViewChanged. That binds each
 * view by id and attaches the click, checked-change and text-change listeners, then calls
 * initViews, so the parent's setup runs with listeners already in place. The nested builder puts
 * both parcelables in the arguments bundle and creates this subclass.
 */
package com.quaronia.main.shop.sell;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.buy.views.FeeView;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.sell.views.SellNumView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SellFuturesItemFragment_ extends SellFuturesItemFragment implements HasViews, OnViewChangedListener {
    /**
     * Owned by this instance; it holds this fragment as its listener and fires when onViewCreated
     * runs.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;
    /**
     * Key shared by injectArguments and the builder's sellInfo method.
     */
    public static final String SELL_INFO_ARG = "sellInfo";

    public static final String ACCOUNT_INFO_ARG = "accountInfo";

    public static SellFuturesItemFragmentBuilder builder() {
        return new SellFuturesItemFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes the static registration in initSavedState target this instance's notifier, then
        // puts the previous one back so other fragments are unaffected.
        OnViewChangedNotifier previousViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        this.initSavedState(savedInstanceState);
        // sellInfo and accountInfo are already set when the parent's onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewChangeNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflates the futures layout only if the parent returned no view.
            rootView = inflater.inflate(R.layout.fragment_sell_futures_item, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after the parent's onViewCreated, via onViewChanged.
        viewChangedNotifier.notifyViewChanged(this);
    }

    private void initSavedState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    private void injectArguments() {
        Bundle args_ = this.getArguments();
        if (args_ != null) {
            if (args_.containsKey("sellInfo")) {
                // A missing key leaves the field at its current value, commonly null, which
                // initViews treats as a network error.
                sellInfo = ((SkuSellInfo.Info) args_.getParcelable("sellInfo"));
            }
            if (args_.containsKey("accountInfo")) {
                accountInfo = ((SkuSellInfo.HonestAccountInfo) args_.getParcelable("accountInfo"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id absent from the layout leaves its field null.
        rlContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_container);
        etPrice = (NiceEmojiEditText) hasViews.internalFindViewById(R.id.et_price);
        tvDepositUnit = (TextView) hasViews.internalFindViewById(R.id.tv_deposit_unit);
        tvDepositInfo = (TextView) hasViews.internalFindViewById(R.id.tv_deposit_info);
        tvDepositNum = (TextView) hasViews.internalFindViewById(R.id.tv_deposit_num);
        viewSellNum = (SellNumView) hasViews.internalFindViewById(R.id.view_sell_num);
        viewFee = (FeeView) hasViews.internalFindViewById(R.id.view_fee);
        tvIncomeNum = (TextView) hasViews.internalFindViewById(R.id.tv_income_num);
        checkboxAgree = (CheckBox) hasViews.internalFindViewById(R.id.checkbox_agree);
        tvExpressTip = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_express_tip);
        tvDepositTips = (TextView) hasViews.internalFindViewById(R.id.tv_deposit_tips);
        llDepositInfo = (LinearLayout) hasViews.internalFindViewById(R.id.ll_deposit_info);
        tvAgreeInfo = (TextView) hasViews.internalFindViewById(R.id.tv_agree_info);
        {
            // Each handler is attached only if its view exists, so a layout without that id simply
            // has no handler.
            View view = hasViews.internalFindViewById(R.id.tv_express_tip);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SellFuturesItemFragment_.this.onExpressTipClicked();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_deposit_info);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SellFuturesItemFragment_.this.onDepositInfoClicked();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_agree);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SellFuturesItemFragment_.this.onAgreeLabelClicked();
                    }
                });
            }
        }
        {
            // The checked-change listener is in place before initViews restores the saved
            // agreement, so that restore reaches onAgreeCheckedChanged and the host callback.
            View view = hasViews.internalFindViewById(R.id.checkbox_agree);
            if (view != null) {
                ((CheckBox) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        SellFuturesItemFragment_.this.onAgreeCheckedChanged(buttonView, isChecked);
                    }
                }
                );
            }
        }
        {
            // onTextChanged runs on every edit, including the parent clearing a zero value, which
            // re-enters onPriceTextChanged once with empty text.
            View view = hasViews.internalFindViewById(R.id.et_price);
            if (view != null) {
                ((TextView) view).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        SellFuturesItemFragment_.this.onPriceTextChanged();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }
                );
            }
        }
        // Runs after all fields and listeners are set, so initViews and the handlers it triggers
        // see bound views.
        initViews();
    }

    public static class SellFuturesItemFragmentBuilder extends FragmentBuilder<SellFuturesItemFragmentBuilder, SellFuturesItemFragment> {
        @Override
        public SellFuturesItemFragment build() {
            SellFuturesItemFragment_ fragment_ = new SellFuturesItemFragment_();
            // The builder's accumulated bundle becomes the arguments that injectArguments reads on
            // create.
            fragment_.setArguments(args);
            return fragment_;
        }

        public SellFuturesItemFragment_.SellFuturesItemFragmentBuilder accountInfo(SkuSellInfo.HonestAccountInfo accountInfo) {
            // Stored as a parcelable under the same key that injectArguments reads back.
            args.putParcelable("accountInfo", accountInfo);
            return this;
        }

        public SellFuturesItemFragment_.SellFuturesItemFragmentBuilder sellInfo(SkuSellInfo.Info sellInfo) {
            args.putParcelable("sellInfo", sellInfo);
            return this;
        }

    }

}
