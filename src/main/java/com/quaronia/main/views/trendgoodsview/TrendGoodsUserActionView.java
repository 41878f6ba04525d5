/*
 * Panel with two actions, like and share, each showing a count, up to three avatars and a selected
 * style. setData stores the item and the current user and redraws both halves. submitLike and
 * submitShare flip their own state at once, clear the other state when both end up set, and then
 * send the new states plus the other side's earlier state to the host with a callback. User lists
 * and counts are changed in place on the item, so the caller's data object reflects every toggle.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.SmallAvatarLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.quaronia.common.data.enumerable.AvatarViewDataSource;
import com.quaronia.main.views.ViewWrapper;
import unnamed.WantAvatarClickListener;
import unnamed.LikeCallback;
import unnamed.HaveAvatarClickListener;
import unnamed.ShareCallback;
import unnamed.GoodsDetailListener;

public class TrendGoodsUserActionView extends LinearLayout implements ViewWrapper.ItemBinder<Object> {

    protected LinearLayout likeContainer;

    protected LinearLayout shareContainer;

    protected TextView likeLabel;

    protected TextView shareLabel;

    protected TextView likeTextView;

    protected TextView shareTextView;

    protected SmallAvatarLayout likeAvatars;

    protected SmallAvatarLayout shareAvatars;

    protected TextView likeCountView;

    protected TextView shareCountView;

    /**
     * Item on display; null until setData gets a non-null value, and while it is null both submit
     * methods return at once.
     */
    public UserActionData data;

    public WeakReference<GoodsDetailListener> hostRef;
    // 点赞时记录的分享状态
    private boolean pendingShare = false;
    // 分享时记录的点赞状态
    private boolean pendingLike = false;
    // 当前登录账号
    private User currentUser;

    private WeakReference<Context> contextRef;

    public TrendGoodsUserActionView(Context context) {
        super(context);
        bindContext(context);
    }

    public TrendGoodsUserActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindContext(context);
    }

    public TrendGoodsUserActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindContext(context);
    }

    /**
     * 保存Context及宿主的弱引用
     */
    private void bindContext(Context context) {
        contextRef = new WeakReference<>(context);
        if (context instanceof GoodsDetailListener) {
            hostRef = new WeakReference<>((GoodsDetailListener) context);
        }
    }

    public static final class UserActionData {
        public List<User> likeUsers;
        public List<User> shareUsers;
        public boolean liked;
        public boolean shared;
        public int likeCount;
        public int shareCount;
    }

    @Override
    public final void bind(Object o) {
        if (o instanceof UserActionData) {
            setData((UserActionData) o);
        }
    }

    public void setData(UserActionData data) {
        this.data = data;
        // Read on each setData, so avatar updates use the account current at bind time.
        this.currentUser = Me.getCurrentUser();
        if (this.data != null) {
            // Each strip shows at most the first three users.
            likeAvatars.setData(toAvatarList(this.data.likeUsers));
            shareAvatars.setData(toAvatarList(this.data.shareUsers));

            likeAvatars.setOnChildClickListener(new WantAvatarClickListener(this));
            shareAvatars.setOnChildClickListener(new HaveAvatarClickListener(this));

            this.shareCountView.setText(String.valueOf(this.data.shareCount));
            this.likeCountView.setText(String.valueOf(this.data.likeCount));

            updateLikeView();
            updateShareView();
        }
    }

    private void updateLikeView() {
        likeLabel.setSelected(data.liked);
        // The selected state swaps both the container background and the text colour; resources
        // are fetched through the weak Context on every call, so that Context has to still be
        // reachable.
        if (data.liked) {
            likeContainer.setBackgroundDrawable(contextRef.get().getResources().getDrawable(R.drawable.trend_goods_user_action_view_drawable_2));
            likeTextView.setTextColor(contextRef.get().getResources().getColor(R.color.trend_goods_user_action_view_color));
        } else {
            likeContainer.setBackgroundDrawable(contextRef.get().getResources().getDrawable(R.drawable.trend_goods_user_action_view_drawable));
            likeTextView.setTextColor(contextRef.get().getResources().getColor(R.color.trend_goods_user_action_view_color_2));
        }
    }

    private void updateShareView() {
        shareLabel.setSelected(data.shared);
        if (data.shared) {
            shareContainer.setBackgroundDrawable(contextRef.get().getResources().getDrawable(R.drawable.trend_goods_user_action_view_drawable_2));
            shareTextView.setTextColor(contextRef.get().getResources().getColor(R.color.trend_goods_user_action_view_color));
        } else {
            shareContainer.setBackgroundDrawable(contextRef.get().getResources().getDrawable(R.drawable.trend_goods_user_action_view_drawable));
            shareTextView.setTextColor(contextRef.get().getResources().getColor(R.color.trend_goods_user_action_view_color_2));
        }
    }

    private static List<AvatarViewDataSource> toAvatarList(List<User> users) {
        // Caps the strip at three: 5 users give indices 0 to 2, 2 users give both, and a null or
        // empty list gives an empty list.
        int maxIndex = 3;
        List<AvatarViewDataSource> itemList = new ArrayList<>();
        if (users != null && users.size() > 0) {
            if (users.size() <= maxIndex) {
                maxIndex = users.size();
            }
            for (int i = 0; i < maxIndex; i++) {
                itemList.add(users.get(i));
            }
        }
        return itemList;
    }

    public final void submitShare() {
        if (this.data == null) {
            return;
        }
        // Share flips first; the like state is saved before it may be cleared just below.
        applyShareState(!this.data.shared);
        pendingLike = this.data.liked;
        if (this.data.liked && this.data.shared) {
            applyLikeState(false);
        }
        if (hostRef != null && hostRef.get() != null) {
            // With no host, the local change stays and nothing is sent.
            hostRef.get().toggleDislike(this.data.shared, this.data.liked, pendingLike, new ShareCallback(this));
        }
    }

    public final void submitLike() {
        if (this.data == null) {
            return;
        }
        // Example: liked false, shared true, likeCount 4, shareCount 7; liking makes likeCount 5,
        // pendingShare saves true, then share is cleared to 6 and the current user leaves the
        // share avatars, so the host gets liked true, shared false, earlier share true.
        applyLikeState(!this.data.liked);
        pendingShare = this.data.shared;
        if (this.data.liked && this.data.shared) {
            applyShareState(false);
        }
        if (hostRef != null && hostRef.get() != null) {
            // The callback holds this view, so the host can report back to the same panel.
            hostRef.get().toggleLike(this.data.liked, this.data.shared, pendingShare, new LikeCallback(this));
        }
    }

    /**
     * 设置分享状态并刷新分享对应的用户
     */
    private void applyShareState(boolean add) {
        // Each call moves the count by one toward the new state; both submit paths pass a value
        // that differs from the current one, so the count stays in step with the flag.
        data.shared = add;
        if (data.shared) {
            ++data.shareCount;
        } else {
            --data.shareCount;
        }
        shareCountView.setText(String.valueOf(data.shareCount));
        updateAvatars(data.shared, data.shareUsers, shareAvatars);
        updateShareView();
    }

    /**
     * 设置点赞状态并刷新点赞对应的用户
     */
    private void applyLikeState(boolean add) {
        data.liked = add;
        if (data.liked) {
            ++data.likeCount;
        } else {
            --data.likeCount;
        }
        likeCountView.setText(String.valueOf(data.likeCount));
        updateAvatars(data.liked, data.likeUsers, likeAvatars);
        updateLikeView();
    }

    private void updateAvatars(boolean atHead, List<User> users, SmallAvatarLayout avatars) {
        // 选中时把当前用户加到头部，否则从列表中移除当前用户
        if (atHead && currentUser != null) {
            if (users == null) {
                return;
            }
            users.add(0, currentUser);
        } else if (users != null && users.size() > 0) {
            // Removal matches by uid and drops only the first match; with no current user nothing
            // matches, yet the strip is still redrawn.
            int foundIndex = -1;
            for (int i = 0; i < users.size(); i++) {
                if (currentUser != null && currentUser.uid == users.get(i).uid) {
                    foundIndex = i;
                    break;
                }
            }
            if (foundIndex >= 0) {
                users.remove(foundIndex);
            }
        } else {
            return;
        }
        // Only the first three of the changed list are shown, so a user just added at the head is
        // always visible.
        avatars.setData(toAvatarList(users));
    }

}
