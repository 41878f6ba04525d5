/*
 * Binds DiscoverLivePreviewView when it is inflated from XML with attributes, as DiscoverLiveView_
 * does for the sliding_live_preview_item id. onFinishInflate inflates the preview layout into the
 * view once and notifies helper. That leads to onViewChanged, which finds the image, badge and
 * ring views, attaches the preview click listener and starts the pulse animation.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.common.image.SquareDraweeView;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.PreviewClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverLivePreviewView_
        extends DiscoverLivePreviewView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    /**
     * This instance's own notifier; the constructor registers this view on it so notifyViewChanged
     * reaches onViewChanged.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public DiscoverLivePreviewView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier preTarget = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(preTarget);
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate from adding a second copy of the layout.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.discover_live_preview_item_layout, this);
            helper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        image = (SquareDraweeView) finder.internalFindViewById(R.id.live_recom_left_image);
        outerRing = (ImageView) finder.internalFindViewById(R.id.live_pulse_outer);
        badge = (TextView) finder.internalFindViewById(R.id.live_status_tv);
        innerRing = (ImageView) finder.internalFindViewById(R.id.live_pulse_inner);

        // A missing image id leaves the preview without a click listener.
        if (image != null) {
            image.setOnClickListener(new PreviewClickListener(this));
        }
        // The pulse starts as soon as the ring views are found, during inflation, before the view
        // is attached.
        this.startPulseAnimation();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
