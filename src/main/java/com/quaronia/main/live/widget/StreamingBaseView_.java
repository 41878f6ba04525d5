/*
 * Binds StreamingBaseView's preview frame, status text and aspect layout from its own layout. The
 * constructors register this view with a private notifier. The first onFinishInflate inflates
 * streaming_base_view into the view and fires that notifier, whose onViewChanged call fills the
 * three fields that init later relies on.
 */
package com.quaronia.main.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.live.view.CameraPreviewFrameView;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class StreamingBaseView_ extends StreamingBaseView implements HasViews, OnViewChangedListener {
    /**
     * Keeps a repeated onFinishInflate from inflating the layout twice.
     */
    private boolean page_inViewInjectMode = false;
    private final OnViewChangedNotifier page_notifier = new OnViewChangedNotifier();

    public StreamingBaseView_(Context context) {
        super(context);
        this.pageOnViewChangedBodyInjection();
    }

    public StreamingBaseView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pageOnViewChangedBodyInjection();
    }

    public StreamingBaseView_(Context context, AttributeSet attrs, String defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.pageOnViewChangedBodyInjection();
    }


    @Override
    public final void onFinishInflate() {
        if (!this.page_inViewInjectMode) {
            this.page_inViewInjectMode = true;
            inflate(this.getContext(), R.layout.streaming_base_view, this);
            this.page_notifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    private void pageOnViewChangedBodyInjection() {
        // Registration is routed to page_notifier by swapping the shared notifier in and restoring
        // the previous one afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.page_notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.aspectLayout = (AspectFrameLayout) viewFinder.internalFindViewById(R.id.aspectFrameLayout);
        this.statusText = (TextView) viewFinder.internalFindViewById(R.id.streamingStatus);
        // init reads aspectLayout and previewView, so it must run after this binding.
        this.previewView = (CameraPreviewFrameView) viewFinder.internalFindViewById(R.id.previewView);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unlike NiceStreamingView_, the search includes this view itself as well as its
        // descendants.
        return (T) findViewById(id);
    }
}
