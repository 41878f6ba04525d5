/*
 * Shows one user's works within a tag as a two-column staggered grid that is paged with a server
 * cursor. loadMore asks TagDataProvider for a page, and albumLoadListener either replaces or
 * appends the adapter's items and stores the next cursor. The loading and noMore flags decide
 * whether another request may start. Follow taps on the title row go through UserInfoProvider, and
 * a failure flips the follow flag back. A UserSelectedEvent from the EventBus copies follow state
 * into the first item, and tapping a work opens a show list built from the shows now in the
 * adapter.
 */
package com.quaronia.main.tagdetail.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.DiscoverShowView;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.adapter.HotUserAlbumAdapter;
import com.quaronia.main.tagdetail.bean.TagHotUser;
import com.quaronia.main.tagdetail.view.HotUserAlbumTitleView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import app.api.callback.ApiCallback;
import app.api.callback.UserCallback;

// 某人在标签相册中作品列表页面
@EFragment(R.layout.fragment_recycler_base)
public class HotUserAlbumFragment extends PullToRefreshRecyclerFragment<HotUserAlbumAdapter> {

    @FragmentArg
    protected long userId;
    @FragmentArg
    protected long tagId;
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

    /**
     * An empty string means the next request fetches the first page. albumLoadListener reads this
     * value to choose between replacing and appending.
     */
    private String cursor = "";
    /**
     * True from loadMore until finishLoading runs on success or on error, so only one page request
     * is in flight at a time.
     */
    private boolean loading = false;
    /**
     * Set when a response carries an empty next cursor; hasMore returns its inverse.
     */
    private boolean noMore = false;

    private UserInfoProvider followProvider;
    private TagDataProvider dataProvider;

    /**
     * Sends the event only while the weak context is still held. tagId goes through
     * String.valueOf, so an unset id is logged as "0".
     */
    private void logTapEvent(String event, String functionTapped) {
        Context context = contextRef.get();
        if (context != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", functionTapped);
            params.put("tag_name", tagName);
            params.put("tag_id", String.valueOf(tagId));
            NiceLogAgent.onActionDelayEventByWorker(context, event, params);
        }
    }

    @AfterViews
    protected void initViews() {
        this.recyclerView.addItemDecoration(new SpacesItemDecoration());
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
        // Two vertical spans. SpacesItemDecoration reads span index 0 or 1 from this manager's
        // layout params, so changing the span count changes which items get edge padding.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both providers get their listeners here, before loadMore or a follow tap can reach them.
        this.dataProvider = new TagDataProvider();
        this.dataProvider.setListener(albumLoadListener);

        this.followProvider = new UserInfoProvider();
        this.followProvider.setListener(followActionListener);

        this.adapter = new HotUserAlbumAdapter();
        this.adapter.setOnShowViewListener(showClickListener);
        this.adapter.setOnTitleClickListener(titleClickListener);

        // The isRegistered check avoids a second register call on the same instance; onDestroy
        // unregisters the same way.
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
        // Called from both the success callback and the error callback, so the refresh spinner and
        // the loading flag are cleared whatever the outcome.
        this.setRefreshing(false);
        this.loading = false;
    }

    /**
     * 重置分页游标
     */
    @Override
    protected void onRefresh() {
        // The cursor is reset only when no request is in flight. If it were cleared during a load,
        // the pending response would see an empty cursor and replace the list instead of
        // appending.
        if (!this.loading) {
            this.cursor = "";
            this.loading = false;
        }
    }

