/*
 * Shows one short-video item in the discovery feed: a cover image, the video itself, user info, a
 * follow button and praise, comment and share buttons. setData resets the playback flags and loads
 * the cover, while tryPlay, replay, pause and stop drive the VideoTextureView. The player's
 * prepared, info, completion and error callbacks feed back into the same volatile flags.
 * changeState turns each playback transition into messages on a Handler, which shows the sound or
 * loading icons and hides them again after 3 s. Taps on the video are split into single taps,
 * which toggle sound, and double taps, which run the praise animation. Watched time, including
 * counted loops, is sent through ShowDataProvider when playback stops or completes.
 */
package com.quaronia.main.discovery.views;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.events.ActiveVideoViewEvent;
import com.quaronia.main.video.cache.ProxyCacheException;
import com.quaronia.main.video.events.KeyDownEvent;
import com.quaronia.main.video.views.VideoTextureView;
import com.quaronia.main.views.FollowButton;
import com.quaronia.main.views.PraiseRightHandView;
import com.quaronia.main.views.avatars.Avatar32View;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.AnimationRes;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.image.ImageDisplayer;
import com.facebook.imagepipeline.request.ImageRequest;
import unnamed.ErrorLogger;
import com.facebook.imagepipeline.common.Priority;
import com.quaronia.main.data.providable.ShowDataProvider;
import unnamed.CacheConfig;
import unnamed.ProxyCache;
import unnamed.ProxyUrls;
import com.quaronia.main.views.ViewWrapper;
import unnamed.AnimType;
import unnamed.AnimatorHelper;
import unnamed.CrashReporter;
import com.quaronia.utils.FileUtils;
import unnamed.Logger;
import com.quaronia.utils.NetworkUtils;
import unnamed.ThreadUtils;
import unnamed.PreferenceUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 发现页 - 视频显示View
 */

@EViewGroup
public class VideoItemView extends RelativeLayout implements ViewWrapper.Binder<Show> {

