/*
 * Binds NiceStreamingView's children from its own layout. Each constructor registers this view
 * with a private notifier. The first onFinishInflate inflates nice_streaming_view into the view
 * and fires that notifier. Its onViewChanged call looks up the inner streaming view, the timer
 * text and the switch button, wires the button's click and installs the state listener.
 */
package com.quaronia.main.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.quaronia.main.R;

import unnamed.SwitchCameraClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class NiceStreamingView_ extends NiceStreamingView implements HasViews, OnViewChangedListener {
    /**
     * Keeps a repeated onFinishInflate from inflating the layout a second time.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public NiceStreamingView_(Context context) {
        super(context);
        this.registerViewChangedListener();
    }

    public NiceStreamingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerViewChangedListener();
    }

    public NiceStreamingView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.registerViewChangedListener();
    }

    @Override
    public final void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(this.getContext(), R.layout.nice_streaming_view, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    private void registerViewChangedListener() {
        // The shared current notifier is swapped for this view's own while registering, and the
        // previous one is put back afterwards, so the registration lands only on
        // viewChangedNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.streamingView = ((StreamingBaseView) viewFinder.internalFindViewById(R.id.streaming_view));
        this.timeText = ((TimeTextView) viewFinder.internalFindViewById(R.id.live_time_text));
        this.switchCameraButton = ((ImageButton) viewFinder.internalFindViewById(R.id.switch_camera_button));
        if (this.switchCameraButton != null) {
            // The click listener is attached only when the layout actually holds the button.
            this.switchCameraButton.setOnClickListener(new SwitchCameraClickListener(this));
        }

        // Must come after streamingView is assigned above, since setupStateListener calls into it.
        this.setupStateListener();
    }

    /**
     * Looks among the inflated layout's views, not at this view itself: a host layout may give this
     * view the id of the streaming view inside it (streaming_view in test_activity).
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Children are searched in order and the first match wins; null comes back when no child
        // holds the id.
        for (int i = 0; i < getChildCount(); i++) {
            View found = getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
