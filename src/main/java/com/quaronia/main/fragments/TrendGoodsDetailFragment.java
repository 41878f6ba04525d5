/*
 * Shows a goods item's header rows followed by a two-column staggered grid of shows in a
 * pull-to-refresh list. loadMore fetches goods/detailV2 on the first call after creation or a
 * refresh, and goods/shows pages keyed by nextKey after that. Static helpers let callback classes
 * set nextKey, noMore and loading and build the header rows. buildItems yields three header rows
 * whenever it yields any, and openShowDetail and onEvent treat adapter index 3 onward as show
 * rows. Sticky ShowDataChangedEvent events copy like and comment counts into the matching row.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.events.ShowDataChangedEvent;
import com.quaronia.main.views.trendgoodsview.TrendGoodsBrandView;
import com.quaronia.main.views.trendgoodsview.TrendGoodsTakePicView;
import com.quaronia.main.views.trendgoodsview.TrendGoodsUserActionView;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsDetailV2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.CommentRequestParams;
import unnamed.DisplayUtils;
import unnamed.GoodsDetailV2Callback;
import unnamed.GoodsDetailV2Handler;
import unnamed.GoodsShowAdapter;
import unnamed.GoodsShowsCallback;
import unnamed.ShowsRequest;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
import androidx.recyclerview.widget.DefaultItemAnimator;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrendGoodsDetailFragment extends PullToRefreshRecyclerFragment {
    private static final String TAG = TrendGoodsDetailFragment.class.getSimpleName();

    public long goodsId;
    private String nextKey = "";
    private boolean noMore = false;

    /**
     * Guards loadMore against overlapping requests; only finishLoading clears it.
     */
    private boolean loading;
    /**
     * Set when the goods/detailV2 request starts, so the following loadMore calls fetch shows
     * instead.
     */
    private boolean detailLoaded;
    private WeakReference<Context> activityRef;

    /**
     * Adds 40dp of bottom padding and the grid decoration; it is called once the view exists.
     */
    protected final void setupList() {
        recyclerView.setPadding(0, 0, 0, DisplayUtils.dpToPx(getActivity(), 40.0F));
        recyclerView.addItemDecoration(new GridSpacingDecoration(), -1);
    }

    @Override
    protected final void onRefresh() {
        // Resetting these makes the next loadMore fetch goods/detailV2 again and then the first
        // shows page.
        nextKey = "";
        noMore = false;
        detailLoaded = false;
    }

    @Override
    protected final boolean hasMore() {
        return !noMore;
    }

    @Override
    protected final void loadMore() {
        // A call made while a request is in flight is dropped.
        if (loading) {
            return;
        }
        loading = true;
        CommentRequestParams paramsForLoadingMore = new CommentRequestParams();

        if (detailLoaded) {
            requestShows();
        } else {
            JSONObject params = new JSONObject();
            try {
                params.put("id", String.valueOf(goodsId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppUtils.request("goods/detailV2", params, new GoodsDetailV2Handler(
                    paramsForLoadingMore, new GoodsDetailV2Callback(this))).start();
            detailLoaded = true;
        }
    }

    /**
     * The same nextKey goes into both the request parameters and the ShowsRequest.
     */
    private void requestShows() {
        CommentRequestParams paramsForLoadingMore = new CommentRequestParams();
        Map<String, String> params = new ArrayMap<>();
        try {
            params.put("id", String.valueOf(goodsId));
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.request("goods/shows", params, new ShowsRequest(
                paramsForLoadingMore, new GoodsShowsCallback(this), nextKey)).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = getArguments();
        // Bundle.getLong gives 0 if "gid" is absent.
        goodsId = bundle.getLong("gid");

        this.adapter = new GoodsShowAdapter(getActivity());
    }

    @Override
    public void onDestroy() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.activityRef = new WeakReference(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical columns; GridSpacingDecoration pads span index 0 and span index 1
        // differently.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

    }

    /**
     * Picks the title by autoType: "brand" returns goods.title, "name" returns goods.goodsBrand,
     * and any other value returns null. goods must not be null.
     */
    public static String getGoodsTitle(TrendGoodsDetailFragment thisObject, TrendGoodsDetailV2.Goods goods) {
        String title = null;
        if ("brand".equals(goods.autoType)) {
            title = goods.title;
        } else if ("name".equals(goods.autoType)) {
            title = goods.goodsBrand;
        }
        return title;
    }

    public static String getGoodsSubtitle(TrendGoodsDetailFragment fragment, TrendGoodsDetailV2.Goods goods) {

        if (goods != null)
            return goods.description;
        return null;
    }

    public static String setNextKey(TrendGoodsDetailFragment thisObject, String key) {
        thisObject.nextKey = key;
        return key;
    }

    /**
     * The value argument is not read: noMore always becomes true and true is returned.
     */
    public static boolean markNoMore(TrendGoodsDetailFragment fragment, boolean value) {
        fragment.noMore = true;
        return true;
    }

    public static WeakReference getActivityRef(TrendGoodsDetailFragment fragment) {
        return fragment.activityRef;
    }

    public static void finishLoading(TrendGoodsDetailFragment fragment) {
        fragment.setRefreshing(false);
        fragment.loading = false;
    }

    /**
     * Returns an empty list for null data or a gone activity. Otherwise it returns exactly three
     * rows: BrandData, UserActionData and a TakePic placeholder, matching the index 3 where
     * openShowDetail starts reading shows.
     */
    public static List buildItems(TrendGoodsDetailFragment thisObject, TrendGoodsDetailV2.DataEntity data) {
        TrendGoodsUserActionView.UserActionData userActionData = null;
        List items = new ArrayList();
        if (data != null && thisObject.activityRef.get() != null) {
            TrendGoodsBrandView.BrandData brandData;
            if (data != null) {
                brandData = new TrendGoodsBrandView.BrandData();
                brandData.goods = data.goods;
                brandData.covers = data.covers;
            } else {
                brandData = null;
            }
            if (brandData != null) {
                items.add(brandData);
            }
            if (data != null) {
                userActionData = new TrendGoodsUserActionView.UserActionData();
                // Have users feed the share side and want users the like side; a status of 1
                // counts as set, and any other value counts as not set.
                userActionData.shareUsers = data.haveUsers;
                userActionData.likeUsers = data.wantUsers;
                if (data.goods != null) {
                    userActionData.likeCount = data.goods.wantUserCount;
                    userActionData.shareCount = data.goods.haveUserCount;
                    userActionData.liked = data.goods.wantStatus == 1;
                    userActionData.shared = data.goods.haveStatus == 1;
                }
            }
            if (userActionData != null) {
                items.add(userActionData);
            }
            TrendGoodsTakePicView.Placeholder placeholder = new TrendGoodsTakePicView.Placeholder();
            items.add(placeholder);
        }
        return items;
    }

    public static void loadShows(TrendGoodsDetailFragment fragment) {
        fragment.requestShows();
    }

    /**
     * Needs more than three rows. Collects every Show from index 3 on and opens the show list at
     * the tapped show's index minus 3; for example, a tapped show at adapter index 5 opens at
     * position 2. When no id matches, position 0 is used.
     */
    public final void openShowDetail(Show show) {
        List items = null;
        if (show != null && this.adapter != null && (this.adapter instanceof GoodsShowAdapter) && this.activityRef != null && this.activityRef.get() != null) {
            items = ((GoodsShowAdapter) this.adapter).getItems();

            if (items != null && items.size() > 3) {
                int i = 0;
                ArrayList shows = new ArrayList();
                int j = 3;
                for (; ; ) {
                    if (j >= items.size()) {
                        break;
                    }
                    Object item = items.get(j);
                    if ((item instanceof Show)) {
                        shows.add((Show) item);
                        if (((Show) item).id == show.id) {
                            i = j - 3;
                        }
                    }
                    j++;
                }
                // The current cursor, the endpoint name and the goods id are sent along with the
                // collected shows.
                JSONObject params = new JSONObject();
                try {
                    params.put("nextkey", TrendGoodsDetailFragment.this.nextKey);
                    params.put("api", "goods/shows");
                    params.put("id", String.valueOf(TrendGoodsDetailFragment.this.goodsId));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Router.handleUrl(Router.showListUri(shows, i, ShowListFragmentType.NONE, CommentMode.NORMAL, null, params), new ContextRouteHandler(TrendGoodsDetailFragment.this.activityRef.get()));
            }
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(ShowDataChangedEvent showDataChangedEvent) {
        if (showDataChangedEvent.show != null && this.adapter != null) {
            List items = ((GoodsShowAdapter) this.adapter).getItems();
            if ((items != null) && (items.size() > 0)) {
                int i = -1;
                for (int j = 0; j < items.size(); j++) {
                    // Only the first Show with a matching id has its like and comment counts
                    // copied.
                    if ((items.get(j) != null) && ((items.get(j) instanceof Show)) && (((Show) items.get(j)).id == showDataChangedEvent.show.id)) {
                        i = j;
                        Show target = (Show) items.get(i);
                        target.zanNum = showDataChangedEvent.show.zanNum;
                        target.zaned = showDataChangedEvent.show.zaned;
                        target.commentsNum = showDataChangedEvent.show.commentsNum;
                        break;
                    }
                }
                // i stays -1 when no id matches, so only a matched row at index 3 or later, past
                // the three header rows, is redrawn.
                if (i > 2)
                    this.adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private TrendGoodsDetailFragment owner;

        public GridSpacingDecoration() {
            owner = TrendGoodsDetailFragment.this;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            Context context = view.getContext();
            int position = parent.getChildAdapterPosition(view);
            int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

            int viewType = this.owner.adapter.getItemViewType(position);
            int left = 0;
            int top = 0;
            int right = 0;
            // View type 4 gets 16dp on the left and top and 6dp on the right.
            if (viewType == 4) {
                left = DisplayUtils.dpToPx(context, 16.0F);
                top = DisplayUtils.dpToPx(context, 16.0F);
                right = DisplayUtils.dpToPx(context, 6.0F);
            } else if (viewType == 8) {
                // View type 8 gets a 16dp top up to position 3 and 12dp after that. Span 1 gets
                // 6dp left and 16dp right, span 0 the mirror, so neighbouring columns sit 12dp
                // apart. For example, position 5 in span 1 gets top 12, left 6 and right 16.
                top = position > 3 ? DisplayUtils.dpToPx(context, 12.0F) : DisplayUtils.dpToPx(context, 16.0F);
                if (spanIndex == 1) {
                    left = DisplayUtils.dpToPx(context, 6.0F);
                    right = DisplayUtils.dpToPx(context, 16.0F);
                } else {
                    left = DisplayUtils.dpToPx(context, 16.0F);
                    right = DisplayUtils.dpToPx(context, 6.0F);
                }
            }

            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = 0;

        }
    }

    /**
     * Returns null when the adapter is unset or of another type.
     */
    public static GoodsShowAdapter getAdapter(TrendGoodsDetailFragment fragment) {
        return fragment.adapter instanceof GoodsShowAdapter ? (GoodsShowAdapter) fragment.adapter : null;
    }
}
