/*
 * Concrete fragment that supplies argument handling and view injection for BuyPayDialog. The
 * builder writes each value into the arguments bundle under the key constants, and onCreate reads
 * them back into the parent's fields through restoreArguments. onCreate also registers this
 * fragment with viewNotifier. After onViewCreated, that notifier calls onViewChanged, which looks
 * up the views, attaches the click handlers and then calls initViews, so the parent's setup finds
 * its views and arguments in place.
 */
package com.quaronia.main.shop.buy.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class BuyPayDialog_ extends BuyPayDialog implements HasViews, OnViewChangedListener {


    public static final String HUABEI_ID_KEY = "huabeiId";

    public static final String NEED_STORAGE_KEY = "needStorage";

    public static final String STOCK_ID_KEY = "stockId";

    public static final String ORDER_TYPE_KEY = "orderType";

    public static final String GOODS_ID_KEY = "goodsId";

    public static final String TYPE_KEY = "type";

    public static final String PRICE_KEY = "price";

    private View rootView;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * savedInstanceState is not read here; the fields come only from the arguments bundle.
     */
    private void initInjection(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    private void restoreArguments() {
        Bundle args = getArguments();
        // A key missing from the bundle leaves its field at its current value, which is null for a
        // new fragment; a key stored with a null value sets the field to null.
        if (args != null) {
            if (args.containsKey(GOODS_ID_KEY)) {
                this.goodsId = args.getString(GOODS_ID_KEY);
            }
            if (args.containsKey(TYPE_KEY)) {
                this.dialogType = (DialogType) args.getSerializable(TYPE_KEY);
            }
            if (args.containsKey(PRICE_KEY)) {
                this.price = args.getString(PRICE_KEY);
            }
            if (args.containsKey(HUABEI_ID_KEY)) {
                this.huabeiId = args.getString(HUABEI_ID_KEY);
            }
            if (args.containsKey(NEED_STORAGE_KEY)) {
                this.needStorage = args.getString(NEED_STORAGE_KEY);
            }
            if (args.containsKey(STOCK_ID_KEY)) {
                this.stockId = args.getString(STOCK_ID_KEY);
            }
            if (args.containsKey(ORDER_TYPE_KEY)) {
                this.orderType = args.getString(ORDER_TYPE_KEY);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews view) {
        container = view.internalFindViewById(R.id.ll_container);
        descView = view.internalFindViewById(R.id.tv_desc);
        priceView = view.internalFindViewById(R.id.tv_price);
        recyclerView = view.internalFindViewById(R.id.recyclerView);
        confirmButton = view.internalFindViewById(R.id.btn_confirm);
        // Both buttons route to the parent's onClick, which switches on the view id; a button that
        // is not found gets no handler.
        View button_close = view.internalFindViewById(R.id.iv_close);
        View button_confirm = confirmButton;
        
        if (button_confirm != null) {
            button_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BuyPayDialog_.this.onClick(view);
                }

            });
        }
        
        if (button_close != null) {
            button_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BuyPayDialog_.this.onClick(view);
                }

            });
        }
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes the registration inside initInjection land on viewNotifier; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating fragment_pay_dialog when the parent creates no view; rootView is
        // what internalFindViewById searches.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pay_dialog, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, which in turn runs initViews.
        viewNotifier.notifyViewChanged(this);
    }

    public static BuyPayDialogBuilder builder() {
        return new BuyPayDialogBuilder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has produced a view.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    /**
     * Builds a new BuyPayDialog_ with the collected bundle as its arguments. Each setter stores
     * one value under its key, and setType stores the enum as a Serializable that restoreArguments
     * casts back to DialogType.
     */
    public static class BuyPayDialogBuilder extends FragmentBuilder<BuyPayDialogBuilder, BuyPayDialog> {
        

        @Override
        public BuyPayDialog build() {
            BuyPayDialog_ fragment_ = new BuyPayDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public BuyPayDialogBuilder setGoodsId(String goodsId) {
            args.putString(GOODS_ID_KEY, goodsId);
            return this;
        }

        public BuyPayDialogBuilder setHuabeiId(String huabeiId) {
            args.putString(HUABEI_ID_KEY, huabeiId);
            return this;
        }

        public BuyPayDialogBuilder setNeedStorage(String needStorage) {
            args.putString(NEED_STORAGE_KEY, needStorage);
            return this;
        }

        public BuyPayDialogBuilder setOrderType(String orderType) {
            args.putString(ORDER_TYPE_KEY, orderType);
            return this;
        }

        public BuyPayDialogBuilder setPrice(String price) {
            args.putString(PRICE_KEY, price);
            return this;
        }

        public BuyPayDialogBuilder setStockId(String stockId) {
            args.putString(STOCK_ID_KEY, stockId);
            return this;
        }

        public BuyPayDialogBuilder setType(DialogType type) {
            args.putSerializable(TYPE_KEY, type);
            return this;
        }

    }

}
