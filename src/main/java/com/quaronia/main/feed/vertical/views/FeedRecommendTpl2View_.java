/*
 * Completes FeedRecommendTpl2View by inflating the recommend_test_item_view layout into itself and
 * binding the image and title views into the superclass fields. The constructor registers this
 * view with its own notifier, and onFinishInflate inflates once and fires it to run onViewChanged.
 * The image view gets its click listener here.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.nicevideo.R;

import unnamed.Tpl2ImageClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedRecommendTpl2View_ extends FeedRecommendTpl2View implements HasViews, OnViewChangedListener {

    // 初始化标志
    private boolean alreadyInflated = false;
    // 用于绑定View
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public FeedRecommendTpl2View_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // register with this view's own injector, then restore the previous one
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Restores the notifier that was current before this constructor, so only this view's own
        // registration goes to viewInjector.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.recommend_test_item_view, this);
            // Binds the fields before super.onFinishInflate runs.
            this.viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.imageView = (RemoteDraweeView) viewFinder.internalFindViewById(R.id.rv);
        this.titleView = (TextView) viewFinder.internalFindViewById(R.id.title);
        // The click listener is attached only when the layout contains the image view.
        if (this.imageView != null) {
            this.imageView.setOnClickListener(new Tpl2ImageClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, and T follows the assignment in onViewChanged.
        return (T) findViewById(id);
    }
}
