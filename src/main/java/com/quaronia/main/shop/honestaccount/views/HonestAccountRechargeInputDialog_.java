/*
 * Wires the recharge-input dialog's views, clicks and text watcher, and loads its recharge item
 * from arguments, through AndroidAnnotations' view-change notifier. The builder stores a
 * RechargeItem in the argument bundle. onCreate registers this instance with its own notifier and
 * reads that item back before the superclass runs. onCreateView keeps the root view so lookups
 * have somewhere to search. onViewCreated then fires the notifier, which calls onViewChanged to
 * bind fields, attach listeners and finally run setupViews.
 */
package com.quaronia.main.shop.honestaccount.views;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.shop.honestaccount.data.RechargeData;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class HonestAccountRechargeInputDialog_
        extends HonestAccountRechargeInputDialog
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle key read by loadArguments; the builder writes the same text as a literal, so both
     * must change together.
     */
    public static final String RECHARGE_ITEM_KEY = "rechargeItem";

    /**
     * Set in onCreateView; until then internalFindViewById has nothing to search and returns null.
     */
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static HonestAccountRechargeInputDialogBuilder builder() {
        return new HonestAccountRechargeInputDialogBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the shared current notifier, so registration inside this window
        // lands on this instance's notifier; the old one is put back afterwards so other
        // components are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate so the superclass already sees item filled from the
        // arguments.
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // A view supplied by the superclass wins; the layout is inflated only as a fallback, with
        // attachToRoot false because the fragment manager attaches it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.dialog_honest_account_recharge_input,
                    container,
                    false
            );
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view exists only from here on, so this is the first point at which onViewChanged can
        // find children.
        viewChangedNotifier.notifyViewChanged(this);
    }

    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(RECHARGE_ITEM_KEY)) {
            // item is assigned only when the key is present; otherwise it keeps whatever value it
            // already had.
            item = arguments.getParcelable(RECHARGE_ITEM_KEY);
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Lookups return null if the layout lacks an id; the checks below then skip wiring that
        // view.
        priceInput = finder.internalFindViewById(R.id.et_price);
        submitButton = finder.internalFindViewById(R.id.btn_submit);

        View cancel = finder.internalFindViewById(R.id.btn_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelClick();
                }
            });
        }

        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubmitClick();
                }
            });
        }

        if (priceInput != null) {
            priceInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every edit to the price field calls onPriceTextChanged; the before and after
                    // hooks do nothing.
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

        // Runs last so setupViews sees bound fields and attached listeners.
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only inside this dialog's root view; the cast to T is unchecked.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public static class HonestAccountRechargeInputDialogBuilder
            extends FragmentBuilder<HonestAccountRechargeInputDialogBuilder, HonestAccountRechargeInputDialog> {

        public HonestAccountRechargeInputDialogBuilder rechargeItem(RechargeData.RechargeItem item) {
            args.putParcelable("rechargeItem", item);
            return this;
        }

        @Override
        public HonestAccountRechargeInputDialog build() {
            // Builds this subclass, not the base class, so the argument loading and view wiring
            // above take place.
            HonestAccountRechargeInputDialog_ fragment = new HonestAccountRechargeInputDialog_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
