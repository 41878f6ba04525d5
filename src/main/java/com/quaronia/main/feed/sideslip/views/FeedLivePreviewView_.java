/*
 * Inflates the preview layout and wires FeedLivePreviewView's views and tap handler. The
 * constructor registers this instance as a listener on its own notifier. onFinishInflate inflates
 * the layout once and fires that notifier, which calls onViewChanged to look up the three views,
 * attach onPlayClick to the picture and enable WebP. newInstance calls onFinishInflate itself,
 * which makes it the entry point for views built in code.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class FeedLivePreviewView_ extends FeedLivePreviewView implements HasViews, OnViewChangedListener {
    /**
     * Ensures the layout is inflated and bound at most once, even if onFinishInflate runs more
     * than once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FeedLivePreviewView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initNotifier();
    }

    public static FeedLivePreviewView newInstance(final Context context, final AttributeSet attrs) {
        final FeedLivePreviewView_ instance = new FeedLivePreviewView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void initNotifier() {
        // The static current notifier is swapped out only around the registration, so this
        // listener lands on this instance's notifier and the earlier notifier is restored
        // afterwards.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        this.picView = (SquareDraweeView) hasViews.internalFindViewById(R.id.img_pic);
        this.playIconContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.icon_play_container);
        this.coverView = (SquareDraweeView) hasViews.internalFindViewById(R.id.cover);
        // If the layout has no img_pic view, no tap handler is attached.
        if (this.picView != null) {
            this.picView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    FeedLivePreviewView_.this.onPlayClick(view);
                }
            });
        }
        this.enableWebP();
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.view_feed_live_preview_view, this);
            this.notifier.notifyViewChanged(this);
        }
        // super runs on every call; only inflation and binding are skipped on repeat calls.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }
}
