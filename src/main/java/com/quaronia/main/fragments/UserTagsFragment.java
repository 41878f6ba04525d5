/*
 * Shows the tags a user follows, followed by a block of hot tags, in a paged pull-to-refresh list.
 * loadMore requests one page with the stored cursor, turns followed and hot brands into indexed
 * rows, and either replaces the adapter contents on the first page or appends to them on later
 * pages. onRefresh resets the cursor and paging flags so the next load starts over, while loading
 * blocks overlapping requests and noMoreData drives hasMore. Adapter callbacks go to
 * TagDataProvider for follow and unfollow, or to Router for the brand page.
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

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.UserTagsAdapter;
import com.quaronia.main.data.jsonmodels.UserTagsResponse;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.views.SimpleNoResultView_;
import com.quaronia.main.views.TagFollowItemView;
import com.quaronia.router.api.ContextRouteHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

public class UserTagsFragment extends PullToRefreshRecyclerFragment<UserTagsAdapter> {
    private String selectedTag;
    /**
     * Page name passed to the current-page and previous-page calls in onResume and onPause.
     */
    private String source = "";
    /**
     * Paging key sent with each request; null or empty means the first page, which makes the
     * response replace the list instead of appending to it.
     */
    private String cursor;
    /**
     * True while a request is in flight; both the success and the error consumer clear it.
     */
    private boolean loading;
    /**
     * Set when a response carries no nextKey; hasMore returns its negation and onRefresh clears
     * it.
     */
    private boolean noMoreData;
    private static final String LOG_TAG = "ShowFollowAndFansFrag";

    public static final String TAG_ID = "tag_id";
    public static final String TAG_NAME = "tag_name";
    public static final String IS_TAG = "is_tag";
    public static final String TAG_TYPE = "tag_type";
    private String keyword = "";

    /**
     * The click and unfollow callbacks send follow and unfollow requests by brand name and sense,
     * and the followed callback opens the brand URI.
     */
    private UserTagsAdapter.TagActionListener tagListener = new UserTagsAdapter.TagActionListener() {
        @Override
        public void onTagClicked(Brand brand) {
            // Subscribed with no callbacks, so the list is not changed from here when the request
            // finishes.
            TagDataProvider.followTag(brand.name, brand.sense).subscribe();
        }

        @Override
        public void onTagUnfollowed(Brand brand) {
            TagDataProvider.unfollowTag(brand.name, brand.sense).subscribe();
        }

        @Override
        public void onTagFollowed(Brand brand) {
            // The context comes from the weak reference stored in onAttach.
            Router.handleUrl(Router.brandUri(brand), new ContextRouteHandler(contextRef.get()));
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The fragment keeps only a weak reference to the attaching context.
            contextRef = new WeakReference<Context>(context);
            initialize();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and its listener are set up in onCreate, before the view and any page load
        // exist.
        adapter = new UserTagsAdapter();
        adapter.setListener(tagListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the current-page call in onResume for the same source.
        setPreviousPageAndFlag(source, false);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging so the next loadMore asks for the first page and replaces the rows;
        // clearing loading also lets that call run even while an older request is still pending.
        cursor = "";
        noMoreData = false;
        loading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentPageAndFlag(source, false);
        try {
            // The check avoids a second registration on repeated resumes; any exception from
            // registering is only printed.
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
        recyclerView.addItemDecoration(AdapterRecyclerFragment.createDivider(getContext(), R.drawable.divider_recyclerview));
    }

    private void initialize() {
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Default LinearLayoutManager orientation gives a vertical list built on activityRef's
        // context.
        return new LinearLayoutManager(activityRef.get());
    }

    @Override
    protected void loadMore() {
        // Ignores calls while a request is pending, so repeated scroll triggers cannot fetch the
        // same page twice.
        if (loading) {
            return;
        }
        loading = true;
        TagDataProvider.getFollowingTags(cursor)
                .subscribe(new Consumer<UserTagsResponse>() {
                               @Override
                               public void accept(UserTagsResponse userTagsResponse) {
                                   // Row type 0 is a tag row and type 1 a single empty-data row
                                   // placed before the hot tags; e.g. 3 followed and 2 hot brands
                                   // give 3 + 1 + 2 = 6 rows, and with no hot brands no type-1 row
                                   // is added.
                                   List<IndexedItem> tags = new ArrayList<>();
                                   for (Brand brand : userTagsResponse.brands) {
                                       tags.add(new IndexedItem(0, new TagFollowItemView.TagFollowData(brand, true)));
                                   }
                                   if (userTagsResponse.hotBrands.size() > 0) {
                                       tags.add(new IndexedItem(1, ""));
                                   }
                                   for (Brand brand : userTagsResponse.hotBrands) {
                                       tags.add(new IndexedItem(0, new TagFollowItemView.TagFollowData(brand, false)));
                                   }
                                   // cursor still holds the key this request used, because it is
                                   // updated only below, so empty here means the first page.
                                   if (TextUtils.isEmpty(cursor)) {
                                       adapter.update(tags);
                                   } else {
                                       adapter.append(tags);
                                   }
                                   // A null or empty nextKey ends paging and leaves cursor at its
                                   // last value.
                                   if (TextUtils.isEmpty(userTagsResponse.nextKey)) {
                                       noMoreData = true;
                                   } else {
                                       cursor = userTagsResponse.nextKey;
                                   }
                                   // Guard and spinner are cleared only after the adapter holds
                                   // the new rows.
                                   loading = false;
                                   UserTagsFragment.this.setRefreshing(false);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // On failure cursor and rows stay unchanged, so the next
                                   // loadMore retries the same page.
                                   loading = false;
                                   UserTagsFragment.this.setRefreshing(false);
                               }

                           }
                );
    }

    @Override
    protected boolean hasMore() {
        return !noMoreData;
    }

    @Override
    protected View createHeaderView() {
        // Header is a no-result view carrying the not-following-any-tag tip text.
        return SimpleNoResultView_.build(getContext(), getContext().getResources().getString(R.string.tip_you_havent_follow_any_tag));
    }
}
