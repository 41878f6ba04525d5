package com.quaronia.main.video.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Generated companion that inflates video_detail_view_layout into this view and binds videoView.
 */
public final class VideoDetailView_ extends VideoDetailView
        implements ViewFinder, ViewChangedListener {

    private boolean hasInflated = false;

    private final ViewInjector viewHelper = new ViewInjector();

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

    public VideoDetailView_(Context context, AttributeSet attrs, int defStyle,
                            int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    @Override
    public final void onFinishInflate() {
        // The flag prevents a second inflation when onFinishInflate is called more than once.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.video_detail_view_layout,
                    this);
            viewHelper.bind(this);
        }
        super.onFinishInflate();
    }

    /**
     * This view's injector is active only while registering, and the previous global injector is
     * restored afterwards.
     */
    private void init() {
        ViewInjector previous = ViewInjector.swap(viewHelper);
        ViewInjector.register(this);
        ViewInjector.swap(previous);
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        this.videoView = (PLVideoTextureView) hasViews.findViewById(R.id.videoView);
        hasViews.findViewById(R.id.loadingView);
        // The player is set up only after videoView is assigned, because initPlayer dereferences
        // it.
        this.initPlayer();
    }
}
