/*
 * Shows a live quiz room by stacking a full-size player view under a full-size info overlay, and
 * implements INiceLiveView and LiveEventListener by forwarding events to one or both children. A
 * volatile paused flag, set and cleared by lifecycle callbacks, makes many event handlers drop
 * their update while the screen is paused rather than queue it. The replay, gift, tag, topic and
 * notice methods here have empty bodies. startPlay builds a PlayerSource on a background thread
 * and then starts playback on the UI thread. Touches go to the overlay while it can exit, else to
 * the player when it intercepts, else through normal dispatch.
 */
package com.quaronia.main.live.view;

import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.net.Uri;
import androidx.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.PlayUrl;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.data.LiveNoticeMessage;
import com.quaronia.main.live.data.SystemNotice;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.pojo.LiveTagPoJo;
import com.quaronia.main.live.view.playerview.NiceLivePlayerView;
import com.quaronia.main.live.view.playerview.NiceLivePlayerView_;

import java.util.List;

import unnamed.ErrorLogger;
import unnamed.PlayerSource;
import unnamed.StreamUrlResolver;
import unnamed.LiveViewer;
import unnamed.LiveAudienceCount;
import unnamed.LiveEventListener;
import unnamed.LiveInfoListener;
import player.ReplayListener;
import unnamed.PlayerSeekListener;
import player.PlayerViewCallback;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.ThreadUtils;
import android.arch.lifecycle.Lifecycle;

public class NiceHQLiveView extends RelativeLayout implements INiceLiveView, LiveEventListener {

    private final static String logTag = NiceHQLiveView.class.getSimpleName();

    /**
     * Set by setLiveData; startPlay reads it from a background thread, so it has to be set before
     * playback starts.
     */
    protected Live live;

    protected NiceLivePlayerView playerView;
    protected NiceHQLiveInfoView infoView;

    /**
     * Volatile because it is written by lifecycle callbacks and read inside runnables posted from
     * other threads; while true, event-driven UI updates are discarded.
     */
    private volatile boolean paused = false;

    public NiceHQLiveView(Context context) {
        this(context, null);
    }

