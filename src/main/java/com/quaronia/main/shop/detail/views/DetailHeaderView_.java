/*
 * Extends DetailHeaderView with view injection for AndroidAnnotations. Each constructor registers
 * the instance on its own OnViewChangedNotifier. When onFinishInflate first runs it inflates
 * view_detail_header into this view and notifies the instance. onViewChanged then looks up every
 * ViewById field, attaches the trade-record click and calls initViews. The build factories
 * construct the view and call onFinishInflate directly, so code that creates the view in code gets
 * a fully wired header.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Note: This implementation corresponds to the {@link DetailHeaderView}
 * class. It is generated, and contains the view injection and binding code.
 *
 * @see DetailHeaderView
 */
public final class DetailHeaderView_ extends DetailHeaderView
    implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate, so the layout is inflated and injected once even when both build()
     * and the framework call it.
     */
    private boolean viewInjected_ = false;

    private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

    public DetailHeaderView_(Context context) {
        super(context);
        registerViewListener();
    }

    /**
     * Creating the view through build runs onFinishInflate immediately; without it the fields stay
     * null until the framework calls onFinishInflate.
     */
    public static DetailHeaderView build(Context context) {
        DetailHeaderView_ view = new DetailHeaderView_(context);
        view.onFinishInflate();
        return view;
    }

    public static DetailHeaderView build(Context context, AttributeSet attrs) {
        DetailHeaderView_ view = new DetailHeaderView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static DetailHeaderView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailHeaderView_ view = new DetailHeaderView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    public DetailHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public DetailHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerViewListener();
    }

    /**
     * Temporarily makes this instance's notifier the current one, so the registration lands on it;
     * the previous notifier is then restored, leaving other views being built unaffected.
     */
    private void registerViewListener() {
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousValue);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.refreshLayout = (SmartRefreshHorizontal) hasViews.internalFindViewById(R.id.viewpager_refresh);
        this.bannerViewPager = (ViewPager) hasViews.internalFindViewById(R.id.viewpager_images);
        this.pageIndicator = (RecycleBlockIndicator) hasViews.internalFindViewById(R.id.indicator);
        this.latestDealLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_latest_deal);
        this.latestDealPrice = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_latest_deal_price);
        this.latestDealSize = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_latest_deal_size);
        this.allDealButton = (DrawableCenterTextView) hasViews.internalFindViewById(R.id.tv_all_deal);
        this.ownedUserView = (DetailHeaderUserView) hasViews.internalFindViewById(R.id.view_owned_user);
        this.wantedUserView = (DetailHeaderUserView) hasViews.internalFindViewById(R.id.view_wanted_user);
        this.descriptionText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_description);
        this.infoRowsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.layout_info_rows);
        this.activityBannerIcon = (RemoteDraweeView) hasViews.internalFindViewById(R.id.activity_banner_icon);
        this.checkBanner = (ScrollBannerView) hasViews.internalFindViewById(R.id.img_check);
        this.identifyBanner = (ScrollBannerView) hasViews.internalFindViewById(R.id.img_identify);
        this.discountRecycler = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        this.feedbackLayout = (LinearLayout) hasViews.internalFindViewById(R.id.rl_feedback);
        this.feedbackText = (TextView) hasViews.internalFindViewById(R.id.tv_feedback);
        this.goodsInfoTips = (TextView) hasViews.internalFindViewById(R.id.tv_goods_info_tips);
        this.latestLabel = (TextView) hasViews.internalFindViewById(R.id.tv_latest_label);
        this.latestNum = (TextView) hasViews.internalFindViewById(R.id.tv_latest_num);
        this.latestText = (TextView) hasViews.internalFindViewById(R.id.tv_latest_text);
        this.officialLabel = (TextView) hasViews.internalFindViewById(R.id.tv_official_label);
        this.officialNum = (TextView) hasViews.internalFindViewById(R.id.tv_official_num);
        this.officialText = (TextView) hasViews.internalFindViewById(R.id.tv_official_text);
        this.rateLabel = (TextView) hasViews.internalFindViewById(R.id.tv_rate_label);
        this.rateNum = (TextView) hasViews.internalFindViewById(R.id.tv_rate_num);
        this.rateText = (TextView) hasViews.internalFindViewById(R.id.tv_rate_text);
        this.latestDealV2Layout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_latest_deal_v2);
        if (this.allDealButton != null) {
            this.allDealButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailHeaderView_.this.onTradeRecordClick();
                }
            });
        }
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return (T) findViewById(resId);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInjected_) {
            viewInjected_ = true;
            inflate(getContext(), R.layout.view_detail_header, this);
            viewChangeNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
