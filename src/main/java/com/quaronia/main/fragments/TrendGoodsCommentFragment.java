/*
 * Shows a goods item's detail rows followed by its paged comments in a pull-to-refresh list.
 * Paging runs through loadMore: the first call after creation or a refresh fetches goods/detail,
 * and each later call fetches one goods/listcomment page keyed by nextKey. The static helpers take
 * the fragment as an argument so callback classes can set nextKey, noMore and loading and build
 * the header rows. Rows are also changed in place: the count header when appendComment or
 * decreaseCommentCount runs, and a comment's like state when a sticky EventBus event arrives.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.discovery.data.TrendGoodsCommentListData;
import com.quaronia.main.discovery.data.TrendGoodsDetail;
import com.quaronia.main.views.TrendGoodsCommentHeaderView;
import com.quaronia.main.views.TrendGoodsCommentItemView;
import com.quaronia.main.views.TrendGoodsCommentShowView;
import com.quaronia.main.views.TrendGoodsZanView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.CommentListHandler;
import unnamed.CommentRequestParams;
import unnamed.DisplayUtils;
import unnamed.GoodsCommentAdapter;
import unnamed.GoodsDetailHandler;
import unnamed.GoodsDetailCallback;
import unnamed.CommentListCallback;
import unnamed.ScrollToCommentTask;
import unnamed.HandlerUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrendGoodsCommentFragment extends PullToRefreshRecyclerFragment {
    private static final String TAG = TrendGoodsCommentFragment.class.getSimpleName();

    public long goodsId;
    /**
     * Id of a comment to jump to; 0 or below means none. onCreate overwrites the -1 default with
     * the "commentId" argument, which Bundle.getLong reads as 0 when the key is absent.
     */
    public long commentId = -1;
    private WeakReference<Context> activityRef;
    /**
     * Paging cursor sent as "nextkey"; the empty string asks for the first page. Reset by
     * onRefresh and updated through setNextKey.
     */
    private String nextKey = "";
    /**
     * Set through markNoMore; hasMore reports its inverse, and appendComment only inserts rows
     * once it is true.
     */
    private boolean noMore = false;

    /**
     * Guards loadMore against overlapping requests; it is set when a request starts and cleared
     * only by finishLoading.
     */
    private boolean loading;
    /**
     * True once the goods/detail request has been started, so later loadMore calls fetch comment
     * pages. It is set when the request starts, not when it succeeds.
     */
    private boolean detailLoaded;

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Reads activityRef, so onAttach must already have run. Adds 50dp of bottom padding and a
     * decoration that spaces only position 1.
     */
    protected final void setupList() {
        recyclerView.setPadding(0, 0, 0, DisplayUtils.dpToPx(activityRef.get(), 50.0f));
        recyclerView.addItemDecoration(new ListSpacingDecoration(), -1);
    }

    @Override
    protected final void onRefresh() {
        // Clearing all three makes the next loadMore start over with goods/detail and then the
        // first comment page.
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
        // A call made while a request is in flight is dropped; loading stays true until
        // finishLoading.
        if (loading) {
            return;
        }
        loading = true;
        CommentRequestParams paramsForLoadingMore = new CommentRequestParams();
        if (detailLoaded) {
            requestComments();
        } else {
            JSONObject params = new JSONObject();
            try {
                params.put("id", String.valueOf(goodsId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppUtils.request("goods/detail", params, new GoodsDetailHandler(
                    paramsForLoadingMore, new GoodsDetailCallback(this))).start();
            detailLoaded = true;
        }
    }

    private void requestComments() {
        int limit = 0;
        // When a target comment is set, the request asks for up to 200 comments; otherwise no
        // limit key is sent.
        if (commentId > 0) {
            limit = 200;
        }
        CommentRequestParams paramsForLoadingMore = new CommentRequestParams();
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("nextkey", nextKey);
            params.put("gid", goodsId);
            if (limit != 0) {
                params.put("limit", limit);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppUtils.request("goods/listcomment", params, new CommentListHandler(
                paramsForLoadingMore, new CommentListCallback(this))).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Checked first because EventBus throws when a subscriber is registered twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = getArguments();
        goodsId = bundle.getLong("gid");
        commentId = bundle.getLong("commentId");

        this.adapter = new GoodsCommentAdapter(getActivity());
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

    /**
     * Returns the index of the first Comment row whose id matches, or -1 for a null or empty list
     * or no match; thisObject is not read.
     */
    public static int indexOfComment(TrendGoodsCommentFragment thisObject, long commentId, List items) {
        if (items == null || items.size() == 0) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj instanceof TrendGoodsCommentListData.Comment && commentId == ((TrendGoodsCommentListData.Comment)obj).id) {
                return i;
            }
        }
        return -1;
    }

    public static String setNextKey(TrendGoodsCommentFragment thisObject, String key) {
        thisObject.nextKey = key;
        return key;
    }

    /**
     * The value argument is not read: noMore always becomes true and true is returned.
     */
    public static boolean markNoMore(TrendGoodsCommentFragment fragment, boolean value) {
        fragment.noMore = true;
        return true;
    }

    /**
     * Joins the non-empty brand names with commas and drops the trailing one. For example, names
     * "A", "" and "B" give "A,B", and a null or empty list gives an empty string.
     */
    public static String joinBrandNames(TrendGoodsCommentFragment fragment, List brands) {
        StringBuilder builder = new StringBuilder();
        if ((brands != null) && (brands.size() > 0)) {
            Iterator iterator = brands.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    if (builder.length() > 0)
                        builder.deleteCharAt(-1 + builder.length());
                    break;
                }
                Brand brand = (Brand) iterator.next();
                if (TextUtils.isEmpty(brand.name))
                    continue;
                builder.append(brand.name).append(",");
            }
        }
        return builder.toString();
    }

    public static WeakReference getActivityRef(TrendGoodsCommentFragment fragment) {
        return fragment.activityRef;
    }

    /**
     * Stops the refresh indicator and clears the loading guard so the next loadMore can send a
     * request.
     */
    public static void finishLoading(TrendGoodsCommentFragment fragment) {
        fragment.setRefreshing(false);
        fragment.loading = false;
    }

    /**
     * Returns an empty list when data is null or the activity is gone. Otherwise the rows come in
     * this order: ShowData, ZanData, a type-1 header and the comments when any exist, then a
     * type-2 header. With two comments that is six rows: show, zan, header, comment, comment,
     * count header.
     */
    public static List buildItems(TrendGoodsCommentFragment thisObject, TrendGoodsDetail.DataEntity data) {
        TrendGoodsZanView.ZanData zanData = null;
        List items = new ArrayList();
        if (data != null && thisObject.activityRef.get() != null) {
            TrendGoodsCommentShowView.ShowData showData;
            if (data != null) {
                showData = new TrendGoodsCommentShowView.ShowData();
                showData.title = data.goods.title;
                showData.covers = data.covers;
                showData.ugcDetails = data.shows;
                showData.coverCount = data.goods.coverShowNum;
                showData.commentCount = data.goods.commentNum;
                showData.brands = data.goods.brands;
            } else {
                showData = null;
            }
            if (showData != null) {
                items.add(showData);
            }
            if (data != null) {
                zanData = new TrendGoodsZanView.ZanData();
                zanData.goodsId = data.goods.goodsId;
                zanData.users = data.likeUnlikeUsers;
                zanData.likeCount = data.goods.likeNum;
                zanData.unlikeCount = data.goods.unlikeNum;
                zanData.zanStatus = data.goods.likeStatus;
            }
            if (zanData != null) {
                items.add(zanData);
            }
            if ((data.comments != null) && (data.comments.size() > 0)) {
                TrendGoodsCommentHeaderView.HeaderInfo commentsHeader = TrendGoodsCommentHeaderView.HeaderInfo.fromEntity(data, 1);
                if (commentsHeader != null) {
                    items.add(commentsHeader);
                }
                for (int i = 0; i < data.comments.size(); i++) {
                    items.add(data.comments.get(i));
                }
            }
            // This type-2 header is the row updateCommentCount_really searches for when the count
            // changes.
            TrendGoodsCommentHeaderView.HeaderInfo countHeader = TrendGoodsCommentHeaderView.HeaderInfo.fromEntity(data, 2);
            items.add(countHeader);
        }
        return items;
    }

    public static void loadComments(TrendGoodsCommentFragment fragment) {
        fragment.requestComments();
    }

    /**
     * Runs only while a target comment is pending. The comment's index among the adapter rows is
     * found, falling back to 0 when absent, and a ScrollToCommentTask is posted. For rows show,
     * zan, header, comment 7 and comment 9 with commentId 9, index 4 is posted.
     */
    public static void scrollToComment(TrendGoodsCommentFragment fragment) {
        if (fragment.commentId > 0L) {
            int i = 0;
            List items = ((GoodsCommentAdapter) fragment.adapter).getItems();
            if ((items != null) && (items.size() > 0)) {
                for (int j = 0; ; j++) {
                    if (j >= items.size()) {
                        break;
                    }
                    Object item = items.get(j);
                    if ((item == null) || (!(item instanceof TrendGoodsCommentListData.Comment)) || (((TrendGoodsCommentListData.Comment) item).id != fragment.commentId)) {
                        continue;
                    }
                    i = j;
                    break;
                }
            }
            HandlerUtils.post(new ScrollToCommentTask(fragment, i));
            // Cleared so the jump happens once, and so later requestComments calls omit the 200
            // limit.
            fragment.commentId = -1L;
        }
    }

    /**
     * The count argument is not read; the count header always drops by exactly one.
     */
    public static void decreaseCommentCount(TrendGoodsCommentFragment thisObject, int count) {
        updateCommentCount_really(thisObject, 64);//means "减1"
    }

    /**
     * Finds the first HeaderInfo row of type 2, adds one for type 32 or subtracts one for type 64,
     * then redraws that row. Any other type only redraws it, and when no such row exists nothing
     * happens.
     */
    private static void updateCommentCount_really(TrendGoodsCommentFragment thisObject, int type) {

        List items = ((GoodsCommentAdapter) thisObject.adapter).getItems();

        int i = -1;
        for (int j = 0; ; j++) {
            if (j >= items.size()) {
                break;
            }
            Object item = items.get(j);
            if ((item == null) || (!(item instanceof TrendGoodsCommentHeaderView.HeaderInfo)) || (((TrendGoodsCommentHeaderView.HeaderInfo) item).type != 2))
                continue;

            i = j;
            if (type == 32) { //means "加1"
                int k = ((TrendGoodsCommentHeaderView.HeaderInfo) item).count;
                ((TrendGoodsCommentHeaderView.HeaderInfo) item).count = (k + 1);
            } else if (type == 64) { //means "减1"
                int k = ((TrendGoodsCommentHeaderView.HeaderInfo) item).count;
                ((TrendGoodsCommentHeaderView.HeaderInfo) item).count = (k - 1);
            }
            thisObject.adapter.notifyItemChanged(i);
            break;
        }
    }

    /**
     * Raises the count header first, whether or not the comment itself is shown.
     */
    public final void appendComment(TrendGoodsCommentListData.Comment comment) {
        updateCommentCount_really(TrendGoodsCommentFragment.this, 32);//means "加1"
        // The row is appended only once noMore is true and the list is non-empty; while pages
        // remain, only the count changes.
        if ((TrendGoodsCommentFragment.this.noMore) && (comment != null) && (TrendGoodsCommentFragment.this.adapter != null)) {
            List items = ((GoodsCommentAdapter) TrendGoodsCommentFragment.this.adapter).getItems();
            if ((items != null) && (items.size() > 0)) {
                ArrayList appended = new ArrayList();
                appended.add(comment);
                ((GoodsCommentAdapter) TrendGoodsCommentFragment.this.adapter).appendItems(appended);
                // Scrolls to the last row, where the new comment now sits.
                TrendGoodsCommentFragment.this.recyclerView.scrollToPosition(-1 + ((GoodsCommentAdapter) TrendGoodsCommentFragment.this.adapter).getItems().size());
            }
        }
    }

    public final class ListSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            Context context = view.getContext();
            int position = parent.getChildAdapterPosition(view);
            int right = 0;
            int bottom = 0;
            int left = 0;
            int top = 0;
            // Only adapter position 1, which is the ZanData row in buildItems' order, gets 8dp
            // above and below; every other row gets zero offsets.
            if (position == 1) {
                top = DisplayUtils.dpToPx(context, 8.0F);
                bottom = DisplayUtils.dpToPx(context, 8.0F);
            }
            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;

        }
    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered once it does.
     */
    @Subscribe(sticky = true)
    public void onEvent(TrendGoodsCommentItemView.TrendGoodCommentZanRefreshEvent event) {
        if (event.comment != null && this.adapter != null) {
            List items = ((GoodsCommentAdapter) this.adapter).getItems();
            if ((items != null) && (items.size() > 0)) {
                for (int i = 0; i < items.size(); i++) {
                    Object item = items.get(i);
                    if (item != null && item instanceof TrendGoodsCommentListData.Comment) {
                        TrendGoodsCommentListData.Comment comment = (TrendGoodsCommentListData.Comment) item;
                        // A row is updated only when its id matches and both likeNum and liked
                        // differ from the event; otherwise the scan goes on. Only the first such
                        // row is changed and redrawn.
                        if (comment.id == event.comment.id && comment.likeNum != event.comment.likeNum && comment.liked != event.comment.liked) {
                            comment.liked = event.comment.liked;
                            comment.likeNum = event.comment.likeNum;
                            this.adapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }
            }
        }
    }
}
