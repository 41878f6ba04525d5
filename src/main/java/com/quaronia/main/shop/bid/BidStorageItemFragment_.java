/*
 * Extends BidStorageItemFragment by filling its fields from fragment arguments and from the
 * inflated layout, then routing view events to the superclass handlers. In onCreate, the "from",
 * "info" and "commonInfo" arguments are copied into fields before super.onCreate runs.
 * onCreateView keeps the superclass view, or inflates fragment_bid_storage_item if there is none.
 * onViewCreated then triggers onViewChanged, which looks up every view by id, attaches click,
 * check and text listeners, and finally calls initViews. Builder puts the three values into the
 * argument bundle and returns an instance of this subclass, so this wiring always applies.
 */
package com.quaronia.main.shop.bid;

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
import com.quaronia.main.shop.buysize.views.DescTextView;
import com.quaronia.main.shop.enumerable.SkuBidInfo;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BidStorageItemFragment_
        extends BidStorageItemFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this fragment's view-changed listener; it is registered in onCreate and fired once the
     * view exists.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inject the received bundle arguments.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        // Registers this fragment with the notifier and reads the arguments before super.onCreate,
        // so the superclass already sees from, bidInfo and commonInfo during its own onCreate.
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores whichever notifier was current before, so later registrations in other
        // components do not land on this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // rootView is only set in onCreateView, so lookups made before then return null.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(i);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; the layout is inflated only as a
        // fallback.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_bid_storage_item, container, false);
        }
        return rootView;
    }

    private void initInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Copies the argument bundle into the superclass fields.
        showStorageInfo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is set by now, so the onViewChanged lookups below find real views.
        injector.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup stores null if the id is missing from the layout; the listener blocks
        // further down skip those views through their null checks.
        priceEdit = (NiceEmojiEditText) finder.internalFindViewById(R.id.et_price);
        depositLabel = (TextView) finder.internalFindViewById(R.id.tv_deposit_unit);
        rightsLabel = (TextView) finder.internalFindViewById(R.id.tv_deposit_info);
        depositValueView = (TextView) finder.internalFindViewById(R.id.tv_deposit_num);
        agreementView = (NiceEmojiTextView) finder.internalFindViewById(R.id.tv_express_tip);
        feeView = (FeeView) finder.internalFindViewById(R.id.view_fee);
        totalPriceView = (TextView) finder.internalFindViewById(R.id.tv_amount_num);
        timeLimitView = (TextView) finder.internalFindViewById(R.id.tv_time_limit);
        contentLayout = (LinearLayout) finder.internalFindViewById(R.id.ll_address_title);
        normalTab = (TextView) finder.internalFindViewById(R.id.tv_address_title);
        noticeView = (DescTextView) finder.internalFindViewById(R.id.tv_address_title_tip);
        addAddressHint = (TextView) finder.internalFindViewById(R.id.tv_add_address);
        receiverView = (NiceEmojiTextView) finder.internalFindViewById(R.id.tv_user_name);
        phoneView = (TextView) finder.internalFindViewById(R.id.tv_user_phone);
        addressView = (NiceEmojiTextView) finder.internalFindViewById(R.id.tv_user_location);
        extraView = (NiceEmojiTextView) finder.internalFindViewById(R.id.tv_address_tip);
        dividerView = (View) finder.internalFindViewById(R.id.view_split_00);
        bottomLayout = (RelativeLayout) finder.internalFindViewById(R.id.rl_storage_info);
        tipLayout = (LinearLayout) finder.internalFindViewById(R.id.ll_storage_title);
        specialTab = (TextView) finder.internalFindViewById(R.id.tv_storage_title);
        sizeDescView = (DescTextView) finder.internalFindViewById(R.id.tv_storage_title_tip);
        rateTextView = (TextView) finder.internalFindViewById(R.id.tv_storage_desc);
        descTextView = (NiceEmojiTextView) finder.internalFindViewById(R.id.tv_bid_info);
        agreeCheckBox = (CheckBox) finder.internalFindViewById(R.id.checkbox_agree);
        // These views are needed only to attach listeners, so they stay local and are not kept as
        // fields.
        View timeLimitLayout = (View) finder.internalFindViewById(R.id.rl_time_limit);
        View buyerInfoLayout = (View) finder.internalFindViewById(R.id.rl_buyer_info);
        View storageLinkView = (View) finder.internalFindViewById(R.id.iv_storage_link);
        View agreeView = (View) finder.internalFindViewById(R.id.tv_agree);
        View agreeInfoView = (View) finder.internalFindViewById(R.id.tv_agree_info);
        View agreeArrowView = (View) finder.internalFindViewById(R.id.iv_agree_arrow);
        if (agreementView != null) {
            agreementView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BidStorageItemFragment_.this.onRuleClick();
                }
            });
        }
        if (timeLimitLayout != null) {
            timeLimitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BidStorageItemFragment_.this.onTimeLimitClick();
                }
            });
        }
        if (normalTab != null) {
            normalTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BidStorageItemFragment_.this.onNormalModeClick();
                }
            });
        }
        // The buyer info row and the receiver, phone and address texts all lead to the same
        // onAddressClick handler.
        if (buyerInfoLayout != null) {
            buyerInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BidStorageItemFragment_.this.onAddressClick();
                }
            });
        }
        if (receiverView != null) {
            receiverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BidStorageItemFragment_.this.onAddressClick();
                }
            });
        }
        if (phoneView != null) {
            phoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BidStorageItemFragment_.this.onAddressClick();
                }
            });
        }
        if (addressView != null) {
            addressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BidStorageItemFragment_.this.onAddressClick();
                }
            });
        }
        if (addAddressHint != null) {
            addAddressHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BidStorageItemFragment_.this.onAddAddressClick();
                }
            });
        }
        if (storageLinkView != null) {
            storageLinkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BidStorageItemFragment_.this.onAgreementClick();
                }
            });
        }
        if (specialTab != null) {
            specialTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BidStorageItemFragment_.this.onSpecialModeClick();
                }
            });
        }
        if (agreeView != null) {
            agreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BidStorageItemFragment_.this.onAgreeToggleClick();
                }
            });
        }
        // Both the agreement info text and its arrow open the protocol through onProtocolClick.
        if (agreeInfoView != null) {
            agreeInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BidStorageItemFragment_.this.onProtocolClick();
                }
            });
        }
        if (agreeArrowView != null) {
            agreeArrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BidStorageItemFragment_.this.onProtocolClick();
                }
            });
        }
        if (agreeCheckBox != null) {
            agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    BidStorageItemFragment_.this.onAgreeChecked(compoundButton, isChecked);
                }
            });
        }
        // et_price is looked up a second time here as a plain TextView so that a watcher can be
        // attached to it.
        TextView priceText = (TextView) finder.internalFindViewById(R.id.et_price);
        if (priceText != null) {
            priceText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Runs on every edit, after the new text is in place; beforeTextChanged and
                    // afterTextChanged do nothing.
                    BidStorageItemFragment_.this.onPriceChanged();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
        // Runs last, after every field is assigned and every listener attached, so initViews can
        // use all of them.
        initViews();
    }

    /**
     * Reads the arguments. A missing key leaves its field unchanged, and a null bundle leaves all
     * three fields unchanged.
     */
    private void showStorageInfo() {
        final Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("from")) {
                this.from = args.getString("from");
            }
            if (args.containsKey("info")) {
                this.bidInfo = args.getParcelable("info");
            }
            if (args.containsKey("commonInfo")) {
                this.commonInfo = args.getParcelable("commonInfo");
            }
        }
    }

    /**
     * Fills the args bundle inherited from FragmentBuilder; calling a with method again for the
     * same key overwrites the earlier value.
     */
    public static class Builder
            extends FragmentBuilder<Builder, BidStorageItemFragment> {

        @Override
        public BidStorageItemFragment build() {
            return createFragment();
        }

        public BidStorageItemFragment createFragment() {
            // Returns the subclass so that its argument and view wiring runs; the superclass alone
            // would get neither.
            BidStorageItemFragment_ fragment = new BidStorageItemFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public Builder withFrom(String from) {
            args.putString("from", from);
            return this;
        }

        public Builder withInfo(SkuBidInfo.Info info) {
            args.putParcelable("info", info);
            return this;
        }

        public Builder withCommonInfo(SkuBidInfo.CommonInfo commonInfo) {
            args.putParcelable("commonInfo", commonInfo);
            return this;
        }
    }

}
