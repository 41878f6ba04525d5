package com.quaronia.main.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.quaronia.main.R;

import unnamed.SwitchCameraClickListener;
import unnamed.ViewChangedListener;
import unnamed.ViewChangedNotifier;
import unnamed.ViewFinder;

/**
 * Binds this view's child views by id after its own layout has been inflated into it.
 */
public final class NiceStreamingView_ extends NiceStreamingView implements ViewFinder, ViewChangedListener {
    private boolean alreadyInflated = false;
    private final ViewChangedNotifier viewChangedNotifier = new ViewChangedNotifier();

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
            // The guard makes sure the layout is inflated into this view only once, even if
            // onFinishInflate runs again.
            inflate(this.getContext(), 2130903467, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    private void registerViewChangedListener() {
        // Swapping the notifier makes the registration land on this instance's notifier. The
        // previous notifier is put back so other views keep theirs.
        ViewChangedNotifier previousNotifier = ViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        ViewChangedNotifier.registerListener(((ViewChangedListener) this));
        ViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        this.streamingView = ((StreamingBaseView) viewFinder.findViewById(R.id.streaming_view));
        this.timeText = ((TimeTextView) viewFinder.findViewById(R.id.live_time_text));
        this.switchCameraButton = ((ImageButton) viewFinder.findViewById(R.id.switch_camera_button));
        // The button may be absent from the layout, so the click listener is attached only when it
        // is found.
        if (this.switchCameraButton != null) {
            this.switchCameraButton.setOnClickListener(new SwitchCameraClickListener(this));
        }

        // Called after the fields are assigned because it needs streamingView.
        this.setupStateListener();
    }
}
