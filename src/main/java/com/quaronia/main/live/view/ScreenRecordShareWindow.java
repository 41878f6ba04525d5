/*
 * Shows a just-recorded screen clip as a muted, looping preview above a share grid, with an exit
 * button. Once the child views are bound, initPlayer sizes the player, sets its error handling and
 * links the grid to ScreenRecordHelper. setVideoPath loads the file and hands its path to
 * ScreenRecordHelper. exitWindow stops playback, hides the window and posts a sticky close event.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.live.event.CloseCaptureShareWindowEvent;
import com.quaronia.main.live.screencapture.share.ShareGridView;
import com.quaronia.main.video.views.ScalableTextureView;
import com.quaronia.main.video.views.VideoTextureView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.ConfirmDialogBuilder;
import unnamed.ScreenRecordHelper;
import unnamed.CrashReporter;
import unnamed.DisplayUtils;
import unnamed.ToastUtils2;
import org.greenrobot.eventbus.EventBus;

/**
 *  录屏分享视图
 */
public class ScreenRecordShareWindow extends RelativeLayout implements View.OnClickListener {
    protected RelativeLayout rootView;

    protected VideoTextureView recordedVideoView;

    protected ShareGridView shareGridView;

    public ScreenRecordShareWindow(Context context) {
        super(context);
    }

    public ScreenRecordShareWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenRecordShareWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScreenRecordShareWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initPlayer(){
        // A click listener makes the whole window clickable, so taps on its empty areas are
        // consumed.
        this.setOnClickListener(new ConfirmDialogBuilder.DialogCallback());
        recordedVideoView.setContentHeight(DisplayUtils.getScreenHeight());
        recordedVideoView.setContentWidth(DisplayUtils.getScreenWidth());
        recordedVideoView.setScaleType(ScalableTextureView.ScaleType.TOP);
        // After logging and showing a toast, the handler returns true to mark the error as
        // handled.
        recordedVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                CrashReporter.log("ScreenRecordShareWindow  Error");
                ToastUtils2.makeText(ScreenRecordShareWindow.this.getContext(), getContext().getString(R.string.video_produce_error), Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        // The preview is 96dp narrower than the screen, with a 3:4 width to height ratio. On a
        // 1080 px screen at density 3, the width is 1080 - 288 = 792 px and the height is 1056 px.
        int logicalWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(96.0f);
        double width= logicalWidth;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(logicalWidth, (int) (width * (4.0 / 3.0d)));
        params.topMargin = DisplayUtils.dp2px(8.0f);
        params.leftMargin = DisplayUtils.dp2px(8.0f);
        params.rightMargin = DisplayUtils.dp2px(8.0f);
        recordedVideoView.setLayoutParams(params);
        bindExitButton();
        // Muted here, and the volume is also set to zero once the player is prepared.
        recordedVideoView.setIsMute(true);
        shareGridView.setListener(ScreenRecordHelper.shareListener);
    }

    public void bindExitButton() {
        findViewById(R.id.screen_capture_exit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the exit button is routed to this handler.
        if (v.getId() == R.id.screen_capture_exit) {
            exitWindow();
        }
    }

    public void exitWindow() {
        recordedVideoView.stopPlayback();
        setVisibility(View.GONE);
        EventBus.getDefault().postSticky(new CloseCaptureShareWindowEvent());
    }

    public void setVideoPath(String videoPath) {
        if (recordedVideoView != null) {
            // The listener is set before the path so that playback starts as soon as the file is
            // prepared.
            recordedVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    recordedVideoView.setVolume(0, 0);
                    recordedVideoView.setLooping(true);
                    recordedVideoView.start();
                }
            });
            recordedVideoView.setVideoPath("file://" + videoPath);
        }

        // Stored even when no player is bound.
        ScreenRecordHelper.setRecordPath(videoPath);
    }
}
