/*
 * Lets the user pick a time range of a video and previews that range in a looping player sized to
 * a chosen aspect ratio. initPlayer reads the shared VideoOperationState from the editor activity,
 * wires the player listeners and hands the state and the last range to the clips view. Range
 * callbacks from the clips view convert milliseconds to microseconds, write them into both the
 * state and the player settings, and reload the video. updateLayout must run only once
 * operationState is set, because it reads its size, rotation and ratios. gotoEdit copies the
 * chosen range into the recorder configuration before switching to the edit page.
 */
package com.quaronia.main.videoeditor.fragment;

import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.video.views.VideoTextureView;
import com.quaronia.main.videoeditor.activities.NiceVideoEditorActivity;
import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.main.videoeditor.views.AspectVideoTextureView;
import com.quaronia.main.videoeditor.views.DraggableLayout;
import com.quaronia.main.videoeditor.views.VideoEditClipsView;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;
import com.quaronia.nicevideo.player.Settings;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.DisplayUtils;
import unnamed.EditConstants;
import unnamed.Logger;
import unnamed.ThreadUtils;
import unnamed.TimeFormatter2;
import com.quaronia.main.views.ToastUtils;

/**
 * 选择要剪裁的视频片段
 */
public class VideoEditClipsFragment extends BaseFragment {
    public static final int SCREEN_WIDTH = DisplayUtils.getScreenWidth();
    public static final int SCREEN_HEIGHT = DisplayUtils.getScreenHeight();
    public static final int TITLEBAR_HEIGHT = DisplayUtils.dp2px(50.0F);
    /**
     * Unlike the other sizes this one is not final; layoutLandscape subtracts it from the screen
     * height to find the area left for the video.
     */
    public static int PANEL_HEIGHT = DisplayUtils.dp2px(160.0F);
    protected AspectVideoTextureView videoView;
    protected FrameLayout progressbarContainer;
    protected VideoEditClipsView clipsView;
    protected TextView durationText;
    protected DraggableLayout draggableLayout;
    protected TextView recropTips;
    /**
     * Defaults for the range limits; the generated subclass may overwrite both from fragment
     * arguments before initPlayer passes them to the clips view.
     */
    protected float maxDurationSeconds = EditConstants.DEFAULT_MAX_DURATION_SECONDS;
    protected float minDurationSeconds = EditConstants.DEFAULT_MIN_DURATION_SECONDS;
    /**
     * Set by onStop while the fragment is visible, so onResume restarts playback only after a real
     * stop.
     */
    private boolean paused;
    /**
     * Recomputed by updateLayout and read by gotoEdit to decide whether the crop rectangle is
     * stored.
     */
    private boolean needsCrop;
    private VideoOperationState operationState;
    /**
     * Both stay -1 until the clips view reports a range, and are in microseconds; they are handed
     * back to the clips view on resume and re-show so it can restore the selection.
     */
    private long startTimeUs = -1;
    private long durationUs = -1;

    /**
     * Expects the views to be bound already; with no operation state it shows a toast and returns,
     * leaving every listener unset.
     */
    protected void initPlayer() {
        this.operationState = getVideoEditorActivity().getVideoOperationState();

        if (this.operationState == null) {
            ToastUtils.showToast(getContext(), R.string.operate_failed);

            return;
        }

        this.videoView.setOnPreparedListener(this.preparedListener);
        this.videoView.setOnInfoListener(this.infoListener);
        this.videoView.setOnErrorListener(this.errorListener);
        this.videoView.setOnGetFirstFrameListener(this.firstFrameListener);
        this.videoView.setUsingMediaCodecFlag(true);
        // The progress overlay stays visible until the first-frame listener hides it.
        this.progressbarContainer.setVisibility(View.VISIBLE);
        this.clipsView.setOnDurationListener(this.durationListener);
        this.clipsView.setMaxDurationSeconed(maxDurationSeconds);
        this.clipsView.setMinDurationSecond(minDurationSeconds);
        this.clipsView.setVideoState(this.operationState, this.startTimeUs, this.durationUs);

        // Lays out with the state's current outputWidth and outputHeight; onPrepared refreshes
        // those values but does not lay out again.
        updateLayout();
    }

