/*
 * Plays a fixed stream address full screen in a NiceMediaPlayerView and ties the player to the
 * activity lifecycle. onResume re-enables input and resumes playback, and onPause disables input,
 * stores the controller's orientation and pauses if playing. onDestroy stops and releases the
 * underlying media player, then clears its reference and state fields. A close request from the
 * player and the back key both finish the activity.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.quaronia.main.R;
import com.quaronia.main.views.live.player.views.MediaPlayerVideoView;
import com.quaronia.main.views.live.player.views.NiceMediaPlayerView;

import unnamed.AppUtils;

public class NiceVideoPlayerActivity extends Activity implements NiceMediaPlayerView.PlayerViewCallback
{

    private NiceMediaPlayerView playerView;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar; set before setContentView like the window feature above.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.nice_video_player_activity);
        playerView = (NiceMediaPlayerView) findViewById(R.id.player_view);
        // Registered before the path is set, so the player's close callback reaches this activity.
        playerView.setPlayerViewCallback(this);
        playerView.setVideoPath("rtmp://live-rtmp.social-app.example/live/stream-id");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        NiceMediaPlayerView nicemediaplayerview = playerView;
        // Input is switched on again here and off in onPause, so it is enabled only while resumed.
        nicemediaplayerview.inputEnabled = true;
        nicemediaplayerview.videoView.resumePlayback();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        NiceMediaPlayerView nicemediaplayerview = playerView;
        nicemediaplayerview.inputEnabled = false;
        // Stores the controller's current orientation in the view before any pause.
        nicemediaplayerview.orientation = nicemediaplayerview.controllerListener.getOrientation();
        // Pauses only when the controller reports playback in progress.
        if (nicemediaplayerview.controllerListener.isPlaying())
        {
            nicemediaplayerview.controllerListener.pause();
        }
        AppUtils.onPlaybackPaused();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        MediaPlayerVideoView mediaplayervideoview = playerView.videoView;
        // When mediaPlayer is already null, destroy leaves the view unchanged.
        if (mediaplayervideoview.mediaPlayer != null)
        {
            mediaplayervideoview.mediaPlayer.stop();
            mediaplayervideoview.mediaPlayer.release();
            // Clearing the reference and both state fields to 0 leaves the view reporting no
            // player after release.
            mediaplayervideoview.mediaPlayer = null;
            mediaplayervideoview.currentState = 0;
            mediaplayervideoview.targetState = 0;
        }
    }

    @Override
    public final void onCloseRequested()
    {
        // Close requests from the player view end the activity.
        finish();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        boolean handled;
        // Back finishes directly and reports the event handled; other keys go to
        // super.
        if (i == KeyEvent.KEYCODE_BACK)
        {
            finish();
            handled = true;
        } else
        {
            handled = super.onKeyDown(i, keyevent);
        }
        return handled;
    }
}
