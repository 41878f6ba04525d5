/*
 * Stacks a player view, a live info and gesture overlay and a replay info overlay in one
 * RelativeLayout, and implements INiceLiveView by forwarding each call to one of the three. Two
 * volatile flags shape that forwarding. paused is set by onPause and cleared by onResume and
 * onDestroy; many forwarding methods check it and simply drop their update while it is set, so
 * nothing is queued for later. replayMode is set by setLiveData and decides which overlay is
 * visible, which view receives gift lists, and whether hideControls loads the HLS playback URL or
 * the RTMP live URL. Loading a source resolves a DNS record on a worker thread, then hands it to
 * the player on the main thread.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.quaronia.common.network.dns.DNSRecord;
import com.quaronia.common.network.dns.DNSSwitchManager;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.PlayUrl;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.data.LiveNoticeMessage;
import com.quaronia.main.live.data.SystemNotice;
import com.quaronia.main.live.data.LiveRoomState;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.pojo.LiveTagPoJo;
import com.quaronia.main.live.view.playerview.NiceLivePlayerView;
import com.quaronia.main.live.view.playerview.NiceLivePlayerView_;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import items.ItemWrapper;

import player.PlayerViewCallback;
import player.ReplayListener;
import player.SeekCompleteListener;

import java.util.List;

/**
 * 封装了播放界面和信息视图
 *
 */
public class NiceLiveView extends RelativeLayout implements INiceLiveView {

    private static final String TAG = "NiceLiveView";

    /**
     * Created in the constructor and never reassigned, so methods that use it without a null check
     * rely on construction having finished.
     */
    protected NiceLivePlayerView playerView;
    /**
     * Shown only outside replay mode. It receives most live-room updates: viewers, gifts, chat,
     * notices, end view and owner mask.
     */
    protected NiceLiveInfoGestureView infoGestureView;
    /**
     * Shown only in replay mode. It receives replay gifts, comments and the replay end view.
     */
    protected NiceLiveReplayInfoView replayInfoView;

    /**
     * Set by setLiveData and read by hideControls and onDestroy, so a source can only be loaded
     * after live data has been set.
     */
    protected Live live;
    /**
     * 是否已暂停
     */
    private volatile boolean paused = false;
    /**
     * Only setLiveData writes this flag; showGiftList and hideControls read it to choose their
     * target.
     */
    private volatile boolean replayMode = false;

    public NiceLiveView(Context context) {
        this(context, null);
    }

    public NiceLiveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Children are added in the order player, info overlay, replay overlay, so each later view
     * draws above the earlier ones and gets touches first. Both overlays start GONE until
     * setLiveData picks one.
     */
    public NiceLiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.playerView = NiceLivePlayerView_.create(context);
        this.playerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(playerView);
        // The callback reads infoGestureView when it fires, not when it is registered, and that
        // field is assigned a few lines further down.
        this.playerView.setOnShowLoadingViewListener(new OnShowLoadingViewListener() {

            @Override
            public void onShowLoadingView() {
                infoGestureView.hideOwnerMask();
            }
        });

        this.infoGestureView = NiceLiveInfoGestureView_.build(context, null);

        this.infoGestureView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.infoGestureView.setVisibility(GONE);
        this.addView(this.infoGestureView);

        this.replayInfoView = new NiceLiveReplayInfoView(context, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The 48dp bottom margin keeps the bottom strip of the layout clear of the replay overlay,
        // while the live overlay fills the whole area.
        lp.setMargins(0, 0, 0, ScreenUtils.dp2px(48.0f));
        this.replayInfoView.setLayoutParams(lp);
        this.replayInfoView.setVisibility(GONE);
        this.addView(replayInfoView);
    }

    @Override
    public void setLoadingState(int state) {
        // While paused the update is dropped rather than deferred; the later !paused checks behave
        // the same way.
        if (!paused) {
            this.infoGestureView.updateViewerCount(state);
        }
    }

    @Override
    public void showLiveTag(LiveRoomState text) {
        if (!paused) {
            this.infoGestureView.updateLiveInfo(text);
        }
    }

    @Override
    public void showEndView() {
        if (infoGestureView != null) {
            infoGestureView.stopLiveInfo();
        }
    }

    @Override
    public void showReplayView() {
        if (infoGestureView != null) {
            infoGestureView.stopInfoAnimation();
        }
    }

