/*
 * Subclass that inflates the trend_goods_zan_view layout into itself, fills the avatar layout,
 * count text and nested vote view, and then binds listeners. The constructors register the view
 * with its own notifier. onFinishInflate inflates once and fires that notifier to reach
 * onViewChanged.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.ZanCountClickListener;

public final class TrendGoodsZanView_
        extends TrendGoodsZanView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate, so the layout is inflated only once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public TrendGoodsZanView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TrendGoodsZanView_(Context context) {
        super(context);
        init();
    }

    public TrendGoodsZanView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.trend_goods_zan_view, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Makes this view's own injector current only while registering, then restores the
        // previous one.
        OnViewChangedNotifier viewInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewInjector);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        avatarLayout = (SmallAvatarLayout) viewFinder.internalFindViewById(R.id.avatar_layout);
        countText = (TextView) viewFinder.internalFindViewById(R.id.count);
        discoverZanView = (TrendGoodsDiscoverZanView) viewFinder.internalFindViewById(R.id.discover_zan_view);
        if (countText != null) {
            countText.setOnClickListener(new ZanCountClickListener(this));
        }
        // Must come after the three lookups, since bindListeners dereferences avatarLayout and
        // discoverZanView.
        bindListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
