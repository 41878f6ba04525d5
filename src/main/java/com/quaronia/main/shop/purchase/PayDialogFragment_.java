/*
 * Wires up the annotated PayDialogFragment: it copies Bundle arguments into the fields, binds
 * views and click listeners once the view exists, and then calls initViews. onCreate registers
 * this instance with a notifier that onViewCreated later fires, so view binding and initViews
 * happen only after the content view is inflated. The nested Builder stores arguments under the
 * same keys that restoreArguments reads back.
 */
package com.quaronia.main.shop.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;

public final class PayDialogFragment_
        extends PayDialogFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the Builder setters and restoreArguments; renaming one side alone
     * drops that argument.
     */
    public static final String KEY_PRICE = "price";
    public static final String KEY_TYPE = "type";
    public static final String KEY_API_PARAMS = "apiParams";
    public static final String KEY_GOODS_ID = "goodsId";
    public static final String KEY_SALE_ID = "saleId";
    public static final String KEY_SALE_IDS = "saleIds";
    public static final String KEY_STOCK_ID = "stockId";

    /**
     * Collects this instance as a listener during onCreate and fires it from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    /**
     * Root view returned from onCreateView; lookups return null until it is set.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current only while injections run, so
        // registerOnViewChangedListener attaches to it; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInjections(savedInstanceState);
        // Arguments are restored before the parent onCreate runs, so the fields already hold their
        // values when it registers for events.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    /**
     * Only keys present in the Bundle overwrite fields; a missing Bundle or key leaves the field
     * at its prior value.
     */
    private void restoreArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(KEY_GOODS_ID)) {
                goodsId = args_.getString(KEY_GOODS_ID);
            }

            if (args_.containsKey(KEY_SALE_ID)) {
                saleId = args_.getString(KEY_SALE_ID);
            }

            if (args_.containsKey(KEY_SALE_IDS)) {
                saleIds = args_.getStringArrayList(KEY_SALE_IDS);
            }

            if (args_.containsKey(KEY_STOCK_ID)) {
                stockId = args_.getString(KEY_STOCK_ID);
            }

            if (args_.containsKey(KEY_PRICE)) {
                price = args_.getString(KEY_PRICE);
            }

            if (args_.containsKey(KEY_TYPE)) {
                type = args_.getString(KEY_TYPE);
            }

            if (args_.containsKey(KEY_API_PARAMS)) {
                apiParams = args_.getString(KEY_API_PARAMS);
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when it supplies one; otherwise the dialog layout is inflated
        // here without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_pay_dialog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the views and then runs initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PayDialogFragment_.Builder builder() {
        return new PayDialogFragment_.Builder();
    }

    /**
     * Views absent from the layout stay null and get no listener; initViews is called last, after
     * every field and click handler is in place.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        descText = hasViews.internalFindViewById(R.id.tv_desc);
        priceText = hasViews.internalFindViewById(R.id.tv_price);
        recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
        container = hasViews.internalFindViewById(R.id.ll_container);
        View view_confirm = hasViews.internalFindViewById(R.id.btn_confirm);
        View view_close = hasViews.internalFindViewById(R.id.iv_close);
        if (view_confirm != null) {
            // Both buttons route to the shared onClick, which switches on the view id.
            view_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PayDialogFragment_.this.onClick(view);
                }
            });
        }
        if (view_close != null) {
            view_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PayDialogFragment_.this.onClick(view);
                }
            });
        }

        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored the root view.
        if (contentView_ == null) return null;
        return (T) contentView_.findViewById(id);
    }

    /**
     * Each setter writes one argument and returns the builder for chaining; build hands the
     * collected arguments to a new PayDialogFragment_ so restoreArguments can read them in
     * onCreate.
     */
    public static class Builder extends FragmentBuilder<PayDialogFragment_.Builder, PayDialogFragment> {
        @Override
        public PayDialogFragment build() {
            PayDialogFragment_ fragment_ = new PayDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PayDialogFragment_.Builder goodsId(String goodsId) {
            args.putString(KEY_GOODS_ID, goodsId);
            return this;
        }

        public PayDialogFragment_.Builder saleId(String saleId) {
            args.putString(KEY_SALE_ID, saleId);
            return this;
        }

        public PayDialogFragment_.Builder saleIds(ArrayList<String> saleIds) {
            args.putStringArrayList(KEY_SALE_IDS, saleIds);
            return this;
        }

        public PayDialogFragment_.Builder stockId(String stockId) {
            args.putString(KEY_STOCK_ID, stockId);
            return this;
        }

        public PayDialogFragment_.Builder price(String price) {
            args.putString(KEY_PRICE, price);
            return this;
        }

        public PayDialogFragment_.Builder type(String type) {
            args.putString(KEY_TYPE, type);
            return this;
        }

        public PayDialogFragment_.Builder apiParams(String apiParams) {
            args.putString(KEY_API_PARAMS, apiParams);
            return this;
        }
    }
}
