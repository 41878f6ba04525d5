/*
 * Subclass of SkuDiscoverCardView that inflates view_sku_discover_item_card into itself, binds
 * viewPager, indicator and line by id, and then calls initViews. The constructors register the
 * instance on its own view-change notifier. onFinishInflate inflates once and fires that notifier,
 * which triggers onViewChanged. The static create methods call onFinishInflate directly, since an
 * inflater never calls it for a view made with new.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuDiscoverCardView_ extends SkuDiscoverCardView implements HasViews, OnViewChangedListener {

    private boolean inflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SkuDiscoverCardView_(Context context) {
        super(context);
        init_();
    }

    public SkuDiscoverCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SkuDiscoverCardView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static SkuDiscoverCardView create(Context context) {
        SkuDiscoverCardView_ instance = new SkuDiscoverCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuDiscoverCardView createWithAttrs(Context context, AttributeSet attrs) {
        SkuDiscoverCardView_ instance = new SkuDiscoverCardView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuDiscoverCardView createWithStyle(Context context, AttributeSet attrs, int defStyle) {
        SkuDiscoverCardView_ instance = new SkuDiscoverCardView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps this instance's notifier in just long enough to register the listener on it, then puts
     * the previous one back.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the card layout again when onFinishInflate is called more than
        // once.
        if (!inflated_) {
            inflated_ = true;
            RelativeLayout.inflate(getContext(), R.layout.view_sku_discover_item_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = hasViews.internalFindViewById(R.id.viewpager);
        indicator = hasViews.internalFindViewById(R.id.indicator);
        line = hasViews.internalFindViewById(R.id.line);
        // Runs only after all three fields are assigned, and only once per instance because of the
        // inflated_ guard.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
