/*
 * Previews the edited video in a looping player and lets the user shape a speed curve on a bezier
 * view. It reads and writes a VideoOperationState shared with the hosting NiceVideoEditorActivity.
 * initView wires the player listeners, sizes the wrapper and the texture view, and later hands the
 * trim range to speedView. Curve edits are kept locally and in the shared state, and each time the
 * player is prepared the local copy is applied through setPlayRates. The visibility and lifecycle
 * callbacks pause, destroy or restart the player.
 */
package com.quaronia.main.videoeditor.fragment;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.video.views.VideoTextureView;
import com.quaronia.main.videoeditor.activities.NiceVideoEditorActivity;
import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.main.videoeditor.views.AspectVideoTextureView;
import com.quaronia.main.videoeditor.views.ChangeVideoSpeedBezierView;
import com.quaronia.nicevideo.player.Settings;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.ConfirmDialogBuilder;
import unnamed.DisplayUtils;
import unnamed.Logger;
import unnamed.ThreadUtils;
import unnamed.PreferenceUtils;

/**
 * @description 设置视频播放速率
 */
public class ChangeVideoSpeedFragment extends BaseFragment {
    public static final int SCREEN_HEIGHT = DisplayUtils.getScreenHeight();
    public static final int TITLEBAR_HEIGHT = DisplayUtils.dp2px(50.0f);
    public static final int SCREEN_WIDTH = DisplayUtils.getScreenWidth();
    public static int PANEL_HEIGHT = DisplayUtils.dp2px(160.0f);
    public static int VIDEO_WIDTH = DisplayUtils.getScreenWidth();
    /**
     * Starts at width × 4/3 (1080 px wide gives 1440) until updateVideoLayout overwrites it; being
     * static, it is shared by every instance.
     */
    public static int VIDEO_HEIGHT = (int) (VIDEO_WIDTH * 1.3333334f);
    protected AspectVideoTextureView videoView;
    protected RelativeLayout videoWrapper;
    protected FrameLayout progressContainer;
    protected TextView speedRatioTips;
    protected TextView totalTimeTips;
    protected ChangeVideoSpeedBezierView speedView;
    protected Rect cropRect;
    private VideoOperationState operationState;
    private ImageOperationState.AspectRatio videoRatio;