    /**
     * Used as the log tag and as the prefix of crash-report messages.
     */
    public static String TAG = "VideoItemView";
    /**
     * Read by the zan, comment and share click handlers, by bindPraiseState and by setPraised.
     * setData assigns data, not this field, so the caller must set it separately and the two can
     * differ.
     */
    public Show show;
    /**
     * Passed back to FakeViewListener on fake-view clicks, and compared with 1 in bindInfoViews to
     * decide whether user info starts fully opaque.
     */
    public int position;
    @ViewById
    protected VideoTextureView videoView;
    @ViewById
    protected RemoteDraweeView picView;
    @ViewById
    protected LinearLayout soundContainer;
    @ViewById
    protected ImageView soundIcon;
    @ViewById
    protected TextView soundText;
    @ViewById
    protected ImageView playIcon;
    @ViewById
    protected TextView timeText;
    @ViewById
    protected View coverView;
    @ViewById
    protected RelativeLayout userInfoContainer;
    @ViewById
    protected Avatar32View avatarView;
    @ViewById
    protected FollowButton followButton;
    @ViewById
    protected NiceEmojiTextView nameText;
    @ViewById
    protected RelativeLayout bottomContainer;
    @ViewById
    protected ImageView commentButton;
    @ViewById
    protected ImageView zanButton;
    @ViewById
    protected ImageView shareButton;
    @ViewById
    protected View userFakeView;
    @ViewById
    protected View followFakeView;
    @ViewById
    protected ViewStub praiseContainer;
    @AnimationRes
    protected Animation loadingUpAnim;
    @AnimationRes
    protected Animation loadingLowAnim;
    /**
     * When false, double and single taps on the video do nothing, and setTouchAble shows the fake
     * views instead.
     */
    private boolean touchAble;
    private FakeViewListener fakeViewClickListener;
    private ShowActionListener videoClickListener;
    private PraiseRightHandView praiseView;
    private Show data;
    /**
     * Starts true, is set by mute and unmute, and decides whether a single tap turns sound on or
     * off.
     */
    private volatile boolean muted = true;
    /**
     * Keeps the two loading animations in startIconBlink restarting each other while true; it is
     * cleared by Play_Normal and Play_Not_Ready.
     */
    private volatile boolean iconAnimating = false;
    /**
     * Set only by pause. It stops onPrepared from starting playback and makes Play_Not_Ready
     * freeze the current frame into picView.
     */
    private volatile boolean isPaused = false;
    /**
     * Set by stop so that repeated stop calls do nothing. onPrepared also checks it to skip
     * starting a stopped video.
     */
    private volatile boolean isStopped = false;
    /**
     * Set by onCompletion. It makes getPlayDuration count one full duration instead of current
     * progress, and stops stop from reporting the same play a second time.
     */
    private volatile boolean isCompleted = false;
    /**
     * The cover source chosen in resetAndLoadPic; loadPicture reloads it on each retry.
     */
    private volatile Uri picUri = null;
    /**
     * Raw URL last handed to videoView, before ProxyUrls rewrites it. Null or empty means the next
     * loadVideo must set a new path and prepare again, instead of resuming.
     */
    private volatile String videoPath = null;
    /**
     * Video error retries used so far; onError allows three before giving up.
     */
    private int retryCount = 0;
    private int picRetryCount = 0;
    /**
     * Counts loops reported by the info listener. getPlayDuration reads it and resets it to zero.
     */
    private AtomicInteger loopCount = new AtomicInteger(0);
    /**
     * Taps seen within the current 300 ms window; used with lastClickTime to tell single taps from
     * double taps.
     */
    private int clickCount;
    private long lastClickTime;
    private CountDownTimer countDownTimer;
    /**
     * Play time captured just before pausing, so reportPausedDuration can send it later without
     * reading the player again.
     */
    private long pausedPlayDuration;
    /**
     * Posted by updateFollowState to hide the follow button 3 s after a follow.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            followButton.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so each
     * handleMessage runs there and can touch the child views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Logger.d(TAG, "handleMessage , " + msg.what);
            switch (msg.what) {
                // Play, Sound_On and Mute each show a sound hint. Removing a pending Icon_Gone
                // before posting a new one restarts the 3 s hide timer on each change.
                case Play:
                    setPlayState(No_Sound_Icon);
                    handler.removeMessages(Icon_Gone);
                    handler.sendEmptyMessageDelayed(Icon_Gone, 3000);
                    break;
                case Sound_On:
                    hideIcon();
                    setPlayState(Sound_On_Icon);
                    handler.removeMessages(Icon_Gone);
                    handler.sendEmptyMessageDelayed(Icon_Gone, 3000);
                    break;
                case Mute:
                    hideIcon();
                    setPlayState(Mute_Icon);
                    handler.removeMessages(Icon_Gone);
                    handler.sendEmptyMessageDelayed(Icon_Gone, 3000);
                    break;
                // Starts the loading blink; changeState sets iconAnimating before posting this
                // message.
                case Animation:
                    startIconBlink();
                    break;
                case Play_Not_Ready:
                    // After pause (but not stop), the current frame is copied into picView. The view
                    // then shows the last frame rather than the original cover.
                    if (isPaused && !isStopped) {
                        picView.setImageBitmap(videoView.getBitmap());
                    }
                    if (data != null && data.id != -1) {
                        setRdvPicVisible(true);
                    }
                    hideIcon();
                    timeText.setVisibility(View.INVISIBLE);
                    setPlayState(No_Icon);
                    break;
                // Sent only as the delayed hide for the sound hints above.
                case Icon_Gone:
                    hideIcon();
                    setPlayState(No_Icon);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Message codes for the handler, which are also the states changeState accepts. Play_Normal is
     * handled inside changeState only and never posted.
     */
    private static final int Play = 1;
    private static final int Sound_On = 2;
    private static final int Mute = 3;
    private static final int Animation = 4;
    private static final int Play_Normal = 5;
    private static final int Play_Not_Ready = 6;
    private static final int Icon_Gone = 7;
    private static final int Volume_Changed = 7;

    /**
     * Icon states for setPlayState; they are separate from the message codes even though their
     * values overlap.
     */
    private static final int No_Sound_Icon = 1;
    private static final int Sound_On_Icon = 2;
    private static final int Mute_Icon = 3;
    private static final int No_Icon = 4;

    /**
     * Stored by mute and unmute, and read in Play_Normal, so the last sound choice carries over to
     * the next video.
     */
    private static final String KEY_VIDEO_VOICE_MUTE = "key_video_voice_mute";

    public VideoItemView(Context context) {
        this(context, null);
    }

    public VideoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here. Child views are not available until initViews runs.
     */
    public VideoItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    protected void initViews() {
        setClipChildren(false);

        setupVideoListeners();
        setupPicListener();
    }

