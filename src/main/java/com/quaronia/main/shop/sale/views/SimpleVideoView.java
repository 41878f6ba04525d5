package com.quaronia.main.shop.sale.views;

import android.animation.Animator;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.data.enumerable.SimpleVideo;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.live.view.PlayerControlView;
import com.quaronia.main.live.widget.TimeTextView;
import com.quaronia.main.video.cache.ProxyCacheException;
import com.quaronia.main.video.views.VideoTextureView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.ConfigManager;
import unnamed.MediaPlayerPoolHelper;
import unnamed.VideoCacheListener;
import unnamed.VideoCacheChecker;
import unnamed.ProxyConfig;
import unnamed.ProxyServer;
import unnamed.ProxyCache;
import unnamed.VideoPlayer;
import unnamed.PlayerFactory;
import unnamed.EventTracker;
import unnamed.TrackEvent;
import com.quaronia.ui.animationUtils.AnimationType;
import unnamed.AnimatorHelper;
import unnamed.CrashReporter;
import com.quaronia.utils.FileUtils;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.DisplayUtils;
import unnamed.ThreadUtils;
import unnamed.SharedPreferenceManager;
import unnamed.TimeFormatter2;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Registers itself with the proxy server as a VideoCacheListener in getProxyPath and unregisters
 * in release and onDetachedFromWindow.
 */
public class SimpleVideoView extends RelativeLayout implements VideoCacheListener {

    private static final String LOG_TAG = SimpleVideoView.class.getSimpleName();

    protected VideoPlayer player;
    protected View bottomBar;
    protected PlayerControlView playerControls;
    protected LinearLayout controlsLayout;
    protected ImageView soundButton;
    protected TextView soundTip;
    protected RemoteDraweeView coverImage;
    protected TextView countdownText;
    protected FrameLayout videoContainer;
    protected FrameLayout playHintLayout;
    protected View progressView;
    protected FrameLayout overlayLayout;
    protected Animation fadeInAnim;
    protected Animation fadeOutAnim;
    protected Animation pulseAnim;
    protected ImageView coverView;


    /**
     * When true and data is set, onMeasure makes the height the measured width divided by
     * videoData.ratio; otherwise the view is measured square.
     */
    public boolean keepAspectRatio = false;
    /**
     * Lets canAutoPlay return true on a non-Wi-Fi connection even when the remote auto_play_video
     * setting is not yes.
     */
    public boolean allowMobilePlay = false;
    /**
     * When true, each window-visibility change to VISIBLE after the first shows the cover and
     * calls startPlayback.
     */
    public boolean autoPlayEnabled = false;
    /**
     * Cached result of canAutoPlay's network check, read by START_PLAYBACK_A: true starts playback
     * muted with a sound prompt, false starts it with sound. canAutoPlay's final branch returns
     * false without updating it.
     */
    private boolean playAllowed = false;
    /**
     * Tracks the last mute or unmute call; starts true because createPlayer mutes the new player.
     */
    private boolean muted = true;
    /**
     * Chooses START_PLAYBACK_A when true and START_PLAYBACK_B when false whenever playback starts.
     */
    private boolean controlsAutoHide = true;
    private boolean looping = true;
    /**
     * While false, setControlsVisible only refreshes the sound controls instead of hiding or
     * fading the control bars; setData and both hide paths set it false.
     */
    private boolean controlsAnimating;
    /**
     * Whether the loading overlay coverView is showing; animateCover uses it so repeated show or
     * hide requests are ignored.
     */
    private boolean coverVisible;
    /**
     * Set when the user pauses from the control view; startPlayback returns early while it is
     * true, so only the play control or setData clears it.
     */
    private boolean pausedByUser;
    /**
     * Set once the user taps the sound bar for the current item; while true the play-sound tip
     * stays hidden. setData resets it.
     */
    private boolean soundOn;
    /**
     * True after a stop or give-up; the play control then calls startPlayback instead of resuming
     * the player, and onPrepared skips starting.
     */
    private volatile boolean released = false;
    /**
     * Set by any pause; it stops the progress loop and makes onPrepared leave a freshly prepared
     * player unstarted.
     */
    private volatile boolean paused = false;
    /**
     * While true, onCompletion does not restart playback; setVideoPath, startPlayback and the play
     * control clear it.
     */
    private volatile boolean playbackStopped;
    /**
     * URL currently loaded or requested; startPlayVideo compares it with videoData.videoUrl to
     * choose between resuming and loading, so setting it to null forces a reload.
     */
    private volatile String currentPath = null;

    /**
     * Errors retried since the last successful prepare; onError allows three retries before
     * stopping.
     */
    private int retryCount = 0;
    /**
     * Gates setVideoPath, startPlayback and setData's loading of the video URL.
     */
    private boolean enabled = true;
    /**
     * Buffering-start events since the last prepare or setData; above maxStallCount playback is
     * given up, and at or above it onCompletion no longer restarts.
     */
    private int bufferingCount = 0;
    /**
     * Makes onWindowVisibilityChanged ignore the first VISIBLE event it sees while autoPlayEnabled
     * is on.
     */
    private boolean skipNextVisibility = true;
    private SimpleVideo videoData;
    /**
     * Parsed from videoData.coverUrl and used only by loadCoverImage.
     */
    private Uri videoUri;
    /**
     * Counts player info events with code 804; pausePlayback resets it when it pauses a playing
     * video.
     */
    private AtomicInteger errorCount = new AtomicInteger(0);
    private final int maxStallCount = 20;

