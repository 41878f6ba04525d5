package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.video.views.NicePLVideoTextureView;
import com.quaronia.nicevideo.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class VideoTagBaseView_
        extends VideoTagBaseView
        implements ViewFinder, ViewChangedListener {

    private boolean initialized = false;
    private final ViewInjector viewChangedNotifier = new ViewInjector();

    public VideoTagBaseView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swap in this instance's notifier for the registration, then restore the previous one so
        // other views under construction are unaffected.
        ViewInjector oldNotifier = ViewInjector.replaceNotifier(viewChangedNotifier);
        ViewInjector.registerOnViewChangedListener((ViewChangedListener) this);
        ViewInjector.replaceNotifier(oldNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // Inflation and binding run only on the first call.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.video_tag_base_layout, this);
            viewChangedNotifier.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder aHasViews) {
        tagContainer = (TagContainerLayout) aHasViews.findViewById(R.id.tag_container);
        coverImage = (RemoteDraweeView) aHasViews.findViewById(R.id.cover_img);
        videoView = (NicePLVideoTextureView) aHasViews.findViewById(R.id.video_view);

        // Runs after all three views are bound, since initViews configures coverImage and
        // videoView.
        initViews();
    }

}
