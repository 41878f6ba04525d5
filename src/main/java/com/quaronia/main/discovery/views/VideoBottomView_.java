package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import unnamed.HasViews;
import unnamed.ViewChangeNotifier;

/**
 * Inflates discover_video_bottom_view into itself once, guarded against a second onFinishInflate.
 */
public final class VideoBottomView_ extends VideoBottomView implements HasViews {

    private boolean inflated = false;

    private final ViewChangeNotifier viewNotifier = new ViewChangeNotifier();

    public VideoBottomView_(Context context) {
        super(context);
        registerNotifier();
    }

    public VideoBottomView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public VideoBottomView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.discover_video_bottom_view, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps its notifier in and straight back out. This class binds no views, so nothing is
     * registered in between.
     */
    private void registerNotifier() {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.replaceNotifier(viewNotifier);
        ViewChangeNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
