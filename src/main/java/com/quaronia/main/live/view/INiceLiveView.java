/*
 * Defines the view side of a live room: showing live and replay content, loading, end and error
 * states, gifts, comments, notices, seats and online users, plus setters for listeners from the
 * player and child views. Because it extends DefaultLifecycleObserver, an implementation can be
 * attached to a Lifecycle. Its no-argument onPause and onDestroy are separate overloads of the
 * owner-taking defaults, so callers invoke them directly.
 */
package com.quaronia.main.live.view;

import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.data.LiveNoticeMessage;
import com.quaronia.main.live.data.SystemNotice;
import com.quaronia.main.live.data.LiveRoomState;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.pojo.LiveTagPoJo;

import items.ItemWrapper;

import java.util.List;

import player.ReplayListener;
import player.SeekCompleteListener;
import player.PlayerViewCallback;

public interface INiceLiveView extends DefaultLifecycleObserver {

    /**
     * Fills the host header with a name, an avatar URL and a line of content.
     */
    void showLiveInfo(String name, String avatarUrl, String content);

    void setLoadingState(int loadingState);

    /**
     * isCanReplay tells the view whether this live data may be offered for replay.
     */
    void setLiveData(Live data, boolean isCanReplay);

    void setViewerCount(int count);

    void showLoading();

    void showLiveTag(LiveRoomState data);

    void showEndView();

    void hideEndView();

    void showReplayView();

    void showGiftAnimation(LiveGift gift);

    /**
     * followedOwner lets the replay end screen reflect whether the viewer follows the host.
     */
    void showReplayEndView(NiceLiveReplayEndView.OnReplayEndListener listener, boolean followedOwner);

    void updateTime(long time);

    void setEndViewListener(NiceLiveEndView.ExitListener exitListener);

    void showGiftPanel();


    void hideGiftPanel();

    /**
     * Combines showing the end view with setting its exit listener and follow state.
     */
    void showEndViewWithState(NiceLiveEndView.ExitListener exitListener, boolean followedOwner);

    void showFollowGuide();

    void showToast(String text);

    void refresh();

    void showTag(String text, LiveTagPoJo tag);

    void addGift(LiveGift gift);

    void mute();

    void unmute();

    void onPlayStart();

    void resetPlayer();

    void showGiftList(List<LiveGift> gifts);

    /**
     * 生命周期方法：销毁
     */
    void onDestroy();

    /**
     * 生命周期方法：暂停
     */
    void onPause();

    void showLoadError();

    void replay();

    /**
     * isScrollEnd chooses whether the list scrolls to the newest comment after appending.
     */
    void appendComments(List<LiveComment> comments, boolean isScrollEnd);

    /**
     * 设置退出按钮是否可见
     */
    void setBtnExitVisibility(int visibility);

    /**
     * 设置点赞是否可见
     */
    void setLikeLayoutVisibility(int visibility);

    /**
     * 增加键盘显隐监听
     */
    void setNiceLiveInfoKeyBoardListener(NiceLiveInfoView.KeyBoardListener listener);

    /**
     * The listener is told when streaming ends, as its type says.
     */
    void setNiceLiveInfoListener(StreamingEndListener listener);

    void setNiceLiveReplayInfoViewListener(NiceLiveReplayInfoView.ReplayInfoListener replayInfoViewListener);

    /**
     * 设置播放控制回调
     */
    void setPlayerViewCallback(PlayerViewCallback playerViewCallback);

    /**
     * 设置拖动播放完成监听
     */
    void setPlayerViewSeekCompleteListener(SeekCompleteListener listener);

    void setReplayInfoViewCleanMode(boolean cleanModel);

    void setReplayListener(ReplayListener listener);

    void showSystemNotices(List<SystemNotice> notices);

    void showSeatEmpty();

    void showSystemNotice(SystemNotice systemNotice);

    void hideSystemNotice();

    void setOnlineUsers(List<User> users);

    void showNoticeMessages(List<LiveNoticeMessage> noticeMessages);

    void setSeatList(List<ItemWrapper> items);

    /**
     * A generic one-shot completion callback nested in this interface.
     */
    interface OnCompleteListener {
        void onComplete();
    }

    void removeGift(LiveGift gift);
    void stopPlayback();
    Live getLiveData();
    View getView();
    void showControls();

    /**
     * Reports whether the view is currently expanded, so callers can branch on it.
     */
    boolean isExpanded();

    void hideControls();

    void hideCountdown();

    void onShareRewarded();
}
