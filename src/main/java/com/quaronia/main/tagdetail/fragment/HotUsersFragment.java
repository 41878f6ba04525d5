/*
 * Lists a tag's popular users in a vertical list that is paged with a server cursor. loadMore asks
 * TagDataProvider for a page using the tag arguments, and loadListener replaces or appends rows
 * and stores the next cursor. The loading and noMore flags decide whether another request may
 * start. Follow toggles go through UserInfoProvider, and a failure flips the flag back on the
 * matching row. A UserSelectedEvent copies follow state into the row of the same user, and tapping
 * a user's card opens that user's album for this tag.
 */
package com.quaronia.main.tagdetail.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.activity.HotUserAlbumActivity_;
import com.quaronia.main.tagdetail.adapter.HotUsersAdapter;
import com.quaronia.main.tagdetail.bean.TagHotUser;
import com.quaronia.main.tagdetail.view.HotUsersNormalView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.api.callback.ApiCallback;
import app.api.callback.UserCallback;

// 标签热门用户列表页面
@EFragment(R.layout.fragment_recycler_base)
public class HotUsersFragment extends PullToRefreshRecyclerFragment<HotUsersAdapter> {

    /**
     * Held as a string. onShowsRequested parses it to a long for the album screen.
     */
    @FragmentArg
    protected String tagId;
    @FragmentArg
    protected String tagName;
    @FragmentArg
    protected String tagType;
    @FragmentArg
    protected String tagSense;
    @FragmentArg
    protected String preModuleId;
    @FragmentArg
    protected String moduleId;

    public static final String TAG = HotUsersFragment.class.getSimpleName();

    /**
     * An empty string means the next request is for the first page; loadListener decides between
     * replace and append from this value.
     */
    private String cursor = "";
    /**
     * True from loadMore until finishLoading runs on success or on error, so only one page request
     * is in flight at a time.
     */
    private boolean loading = false;
    private boolean noMore = false;

    private UserInfoProvider followProvider;
    private TagDataProvider dataProvider;

    /**
     * Logs only while the weak context is still held. tag_id is the raw string argument, and it
     * may be null if the argument was never set.
     */
    private void logTapEvent(String event, String functionTapped) {
        Context context = contextRef.get();
        if (context != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", functionTapped);
            params.put("tag_name", tagName);
            params.put("tag_id", tagId);
            NiceLogAgent.onActionDelayEventByWorker(context, event, params);
        }
    }

    @AfterViews
    protected void initViews() {
        this.recyclerView.addItemDecoration(
                new CustomRecyclerViewItemDecoration(getContext(), 0, ScreenUtils.dp2px(16)));
    }

    /**
     * 是否可以加载更多，根据判断cursor是否含有数据来控制
     *
     * @return 是否有更多可以加载的数据
     */
    @Override
    protected boolean hasMore() {
        return !this.noMore;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.dataProvider = new TagDataProvider();
        this.dataProvider.setListener(loadListener);

        this.followProvider = new UserInfoProvider();
        this.followProvider.setListener(followActionListener);

        this.adapter = new HotUsersAdapter();
        this.adapter.setOnNormalViewClickListener(itemClickListener);

        // The isRegistered check avoids registering twice; onDestroy unregisters the same way.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void finishLoading() {
        // Shared by the success and error callbacks, so the spinner and the loading flag are
        // always cleared.
        this.setRefreshing(false);
        this.loading = false;
    }

    /**
     * 重置分页游标
     */
    @Override
    protected void onRefresh() {
        // Clears both the cursor and noMore, but only when no request is in flight. Clearing
        // during a load would make the pending response replace the list instead of appending.
        if (!this.loading) {
            this.cursor = "";
            this.noMore = false;
        }
    }

