/*
 * Subclass of ScrollBannerView that inflates view_scroll_banner into itself and binds viewPager
 * and indicator through the annotation library's view-change notifier. Each constructor registers
 * the instance on its own notifier. onFinishInflate then inflates once and fires that notifier,
 * which calls onViewChanged to look up the views. The static create methods call onFinishInflate
 * themselves because a view built with new is not finished by a layout inflater.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScrollBannerView_ extends ScrollBannerView
        implements HasViews, OnViewChangedListener {

    private boolean inflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ScrollBannerView_(Context context) {
        super(context);
        init_();
    }

    public ScrollBannerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ScrollBannerView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static ScrollBannerView create(Context context) {
        ScrollBannerView_ instance = new ScrollBannerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ScrollBannerView createWithAttrs(Context context, AttributeSet attrs) {
        ScrollBannerView_ instance = new ScrollBannerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ScrollBannerView createWithStyle(Context context, AttributeSet attrs, int defStyle) {
        ScrollBannerView_ instance = new ScrollBannerView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Temporarily makes this instance's notifier the current one so the listener registration
     * lands on it, then restores the previous notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps repeated onFinishInflate calls from inflating the layout again and adding
        // a second copy of the views.
        if (!inflated_) {
            inflated_ = true;
            RelativeLayout.inflate(getContext(), R.layout.view_scroll_banner, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = hasViews.internalFindViewById(R.id.viewpager);
        indicator = hasViews.internalFindViewById(R.id.indicator);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
