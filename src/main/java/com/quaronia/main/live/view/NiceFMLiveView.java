/*
 * Stacks a full-screen player with two full-screen overlays, one for a live room and one for a
 * replay, and forwards the INiceLiveView calls to the child that handles each one. setLiveData
 * stores the room and the mode and makes exactly one overlay visible; later content calls go to
 * the live overlay, or, for gift lists and replay calls, to the replay overlay. A paused flag, set
 * on ON_PAUSE and cleared on ON_RESUME and ON_DESTROY, makes most content updates do nothing while
 * the screen is paused. startPlay resolves the stream host on a worker thread, then starts the
 * player on the UI thread with the chosen URL and the resolved address.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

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

import unnamed.CrashReporter;
import unnamed.DisplayUtils;
import unnamed.HostResolveResult;
import unnamed.HostResolver;
import unnamed.LiveCommentMessage;
import unnamed.LiveInfoListener;
import unnamed.LiveRoomUpdate;
import unnamed.Logger;
import unnamed.OnReplayListener;
import player.PlayerViewCallback;
import unnamed.PlayerViewSeekCompleteListener;
import unnamed.ThreadUtils;

public class NiceFMLiveView
        extends RelativeLayout implements INiceLiveView {
    /**
     * Created in init and added first, so it is drawn beneath both overlays.
     */
    protected NiceLivePlayerView playerView;
    protected NiceFMLiveInfoGestureView liveInfoView;
    protected NiceFMReplayInfoView replayInfoView;
    /**
     * Room set by setLiveData and read by startPlay, buildResolveResult and onDestroy, so
     * setLiveData must come before startPlay.
     */
    protected Live live;
    /**
     * Both flags are volatile because Runnables posted to other threads read them, while lifecycle
     * callbacks and setLiveData write them.
     */
    private volatile boolean replayMode;
    private volatile boolean paused;

    public NiceFMLiveView(Context context) {
        super(context);
        init(context);
    }

    public NiceFMLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NiceFMLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the three children in drawing order: player, live overlay, then replay overlay. Later
     * children draw on top and, in normal ViewGroup dispatch, get touches first. Both overlays
     * start GONE, so only the player shows until setLiveData picks one.
     */
    private void init(Context context) {
        this.playerView = NiceLivePlayerView_.create(context);
        this.playerView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // When the player shows its own loading view, this callback hides the live overlay's
        // loading view.
        this.playerView.setOnShowLoadingViewListener(new NiceLiveView.OnShowLoadingViewListener() {
            @Override
            public void onShowLoadingView() {
                NiceFMLiveView.this.liveInfoView.hideLoading();
            }
        });
        this.addView(playerView);

        this.liveInfoView = NiceFMLiveInfoGestureView_.build(context, null);
        this.liveInfoView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.liveInfoView.setVisibility(GONE);
        this.addView(liveInfoView);

        this.replayInfoView = new NiceFMReplayInfoView(context, null);
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The replay overlay stops 48dp above the bottom, converted to pixels for this screen; the
        // live overlay has no such margin.
        layoutParams.setMargins(0, 0, 0, DisplayUtils.dp2px(48f));
        this.replayInfoView.setLayoutParams(layoutParams);
        this.replayInfoView.setVisibility(GONE);
        this.addView(replayInfoView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Order matters: a live end view takes every touch first, then a replay end view, then the
        // player if it asks for touches. Only when none applies do the children get normal
        // dispatch. Each routed branch sends the event to that one view alone, so the views above
        // it in the stack never see it.
        if (this.liveInfoView.hasEndView()) {
            return liveInfoView.dispatchTouchEvent(ev);
        } else if (this.replayInfoView.hasReplayEnd()) {
            return replayInfoView.dispatchTouchEvent(ev);
        } else if (this.playerView.interceptsTouchEvent()) {
            return playerView.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public Live getLiveData() {
        return live;
    }

    @Override
    public void setLiveData(Live live, boolean replayMode) {
        this.live = live;
        this.replayMode = replayMode;
        // Visibility is switched before the data is set, so the overlay that receives the data is
        // already the visible one.
        updateVisibility();
        if (this.replayMode) {
            // Clean mode is turned off each time a replay is loaded, undoing any earlier
            // setReplayInfoViewCleanMode(true).
            this.replayInfoView.setCleanMode(false);
            this.replayInfoView.setData(live);
        } else {
            this.liveInfoView.setLiveData(live);
        }
    }

    private void updateVisibility() {
        if (replayMode) {
            replayInfoView.setVisibility(VISIBLE);
            liveInfoView.setVisibility(GONE);
        } else {
            replayInfoView.setVisibility(GONE);
            liveInfoView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        if (isPresent(liveInfoView)) {
            this.liveInfoView.showLoading();
        }
    }

    public void setPlayerViewCallback(PlayerViewCallback playerViewCallback) {
        if (isPresent(playerView)) {
            this.playerView.setPlayerViewCallback(playerViewCallback);
        }
    }

    public void setNiceLiveInfoListener(LiveInfoListener liveInfoListener) {
        if (isPresent(liveInfoView)) {
            this.liveInfoView.setNiceLiveInfoListener(liveInfoListener);
        }
    }

    public void setNiceLiveInfoKeyBoardListener(NiceLiveInfoView.KeyBoardListener listener) {
        if (isPresent(liveInfoView)) {
            this.liveInfoView.setNiceLiveInfoKeyBoardListener(listener);
        }
    }

    @Override
    public void sendMessage(final String sid, final String msg, final String nid) {
        // The checks run when the Runnable runs on the UI thread, not when the message arrives. A
        // message that arrives before a pause but runs after it is dropped. Messages are also
        // dropped in replay mode, where the live overlay is GONE.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!paused && isPresent(liveInfoView) && liveInfoView.getVisibility() == View.VISIBLE) {
                    liveInfoView.sendMessage(sid, msg, nid);
                }
            }
        });
    }

    public void setNiceLiveReplayInfoViewListener(NiceLiveReplayInfoView.ReplayInfoListener listener) {
        if (isPresent(replayInfoView)) {
            this.replayInfoView.setListener(listener);
        }
    }

    @Override
    public void addComments(List<LiveComment> comments, boolean reload) {
        if (isPresent(replayInfoView)) {
            this.replayInfoView.addComments(comments, reload);
        }
    }

    public void setReplayListener(OnReplayListener replayListener) {
        playerView.setOnReplayListener(replayListener);
    }

    public void setPlayerViewSeekCompleteListener(PlayerViewSeekCompleteListener listener) {
        this.playerView.setPlayerViewSeekCompleteListener(listener);
    }

    @Override
    public void setBtnExitVisibility(int visibility) {
        if (isPresent(liveInfoView)) {
            this.liveInfoView.setBtnExitVisibility(visibility);
        }
    }

    @Override
    public void showInfoView() {
        if (!paused) {
            if (isPresent(playerView)) {
                this.playerView.onShowInfoView();
            }
            if (isPresent(liveInfoView)) {
                this.liveInfoView.showInfoView();
            }
        }
    }

    @Override
    public void hideInfoView() {
        if (!paused) {
            if (isPresent(playerView)) {
                this.playerView.onHideInfoView();
            }
            if (isPresent(liveInfoView)) {
                this.liveInfoView.hideInfoView();
            }
        }
    }

    @Override
    public void showLiveEnd(NiceLiveEndView.OnEndListener listener, boolean needBlur) {
        if (isPresent(playerView)) {
            this.playerView.stopPlay();
        }
        if (isPresent(liveInfoView)) {
            this.liveInfoView.showLiveEnd(listener, needBlur);
        }
    }

    @Override
    public void showReplayEnd(NiceLiveReplayEndView.OnReplayEndListener listener, boolean needBlur) {
        // Unlike showLiveEnd, neither view is null-checked here.
        this.playerView.stopPlay();
        this.replayInfoView.showReplayEnd(listener, needBlur);
    }

    @Override
    public void setLikeCount(int count) {
        if (!paused) {
            this.liveInfoView.setLikeCount(count);
        }
    }

    @Override
    public void updateCounts(long count) {
        if (!paused && isPresent(liveInfoView)) {
            this.liveInfoView.updateCounts(count, -1L);
        }
    }

    @Override
    public void updateLiveInfo(LiveRoomUpdate liveRoomUpdate) {
        if (!paused && isPresent(liveInfoView)) {
            this.liveInfoView.updateLiveInfo(liveRoomUpdate);
        }
    }

    @Override
    public void showRankList(List<LiveCommentMessage> commentMessages) {
        if (!paused && isPresent(liveInfoView)) {
            this.liveInfoView.showRankList(commentMessages);
        }
    }

    @Override
    public void addSystemNotices(List<SystemNotice> systemNotices) {
        if (!paused) {
            liveInfoView.addSystemNotices(systemNotices);
        }
    }

    @Override
    public void addGift(LiveGift liveGift) {
        if (!paused) {
            this.liveInfoView.addGift(liveGift);
        }
    }

    @Override
    public void showGifts(List<LiveGift> liveGifts) {
        if (!paused) {
            // Only gift lists branch on the mode; addGift and showGift always go to the live
            // overlay.
            if (replayMode) {
                this.replayInfoView.showGifts(liveGifts);
            } else {
                this.liveInfoView.showGifts(liveGifts);
            }
        }
    }

    @Override
    public void startLive() {
        // Posted to the UI thread like sendMessage, but with no paused check.
        ThreadUtils.runOnUiThread(() -> startLiveInfo());
    }

    private void startLiveInfo() {
        if (isPresent(liveInfoView)) {
            this.liveInfoView.onLiveStart();
        }
    }

    @Override
    public void hideLiveViews() {
        if (isPresent(liveInfoView)) {
            this.liveInfoView.hideLiveViews();
        }
    }

    @Override
    public void setReplayInfoViewCleanMode(boolean clean) {
        this.replayInfoView.setCleanMode(clean);
    }

    @Override
    public void removeReplayEnd() {
        this.replayInfoView.removeReplayEnd();
    }

    @Override
    public void showJoinedUsers(List<User> users) {
        if (isPresent(liveInfoView)) {
            this.liveInfoView.showJoinedUsers(users);
        }
    }

    @Override
    public void updateInterval(int interval) {
        if (isPresent(playerView)) {
            this.playerView.updateInterval(interval);
        }
    }

    @Override
    public void refreshPlayer() {
        if (!paused && isPresent(playerView)) {
            this.playerView.refresh();
        }
    }

    @Override
    public void startPlay() {
        // paused is checked only here, on the calling thread; a pause that arrives while the host
        // is being resolved does not stop the later play call.
        if (!paused) {
            // resolve the stream host off the main thread, then start the player on it
            ThreadUtils.runOnWorkerThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If building the result throws, the outer catch reports it and no play
                        // call is posted to the UI thread.
                        final HostResolveResult result = buildResolveResult(live);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The buffer limit is set before each play call. The URL is
                                    // picked by replayMode, while the address came from the URL
                                    // that Live.isReplay selected in buildResolveResult.
                                    playerView.setLimitBuffer(true);
                                    if (replayMode) {
                                        playerView.play(live.playbackUrl.replayUrl, result);
                                    } else {
                                        playerView.play(live.playUrl.liveUrl, result);
                                    }
                                } catch (Throwable th) {
                                    // Failures in play are caught and reported here, so they do
                                    // not propagate out of the UI-thread task.
                                    th.printStackTrace();
                                    CrashReporter.report(th);
                                }
                            }
                        });
                    } catch (Throwable th) {
                        th.printStackTrace();
                        CrashReporter.report(th);
                    }
                }
            });
        }
    }

    @Override
    public void showHint(String hintResources) {
        if (liveInfoView != null) {
            liveInfoView.showHint(hintResources);
        }
    }

    @Override
    public void showLiveTag(String resource, LiveTagPoJo liveTagPopo) {
        if (liveInfoView != null) {
            liveInfoView.showLiveTag(resource, liveTagPopo);
        }
    }

    @Override
    public void showSystemNotice(SystemNotice systemNotice) {
        if (liveInfoView != null) {
            liveInfoView.showSystemNotice(systemNotice);
        }
    }

    @Override
    public void hideBarrage() {
        if (liveInfoView != null) {
            liveInfoView.hideBarrage();
        }
    }

    @Override
    public void showHeart() {
        if (liveInfoView != null) {
            liveInfoView.showHeart();
        }
    }

    @Override
    public void showGift(LiveGift giftGot) {
        if (liveInfoView != null) {
            liveInfoView.showGift(giftGot);
        }
    }

    @Override
    public void showBarrage() {
        if (liveInfoView != null) {
            liveInfoView.showBarrage();
        }
    }

    @Override
    public boolean isFirstPage() {
        if (liveInfoView != null) {
            return liveInfoView.isFirstPage();
        }
        // With no live overlay, the view counts as being on the first page.
        return true;
    }

    @Override
    public void pausePlayer() {
        if (isPresent(playerView)) {
            this.playerView.pausePlay();
        }
    }

    @Override
    public void resumePlayer() {
        if (isPresent(playerView)) {
            this.playerView.resumePlay();
        }
    }

    @Override
    public void showGiftComment(LiveGift liveGift) {
        if (replayInfoView != null) {
            replayInfoView.showGiftComment(liveGift);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setLikeLayoutVisibility(int visibility) {
        if (liveInfoView != null) {
            liveInfoView.setLikeLayoutVisibility(visibility);
        }
    }

    @Override
    public void showNotices(List<LiveNoticeMessage> liveAvnetList) {
        if (liveInfoView != null) {
            liveInfoView.showNotices(liveAvnetList);
        }
    }


    private boolean isPresent(View view) {
        if (view == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void refreshChatIfFirstPage() {
        if (isPresent(liveInfoView)) {
            this.liveInfoView.refreshChatIfFirstPage();
        }
    }

    @Override
    public void stopLiveInfo() {
        if (liveInfoView != null) {
            liveInfoView.onStop();
        }
    }

    @Override
    public void resetPlayer() {
        if (isPresent(playerView)) {
            this.playerView.resetPlay();
        }
    }

    /**
     * Uses the IP carried in the room's play URL when there is one, with the host taken from the
     * matching stream URL. For example, a live room with liveIp set yields that IP plus the host
     * of liveUrl, and no lookup happens. Only when the IP is null or empty does it hand the host
     * to HostResolver, and the resolver's result then replaces this one entirely.
     */
    private static HostResolveResult buildResolveResult(Live live) {
        final HostResolveResult result = new HostResolveResult(1);
        final PlayUrl playUrl = Live.isReplay(live) ? live.playbackUrl : live.playUrl;
        if (Live.isReplay(live)) {
            result.ip = playUrl.replayIp;
            result.host = Uri.parse(playUrl.replayUrl).getHost();
        } else {
            result.ip = playUrl.liveIp;
            result.host = Uri.parse(playUrl.liveUrl).getHost();
        }

        if (TextUtils.isEmpty(result.ip)) {
            // The lookup uses ResolveType.LIVE for replays as well.
            return HostResolver.getInstance().resolve(result.host, HostResolver.ResolveType.LIVE);
        } else {
            return result;
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // ON_CREATE and ON_STOP are forwarded only to the player; the live overlay is stopped
        // through stopLiveInfo instead.
        this.playerView.onCreate();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Logger.e("NiceFMLiveView", "onResume");
        // Clearing the flag lets the gated updates through again; updates dropped while paused are
        // not replayed.
        this.paused = false;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Logger.e("NiceFMLiveView", "onPause");
        this.paused = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        this.playerView.onStop();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Logger.e("NiceFMLiveView", "onDestroy");
        // Clears paused, resets the replay overlay only for a replay room, then finishes the live
        // overlay and releases the player last.
        this.paused = false;
        if (Live.isReplay(live)) {
            replayInfoView.reset();
        }
        this.liveInfoView.onLiveFinish();
        this.playerView.release();
    }

    @Override
    public void hideCountdown() {
        if (isPresent(liveInfoView)) {
            // Hiding the countdown reuses the live overlay's hideLoading, the same call the
            // player's loading callback makes.
            this.liveInfoView.hideLoading();
        }
    }

    @Override
    public void onShareRewarded() {
        // The FM room shows no share guide.
    }
}
