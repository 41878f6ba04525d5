/*
 * Subclass of DiscoverVideoEntranceView that inflates discover_video_entrance_view into itself. It
 * then fills videoView and coverView, wires the rl_cover click to onCoverClick and runs
 * setupPlayer. Each constructor registers this view as the listener on its own notifier.
 * onFinishInflate inflates and notifies, which triggers onViewChanged. build creates an instance
 * in code and triggers that inflation directly.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.video.views.VideoTextureView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverVideoEntranceView_ extends DiscoverVideoEntranceView implements HasViews, OnViewChangedListener {

    /**
     * Makes inflation one-shot. After build has called onFinishInflate, a later call skips
     * inflating but still reaches the superclass.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public DiscoverVideoEntranceView_(Context context) {
        super(context);
        registerNotifier();
    }

    public DiscoverVideoEntranceView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public DiscoverVideoEntranceView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerNotifier();
    }

    public static DiscoverVideoEntranceView build(final Context context) {
        DiscoverVideoEntranceView_ view = new DiscoverVideoEntranceView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.discover_video_entrance_view, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Swaps in this view's notifier so that the static register call adds the listener to it.
        // It then restores the previous notifier, leaving other registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        videoView = hasViews.internalFindViewById(R.id.video_view);
        coverView = hasViews.internalFindViewById(R.id.rdv_pic);
        View view_rl_cover = hasViews.internalFindViewById(R.id.rl_cover);
        // Taps are taken on rl_cover, not on the cover image itself. The wiring is skipped if the
        // layout lacks that view.
        if (view_rl_cover != null) {
            view_rl_cover.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DiscoverVideoEntranceView_.this.onCoverClick();
                }
            });
        }

        // Runs last because setupPlayer dereferences videoView.
        setupPlayer();
    }
}
