/*
 * Binds ScreenRecordShareWindow to the dialog_screen_record_completed layout. The first
 * onFinishInflate inflates the layout into this view and notifies the holder. Its onViewChanged
 * assigns the root, player and share grid fields, then calls initPlayer.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.live.screencapture.share.ShareGridView;
import com.quaronia.main.video.views.VideoTextureView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScreenRecordShareWindow_
    extends ScreenRecordShareWindow
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes repeated onFinishInflate calls inflate the layout only once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();
    {
        initViewHolder();
    }

    public ScreenRecordShareWindow_(Context context) {
        super(context);
    }

    public ScreenRecordShareWindow_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenRecordShareWindow_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScreenRecordShareWindow_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.dialog_screen_record_completed, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initViewHolder() {
        // Makes holder current just long enough to register this object on it, then restores the
        // previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rootView = ((RelativeLayout) hasViews.internalFindViewById(R.id.root_view));
        recordedVideoView = ((VideoTextureView) hasViews.internalFindViewById(R.id.recorded_view));
        shareGridView = ((ShareGridView) hasViews.internalFindViewById(R.id.list));
        // initPlayer runs only after the fields are assigned, because it uses the player and the
        // grid.
        initPlayer();
    }

}
