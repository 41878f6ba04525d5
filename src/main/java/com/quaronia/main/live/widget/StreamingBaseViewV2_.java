/*
 * Inflates streaming_base_view_layout_v2 into StreamingBaseViewV2 and binds its preview container,
 * preview surface and state text. The constructor registers with a private notifier, the first
 * onFinishInflate inflates the layout and notifies, and onViewChanged assigns the fields and then
 * calls adjustPreviewLayout. The build factories serve code that creates the view directly,
 * including one that passes a path string on to the superclass.
 */
package com.quaronia.main.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.live.view.CameraPreview;
import com.quaronia.media.widget.AspectFrameLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StreamingBaseViewV2_ extends StreamingBaseViewV2
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StreamingBaseViewV2_(Context context) {
        super(context);
        init_();
    }

    public StreamingBaseViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * The path string is passed to the superclass constructor unchanged.
     */
    public StreamingBaseViewV2_(Context context, AttributeSet attrs, String path) {
        super(context, attrs, path);
        init_();
    }

    private void init_() {
        // The notifier is swapped in only for registration and then restored, so this view
        // registers with its own notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static StreamingBaseViewV2 build(Context context, AttributeSet attrs) {
        StreamingBaseViewV2_ instance = new StreamingBaseViewV2_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static StreamingBaseViewV2 build(Context context, AttributeSet attrs, String path) {
        StreamingBaseViewV2_ instance = new StreamingBaseViewV2_(context, attrs, path);
        instance.onFinishInflate();
        return instance;
    }

    public static StreamingBaseViewV2 build(Context context) {
        StreamingBaseViewV2_ instance = new StreamingBaseViewV2_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Runs only on the first call, so a build() followed by a framework call cannot add
            // the children twice.
            inflate(getContext(), R.layout.streaming_base_view_layout_v2, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cameraPreviewLayout = (AspectFrameLayout) hasViews.internalFindViewById(R.id.cameraPreview_afl);
        cameraPreview = (CameraPreview) hasViews.internalFindViewById(R.id.cameraPreview_surfaceView);
        stateTextView = (TextView) hasViews.internalFindViewById(R.id.stateTv);

        // adjustPreviewLayout runs only after all three fields are assigned, since it works on the
        // bound preview views.
        adjustPreviewLayout();
    }

}
