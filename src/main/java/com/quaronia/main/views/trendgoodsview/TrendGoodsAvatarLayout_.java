/*
 * Inflates the avatar layout into this view, binds the avatar row and the count view by id, makes
 * the count clickable, and then attaches the avatar click listener through bindListeners. Each
 * constructor registers the view with its own notifier, and onFinishInflate inflates once and
 * fires it.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.SmallAvatarLayout;

import unnamed.AvatarCountClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsAvatarLayout_ extends TrendGoodsAvatarLayout implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();

    public TrendGoodsAvatarLayout_(Context context) {
        super(context);
        initDependencies();
    }

    public TrendGoodsAvatarLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies();
    }

    public TrendGoodsAvatarLayout_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDependencies();
    }

    private void initDependencies() {
        // Swaps this view's notifier in only for the registration, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.avatarLayout = ((SmallAvatarLayout) viewFinder.internalFindViewById(R.id.avatar_layout));
        this.countView = ((TextView) viewFinder.internalFindViewById(R.id.count_view_2));
        // Count taps are wired only when the count view exists.
        if (this.countView != null) {
            this.countView.setOnClickListener(new AvatarCountClickListener(this));
        }
        // bindListeners dereferences avatarLayout, so the layout must contain avatar_layout.
        bindListeners();
    }

    @Override
    public final void onFinishInflate() {
        // Keeps a repeated onFinishInflate from inflating the layout again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.trend_goods_avatar_layout, this);
            this.injectHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
