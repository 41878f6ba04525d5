/*
 * Shows a muted, looping preview of one short video over a cover image and opens the full video
 * page when the cover is tapped. The entrance comes from loadEntrance, which fetches it
 * asynchronously, or from setShow. In both cases setData stops the current playback, swaps the
 * entrance and points the player and the cover at the new video. The prepared listener starts
 * playback only when canAutoPlay passes, which combines visibility, network, the "auto_play_video"
 * preference and an optional PlayControlCallback. The info listener counts loops, and stopVideo
 * reports the watched time before stopping.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.data.DiscoverVideoEntrance;
import com.quaronia.main.video.views.ScalableTextureView;
import com.quaronia.main.video.views.VideoTextureView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import com.quaronia.main.router.Router;
import io.reactivex.functions.Consumer;
import unnamed.DialogHelper;
import unnamed.ErrorLogger;
import unnamed.Logger;
import com.quaronia.utils.NetworkUtils;
import unnamed.PreferenceUtils;
import unnamed.ProxyCache;
import unnamed.CacheConfig;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.quaronia.router.api.ContextRouteHandler;
import unnamed.StoryListCache;
import unnamed.ThreadUtils;
import unnamed.UserActionTracker;
import com.quaronia.main.data.providable.ShowDataProvider;

/**
 * videoView and coverView stay null until DiscoverVideoEntranceView_ inflates the layout and fills
 * them, and only then does it call setupPlayer.
 */
@EViewGroup
public class DiscoverVideoEntranceView extends BaseItemView {
    public static String TAG = "DiscoverVideoEntranceView";
    /**
     * Once this many loops have finished, playback stops when the network type is not "wlan" and
     * the file is not fully cached. With 5, loops one to four play on and the fifth ends playback.
     */
    public static int MAX_LOOP_COUNT = 5;

    @ViewById
    protected VideoTextureView videoView;

    @ViewById
    protected RemoteDraweeView coverView;

    /**
     * Allows only one fetch in flight at a time. Both the success and the error consumer clear it,
     * so a failed fetch can be retried.
     */
    private boolean loading = false;
    private DiscoverVideoEntrance entrance;

    /**
     * Set when startVideo hands the player a path, and cleared by stopVideo.
     */
    private AtomicBoolean videoStarted = new AtomicBoolean(false);
    /**
     * Finished loops since playback last ended. getPlayDuration reads it and resets it to zero.
     */
    private AtomicInteger loopCount = new AtomicInteger(0);

    /**
     * Optional veto from the host. When it is null, auto-play depends only on view and network
     * state.
     */
    private DiscoverVideoEntranceView.PlayControlCallback playControlCallback;

    public DiscoverVideoEntranceView(Context context) {
        super(context);
    }

