/*
 * Subclass that inflates the discover video layout into itself once and connects its views. The
 * constructors register the instance on its own binder. The notify call in onFinishInflate
 * triggers onViewChanged, which finds the praise stub and the video tag view and then configures
 * the player. build creates and inflates an instance from code.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import com.quaronia.main.R;
import com.quaronia.main.feed.tagviews.VideoTagView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverVideoView_ extends DiscoverVideoView
    implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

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
     * onFinishInflate is called by hand because no layout inflater creates this view. Once build
     * returns, videoTag is found and configured, so bindData can be called.
     */
    public static DiscoverVideoView build(final Context context) {
        DiscoverVideoView_ instance = new DiscoverVideoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.discover_video_view, this);
            binder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * binder is made current only while the instance registers, then the previous notifier is
     * restored.
     */
    private void initBinder() {
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(old);
    }

    @Override
    public final void onViewChanged(final HasViews view) {
        stub = (ViewStub) view.internalFindViewById(R.id.vs_praise);
        videoTag = (VideoTagView) view.internalFindViewById(R.id.video_tag_view);
        // Must come after the lookups, since setupPlayer dereferences videoTag.
        setupPlayer();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
