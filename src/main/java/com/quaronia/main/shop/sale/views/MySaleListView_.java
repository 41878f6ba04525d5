package com.quaronia.main.shop.sale.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

/**
 * Inflates item_my_sale_listview and binds the fields and click handlers declared in
 * MySaleListView.
 */
public final class MySaleListView_ extends MySaleListView
        implements ViewFinder, ViewChangeListener {

    private final ViewChangeNotifier viewNotifier = new ViewChangeNotifier();
    private boolean inflated = false;

    public MySaleListView_(Context context, String status1) {
        super(context, status1);
        registerViewListener();
    }

    /**
     * The view is built in code rather than from XML, so onFinishInflate is called by hand to
     * inflate the layout and bind the views.
     */
    public static MySaleListView builder(Context context, String status1) {
        MySaleListView_ i = new MySaleListView_(context, status1);
        i.onFinishInflate();
        return i;
    }

    private void registerViewListener() {
        // Swaps in this instance's notifier so the listener registers on it, then restores the
        // previous one.
        ViewChangeNotifier previousViewNotifier = ViewChangeNotifier.replaceNotifier(this.viewNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.replaceNotifier(previousViewNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        this.image = ((SquareDraweeView) hasViews.findViewById2(R.id.img));
        this.productName = ((TextView) hasViews.findViewById2(R.id.tv_product_name));
        this.shoeSize = ((TextView) hasViews.findViewById2(R.id.tv_shoe_size));
        this.price = ((TextView) hasViews.findViewById2(R.id.tv_price));
        this.pricePanel = ((LinearLayout) hasViews.findViewById2(R.id.linear_price));
        this.repertory = ((TextView) hasViews.findViewById2(R.id.tv_repertory));
        this.orderStatus = ((TextView) hasViews.findViewById2(R.id.tv_order_status));
        this.tip = ((TextView) hasViews.findViewById2(R.id.tv_tip));
        this.searchNum = ((TextView) hasViews.findViewById2(R.id.tv_search_num));
        this.bottomButtons = ((LinearLayout) hasViews.findViewById2(R.id.ll_new_dynamic_bottom_btn));
        this.priceUnit = ((TextView) hasViews.findViewById2(R.id.tv_price_unit));
        View view_rl_product = hasViews.findViewById2(R.id.rl_product);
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
        setupLayout();
    }

    @Override
    public void onFinishInflate() {
        // The inflated flag keeps a second call from inflating the layout again. Notifying
        // triggers onViewChanged.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_my_sale_listview, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return (T) findViewById(id);
    }
}
