/*
 * Plays a guide video with a skip button, then shows an end picture once the video completes.
 * setupVideo wires the player and the click listeners, and must run after the view fields are
 * assigned. The prepared and completed flags it sets drive onResume, which either restarts a
 * prepared video or shows the end picture. After completion, a tap on the end picture or the root
 * view opens a discover page through the router and closes the screen. Skip stops playback and
 * closes with a fade.
 */
package com.quaronia.main.activities;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.video.views.VideoTextureView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
import unnamed.ThreadUtils;

public class LiveGuideWithVideoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned before setupVideo is called; setupVideo and onClick use them without null checks.
     */
    protected VideoTextureView videoView;
    protected Button skipButton;
    protected RemoteDraweeView endPicView;
    protected RelativeLayout rootView;

    /**
     * Set once the player is ready. onResume restarts playback only after this, so an unprepared
     * player is never started.
     */
    private boolean videoPrepared;
    /**
     * Set when playback ends; it switches resume and tap handling to the end state.
     */
    private boolean videoCompleted = false;

    protected void setupVideo() {
        skipButton.setText(getResources().getString(R.string.skip));
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // Playback stops and skip becomes a close button. The end picture appears only on
                // the next onResume.
                videoView.stopPlayback();
                skipButton.setText(getResources().getString(R.string.close));
                videoCompleted = true;
            }
        });
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                videoPrepared = true;
                // Skip is made visible here, once the video is ready.
                skipButton.setVisibility(View.VISIBLE);
                iMediaPlayer.setLooping(false);
                // Starting is posted to the UI thread, whichever thread delivers this callback.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoView.start();
                    }
                });
            }
        });
        skipButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(null)) {
            videoView.setVideoPath(null);
        }
        // Root taps go to onClick, which acts on them only after completion.
        rootView.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After completion, resuming shows the end picture from the app's assets instead of
        // replaying the video.
        if (videoCompleted) {
            endPicView.setUri(Uri.parse("asset:///ui/live_guide_end_pic.png"));
            endPicView.setVisibility(View.VISIBLE);
        } else {
            // Resumes a video paused in onPause, but only after it has been prepared.
            if (videoView != null && !videoView.isPlaying() && videoPrepared) {
                videoView.start();
            }
        }
    }

    protected void exitWithTransition() {
        // overridePendingTransition is called right after finish so the fade applies to this exit.
        videoView.stopPlayback();
        finishContext();
        overridePendingTransition(R.anim.fadein, R.anim.hold_200);
    }

    @Override
    public void onClick(View v) {
        // Taps on the end picture or root view before completion do nothing.
        switch (v.getId()) {
            case R.id.end_pic:
            case R.id.root_view:
                if (videoCompleted) {
                    // Opens a fixed discover URL through the router, then closes without the fade
                    // used by skip.
                    Router.handleUrl(Uri.parse("http://www.app.example/slide_discover?api=/social/discover&title=%E7%9B%B4" +
                            "%E6%92%AD&type=8&page_type=liveVideo_discover&log_id=menu_live&pageid=menu_live"), new ContextRouteHandler(this));
                    finishContext();
                }
                break;
            case R.id.skip:
                // Skip works at any time, before or after completion.
                exitWithTransition();
            default:
                break;
        }
    }

    /**
     * Every close in this class goes through this method.
     */
    public void finishContext() {
        finish();
    }

    // Back is ignored on this screen
    @Override
    public void onBackPressed() {
        return;
    }
}