    protected void goBack() {
        if (this.getActivity() != null) {
            this.getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Pauses playback while the user drags, applies a committed range, and shows the length label
     * while the range is being resized.
     */
    private VideoEditClipsView.OnDurationListener durationListener = new VideoEditClipsView.OnDurationListener() {
        @Override
        public void onScrolled() {
            if (videoView.isPlaying()) {
                videoView.pause();
                clipsView.clearMask();
            }
        }

        @Override
        public void onRangeChanged(long startTime, long duration) {
            Logger.debug("VideoEditClipsFragment", "[onPreview] startTimeMillisecond = " + startTime + ";\tdurationMillisecond = " + duration);

            // The clips view reports milliseconds while the player and the state use microseconds,
            // so 2500 ms becomes 2,500,000 µs.
            startTimeUs = startTime * 1000;
            durationUs = duration * 1000;
            operationState.reversed = true;
            operationState.startOffset = startTimeUs;
            operationState.originalDuration = durationUs;

            // The start and duration are written to the settings before the path is set again, so
            // the reload plays only the selected range.
            Settings mediaSetting = videoView.getMediaSettings();

            mediaSetting.setAccurateSeek(true);
            mediaSetting.setStartTime(startTimeUs);
            mediaSetting.setDuration(durationUs);
            videoView.setVideoPath(operationState.videoUri.getPath());
            clipsView.clearMask();
            clipsView.startHighlight();

            // The length label is hidden 100 ms after a range is committed.
            if (durationText.getVisibility() == View.VISIBLE) {
                durationText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        durationText.setVisibility(View.INVISIBLE);
                    }
                }, 100);
            }
        }

