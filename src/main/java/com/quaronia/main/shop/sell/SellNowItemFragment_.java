/*
 * Binds SellNowItemFragment to its layout and arguments through the AndroidAnnotations API. In
 * onCreate it reads sellInfo and accountInfo from the arguments and registers itself on its own
 * notifier. onCreateView inflates the layout when the parent returns no view. onViewCreated then
 * fires the notifier, so onViewChanged looks up each view, attaches click handlers and finally
 * calls initViews. The nested builder stores both values in the arguments under the keys that
 * readArguments reads.
 */
package com.quaronia.main.shop.sell;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.buy.views.FeeView;
import com.quaronia.main.shop.enumerable.SkuSellInfo;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.FragmentBuilder;

public final class SellNowItemFragment_ extends SellNowItemFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Argument keys shared by the builder and readArguments; changing only one side loses the
     * value.
     */
    public static final String SELL_INFO_KEY = "sellInfo";
    public static final String ACCOUNT_INFO_KEY = "accountInfo";
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();
    private View rootView;

    public static SellNowItemBuilder builder() {
        return new SellNowItemBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    private void initFragmentState(Bundle args) {
        // Registers with whichever notifier is current, which onCreate has swapped to
        // viewChangedHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // A missing sellInfo leaves the field null, and initViews then shows the network error
        // dialog.
        if (args != null) {
            if (args.containsKey(SELL_INFO_KEY)) {
                sellInfo = (SkuSellInfo.Info) args.getParcelable(SELL_INFO_KEY);
            }
            if (args.containsKey(ACCOUNT_INFO_KEY)) {
                accountInfo = (SkuSellInfo.HonestAccountInfo) args.getParcelable(ACCOUNT_INFO_KEY);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        containerLayout = (RelativeLayout) finder.internalFindViewById(R.id.rl_container);
        priceText = (NiceEmojiTextView) finder.internalFindViewById(R.id.tv_price);
        depositUnitText = (TextView) finder.internalFindViewById(R.id.tv_deposit_unit);
        depositInfoText = (TextView) finder.internalFindViewById(R.id.tv_deposit_info);
        depositNumText = (TextView) finder.internalFindViewById(R.id.tv_deposit_num);
        feeView = (FeeView) finder.internalFindViewById(R.id.view_fee);
        incomeNumText = (TextView) finder.internalFindViewById(R.id.tv_income_num);
        agreeCheckBox = (CheckBox) finder.internalFindViewById(R.id.checkbox_agree);
        expressTipText = (NiceEmojiTextView) finder.internalFindViewById(R.id.tv_express_tip);
        depositTipsText = (TextView) finder.internalFindViewById(R.id.tv_deposit_tips);
        depositInfoLayout = (LinearLayout) finder.internalFindViewById(R.id.ll_deposit_info);
        agreeInfoText = (TextView) finder.internalFindViewById(R.id.tv_agree_info);
        // The agree row has no field; it is looked up only to attach its click handler.
        View view_tv_agree = finder.internalFindViewById(R.id.tv_agree);

        // Each handler is attached only when its view exists in the layout.
        if (expressTipText != null) {
            expressTipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SellNowItemFragment_.this.onExpressTipClick();
                }
            });
        }

        if (depositInfoLayout != null) {
            depositInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SellNowItemFragment_.this.onDepositInfoClick();
                }
            });
        }

        if (view_tv_agree != null) {
            view_tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SellNowItemFragment_.this.onAgreeRowClick();
                }
            });
        }

        // Runs last, after every field is bound, because initViews reads them.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration in initFragmentState lands on it,
        // then restores the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.
                replaceNotifier(viewChangedHelper);
        initFragmentState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Falls back to inflating the layout itself when the base class returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sell_now_item, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so views are bound and initViews runs only after the base class
        // has handled the new view.
        viewChangedHelper.notifyViewChanged(this);
    }

    public static class SellNowItemBuilder extends FragmentBuilder<SellNowItemBuilder, SellNowItemFragment> {

        @Override
        public SellNowItemFragment build() {
            // Builds the subclass rather than the annotated base, so the argument reading and view
            // binding above take effect.
            SellNowItemFragment_ fragment_ = new SellNowItemFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SellNowItemBuilder accountInfo(SkuSellInfo.HonestAccountInfo accountInfo) {
            args.putParcelable(ACCOUNT_INFO_KEY, accountInfo);
            return this;
        }

        public SellNowItemBuilder sellInfo(SkuSellInfo.Info sellInfo) {
            args.putParcelable(SELL_INFO_KEY, sellInfo);
            return this;
        }

    }
}
