/*
 * Shows a paged, two-column staggered list of a user's brand share items and opens a tapped item
 * in the show viewer. loadMore asks ShowDataProvider for the next page, keyed by nextKey and the
 * user's uid. The shared loadCallback replaces the adapter contents when the request started from
 * an empty key and appends otherwise, then stores the returned key. The loading and noMoreData
 * flags guard paging, and onRefresh clears them together with the key so the next load starts
 * again from the first page.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.BrandAccountRecommendDetailsAdapter;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.profile.BrandAccountRecommendDetailView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.json.JSONObject;

import app.api.callback.FeedCallback;

@EFragment
public class BrandAccountRecommendDetailsFragment extends PullToRefreshRecyclerFragment<BrandAccountRecommendDetailsAdapter> {

    @FragmentArg
    protected User user;

    private ShowDataProvider provider;

    /**
     * Paging cursor: while it is empty, the next response is treated as a first page.
     */
    private String nextKey = "";

    private boolean noMoreData = false;

    private boolean loading = false;

    @AfterViews
    protected void initViews(){
        // Adds the column spacing defined by SpacesItemDecoration below.
        this.recyclerView.addItemDecoration(new SpacesItemDecoration());
    }

    private FeedCallback loadCallback = new FeedCallback() {
        @Override
        public void onFeedLoaded(String nextKey, List<IndexedItem> iIndexableListItems) {
            finishLoading();

            // An empty key from the server marks the last page, and hasMore then reports false.
            if (TextUtils.isEmpty(nextKey)) {
                noMoreData = true;
            }

            if (TextUtils.isEmpty(BrandAccountRecommendDetailsFragment.this.nextKey)) { // 刷新的
                if (iIndexableListItems == null) {
                    // A null first page becomes an empty list, so the adapter is still cleared.
                    iIndexableListItems = new ArrayList<>();
                }
                adapter.update(iIndexableListItems);
            } else {
                if (iIndexableListItems != null && iIndexableListItems.size() > 0) {
                    adapter.append(iIndexableListItems);
                }
            }

            // This is assigned last because the branch above tests the previous key. For a first
            // page the field is still empty, so the items replace the list; assigning it earlier
            // would turn a first page into an append.
            BrandAccountRecommendDetailsFragment.this.nextKey = nextKey;
        }

        @Override
        public void onError(Throwable e) {
            finishLoading();

            // The toast appears only when a context is still held and the network is unavailable.
            // Any other error just ends the loading state.
            if (contextRef != null && contextRef.get() != null && !NetworkUtils.isNetworkAvailable(contextRef.get())) {
                Toaster.show(getString(R.string.no_network_tip_msg));
            }
        }
    };

    private void finishLoading() {
        setRefreshing(false);
        loading = false;
    }

    private void openShowDetail(Show show) {
        Context context = contextRef.get();
        List<IndexedItem> iIndexableListItems = adapter.getItems();
        // Does nothing when the context is gone, the show is null or the list is empty.
        if (context == null || show == null || iIndexableListItems == null || iIndexableListItems.size() <= 0) {
            return;
        }

        List<Show> shows = new ArrayList<>();
        int index = 0;
        boolean matched = false;
        // Only items at position 0 are shows, and every other item before the tapped show lowers
        // index by one. For
        // example, with items [show A, other, show B] and B tapped, index is 2 - 1 = 1, which is
        // B's place in shows.
        for (int i = 0; i < iIndexableListItems.size(); ++i) {
            IndexedItem indexedListItem = iIndexableListItems.get(i);
            if (indexedListItem.getPosition() == 0) {
                Show s = (Show) indexedListItem.getItem();
                shows.add(s);

                if (!matched && s.id == show.id) {
                    index += i;
                    matched = true;
                }
            } else if (!matched) {
                --index;
            }
        }

        // Passes the current cursor, the endpoint name and the uid along with the shows. A JSON
        // error is printed, and the route still opens with whatever values were already put.
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.put("nextkey", nextKey);
            extraJson.put("api", "user/brandShareList");
            extraJson.put("uid", user.uid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Router.handleUrl(Router.activityShowUri(shows, index, ShowListFragmentType.BRAND_ACCOUNT_RECOMMEND_DETAIL, CommentMode.NORMAL, null, extraJson),
                new ContextRouteHandler(context));
    }

    @Override
    protected void loadMore() {
        // Drops calls while a request is in flight. The flag is cleared by finishLoading in either
        // callback, or by onRefresh.
        if (loading) {
            return;
        }

        loading = true;

        if (!noMoreData) {
            // A missing user falls back to uid 0.
            provider.getBrandShareList(nextKey, user == null ? 0L : user.uid);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The provider and adapter are created here, so loadMore and the callback depend on
        // onCreate having run first.
        provider = new ShowDataProvider();
        provider.setListener(loadCallback);

        BrandAccountRecommendDetailsAdapter listAdapter = new BrandAccountRecommendDetailsAdapter(contextRef.get());
        this.adapter = listAdapter;
        adapter.setOnSingleClickListener(new BrandAccountRecommendDetailView.OnSingleClickListener() {
            @Override
            public void onSingleClick(Show show) {
                openShowDetail(show);
            }
        });
    }

    @Override
    protected void onRefresh() {
        // Resetting the key makes the next response replace the list rather than append to it.
        nextKey = "";
        noMoreData = false;
        loading = false;
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Uses two vertical columns, which is why SpacesItemDecoration handles only span indices 0
        // and 1.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected boolean hasMore() {
        return !noMoreData;
    }

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // The span index is the column: 0 for left and 1 for right.
            int position = ((StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams()).getSpanIndex();
            int leftSpace = 0;
            int rightSpace = 0;
            int topSpace = 0;
            int bottomSpace = 0;

            // For example, a left card gets 16dp on its outer side and 6dp on its inner side, and
            // a right card gets 6dp inner and 16dp outer, leaving 12dp between the columns. Other
            // view types get no offset.
            if (view instanceof BrandAccountRecommendDetailView) {
                topSpace = ScreenUtils.dp2px(12);
                if (position == 0) { //left
                    leftSpace = ScreenUtils.dp2px(16);
                    rightSpace = ScreenUtils.dp2px(6);
                } else if (position == 1){ //right
                    leftSpace = ScreenUtils.dp2px(6);
                    rightSpace = ScreenUtils.dp2px(16);
                }
            }

            outRect.left = leftSpace;
            outRect.right = rightSpace;
            outRect.top = topSpace;
            outRect.bottom = bottomSpace;
        }
    }
}