    @Override
    public void showGiftAnimation(LiveGift gift) {
        if (!paused) {
            this.infoGestureView.addGift(gift);
        }
    }

    @Override
    public void showReplayEndView(NiceLiveReplayEndView.OnReplayEndListener listener, boolean isVideoEnd) {
        playerView.showLoadingView();
        replayInfoView.showEndView(listener, isVideoEnd);
    }

    @Override
    public void updateTime(long duration) {
        if (!paused) {
            // The second argument is always -1 here; only the duration value changes between
            // calls.
            this.infoGestureView.updateCounts(duration, -1);
        }
    }

    @Override
    public void setEndViewListener(NiceLiveEndView.ExitListener exitListener) {
        playerView.showLoadingView();
        this.infoGestureView.showLiveEndWithoutGuide(exitListener);
    }

    @Override
    public void showGiftPanel() {
        if (this.infoGestureView != null) {
            this.infoGestureView.refreshInfoPage();
        }
    }

    @Override
    public void hideGiftPanel() {
        if (this.infoGestureView != null) {
            this.infoGestureView.resumeLiveInfo();
        }
    }

    @Override
    public void showEndViewWithState(NiceLiveEndView.ExitListener exitListener, boolean isVideoEnd) {
        playerView.showLoadingView();
        this.infoGestureView.showLiveEnd(exitListener, isVideoEnd);
    }

    @Override
    public void showFollowGuide() {
        if (!paused) {
            this.playerView.resetLoading();
            this.infoGestureView.hideLiveStats();
        }
    }

    @Override
    public void showToast(String text) {
        if (this.infoGestureView != null) {
            this.infoGestureView.updateTitle(text);
        }
    }

    @Override
    public void showTag(String text, LiveTagPoJo liveTagPoJo) {
        if (this.infoGestureView != null) {
            this.infoGestureView.updateTags(text, liveTagPoJo);
        }
    }

    @Override
    public void addGift(LiveGift gift) {
        if (this.replayInfoView != null) {
            this.replayInfoView.addGiftComment(gift);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch routing priority: the live end view first, then the replay end view. Otherwise
        // normal child dispatch runs, so the overlays above the player receive touches first.
        if (this.infoGestureView.hasLiveEndView()) {
            // Returning the overlay's own result means no sibling, including the player view, sees
            // the event while an end view is up.
            return this.infoGestureView.dispatchTouchEvent(event);
        } else if (this.replayInfoView.hasEndView()) {
            return this.replayInfoView.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setSeatList(List<ItemWrapper> seatList) {
        if (!paused) {
            this.infoGestureView.addChatMessages(seatList);
        }
    }

    @Override
    public void removeGift(LiveGift gift) {
        if (this.infoGestureView != null) {
            this.infoGestureView.showGiftAnimation(gift);
        }
    }

    @Override
    public void showControls() {
        if (this.infoGestureView != null) {
            this.infoGestureView.pauseLiveInfo();
        }
    }

    @Override
    public boolean isExpanded() {
        // With no info view this reports true; otherwise the answer is whether its first page is
        // showing.
        if (infoGestureView != null) {
            return infoGestureView.isFirstPageShown();
        }
        return true;
    }

    @Override
    public void hideControls() {
        // While paused no source is loaded at all, and the call is not retried on resume.
        if (!paused) {
            final Live currentLive = live;
            final boolean replay = replayMode;
            // buildDnsRecord is marked @WorkerThread, so the lookup runs off the main thread;
            // setDataSource is then posted back to the main thread because it touches the player
            // view.
            Worker.postWorker(new Runnable() {
                @Override
                public void run() {

                    try {
                        // live and replayMode are captured when hideControls is called, so the
                        // record and the URL below always belong to the same live.
                        final DNSRecord dnsRecord = buildDnsRecord(currentLive, replay);
                        Worker.postMain(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The captured replay flag picks the HLS playback URL or
                                    // the RTMP live URL.
                                    if (replay) {
                                        playerView.setDataSource(currentLive.playbackUrl.hlsUrl, dnsRecord);
                                    } else {
                                        playerView.setDataSource(currentLive.playUrl.rtmpUrl, dnsRecord);
                                    }
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                    DebugUtils.log(t);
                                }
                            }
                        });
                    } catch (Throwable t) {
                        t.printStackTrace();
                        DebugUtils.log(t);
                    }
                }
            });
        }
    }

