/*
 * Inflates video_detail_view_layout into VideoDetailView, binds videoView by id, then runs
 * initPlayer. Each constructor registers the view with its own notifier. onFinishInflate inflates
 * once and fires that notifier, which leads to onViewChanged.
 */
package com.quaronia.main.video.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoDetailView_ extends VideoDetailView
        implements HasViews, OnViewChangedListener {

    private boolean hasInflated = false;

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public VideoDetailView_(Context context) {
        super(context);
        init();
    }

    public VideoDetailView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoDetailView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Four-argument form, passed straight to the matching superclass constructor, which the
     * superclass marks for Lollipop and later.
     */
    public VideoDetailView_(Context context, AttributeSet attrs, int defStyle,
                            int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    @Override
    public final void onFinishInflate() {
        // Inflates only on the first call, so a repeated onFinishInflate does not add the layout
        // twice.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.video_detail_view_layout,
                    this);
            viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The static current notifier is swapped for this view's own only for the registration,
        // then restored.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.videoView = (PLVideoTextureView) hasViews.internalFindViewById(R.id.videoView);
        hasViews.internalFindViewById(R.id.loadingView);
        // Runs after videoView is assigned, since initPlayer configures it.
        this.initPlayer();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
