/*
 * Binds a recommended-user card: the avatar, name, reason text, follow button and an image group
 * taken from a shared ImagePool. bindData skips redrawing text and images when the new card has
 * the same uid as the previous one. It still refreshes the follow button on every call. The view
 * fields are filled by DiscoverFriendsView_ after inflation, and the click handlers there call
 * onAvatarClick, onContentClick and onFollowClick. Those route to a weakly held DiscoverListener
 * and log each tap through trackEvent.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.views.SquareFrameLayout;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.data.DiscoverRecommendUser;
import com.quaronia.main.views.avatars.CircleAvatarView;
import com.quaronia.main.views.feedview.MultiBaseView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActionEventTracker;
import unnamed.AppUtils;
import unnamed.DialogBuilder;
import unnamed.DiscoverFriendsData;
import unnamed.DiscoverListener;
import unnamed.ImageClickListener;
import unnamed.ImagePool;
import unnamed.NegativeClickListener;
import unnamed.OnSingleClickListener;
import unnamed.PositiveClickListener;

/**
 * 推荐用户
 */

public class DiscoverFriendsView extends SideSlipDiscoverItem {

    private static final String TAG = DiscoverFriendsView.class.getSimpleName();
    /**
     * 用户头像
     */
    protected CircleAvatarView avatarView;

    /**
     * 用户名
     */
    protected TextView nameView;

    /**
     * 图片容器
     */
    protected SquareFrameLayout imageContainer;

    /**
     * 描述
     */
    protected TextView descView;

    /**
     * 关注按钮
     */
    protected Button followButton;

    /**
     * 数据
     */
    private User user;

    /**
     * The image group currently placed inside imageContainer; it is handed back to imagePool when
     * the wanted image count changes.
     */
    private MultiBaseView imageGroup;
    private ImagePool imagePool = null;
    /**
     * True when the bound user's uid matches the previous bind, which skips the text and image
     * refresh.
     */
    private boolean sameRecommendUser = false;

    private DiscoverRecommendUser recommendUser;

    private OnSingleClickListener imageClickListener = new ImageClickListener(this);

    /**
     * Weak, so a collected listener makes get() return null; the click handlers catch the
     * resulting exception.
     */
    private WeakReference<DiscoverListener> trackerRef;


    public static void init() {

    }

    @Override
    public final void bindData(Object data) {
        // Callers must pass a DiscoverFriendsData; anything else throws ClassCastException here.
        DiscoverFriendsData friendsData = (DiscoverFriendsData) data;
        try {
            // Any null along the chain counts as a different user. For example, previous uid 42
            // and new uid 42 give true, and only the follow button is refreshed.
            sameRecommendUser = (recommendUser != null) && (recommendUser.user.uid == friendsData.recommendUser.user.uid);
        } catch (Exception e) {
            sameRecommendUser = false;
        }
        this.recommendUser = friendsData.recommendUser;
        this.user = recommendUser.user;
        long time0 = System.currentTimeMillis();
        if (null != this.recommendUser && !sameRecommendUser) {

            followButton.setVisibility(user.isMe() ? View.GONE : View.VISIBLE);
            avatarView.setData(user);
            nameView.setText(user.getName());
            descView.setText(this.recommendUser.reason);
            // reasonColor is a hex string without '#', e.g. "ff3366" becomes "#ff3366". An invalid
            // value makes Color.parseColor throw IllegalArgumentException, which is not caught
            // here.
            if (!TextUtils.isEmpty(this.recommendUser.reasonColor)) {
                descView.setTextColor(Color.parseColor("#" + recommendUser.reasonColor));
            }
            long time1 = System.currentTimeMillis();
            new StringBuilder(" refresh text content = >").append((time1 - time0));

            long imageStart = System.currentTimeMillis();
            if (imageGroup == null) {

            }
            boolean reset = false;
            if (this.imageGroup != null) {
                // Six shows want 4 images and three shows want 1. A group showing a different
                // count is detached, returned to the pool and replaced.
                int size = this.recommendUser.shows.size() >= 4 ? 4 : 1;
                if (this.imageGroup.getDisplayImageSize() != size) {
                    imageContainer.removeAllViews();
                    imagePool.recycle(this.imageGroup);
                    this.imageGroup = null;
                    reset = true;
                }
            } else {
                reset = true;
            }
            if (reset) {
                // A new group is obtained from the pool with the full show list and wired to the
                // shared image click listener before it is added.
                this.imageGroup = imagePool.obtain(this.recommendUser.shows, true);
                this.imageGroup.setIsWebPEnabled(true);
                this.imageGroup.setOnSingleClickListener(imageClickListener);
                imageContainer.addView(this.imageGroup);
            } else {
                // The reuse path passes only the first show to the existing group.
                this.imageGroup.setData(this.recommendUser.shows.get(0));
            }

            time1 = System.currentTimeMillis();
            new StringBuilder(" refresh image  time from pool>>>").append((time1 - imageStart));
            long time11 = System.currentTimeMillis();
            new StringBuilder("refresh  image finish =>").append((time11 - time0));

        }

        // This sits outside the same-user check, so follow changes appear even when the card
        // itself is not redrawn.
        if (user.follow) {
            followButton.setText(R.string.relation_following);
            followButton.setTextColor(getResources().getColor(R.color.black_text_color));
            followButton.setBackgroundResource(R.drawable.relation_followed_bg);
            // A mutual follow keeps the followed style and only swaps the label.
            if (user.followMe) {
                followButton.setText(R.string.relation_following_each_other);
            }
        } else {
            followButton.setText(R.string.relation_follow);
            followButton.setTextColor(getResources().getColor(R.color.pink_text_color));
            followButton.setBackgroundResource(R.drawable.relation_unfollowed_bg);
        }
    }


