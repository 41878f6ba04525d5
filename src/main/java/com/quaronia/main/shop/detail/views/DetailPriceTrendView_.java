/*
 * Binds the price-trend detail view to its layout. It inflates view_detail_price_trend into
 * itself, looks up each child by ID into the fields of DetailPriceTrendView, and wires the size
 * and goods-type filter texts to their click handlers. The constructor registers this object with
 * its own OnViewChangedNotifier. onFinishInflate inflates once and fires that notifier, which
 * calls onViewChanged, which ends by calling onViewsReady. create builds an instance and runs
 * onFinishInflate itself, since the constructor alone leaves every view field unset.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.ui.ScrollableViewPager;

public final class DetailPriceTrendView_ extends DetailPriceTrendView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so a repeated call does not add a second copy of the
     * layout.
     */
    private boolean hasInflated = false;

    /**
     * Per-instance notifier that holds only this view as listener, so notifyViewChanged reaches
     * just this object's onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DetailPriceTrendView_(Context context) {
        super(context);
        init();
    }

    /**
     * The single Context constructor does not inflate, so this factory calls onFinishInflate to
     * make the view complete on return.
     */
    public static DetailPriceTrendView create(Context context) {
        DetailPriceTrendView_ view = new DetailPriceTrendView_(context);
        view.onFinishInflate();
        return view;
    }

    private void init() {
        // Makes this view's notifier the current one just long enough to register the listener on
        // it, then restores the previous one, leaving the current notifier unchanged once
        // construction ends.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the widget type at that ID in the layout; a mismatch throws
        // ClassCastException here, and an ID absent from the layout leaves the field null.
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.goodsTypeView = (TextView) hasViews.internalFindViewById(R.id.tv_filter_goods_type);
        this.sizeLayout = (FrameLayout) hasViews.internalFindViewById(R.id.fl_filter_size);
        this.sizeView = (TextView) hasViews.internalFindViewById(R.id.tv_filter_size);
        this.filterView = (DetailTrendFilterView) hasViews.internalFindViewById(R.id.view_param);
        this.viewPager = (ScrollableViewPager) hasViews.internalFindViewById(R.id.view_pager);
        this.tradeBgIcon = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_trade_bg_icon);
        this.trendLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_trend);
        this.sizeIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_size);
        this.tipsView = (TextView) hasViews.internalFindViewById(R.id.tv_tips);
        this.priceInfoCard = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_price_info_card);
        this.progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.iv_progress);
        this.lastLabelView = (TextView) hasViews.internalFindViewById(R.id.tv_last_label);
        this.lastNumView = (TextView) hasViews.internalFindViewById(R.id.tv_last_num);
        this.lastTextView = (TextView) hasViews.internalFindViewById(R.id.tv_last_text);
        this.averageLabelView = (TextView) hasViews.internalFindViewById(R.id.tv_average_label);
        this.averageNumView = (TextView) hasViews.internalFindViewById(R.id.tv_average_num);
        this.averageTextView = (TextView) hasViews.internalFindViewById(R.id.tv_average_text);
        this.rateLabelView = (TextView) hasViews.internalFindViewById(R.id.tv_rate_label);
        this.rateNumView = (TextView) hasViews.internalFindViewById(R.id.tv_rate_num);
        this.rateTextView = (TextView) hasViews.internalFindViewById(R.id.tv_rate_text);
        this.priceInfoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_price_info_v2);
        // The size click is set on the text tv_filter_size, not on its frame fl_filter_size; each
        // handler is attached only if its lookup found a view.
        View view_tv_filter_size = this.sizeView;

        if (view_tv_filter_size!= null) {
            view_tv_filter_size.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    DetailPriceTrendView_.this.onSizeFilterClick();
                }

            }
            );
        }
        View view_tv_filter_goods_type = this.goodsTypeView;

        if (view_tv_filter_goods_type!= null) {
            view_tv_filter_goods_type.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    DetailPriceTrendView_.this.onGoodsTypeFilterClick();
                }

            }
            );
        }
        // Called last, so onViewsReady sees every field assigned and both click handlers in place.
        this.onViewsReady();
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_detail_price_trend, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        // The superclass call runs on every invocation, even when the inflation step is skipped.
        super.onFinishInflate();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides T, so a wrong type only fails at the
        // assignment in onViewChanged.
        return ((T) findViewById(id));
    }
}
