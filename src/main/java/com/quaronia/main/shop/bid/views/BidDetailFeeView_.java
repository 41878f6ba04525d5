/*
 * Subclass that inflates view_bid_detail_fee into itself once, binds indicatorLayout and
 * viewPager, and then runs initViews. The buildView factories construct an instance and call
 * onFinishInflate right away, so a view made in code has its children and setup before any data is
 * bound.
 */
package com.quaronia.main.shop.bid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BidDetailFeeView_
        extends BidDetailFeeView
        implements
        HasViews,
        OnViewChangedListener {


    /**
     * Guards against inflating twice, since onFinishInflate may run both from buildView and from
     * XML inflation.
     */
    private boolean hasInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public BidDetailFeeView_(Context context) {
        super(context);
        registerListeners();
    }

    public BidDetailFeeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    public BidDetailFeeView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerListeners();
    }

    public static BidDetailFeeView buildView(Context context) {
        BidDetailFeeView_ instance_ = new BidDetailFeeView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static BidDetailFeeView buildView(Context context, AttributeSet attrs) {
        BidDetailFeeView_ instance_ = new BidDetailFeeView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static BidDetailFeeView buildView(Context context, AttributeSet attrs, int defStyleAttr) {
        BidDetailFeeView_ instance_ = new BidDetailFeeView_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    /**
     * Makes this instance's notifier the current one only while registering, then restores the
     * previous one, so this view listens only to its own notifier.
     */
    private void registerListeners() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Fields are assigned before initViews, which dereferences both of them.
        this.indicatorLayout = ((IndicatorLayout) finder.internalFindViewById(R.id.indicator_layout));
        this.viewPager = ((ViewPager) finder.internalFindViewById(R.id.view_pager));
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_bid_detail_fee, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
