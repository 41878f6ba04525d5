/*
 * Subclass that inflates the card layout into itself, fills the parent's three view fields and
 * then runs initViews. Each constructor registers this instance with its own notifier.
 * onFinishInflate, guarded by viewInjected so it acts once, inflates the layout and notifies,
 * which calls onViewChanged. build() creates an instance in code and calls onFinishInflate itself,
 * since no layout inflater does it then.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.video.views.VideoTextureView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryCellVideoView_
        extends StoryCellVideoView
        implements HasViews, OnViewChangedListener {

    private boolean viewInjected = false;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void init() {
        // The shared notifier is swapped out only for the registration call and then restored, so
        // the listener attaches to this instance's helper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInjected) {
            viewInjected = true;
            inflate(getContext(), R.layout.view_story_cell_video, this);
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static StoryCellVideoView build(Context context) {
        StoryCellVideoView_ builder = new StoryCellVideoView_(context);
        builder.onFinishInflate();
        return builder;
    }

    public StoryCellVideoView_(Context context) {
        super(context);
        init();
    }

    public StoryCellVideoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StoryCellVideoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        videoView = (VideoTextureView) hasViews.internalFindViewById(R.id.video_view);
        pictureView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.rdv_pic);
        loadingView = (ImageView) hasViews.internalFindViewById(R.id.img_loading);
        // Must come after all three fields are set, because initViews sizes and wires pictureView
        // and videoView.
        initViews();
    }

}
