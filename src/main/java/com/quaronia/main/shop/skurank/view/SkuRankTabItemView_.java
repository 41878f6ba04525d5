/*
 * Subclass of the rank tab header view that inflates its header layout into itself and then starts
 * the header's own setup. Each constructor registers this view on a private change notifier.
 * onFinishInflate inflates the layout once and fires that notifier. The notifier calls
 * onViewChanged, which finds the tab layout and only then calls initViews, so initViews always
 * sees a bound tabLayout. The static build methods create an instance in code and trigger that
 * inflation.
 */
package com.quaronia.main.shop.skurank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.ScrollableTabLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuRankTabItemView_ extends SkuRankTabItemView
    implements HasViews, OnViewChangedListener {


    /**
     * Set on the first onFinishInflate so a later call does not inflate the header layout again.
     */
    private boolean viewInjected_ = false;

    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    public SkuRankTabItemView_(Context context) {
        super(context);
        init_();
    }

    public SkuRankTabItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SkuRankTabItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Code-created views get no XML inflation callback, so onFinishInflate is called here to
     * inflate the header and run initViews before the view is returned.
     */
    public static SkuRankTabItemView build(Context context) {
        SkuRankTabItemView_ instance = new SkuRankTabItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuRankTabItemView buildWithAttrs(Context context, AttributeSet attrs) {
        SkuRankTabItemView_ instance = new SkuRankTabItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuRankTabItemView buildWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyle) {
        SkuRankTabItemView_ instance = new SkuRankTabItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The global notifier is replaced only for the duration of the registration and then put back,
     * so the listener lands on viewNotifier_ and other views' registrations are unaffected.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // tabLayout must be assigned before initViews runs, since initViews is called right after
        // in this callback.
        tabLayout = (ScrollableTabLayout) hasViews.internalFindViewById(R.id.tab_layout);
        initViews();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // Inflation and notification happen together once, which means onViewChanged and initViews
        // run once per instance from this path.
        if (!viewInjected_) {
            viewInjected_ = true;
            inflate(getContext(), R.layout.view_sku_rank_tab_header, this);
            viewNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