    public DiscoverVideoEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverVideoEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void setupPlayer() {
        videoView.setScaleType(ScalableTextureView.ScaleType.CENTER_CROP);
        // Runs each time a path set by setData or startVideo has prepared. The player is always
        // muted and looping, but it starts only if canAutoPlay holds at that moment, so a preview
        // prepared while hidden stays behind its cover.
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                videoView.setLooping(true);
                videoView.setVolume(0, 0);
                if (DiscoverVideoEntranceView.this.canAutoPlay()) {
                    // The cover is hidden 200 ms later through a posted runnable, and only if it
                    // is visible now.
                    DiscoverVideoEntranceView.this.hideCover(200);
                    videoView.start();
                }
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                return false;
            }
        });
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                switch (what) {
                    // counted as one finished loop of the video
                    case 804:
                        // The increment comes before the check, so the stop happens on the very
                        // loop that reaches MAX_LOOP_COUNT.
                        loopCount.getAndIncrement();
                        try {
                            if (loopCount.get() >= MAX_LOOP_COUNT) {
                                if (!TextUtils.equals(NetworkUtils.getNetworkType(getContext()), "wlan")) {
                                    // On a cached file the preview keeps looping off "wlan" as
                                    // well.
                                    if (!isVideoCached()) {
                                        stopVideo();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                        break;
                    default:
                        break;
                }
                // Every info code is reported as handled, not just the loop code.
                return true;
            }
        });
    }

    @Click
    protected void onCoverClick() {
        // The click is dropped if the stored context is gone.
        final Context context = contextRef.get();
        if (context == null) {
            return;
        }
        // Off Wi-Fi with auto-play turned off, a dialog asks before opening the page. The cast
        // requires the context to be a FragmentActivity. Cancel does nothing.
        if (shouldShowNetworkTip()) {
            DialogHelper.create(((FragmentActivity) context).getSupportFragmentManager()).setMessage(context.getResources().getString(R.string.live_network_watch_tip)).setPositiveText(context.getResources().getString(R.string.ok)).setNegativeText(context.getResources().getString(R.string.cancel)).setOnPositiveClickListener(new OnClickListener() {
                public void onClick(View v) {
                    openVideoPage(context);
                }
            }).setOnNegativeClickListener(new OnClickListener() {
                public void onClick(View v) {
                }
            }).setCancelable(true).setCanceledOnTouchOutside(true).show();
        } else {
            openVideoPage(context);
        }
    }

    /**
     * Hands the entrance's show to the video page through the shared "discover_video"
     * StoryListCache, routes to the page and logs "video_page_enter". With no show the cached list
     * is empty.
     */
    private void openVideoPage(Context context) {
        List<Show> list = new ArrayList<>();
        if (entrance != null && entrance.show != null) {
            list.add(entrance.show);
        }
        StoryListCache.getInstance("discover_video", Show.class).setList(list);
        // The discover video page of the daily videos (RouteDiscoverVideo, type 0), titled as the
        // entrance.
        Uri.Builder page = Uri.parse("http://www.host.example/discover_video?type=0").buildUpon();
        // The title parameter is added only when the title is non-empty.
        if (entrance != null && !TextUtils.isEmpty(entrance.title)) {
            page.appendQueryParameter("title", entrance.title);
        }
        Router.handleUrl(page.build(), new ContextRouteHandler(context));
        // With no entrance, logVideoSelect hits a null reference, and it catches and logs that
        // itself.
        logVideoSelect("video_page_enter");
    }

    @Override
    protected void bindData() {
    }

    /**
     * Does nothing while a fetch is pending. On success it applies the entrance through setData,
     * then clears the flag and stores an empty "key_video_list_next_key". On error it only clears
     * the flag.
     */
    public void loadEntrance() {
        if (!loading) {
            loading = true;
            UserActionTracker.fetchVideoEntrance().subscribe(new Consumer<DiscoverVideoEntrance>() {
                @Override
                public void accept(DiscoverVideoEntrance discoverVideoEntrance) throws Exception {
                    DiscoverVideoEntranceView.this.setData(discoverVideoEntrance);

                    loading = false;
                    PreferenceUtils.putString("key_video_list_next_key", "");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    loading = false;
                }
            });
        }
    }

    /**
     * Keeps the existing entrance and its title and replaces only the show. entrance.show is
     * assigned even when setData then rejects the show for having no short video.
     */
    public void setShow(Show show) {
        if (show == null) {
            return;
        }
        if (entrance == null) {
            entrance = new DiscoverVideoEntrance();
        }
        entrance.show = show;
        setData(entrance);
    }

    /**
     * Input without a show or video is ignored and the previous entrance stays. this.entrance is
     * replaced once the old video is stopped, before anything else can throw. A failure, e.g. an
     * empty images list at get(0), is logged and leaves the views partly updated.
     */
    private void setData(DiscoverVideoEntrance entrance) {
        if (entrance == null || entrance.show == null || entrance.show.shortVideo == null) {
            return;
        }
        try {
            videoView.setVisibility(View.GONE);
            // stopVideo runs while this.entrance is still the old one, so the outgoing video's
            // duration is reported under its own id.
            stopVideo();
            this.entrance = entrance;
            // The aspect ratio comes from the show's first image.
            videoView.setSharpRatio(this.entrance.show.images.get(0).sharpRatio);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(this.entrance.show.shortVideo.url);

            // The cover is shown at once and stays over the new video until the prepared listener
            // hides it.
            coverView.setUri(Uri.parse(this.entrance.show.shortVideo.cover));
            coverView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * With no entrance it starts a fetch instead, and playback then waits for the fetched video to
     * prepare. Otherwise, when canAutoPlay holds, it shows the cover, stops any current playback
     * and sets the path again, so the prepared listener starts it.
     */
    public void startVideo() {
        if (entrance == null) {
            loadEntrance();
        } else {
            if (canAutoPlay()) {
                try {
                    coverView.setUri(Uri.parse(entrance.show.shortVideo.cover));
                    coverView.setVisibility(View.VISIBLE);

                    if (videoView.isPlaying()) {
                        videoView.stopPlayback();
                    }

                    Logger.e(TAG, "discover_player:startVideo()-setVideoPath()");
                    videoView.setVideoPath(entrance.show.shortVideo.url);
                    videoStarted.set(true);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        }
    }

    /**
     * Acts only when there is an entrance. The duration is reported before stopPlayback because it
     * reads the current progress from the player. The cover reappears 200 ms later.
     */
    public void stopVideo() {
        if (entrance != null) {
            try {
                if (videoView.isPlaying()) {
                    reportPlayDuration();
                    loopCount.set(0);
                }

                showCover(200);
                videoStarted.set(false);
                videoView.stopPlayback();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * The visibility check runs at call time, and the change lands delay ms later on the posted
     * runnable.
     */
    private void showCover(int delay) {
        if (coverView.getVisibility() != View.VISIBLE) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    coverView.setVisibility(View.VISIBLE);
                }
            }, delay);
        }
    }

    private void hideCover(int delay) {
        if (coverView.getVisibility() == View.VISIBLE) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    coverView.setVisibility(View.INVISIBLE);
                }
            }, delay);
        }
    }

    /**
     * Every condition must hold, and the callback is asked last and only when one is set.
     */
    private boolean canAutoPlay() {
        return entrance != null && videoView != null && getVisibility() == View.VISIBLE && this.isAutoPlayAllowed() &&
                (playControlCallback == null || playControlCallback.isPlayAllowed());
    }

    /**
     * No network gives false and Wi-Fi gives true. On any other network the result is the
     * "auto_play_video" preference, which defaults to true.
     */
    private boolean isAutoPlayAllowed() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            return false;
        } else if (NetworkUtils.isWifi(getContext())) {
            return true;
        }

        return LocalDataPrvdr.getBoolean("auto_play_video", true);
    }

    /**
     * True exactly when a network is up but isAutoPlayAllowed returned false, that is off Wi-Fi
     * with the preference turned off.
     */
    private boolean shouldShowNetworkTip() {
        return NetworkUtils.isNetworkAvailable(getContext()) && !NetworkUtils.isWifi(getContext()) && !LocalDataPrvdr.getBoolean("auto_play_video", true);
    }

    /**
     * Sends "video_select_entered" with the tag and the video id. A missing entrance, show or
     * video throws, and the exception is logged.
     */
    public void logVideoSelect(String tag) {
        try {
            Context context = getContext();
            if (context != null) {
                Map<String, String> param = new HashMap<>();
                param.put("function_tapped", tag);
                param.put("video_id", String.valueOf(entrance.show.shortVideo.vid));
                NiceLogAgent.onActionDelayEventByWorker(context, "video_select_entered", param);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Sends nothing when the duration is not positive or the vid is 0. The duration is divided by
     * 1000, so 34000 is sent as "34.0".
     */
    private void reportPlayDuration() {
        try {
            long duration = getPlayDuration();
            long sid = entrance.show.shortVideo.vid;
            if (duration > 0 && sid != 0) {
                JSONObject params = new JSONObject();
                params.put("sid", String.valueOf(sid));
                params.put("duration", String.valueOf(duration / 1000.0f));
                ShowDataProvider.watchVideo("discover", params);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Adds the completed loops times one pass, plus the current progress. With loop=2,
     * singleDuration=15000 and progress=4000 the result is 34000. It consumes loopCount, so a
     * second call counts the progress only.
     */
    private long getPlayDuration() {
        long duration = 0;
        if (videoView != null) {
            int loop = loopCount.getAndSet(0);
            long singleDuration = videoView.getDuration();
            long last = videoView.getProgress();
            Logger.debug("TEST_DURATION", "loop=" + loop + " , duration=" + singleDuration + " , progress=" + last + " , all=" + (loop * singleDuration + last));
            duration = loop * singleDuration + last;
        }
        return duration;
    }

    /**
     * Opens a ProxyCache on the proxy URL for the video, asks whether it is complete and closes it
     * in finally. An empty URL, a missing config or any failure gives false.
     */
    private boolean isVideoCached() {
        boolean cached = false;
        try {
            String videoUrl = entrance.show.shortVideo.url;
            if (!TextUtils.isEmpty(videoUrl)) {
                // The cache the video pages play through (as VideoItemView reads it).
                CacheConfig config = NiceApplication.getApplication().getVideoProxy().getCacheProvider().getCacheConfig();
                if (config != null) {
                    ProxyCache proxyCache = null;
                    try {
                        proxyCache = new ProxyCache(config.buildProxyUrl(videoUrl), config.cacheDir);
                        cached = proxyCache.isCompleted();
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    } finally {
                        if (proxyCache != null) {
                            try {
                                proxyCache.close();
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return cached;
    }

    /**
     * Passing null removes the veto.
     */
    public void setPlayControlCallback(DiscoverVideoEntranceView.PlayControlCallback playControlCallback) {
        this.playControlCallback = playControlCallback;
    }

    /**
     * Asked on every canAutoPlay check, which happens in the prepared listener and in startVideo.
     */
    public interface PlayControlCallback {
        boolean isPlayAllowed();
    }
}