    @Override
    public void setOnlineUsers(List<User> users) {
        if (!paused) {
            this.infoGestureView.updateUserList(users);
        }
    }

    @Override
    public void showNoticeMessages(List<LiveNoticeMessage> messages) {
        if (this.infoGestureView != null) {
            this.infoGestureView.addNoticeMessages(messages);
        }
    }

    @Override
    public void showGiftList(List<LiveGift> gifts) {
        if (!paused) {
            // replayMode sends the gift list to the overlay that is currently visible, so gifts
            // never go to the hidden one.
            if (replayMode) {
                this.replayInfoView.addGifts(gifts);
            } else {
                this.infoGestureView.addGifts(gifts);
            }
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        this.playerView.onCreate();
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // Defers to the interface's default onStart, which is not shown here, so any behaviour
        // there comes from INiceLiveView.
        INiceLiveView.super.onStart(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Log.e(TAG, "onResume");
        paused = false;
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // The lifecycle callback and the direct onPause() share one code path, so both set the
        // same flag.
        onPause();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Stopping only marks the player as stopped and does not touch paused; that flag changes
        // only in onPause, onResume and onDestroy.
        this.playerView.markStopped();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        onDestroy();
    }

    @Override
    public void onPause() {
        Log.e(TAG, "onPause");
        paused = true;
    }

    @Override
    public void showLoadError() {
        if (!paused) {
            this.playerView.stopLoadingView();
            this.infoGestureView.hideInfoPanel();
        }
    }

    @Override
    public void replay() {
        if (!paused) {
            this.playerView.openVideo();
        }
    }

    @Override
    public void setPlayerViewSeekCompleteListener(SeekCompleteListener playerViewSeekCompleteListener) {
        this.playerView.setPlayerViewSeekCompleteListener(playerViewSeekCompleteListener);
    }

    @Override
    public void setLikeLayoutVisibility(int visibility) {
        if (this.infoGestureView != null) {
            this.infoGestureView.setLikeLayoutVisibility(visibility);
        }
    }

    @Override
    public void setReplayListener(ReplayListener _replay) {
        this.playerView.setOnReplayListener(_replay);
    }

    @Override
    public void setBtnExitVisibility(int visibility) {
        this.infoGestureView.setBtnExitVisibility(visibility);
    }

    @Override
    public void showSystemNotices(List<SystemNotice> systemNotices) {
        if (!paused) {
            this.infoGestureView.updateSystemNotices(systemNotices);
        }
    }

    @Override
    public void showSystemNotice(SystemNotice systemNotice) {
        if (this.infoGestureView != null) {
            this.infoGestureView.addSystemNotice(systemNotice);
        }
    }

    @Override
    public void hideSystemNotice() {
        if (this.playerView != null) {
            this.playerView.syncVolume();
        }
    }

    /**
     * 设置直播数据
     *
     * @param live
     */
    @Override
    public void setLiveData(Live live, boolean isReplay) {
        // The order matters: the live object and the mode are stored first, visibility is switched
        // next, and only then is the data bound to the overlay that was just made visible.
        this.live = live;
        replayMode = isReplay;
        updateReplayVisibility();
        if (isReplay) {
            // Clean mode is turned off each time replay data is bound, so an earlier
            // setReplayInfoViewCleanMode(true) does not carry over to the new live.
            replayInfoView.setCleanMode(false);
            replayInfoView.setData(live);
        } else {
            this.infoGestureView.setLiveData(live);
        }
    }

    private void updateReplayVisibility() {
        // Exactly one overlay is VISIBLE after this; the other is GONE, so it takes no layout
        // space and no touches.
        if (replayMode) {
            this.replayInfoView.setVisibility(View.VISIBLE);
            this.infoGestureView.setVisibility(View.GONE);
        } else {
            this.replayInfoView.setVisibility(View.GONE);
            this.infoGestureView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayStart() {
        this.infoGestureView.showLiveContent();
    }

    @Override
    public void refresh() {
        this.infoGestureView.refreshInfoPage();
    }

    // Delivered on the main thread, only while not paused and the info view is shown
    @Override
    public void showLiveInfo(final String first, final String second, final String third) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                if (!paused) {
                    // In replay mode the info view is GONE, so share info sent during a replay is
                    // ignored.
                    if (infoGestureView != null && infoGestureView.getVisibility() == View.VISIBLE) {
                        infoGestureView.updateShareInfo(first, second, third);
                    }
                }
            }
        });
    }

