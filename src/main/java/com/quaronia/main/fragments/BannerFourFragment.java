/*
 * Shows a four-column grid of trend-goods shows for page type 9, paged by a server cursor.
 * onCreate builds a TrendGoodsAdapter for that type. loadMore sends one CommentRequestParams
 * request at a time, and its callback reaches onDataLoaded, which replaces the items for a first
 * page or appends them otherwise, then records the next cursor. onRefresh resets paging. A touch
 * on an item's delete overlay opens a dialog for that show. Spacing is held in static fields
 * computed per page type.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.trendgoodsview.TrendGoodsNotesPicView;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.BannerDataCallback;
import unnamed.CommentRequestParams;
import unnamed.DialogBuilder;
import unnamed.DisplayUtils;
import unnamed.ShowMenuCancelListener;
import unnamed.ShowMenuListener;
import unnamed.TrendDataAdapter;
import unnamed.TrendGoodsAdapter;
import unnamed.TrendGoodsClickListener;

public class BannerFourFragment extends PullToRefreshRecyclerFragment {
    /**
     * Passed unchanged as the request's first argument; BannerFourFragment_ fills it from the
     * fragment arguments.
     */
    public String params;
    /**
     * Only 9 is handled. Any other value leaves the adapter unset, makes loadMore send no request
     * and applies no spacing.
     */
    public int pageType;
    /**
     * An empty cursor means the first page. onRefresh restores this.
     */
    private String nextCursor = "";
    /**
     * Set once a page arrives with an empty cursor; hasMore returns its inverse.
     */
    private boolean noMore = false;

    /**
     * Both are static, so every instance shares them. They are pixel values converted from 6 dp
     * and 10 dp, and stay 0 until initSpacing runs for type 9.
     */
    private static int itemSpacing;
    private static int gridPadding;
    /**
     * Keeps loadMore to one request in flight; onDataLoaded clears it.
     */
    private boolean loading;
    private WeakReference<Context> activityRef;

    static {
        BannerFourFragment.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageType must already be set here. BannerFourFragment_ reads it from the arguments
        // before calling this method.
        switch (pageType) {
            case 9:
                this.adapter = new TrendGoodsAdapter();
                ((TrendGoodsAdapter) this.adapter).listener = new TrendGoodsClickListener(this);
                break;

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        // activityRef comes from onAttach, which runs before the layout manager is requested.
        return new GridLayoutManager(this.activityRef.get(), 4);
    }

    @Override
    protected final RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    /**
     * Called from BannerFourFragment_.onViewChanged once the view exists. Index -1 appends the
     * decoration after any existing ones.
     */
    public final void setupGrid() {
        this.initSpacing(this.activityRef.get(), this.pageType);
        this.recyclerView.setPadding(gridPadding, gridPadding, gridPadding, gridPadding);
        this.recyclerView.addItemDecoration(new SpacingDecoration(this.pageType), -1);
    }

    @Override
    protected final void onRefresh() {
        this.nextCursor = "";
        // Clearing noMore lets hasMore return true again.
        this.noMore = false;
    }

    @Override
    protected final boolean hasMore() {
        return !this.noMore;
    }

    @Override
    protected final void loadMore() {
        // A second call while a request is in flight does nothing.
        if (!this.loading) {
            this.loading = true;
            switch (pageType) {
                case 9:
                    CommentRequestParams commentParams = new CommentRequestParams();
                    commentParams.request(this.params, this.nextCursor, new BannerDataCallback(this));
                    break;

            }

        }
    }

    public static void initSpacing(Context context, int pageType) {
        switch (pageType) {
            case 9:
                gridPadding = DisplayUtils.dipToPx(context, 10.0F);
                itemSpacing = DisplayUtils.dipToPx(context, 6.0F);
        }
    }

    private void showMenu(final Show show) {
        // The referenced activity must be a FragmentActivity, because of this cast.
        final DialogBuilder dialog = new DialogBuilder(((FragmentActivity) this.activityRef.get()).getSupportFragmentManager());
        dialog.title = this.activityRef.get().getString(R.string.delete_show_tip);
        dialog.positiveListener = new ShowMenuListener(this, show);
        dialog.negativeListener = new ShowMenuCancelListener(this);
        dialog.show();
    }

    public final void onDataLoaded(List<Show> shows, String nextCursor, String lastKey) {
        // An empty page with an empty lastKey leaves the list untouched. For example, zero shows
        // with lastKey "abc" appends nothing, and an empty nextCursor still sets noMore. An empty
        // lastKey marks a first page, so the items are replaced; any other lastKey appends them.
        if (shows.size() != 0 || !TextUtils.isEmpty(lastKey)) {

            if (TextUtils.isEmpty(lastKey)) {
                ((TrendDataAdapter) this.adapter).setItems(shows);
            } else {
                ((TrendDataAdapter) this.adapter).appendItems(shows);
            }

            // An empty nextCursor marks the end, and canLoadMore returns false until the next refresh.
            if (!TextUtils.isEmpty(nextCursor)) {
                this.nextCursor = nextCursor;
            } else {
                this.noMore = true;
            }
        }

        // Runs on every call, whatever data arrived, so the next loadMore is allowed again.
        this.setRefreshing(false);
        this.loading = false;
    }

    /**
     * Gives every item itemSpacing on all four sides. With 6 dp spacing and 10 dp padding,
     * neighbours sit 12 dp apart and edge items sit 16 dp from the grid edge.
     */
    public static final class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int pageType;

        public SpacingDecoration(int pageType) {
            this.pageType = pageType;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Computes the spacing lazily from the item's context if it has not been set yet; for
            // a page type other than 9 it stays 0.
            if (itemSpacing == 0) {
                BannerFourFragment.initSpacing(view.getContext(), this.pageType);
            }

            outRect.bottom = itemSpacing;
            outRect.top = itemSpacing;
            outRect.right = itemSpacing;
            outRect.left = itemSpacing;
        }

    }

    /**
     * Hit-tests the touch against each visible item's deleteOverlay bounds, edges inclusive. It
     * opens the menu for the first match and returns true. It returns false when nothing matches
     * or no item is visible, in which case the first position is -1.
     */
    public final boolean dispatchTouchToPic(MotionEvent ev) {
        GridLayoutManager layoutMgr = (GridLayoutManager) this.recyclerView.getLayoutManager();
        int begin = layoutMgr.findFirstVisibleItemPosition();
        int end = layoutMgr.findLastVisibleItemPosition();
        if (begin >= 0 && end >= begin) {
            for (int i = begin; i <= end; i++) {
                View child = layoutMgr.findViewByPosition(i);
                if (child != null && child instanceof TrendGoodsNotesPicView) {
                    TrendGoodsNotesPicView notesView = ((TrendGoodsNotesPicView) child);
                    int location[] = new int[2];
                    notesView.deleteOverlay.getLocationOnScreen(location);
                    float x = ev.getX();
                    float y = ev.getY();

                    if (x >= location[0]
                            && x <= (location[0] + notesView.deleteOverlay
                            .getMeasuredWidth())
                            && y >= location[1]
                            && y <= (location[1] + notesView.deleteOverlay
                            .getMeasuredHeight())) {
                        this.showMenu(notesView.show);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Static accessors that expose private state to helper classes holding a fragment reference.
     */
    public static WeakReference getActivityRef(BannerFourFragment fragment) {
        return fragment.activityRef;
    }

    public static String getNextCursor(BannerFourFragment fragment) {
        return fragment.nextCursor;
    }

    public static void showMenuFor(BannerFourFragment fragment, Show show) {
        fragment.showMenu(show);
    }
}
