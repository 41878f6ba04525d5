/*
 * Activity subclass that reads videoPath from the intent's path extra, sets the
 * video_test_activity layout and binds videoView. onCreate loads the extra before calling
 * super.onCreate. It then restores the previous notifier and sets the layout. Each setContentView
 * override makes viewHelper call onViewChanged, which binds videoView and calls initVideo.
 * setIntent rereads the extra into videoPath without calling initVideo again.
 */
package com.quaronia.main.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.video.views.VideoDetailView;
import com.quaronia.nicevideo.R;

import unnamed.AppUtils;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoTestActivity_ extends VideoTestActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final OnViewChangedNotifier viewHectorSavedState = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Loading the extra before the layout is set means the initVideo call that setContentView
        // sets off below already sees videoPath.
        loadPathFromIntent();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewHectorSavedState);
        // The layout can be set after the notifier is restored because the override calls
        // notifyViewChanged on viewHelper directly.
        setContentView(R.layout.video_test_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first, non-repeated back press below that SDK value calls onBackPressed.
        // super.onKeyDown still runs in every case.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        videoView = (VideoDetailView) finder.internalFindViewById(R.id.video_view);
        initVideo();
    }

    private void loadPathFromIntent() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // A bundle without the path key leaves videoPath as it was rather than resetting it to
            // null.
            if (extras_.containsKey("path")) {
                videoPath = extras_.getString("path");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadPathFromIntent();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
