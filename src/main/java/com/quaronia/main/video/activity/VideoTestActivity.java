/*
 * Activity that hands a path extra to a VideoDetailView. initVideo passes the path over once the
 * view is bound, and onDestroy stops playback.
 */
package com.quaronia.main.video.activity;

import android.os.Bundle;

import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.video.views.VideoDetailView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity
public class VideoTestActivity extends BaseActivity {

    @ViewById
    protected VideoDetailView videoView;

    @Extra
    protected String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    final protected void initVideo() {
        // videoPath is null when the intent carried no path extra, and it is passed to setPath
        // unchanged.
        videoView.setPath(this.videoPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }
}
