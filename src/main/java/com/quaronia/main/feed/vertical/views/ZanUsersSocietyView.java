/*
 * Shows who liked a post as a row of liker avatars, plus a tappable like count when they do not
 * all fit. setData stores a ZanUserGroup, and refreshZans sets the count text, clears the avatar
 * row and hands the liker list to layoutZans. layoutZans estimates from the screen width how many
 * avatars fit and passes that cap to refreshAvatars. Tapping an avatar turns the matching Zan into
 * a User and reports it to the listener, and tapping the count routes to the full liker list for
 * the post.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.data.enumerable.AvatarViewDataSource;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.ZanUserGroup;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.main.views.SmallAvatarLayout;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_zan_users_society_view)
public class ZanUsersSocietyView extends LinearLayout
    implements
        FeedItemView<ZanUserGroup> {

    private static final String TAG = ZanUsersSocietyView.class.getSimpleName();

    @ViewById(R.id.txt_zans_num)
    protected TextView zansNumText;

    @ViewById(R.id.avatar_wrapper)
    protected SmallAvatarLayout avatarWrapper;

    /**
     * Held weakly, so the view does not keep the listener alive; it is only read when an avatar is
     * tapped, and it is null until setListener is called.
     */
    private WeakReference<CommentActionListenerAdapter> listener;
    private WeakReference<Context> contextRef;
    private ZanUserGroup data;
    private int position = 0;

    public ZanUsersSocietyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
        setOrientation(HORIZONTAL);
    }

    @Override
    public ZanUserGroup getData() {
        return this.data;
    }

    /**
     * Copies the first count entries into the avatar row in list order, so avatar index i is
     * drawZans index i; the avatar click callback relies on this.
     */
    private void refreshAvatars(List<Zan> drawZans, int count) {
        if (drawZans == null) {
            return;
        }

        // The cap from layoutZans may exceed the list size (for example zanNum 10 with only 4 Zan
        // objects sent), so it is clamped here to stay in bounds.
        count = Math.min(count, drawZans.size());

        List<AvatarViewDataSource> avatarList = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
            avatarList.add(drawZans.get(i));
        }
        avatarWrapper.setData(avatarList);
        Log.d(TAG, "refresh avatars list.size=" + drawZans.size() +
                ";\tavatars.size=" + avatarList.size());
    }

    /**
     * Returns quietly when data or its show is missing. A zanNum of 0 or less leaves whatever
     * count text was there before.
     */
    private void refreshZans() {
        if (data == null
                || data.show == null
                || contextRef == null
            ) {
            return;
        }
        if (data.show.zanNum > 0) {
            zansNumText.setText(String.valueOf(data.show.zanNum));
        }

        // Clears the previous avatars before laying out the new list, so a reused view does not
        // stack old and new avatars.
        avatarWrapper.removeAllViewsInLayout();
        layoutZans(data.show.zans, data.show.zanNum);
    }

    /**
     * Works out the horizontal space left for avatars: screen width, minus the wider of the count
     * text (with padding on both sides) or the like icon, minus 132dp reserved to the right. Each
     * avatar costs 8dp padding plus 30dp. For example, with screenWidth 1080, count width 100 and
     * right 396, width is 584; with perAvatarWidth 114, ten likes need 1140, so the count is shown
     * and the cap becomes 584/114 = 5, while five likes need 570 < 584, so the count is hidden and
     * all five are drawn.
     */
    private void layoutZans(List<Zan> list, int zansNum) {
        Log.d(TAG, "refresh zans list >> count=" + zansNum + ";\tlist.size=" + (list == null ? 0 : list.size()));
        Context context = contextRef.get();

        int padding = ScreenUtils.dp2px(8);
        int screenWidth = ScreenUtils.getScreenWidthPx();
        // 文字所占区域
        float numFinalWidth = ScreenUtils.dp2px(ScreenUtils.getTextDisplayWidth(
                String.valueOf(zansNum), 12)) + padding * 2;
        float likeWidth = ScreenUtils.dp2px(28);
        // 喜欢文字右侧距离
        float right = ScreenUtils.dp2px(132);
        // 一共所占区域
        float width = screenWidth -
                Math.max(numFinalWidth, likeWidth) - right;
        // 单个点赞头像所占区域
        int perAvatarWidth = padding +
                ScreenUtils.dp2px(30);
        // 头像放不下时显示点赞数
        if (perAvatarWidth * zansNum < width) {
            // Every liker fits as an avatar, so the number would add nothing.
            zansNumText.setVisibility(GONE);
        } else {
            // Not all fit: the count is shown and zansNum is reduced to the whole number of
            // avatars that fit, rounding down.
            zansNumText.setVisibility(VISIBLE);
            // 最多容纳多少个头像
            zansNum = (int) (width / perAvatarWidth);
        }

        refreshAvatars(list, zansNum);
    }

    /**
     * Runs once the child views are bound, so avatarWrapper is no longer null when the click
     * callback and padding are set.
     */
    @AfterViews
    protected void initViews() {
        avatarWrapper.setOnChildClickListener(avatarClickListener);
        avatarWrapper.setDefaultPadding(
                ScreenUtils.dp2px(5)
        );
    }

    /**
     * Opens the route for this post's full liker list, using the Context captured in the
     * constructor.
     */
    @Click(R.id.txt_zans_num)
    protected void onZansNumClick() {
        if (data == null
            || contextRef == null) {
            return;
        }
        Router.handleUrl(Router.showLikeUsersUri(data.show), new ContextRouteHandler(contextRef.get()));
    }

    /**
     * The position from SmallAvatarLayout indexes straight into data.show.zans, matching the order
     * used by refreshAvatars. Missing data, an out-of-range index or a cleared listener throws and
     * is caught here, so the tap does nothing apart from a printed stack trace. Only the uid and
     * name are copied into the new User.
     */
    private SmallAvatarLayout.ChildClickCallback avatarClickListener = new SmallAvatarLayout.ChildClickCallback() {
        @Override
        public void onChildClick(int position) {
            try {
                Zan zan = data.show.zans.get(position);
                if (zan == null) {
                    return;
                }
                User user = new User();
                user.setUid(zan.id);
                user.name = zan.uname;
                listener.get().onUserClickAction(user);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Each call redraws the count and avatars at once, so the views must already be bound before
     * setData is called.
     */
    @Override
    public void setData(ZanUserGroup data) {
        this.data = data;
        refreshZans();
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void setType(FeedType type) {

    }
}
