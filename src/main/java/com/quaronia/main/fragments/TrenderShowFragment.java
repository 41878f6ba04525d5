/*
 * Two-column grid of shows for one id, loaded ten at a time from the goods/shows endpoint with a
 * nextkey cursor. loadMore builds and sends the request. Static accessors let other classes update
 * nextKey, extraCount and the end flag, and call finishLoading to clear the loading guard.
 * extraCount also drives GridSpacingDecoration, which shifts its left/right column pattern by one
 * when a leading extra item is present. The hosting activity is expected to be a DiscoverHost and
 * is held only through weak references.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.quaronia.main.data.enumerable.Show;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.DisplayUtils;
import com.quaronia.main.data.adapters.DiscoverListViewAdapterNew;
import unnamed.CommentRequestParams;
import unnamed.ShowsRequest;
import unnamed.ShowsCallback;
import unnamed.TrenderItemListener;
import unnamed.ShowSpanLookup;
import unnamed.DiscoverHost;
import unnamed.ItemListener;
import androidx.recyclerview.widget.DefaultItemAnimator;

public class TrenderShowFragment extends PullToRefreshRecyclerFragment {


    private static final String TAG = TrenderShowFragment.class.getSimpleName();

    /**
     * Weak references, so they do not keep the host activity from being collected.
     */
    private WeakReference<DiscoverHost> listenerRef;
    private WeakReference<Context> contextRef;
    /**
     * Guard set by loadMore and cleared only by finishLoading.
     */
    private boolean loading;
    private long showId;

    private ItemListener listener = new TrenderItemListener(this);

    private String nextKey = "";
    private boolean noMoreData = false;

    /**
     * Stays -1 until setExtraCount is called. Any value above 0 makes the spacing decoration treat
     * position 0 as an extra leading item.
     */
    private int extraCount = -1;

    protected final void setupLayout() {
        // Adds 1dp of padding at the top of the grid and 10dp at the bottom.
        recyclerView.setPadding(0, DisplayUtils.dpToPx(contextRef.get(), 1.0f), 0, DisplayUtils.dpToPx(contextRef.get(), 10.0f));
        recyclerView.addItemDecoration(new GridSpacingDecoration(), -1);
    }

    @Override
    protected final void onRefresh() {
        nextKey = "";
        noMoreData = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set; getLong returns 0 when sid is absent.
        showId = getArguments().getLong("sid");

        adapter = new DiscoverListViewAdapterNew(getActivity());
        ((DiscoverListViewAdapterNew) adapter).setShowViewListener(listener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity is not a DiscoverHost, the cast throws before contextRef is
            // assigned, so both references stay unset.
            listenerRef = new WeakReference<>((DiscoverHost) activity);
            contextRef = new WeakReference<>(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected final boolean hasMore() {
        return !noMoreData;
    }

    @Override
    protected final void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        // The same cursor goes to ShowsRequest and into the nextkey parameter.
        ShowsRequest request = new ShowsRequest(new CommentRequestParams(), new ShowsCallback(this), nextKey);
        JSONObject params = new JSONObject();
        // A JSON error is only printed; the request is still sent with whatever parameters were
        // already set.
        try {
            params.put("id", showId);
            params.put("limit", 10);
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.request("goods/shows", params, request).execute(false);
    }

    @Override
    protected final RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        // Two spans, with ShowSpanLookup deciding how many each item takes.
        GridLayoutManager helper = new GridLayoutManager(getActivity(), 2);
        helper.setSpanSizeLookup(new ShowSpanLookup(this, helper));
        return helper;
    }

    /**
     * 网格间距控制
     */
    public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every offset is 1.5dp converted to pixels, and each item gets that spacing at the
            // bottom.
            int topSpace = 0;
            Context context = view.getContext();
            int spacing = DisplayUtils.dpToPx(context, 1.5f);
            int bottomSpace = DisplayUtils.dpToPx(context, 1.5f);

            int position = parent.getChildAdapterPosition(view);

            // an extra leading item shifts the column parity by one
            int offset;
            // An extraCount above 0 makes offset 1, which flips the parity of the column test
            // below.
            if (TrenderShowFragment.getExtraCount(TrenderShowFragment.this) > 0) {
                offset = 1;
            } else {
                offset = 0;
            }

            int left;
            int right;
            if (position >= 0) {
                // Worked example with extraCount 0: position 0 gets no spacing, 1 and 2 get top
                // spacing only, 3 (odd) gets right spacing and 4 gets left. With extraCount 2 the
                // offset is 1: positions 1 to 3 get top spacing only, 4 (even, matching 1 - 1 = 0)
                // gets right and 5 gets left.
                if (position > offset + 2) {
                    if (parent.getChildAdapterPosition(view) % 2 == 1 - offset) {
                        right = DisplayUtils.dpToPx(context, 1.5f);
                        left = 0;
                        topSpace = spacing;
                    } else {
                        left = DisplayUtils.dpToPx(context, 1.5f);
                        right = 0;
                        topSpace = spacing;
                    }
                } else if (position == 0) {
                    right = 0;
                    left = 0;
                } else {
                    left = 0;
                    topSpace = spacing;
                    right = 0;
                }
            } else {
                // A negative position means the view has no adapter position, as while it is being
                // removed; it gets top spacing only.
                left = 0;
                topSpace = spacing;
                right = 0;
            }
            outRect.left = left;
            outRect.right = right;
            outRect.top = topSpace;

            outRect.bottom = bottomSpace;
        }

    }

    public static WeakReference getListenerRef(TrenderShowFragment ths) {
        return ths.listenerRef;
    }

    public static String setNextKey(TrenderShowFragment ths, String nextKey) {
        ths.nextKey = nextKey;
        return ths.nextKey;
    }

    public static int setExtraCount(TrenderShowFragment ths, int extraCount) {
        ths.extraCount = extraCount;
        return ths.extraCount;
    }

    public static void boostTopShows(TrenderShowFragment fragment, List list) {
        // Needs at least four items. The first four get rank boosts of 3, 2, 1 and 0, and null
        // entries are skipped. A list of three or fewer items is left alone.
        if (list != null && list.size() > 3) {
            for (int i = 0; i < 4; i++) {
                Show show = (Show) list.get(i);
                if (show != null) {
                    show.rank += 3 - i;
                }
            }
        }
    }

    // inserts a placeholder show, marked by id -1000, at the top of the list
    public static void addHeaderShow(TrenderShowFragment fragment, List list, int count) {
        // Does nothing for a count of 0 or less or a null list; the new show's rank carries the
        // count.
        if (count > 0 && list != null) {
            Show show = new Show();
            show.id = -1000L;
            show.rank = count;
            list.add(0, show);
        }
    }

    public static boolean setNoMoreData(TrenderShowFragment fragment, boolean noMore) {
        fragment.noMoreData = true;
        return true;
    }

    public static void onLoadStart(TrenderShowFragment fragment) {
    }

    public static void onLoadEnd(TrenderShowFragment fragment) {
    }

    public static void finishLoading(TrenderShowFragment fragment) {
        // Ends the refresh indicator and clears the loading guard, so the next loadMore can send a
        // request.
        fragment.setRefreshing(false);
        fragment.loading = false;
    }

    public static int getExtraCount(TrenderShowFragment fragment) {
        return fragment.extraCount;
    }

    public static String getLogTag() {
        return TAG;
    }
}