    /**
     * Cover loads are retried on error up to three extra times, four attempts in all. A successful
     * load resets the counter so later failures get their own retries.
     */
    private void setupPicListener() {
        picView.setWebPEnabled(true);
        picView.setOnImageChangeListener(new ImageDisplayer.OnImageChangeListener() {
            @Override
            public void onImageLoading(int progress) {
                Logger.d(TAG, "onImageLoading, " + picUri);
            }

            @Override
            public void onImageLoaded(ImageInfo imageInfo) {
                Logger.d(TAG, "onImageLoaded, " + picUri);
                picRetryCount = 0;
            }

            @Override
            public void onImageLoadError() {
                Logger.d(TAG, "onImageLoadError, picRetryNum=" + picRetryCount + " , " + picUri);
                // Example: the first error sees 0, sets it to 1 and reloads. The fourth error sees
                // 3 and stops retrying.
                if (picRetryCount < 3) {
                    picRetryCount++;
                    loadPicture();
                }
            }
        });
    }

    /**
     * Wires the player callbacks that move this view between loading, playing, completed and
     * failed states.
     */
    private void setupVideoListeners() {
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer player, int what, int extra) {
                Logger.d(TAG, "onInfo, what = " + what + ", extra = " + extra + " , " + videoPath);
                switch (what) {
                    // Fades the cover out only once the first frame is drawn, so no black frame
                    // shows during preparation.
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        setRdvPicVisible(false);
                        break;
                    // 循环播放了一次
                    case 804:
                        try {
                            // loopCount goes from 0 to 20 over the first 20 loop events. On the
                            // 21st it is already 20, so the message reports 21 and stop ends
                            // playback. stop also reports the duration through getPlayDuration,
                            // which counts these loops.
                            if (loopCount.get() >= 20) {
                                String networkType = NetworkUtils.getNetworkType(getContext());
                                Logger.e(TAG, "VideoItemView play too long,loopCount=" + (loopCount.get() + 1) + "network=" + networkType + ", path:" + videoPath);
                                CrashReporter.report(new Exception("VideoItemView play too long,loopCount=" + (loopCount.get() + 1) + "network=" + networkType + ", path:" + videoPath));
                                stop();
                            } else {
                                loopCount.getAndIncrement();
                            }
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                try {
                    Logger.d(TAG, "onPrepared , isPause=" + isPaused + " , isStop=" + isStopped + " , " + videoPath);
                    // Preparation finishes asynchronously. A pause or stop that arrives during it
                    // must not be undone by starting the video here.
                    if (isPaused || isStopped) {
                        return;
                    } else {
                        // A successful prepare resets retries. Play_Normal picks the sound state
                        // and starts the countdown before the player starts.
                        retryCount = 0;
                        changeState(Play_Normal);

                        iMediaPlayer.setLooping(false);
                        videoView.start();
                    }
                } catch (IllegalStateException e) {
                    ErrorLogger.log(e);
                    CrashReporter.report(e);
                } catch (Throwable e) {
                    ErrorLogger.log(e);
                    CrashReporter.report(e);
                }
            }
        });
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                Logger.d(TAG, "onCompletion, " + videoPath);
                // Set before reportPlayDuration so getPlayDuration adds a full duration instead of
                // progress, and so a later stop does not report this play again.
                isCompleted = true;
                reportPlayDuration();
                EventBus.getDefault().post(new ActiveVideoViewEvent(1));
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                Logger.d(TAG, "onError, what=" + what + " , extra=" + extra + videoPath);
                CrashReporter.report(new Exception(
                        String.format(TAG + "IMediaPlayer onError. videoPath = %s, i = %s, i1 = %s, retryCount = %s", videoPath, what, extra, retryCount)));