    /**
     * Holds the last curve reported by speedView; it is applied on the next onPrepared.
     */
    private List<Long> timePoints;
    private List<Float> speedValues;
    /**
     * Set only when the fragment stops while visible, and consumed by onResume.
     */
    private boolean needResume = false;
    private ChangeVideoSpeedBezierView.SpeedChangeListener speedListener = new ChangeVideoSpeedBezierView.SpeedChangeListener() {
        @Override
        public void onSpeedAdjusted(ChangeVideoSpeedBezierView.SpeedChangeType type, float changeSpeedRatio) {
            speedRatioTips.setVisibility(View.VISIBLE);
            String tips = "";
            switch (type) {
                case ACCELERATE:
                    tips = getString(R.string.accelerate) + (int) Math.ceil(changeSpeedRatio) + "%";
                    break;
                case DECELERATE:
                    tips = getString(R.string.decelerate) + (int) Math.ceil(changeSpeedRatio) + "%";
                    break;
            }

            speedRatioTips.setText(tips);
            speedRatioTips.postDelayed(new Runnable() {
                @Override
                public void run() {
                    speedRatioTips.setVisibility(View.GONE);
                }
            }, 500);
        }

        @Override
        public void onDurationChanged(float duration) {
            totalTimeTips.setVisibility(View.VISIBLE);
            // The duration is converted from milliseconds to whole seconds rounded up, so 12 400
            // becomes "13s".
            totalTimeTips.setText(getString(R.string.video_duration) + " " + (int) Math.ceil(duration / 1000f) + "s");

            totalTimeTips.postDelayed(new Runnable() {
                @Override
                public void run() {
                    totalTimeTips.setVisibility(View.GONE);
                }
            }, 1000);

            // The new duration is written into the state as its trim start time; onBackPressed
            // resets it to 0.
            operationState.setTrimStartTime((long) duration);
        }

        @Override
        public void onProgressChanged(long startTime, long endTime) {
            Settings settings = videoView.getMediaSettings();
            settings.setAccurateSeek(true);
            settings.setStartTime(startTime);
            settings.setDuration(endTime);
            // Setting the path reloads the player with the new range, so onPrepared runs again and
            // reapplies the rates.
            videoView.setVideoPath(operationState.videoUri.getPath());
        }

        @Override
        public void onCurveChanged(List<Long> timePoints, List<Float> speedValues) {
            ChangeVideoSpeedFragment.this.timePoints = timePoints;
            ChangeVideoSpeedFragment.this.speedValues = speedValues;

            // The curve is mirrored into the shared state so later pages can read it;
            // onBackPressed clears only this shared copy.
            operationState.setTimestamps(timePoints);
            operationState.setSpeeds(speedValues);
        }

        @Override
        public void onPointsChanged() {
            // Playback is paused while points are being edited.
            if (videoView != null) {
                videoView.pause();
            }
        }
    };
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            Logger.log("VideoSpeedFragment", "[onError] what = " + what + ";\textra = " + extra);
            return false;
        }
    };

    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int arg1, int arg2) {
            Logger.log("VideoSpeedFragment", "[onInfo] arg1 = " + arg1 + ";\targ2 = " + arg2);
            switch (arg1) {
                // For info code 804, the trim settings are reapplied, which reloads the path after
                // 200 ms, and the timeline is refreshed 300 ms later with the same false flag that
                // initView uses.
                case 804:
                    applyPlaybackSettings();
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            speedView.setVideoTimeline(false, operationState.startOffset, operationState.getTrimEndTime(), operationState.videoDuration * 1000L);
                        }
                    }, 300);
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    // The crop filter string comes from cropRect; a 720×720 rect at (0, 280) gives
                    // "crop=720:720:0:280", and there is no filter when cropRect is null.
                    videoView.setVideoFilter(buildCropFilter());
                    Logger.log("VideoSpeedFragment", "[rotation] MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + arg2);
                    break;
            }

            return false;
        }
    };
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // Rates are applied only when both lists are non-empty; otherwise the video plays at
            // normal speed.
            if (timePoints != null && timePoints.size() > 0 && speedValues != null && speedValues.size() > 0) {
                videoView.setPlayRates(timePoints, speedValues);
            }
            videoView.setLooping(true);
            videoView.start();
        }
    };
    private VideoTextureView.FirstFrameListener firstFrameListener = new VideoTextureView.FirstFrameListener() {
        @Override
        public void onFirstFrame() {
            // 200 ms after the first frame, the spinner is hidden and the help dialog is shown
            // once; the preference flag stops it from showing again.
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressContainer.setVisibility(View.INVISIBLE);

                    if (!PreferenceUtils.getBoolean("show_video_change_speed_tips", false)) {
                        showHelpDialog();

                        PreferenceUtils.putBoolean("show_video_change_speed_tips", true);
                    }

                }
            }, 200);

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run after the views are bound, because it dereferences videoView, speedView and
     * progressContainer. operationState has to be read first, since updateVideoLayout,
     * fitVideoToScreen and the listeners all use it.
     */
    protected void initView() {
        operationState = getVideoEditorActivity().getVideoOperationState();
        cropRect = operationState.getCropRect();

        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnGetFirstFrameListener(firstFrameListener);
        videoView.setUsingMediaCodecFlag(true);
        progressContainer.setVisibility(View.VISIBLE);

        updateVideoLayout();
        fitVideoToScreen();
        speedView.setVideoChangeSpeedListener(speedListener);
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // videoDuration is multiplied by 1000 here, while startOffset and the trim end are
                // passed as stored.
                speedView.setVideoTimeline(false, operationState.startOffset, operationState.getTrimEndTime(), operationState.videoDuration * 1000L);
            }
        }, 300);


    }

    /**
     * Sizes the wrapper for the state's aspect ratio. It returns early when there is no ratio, or
     * when the ratio is the same object as the one already applied.
     */
    private void updateVideoLayout() {
        if (operationState == null || operationState.getAspectRatio() == null) {
            return;
        }
        if (operationState.getAspectRatio() == videoRatio) {
            return;
        }
        videoRatio = operationState.getAspectRatio();
        VIDEO_HEIGHT = (int) (VIDEO_WIDTH / videoRatio.ratio);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoWrapper.getLayoutParams();
        int realHeight = SCREEN_HEIGHT;
        // This centres the wrapper in the space left above the panel and title bar, clamped at 0.
        // With a 2340 px screen, a 480 px panel, a 150 px title bar and a 1440 px video, the
        // margin is (2340 − 480 − 150 − 1440) / 2 = 135.
        int marginTop = Math.max(0, (realHeight - PANEL_HEIGHT - TITLEBAR_HEIGHT - VIDEO_HEIGHT) / 2);

        layoutParams.topMargin = marginTop;
        layoutParams.height = VIDEO_HEIGHT;
        layoutParams.width = SCREEN_WIDTH;
        videoWrapper.setLayoutParams(layoutParams);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (videoView != null) {
                videoView.destroy();
            }
            if (progressContainer != null) {
                progressContainer.setVisibility(View.VISIBLE);
            }
        } else {
            fitVideoToScreen();
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    speedView.setVideoTimeline(true, operationState.startOffset, operationState.getTrimEndTime(), operationState.videoDuration * 1000L);
                }
            }, 300);

        }
    }

    /**
     * Clears the curve and the trim start from the shared state and resets the view's points; the
     * fragment's own timePoints and speedValues keep their last values.
     */
    public void onBackPressed() {
        operationState.setTimestamps(null);
        operationState.setSpeeds(null);
        operationState.setTrimStartTime(0L);
        if (speedView != null) {
            speedView.resetPoints();
        }
    }

    private void showHelpDialog() {
        // Does nothing while the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        ConfirmDialogBuilder.Builder dialogBuilder = new ConfirmDialogBuilder.Builder(getFragmentManager());
        dialogBuilder.setTitle(getString(R.string.video_speed_help_title))
                .setMessage(getContext().getString(R.string.video_speed_help_content))
                .setPositiveButtonText(getContext().getString(R.string.i_know))
                .setContentGravity(Gravity.LEFT)
                .setOnPositiveClickListener(new ConfirmDialogBuilder.DialogCallback())
                .setCancelable(true)
                .show();
    }

    protected void onHelpClick() {
        showHelpDialog();
    }

    protected void onBackClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Resets the view's points but keeps the curve in the shared state, turns mute off, and then
     * moves to the EDIT page.
     */
    protected void onNextClick() {
        if (speedView != null) {
            speedView.resetPoints();
        }
        operationState.setMute(false);
        getVideoEditorActivity().gotoFragment(NiceVideoEditorActivity.PageType.EDIT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts playback only if onStop paused it while the fragment was visible.
        if (!isHidden() && videoView != null && needResume) {
            videoView.start();
            needResume = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isHidden()) {
            if (videoView != null) {
                videoView.pause();
            }
            needResume = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The listener fields are nulled after the base class tears down, and the player is
        // destroyed after that.
        preparedListener = null;
        infoListener = null;
        errorListener = null;

        if (videoView != null) {
            videoView.destroy();
        }
    }

    private String buildCropFilter() {
        return cropRect != null ?
                "crop=" + cropRect.width() + ":" + cropRect.height() + ":" + cropRect.left + ":" + cropRect.top : null;
    }

    /**
     * The video's output size, rotation and target aspect ratio decide which of the two fit
     * methods runs. For 0° or 180°, a landscape or square video uses fitHeightLayout and a
     * portrait one uses fitWidthLayout. For 90° or 270°, width and height are swapped before the
     * choice, so a 1920×1080 video becomes fitWidthLayout(1080, 1920). For any other rotation,
     * nothing is laid out. getAspectRatio() is dereferenced without a check, so the state must
     * already have an aspect ratio.
     */
    private void fitVideoToScreen() {
        int videoWidth = operationState.outputWidth;
        int videoHeight = operationState.outputHeight;
        int rotation = operationState.rotation;
        // A zero height gives a ratio of 0, which takes the portrait branch for 0° and 180°.
        float ratio = videoHeight != 0 ? videoWidth / (float) videoHeight : 0f;
        float realRatio = operationState.getAspectRatio().ratio;
        switch (rotation) {
            case 0:
            case 180:
                if (ratio >= 1f) {
                    fitHeightLayout(videoWidth, videoHeight, realRatio);
                } else {
                    fitWidthLayout(videoWidth, videoHeight, realRatio);
                }
                break;
            case 90:
            case 270:
                if (ratio > 1f) {
                    fitWidthLayout(videoHeight, videoWidth, realRatio);
                } else {
                    fitHeightLayout(videoHeight, videoWidth, realRatio);
                }
                break;
        }
    }

    /**
     * The view spans the screen width, takes its height from the video ratio, and is centred
     * vertically inside a parent of height screenWidth / realRatio. For example, on a 1080 px
     * screen with realRatio 0.5625, the parent is 1920 tall; a 1080×1920 video gets height 1920
     * and a top margin of 0.
     */
    private void fitWidthLayout(int videoWidth, int videoHeight, float realRatio) {
        float videoRatio = videoWidth / (float) videoHeight;
        float parentHeight = DisplayUtils.getScreenWidth() / realRatio;
        float width = DisplayUtils.getScreenWidth();
        float height = (int) (width / videoRatio);
        int topMargin = (int) ((parentHeight - height) / 2f);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        lp.topMargin = topMargin;
        lp.bottomMargin = topMargin;
        lp.width = (int) width;
        lp.height = (int) height;
        videoView.setLayoutParams(lp);

        float scaleX = 1;
        float scaleY = 1;
        float postScaleX = 1;
        float postScaleY = 1;
        int rotation = operationState.rotation;
        if (rotation == 90 || rotation == 270) {
            // For quarter turns, the content is stretched in Y by r², rotated, and then scaled by
            // 1/r on both axes; with r = 0.5625 that is about 0.316 and then 1.78. The postScale
            // and postRotate calls compose in order, so reordering them changes the result.
            scaleY = videoRatio * videoRatio;
            postScaleX = postScaleY = 1 / videoRatio;
        }
        Matrix transform = new Matrix();
        float px = width / 2f;
        float py = height / 2f;

        transform.postScale(scaleX, scaleY, px, py);
        transform.postRotate(rotation, px, py);
        transform.postScale(postScaleX, postScaleY, px, py);

        videoView.setTransform(transform);
        applyPlaybackSettings();
    }

    /**
     * The height comes from screenWidth / realRatio, the width from that height times the video
     * ratio, and the view is centred horizontally. For example, on a 1080 px screen with realRatio
     * 1.78, the height is 607.5; a 1920×1080 video is then 1080 wide with a left margin of 0.
     */
    private void fitHeightLayout(int videoWidth, int videoHeight, float realRatio) {
        float videoRatio = videoWidth / (float) videoHeight;
        float parentWidth = DisplayUtils.getScreenWidth();
        float height = parentWidth / realRatio;
        float width = height * videoRatio;
        int leftMargin = (int) ((parentWidth - width) / 2f);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        lp.leftMargin = leftMargin;
        lp.rightMargin = leftMargin;
        lp.width = (int) width;
        lp.height = (int) height;
        videoView.setLayoutParams(lp);

        float scaleX = 1;
        float scaleY = 1;
        int rotation = operationState.rotation;
        if (rotation == 90 || rotation == 270) {
            // For quarter turns, the content is scaled by 1/r in X and by r in Y before rotating
            // about the view centre.
            scaleX = 1 / videoRatio;
            scaleY = videoRatio;
        }
        Matrix transform = new Matrix();
        float px = width / 2f;
        float py = height / 2f;
        transform.postScale(scaleX, scaleY, px, py);
        transform.postRotate(rotation, px, py);

        videoView.setTransform(transform);
        applyPlaybackSettings();
    }

    /**
     * Accurate seek is enabled only for reversed videos. Playback is limited to the range from
     * startOffset through the trim end, and the path is set 200 ms later. Every call reloads the
     * player, so onPrepared runs again and reapplies the rates.
     */
    private void applyPlaybackSettings() {
        Settings settings = videoView.getMediaSettings();
        settings.setAccurateSeek(operationState.reversed);
        settings.setStartTime(operationState.startOffset);
        settings.setDuration(operationState.getTrimEndTime());

        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoView.setVideoPath(operationState.videoUri.getPath());
            }
        }, 200);
    }

    public NiceVideoEditorActivity getVideoEditorActivity() {
        // Returns null while detached, and the cast fails if the host is any other activity.
        return (NiceVideoEditorActivity) getActivity();
    }

    /**
     * Nothing is written to outState and super is not called, so the fragment saves no state of
     * its own.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