    /**
     * Runs on the looper of the thread that builds the view. sendState posts these codes; most
     * display cases queue HIDE_CONTROLS_BAR 3000 ms later so the sound bar settles back to the
     * state updateControlsVisibility chooses.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // SHOW_SOUND_STATE and AUTO_SHOW_SOUND_STATE produce the same display; they differ
                // only in whether the 3000 ms follow-up is queued before or after it.
                case Msg.SHOW_SOUND_STATE:
                    controlsLayout.setVisibility(View.VISIBLE);
                    soundButton.setSelected(false);
                    if (!soundOn) {
                        soundTip.setText(R.string.play_sound);
                        soundTip.setVisibility(View.VISIBLE);
                    } else {
                        soundTip.setVisibility(View.GONE);
                    }
                    uiHandler.sendEmptyMessageDelayed(Msg.HIDE_CONTROLS_BAR, 3000);
                    break;
                case Msg.AUTO_SHOW_SOUND_STATE:
                    uiHandler.sendEmptyMessageDelayed(Msg.HIDE_CONTROLS_BAR, 3000);
                    controlsLayout.setVisibility(View.VISIBLE);
                    soundButton.setSelected(false);
                    if (!soundOn) {
                        soundTip.setText(R.string.play_sound);
                        soundTip.setVisibility(View.VISIBLE);
                    } else {
                        soundTip.setVisibility(View.GONE);
                    }
                    break;
                // setControlsVisible(true) fades and hides the control bars only while
                // controlsAnimating is true; otherwise it just reapplies updateControlsVisibility.
                case Msg.HIDE_CONTROLS_BAR:
                    setControlsVisible(true);
                    break;
                case Msg.SHOW_VOLUME_STATE:
                    soundTip.setVisibility(View.GONE);
                    controlsLayout.setVisibility(View.VISIBLE);
                    soundButton.setSelected(true);
                    uiHandler.sendEmptyMessageDelayed(Msg.HIDE_CONTROLS_BAR, 3000);
                    break;
                // Shows the cover at once and hides any countdown text; sent for FORCE_PAUSE.
                case Msg.SHOW_IMG_PIC:
                    setImgPicVisible(true);
                    countdownText.setVisibility(View.INVISIBLE);
                    break;
                // animateCover(false) makes the loading overlay visible and then loops its pulse
                // animation.
                case Msg.SHOW_LOADING:
                    playHintLayout.setVisibility(View.GONE);
                    animateCover(false);
                    break;
                case Msg.SHOW_NO_SOUND_TIP:
                    controlsLayout.setVisibility(View.VISIBLE);
                    soundButton.setSelected(false);
                    soundTip.setText(getContext().getString(R.string.video_no_sound_tip));
                    soundTip.setVisibility(View.VISIBLE);
                    uiHandler.sendEmptyMessageDelayed(Msg.HIDE_CONTROLS_BAR, 3000);
                    break;
            }
        }

    };

    /**
     * Reacts to the first rendered frame and to buffering starts, and returns true for every event
     * so each counts as handled.
     */
    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {

        private void hideCover() {
            setImgPicVisible(false);
        }

        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {

            Logger.info(LOG_TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                // By the first rendered frame the duration is known, so the seek bar range is set
                // here; the cover fades out 200 ms later.
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:

                    updateDuration();
                    ThreadUtils.postDelayed(this::hideCover, 200);
                    break;

                // Each stall counts toward maxStallCount; the 21st gives up playback.
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    try {
                        bufferingCount++;

                        if (bufferingCount > maxStallCount) {
                            giveUpPlayback();
                        } else if (bufferingCount == 0) {
                            animateCover(false);
                        } else if (bufferingCount > 0) {
                            // Stalls within the first 2000 ms do not show the loading overlay
                            // unless less than 2000 ms remain. Example: duration 10000 at position
                            // 1500 shows nothing, while duration 3000 at position 1500 shows it
                            // because only 1500 ms remain.
                            if (player.getProgress() > 2000 || (player.getDuration() - player.getProgress()) < 2000) {
                                Logger.info(LOG_TAG, player.getProgress() + ":" + player.getDuration());
                                animateCover(false);
                            }
                        }
                        Logger.log("current path: " + currentPath + ", " + mp.getDataSource());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Code 804 only increments errorCount; playback is left as it is.
                case 804:
                    errorCount.getAndIncrement();
                    break;
            }
            return true;
        }
    };

    /**
     * Seeks only when the finger lifts; during a drag only the time label and the loading overlay
     * react.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

        private int seekProgress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // seekProgress changes only at touch start and for user drags, so the progress loop's
            // own setProgress calls never move the seek target.
            if (fromUser) {
                seekProgress = progress;
            }
            // animateCover(true) fades the loading overlay out if it is showing and then starts
            // the countdown, so any progress change clears the loading state.
            if (progress >= 0) {
                playerControls.setCurrTime(TimeTextView.formatTime(progress / 1000));
                animateCover(true);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // trackingTouch makes progressHandler drop its ticks, and removing the pending hide
            // keeps the controls up while dragging.
            trackingTouch = true;
            seekProgress = seekBar.getProgress();
            uiHandler.removeMessages(Msg.HIDE_CONTROLS_BAR);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            trackingTouch = false;
            if (player == null) {
                return;
            }

            // setVideoProgress also restarts the 100 ms loop; a seek target of 0 makes it read the
            // player position instead.
            player.seekTo(seekProgress);
            progressHandler.removeMessages(1);
            setVideoProgress(seekProgress);
            uiHandler.sendEmptyMessageDelayed(Msg.HIDE_CONTROLS_BAR, 3000);
        }
    };

    /**
     * Read by progressHandler; true between onStartTrackingTouch and onStopTrackingTouch.
     */
    private boolean trackingTouch;

    /**
     * Drives the progress loop: code 1 is one tick, and each tick calls setVideoProgress(0), which
     * reads the player position and posts the next tick after 100 ms unless paused. A tick
     * arriving while paused or dragging is dropped, ending the loop until something calls
     * setVideoProgress again.
     */
    private Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 1) {
                if (paused) {
                    return;
                }
                if (trackingTouch) {
                    return;
                }
                setVideoProgress(0);
            }
        }

    };

    /**
     * Does nothing until controlsLayout is assigned; otherwise updateControlsVisibility runs on
     * the UI thread through ThreadUtils.
     */
    private void postControlsUpdate() {
        if (this.controlsLayout == null) {
            return;
        }
        ThreadUtils.runOnUiThread(this::updateControlsVisibility);
    }

    private AudioManager audioManager;

    /**
     * Chooses the sound bar from data and mute state: no data hides it; a silent video shows the
     * no-sound tip; a muted video shows the bar, with the play-sound tip only while soundOn is
     * false; an unmuted video selects the button and hides the bar.
     */
    private void updateControlsVisibility() {
        if (videoData == null) {
            controlsLayout.setVisibility(View.INVISIBLE);
        } else {
            controlsLayout.setVisibility(View.GONE);
            if (!videoData.noSound) {
                if (muted) {
                    soundButton.setSelected(false);
                    if (!soundOn) {
                        soundTip.setText(getContext().getString(R.string.play_sound));
                        soundTip.setVisibility(View.VISIBLE);
                        controlsLayout.setVisibility(View.VISIBLE);
                    } else {
                        soundTip.setVisibility(View.GONE);
                        controlsLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    soundButton.setSelected(true);
                    soundTip.setVisibility(View.GONE);
                    controlsLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                soundButton.setSelected(false);
                soundTip.setText(getContext().getString(R.string.video_no_sound_tip));
                soundTip.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles the play/pause button: play clears every pause and stop flag, then reloads through
     * startPlayback if the player was released, or resumes it in place and restarts the progress
     * loop; pause marks the pause as the user's, which keeps startPlayback from resuming. Both
     * restart the 3000 ms hide timer.
     */
    private PlayerControlView.OnNicePlayerControlViewListener controlListener = start -> {
        if (start) {
            playbackStopped = false;
            paused = false;
            pausedByUser = false;
            if (released) {
                startPlayback();
            } else {
                player.start();
                setVideoProgress(0);
            }
        } else {
            player.pause();
            paused = true;
            pausedByUser = true;
            progressHandler.removeMessages(1);
        }
        uiHandler.removeMessages(Msg.HIDE_CONTROLS_BAR);
        uiHandler.sendEmptyMessageDelayed(Msg.HIDE_CONTROLS_BAR, 3000);
    };

    public SimpleVideoView(Context context) {
        this(context, null);
    }

    public SimpleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run after videoContainer and controlsLayout are assigned; creates the player and wires
     * the sound bar click.
     */
    protected void setupViews() {
        createPlayer();
        controlsLayout.setOnClickListener(this::onControlsClick);
    }

    /**
     * Needs videoData set. Any tap on a video with sound records VIDEO_TURN_ON_SOUND, which later
     * picks SHOW_SOUND_STATE over AUTO_SHOW_SOUND_STATE, and toggles mute.
     */
    private void onControlsClick(View view) {
        if (videoData.noSound) {
            sendState(Action.CLICK_NO_SOUND);
        } else {
            soundOn = true;
            SharedPreferenceManager.getInstance().putBoolean("VIDEO_TURN_ON_SOUND", true);
            if (muted) {
                sendState(Action.CLICK_SOUND_ON);
                unmute();
            } else {
                sendState(Action.CLICK_SOUND_OFF);
                mute();
            }
        }
    }

    /**
     * A positive progress is taken as the position to show, as after a seek; zero or less reads
     * the player. The strip width comes from the player's own position: duration 20000 and
     * position 5000 on a 1080 px screen give 0.25 * 1080 = 270 px.
     */
    public void setVideoProgress(int progress) {
        long position;
        if (progress > 0) {
            position = progress;
        } else {
            position = player.getProgress();
        }
        progressHandler.removeMessages(1);
        if (position >= 0) {
            playerControls.setProgress((int) position);
            playerControls.setCurrTime(TimeTextView.formatTime((int) position / 1000));
            float total = player.getDuration();
            float percent = player.getProgress() / total;
            int width = (int) (percent * DisplayUtils.getScreenWidth());
            setProgressWidth(width);
        }
        // Posting the next tick only while not paused keeps the loop alive; pausePlayback and the
        // pause control remove the pending tick.
        if (!paused) {
            Message msg = progressHandler.obtainMessage(1);
            progressHandler.sendMessageDelayed(msg, 100);
        }
    }

    /**
     * Exceptions, such as from a null progressView or null layout params, are caught and printed.
     */
    private void setProgressWidth(int width) {
        try {
            ViewGroup.LayoutParams params = progressView.getLayoutParams();
            params.width = width;
            progressView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Duration is in milliseconds: 65000 gives a label built from 65 seconds and a seek bar max of
     * 65000.
     */
    public void updateDuration() {
        float duration = player.getDuration();
        playerControls.setDuration(TimeTextView.formatDuration((int) (duration / 1000)));
        playerControls.setMax((int) duration);
    }

    /**
     * Builds the player, adds it to videoContainer, applies looping and starts muted; audioManager
     * is read later by unmute to scale the volume.
     */
    private void createPlayer() {
        player = new VideoTextureView(getContext(), null);
        ((VideoTextureView) player).setMediaPlayerPoolHelper(MediaPlayerPoolHelper.getInstance());
        videoContainer.addView((View) player);
        player.setLooping(looping);
        mute();
        audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        player.setOnPreparedListener(this::onPrepared);
        player.setOnErrorListener(this::onError);
        player.setOnInfoListener(infoListener);
        player.setOnCompletionListener(this::onCompletion);
    }

    /**
     * A successful prepare resets the retry and stall counts first, so even a prepare that is not
     * started renews the three-retry allowance.
     */
    private void onPrepared(IMediaPlayer mp) {
        try {
            retryCount = 0;
            bufferingCount = 0;
            // A pause or release during preparation leaves the player prepared but not started.
            if (paused || released) {
                return;
            }
            mp.setLooping(looping);
            player.start();
            if (controlsAutoHide) {
                sendState(Action.START_PLAYBACK_A);
            } else {
                sendState(Action.START_PLAYBACK_B);
            }
            // Seek and play listeners are attached here and in onCompletion, so seeks and
            // play/pause taps reach this view only after the first prepare.
            playerControls.setOnSeekBarChangeListener(seekListener);
            playerControls.setOnNicePlayerControlViewListener(controlListener);
            setVideoProgress(0);
            playerControls.setPlaying(true);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            CrashReporter.report(e);
        } catch (Throwable e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    /**
     * Deletes the cached file for currentPath so the retry does not read the same cached data,
     * then reloads through setVideoPath. Example: with retryCount 0, 1 and 2 the call retries and
     * returns true; at 3 it calls stopWithError and returns false.
     */
    private boolean onError(IMediaPlayer mp, int what, int extra) {
        ProxyCache cache = null;
        try {
            ProxyConfig config = NiceApplication.getApplication().getVideoCacheManager().getProxyServer().getConfig();
            // A temporary ProxyCache is opened only to locate the cache file; the finally block
            // shuts it down whether or not the delete succeeded.
            cache = new ProxyCache(config.cacheFileFor(currentPath), config.cacheStorage);
            FileUtils.delete(cache.getCacheFile());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cache != null) {
                    cache.shutdown();
                }
            } catch (ProxyCacheException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (retryCount < 3) {
            retryCount++;
            setVideoPath(currentPath);
            return true;
        }
        stopWithError();
        return false;
    }

    private void onCompletion(IMediaPlayer mp) {
        // After completion, playback restarts only while stalls stay below maxStallCount and
        // playback was not stopped; startPlayback may still refuse because of the network or a
        // user pause.
        if (bufferingCount < maxStallCount && !playbackStopped) {
            playerControls.setOnSeekBarChangeListener(seekListener);
            playerControls.setOnNicePlayerControlViewListener(controlListener);
            setVideoProgress(0);
            player.setLooping(looping);
            startPlayback();
        } else {
            // Stays stopped until the play control, startPlayback or setVideoPath clears
            // playbackStopped.
            playerControls.setPlaying(false);
            playbackStopped = true;
        }
    }

    /**
     * Resets all per-item state, including the countdown and stall count, then shows the cover and
     * either loads the video or shows the play hint. An exception in any step is printed and skips
     * the remaining steps.
     */
    public void setData(SimpleVideo data) {
        this.videoData = data;
        this.controlsAnimating = false;
        this.coverVisible = false;
        this.pausedByUser = false;
        // Drops the old timer reference so startCountdown can create a new one for this item.
        this.hideTimer = null;
        this.bufferingCount = 0;
        this.soundOn = false;
        try {
            player.setLooping(looping);
            // Null when there is no data or no cover URL, in which case loadCoverImage leaves the
            // previous image in place.
            videoUri = videoData != null && !TextUtils.isEmpty(videoData.coverUrl) ? Uri.parse(videoData.coverUrl) : null;
            setProgressWidth(0);
            setControlsVisible(false);
            loadCoverImage();
            setImgPicVisible(true);
            countdownText.setVisibility(View.INVISIBLE);
            if (canAutoPlay()) {
                playHintLayout.setVisibility(View.GONE);
                if (enabled && !TextUtils.isEmpty(videoData.videoUrl)) {
                    setVideoPath(videoData.videoUrl);
                }
            } else {
                playHintLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the cover with high priority through the image pipeline.
     */
    private void loadCoverImage() {
        if (videoUri != null) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(videoUri)
                    .setRequestPriority(Priority.HIGH)
                    .build();
            coverImage.setUri(request);
        }
    }

    /**
     * Passes coverImage, not this layout, as the long-clicked view.
     */
    protected void triggerLongClick() {
        if (longClickListener != null && coverImage != null) {
            longClickListener.onLongClick(coverImage);
        }
    }

    private View.OnLongClickListener longClickListener;

    /**
     * Stores the listener instead of passing it to super, so the framework never calls it for this
     * layout; it fires only through triggerLongClick.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        this.longClickListener = l;
    }

    /**
     * Showing is instant; hiding fades coverImage out over 300 ms, then sets it INVISIBLE and
     * restores alpha 1 so the next show is fully opaque. Each branch acts only on a state change,
     * so repeated hide calls do not restart the fade.
     */
    public void setImgPicVisible(boolean visible) {
        if (visible) {
            if (coverImage.getVisibility() != View.VISIBLE) {
                if (coverImage.getAlpha() != 1) {
                    coverImage.setAlpha(1f);
                }
                coverImage.setVisibility(View.VISIBLE);
            }
        } else {
            if (coverImage.getVisibility() == View.VISIBLE) {
                if (coverImage.getAlpha() != 1) {
                    coverImage.setAlpha(1f);
                }
                AnimatorHelper.with(AnimationType.FADEOUT)
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                coverImage.setVisibility(View.INVISIBLE);
                                coverImage.setAlpha(1f);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        })
                        .duration(300)
                        .playOn(coverImage);
            }
        }
    }

    /**
     * With controlsAnimating false only the sound controls are refreshed. Otherwise false hides
     * playerControls and bottomBar at once, and true runs fadeInAnim on them, hides them when it
     * ends, and then runs fadeOutAnim on overlayLayout.
     */
    private void setControlsVisible(boolean visible) {
        if (!controlsAnimating) {
            postControlsUpdate();
            return;
        }
        if (!visible) {
            overlayLayout.setVisibility(View.VISIBLE);
            postControlsUpdate();
            playerControls.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            controlsAnimating = false;
            return;
        }
        // fadeInAnim and fadeOutAnim are shared with animateCover; an Animation keeps one
        // listener, so setting these replaces the listeners animateCover installed.
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                overlayLayout.setVisibility(View.VISIBLE);
                controlsAnimating = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeInAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                postControlsUpdate();
                playerControls.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                overlayLayout.clearAnimation();
                overlayLayout.startAnimation(fadeOutAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        controlsLayout.clearAnimation();
        playerControls.clearAnimation();
        bottomBar.clearAnimation();
        // The sound bar animates with the others only for a silent or unmuted video and only while
        // it is shown.
        if (videoData.noSound || !muted) {
            if (controlsLayout.isShown()) {
                controlsLayout.startAnimation(fadeInAnim);
            }
        }
        playerControls.startAnimation(fadeInAnim);
        bottomBar.startAnimation(fadeInAnim);
    }

    /**
     * The flag is set first so muted is true even if the player call throws.
     */
    public void mute() {
        try {
            this.muted = true;
            player.setVolume(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales the player volume by the music stream's current level: 6 of a maximum 15 gives 0.4 on
     * both channels.
     */
    public void unmute() {
        try {
            this.muted = false;
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            player.setVolume((float) currVolume / maxVolume, (float) currVolume / maxVolume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Height is always forced to EXACTLY: the given width, or the width divided by
     * videoData.ratio. Example: width 1080 and ratio 1.5 give a height of 720.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int finalWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (keepAspectRatio && videoData != null) {
            float ratio = videoData.ratio;
            finalWidth = Math.round(finalWidth / ratio);
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Drives the loading overlay coverView. appear true runs fadeInAnim on it, sets it GONE and
     * starts the countdown; appear false makes it visible, runs fadeOutAnim and then loops
     * pulseAnim. coverVisible makes each direction a no-op when the overlay is already in that
     * state.
     */
    private void animateCover(boolean appear) {
        if (appear) {
            if (!coverVisible) {
                return;
            }
            coverView.clearAnimation();
            fadeInAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    coverVisible = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    coverView.setVisibility(View.GONE);
                    startCountdown();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            coverView.startAnimation(fadeInAnim);
        } else {
            if (coverVisible) {
                return;
            }
            coverView.clearAnimation();
            fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    coverView.setVisibility(View.VISIBLE);
                    coverVisible = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    coverView.clearAnimation();
                    pulseAnim.setInterpolator(new LinearInterpolator());
                    coverView.startAnimation(pulseAnim);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            coverView.startAnimation(fadeOutAnim);
        }
    }

    /**
     * The first VISIBLE event with autoPlayEnabled is skipped; later ones show the cover and call
     * startPlayback, which may still refuse because of the network, a user pause or playback
     * already running.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE && autoPlayEnabled) {
            if (skipNextVisibility) {
                skipNextVisibility = false;
                return;
            }
            setImgPicVisible(true);
            startPlayback();
        }
    }

    /**
     * Returns the strip, time label and seek position to zero; used when autoplay is not allowed
     * and the play hint is shown.
     */
    private void resetProgress() {
        setProgressWidth(0);
        playerControls.setCurrTime("0:00");
        playerControls.setProgress(0);
    }

    /**
     * Stops the progress loop, unregisters from the proxy and releases the player. Clearing
     * currentPath makes the next startPlayVideo set the path again instead of resuming.
     */
    @Override
    protected void onDetachedFromWindow() {
        progressHandler.removeMessages(1);
        ProxyServer server = NiceApplication.getApplication().getVideoCacheManager().getProxyServer();
        if (server != null) {
            server.removeCacheListener(this);
        }
        player.release();
        currentPath = null;
        super.onDetachedFromWindow();
    }

    /**
     * At most one countdown exists at a time; only setData and release set this back to null.
     */
    private CountDownTimer hideTimer;

    private void cancelCountdown() {
        try {
            if (hideTimer != null) {
                hideTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only videos of 15000 ms or more get a countdown, and only when no timer exists. Because
     * onFinish only cancels the timer and leaves hideTimer set, the countdown runs at most once
     * per setData or release.
     */
    private void startCountdown() {
        long length = getDuration();
        if (length < 15000) {
            return;
        }
        if (hideTimer != null) {
            return;
        }
        this.cancelCountdown();
        hideTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long mills) {
                // A pause or release during the countdown hides the text at the next tick, and
                // onFinish's cancel stops further ticks.
                if (paused || released) {
                    onFinish();
                    return;
                }
                // Shows the duration counting down per second: for duration 20000, a tick with 2
                // whole seconds left (e.g. 2400 ms) gives lt 1000 and nt 20000, shown as 00:20;
                // with 1 whole second left lt is 2000 and nt 19000, shown as 00:19.
                long lt = 3000 - ((long) (mills / 1000)) * 1000;
                long nt = getDuration() - lt + 1000L;
                SimpleDateFormat format = TimeFormatter2.ofPattern("mm:ss");
                // UTC makes the millisecond value format as plain minutes and seconds without a
                // time-zone offset.
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                countdownText.setText(format.format(nt));
                countdownText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                countdownText.setVisibility(View.INVISIBLE);
                cancelCountdown();
            }
        };
        hideTimer.start();
    }

    /**
     * Callers set released and clear currentPath first. pausePlayback sends FORCE_PAUSE, which
     * mutes and shows the cover, before the player is stopped; then the proxy listener and the
     * countdown are dropped.
     */
    private void release() {
        playbackStopped = true;
        pausePlayback();
        player.stop();
        if (NiceApplication.getApplication().getVideoCacheManager().getProxyServer() != null) {
            NiceApplication.getApplication().getVideoCacheManager().getProxyServer().removeCacheListener(this);
        }
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        cancelCountdown();
    }

    /**
     * Three cases: no current path loads videoData.videoUrl through the proxy; the same URL
     * resumes the loaded player and hides the cover after 200 ms; a different URL replaces the
     * source. Each case then logs a start event and clears released.
     */
    private void startPlayVideo() {
        if (videoData == null) {
            return;
        }
        if (TextUtils.isEmpty(currentPath)) {
            currentPath = videoData.videoUrl;
            player.setVideoPath(getProxyPath(currentPath));
            sendState(Action.START_LOADING);
        } else {
            String nextPath = videoData.videoUrl;
            if (currentPath.equals(nextPath)) {
                player.start();
                if (controlsAutoHide) {
                    sendState(Action.START_PLAYBACK_A);
                } else {
                    sendState(Action.START_PLAYBACK_B);
                }
                ThreadUtils.postDelayed(this::hideCover, 200);
            } else {
                currentPath = nextPath;
                player.setVideoPath(getProxyPath(currentPath));
                sendState(Action.START_LOADING);
            }
        }
        EventTracker.track(new TrackEvent(Me.getCurrentUser().uid, currentPath, TrackEvent.EventType.VIDEO, TrackEvent.EventAction.START, "startPlayVideo"));
        this.released = false;
    }

    private void hideCover() {
        setImgPicVisible(false);
    }

    /**
     * currentPath is stored before the autoplay check, so it names the requested URL even when
     * nothing was loaded and only the click-play tip was sent.
     */
    public void setVideoPath(String path) {
        if (!enabled || TextUtils.isEmpty(path)) {
            return;
        }
        this.currentPath = path;
        if (!canAutoPlay()) {
            sendState(Action.CLICK_PLAY);
            return;
        }
        // Loading clears every pause and stop flag and shows the loading overlay before the source
        // is set.
        released = false;
        paused = false;
        playbackStopped = false;
        sendState(Action.START_LOADING);
        player.setVideoPath(getProxyPath(path));
        EventTracker.track(new TrackEvent(Me.getCurrentUser().uid, currentPath, TrackEvent.EventType.VIDEO, TrackEvent.EventAction.START, "setVideoPath"));
        // The cache check only logs its result; playback does not wait for it.
        VideoCacheChecker.getInstance().check(currentPath, new VideoCacheChecker.Callback() {

            @Override
            public void onError(String path, Exception error) {
                error.printStackTrace();
            }

            @Override
            public void onIllegalCache(String path) {
                Logger.error(LOG_TAG, "illegal video cache file > " + path);
            }

            @Override
            public void onNoCache(String path) {
                Logger.info(LOG_TAG, "on video no cache > " + path);
            }

            @Override
            public void onCached(String path) {
            }
        });
    }

    /**
     * Returns null for an empty path, a resolved path for local file sources, the original URL
     * when no proxy server exists, and otherwise the proxy URL after registering this view for
     * cache events on that URL.
     */
    private String getProxyPath(String path) {
        if (TextUtils.isEmpty(path)) {
            Logger.warn(LOG_TAG, "getProxyPath path is empty");
            return null;
        }
        PlayerFactory.SourceType type = PlayerFactory.SourceType.fromPath(path);
        if (type == PlayerFactory.SourceType.FILE) {
            return PlayerFactory.SourceType.FILE.resolve(path);
        }
        ProxyServer server = NiceApplication.getApplication().getVideoCacheManager().getProxyServer();
        if (server == null) {
            return path;
        }
        server.addCacheListener(this, path);
        return server.getProxyUrl(path);
    }

    /**
     * Guards run in order: autoplay not allowed sends CLICK_PLAY, then disabled, already playing
     * and user-paused return silently. Otherwise the flags are cleared, the controls show the
     * playing state, the progress loop starts and startPlayVideo resumes or loads.
     */
    public void startPlayback() {
        if (!canAutoPlay()) {
            sendState(Action.CLICK_PLAY);
            return;
        }
        if (!enabled) {
            return;
        }
        if (isPlaying()) {
            return;
        }
        if (pausedByUser) {
            return;
        }
        playbackStopped = false;
        paused = false;
        playHintLayout.setVisibility(View.GONE);
        playerControls.setPlaying(true);
        setVideoProgress(0);
        setControlsVisible(false);
        startPlayVideo();
    }

    /**
     * UI and flags update even when nothing is playing, and FORCE_PAUSE also mutes; the player
     * itself is paused, and errorCount reset, only when it is playing.
     */
    public void pausePlayback() {
        sendState(Action.FORCE_PAUSE);
        progressHandler.removeMessages(1);
        playerControls.setPlaying(false);
        paused = true;
        // Without autoplay the item returns to its idle look: cover, play hint and zeroed
        // progress.
        if (!canAutoPlay()) {
            setImgPicVisible(true);
            playHintLayout.setVisibility(View.VISIBLE);
            resetProgress();
        }
        if (!isPlaying()) {
            return;
        }
        player.pause();
        setControlsVisible(false);
        errorCount.set(0);
    }

    /**
     * When already released, only the UI and the retry count are reset.
     */
    public void stopWithError() {
        sendState(Action.FORCE_PAUSE);
        progressHandler.removeMessages(1);
        retryCount = 0;
        if (released) {
            return;
        }
        // currentPath is cleared so the next startPlayVideo loads the URL again rather than
        // resuming the stopped player.
        playbackStopped = true;
        released = true;
        currentPath = null;
        release();
    }

    /**
     * Called after too many stalls. A paused player, or a playing one not yet released, is fully
     * released; otherwise only released is set, so the next play tap goes through startPlayback
     * with currentPath kept.
     */
    public void giveUpPlayback() {
        playbackStopped = true;
        sendState(Action.FORCE_PAUSE);
        progressHandler.removeMessages(1);
        retryCount = 0;
        if (paused) {
            released = true;
            currentPath = null;
            release();
        } else {
            if (!released && isPlaying()) {
                released = true;
                currentPath = null;
                release();
            } else {
                released = true;
            }
        }
    }

    /**
     * Removes every pending Msg code except SOUND_STATE_TIMEOUT, so each sendState cancels earlier
     * delayed hides before queuing its own.
     */
    private void clearMessages() {
        try {
            uiHandler.removeMessages(Msg.SHOW_SOUND_STATE);
            uiHandler.removeMessages(Msg.AUTO_SHOW_SOUND_STATE);
            uiHandler.removeMessages(Msg.HIDE_CONTROLS_BAR);
            uiHandler.removeMessages(Msg.SHOW_VOLUME_STATE);
            uiHandler.removeMessages(Msg.SHOW_IMG_PIC);
            uiHandler.removeMessages(Msg.SHOW_LOADING);
            uiHandler.removeMessages(Msg.SHOW_NO_SOUND_TIP);
            uiHandler.removeMessages(Msg.CLICK_PLAY_TIP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps an Action to mute changes and uiHandler messages. START_PLAYBACK_A, START_PLAYBACK_B
     * and REFRESH_SOUND_STATE read videoData, so it must be set.
     */
    private void sendState(int state) {
        clearMessages();
        switch (state) {
            case Action.FORCE_PAUSE:
                mute();
                uiHandler.sendEmptyMessage(Msg.SHOW_IMG_PIC);
                break;
            case Action.START_LOADING:
                uiHandler.sendEmptyMessage(Msg.SHOW_LOADING);
                break;
            case Action.START_PLAYBACK_A:
                // A silent video only refreshes the controls; with playAllowed true playback
                // starts muted and prompts for sound; with it false playback starts with sound.
                if (videoData.noSound) {
                    uiHandler.sendEmptyMessage(Msg.HIDE_CONTROLS_BAR);
                } else if (playAllowed) {
                    mute();
                    boolean turnOn = SharedPreferenceManager.getInstance().getBoolean("VIDEO_TURN_ON_SOUND", false);
                    uiHandler.sendEmptyMessage(turnOn ?
                            Msg.SHOW_SOUND_STATE :
                            Msg.AUTO_SHOW_SOUND_STATE);
                } else {
                    unmute();
                    uiHandler.sendEmptyMessage(Msg.SHOW_VOLUME_STATE);
                }
                uiHandler.sendEmptyMessageDelayed(Msg.SOUND_STATE_TIMEOUT, 2800);
                break;
            case Action.CLICK_PLAY:
                // The click-play tip is requested at most once, since the preference is set true
                // right after.
                if (!SharedPreferenceManager.getInstance().getBoolean("VIDEO_CLICK_PLAY", false)) {
                    uiHandler.sendEmptyMessage(Msg.CLICK_PLAY_TIP);
                    SharedPreferenceManager.getInstance().putBoolean("VIDEO_CLICK_PLAY", true);
                }
                break;
            case Action.REFRESH_SOUND_STATE:
                if (videoData.noSound) {
                    uiHandler.sendEmptyMessage(Msg.SHOW_NO_SOUND_TIP);
                    break;
                }
                if (!muted) {
                    uiHandler.sendEmptyMessage(Msg.SHOW_VOLUME_STATE);
                }
                break;
            case Action.CLICK_SOUND_ON:
                uiHandler.sendEmptyMessage(Msg.SHOW_VOLUME_STATE);
                break;
            case Action.CLICK_SOUND_OFF:
                uiHandler.sendEmptyMessage(Msg.SHOW_SOUND_STATE);
                break;
            case Action.CLICK_NO_SOUND:
                uiHandler.sendEmptyMessage(Msg.SHOW_NO_SOUND_TIP);
                break;
            case Action.START_PLAYBACK_B:
                // Unlike START_PLAYBACK_A, this always starts with sound unless the video is
                // silent.
                if (videoData.noSound) {
                    uiHandler.sendEmptyMessage(Msg.HIDE_CONTROLS_BAR);
                } else {
                    unmute();
                    uiHandler.sendEmptyMessage(Msg.SHOW_VOLUME_STATE);
                }
                uiHandler.sendEmptyMessageDelayed(Msg.SOUND_STATE_TIMEOUT, 2800);
                break;
        }
    }

    /**
     * Synchronized and checked in order: no network gives false, Wi-Fi gives true, and any other
     * connection gives true only if the remote auto_play_video value is yes or allowMobilePlay is
     * set. Example: on mobile data with the value no and allowMobilePlay false, it returns false
     * and playAllowed keeps its old value.
     */
    public synchronized boolean canAutoPlay() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            return playAllowed = false;
        } else if (NetworkUtils.isWifi(getContext())) {
            return playAllowed = true;
        } else if ("yes".equals(ConfigManager.getInstance().getString("auto_play_video", "no"))
                || allowMobilePlay) {
            return playAllowed = true;
        } else {
            return false;
        }
    }

    /**
     * Delegates to the player, so createPlayer must have run.
     */
    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Returns -1 while no player exists; otherwise milliseconds, as updateDuration assumes.
     */
    public long getDuration() {
        return player == null ? -1 : player.getDuration();
    }

    public long getProgress() {
        return player == null ? -1 : player.getProgress();
    }

    /**
     * Cache progress from the proxy is received but changes nothing in this view.
     */
    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
    }

    /**
     * Message codes handled by {@link #uiHandler}.
     * {@link #CLICK_PLAY_TIP} and {@link #SOUND_STATE_TIMEOUT} are sent but not handled.
     */
    interface Msg {
        /**
         * These values overlap progressHandler's tick code 1, but they go to a different Handler,
         * so the two never interfere.
         */
        int SHOW_SOUND_STATE = 1;
        int AUTO_SHOW_SOUND_STATE = 2;
        int HIDE_CONTROLS_BAR = 3;
        int SHOW_VOLUME_STATE = 4;
        int SHOW_IMG_PIC = 5;
        int SHOW_LOADING = 6;
        int SHOW_NO_SOUND_TIP = 7;
        int CLICK_PLAY_TIP = 8;
        int SOUND_STATE_TIMEOUT = 9;
    }

    /**
     * States passed to {@link #sendState(int)}.
     */
    interface Action {
        /**
         * The values only need to be distinct for sendState's switch.
         */
        int FORCE_PAUSE = 1;
        int START_LOADING = 2;
        int START_PLAYBACK_A = 3;
        int CLICK_PLAY = 4;
        int REFRESH_SOUND_STATE = 5;
        int CLICK_SOUND_ON = 6;
        int CLICK_SOUND_OFF = 7;
        int CLICK_NO_SOUND = 8;
        int START_PLAYBACK_B = 9;
    }

}