                // 删除video缓存文件
                ProxyCache proxyCache = null;
                try {
                    CacheConfig config = NiceApplication.getApplication().getVideoProxy().getCacheProvider().getCacheConfig();
                    proxyCache = new ProxyCache(config.buildProxyUrl(videoPath), config.cacheDir);
                    FileUtils.delete(proxyCache.getCacheFile());
                } catch (Exception e) {
                    ErrorLogger.log(e);
                } finally {
                    try {
                        if (proxyCache != null) {
                            proxyCache.close();
                        }
                    } catch (ProxyCacheException e) {
                        ErrorLogger.log(e);
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }

                }
                // A failed video gets up to 3 retries, so 4 attempts in total. Clearing videoPath
                // makes loadVideo take the setVideoPath branch instead of resuming with videoView.start().
                // retryCount goes back to 0 in onPrepared and on rebind.
                if (retryCount < 3) {
                    // Example: errors one to three each count up and replay. The fourth sees 3,
                    // calls stop and returns false.
                    retryCount++;
                    videoPath = null;
                    replay();
                    return true;
                } else {
                    stop();
                    return false;
                }
            }
        });
    }

    /**
     * Praise plays on every double tap when touchAble is true. onShowTap fires only when the show
     * is not already zaned, so a double tap never undoes a like.
     */
    private void showPraiseView() {
        // 播放双击点赞动画
        if (touchAble) {
            updatePraiseView(true);

            if (!data.zaned) {
                if (videoClickListener != null) {
                    videoClickListener.onShowTap(data);
                }
            }
        }
    }

    /**
     * Ignored unless taps are enabled, data holds a short video and the player is actually
     * playing.
     */
    private void handleSingleTap() {
        // 单击切换静音状态
        if (!touchAble || data == null || data.shortVideo == null || !isPlaying()) {
            return;
        }

        // A video without audio only shows the no-sound hint again, and the mute state is left
        // unchanged.
        if (data.shortVideo.disableAudio) {
            changeState(Play);
        } else {
            if (muted) {
                changeState(Sound_On);
            } else {
                changeState(Mute);
            }
        }
    }

    /**
     * Example: taps at 0 and 200 ms count 2 within 250 ms, so praise runs and the count resets;
     * the 300 ms check then sees 0. A lone tap is still 1 at 300 ms and becomes a single tap. Taps
     * at 0 and 280 ms count 2 but too slowly, so neither action runs.
     */
    @Click
    protected void videoViewClicked() {
        clickCount++;
        long current = System.currentTimeMillis();
        if (clickCount == 2 && current - lastClickTime < 250) {
            showPraiseView();
            clickCount = 0;
        }
        lastClickTime = current;

        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (clickCount == 1) {
                    handleSingleTap();
                }
                clickCount = 0;
            }
        }, 300);
    }

    /**
     * Fake views are visible only when touchAble is false. Their clicks report the item's
     * position, not the show.
     */
    @Click
    protected void userFakeViewClicked() {
        if (fakeViewClickListener != null) {
            fakeViewClickListener.onFakeViewLike(position);
        }
    }

    @Click
    protected void followFakeViewClicked() {
        if (fakeViewClickListener != null) {
            fakeViewClickListener.onFakeViewUnlike(position);
        }
    }

    /**
     * The three buttons act on show, not data, and do nothing until both it and the listener are
     * set.
     */
    @Click
    protected void zanButtonClicked() {
        if (show != null && videoClickListener != null) {
            videoClickListener.onShowTap(show);
        }
    }

    @Click
    protected void commentButtonClicked() {
        if (show != null && videoClickListener != null) {
            videoClickListener.onShowAction(show);
        }
    }

    @Click
    protected void shareButtonClicked() {
        if (show != null && videoClickListener != null) {
            videoClickListener.onShowDetail(show);
        }
    }

    /**
     * Placeholder items (id -1) and unbound views use normal measurement. Otherwise height is
     * width divided by the first image's ratio. Example: width 1080 with ratio 0.75 gives 1440; a
     * missing or non-positive ratio falls back to 1, a square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (this.getData() == null || this.getData().id == -1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);

        float ratio = 1.0f;
        if (getData().images != null && getData().images.size() > 0) {
            ratio = getData().images.get(0).imageRatio > 0 ? getData().images.get(0).imageRatio : ratio;
        }

        int height = Math.round(width / ratio);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);


        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Null is ignored, so the view keeps showing its previous item.
     */
    @Override
    public void setData(Show data) {
        if (data != null) {
            this.data = data;
            bindData();
        }
    }

    private void bindData() {
        resetAndLoadPic();
        bindInfoViews();
        bindPraiseState();
    }

    /**
     * Clears every playback flag and counter from the previously bound item, so a reused view
     * starts clean before any play call.
     */
    private void resetAndLoadPic() {
        if (data == null) {
            return;
        }

        try {
            // 状态恢复
            iconAnimating = false;
            isPaused = false;
            isStopped = false;
            isCompleted = false;
            retryCount = 0;
            picRetryCount = 0;
            loopCount.set(0);
            // Stops a countdown that is still running for the old item from writing into timeText.
            cancelCountDown();

            // load 图片
            if (data.id != -1) {
                // Reset first so an item with neither a cover nor images leaves picUri null, and
                // loadPicture then does nothing. The short-video cover is preferred over the first
                // image.
                picUri = null;
                if (data.shortVideo != null && !TextUtils.isEmpty(data.shortVideo.cover)) {
                    picUri = Uri.parse(data.shortVideo.cover);
                } else if (data.images != null && data.images.size() > 0) {
                    if (!TextUtils.isEmpty(data.images.get(0).picUrl)) {
                        picUri = Uri.parse(data.images.get(0).picUrl);
                    } else {
                        picUri = Uri.parse(data.images.get(0).picUrl);
                    }
                }
                loadPicture();
                setRdvPicVisible(true);
            } else {
                picView.setVisibility(View.INVISIBLE);
            }
            // 隐藏时长
            timeText.setVisibility(View.GONE);
            // 隐藏动画图标
            playIcon.setVisibility(View.GONE);
            // 隐藏声音状态图标
            soundContainer.setVisibility(View.GONE);

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Sends a high-priority request for the current picUri; the error listener calls it again for
     * retries.
     */
    private void loadPicture() {
        if (picUri != null) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(picUri)
                    .setRequestPriority(Priority.HIGH)
                    .build();

            picView.setUri(request);
        }
    }

    /**
     * Placeholder items (id -1) hide the user block. Otherwise the follow button stays hidden for
     * the viewer's own shows and for users already followed.
     */
    private void bindInfoViews() {
        if (data == null) {
            return;
        }

        try {
            if (data.id != -1) {
                avatarView.setData(data.user);
                followButton.setData(data.user);
                nameText.setText(data.user.getName());

                if (data.user.isMe() || data.user.follow) {
                    followButton.setVisibility(View.INVISIBLE);
                } else {
                    refreshFollowButton();
                }

                // Only position 1 forces full opacity here; other positions keep the alpha set by
                // resetOverlay or setOverlayAlpha.
                if (position == 1) {
                    userInfoContainer.setAlpha(1f);
                }
                userInfoContainer.setVisibility(View.VISIBLE);
            } else {
                userInfoContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Reads the zaned flag from show, which can differ from data.
     */
    private void bindPraiseState() {
        try {
            if (show != null) {
                zanButton.setSelected(show.zaned);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Showing is immediate, at full alpha. Hiding runs a 500 ms fade and only then makes picView
     * invisible.
     */
    private void setRdvPicVisible(boolean visible) {
        if (visible) {
            if (picView.getVisibility() != View.VISIBLE) {
                Logger.d(TAG, "setRdvPicVisible-true , " + picUri);
                if (picView.getAlpha() != 1f) {
                    picView.setAlpha(1f);
                }
                picView.setVisibility(View.VISIBLE);
            }
        } else {
            if (picView.getVisibility() == View.VISIBLE) {
                Logger.d(TAG, "setRdvPicVisible-false , " + picUri);
                if (picView.getAlpha() != 1f) {
                    picView.setAlpha(1f);
                }
                AnimatorHelper.build(AnimType.FADEOUT).addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Alpha is restored after hiding so that the next time picView is shown it is
                        // not transparent.
                        picView.setVisibility(View.INVISIBLE);
                        picView.setAlpha(1f);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).setDuration(500).start(picView);
            }
        }
    }

    /**
     * No_Icon uses INVISIBLE, so soundContainer keeps its layout space while hidden.
     */
    private void setPlayState(int state) {
        switch (state) {
            case No_Sound_Icon:
                soundContainer.setVisibility(View.VISIBLE);
                soundIcon.setSelected(false);
                soundText.setText(getContext().getString(R.string.video_no_sound_tip));
                soundText.setVisibility(View.VISIBLE);
                break;
            case Sound_On_Icon:
                soundContainer.setVisibility(View.VISIBLE);
                soundIcon.setSelected(true);
                soundText.setVisibility(View.GONE);
                break;
            case Mute_Icon:
                soundContainer.setVisibility(View.VISIBLE);
                soundIcon.setSelected(false);
                soundText.setVisibility(View.GONE);
                break;
            case No_Icon:
                soundContainer.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * animation is passed straight to PraiseRightHandView.show.
     */
    private void updatePraiseView(boolean animation) {
        // The stub praiseContainer is inflated only on first use; later calls reuse praiseView.
        if (praiseView == null) {
            praiseContainer.inflate();
            this.praiseView = (PraiseRightHandView) findViewById(R.id.praise_icon);
        }

        praiseView.show(animation);
    }

    /**
     * Reached through the Animation message. It does nothing if iconAnimating was cleared before
     * the message ran.
     */
    private void startIconBlink() {
        // loadingLowAnim and loadingUpAnim restart each other for as long as iconAnimating is
        // true. Clearing it ends the loop after the current animation.
        if (iconAnimating) {
            playIcon.startAnimation(loadingLowAnim);
            loadingLowAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (iconAnimating) {
                        playIcon.startAnimation(loadingUpAnim);
                    }
                }
            });
            loadingUpAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (iconAnimating) {
                        playIcon.startAnimation(loadingLowAnim);
                    }
                }
            });

        }
    }

    /**
     * Runs only when playIcon is visible, which makes repeated calls from the handler cheap. The
     * 200 ms fade ends with GONE.
     */
    private void hideIcon() {
        if (playIcon.getVisibility() == View.VISIBLE) {
            // The blink animation is cleared before the fade-out runs on playIcon.
            playIcon.clearAnimation();
            AnimatorHelper.build(AnimType.FADEOUT).setDuration(200).addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    playIcon.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start(playIcon);
        }

    }

    /**
     * Only videos of at least 15000 ms get a 4 s countdown with 1 s ticks. Any earlier timer is
     * cancelled first.
     */
    private void startCountDown() {
        // 时长不少于15S的Show出现倒计时
        if (getDuration() >= 15000) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(4000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Logger.d(TAG, "countDownTimer , onTick-" + millisUntilFinished);
                    // Remaining time is truncated to whole seconds before it is added. Example:
                    // duration 20000 and 2999 ms left gives 20000 + 2000 - 3 = 21997, shown as
                    // 00:21.
                    long duration = (getDuration() + millisUntilFinished / 1000 * 1000) - 3;
                    SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                    // The value is an elapsed time in milliseconds. Formatting it in UTC keeps the
                    // local zone offset out of the minutes.
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    timeText.setText(format.format(duration));
                    timeText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    timeText.setVisibility(View.INVISIBLE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }
            };
            countDownTimer.start();
        }
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Pending state messages are dropped first, so only the newest transition reaches the handler.
     * Icon_Gone is not in that list, so a scheduled hide survives.
     */
    private void changeState(int state) {
        clearMessages();

        switch (state) {
            case Play:
                handler.sendEmptyMessage(Play);
                break;
            case Sound_On:
                unmute();
                handler.sendEmptyMessage(Sound_On);
                break;
            case Mute:
                mute();
                handler.sendEmptyMessage(Mute);
                break;
            case Animation:
                iconAnimating = true;
                handler.sendEmptyMessage(Animation);
                break;
            // Order of choice: a video without audio shows the no-sound hint; otherwise the saved
            // mute preference decides between mute and unmute at system volume.
            case Play_Normal:
                iconAnimating = false;
                if (getData().shortVideo.disableAudio) {
                    handler.sendEmptyMessage(Play);
                } else {
                    if (PreferenceUtils.getBoolean(KEY_VIDEO_VOICE_MUTE, false)) {
                        mute();
                        handler.sendEmptyMessage(Mute);
                    } else {
                        unmute();
                        handler.sendEmptyMessage(Sound_On);
                        handler.sendEmptyMessage(Sound_On);
                    }
                }

                startCountDown();
                break;
            // Cancels the countdown and ends the blink. The handler then restores the cover, or
            // the frozen frame after a pause.
            case Play_Not_Ready:
                iconAnimating = false;
                cancelCountDown();
                handler.sendEmptyMessage(Play_Not_Ready);
                break;
            // Sent after a volume key. It shows the sound-on hint only when unmuted; volume up has
            // already unmuted.
            case Volume_Changed:
                if (getData().shortVideo.disableAudio) {
                    handler.sendEmptyMessage(Play);
                } else {
                    if (!muted) {
                        handler.sendEmptyMessage(Sound_On);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Failures while removing messages are logged and not rethrown, so a state change still
     * proceeds.
     */
    private void clearMessages() {
        try {
            handler.removeMessages(Play);
            handler.removeMessages(Sound_On);
            handler.removeMessages(Mute);
            handler.removeMessages(Animation);
            handler.removeMessages(Play_Normal);
            handler.removeMessages(Play_Not_Ready);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * False when videoView has not been injected yet.
     */
    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    /**
     * Does nothing while playing. Otherwise loadVideo either resumes the same URL or prepares a
     * new one.
     */
    public void tryPlay() {
        try {
            if (!isPlaying()) {
                loadVideo();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * When playing, stop clears videoPath, so loadVideo prepares from scratch. When not playing
     * and the path is unchanged, the video simply resumes.
     */
    public void replay() {
        try {
            if (isPlaying()) {
                // 先停止播放
                stop();
            }

            // 播放视频
            loadVideo();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * isPaused is set before Play_Not_Ready so the handler captures the current frame. Duration is
     * read before the player pauses; reading it also resets loopCount.
     */
    public void pause() {
        try {
            if (isPlaying()) {
                isPaused = true;
                changeState(Play_Not_Ready);
                // Pause前获得播放时长
                pausedPlayDuration = getPlayDuration();
                videoView.pause();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Guarded by isStopped, so repeated calls do nothing and report at most once. Clearing
     * videoPath forces the next loadVideo to set the path again.
     */
    public void stop() {
        try {
            if (!isStopped) {
                isStopped = true;
                changeState(Play_Not_Ready);
                // 当停止视频播放时，上报播放时长
                if (!isCompleted) {
                    reportPlayDuration();
                }

                videoView.stopPlayback();
                videoPath = null;
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Acts only while playing. Volume up unmutes before raising, while volume down lowers without
     * muting. FLAG_SHOW_UI shows the system volume panel, and Volume_Changed then refreshes the
     * hint.
     */
    public void onKeyDown(KeyDownEvent event) {
        if (videoView != null && isPlaying()) {
            AudioManager audioManager = (AudioManager) (getContext().getApplicationContext()
                    .getSystemService(Context.AUDIO_SERVICE));
            switch (event.keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    unmute();
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                            AudioManager.FLAG_SHOW_UI);
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                            AudioManager.FLAG_SHOW_UI);
                    break;
                default:
                    break;
            }

            changeState(Volume_Changed);
        }
    }

    /**
     * Returns -1 when videoView is absent; startCountDown's 15000 ms check then fails.
     */
    public long getDuration() {
        return videoView == null ? -1 : videoView.getDuration();
    }

    /**
     * Saves the choice so Play_Normal starts the next video muted.
     */
    public void mute() {
        muted = true;
        videoView.setVolume(0f, 0f);
        PreferenceUtils.putBoolean(KEY_VIDEO_VOICE_MUTE, true);
    }

    /**
     * Matches the player's volume to the current media stream level. Example: level 9 of 15 gives
     * 0.6 on both channels.
     */
    public void unmute() {
        muted = false;
        AudioManager audioManager = (AudioManager) (getContext().getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE));
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        videoView.setVolume((float) volume / (float) max, (float) volume / (float) max);
        PreferenceUtils.putBoolean(KEY_VIDEO_VOICE_MUTE, false);
    }

    /**
     * Without a short video, nothing is loaded and the case is reported.
     */
    private void loadVideo() {
        if (getData() == null || getData().shortVideo == null) {
            CrashReporter.report(new IllegalArgumentException("NULL SHORT VIDEO."));
            return;
        }

        // New path: the blink runs until onPrepared switches to Play_Normal.
        if (TextUtils.isEmpty(videoPath)) {
            videoPath = getData().shortVideo.url;
            videoView.setVideoPath(ProxyUrls.getPlayUrl(videoPath));
            changeState(Animation);
        } else {
            String newurl = getData().shortVideo.url;
            // Same URL and player already set up: playback resumes without preparing again.
            // onPrepared will not fire, so Play_Normal and hiding picView happen here.
            if (TextUtils.equals(videoPath, newurl)) {
                videoView.start();
                changeState(Play_Normal);
                setRdvPicVisible(false);
            } else {
                videoPath = newurl;
                videoView.setVideoPath(ProxyUrls.getPlayUrl(videoPath));
                changeState(Animation);
            }
        }

        // Cleared after the path is set so the coming onPrepared or resume is not blocked by an
        // earlier pause or stop.
        isPaused = false;
        isStopped = false;
        isCompleted = false;
    }

    /**
     * Loops add full lengths, and the last pass adds progress, or one more full length if
     * completed. Example: duration 10000, 2 loops and progress 4000 give 24000. getAndSet keeps a
     * second call from counting the same loops again.
     */
    private long getPlayDuration() {
        if (videoView == null) {
            return 0;
        }

        int count = loopCount.getAndSet(0);
        long duration = getDuration();

        return duration * count + (isCompleted ? duration : videoView.getProgress());
    }


    /**
     * 设置覆盖在视频上的各种View的alpha
     */
    public void setOverlayAlpha(float infoViewsAlpha, float mostInfoViewsAlpha, float topAndBottomAlpha) {
        // Placeholder items (id -1) keep their alpha unchanged.
        if (data != null && data.id != -1) {
            userInfoContainer.setAlpha(infoViewsAlpha);
            bottomContainer.setAlpha(mostInfoViewsAlpha);
            coverView.setAlpha(topAndBottomAlpha);
        }
    }

    /**
     * 更新User的关注状态
     */
    public void updateFollowState(boolean following) {

        // The user object changed here is the one handed to avatarView and followButton in
        // bindInfoViews.
        if (this.data != null && this.data.user != null) {
            this.data.user.follow = following;
        }

        refreshFollowButton();

        // Unfollowing leaves the button visible and cancels nothing that is already pending.
        if (following) {
            // Removing the pending runnable first means repeated calls restart the 3 s delay
            // before followButton is hidden.
            followButton.removeCallbacks(hideRunnable);
            followButton.postDelayed(hideRunnable, 3000);
        }
    }

    /**
     * 刷新FollowButton
     */
    private void refreshFollowButton() {
        followButton.updateState();
    }

    /**
     * Adjusts the count by one in either direction. The button's selected state is updated even
     * when show is null.
     */
    public void setPraised(boolean praised) {
        if (show != null) {
            show.zaned = praised;
            show.zanNum += (praised ? 1 : -1);
        }

        zanButton.setSelected(praised);
    }

    /**
     * Showing also resets alpha to 1, so the icon does not appear transparent.
     */
    public void setIconVisible(boolean visible) {
        playIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible && playIcon.getAlpha() != 1f) {
            playIcon.setAlpha(1f);
        }
    }

    public Show getData() {
        return data;
    }

    /**
     * When taps are disabled, both fake views are shown over the item, and their clicks go to
     * FakeViewListener.
     */
    public void setTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
        userFakeView.setVisibility(touchAble ? View.INVISIBLE : View.VISIBLE);
        followFakeView.setVisibility(!touchAble ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Puts the overlays back into their starting state and stops playback, which also reports
     * watched time unless the video had completed.
     */
    public void resetOverlay() {
        if (praiseView != null) {
            praiseView.stopAnimation();
            praiseView.setVisibility(View.INVISIBLE);
        }

        coverView.setAlpha(1f);

        // userInfoContainer and bottomContainer start fully transparent until setOverlayAlpha is
        // called, or until bindInfoViews runs for position 1.
        userInfoContainer.setAlpha(0f);
        bottomContainer.setAlpha(0f);

        stop();
    }

    /**
     * Sends the duration in seconds as text. Example: 24000 ms becomes "24.0". Zero duration or a
     * zero video id sends nothing. Reading the duration also resets loopCount.
     */
    private void reportPlayDuration() {
        try {
            long playDuration = getPlayDuration();
            long sid = data.shortVideo.vid;
            if (playDuration > 0 && sid != 0) {
                JSONObject params = new JSONObject();
                params.put("sid", String.valueOf(sid));
                params.put("duration", String.valueOf(playDuration / 1000f));
                ShowDataProvider.watchVideo("recommend_video", params);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Uses the value saved by pause rather than querying the player, so it still works after the
     * player has moved on.
     */
    public void reportPausedDuration() {
        try {
            long playDuration = pausedPlayDuration;
            long sid = data.shortVideo.vid;
            if (playDuration > 0 && sid != 0) {
                JSONObject params = new JSONObject();
                params.put("sid", String.valueOf(sid));
                params.put("duration", String.valueOf(playDuration / 1000f));
                ShowDataProvider.watchVideo("recommend_video", params);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public void setOnFakeViewClickListener(FakeViewListener listener) {
        this.fakeViewClickListener = listener;
    }

    public void setOnVideoClickListener(ShowActionListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    /**
     * zanButton and double taps on unliked shows call onShowTap, commentButton calls onShowAction
     * and shareButton calls onShowDetail.
     */
    public interface ShowActionListener {
        void onShowTap(Show show);

        void onShowAction(Show show);

        void onShowDetail(Show mShow);
    }

    /**
     * userFakeView calls onFakeViewLike and followFakeView calls onFakeViewUnlike, each with the
     * item's position.
     */
    public interface FakeViewListener {
        void onFakeViewLike(int tag);

        void onFakeViewUnlike(int tag);
    }
}