    @Override
    protected void loadMore() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        // The stored cursor is sent as it is; an empty cursor asks for the first page.
        this.dataProvider.getHotUserAlbum(this.cursor, this.userId, this.tagId, this.tagType, this.preModuleId, this.moduleId);
    }

    /**
     * 关注状态回调
     */
    private UserCallback followActionListener = new UserCallback() {

        @Override
        public void onUserFailed(User result, Throwable throwable) {
            // The throwable's message is compared with each code as a string. A match shows the
            // tip resource or opens the follow-apply route, and after any of these checks the
            // follow flag is flipped back.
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
            // Rebinds position 0 so that row redraws its follow state.
            adapter.update(0, adapter.getItem(0));
        }
    };

    /**
     * 相册数据回调
     */
    private ApiCallback albumLoadListener = new ApiCallback() {

        @Override
        public void onDiscoveryLoaded(String cursor, List<IndexedItem> result) {
            if (result != null && result.size() >= 0) {
                // The old cursor is read here, before the line below overwrites it. If it is
                // empty, this response is the first page: the list scrolls to the top and the
                // items are replaced. Otherwise the items are appended.
                if (TextUtils.isEmpty(HotUserAlbumFragment.this.cursor)) {
                    HotUserAlbumFragment.this.recyclerView.scrollToPosition(0);
                    HotUserAlbumFragment.this.adapter.update(result);
                } else {
                    HotUserAlbumFragment.this.adapter.append(result);
                }
            }
            // Example: a response whose next cursor is "" sets noMore to true, so hasMore returns
            // false and no further page is requested.
            HotUserAlbumFragment.this.cursor = cursor;
            HotUserAlbumFragment.this.noMore = TextUtils.isEmpty(cursor);

            HotUserAlbumFragment.this.finishLoading();
        }

        @Override
        public void onError(Throwable throwable) {
            HotUserAlbumFragment.this.finishLoading();
        }
    };

    private ShowListenerAdapter showClickListener = new ShowListenerAdapter() {
        @Override
        public void onShowReport(Show show) {
            // Taps reported through onShowReport open the show list with this show selected.
            openShowList(show);
        }
    };

    private void openShowList(Show show) {
        // Nothing opens while the adapter has no items.
        if (this.adapter != null && this.adapter.getItemCount() > 0) {
            List<Show> shows = new ArrayList<>();
            int idx = 0;
            int selectedIndex = 0;
            for (IndexedItem indexedItem : this.adapter.getItems()) {
                // Only items whose getPosition() is 1 are cast to Show, and selectedIndex counts
                // among those shows only. Example: items [title, A, B, C] with B tapped give shows
                // [A, B, C] and selectedIndex 1. If no id matches, the first show is selected.
                if (indexedItem.getPosition() == 1) {
                    Show s = (Show) indexedItem.getItem();
                    shows.add(s);
                    if (s.id == show.id) {
                        selectedIndex = idx;
                    }
                    idx++;
                }
            }
            JSONObject initParams = new JSONObject();
            try {
                // module_id is added only when the tapped show has one; otherwise the list screen
                // gets an empty JSON object.
                if (!TextUtils.isEmpty(show.moduleId)) {
                    initParams.put("module_id", show.moduleId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Any exception while building or handling the route is caught and printed, and
                // the user stays on this page.
                Uri uri = Router.showListUri(shows, null, selectedIndex, ShowListFragmentType.TAG_DETAIL_HOT, CommentMode.NORMAL, null, initParams);
                Router.handleUrl(uri, new ContextRouteHandler(this.getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private HotUserAlbumTitleView.OnTitleViewClickListener titleClickListener = new HotUserAlbumTitleView.OnTitleViewClickListener() {
        @Override
        public void onUserClicked(User user) {
            // Logging and navigation are skipped if the weak context reference has been cleared.
            Context context = contextRef.get();
            if (context != null) {
                logTapEvent("user_icon_tapped", "icon_talent_album");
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
    };

    @Subscribe
    public void onEvent(UserSelectedEvent event) {
        // Removing the sticky copy stops the same event from being delivered again to later
        // subscribers.
        EventBus.getDefault().removeStickyEvent(event);
        User selectedUser = event.user;
        // Acts only when position 0 has view type 0, because item 0's payload is then cast to
        // TagHotUser. The event's follow and followMe values are copied onto that user, and the
        // row is rebound.
        if (selectedUser != null && adapter.getItemViewType(0) == 0) {
            IndexedItem item = adapter.getItem(0);
            TagHotUser tagHotUser = (TagHotUser) item.getItem();
            User user = tagHotUser.user;
            user.follow = selectedUser.follow;
            user.followMe = selectedUser.followMe;
            adapter.update(0, item);
        }
    }

    /**
     * 瀑布流两列作品的间距
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public SpacesItemDecoration() {
        }

        /**
         * Only DiscoverShowView children get offsets; every other view gets zero insets.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            int left = 0;
            int right = 0;
            int top = 0;
            int bottom = 0;

            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int position = params.getSpanIndex();

            if (view instanceof DiscoverShowView) {
                // The left column gets 16 dp on its left and 6 dp on its right, and the right
                // column gets the mirror image. That gives 16 dp at both screen edges, a 12 dp gap
                // between the columns and 12 dp above each work.
                top = ScreenUtils.dp2px(12);
                if (position == 0) { // 左列间距
                    left = ScreenUtils.dp2px(16);
                    right = ScreenUtils.dp2px(6);
                } else if (position == 1) { // 右列间距
                    left = ScreenUtils.dp2px(6);
                    right = ScreenUtils.dp2px(16);
                }
            }

            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }
    }
}
