/*
 * Extends DetailTrendFilterView to inflate view_detail_trend_filter into itself and bind
 * tabLayout, moreView and the more-click handler. Each constructor registers the instance with its
 * own OnViewChangedNotifier. onFinishInflate inflates the layout once and then notifies, which
 * triggers onViewChanged to look up the views. The static create methods call onFinishInflate
 * themselves, for instances built in code rather than inflated from XML.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailTrendFilterView_ extends DetailTrendFilterView
        implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating twice when onFinishInflate runs both from create and from the
     * framework.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public DetailTrendFilterView_(Context context) {
        super(context);
        init_();
    }

    public DetailTrendFilterView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailTrendFilterView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public DetailTrendFilterView_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init_();
    }

    public static DetailTrendFilterView create(Context context) {
        DetailTrendFilterView_ instance = new DetailTrendFilterView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailTrendFilterView create(Context context, AttributeSet attrs) {
        DetailTrendFilterView_ instance = new DetailTrendFilterView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailTrendFilterView create(Context context, AttributeSet attrs, int defStyle) {
        DetailTrendFilterView_ instance = new DetailTrendFilterView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailTrendFilterView create(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        DetailTrendFilterView_ instance = new DetailTrendFilterView_(context, attrs, defStyle, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this instance's notifier so registerOnViewChangedListener attaches here, then
        // restores the previous notifier so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after inflation, from onFinishInflate, so the finds see the inflated children.
        moreView = (TextView) hasViews.internalFindViewById(R.id.tv_more);
        tabLayout = (TabLayout) hasViews.internalFindViewById(R.id.tab_layout);
        // The click handler is wired only if the layout actually contains tv_more.
        if (moreView != null) {
            moreView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailTrendFilterView_.this.onMoreClick();
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The layout is inflated after the flag is set, and before notifying, so the lookups
            // in onViewChanged can succeed.
            inflate(getContext(), R.layout.view_detail_trend_filter, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier find child views of this instance.
        return findViewById(id);
    }
}
