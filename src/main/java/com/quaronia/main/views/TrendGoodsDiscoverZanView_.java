/*
 * Subclass that inflates the trend_goods_discover_zan_view layout into itself, then fills the four
 * TextView fields and binds the button listeners. Each constructor registers the view with its own
 * OnViewChangedNotifier. onFinishInflate inflates once and fires that notifier, which calls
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

public final class TrendGoodsDiscoverZanView_ extends TrendGoodsDiscoverZanView implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated a second time if onFinishInflate runs again.
     */
    private boolean viewInjected = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public TrendGoodsDiscoverZanView_(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.viewInjected = false;
        init();
    }

    public TrendGoodsDiscoverZanView_(Context context) {
        super(context);
        this.viewInjected = false;
        init();
    }

    public TrendGoodsDiscoverZanView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.viewInjected = false;
        init();
    }

    @Override
    public final void onFinishInflate() {
        if (!this.viewInjected) {
            this.viewInjected = true;
            inflate(getContext(), R.layout.trend_goods_discover_zan_view, this);
            this.injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Registration goes to whichever notifier is current, so this view's own injector is
        // swapped in, the view is registered on it, and the previous notifier is put back for
        // other views.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.likeButton = (TextView) finder.internalFindViewById(R.id.like_button_2);
        this.unlikeButton = (TextView) finder.internalFindViewById(R.id.unlike);
        this.countText = (TextView) finder.internalFindViewById(R.id.count_text_6);
        this.percentText = (TextView) finder.internalFindViewById(R.id.percent_text);
        // Runs only after the four fields are assigned, since bindClickListeners dereferences both
        // buttons.
        bindClickListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
