/*
 * Shows a paged list of recommended users in a pull-to-refresh recycler list, fetching pages from
 * UserInfoProvider with a string cursor. The overrides onRefresh, hasMore and loadMore share the
 * cursor, noMoreData, loading and requestGeneration fields. onRefresh resets them and bumps the
 * generation, and every reply first compares the generation it started under, so a reply overtaken
 * by a refresh changes nothing. Taps on a user, avatar, name or show open the matching route in
 * the host activity. A FriendRemovedEvent, received while the fragment is registered between
 * onCreate and onDestroy, removes that user's row and calls UserInfoProvider.unlikeRecommendUser
 * for it.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecommendNicerAdapter;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.helpers.events.FriendRemovedEvent;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.RecommendFriendsItemView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 推荐用户列表视图
 *
 */
@EFragment(R.layout.fragment_recycler_base)
public class RecommendNicerFragment extends PullToRefreshRecyclerFragment<RecommendNicerAdapter> {

    /**
     * 分页游标，为空时表示加载第一页
     */
    private String cursor = "";
    /**
     * Set once a page arrives with an empty nextKey; hasMore then returns false until onRefresh
     * clears it.
     */
    private boolean noMoreData = false;
    /**
     * Keeps loadMore from starting a second request while one is pending. Both the success and the
     * error callback of the current request clear it.
     */
    private boolean loading = false;
    /**
     * Bumped by onRefresh so that replies to requests started before it are ignored.
     */
    private int requestGeneration = 0;
    /**
     * Each handler reads the activity through activityRef and does nothing once it has been
     * released; user, avatar and name taps all open the same user page.
     */
    private RecommendFriendsItemView.RecommendActionListener friendsListener = new RecommendFriendsItemView.RecommendActionListener() {
        @Override
        public void onUserClick(User user) {
            Context context = activityRef.get();
            if (context == null) {
                return;
            }
            Router.handleUrl(Router.userUri(user),
                    new ContextRouteHandler(context));
        }

        @Override
        public void onAvatarClick(User user) {
            Context context = activityRef.get();
            if (context == null) {
                return;
            }
            Router.handleUrl(Router.userUri(user),
                    new ContextRouteHandler(context));
        }

        @Override
        public void onShowClick(Show show) {
            Context context = activityRef.get();
            if (context == null) {
                return;
            }
            // The show route gets a JSON extra holding the show's module_id; any failure while
            // building it or routing is printed and swallowed, so the tap then does nothing.
            try {
                JSONObject extJsonObject = new JSONObject();
                extJsonObject.put("module_id", show.moduleId);
                Router.handleUrl(Router.showExtraUri(show, null, CommentMode.NORMAL, extJsonObject),
                        new ContextRouteHandler(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNameClick(User user) {
            Context context = activityRef.get();
            if (context == null) {
                return;
            }
            Router.handleUrl(Router.userUri(user),
                    new ContextRouteHandler(context));
        }

        // Image taps and follow requests produce no action in this list.
        @Override
        public void onImagesClick(List<Image> images, int position) {
            // do nothing
        }

        @Override
        public void onFollowRequested() {
            // do nothing
        }
    };

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activityRef.get());
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @AfterViews
    protected void initViews() {
        // Clears the list's padding and separates rows with a vertical decoration of 16 dp,
        // converted to pixels by ScreenUtils.
        recyclerView.setPadding(0, 0, 0, 0);
        RecyclerView.ItemDecoration itemDecoration = new CustomRecyclerViewItemDecoration(contextRef.get(), RecyclerView.VERTICAL, ScreenUtils.dp2px(16.0F));
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void onRefresh() {
        // An empty cursor makes the next loadMore fetch the first page and replace the list
        // instead of appending. Clearing loading lets that request start even while an older one
        // is pending, and the incremented generation makes the older reply return early, so it can
        // neither add stale rows nor move the cursor.
        this.cursor = "";
        this.noMoreData = false;
        this.loading = false;
        this.requestGeneration++;
    }

    @Override
    protected boolean hasMore() {
        return !this.noMoreData;
    }

    @Override
    protected void loadMore() {
        // Only one request runs at a time; calls made while one is pending are ignored until its
        // success or error callback clears the flag.
        if (this.loading) {
            return;
        }
        this.loading = true;
        // Captured so each callback can tell whether a refresh came after this request began; e.g.
        // started at 3, a refresh moves the field to 4 and the reply is discarded.
        final int generation = this.requestGeneration;
        UserInfoProvider.loadQualityRecommendUsers(cursor).subscribe(new Consumer<ListPage<IndexedItem>>() {
            @Override
            public void accept(ListPage<IndexedItem> listPage) {
                if (generation != requestGeneration) {
                    return;
                }

                List<IndexedItem> indexedItems = listPage.items;
                // The cursor still holds the value this request was sent with, so an empty one
                // means the first page: its items replace the adapter's contents, while later
                // pages are appended.
                if (TextUtils.isEmpty(cursor)) {
                    adapter.update(indexedItems);
                } else {
                    adapter.append(indexedItems);
                }

                // An empty or null nextKey marks the last page; the cursor then takes that empty
                // value, and hasMore returns false from here on.
                if (TextUtils.isEmpty(listPage.nextKey)) {
                    noMoreData = true;
                }
                cursor = listPage.nextKey;
                loading = false;
                setRefreshing(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                if (generation != requestGeneration) {
                    return;
                }
                // Clearing the flag lets the same cursor be tried again; the toast is shown only
                // when the device reports no network, and other failures stay silent.
                loading = false;
                setRefreshing(false);
                Context ctx = contextRef.get();
                if (ctx != null && !NetworkUtils.isNetworkAvailable(ctx)) {
                    // 没有网络
                    Toaster.show(R.string.network_error);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new RecommendNicerAdapter();
        this.adapter.setRecommendFriendsListener(friendsListener);

        // Registering an already registered subscriber makes EventBus throw, hence the check; the
        // matching unregister is in onDestroy, so events arrive for the whole life of the
        // fragment, even while its view is gone.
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

    /**
     * Runs on the main thread. Finds the first row whose item is a RecommendFriend with the same
     * uid, removes it and redraws the list, then sends the dismissal with both module ids; the
     * returned stream is subscribed without callbacks. Rows of other types are skipped, and when
     * no row matches nothing is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendRemovedEvent event) {
        try {
            RecommendFriend recommendFriend = event.recommendFriend;
            if (recommendFriend == null) {
                return;
            }

            int position = -1;
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItem(i).getItem() instanceof RecommendFriend
                        && ((RecommendFriend) adapter.getItem(i).getItem()).user.uid == recommendFriend.user.uid) {
                    position = i;
                    break;
                }
            }

            // 删除推荐好友
            if (position != -1) {
                adapter.remove(position);
                adapter.notifyDataSetChanged();

                UserInfoProvider.unlikeRecommendUser(recommendFriend.user.uid, recommendFriend.preModuleId, recommendFriend.moduleId).subscribe();
            }
        } catch (Exception e) {
            // Any exception while scanning or removing is printed and the event is dropped.
            e.printStackTrace();
        }
    }
}
