/*
 * Binds the recent-deal row layout into DetailDealItemView's fields and runs its setupLayout. Each
 * constructor registers this view with its own OnViewChangedNotifier. onFinishInflate inflates
 * view_detail_deal_item once and fires the notifier, which calls onViewChanged. The three
 * factories mirror the constructors and call onFinishInflate at once, so the view they return is
 * ready for bindData.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailDealItemView_ extends DetailDealItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation so that later onFinishInflate calls skip inflating and binding.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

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
     * Registers on this view's own notifier by swapping it in, then restores the previous one.
     */
    private void init_() {
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
    }

    @Override
    public void onViewChanged(HasViews viewfinder) {
        sizeView = (TextView)viewfinder.internalFindViewById(R.id.tv_deal_size);
        iconLayout = (LinearLayout)viewfinder.internalFindViewById(R.id.ll_icon);
        priceView = (TextView)viewfinder.internalFindViewById(R.id.tv_deal_price);
        priceUnitView = (TextView)viewfinder.internalFindViewById(R.id.tv_deal_price_unit);
        dealNumView = (TextView)viewfinder.internalFindViewById(R.id.tv_deal_num);
        setupLayout();
    }

    @Override
    public void onFinishInflate() {
        // super.onFinishInflate runs every time; inflation happens only once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_detail_deal_item, this);
            viewChangeNotifier.notifyViewChanged(this);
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

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

}
