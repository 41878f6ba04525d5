/*
 * Shows recommended friends in a vertical RecyclerView and pages through
 * UserInfoProvider.loadNiceRecommendFriends with nextKey. The adapter can hold up to two leading
 * items, and these are kept when the first page is rebuilt. loading allows only one request at a
 * time. requestGeneration lets onRefresh void any response still in flight. The fragment registers
 * on EventBus from onCreate to onDestroy, so that a FriendRemovedEvent drops the matching row and
 * sends an unlike. Clicks on users and shows open their pages through Router, using the activity
 * held by activityRef.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.SearchMyFriendsAdapter;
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
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@EFragment(R.layout.fragment_recycler_base)
public class SearchMyFriendsFragment extends PullToRefreshRecyclerFragment<SearchMyFriendsAdapter> {
    public static final String TAG = "SearchMyFriendsFragment";

    /**
     * Runs once the views exist: it clears the list padding and adds a vertical divider of 16 dp,
     * converted to pixels.
     */
    @AfterViews
    protected void initViews() {
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(
                contextRef.get(), LinearLayout.VERTICAL, ScreenUtils.dp2px(16.0f)));
    }

    /**
     * Both arguments are filled from the fragment arguments before onCreate runs, and they stay
     * empty strings when absent.
     */
    @FragmentArg
    protected String preModuleId = "";
    @FragmentArg
    protected String fromModuleId = "";

    /**
     * Sent with the recommend, unlike and invite requests.
     */
    protected String moduleId = "";
    private String nextKey = "";
    private boolean loading = false;
    private boolean noMoreData = false;
    /**
     * Bumped on every refresh; each request records the value it started with and ignores its
     * result if the value has changed since.
     */
    private int requestGeneration = 0;

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected boolean hasMore() {
        return !noMoreData;
    }

    @Override
    protected void onRefresh() {
        // Clearing loading lets the refresh load start at once, even while an older request is
        // still out; the bumped generation makes that older result be ignored.
        this.nextKey = "";
        this.noMoreData = false;
        this.loading = false;
        this.requestGeneration++;
    }

    @Override
    protected void loadMore() {
        // Prevents overlapping page requests, which could append the same page twice.
        if (loading) {
            return;
        }
        loading = true;
        // For example, a request starts with generation 3 and a refresh raises it to 4; the late
        // response then returns early and leaves the new request's loading and nextKey untouched.
        final int generation = requestGeneration;
        UserInfoProvider.loadNiceRecommendFriends(
                fromModuleId, true, nextKey, preModuleId, moduleId)
                .subscribe(new Consumer<ListPage<IndexedItem>>() {
                    @Override
                    public void accept(ListPage<IndexedItem> recommendFriendListPage) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        List<IndexedItem> recommendFriends = recommendFriendListPage.items;
                        // First page: the list is rebuilt from item 0 if the adapter has one, then
                        // item 1 unless its getPosition() is 2, then the fetched friends.
                        if (TextUtils.isEmpty(nextKey)) {
                            List<IndexedItem> items = new ArrayList<>();
                            IndexedItem header = adapter.getItem(0);
                            if (header != null) {
                                items.add(0, header);
                            }
                            IndexedItem recommendQualityUser = adapter.getItem(1);
                            if (recommendQualityUser != null
                                && recommendQualityUser.getPosition() != 2) {
                                items.add(1, recommendQualityUser);
                            }
                            if (recommendFriends != null) {
                                items.addAll(recommendFriends);
                            }
                            // update replaces the whole list, so stale rows from before a refresh
                            // are dropped.
                            adapter.update(items);
                        } else {
                            // Later pages append only when the response actually has items.
                            if (recommendFriends != null && recommendFriends.size() > 0) {
                                adapter.append(recommendFriends);
                            }
                        }

                        // Once set, noMoreData is cleared only by onRefresh.
                        if (TextUtils.isEmpty(recommendFriendListPage.nextKey)) {
                            noMoreData = true;
                        }
                        // Stored after the first-page test above, which has to see the key that
                        // was used for this request.
                        nextKey = recommendFriendListPage.nextKey;
                        loading = false;
                        setRefreshing(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure only loading and the spinner are reset; nextKey and
                        // noMoreData stay, so the next loadMore retries the same page.
                        if (generation != requestGeneration) {
                            return;
                        }
                        loading = false;
                        setRefreshing(false);
                    }
                });
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new SearchMyFriendsAdapter();
        adapter.setRecommendFriendsListener(actionListener);
        // The local setting defaults to "no", and only the exact value "yes" inserts the extra
        // leading item at index 0.
        boolean isEnable =
            "yes".equals(LocalDataPrvdr.get("open_recommend_quality_user", "no"));
        if (isEnable) {
            adapter.append(0, new IndexedItem(0, Integer.valueOf(0)));
        }

        // The check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Fired once per creation, and its result is not used here.
        fetchInviteFriends();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendRemovedEvent event) {
        try {
            RecommendFriend recommendFriend = event.recommendFriend;
            if (recommendFriend == null) {
                return;
            }
            int position = -1;
            // Finds the first row whose payload is a RecommendFriend with the same uid; rows
            // holding other payloads are skipped.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItem(i).getItem() instanceof RecommendFriend &&
                    ((RecommendFriend) adapter.getItem(i).getItem()).user.uid == recommendFriend.user.uid) {
                    position = i;
                    break;
                }
            }
            // The unlike request is sent only when a row was actually removed. Any exception in
            // the handler, such as a friend with a null user, is printed and swallowed.
            if (position != -1) {
                adapter.remove(position);
                adapter.notifyDataSetChanged();
                UserInfoProvider.unlikeRecommendUser(
                        recommendFriend.user.uid,
                        recommendFriend.preModuleId,
                        recommendFriend.moduleId)
                        .subscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchInviteFriends() {
        // A fire-and-forget request; neither success nor error is handled.
        UserInfoProvider.fetchInviteFriendsDoc(preModuleId, moduleId).subscribe();
    }

    private RecommendFriendsItemView.RecommendActionListener actionListener = new RecommendFriendsItemView.RecommendActionListener() {
        @Override
        public void onUserClick(User user) {
            // Routing is skipped when the activity has already been released.
            Context context = activityRef.get();
            if (context != null) {
                Router.handleUrl(Router.userUri(user), new ContextRouteHandler(context));
            }
        }

        @Override
        public void onFollowRequested() {

        }

        @Override
        public void onAvatarClick(User user) {
            Context act = activityRef.get();
            if (null != act) {
                Router.handleUrl(Router.userUri(user), new ContextRouteHandler(act));
            }
        }

        @Override
        public void onShowClick(Show show) {
            Context act = activityRef.get();
            try {
                if (null != act) {
                    // The module id travels as extra data on the show route; JSONObject.put can
                    // throw JSONException, which the catch prints.
                    JSONObject extra = new JSONObject();
                    extra.put("module_id", show.moduleId);
                    Router.handleUrl(Router.showExtraUri(show, null, CommentMode.NORMAL, extra), new ContextRouteHandler(act));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onImagesClick(List<Image> imageList, int index) {

        }

        // A name click opens the same user page as a user click or an avatar click.
        @Override
        public void onNameClick(User user) {
            Context act = activityRef.get();
            if (null != act) {
                Router.handleUrl(Router.userUri(user), new ContextRouteHandler(act));
            }
        }
    };
}
