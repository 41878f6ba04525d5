/*
 * Supplies VideoTagBaseView's content: the first onFinishInflate inflates video_tag_base_layout
 * into itself, then onViewChanged binds the tag container, cover image and video view and calls
 * initViews, which configures the player and listeners.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.video.views.NicePLVideoTextureView;
import com.quaronia.nicevideo.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoTagBaseView_
        extends VideoTagBaseView
        implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public VideoTagBaseView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registration lands on this instance's own notifier; the previous static notifier is put
        // back straight after.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // The flag stops a second onFinishInflate from inflating again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.video_tag_base_layout, this);
            viewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews aHasViews) {
        tagContainer = (TagContainerLayout) aHasViews.internalFindViewById(R.id.tag_container);
        coverImage = (RemoteDraweeView) aHasViews.internalFindViewById(R.id.cover_img);
        videoView = (NicePLVideoTextureView) aHasViews.internalFindViewById(R.id.video_view);

        // initViews uses coverImage and videoView, so it must run after all three lookups.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
