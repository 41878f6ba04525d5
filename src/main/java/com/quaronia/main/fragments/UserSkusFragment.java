/*
 * Lists the SKUs the user follows in a pull-to-refresh list, paging through
 * TagDataProvider.getFollowingSkus with a cursor. loadMore fetches one page at a time. An empty
 * cursor marks the first page, which replaces the adapter contents and decides whether the
 * empty-result header is shown; later pages are appended, and each page's nextKey becomes the next
 * cursor until a page has none. onRefresh resets the paging state, and item callbacks open a SKU's
 * detail page or follow or unfollow it. The fragment is registered on the EventBus while resumed
 * and unregistered on pause.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.UserSkusAdapter;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.views.SimpleNoResultView_;
import com.quaronia.main.views.SkuFollowItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class UserSkusFragment extends PullToRefreshRecyclerFragment<UserSkusAdapter> {
    private static final String TAG = "UserSkusFragment";

    /**
     * loading blocks overlapping page requests, and reachedEnd is what hasMore reports as the end
     * of the list.
     */
    private boolean loading;
    private boolean reachedEnd;

    /**
     * Starts as null, which TextUtils.isEmpty treats like "", so the first loadMore is handled as
     * the first page.
     */
    private String cursor;
    private String defaultKey = "";
    private String tempKey;
    /**
     * This empty key is passed to setCurrentPageAndFlag on resume and to setPreviousPageAndFlag on
     * pause.
     */
    private String refreshKey = "";

    private UserSkusAdapter.SkuActionListener itemListener = new UserSkusAdapter.SkuActionListener() {
        @Override
        public void onSkuClicked(SkuDetail sku) {
            Router.handleUrlWithContext(Router.sneakerDetailUri(sku), getActivity());
        }

        @Override
        public void onSkuFollowed(SkuDetail sku) {
            // Follow and unfollow only send the request; the list is not changed here.
            ShopSkuApi.follow(sku.id).subscribe();
        }

        @Override
        public void onSkuUnfollowed(SkuDetail sku) {
            ShopSkuApi.unfollow(sku.id).subscribe();
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            contextRef = new WeakReference<>(context);
            onAttachSetup();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and its listener are set up in onCreate, before any view exists, so a
        // recreated view reuses the same adapter.
        adapter = new UserSkusAdapter();
        adapter.setListener(itemListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        setPreviousPageAndFlag(refreshKey, false);
        // The isRegistered checks keep repeated pause and resume cycles from unregistering twice
        // or registering twice; EventBus throws when one subscriber registers twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor makes the next loadMore treat its result as the first page and
        // replace the list; loading is cleared even if a request is still pending.
        cursor = "";
        reachedEnd = false;
        loading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentPageAndFlag(refreshKey, false);
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.addItemDecoration(AdapterRecyclerFragment.createDivider(getContext(),
                R.drawable.divider_recyclerview));
    }

    private void onAttachSetup() {
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activityRef.get());
    }

    @Override
    protected boolean hasMore() {
        return !reachedEnd;
    }

    @Override
    protected void loadMore() {
        // Calls made while a request is outstanding are dropped; both the success and error
        // callbacks clear the flag.
        if (loading) {
            return;
        }
        loading = true;

        TagDataProvider.getFollowingSkus(cursor)
            .subscribe(new Consumer<ListPage<SkuDetail>>() {
                @Override
                public void accept(ListPage<SkuDetail> page) {
                    // cursor still holds the value used for this request, because it changes only
                    // further down, so an empty value here means this result is the first page.
                    if (TextUtils.isEmpty(cursor)) {
                        if (page.items.size() == 0) {
                            showHeaderView();
                        } else {
                            hideHeaderView();
                        }
                    }
                    List<IndexedItem> items = new ArrayList<>();
                    for (SkuDetail sku : page.items) {
                        // Each SKU is wrapped in a FollowItem inside an IndexedItem, with the same
                        // constant arguments for every row.
                        items.add(new IndexedItem(
                                0, new SkuFollowItemView.FollowItem(sku, true)));
                    }

                    if (TextUtils.isEmpty(cursor)) {
                        adapter.update(items);
                    } else {
                        adapter.append(items);
                    }

                    // An empty nextKey ends paging and leaves cursor as it was; otherwise, for
                    // example, nextKey "abc" becomes the cursor, and the next call appends that
                    // page.
                    if (TextUtils.isEmpty(page.nextKey)) {
                        reachedEnd = true;
                    } else {
                        cursor = page.nextKey;
                    }

                    loading = false;
                    setRefreshing(false);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) {
                    // On error the flags are cleared so a later loadMore can retry; cursor and
                    // reachedEnd keep their values.
                    loading = false;
                    setRefreshing(false);
                }
            });
    }

    @Override
    protected View createHeaderView() {
        // This is the header that loadMore shows when the first page comes back empty.
        return SimpleNoResultView_.build(getContext(),
                getContext().getResources().getString(R.string.tip_you_havent_follow_any_sku));
    }
}
