/*
 * Builds the storage-sell screen on top of StorageSellFragment using the AndroidAnnotations
 * view-binding support: it inflates the layout, looks up its views into the superclass fields and
 * routes clicks, checkbox changes and price edits to the superclass handlers. During onCreate the
 * fragment registers itself as a listener on its own notifier. onCreateView keeps the root view,
 * and onViewCreated fires that notifier, which runs onViewChanged to bind views and listeners and
 * then calls init. The nested Builder makes new instances and attaches an arguments bundle to
 * each.
 */
package com.quaronia.main.shop.storagesell;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.bid.views.PriceInfoView;
import com.quaronia.main.shop.buy.views.FeeView;
import com.quaronia.main.shop.sell.views.SellNumView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StorageSellFragment_
        extends StorageSellFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Set in onCreateView. While it is null, internalFindViewById returns null for every id, so no
     * view can be bound before the view exists.
     */
    private View rootView;

    /**
     * Holds the listener registered during onCreate and fires it once onViewCreated runs.
     */
    private final OnViewChangedNotifier viewDelegate = new OnViewChangedNotifier();

    @SuppressWarnings("unused")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's helper current while the listener is registered, then restore the previous one
        OnViewChangedNotifier oldObs = OnViewChangedNotifier.replaceNotifier(viewDelegate);
        // Must run while viewDelegate is current so that the registration made inside lands on
        // this fragment's notifier. The saved bundle is passed through but not read.
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);

        // Without this, registrations made later by other components would go to this fragment's
        // notifier instead of the one that was current before.
        OnViewChangedNotifier.replaceNotifier(oldObs);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The generic return is an unchecked cast, so asking for the wrong view type fails at the
        // caller's assignment, not here.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass is used as is. Only when it returns null is
        // fragment_storage_sell inflated, with attachToRoot false because the fragment manager
        // adds the view to the container itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_storage_sell, container, false);
        }
        return rootView;
    }

    @SuppressWarnings("unused")
    private void restoreState(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass so its own view setup is done before the fields are bound and
        // init is called.
        viewDelegate.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unused")
    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null. A view of a different class than the cast throws
        // ClassCastException here.
        image = (SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_cover);
        tvTitle = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_size);
        tvTip = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_tip);
        priceInfo = (PriceInfoView) hasViews.internalFindViewById(R.id.view_price_info);
        etPrice = (NiceEmojiEditText) hasViews.internalFindViewById(R.id.et_price);
        tvDepositUnit = (TextView) hasViews.internalFindViewById(R.id.tv_deposit_unit);
        tvDepositInfo = (TextView) hasViews.internalFindViewById(R.id.tv_deposit_info);
        tvFee = (TextView) hasViews.internalFindViewById(R.id.tv_deposit_num);
        sellNum = (SellNumView) hasViews.internalFindViewById(R.id.view_sell_num);
        feeView = (FeeView) hasViews.internalFindViewById(R.id.view_fee);
        tvAmount = (TextView) hasViews.internalFindViewById(R.id.tv_income_num);
        cbAgree = (CheckBox) hasViews.internalFindViewById(R.id.checkbox_agree);
        tvDescription = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_express_tip);
        llAddressTitle = (LinearLayout) hasViews.internalFindViewById(R.id.ll_deposit_info);
        tvAddressTip = (TextView) hasViews.internalFindViewById(R.id.tv_deposit_tips);
        btnSubmit = (Button) hasViews.internalFindViewById(R.id.btn_submit);
        View view_tv_agree = hasViews.internalFindViewById(R.id.tv_agree);
        View view_tv_agree_info = hasViews.internalFindViewById(R.id.tv_agree_info);
        View view_iv_agree_arrow = hasViews.internalFindViewById(R.id.iv_agree_arrow);
        // This is the same view as etPrice, fetched again as a plain View and cast to TextView
        // only to attach the price watcher.
        View view_tv_price = hasViews.internalFindViewById(R.id.et_price);

        // Each listener is attached only when its view was found, so a layout lacking an id simply
        // skips that handler.
        if (tvTip != null) {
            tvTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view_) {
                    StorageSellFragment_.this.onTipClick();
                }
            });
        }

        if (tvDescription != null) {
            tvDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view_) {
                    StorageSellFragment_.this.onRuleClick();
                }
            });
        }

        if (llAddressTitle != null) {
            llAddressTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view_) {
                    StorageSellFragment_.this.onHelpClick();
                }
            });
        }

        if (view_tv_agree != null) {
            view_tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view_) {
                    StorageSellFragment_.this.onAgreeToggleClick();
                }
            });
        }

        if (view_tv_agree_info != null) {
            view_tv_agree_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view_) {
                    StorageSellFragment_.this.onInfoClick();
                }
            });
        }

        // The arrow and the agreement info text both open the same handler.
        if (view_iv_agree_arrow != null) {
            view_iv_agree_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view_) {
                    StorageSellFragment_.this.onInfoClick();
                }
            });
        }

        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view_) {
                    StorageSellFragment_.this.onSubmitClick();
                }
            });
        }

        // The checked-change listener also fires when the box is changed from code with
        // setChecked, not only on user taps.
        if (cbAgree != null) {
            cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView_, boolean isChecked_) {
                    StorageSellFragment_.this.onAgreeChanged(buttonView_, isChecked_);
                }
            });
        }
        if (view_tv_price != null) {
            ((TextView) view_tv_price).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s_, int start_, int count_, int after_) {

                }

                @Override
                public void onTextChanged(CharSequence s_, int start_, int before_, int count_) {

                    // onTextChanged runs for every edit, including each typed character and
                    // programmatic setText calls on et_price, so the handler recomputes on each
                    // change. The before and after callbacks do nothing.
                    StorageSellFragment_.this.onPriceTextChanged();

                }

                @Override
                public void afterTextChanged(Editable s_) {
                }
            });
        }

        // Called last so every field and listener above is already in place when the superclass
        // setup runs.
        init();
    }

    /**
     * Typed on the base class so callers get a StorageSellFragment while the instance created is
     * this subclass. The args bundle comes from FragmentBuilder.
     */
    public static class Builder extends FragmentBuilder<Builder, StorageSellFragment> {

        @Override
        public StorageSellFragment build() {
            return createFragment();
        }

        public StorageSellFragment createFragment() {
            StorageSellFragment_ fragment = new StorageSellFragment_();
            // Arguments are attached before the fragment is returned, so they are set before it is
            // added to a fragment manager.
            fragment.setArguments(args);
            return fragment;
        }
    }

}
