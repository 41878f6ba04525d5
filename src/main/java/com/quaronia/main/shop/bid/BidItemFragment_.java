/*
 * Binds the bid-item layout to fields declared in BidItemFragment, wires its click, checked-change
 * and text-change events to that class's handler methods, and fills the fragment's from, bidType,
 * info and commonInfo fields from its arguments. The nested builder puts those values into an
 * arguments Bundle and creates this subclass, so readArguments finds them in onCreate. onCreate
 * registers this fragment with its own notifier, and onCreateView keeps the root view that
 * internalFindViewById searches. onViewCreated then fires the notifier, which calls onViewChanged
 * to look up views, attach listeners and finally call initViews.
 */
package com.quaronia.main.shop.bid;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.BidType;
import com.quaronia.main.shop.enumerable.SkuBidInfo;

import org.androidannotations.api.builder.FragmentBuilder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BidItemFragment_ extends BidItemFragment implements HasViews, OnViewChangedListener {

    /**
     * These keys match the literal strings that the builder writes and readArguments reads, so
     * changing a key in one place alone leaves the other places on the old key.
     */
    public static final String FROM_ARG = "from";

    public static final String BID_TYPE_ARG = "bidType";

    public static final String INFO_ARG = "info";

    public static final String COMMON_INFO_ARG = "commonInfo";

    /**
     * Holds the listeners registered while this fragment's onCreate runs; onViewCreated fires it
     * once the root view exists.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Root view kept from onCreateView; internalFindViewById searches only inside it.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registerOnViewChangedListener call
        // in init lands in it; the previous notifier comes back once super.onCreate returns, so
        // later registrations elsewhere don't end up here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Arguments are read before super.onCreate, so from, bidType, info and commonInfo are
        // already set when the parent's onCreate runs.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent class is used as is; otherwise fragment_bid_item is
        // inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_bid_item, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and with rootView set, so every lookup in onViewChanged
        // searches the inflated layout.
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Start of a chain such as builder().setBidType(type).info(info).build(), which gives a
     * fragment whose arguments hold both values.
     */
    public static BidItemFragment_.FragmentBuilder_ builder() {
        return new BidItemFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has run there is no root view, so every lookup returns null and the
        // matching listener in onViewChanged is skipped.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id is searched under the root view; an id missing from the layout leaves its field
        // null.
        container = hasViews.internalFindViewById(R.id.rl_container);
        batchLayout = hasViews.internalFindViewById(R.id.rl_batch);
        maskView = hasViews.internalFindViewById(R.id.view_mask);
        batchLabelView = hasViews.internalFindViewById(R.id.tv_batch_label);
        batchRecyclerView = hasViews.internalFindViewById(R.id.rv_batch);
        priceEdit = hasViews.internalFindViewById(R.id.et_price);
        depositUnitView = hasViews.internalFindViewById(R.id.tv_deposit_unit);
        depositInfoView = hasViews.internalFindViewById(R.id.tv_deposit_info);
        depositNumView = hasViews.internalFindViewById(R.id.tv_deposit_num);
        sellNumView = hasViews.internalFindViewById(R.id.view_sell_num);
        expressTipView = hasViews.internalFindViewById(R.id.tv_express_tip);
        feeView = hasViews.internalFindViewById(R.id.view_fee);
        amountNumView = hasViews.internalFindViewById(R.id.tv_amount_num);
        timeLimitView = hasViews.internalFindViewById(R.id.tv_time_limit);
        addressTitleLayout = hasViews.internalFindViewById(R.id.ll_address_title);
        addressTitleView = hasViews.internalFindViewById(R.id.tv_address_title);
        addressTitleTip = hasViews.internalFindViewById(R.id.tv_address_title_tip);
        buyerInfoLayout = hasViews.internalFindViewById(R.id.rl_buyer_info);
        addAddressView = hasViews.internalFindViewById(R.id.tv_add_address);
        userNameView = hasViews.internalFindViewById(R.id.tv_user_name);
        userPhoneView = hasViews.internalFindViewById(R.id.tv_user_phone);
        userLocationView = hasViews.internalFindViewById(R.id.tv_user_location);
        expressLayout = hasViews.internalFindViewById(R.id.rl_express);
        expressTitleView = hasViews.internalFindViewById(R.id.tv_express_title);
        expressContentView = hasViews.internalFindViewById(R.id.tv_express_content);
        splitView = hasViews.internalFindViewById(R.id.view_split_00);
        storageInfoLayout = hasViews.internalFindViewById(R.id.rl_storage_info);
        storageTitleLayout = hasViews.internalFindViewById(R.id.ll_storage_title);
        storageTitleView = hasViews.internalFindViewById(R.id.tv_storage_title);
        storageTitleTip = hasViews.internalFindViewById(R.id.tv_storage_title_tip);
        storageDescView = hasViews.internalFindViewById(R.id.tv_storage_desc);
        bidInfoView = hasViews.internalFindViewById(R.id.tv_bid_info);
        agreeCheckBox = hasViews.internalFindViewById(R.id.checkbox_agree);
        // These five views only receive listeners, so they stay local instead of becoming fields.
        View view_rl_time_limit = hasViews.internalFindViewById(R.id.rl_time_limit);
        View view_iv_storage_link = hasViews.internalFindViewById(R.id.iv_storage_link);
        View view_tv_agree = hasViews.internalFindViewById(R.id.tv_agree);
        View view_tv_agree_info = hasViews.internalFindViewById(R.id.tv_agree_info);
        View view_iv_agree_arrow = hasViews.internalFindViewById(R.id.iv_agree_arrow);
        // Each listener is attached only when its view was found, so a layout without one of these
        // ids simply skips that handler.
        if (expressTipView != null) {
            expressTipView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    onBidInfoClick();
                }
            });
        }
        if (view_rl_time_limit != null) {
            view_rl_time_limit.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    onTimeLimitClick();
                }
            });
        }
        if (addressTitleView != null) {
            addressTitleView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    onNormalFeeClick();
                }
            });
        }
        // The buyer-info row and its name, phone and location texts all lead to
        // onAddressListClick, while tv_add_address leads to onAddressClick instead.
        if (buyerInfoLayout != null) {
            buyerInfoLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    onAddressListClick();
                }
            });
        }
        if (userNameView != null) {
            userNameView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    onAddressListClick();
                }
            });
        }
        if (userPhoneView != null) {
            userPhoneView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    onAddressListClick();
                }
            });
        }
        if (userLocationView != null) {
            userLocationView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    onAddressListClick();
                }
            });
        }
        if (addAddressView != null) {
            addAddressView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    onAddressClick();
                }
            });
        }
        if (view_iv_storage_link != null) {
            view_iv_storage_link.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    onStorageBannerClick();
                }
            });
        }
        if (storageTitleView != null) {
            storageTitleView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    onStorageFeeClick();
                }
            });
        }
        if (view_tv_agree != null) {
            view_tv_agree.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    onAgreeRowClick();
                }
            });
        }
        // The agreement text and its arrow share onRuleClick, while tv_agree calls onAgreeRowClick
        // and the check box reports through onAgreeChanged.
        if (view_tv_agree_info != null) {
            view_tv_agree_info.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    onRuleClick();
                }
            });
        }
        if (view_iv_agree_arrow != null) {
            view_iv_agree_arrow.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    onRuleClick();
                }
            });
        }
        if (agreeCheckBox != null) {
            // This is a checked-change listener, not a click listener, so setChecked from code
            // also calls onAgreeChanged.
            agreeCheckBox.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean isChecked) {
                    onAgreeChanged(compoundButton, isChecked);
                }
            });
        }
        // et_price is looked up a second time, cast to TextView, to reach addTextChangedListener.
        android.widget.TextView editText = (TextView) hasViews.internalFindViewById(R.id.et_price);
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires on every change, including text set from code, and passes no
                    // arguments, so the handler must read the current text from the view itself.
                    onPriceTextChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // Runs last, after every field is bound and every listener attached, so text that
        // initViews puts into et_price already reaches onPriceTextChanged.
        initViews();
    }

    /**
     * Called from onCreate while this fragment's notifier is current, so the registration below
     * goes into viewChangedNotifier.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Only keys that are present overwrite a field; a fragment built without setCommonInfo
        // keeps commonInfo at the value BidItemFragment gives it, and with no arguments at all
        // every field keeps its default.
        if (args != null) {
            if (args.containsKey("from")) {
                from = args.getString("from");
            }
            if (args.containsKey("bidType")) {
                // setBidType stores the value with putSerializable, and the cast here expects a
                // BidType under this key.
                bidType = (BidType) args.getSerializable("bidType");
            }
            if (args.containsKey("info")) {
                info = args.getParcelable("info");
            }
            if (args.containsKey("commonInfo")) {
                commonInfo = args.getParcelable("commonInfo");
            }
        }
    }

    /**
     * Each setter writes one argument and returns the builder for chaining; no value is checked,
     * so a null passed in is stored as null.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<BidItemFragment_.FragmentBuilder_, BidItemFragment> {

        @Override
        public BidItemFragment build() {
            // build always creates this subclass, so the view binding and argument reading apply
            // even though the declared return type is BidItemFragment.
            BidItemFragment_ fragment_ = new BidItemFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public BidItemFragment_.FragmentBuilder_ setBidType(BidType bidType) {
            args.putSerializable("bidType", bidType);
            return this;
        }

        public BidItemFragment_.FragmentBuilder_ setCommonInfo(SkuBidInfo.CommonInfo commonInfo) {
            args.putParcelable("commonInfo", commonInfo);
            return this;
        }

        public BidItemFragment_.FragmentBuilder_ from(String from) {
            args.putString("from", from);
            return this;
        }

        public BidItemFragment_.FragmentBuilder_ info(SkuBidInfo.Info info) {
            args.putParcelable("info", info);
            return this;
        }
    }
}