    /**
     * The listener is stored twice, through setListener and weakly in trackerRef, and the side
     * padding comes from a dimension resource.
     */
    public DiscoverFriendsView(Context context, DiscoverListener listener, ImagePool pool) {
        super(context);
        this.weakContext = new WeakReference<>(context);
        this.setListener(listener);
        this.trackerRef = new WeakReference<>(listener);
        this.imagePool = pool;
        int margin = (int) getResources().getDimension(R.dimen.discover_page_side_size);
        this.setPadding(margin, 0, margin, 0);
    }

    /**
     * A failed listener call is printed, and the tap is still tracked afterwards.
     */
    public final void onContentClick() {
        try {
            trackerRef.get().onUserClick(recommendUser.user);
        } catch (Exception e) {
            e.printStackTrace();
        }
        trackEvent("card_content", "");
    }

    public final void onAvatarClick() {
        try {
            trackerRef.get().onUserClick(recommendUser.user);
        } catch (Exception e) {
            e.printStackTrace();
        }
        trackEvent("card_avatar", "");
    }

    /**
     * The tap is tracked before any branch. Guests are sent to login and blocked users get a tip.
     * Otherwise a private account gets a follow request, a public one a follow, and an existing
     * follow a non-cancelable unfollow confirmation.
     */
    public final void onFollowClick() {
        trackEvent("card_follow", "");
        if (AppUtils.isGuest()) {
            AppUtils.showLogin(getContext());
        } else if (user.block) {
            AppUtils.showBlockedTip(getContext());
        } else {
            if (user.follow == false) {
                // A private account takes follow requests.
                if (user.privateAccount) {
                    trackerRef.get().onRequestFollow(user);
                } else {
                    trackerRef.get().onFollow(recommendUser);
                }
            } else {
                // The stored context must be a BaseActivity; the dialog needs its fragment
                // manager.
                BaseActivity baseFragmentActivity = (BaseActivity) (weakContext.get());
                DialogBuilder dialog = new DialogBuilder(baseFragmentActivity.getSupportFragmentManager());
                dialog.title = weakContext.get().getResources().getString(R.string.news_list_unfollow_user_dialog_title);
                dialog.message = weakContext.get().getString(R.string.news_list_unfollow_user_dialog_message);
                dialog.positiveText = weakContext.get().getString(R.string.dialog_positive);
                dialog.positiveListener = new PositiveClickListener(this);
                dialog.negativeListener = new NegativeClickListener(this);
                dialog.cancelable = false;
                dialog.show();
            }
        }
    }

    /**
     * Every tap logs the same keys, with empty tag fields. A null user or recommendUser ends up in
     * the catch, and that event is not logged.
     */
    public final void trackEvent(final String what, final String method) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", what);
            params.put("method", method);
            params.put("user_id", String.valueOf(user.uid));
            params.put("tag_id", "");
            params.put("tag_type", "");
            params.put("stat_id", recommendUser.uniqLogId);
            ActionEventTracker.track(weakContext.get(), "new_discover_tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DiscoverRecommendUser getRecommendUser(DiscoverFriendsView v) {
        return v.recommendUser;
    }
}
