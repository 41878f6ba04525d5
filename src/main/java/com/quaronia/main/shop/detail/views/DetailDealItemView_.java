package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

/**
 * Inflates view_detail_deal_item in onFinishInflate. The factories call it so views built with new
 * get their children.
 */
public final class DetailDealItemView_ extends DetailDealItemView
    implements a, b_2
{

    private boolean inflated = false;
    private final c_2 viewChangeNotifier = new c_2();

    public DetailDealItemView_(Context context) {
        super(context);
        init_();
    }

    public static DetailDealItemView createView(Context context) {
        DetailDealItemView_ detaildealitemview_ = new DetailDealItemView_(context);
        detaildealitemview_.onFinishInflate();
        return detaildealitemview_;
    }

    public static DetailDealItemView createViewFromAttrs(Context context, AttributeSet attributeset) {
        DetailDealItemView_ detaildealitemview_ = new DetailDealItemView_(context, attributeset);
        detaildealitemview_.onFinishInflate();
        return detaildealitemview_;
    }

    public static DetailDealItemView createViewWithStyle(Context context, AttributeSet attributeset, int i) {
        DetailDealItemView_ detaildealitemview_ = new DetailDealItemView_(context, attributeset, i);
        detaildealitemview_.onFinishInflate();
        return detaildealitemview_;
    }

    /**
     * Runs from every constructor, before onFinishInflate.
     */
    private void init_() {
        c_2 viewchangenotifier = c_2.b(viewChangeNotifier);
        c_2.registerOnViewChangedListener(this);
        c_2.b(viewchangenotifier);
    }

    /**
     * Fields are assigned before setupLayout is called, so padding and minimum height are applied
     * once the children are bound.
     */
    @Override
    public void I(a viewfinder) {
        sizeView = (TextView)viewfinder.l(R.id.tv_deal_size);
        iconLayout = (LinearLayout)viewfinder.l(R.id.ll_icon);
        priceView = (TextView)viewfinder.l(R.id.tv_deal_price);
        priceUnitView = (TextView)viewfinder.l(R.id.tv_deal_price_unit);
        dealNumView = (TextView)viewfinder.l(R.id.tv_deal_num);
        setupLayout();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes sure the layout is inflated only once. super.onFinishInflate still runs
        // on every call.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_detail_deal_item, this);
            viewChangeNotifier.a(this);
        }
        super.onFinishInflate();
    }

    public DetailDealItemView_(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        init_();
    }

    public DetailDealItemView_(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        init_();
    }

    /**
     * Returns null when no child has the id.
     */
    @Override
    public <T extends View> T l(int i) {
        return findViewById(i);
    }

}
