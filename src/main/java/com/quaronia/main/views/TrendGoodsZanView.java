/*
 * Shows the vote summary for one trend goods item: avatars of the users who voted, the total vote
 * count and a nested TrendGoodsDiscoverZanView with the like and unlike buttons. setData stores
 * the ZanData, gives the nested view a separate ZanInfo copy of its counts and status, and fills
 * the avatar row and count. Status changes from the nested view go to zanChangeListener. The
 * static updateZanUsers, showAvatarUsers and updateCount let code outside the class update the
 * user list, avatars and count. bindListeners must run after the child views are assigned.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.data.DiscoverTrendGoods;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AvatarChildClickListener;
import com.quaronia.common.data.enumerable.AvatarViewDataSource;
import unnamed.DataLoader;
import unnamed.ZanStatusHandler;

/**
 * View for displaying zan info of Trend Goods feed item
 */

public class TrendGoodsZanView extends RelativeLayout implements DataLoader.Callback<Object> {

    public SmallAvatarLayout avatarLayout;

    protected TextView countText;

    protected TrendGoodsDiscoverZanView discoverZanView;

    /**
     * 点赞信息
     *
     * @see DiscoverTrendGoods
     */
    public static final class ZanData {

        /**
         * 所有人对该潮流单品的赞数
         */
        public int likeCount;

        /**
         * 所有人对该潮流单品的踩数
         */
        public int unlikeCount;

        /**
         * 当前用户对该潮流单品的点赞状态
         */
        public DiscoverTrendGoods.LikeStatus zanStatus;

        /**
         * 赞过该潮流单品的用户
         */
        public List<User> users;

        /**
         * 潮流单品id
         */
        public long goodsId;

    }

    public interface OnZanClickListener {
        void onZanClick(int zanStatus);
    }

    /**
     * Kept as given to setData, with users replaced by an empty list when null; votes in the
     * nested view change only its own ZanInfo, not these counts.
     */
    public ZanData data;

    public WeakReference<Context> contextRef;
    private OnZanClickListener listener;

    /**
     * 点赞状态改变
     */
    private TrendGoodsDiscoverZanView.ZanStatusChangeListener zanChangeListener = new ZanStatusHandler(this);

    public static ZanData getData(TrendGoodsZanView view) {
        return view.data;
    }

    /**
     * 根据点赞状态的变化，更新点赞用户列表中当前用户的位置
     */
    public static void updateZanUsers(TrendGoodsZanView view, DiscoverTrendGoods.LikeStatus lastStatus, DiscoverTrendGoods.LikeStatus currentStatus) {
        User user = Me.getCurrentUser();
        // The current user moves to the front of the list on any vote and is removed on a return
        // to NORMAL. Going from NORMAL to LIKE inserts the user at index 0 without checking for a
        // duplicate. Going from LIKE to UNLIKE removes the user from where they were and inserts
        // them again at index 0. data.users must be non-null, which setData ensures.
        if (lastStatus == DiscoverTrendGoods.LikeStatus.NORMAL) {
            view.data.users.add(0, user);
        } else {
            int index = view.indexOfUser(user);
            if (currentStatus == DiscoverTrendGoods.LikeStatus.NORMAL) {
                if (index >= 0) {
                    view.data.users.remove(index);
                }
            } else {
                int currentIndex = view.indexOfUser(user);
                if (currentIndex >= 0) {
                    view.data.users.remove(currentIndex);
                }
                view.data.users.add(0, user);
            }
        }
    }

    public static void showAvatarUsers(TrendGoodsZanView view, List list) {
        view.setAvatarUsers(list);
    }

    public static OnZanClickListener getOnZanClickListener(TrendGoodsZanView view) {
        return view.listener;
    }

    public static void updateCount(TrendGoodsZanView view) {
        view.refreshCount();
    }

    public TrendGoodsZanView(final Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
    }

    public TrendGoodsZanView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    public TrendGoodsZanView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        contextRef = new WeakReference<>(context);
    }

    public void setOnZanClickListener(OnZanClickListener listener) {
        this.listener = listener;
    }

    public void setData(ZanData data) {
        this.data = data;
        // data must be non-null; a null users list is replaced so that updateZanUsers can add to
        // it.
        if (this.data.users == null) {
            this.data.users = new ArrayList<>();
        }
        discoverZanView.setData(wrapZanData(this.data));
        // With no voters, both the avatar row and the count are removed from the layout, even when
        // the vote totals are above zero.
        if (this.data.users == null || this.data.users.size() == 0) {
            avatarLayout.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);
        } else {
            setAvatarUsers(this.data.users);
            refreshCount();
        }
    }

    /**
     * 生成新的点赞信息，用于显示在点赞按钮上
     */
    private TrendGoodsDiscoverZanView.ZanInfo wrapZanData(ZanData data) {
        if (data != null) {
            TrendGoodsDiscoverZanView.ZanInfo zanInfo = new TrendGoodsDiscoverZanView.ZanInfo();
            zanInfo.goodsId = data.goodsId;
            zanInfo.likeCount = data.likeCount;
            zanInfo.unlikeCount = data.unlikeCount;
            // A fresh object, so the nested view's in-place count changes never reach data; a
            // missing status is shown as NORMAL.
            zanInfo.zanStatus = (data.zanStatus == null ? DiscoverTrendGoods.LikeStatus.NORMAL : data.zanStatus);
            return zanInfo;
        }

        return null;
    }

    public final void bindListeners() {
        // avatarLayout and discoverZanView must already be assigned, since both are dereferenced
        // here.
        avatarLayout.setOnChildClickListener(new AvatarChildClickListener(this));
        discoverZanView.setZanStatusChangeListener(zanChangeListener);
    }

    /**
     * 在点赞用户列表中，获取指定点赞用户的位置（索引）
     */
    private int indexOfUser(User user) {
        int index = -1;
        // Matches by uid and returns the first match, or -1 when the user is null, the list is
        // empty or no uid matches.
        if (user != null && data.users != null && data.users.size() > 0) {
            for (int i = 0; i < data.users.size(); ++i) {
                if (user.uid == data.users.get(i).uid) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * 显示点赞用户头像
     */
    private void setAvatarUsers(List<User> users) {
        // Copies the users into an AvatarViewDataSource list before showing it.
        List<AvatarViewDataSource> avatarUsers = new ArrayList<AvatarViewDataSource>();
        for (User u : users) {
            avatarUsers.add(u);
        }
        avatarLayout.setVisibility(View.VISIBLE);
        avatarLayout.setData(avatarUsers);
    }

    /**
     * 刷新所有点赞用户个数
     */
    private void refreshCount() {
        // Total of likes and unlikes, so 12 and 3 show "15". A total of zero or less hides the
        // text but keeps its space, unlike the GONE that setData uses when there are no users.
        int aggregatedCount = data.likeCount + data.unlikeCount;
        if (aggregatedCount <= 0) {
            countText.setVisibility(View.INVISIBLE);
        } else {
            countText.setText(String.valueOf(aggregatedCount));
            countText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDataLoaded(Object result) {
        // Any result that is not a ZanData is ignored.
        if(result instanceof ZanData)
            setData((ZanData) result);
    }
}
