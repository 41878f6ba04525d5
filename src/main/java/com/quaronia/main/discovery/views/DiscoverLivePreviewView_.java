package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.SquareDraweeView;

import unnamed.InjectionTarget;
import unnamed.PreviewClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class DiscoverLivePreviewView_
        extends DiscoverLivePreviewView
        implements ViewFinder, InjectionTarget {

    private boolean inflated = false;
    private final ViewInjector helper = new ViewInjector();

    /**
     * This constructor is public and takes an AttributeSet, so the view can be created from a
     * layout file.
     */
    public DiscoverLivePreviewView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewInjector preTarget = ViewInjector.replaceCurrent(helper);
        ViewInjector.register((InjectionTarget) this);
        ViewInjector.replaceCurrent(preTarget);
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The layout is inflated only once, guarded by the inflated flag.
            inflate(getContext(), R.layout.discover_live_preview_item_layout, this);
            helper.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        image = (SquareDraweeView) finder.findViewById(R.id.live_recom_left_image);
        outerRing = (ImageView) finder.findViewById(R.id.live_pulse_outer);
        badge = (TextView) finder.findViewById(R.id.live_status_tv);
        innerRing = (ImageView) finder.findViewById(R.id.live_pulse_inner);

        if (image != null) {
            image.setOnClickListener(new PreviewClickListener(this));
        }
        // The pulse starts as soon as the rings are bound, before any data is set.
        this.startPulseAnimation();
    }

}
