/*
 * Subclass of MySaleListView that inflates item_my_sale_listview into itself and assigns the
 * parent's view fields. The constructor registers the view on its own notifier. builder creates an
 * instance in code and calls onFinishInflate, which inflates once and fires that notifier.
 * onViewChanged then looks up every view, hooks the product area's click to onOrderClick, and
 * finally applies setupLayout.
 */
package com.quaronia.main.shop.sale.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class MySaleListView_ extends MySaleListView
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Prevents the layout from being inflated twice when onFinishInflate runs more than once.
     */
    private boolean inflated = false;

    public MySaleListView_(Context context, String status1) {
        super(context, status1);
        registerViewListener();
    }

    public static MySaleListView builder(Context context, String status1) {
        MySaleListView_ i = new MySaleListView_(context, status1);
        // The framework does not call onFinishInflate for views built in code, so builder calls it
        // to inflate and bind.
        i.onFinishInflate();
        return i;
    }

    private void registerViewListener() {
        // Swapping in this view's notifier makes the registration land on it, and the previous
        // notifier is restored straight after.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.image = ((SquareDraweeView) hasViews.internalFindViewById(R.id.img));
        this.productName = ((TextView) hasViews.internalFindViewById(R.id.tv_product_name));
        this.shoeSize = ((TextView) hasViews.internalFindViewById(R.id.tv_shoe_size));
        this.price = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        this.pricePanel = ((LinearLayout) hasViews.internalFindViewById(R.id.linear_price));
        this.repertory = ((TextView) hasViews.internalFindViewById(R.id.tv_repertory));
        this.orderStatus = ((TextView) hasViews.internalFindViewById(R.id.tv_order_status));
        this.tip = ((TextView) hasViews.internalFindViewById(R.id.tv_tip));
        this.searchNum = ((TextView) hasViews.internalFindViewById(R.id.tv_search_num));
        this.bottomButtons = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_new_dynamic_bottom_btn));
        this.priceUnit = ((TextView) hasViews.internalFindViewById(R.id.tv_price_unit));
        View view_rl_product = hasViews.internalFindViewById(R.id.rl_product);
        // Without an rl_product view, no click handler is set.
        if (view_rl_product != null) {
            view_rl_product.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MySaleListView_.this.onOrderClick();
                        }
                    }
            );
        }
        // Runs after the fields are assigned, matching the @AfterViews timing.
        setupLayout();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_my_sale_listview, this);
            viewNotifier.notifyViewChanged(this);
        }
        // super.onFinishInflate runs on every call, even when inflation is skipped.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