    @Override
    protected void loadMore() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        // The stored cursor is sent as it is; an empty cursor asks for the first page.
        this.dataProvider.getHotUsersPage(this.tagId, this.tagType, this.tagName, tagSense, this.cursor, preModuleId, moduleId);
    }

    /**
     * 关注状态回调
     */
    private UserCallback followActionListener = new UserCallback() {

        @Override
        public void onUserFailed(User result, Throwable throwable) {
            // The throwable's message is compared with each code as a string. A match shows the
            // tip resource or opens the follow-apply route, and then the follow flag is flipped
            // back.
            if (String.valueOf(100305).equals(throwable.getMessage())) {
                Toaster.show(R.string.add_you_to_blacklist_tip);
            }
            if (String.valueOf(100304).equals(throwable.getMessage())) {
                Toaster.show(R.string.you_add_him_to_blacklist_tip);
            }
            if (String.valueOf(200802).equals(throwable.getMessage())) {
                Router.handleUrl(Router.applyFollowUri(result.uid), new ContextRouteHandler(getContext()));
            }

            // 关注失败回退状态
            result.follow = !result.follow;
            // getUserPosition finds the row holding this user. On NO_POSITION no row is rebound,
            // but the flag on result has still been flipped.
            int position = HotUsersFragment.this.adapter.getUserPosition(result);
            if (position != RecyclerView.NO_POSITION) {
                adapter.update(position, adapter.getItem(position));
            }
        }
    };

    /**
     * 热门用户列表数据回调
     */
    private ApiCallback loadListener = new ApiCallback() {

        @Override
        public void onTagListLoaded(String cursor, List<TagHotUser> result) {
            // A null or empty page leaves the rows unchanged, yet the cursor and noMore below are
            // still updated. For a non-empty page, an empty old cursor means the first page, so
            // rows are replaced; otherwise they are appended.
            if (result != null && result.size() > 0) {
                if (TextUtils.isEmpty(HotUsersFragment.this.cursor)) {
                    HotUsersFragment.this.adapter.update(result);
                } else {
                    HotUsersFragment.this.adapter.append(result);
                }
            }
            // Example: a last page with next cursor "" sets noMore, so hasMore returns false until
            // onRefresh clears it.
            HotUsersFragment.this.cursor = cursor;
            HotUsersFragment.this.noMore = TextUtils.isEmpty(cursor);

            HotUsersFragment.this.finishLoading();
        }

        @Override
        public void onError(Throwable throwable) {
            HotUsersFragment.this.finishLoading();
        }
    };

    private HotUsersNormalView.OnNormalViewClickListener itemClickListener = new HotUsersNormalView.OnNormalViewClickListener() {
        @Override
        public void onUserClicked(User user) {
            // Logging and navigation are skipped once the weak context reference has been cleared.
            Context context = contextRef.get();
            if (context != null) {
                logTapEvent("user_icon_tapped", "icon_talent_list");
                final Uri uri = Router.userUri(user);
                Router.handleUrl(uri, new ContextRouteHandler(context));
            }
        }

        @Override
        public void onFollowChanged(User user) {
            // The view has already toggled user.follow, so the new value decides which request to
            // send. onUserFailed flips it back.
            if (user.follow) {
                followProvider.followUser(user);
            } else {
                followProvider.unfollowUser(user);
            }
        }

        @Override
        public void onShowsRequested(User user) {
            Context context = contextRef.get();
            if (context != null) {
                try {
                    logTapEvent("talent_card_tapped", "card_talent_list");
                    // tagId is parsed with Long.parseLong, so a null or non-numeric tagId throws.
                    // The catch below prints the exception, and no activity is started. The
                    // remaining tag and module arguments are passed on unchanged.
                    final Intent intent = HotUserAlbumActivity_.intentBuilder(context).setUid(user.uid).
                            tagId(Long.parseLong(tagId)).
                            tagName(tagName).
                            tagType(tagType).
                            tagSense(tagSense).
                            preModuleId(preModuleId).
                            moduleId(moduleId).get();
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Subscribe
    public void onEvent(UserSelectedEvent event) {
        // Removing the sticky copy stops the event from being delivered again. Only the row whose
        // user matches gets follow and followMe copied and is rebound; if no row matches, nothing
        // changes.
        EventBus.getDefault().removeStickyEvent(event);
        User selectedUser = event.user;
        int position = adapter.getUserPosition(selectedUser);
        if (position != RecyclerView.NO_POSITION) {
            TagHotUser item = adapter.getItem(position);
            User user = item.user;
            user.follow = selectedUser.follow;
            user.followMe = selectedUser.followMe;
            adapter.update(position, item);
        }
    }
}