    /**
     * 获取直播URL对应的记录
     *
     * @param live 直播数据
     * @return DNSRecord
     */
    @WorkerThread
    private static DNSRecord buildDnsRecord(Live live, boolean replay) {
        // The record is first filled from the PlayUrl that matches the mode: the HLS IP and host
        // for a replay, or the RTMP IP and host for live.
        final DNSRecord dnsRecord = new DNSRecord(1);
        final PlayUrl playUrl = replay ? live.playbackUrl : live.playUrl;
        if (replay) {
            dnsRecord.ip = playUrl.hlsIp;
            dnsRecord.domain = Uri.parse(playUrl.hlsUrl).getHost();
        } else {
            dnsRecord.ip = playUrl.rtmpIp;
            dnsRecord.domain = Uri.parse(playUrl.rtmpUrl).getHost();
        }
        // TextUtils.isEmpty treats null and "" alike. If the URL carries no IP, the record built
        // above is discarded and DNSSwitchManager resolves the parsed host with the LIVE source.
        // Otherwise the URL's own IP is used as it is.
        if (TextUtils.isEmpty(dnsRecord.ip)) {
            return DNSSwitchManager.getInstance().getDNSRecord(dnsRecord.domain, DNSSwitchManager.DnsSource.LIVE);
        } else {
            return dnsRecord;
        }
    }

    public interface OnShowLoadingViewListener {
        void onShowLoadingView();
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        // Resetting paused here means that after destroy the gated forwarding methods accept
        // updates again, until the next onPause.
        paused = false;
        // The replay overlay is reset only when Live.hasPlaybackUrl is true for the current live.
        // The info overlay and the player are always reset.
        if (Live.hasPlaybackUrl(live)) {
            this.replayInfoView.reset();
        }
        this.infoGestureView.resetLive();
        this.playerView.onDestroy();
    }

    @Override
    public void setPlayerViewCallback(PlayerViewCallback playerViewCallback) {
        playerView.setPlayerViewCallback(playerViewCallback);
    }

    @Override
    public void setNiceLiveInfoListener(StreamingEndListener streamingEndListener) {
        this.infoGestureView.setNiceLiveInfoListener(streamingEndListener);
    }

    @Override
    public void setNiceLiveInfoKeyBoardListener(NiceLiveInfoView.KeyBoardListener keyBoardListener) {
        this.infoGestureView.setNiceLiveInfoKeyBoardListener(keyBoardListener);
    }

    @Override
    public void setNiceLiveReplayInfoViewListener(NiceLiveReplayInfoView.ReplayInfoListener replayInfoListener) {
        this.replayInfoView.setListener(replayInfoListener);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setViewerCount(int num) {
        // The count is passed straight to the player's onNetworkError; no overlay is updated.
        playerView.onNetworkError(num);
    }

    @Override
    public void unmute() {
    }

    @Override
    public void resetPlayer() {
        // Reopens the last source.
        playerView.openVideo();
    }

    @Override
    public void showSeatEmpty() {
        // The video room has no seats.
    }

    @Override
    public void mute() {
        playerView.mute();
    }

    @Override
    public Live getLiveData() {
        return this.live;
    }

    @Override
    public void showLoading() {
        infoGestureView.showOwnerMask();
    }

    @Override
    public void hideEndView() {
        replayInfoView.clearEndView();
    }

    @Override
    public void stopPlayback() {
        playerView.stopPlayback();
    }

    @Override
    public void appendComments(List<LiveComment> comments, boolean isReplay) {
        // This is not checked against paused or replayMode, so comments reach the replay overlay
        // even while it is hidden.
        replayInfoView.addComments(comments, isReplay);
    }

    @Override
    public void setReplayInfoViewCleanMode(boolean cleanMode) {
        replayInfoView.setCleanMode(cleanMode);
    }

    @Override
    public void hideCountdown() {
        if (this.infoGestureView != null) {
            this.infoGestureView.hideOwnerMask();
        }
    }

    @Override
    public void onShareRewarded() {
        if (this.infoGestureView != null) {
            this.infoGestureView.hideShareGuide();
        }
    }
}