    public NiceHQLiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceHQLiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Added first, so it sits below the overlay, which RelativeLayout draws on top as the
        // later child.
        playerView = NiceLivePlayerView_.create(context);
        playerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(playerView);
        // infoView is only assigned further down; the callback reads the field when loading is
        // shown, not when it is registered.
        playerView.setOnShowLoadingViewListener(new NiceLiveView.ShowLoadingListener() {
            @Override
            public void onShowLoading() {
                infoView.hideCover();

            }
        });
        // create inflates and binds the overlay immediately, so its methods can be called right
        // after construction.
        infoView = NiceHQLiveInfoView_.create(context, null);
        infoView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(infoView);
    }


    @Override
    public Live getLiveData() {
        return live;
    }

    @Override
    public void showCover() {
        infoView.showCover();
    }

    @Override
    public void setLiveData(Live live, boolean fold) {
        // The fold flag is not used by this view.
        this.live = live;
        this.infoView.setLiveData(live);
    }

    @Override
    public void enterCleanMode() {

    }


    public void setLikeLayoutVisibility(int visibility) {

    }

    @Override
    public void setReplayInfoViewCleanMode(final boolean clean) {

    }

    public void setReplayListener(ReplayListener replayListener) {

    }

    public void setPlayerViewSeekCompleteListener(PlayerSeekListener playerSeekListener) {

    }

    @Override
    public void addComment(String comment, String agoraUid, String replayCommentOffset) {
        // paused is checked when the runnable runs on the UI thread, so a pause between posting
        // and running still drops the comment; replayCommentOffset is ignored.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    return;
                }
                // A hidden overlay receives no comments.
                if (infoView != null && infoView.getVisibility() == View.VISIBLE) {
                    infoView.sendComment(comment, agoraUid);
                }
            }
        };
        ThreadUtils.runOnUiThread(r);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the overlay can exit it takes every event and the player gets none; the player is
        // tried only after that check fails.
        if (this.infoView.canExit()) {
            return this.infoView.dispatchTouchEvent(ev);
        } else if (this.playerView.interceptsTouch()) {
            return this.playerView.dispatchTouchEvent(ev);
        }
        // Neither child claims the event, so normal RelativeLayout dispatch decides.
        return super.dispatchTouchEvent(ev);
    }

    public void setPlayerViewCallback(final PlayerViewCallback playerViewCallback) {
        playerView.setPlayerViewCallback(playerViewCallback);
    }

    public void setNiceLiveInfoListener(LiveInfoListener niceLiveInfoListener) {
        if (infoView != null) {
            infoView.setNiceLiveInfoListener(niceLiveInfoListener);
        }
    }

    public void setNiceLiveReplayInfoViewListener(NiceLiveReplayInfoView.ReplayInfoListener replayInfoListener) {

    }

    public void setNiceLiveInfoKeyBoardListener(NiceLiveInfoView.KeyBoardListener keyBoardListener) {
        if (infoView != null) {
            infoView.setNiceLiveInfoKeyBoardListener(keyBoardListener);
        }
    }

    @Override
    public void setBtnExitVisibility(int visibility) {
        infoView.setBtnExitVisibility(visibility);
    }

    @WorkerThread
    private static PlayerSource buildPlayerSource(Live liveData) {
        PlayerSource playerSource = new PlayerSource(1);
        PlayUrl playUrl;
        // The same test is evaluated twice: once to pick the PlayUrl object and once to pick its
        // fields. When the backup is used, ip comes from secondaryIp and host from secondaryUrl;
        // otherwise from ip and url.
        if (Live.useBackupPlayUrl(liveData)) {
            playUrl = liveData.backupPlayUrl;
        } else {
            playUrl = liveData.playUrl;
        }

        if (Live.useBackupPlayUrl(liveData)) {
            playerSource.ip = playUrl.secondaryIp;
            playerSource.host = Uri.parse(playUrl.secondaryUrl).getHost();
        } else {
            playerSource.ip = playUrl.ip;
            playerSource.host = Uri.parse(playUrl.url).getHost();
        }
        // Without a known address, let the resolver build the source for the host
        return TextUtils.isEmpty(playerSource.ip)
                ? StreamUrlResolver.getInstance().resolve(playerSource.host, StreamUrlResolver.StreamType.LIVE)
                : playerSource;
    }

    @Override
    public void onHostLeave() {
        // Dropped entirely while paused; the player is notified before the overlay.
        if (paused) {
            return;
        }
        playerView.onHostLeave();
        infoView.showHostLeave();
    }

    @Override
    public void onHostBack() {
        if (paused) {
            return;
        }
        playerView.onHostBack();
        infoView.showHostBack();
    }

    @Override
    public void onLiveEnded() {
        // Not gated by paused, so the ended state reaches the overlay even while the screen is
        // paused.
        if (infoView != null) {
            infoView.onLiveEnded();
        }
    }

    @Override
    public void onLiveEnd(NiceLiveEndView.EndViewListener endViewListener) {
        // Behaves like the two-argument overload with killed set to false.
        playerView.end();
        infoView.onLiveEnd(endViewListener, false);
    }

    @Override
    public void onLiveEnd(NiceLiveEndView.EndViewListener endViewListener, boolean killed) {
        playerView.end();
        infoView.onLiveEnd(endViewListener, killed);
    }

    @Override
    public void onReplayEnd(NiceLiveReplayEndView.ReplayEndListener endListener, boolean killed) {

    }

    @Override
    public void setLoadingCount(int loadingCount) {

    }

    @Override
    public void setAudienceCount(long audienceCount) {
        // Counts arriving while paused are discarded, not applied on resume.
        if (paused) {
            return;
        }
        this.infoView.setAudienceCount(audienceCount);
    }

    @Override
    public void updateLive(LiveAudienceCount countInfo) {
        if (paused) {
            return;
        }
        this.infoView.updateLive(countInfo);
    }

    @Override
    public void setReplayComments(List<LiveComment> comments, boolean replaying) {

    }

    @Override
    public void addViewers(List<LiveViewer> viewers) {
        if (paused) {
            return;
        }
        // The viewer list is handed to the overlay's addComments.
        this.infoView.addComments(viewers);
    }

    @Override
    public void addTag(String tag) {

    }

    @Override
    public void setTopic(String topic, LiveTagPoJo liveTagPoJo) {

    }

    @Override
    public void addSystemNotices(List<SystemNotice> notices) {
    }

    @Override
    public void setAvatars(List<User> newUserList) {
        if (infoView != null) {
            this.infoView.setAvatars(newUserList);
        }
    }

    @Override
    public void addGift(LiveGift liveGift) {

    }

    @Override
    public void addSystemNotice(SystemNotice mostExpensiveNotice) {

    }

    @Override
    public void updateGift(LiveGift liveData) {

    }

    @Override
    public void addGifts(List<LiveGift> mostExpensiveGifts) {
    }

    @Override
    public void setLeaderBoard(List<LiveNoticeMessage> leaderBoard) {

    }

    @Override
    public void refreshInfo() {
        // Always posted to the UI thread and not gated by paused.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                infoView.refreshInfo();
            }
        });
    }

    @Override
    public void onRedeemedGiftFinished() {
    }

    @Override
    public void playGift(LiveGift liveData) {

    }

    @Override
    public void setCurrentReplayIndex(int currentReplayIndex) {
        playerView.setCurrentReplayIndex(currentReplayIndex);
    }

    @Override
    public void retryPlay() {
        if (paused) {
            return;
        }
        playerView.retry();
    }

    @Override
    public void showLikeAnimation() {

    }

    @Override
    public void showGiftPanel() {

    }

    @Override
    public void hideGiftPanel() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // The player is initialized on ON_CREATE, before any resume or play request from the
        // lifecycle.
        playerView.init();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Logger.e(logTag, "onResume");
        // From here on, gated events update the UI again.
        paused = false;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Logger.e(logTag, "onPause");
        // Only gates UI updates; playback itself keeps going unless pausePlay is called.
        paused = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        playerView.stop();
        infoView.stop();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Logger.e(logTag, "onDestroy");
        // paused is cleared before both children are released, the overlay first and then the
        // player.
        paused = false;
        infoView.release();
        playerView.release();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void hideGuide() {
        infoView.hideGuide();
    }

    @Override
    public void startPlay() {
        // A start requested while paused is skipped, not retried on resume.
        if (paused) {
            return;
        }
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // May return a resolver-built source when the chosen PlayUrl has no IP.
                    final PlayerSource playerSource = buildPlayerSource(live);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The URL passed is always live.playUrl.url, even when the source
                                // was built from the backup PlayUrl.
                                playerView.play(live.playUrl.url, playerSource);
                            } catch (Throwable throwable) {
                                // Failures on either thread are logged and reported, never
                                // rethrown, so the caller of startPlay is not told that playback
                                // failed.
                                ErrorLogger.log(throwable);
                                CrashReporter.report(throwable);
                            }
                        }
                    });
                } catch (Throwable throwable) {
                    ErrorLogger.log(throwable);
                    CrashReporter.report(throwable);
                }
            }
        });
    }

    @Override
    public void pausePlay() {
        playerView.pause();
    }

    @Override
    public void resumePlay() {
        playerView.resume();
    }

    @Override
    public void hideQuestion() {
        if (playerView != null) {
            // The player is reset first when present; the overlay then hides the question.
            playerView.reset();
        }
        infoView.hideQuestion();
    }

    @Override
    public void onReplayCompleted() {

    }

    @Override
    public boolean isReplay() {
        // This view always reports live playback, never replay.
        return false;
    }

    @Override
    public void hideCountdown() {
        // The HQ room has no countdown mask.
    }

    @Override
    public void onShareRewarded() {
        // The HQ room shows no share guide.
    }
}