        @Override
        public void onDurationChanged(long duration) {
            Logger.debug("VideoEditClipsFragment", "[onDuration] durationMillisecond: " + duration);

            // Under a minute the label shows rounded seconds, so 14600 ms gives 14.6 and then
            // "15秒"; longer ranges use mm:ss, where 75000 ms gives "01:15".
            if (duration < 60000L) {
                durationText.setText(String.format("%s秒", Math.round(duration / 1000.0f)));
            } else {
                SimpleDateFormat format = TimeFormatter2.of("mm:ss");
                // UTC keeps the device time zone offset from being added to the millisecond count.
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                durationText.setText(format.format(duration));
            }

            if (durationText.getVisibility() != View.VISIBLE) {
                durationText.setVisibility(View.VISIBLE);
            }

            if (videoView.isPlaying()) {
                videoView.pause();
                clipsView.clearMask();
            }
        }
    };
    /**
     * Only logs; returning false leaves the error to the player's default handling.
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(final IMediaPlayer iMediaPlayer, final int what, final int extra) {
            Logger.debug("VideoEditClipsFragment", "[onError] what = " + what + ";\textra = " + extra);

            return false;
        }
    };
    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(final IMediaPlayer iMediaPlayer, final int arg1, final int arg2) {
            Logger.debug("VideoEditClipsFragment", "[onInfo] arg1 = " + arg1 + ";\targ2 = " + arg2);

            switch (arg1) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    Logger.debug("VideoEditClipsFragment", "[rotation] MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + arg2);
                    break;
                case 804:
                    clipsView.startHighlight();
                    break;
            }

            return false;
        }
    };
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(final IMediaPlayer iMediaPlayer) {
            // Stores the decoded frame size in the shared state for later layouts, then loops the
            // selected range.
            operationState.outputWidth = iMediaPlayer.getVideoWidth();
            operationState.outputHeight = iMediaPlayer.getVideoHeight();
            videoView.setLooping(true);
            videoView.start();
        }
    };
    /**
     * Hiding destroys the player. Showing the fragment again brings back the progress overlay,
     * redoes the layout and restores the range in the clips view.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            if (this.videoView != null) {
                this.videoView.destroy();
            }
        } else {
            this.progressbarContainer.setVisibility(View.VISIBLE);
            updateLayout();
            this.clipsView.setVideoState(this.operationState, this.startTimeUs, this.durationUs);
        }
    }

    /**
     * Needs a non-null operation state, so initPlayer must have succeeded; if no range was ever
     * reported, the -1 values are passed on as they are.
     */
    protected void gotoEdit() {
        StoryRecorderConfiguration configuration = this.operationState.getRecorderConfig();

        configuration.setAccurateSeek(true);
        configuration.setStartTimeUs(startTimeUs);
        configuration.setClipsDurationUs(durationUs);
        configuration.setMute(false);

        if (this.needsCrop) {
           this.operationState.setCropRect(draggableLayout.getCropCropRect());
        }

        getVideoEditorActivity().gotoFragment(NiceVideoEditorActivity.PageType.EDIT);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts only when the fragment is visible and was stopped while visible, then re-syncs
        // the layout and the range.
        if (!this.isHidden() && this.videoView != null && this.paused) {
            updateLayout();
            this.videoView.start();
            this.paused = false;
            this.clipsView.setVideoState(this.operationState, this.startTimeUs, this.durationUs);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (!this.isHidden()) {
            if (this.videoView != null) {
                this.videoView.pause();
            }
            this.paused = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.preparedListener = null;
        this.infoListener = null;
        this.errorListener = null;

        if (this.videoView != null) {
            this.videoView.destroy();
        }

        if (this.clipsView != null) {
            this.clipsView.cancelFrameLoading();
        }
    }

    /**
     * A crop is needed when the display ratio and the target aspect differ by more than 0.1; 1.78
     * against 1.0 differs by 0.78, so a crop is needed. Rotations of 90 and 270 swap width and
     * height before the branch is chosen; a rotation outside 0, 90, 180 and 270 lays out nothing.
     * A zero height gives a videoRatio of 0.
     */
    private void updateLayout() {
        this.needsCrop = (Math.abs(this.operationState.getDisplayRatio() - this.operationState.getAspectRatio().ratio) > 0.1);

        int width = operationState.outputWidth;
        int height = operationState.outputHeight;
        int rotation = operationState.rotation;
        float videoRatio = height != 0 ? (float) width / height : 0.0F;
        float ratio = operationState.getAspectRatio().ratio;

        switch (rotation) {
            case 90:
            case 270:
                if (videoRatio > 1.0F) {
                    // A 1920x1080 frame rotated 90 has a videoRatio of 1.78, so it is laid out as
                    // a portrait 1080x1920.
                    layoutPortrait(height, width, ratio);
                } else {
                    layoutLandscape(height, width, ratio);
                }

                break;
            case 0:
            case 180:
                if (videoRatio >= 1.0F) {
                    layoutLandscape(width, height, ratio);
                } else {
                    layoutPortrait(width, height, ratio);
                }

                break;
        }
    }

    /**
     * Fills the screen width and centres the view inside a frame screenWidth/ratio tall; the
     * margin goes negative when the video is taller than that frame. With a 1080 px screen, ratio
     * 1 and a 1080x1920 video, the view is 1920 tall with margins of -420.
     */
    @SuppressWarnings("ConstantConditions")
    private void layoutPortrait(int width, int height, float ratio) {
        if (!this.needsCrop) {
            this.draggableLayout.setDraggable(false);
        }

        float displayRatio = (float) width / height;
        float maxHeight = DisplayUtils.getScreenWidth() / ratio;
        float displayWidth = DisplayUtils.getScreenWidth();
        float displayHeight = (int) (displayWidth / displayRatio);
        int topMargin = (int) ((maxHeight - displayHeight) / 2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.videoView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        layoutParams.bottomMargin = topMargin;
        layoutParams.width = (int) displayWidth;
        layoutParams.height = (int) displayHeight;
        videoView.setLayoutParams(layoutParams);

        int rotation = this.operationState.rotation;
        float scaleX = 1.0F;
        float scaleY = 1.0F;
        float postScaleX = 1.0F;
        float postScaleY = 1.0F;

        // For a view W wide and H tall with r = W/H, scaling Y by r², rotating, then scaling both
        // axes by 1/r leaves the rotated content exactly W wide and H tall.
        switch (rotation) {
            case 90:
            case 270:
                scaleY = displayRatio * displayRatio;
                postScaleX = 1 / displayRatio;
                postScaleY = postScaleX;
                break;
        }

        Matrix matrix = new Matrix();
        float centerX = displayWidth / 2.0F;
        float centerY = displayHeight / 2.0F;

        matrix.postScale(scaleX, scaleY, centerX, centerY);
        matrix.postRotate(rotation, centerX, centerY);
        matrix.postScale(postScaleX, postScaleY, centerX, centerY);
        videoView.setTransform(matrix);
        draggableLayout.setAspectRatio(ratio);
        draggableLayout.setVideoSize(width, height);
    }

    /**
     * Sets the height to screenWidth/ratio and derives the width from the video ratio, centring
     * the view horizontally. With a 1080 px screen, ratio 1 and a 1920x1080 video, the view is
     * 1920x1080 with margins of -420.
     */
    @SuppressWarnings("ConstantConditions")
    private void layoutLandscape(int width, int height, float ratio) {
        if (!needsCrop) {
            this.draggableLayout.setDraggable(false);
        }

        float displayRatio = (float) width / height;
        float displayWidth = DisplayUtils.getScreenWidth();
        float displayHeight = displayWidth / ratio;
        float scaledWidth = displayHeight * displayRatio;
        int leftMargin = (int) ((displayWidth - scaledWidth) / 2);
        RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams) this.videoView.getLayoutParams();
        videoLayoutParams.leftMargin = leftMargin;
        videoLayoutParams.rightMargin = leftMargin;
        videoLayoutParams.width = (int) scaledWidth;
        videoLayoutParams.height = (int) displayHeight;
        videoView.setLayoutParams(videoLayoutParams);

        int rotation = this.operationState.rotation;
        float scaleX = 1.0F;
        float scaleY = 1.0F;

        switch (rotation) {
            case 90:
            case 270:
                scaleX = displayRatio;
                scaleY = ratio;
                break;
        }

        Matrix matrix = new Matrix();
        float centerX = scaledWidth / 2.0F;
        float centerY = displayHeight / 2.0F;

        matrix.postScale(scaleX, scaleY, centerX, centerY);
        matrix.postRotate(rotation, centerX, centerY);
        videoView.setTransform(matrix);
        draggableLayout.setAspectRatio(ratio);
        draggableLayout.setVideoSize(width, height);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) draggableLayout.getLayoutParams();
        // This is the space between the title bar and the bottom panel; the overlay is centred in
        // it vertically, and the margin never goes below 0.
        float recordHeight = SCREEN_HEIGHT - PANEL_HEIGHT - TITLEBAR_HEIGHT;

        layoutParams.topMargin = (int) Math.max(0.0F, (recordHeight - displayHeight) / 2.0F);
        draggableLayout.setLayoutParams(layoutParams);
    }

    /**
     * Hides the progress overlay 200 ms after the first frame is drawn.
     */
    private VideoTextureView.FirstFrameListener firstFrameListener = new VideoTextureView.FirstFrameListener() {
        @Override
        public void onFirstFrame() {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressbarContainer.setVisibility(View.INVISIBLE);
                }
            }, 200);
        }
    };

    /**
     * Casts without a check, so a different host activity throws ClassCastException.
     */
    public NiceVideoEditorActivity getVideoEditorActivity() {
        return (NiceVideoEditorActivity) this.getActivity();
    }
}
