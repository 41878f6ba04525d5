/*
 * Feed header card that shows one recommended friend in a RecommendFriendsView added as its child,
 * and keeps it hidden for a day after the user closes it. setData either renders a friend already
 * held in the HeaderFriendRecommend or asks RecFriendsManager for one. Each friend shown is logged
 * and then removed from the manager on a worker thread. While attached to a window, the view
 * listens on the default EventBus. A hide event clears the card and stores the close time that
 * shouldShowRecommend checks. A selected-user event that matches the friend on screen drops that
 * friend and loads another.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.data.enumerable.HeaderFriendRecommend;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.RecFriendsManager;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.events.RecommendFriendHideEvent;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.RecommendFriendsView;
import com.quaronia.main.views.RecommendFriendsView_;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 顶部推荐好友推荐
 */
public class HeaderRecommendFriendView extends RelativeLayout implements FeedItemView<HeaderFriendRecommend> {

    private final static String TAG = "RecommendFriendsView";

    private RecommendFriendsView recommendFriendsView;
    private HeaderFriendRecommend headerData;
    private int position = 0;
    protected RelativeLayout container;
    private CommentActionListenerAdapter listener;
    /**
     * Friend last put on screen; its uid is added to tap logs.
     */
    private RecommendFriend currentFriend;


    public HeaderRecommendFriendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True unless the close time stored under set_recommend_friends_window_close_time is less than
     * 24 h (86,400,000 ms) old. Example: a close 10 hours ago gives 36,000,000 < 86,400,000, so
     * false. A missing, empty or unparseable value yields true.
     */
    private static boolean shouldShowRecommend() {
        String setHideTime = LocalDataPrvdr.get("set_recommend_friends_window_close_time");
        try {
            if (!TextUtils.isEmpty(setHideTime) &&
                    System.currentTimeMillis() - Long.parseLong(setHideTime) < 24 * 60 * 60 * 1000) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * A null friend clears the card. Otherwise the child view is created on first use and reused
     * after that, then filled, logged and stored in currentFriend, and the friend is removed from
     * RecFriendsManager off the UI thread. Exceptions are printed and swallowed.
     */
    private void showRecommendFriend(final RecommendFriend friend) {
        try {
            if (friend == null) {
                removeAllViews();
                recommendFriendsView = null;
            } else {
                if (recommendFriendsView == null) {
                    recommendFriendsView = RecommendFriendsView_.create(getContext(), null);
                    recommendFriendsView.setListener(listener);
                    addView(recommendFriendsView);
                }
                recommendFriendsView.setData(friend);
                logShowEvent(friend);
                currentFriend = friend;

                Worker.postWorker(new Runnable() {
                    @Override
                    public void run() {
                        RecFriendsManager.getInstance().removeFriend(friend.user, "delete urser from getLocalList");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped for uid 0; otherwise sends Rec_Feed_User_Showed with the name, id and relation
     * through NiceLogAgent.
     */
    private void logShowEvent(RecommendFriend friend) {
        if (friend.user.uid != 0) {
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("Username", friend.user.name);
                map.put("User_ID", String.valueOf(friend.user.uid));
                map.put("Detailed_Reason", friend.getRelation());
                NiceLogAgent.onActionDelayEventByWorker(getContext(), "Rec_Feed_User_Showed", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void logTapEvent(String type) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("from", "feed_top");
            map.put("function_tapped", type);
            if (currentFriend != null && currentFriend.user != null) {
                map.put("user_id", String.valueOf(currentFriend.user.uid));
            }
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "friends_rec_tapped", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus rejects a second registration of the same subscriber, so re-attaching checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters on detach so a detached view stops receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecommendFriendHideEvent event) {
        // Dropping the child and nulling the reference makes the next show create a fresh
        // RecommendFriendsView.
        try {
            logTapEvent("hide");
            removeAllViews();
            recommendFriendsView = null;

            //一天不展示
            LocalDataPrvdr.set("set_recommend_friends_window_close_time", String.valueOf(System.currentTimeMillis()));
            // The time stored just above makes shouldShowRecommend return false for the next 24
            // hours; ShowDataProvider is then told the top card is closed.
            ShowDataProvider.closeFeedTopRecommendCard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public HeaderFriendRecommend getData() {
        return null;
    }

    @Override
    public void setData(HeaderFriendRecommend data) {
        // A timestamp equal to that of the data already bound means nothing changed, so the call
        // returns early and leaves renderred as it is.
        if (headerData != null && data != null && data.timestamp == headerData.timestamp) {
            // 数据没有发生变化，不用处理
            return;
        }
        this.headerData = data;
        Log.e(TAG, "setData " + (headerData != null ? headerData.timestamp : 0)
                + " " + data.timestamp);
        // While the card is suppressed nothing is touched, so a card already on screen stays.
        if (shouldShowRecommend()) {
            // With recommendFriendLoaded set, a null recommendFriend is passed on and clears the
            // card rather than starting a fetch.
            if (headerData.recommendFriend != null || headerData.recommendFriendLoaded) {
                showRecommendFriend(headerData.recommendFriend);
            } else {
                loadRecommendFriend();
            }
        }
        // Marked rendered even when the card was suppressed.
        headerData.renderred = true;
    }

    /**
     * Asks RecFriendsManager for one friend. The callback repeats showRecommendFriend's steps:
     * null clears the card; otherwise the child is created or reused, filled, logged and stored,
     * and the friend is removed from the manager on a worker.
     */
    private void loadRecommendFriend() {
        RecFriendsManager.getInstance().getOneRecommendFriend(new RecFriendsManager.RecommendFriendCallback() {
            @Override
            public void onRecommendFriend(final RecommendFriend recommendFriend) {
                try {
                    if (recommendFriend == null) {
                        removeAllViews();
                        recommendFriendsView = null;
                    } else {
                        if (recommendFriendsView == null) {
                            recommendFriendsView = RecommendFriendsView_.create(getContext(), null);
                            recommendFriendsView.setListener(listener);
                            addView(recommendFriendsView);
                        }
                        recommendFriendsView.setData(recommendFriend);
                        logShowEvent(recommendFriend);
                        currentFriend = recommendFriend;

                        Worker.postWorker(new Runnable() {
                            @Override
                            public void run() {
                                RecFriendsManager.getInstance().removeFriend(recommendFriend.user, "delete urser from getLocalList");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserSelectedEvent event) {
        // Removing it as a sticky event stops it being delivered again to subscribers that
        // register later.
        EventBus.getDefault().removeStickyEvent(event);
        final User user = event.user;
        // Acts only when a friend is on screen and its uid equals the selected user's. The user is
        // then removed from the manager on a worker and, unless the card is suppressed, another
        // friend is loaded.
        if (recommendFriendsView != null
                && recommendFriendsView.getData() != null
                && recommendFriendsView.getData().user != null) {
            try {
                if (recommendFriendsView.getData().user.uid == user.uid) {
                    Worker.postWorker(new Runnable() {
                        @Override
                        public void run() {
                            RecFriendsManager.getInstance().removeFriend(user, "from view followed");
                        }
                    });
                    if (shouldShowRecommend()) {
                        loadRecommendFriend();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getPosition() {
        return position;
    }


    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {

    }
}
