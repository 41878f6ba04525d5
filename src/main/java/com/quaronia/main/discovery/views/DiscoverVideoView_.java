package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import com.quaronia.main.R;
import com.quaronia.main.feed.tagviews.VideoTagView;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class DiscoverVideoView_ extends DiscoverVideoView
    implements ViewFinder, ViewChangedListener {
    private boolean inflated = false;
    private final ViewInjector binder = new ViewInjector();

    public DiscoverVideoView_(final Context context) {
        super(context);
        initBinder();
    }

    public DiscoverVideoView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initBinder();
    }

    public DiscoverVideoView_(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinder();
    }

    /**
     * Builds the view in code. onFinishInflate is called by hand so the layout is inflated and the
     * child views injected.
     */
    public static DiscoverVideoView build(final Context context) {
        DiscoverVideoView_ instance = new DiscoverVideoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The flag guards against a second inflate when both build and the framework call
        // onFinishInflate.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), 2130903261, this);
            binder.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    private void initBinder() {
        ViewInjector old = ViewInjector.replaceNotifier(binder);
        ViewInjector.registerListener((ViewChangedListener) this);
        ViewInjector.replaceNotifier(old);
    }

    @Override
    public final void onViewInjected(final ViewFinder view) {
        stub = (ViewStub) view.findViewById(R.id.vs_praise);
        videoTag = (VideoTagView) view.findViewById(R.id.video_tag_view);
        // setupPlayer runs only after videoTag has been looked up, because it configures the
        // player through that reference.
        setupPlayer();
    }
}
