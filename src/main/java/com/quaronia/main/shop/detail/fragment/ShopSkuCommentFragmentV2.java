/*
 * Shows a product's comments in a pull-to-refresh list and pages them through
 * ShopSkuApi.getCommentsNew with a cursor. loadMore sends a request, and onCommentsLoaded turns
 * the response into header rows and comment rows. It also keeps skuDetail.commentList aligned
 * one-to-one with adapter positions, so later edits can use a list index as a row position.
 * CommentDraft events, received only between onResume and onPause, insert or replace comments and
 * replies in place. Delete actions from the adapter call the API and then patch the list and the
 * counters, and each count change is broadcast as a CountTextEvent.
 */
package com.quaronia.main.shop.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.CommentDraft;
import io.reactivex.functions.Consumer;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.events.CountTextEvent;
import com.quaronia.main.helpers.events.SortConfigEvent;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.shop.detail.ShopSkuCommentActivity;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.detail.SkuDetailCallback;
import com.quaronia.main.shop.detail.adapter.ShopSkuCommentAdapter;
import com.quaronia.main.shop.detail.views.DetailCommentView;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuCommentEntityV2;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuReplyComment;
import com.quaronia.main.shop.helper.SkuCommentDataManager;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.feedview.MultiViewPoolManager;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Binds to the shared recycler layout; the adapter is created in onCreate, before views exist, and
 * the floating entry button is added in onViewCreated.
 */
@EFragment(R.layout.fragment_recycler_base)
public class ShopSkuCommentFragmentV2 extends PullToRefreshRecyclerFragment<ShopSkuCommentAdapter> implements SkuDetailCallback {
    /**
     * An empty cursor means the next request is for the first page; onCommentsLoaded uses that
     * test to decide between replacing rows and appending, and between building or skipping
     * headers.
     */
    private String nextPageCursor = "";

    /**
     * Set once a response has no orderLists.nextKey; hasMore returns its negation, and onRefresh
     * clears it.
     */
    private boolean endReached = false;
    /**
     * Blocks overlapping page requests; it is cleared by finishLoading on success or error, and by
     * onRefresh.
     */
    private boolean loading = false;
    /**
     * Written only by onScrollListener: true while the list is idle, false while dragging or
     * settling.
     */
    private boolean scrollIdle = true;

    /**
     * Sent as the goods id in page requests and copied into skuDetail.id, which onEvent compares
     * against incoming drafts.
     */
    @FragmentArg
    protected long goodsId;
    /**
     * Only checked for being positive and passed to DetailCommentView.scrollToReply when a focused
     * comment is found.
     */
    @FragmentArg
    protected long skuId;
    /**
     * A positive value raises the page size to 100 and, on the first page only, triggers autoReply
     * and a scroll to that comment; removeMyComment resets it to 0 when that comment is deleted.
     */
    @FragmentArg
    protected long focusCommentId;
    @FragmentArg
    protected int sortType;
    @FragmentArg
    protected String source;

    /**
     * Taken from data.commentNum on the first page when hosted by ShopSkuCommentActivity, then
     * moved by updateCommentCount and never allowed below 0.
     */
    private int commentCount;
    /**
     * Created in addCommentEntryView during onViewCreated; onCommentsLoaded, scrollToSortTitle and
     * setCommentEntryVisible call it without a null check, so they need the view to exist.
     */
    private ImageView commentEntryView;
    /**
     * True only when the first page has hot rows and the server sets haveNewestElevator;
     * setCommentEntryVisible shows the button only while this holds.
     */
    private boolean showCommentEntry;
    /**
     * Holds the latest page request so onRefresh and onSortEvent can dispose it before a new load,
     * keeping a stale response from landing on fresh rows.
     */
    private Disposable requestDisposable;

    /**
     * Reply requests created locally from like clicks; entries are matched by object identity of
     * comment and reply, not by equals, and are removed when addReply receives the result.
     */
    private List<SkuCommentDataManager.CommentRequest> uploadingRecords = new ArrayList<>();
    /**
     * Created in initViews; its commentList holds one entry per adapter row, including blank
     * SkuComment placeholders for header rows.
     */
    private SkuDetail skuDetail;
    /**
     * Cleared once by finishFirstLoad; onCommentsLoaded checks it so the focus handling runs only
     * for the first loaded page.
     */
    private boolean firstLoad = true;
    private MultiViewPoolManager multiImgViewFactory;
    /**
     * Receives row actions from the adapter: reply likes are forwarded to the host activity, and
     * deletions go through a confirmation dialog and then the API.
     */
    private ShopSkuDetailListener commentActionListener = new ShopSkuDetailListener() {

        @Override
        public void onReplyLikeClicked(SkuComment comment, SkuReplyComment reply, int dayCount, int likeCount) {
            try {
                SkuCommentDataManager.CommentRequest record = findUploadingRecord(comment, reply);
                if (record == null) {
                    // 需要本地新建一个回复请求
                    record = new SkuCommentDataManager.CommentRequest();
                    record.type = SkuCommentDataManager.CommentType.REPLY;
                    record.sku = skuDetail;
                    record.comment = comment;
                    record.replyComment = reply;
                    record.quotedReply = new SkuReplyComment();
                    uploadingRecords.add(record);
                }
                if (getActivity() instanceof ShopSkuCommentActivity) {
                    ((ShopSkuCommentActivity) getActivity()).requestComment(record, dayCount, likeCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Declared to throw so it can run inside the completion lambda; it runs only after the
        // server confirms the deletion.
        private void deleteCommentNow(SkuComment comment) throws Exception {
            removeMyComment(comment);
        }

        @Override
        public void onCommentClicked(SkuComment comment) {
            try {
                AlertDialogHelper.builder(getContext())
                        .setTitle("确认要删除评论吗？")
                        .setNegativeText(getResources().getString(R.string.cancel))
                        .setPositiveText(getResources().getString(R.string.ok))
                        .setPositiveListener(v -> confirmDeleteComment(comment, v))
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void deleteReplyNow(SkuComment comment, SkuReplyComment reply) throws Exception {
            removeReply(comment, reply);
        }

        @Override
        public void onReplyDeleted(SkuComment comment, SkuReplyComment reply) {
            try {
                AlertDialogHelper.builder(getContext())
                        .setTitle("确认要删除回复吗？")
                        .setNegativeText(getResources().getString(R.string.cancel))
                        .setPositiveText(getResources().getString(R.string.ok))
                        .setPositiveListener(v -> confirmDeleteReply(reply, comment, v))
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Local rows and counts change only when the deletion call completes, so a failed call
        // leaves the list as it was.
        private void confirmDeleteComment(final SkuComment comment, View view) {
            ShopSkuApi.deleteComment(comment)
                    .subscribe(() -> deleteCommentNow(comment));
        }

        private void confirmDeleteReply(final SkuReplyComment reply, SkuComment comment, View view) {
            ShopSkuApi.deleteReplyComment(reply)
                    .subscribe(() -> deleteReplyNow(comment, reply));
        }
    };


    /**
     * Inserts a new comment, or replaces a placeholder, under a lock on the fragment so concurrent
     * draft events cannot interleave list and adapter edits. A comment that is already present by
     * equals is ignored. The target row is one past the sort title: with no title (-1) the index
     * becomes 0 and then 1; with the title at 3 it becomes 4.
     */
    private void addComment(SkuComment comment) {
        synchronized (this) {
            try {
                if (skuDetail.commentList == null) {
                    skuDetail.commentList = new ArrayList<>();
                }
                if (skuDetail.commentList.contains(comment)) {
                    return;
                }
                int index = adapter.getSortTitleIndex() >= 0 ? adapter.getSortTitleIndex() : 0;
                index = index >= 0 ? index + 1 : 0;
                // A comment with a positive sequence replaces the earlier entry carrying the same
                // sequence, both in the list and in its adapter row, and no count change follows;
                // commentId -2 skips this branch and always inserts.
                if (comment.commentId != -2 && comment.sequence > 0) {
                    for (int i = 0; i < skuDetail.commentList.size(); i++) {
                        if (skuDetail.commentList.get(i).sequence == comment.sequence) {
                            int position = adapter.getCommentIndex(skuDetail.commentList.get(i));
                            if (position >= 0) {
                                adapter.update(position, new IndexedItem<>(8, comment));
                            }
                            skuDetail.commentList.set(i, comment);
                            trackCommentEvent(comment, null);
                            return;
                        }
                    }
                }
                // Inserting at index requires index <= size. An empty list takes the comment as
                // its only row.
                if (skuDetail.commentList.isEmpty()) {
                    // With no rows yet, the adapter content is replaced by this single row,
                    // keeping the list and the adapter one-to-one.
                    skuDetail.commentList.add(comment);
                    List<IndexedItem> itemList = new ArrayList<>();
                    // 暂无任何评论
                    itemList.add(new IndexedItem<>(8, comment));
                    adapter.update(itemList);
                } else {
                    // Inserting into the list and the adapter at the same index keeps positions
                    // aligned; an index beyond the list size throws here and is swallowed by the
                    // catch below.
                    skuDetail.commentList.add(index, comment);
                    adapter.append(index, new IndexedItem<>(8, comment));
                }

                // Brings the sort title to the top after an insert; when that item's getPosition()
                // is 28, the value used for the sorted-list header in onCommentsLoaded, it is
                // pulled up by a further 24dp.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int position = adapter.getSortTitleIndex();
                    IndexedItem<Object> sortItem = adapter.getItem(position);
                    if (position >= 0) {
                        int paddingTop = sortItem.getPosition() == 28 ? -ScreenUtils.dp2px(24) : 0;
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, paddingTop);//这个方法是将当前position置于头部
                    }
                }

                // A new comment always counts toward the sorted section, so the hot header count
                // is left alone.
                if (getActivity() instanceof ShopSkuCommentActivity) {
                    updateCommentCount(false, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies a posted reply to the parent comment found by commentId, first dropping the matching
     * pending record. A reply whose reserved value matches an existing reply replaces it and is
     * tracked; otherwise it is appended and replyNum rises by one. The row redrawn is index i,
     * which equals the adapter position only because commentList mirrors rows: with [header
     * placeholder, c1, c2], a reply to c2 redraws row 2.
     */
    private void addReply(SkuComment comment, SkuReplyComment reply) {
        synchronized (this) {
            try {
                removeUploadingRecord(comment, reply);

                if (skuDetail.commentList == null) {
                    skuDetail.commentList = new ArrayList<>();
                }

                // With no comments loaded there is no parent to attach to, so the reply is
                // dropped.
                if (skuDetail.commentList.isEmpty()) {
                    return;
                }
                for (int i = 0; i < skuDetail.commentList.size(); i++) {
                    SkuComment tempComment = skuDetail.commentList.get(i);
                    if (tempComment.commentId != comment.commentId) {
                        continue;
                    }
                    if (tempComment.replies == null) {
                        tempComment.replies = new ArrayList<>();
                    }
                    if (tempComment.replies.contains(reply)) {
                        return;
                    }
                    for (SkuComment tc : skuDetail.commentList) {
                        if (tc.commentId != comment.commentId) {
                            continue;
                        }
                        List<SkuReplyComment> replies = tc.replies;
                        for (int j = 0; j < replies.size(); j++) {
                            // Equal reserved values mark the confirmed version of a reply already
                            // shown, so it is swapped in place without changing replyNum.
                            if (replies.get(j).reserved == reply.reserved) {
                                replies.set(j, reply);

                                int position = i;
                                if (position < adapter.getItemCount()) {
                                    adapter.update(position, new IndexedItem<>(8, tempComment));
                                }
                                trackCommentEvent(comment, reply);
                                return;
                            }
                        }
                    }
                    tempComment.replies.add(reply);
                    tempComment.replyNum++;

                    int position = i;
                    if (position < adapter.getItemCount()) {
                        adapter.update(position, new IndexedItem<>(8, tempComment));
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the first record whose comment and reply are the very same instances, or null when
     * there is none.
     */
    private SkuCommentDataManager.CommentRequest findUploadingRecord(SkuComment comment, SkuReplyComment reply) {
        int index = -1;
        for (int i = 0, size = uploadingRecords.size(); i < size; i++) {
            SkuCommentDataManager.CommentRequest record = uploadingRecords.get(i);
            if (record.comment == comment && record.replyComment == reply) {
                index = i;
                break;
            }
        }
        return index != -1 ? uploadingRecords.get(index) : null;
    }

    /**
     * Builds the floating jump button in code. A 1dp view pinned to the parent bottom serves as an
     * anchor, and the 36dp icon sits above it, 65dp from the bottom and 4dp from the end. It
     * starts hidden, and clicks go to scrollToSortTitle. This needs rootView to be a
     * RelativeLayout, or the cast fails.
     */
    private void addCommentEntryView() {
        if (getContext() == null) {
            return;
        }
        // View stub
        RelativeLayout container = (RelativeLayout) rootView;
        View commentViewStub = new View(getContext());
        commentViewStub.setId(R.id.comment_view_stub);
        RelativeLayout.LayoutParams stubParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(1));
        stubParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(commentViewStub, stubParams);

        // Comment entry view
        commentEntryView = new ImageView(getContext());
        commentEntryView.setImageResource(R.drawable.ic_comment_view);
        RelativeLayout.LayoutParams commentParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(36), ScreenUtils.dp2px(36));
        commentParams.rightMargin = ScreenUtils.dp2px(4);
        commentParams.bottomMargin = ScreenUtils.dp2px(65);
        commentParams.addRule(RelativeLayout.ABOVE, R.id.comment_view_stub);
        commentParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        container.addView(commentEntryView, commentParams);
        commentEntryView.setVisibility(View.GONE);
        commentEntryView.setOnClickListener(this::onCommentEntryClick);
    }

    /**
     * Works only when row i is currently laid out; for an off-screen row findViewByPosition
     * returns null and nothing happens.
     */
    private void refreshCommentAt(int i) {
        try {
            if (this.getRecyclerView() == null || getRecyclerView().getLayoutManager() == null) {
                return;
            }
            View view = getRecyclerView().getLayoutManager().findViewByPosition(i);
            if (view instanceof DetailCommentView) {
                ((DetailCommentView) view).scrollToReply(skuId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCommentEntryClick(View view) {
        scrollToSortTitle();
    }

    /**
     * Set by onSortEvent; its type is sent as the sort key, and an empty string is sent while it
     * is null.
     */
    private SkuCommentEntityV2.SortConfig sortConfig;

    /**
     * Builds the rows for one page. Headers appear only on the first page, and each header gets a
     * blank SkuComment in itemComments so commentList stays index-aligned with rows. For example,
     * a titled hot list of 2 and an ordered list of 3 with sort configs give rows [27, h1, h2, 28,
     * o1, o2, o3], with the sort header at 3.
     */
    private void onCommentsLoaded(SkuCommentEntityV2 data) throws Exception {
        List<IndexedItem> itemList = new ArrayList<>();
        List<SkuComment> itemComments = new ArrayList<>();

        SkuCommentEntityV2.Info hotComments = data.hotComments;
        SkuCommentEntityV2.Info orderLists = data.orderLists;

        if (hotComments != null && hotComments.commentList != null && !hotComments.commentList.isEmpty()) {
            if (TextUtils.isEmpty(nextPageCursor)) {
                if (!TextUtils.isEmpty(hotComments.title)) {
                    SkuCommentEntityV2.SortState sortInfo = new SkuCommentEntityV2.SortState(true, true, hotComments.title, hotComments.commentNum, null);
                    itemList.add(new IndexedItem<Object>(27, sortInfo));
                    itemComments.add(new SkuComment());
                }
            }

            for (SkuComment comment : hotComments.commentList) {
                if (comment != null) {
                    itemList.add(new IndexedItem<Object>(8, comment));
                    itemComments.add(comment);
                }
            }
        }

        if (orderLists != null && orderLists.commentList != null && !orderLists.commentList.isEmpty()) {
            // The sorted header needs a first page, non-empty sort configs, a title and a non-zero
            // count; noHot records whether any hot row was added before it.
            if (TextUtils.isEmpty(nextPageCursor)
                    && data.sortConfigs != null && !data.sortConfigs.isEmpty()
                    && !TextUtils.isEmpty(orderLists.title) && orderLists.commentNum != 0) {
                boolean noHot = itemList.isEmpty();
                SkuCommentEntityV2.SortState sortInfo = new SkuCommentEntityV2.SortState(false, noHot, orderLists.title, orderLists.commentNum, data.sortConfigs);
                itemList.add(new IndexedItem<Object>(28, sortInfo));
                itemComments.add(new SkuComment());
                showCommentEntry = !noHot && data.haveNewestElevator;
                commentEntryView.setVisibility(showCommentEntry ? View.VISIBLE : View.GONE);
            }

            for (SkuComment comment : orderLists.commentList) {
                if (comment != null) {
                    itemList.add(new IndexedItem<Object>(8, comment));
                    itemComments.add(comment);
                }
            }
        }

        // Only the first page resets the running total, so later pages cannot overwrite counts
        // already adjusted locally.
        if (TextUtils.isEmpty(nextPageCursor) && getActivity() instanceof ShopSkuCommentActivity) {
            commentCount = data.commentNum;
        }

        // A page that yields no rows leaves both the adapter and commentList untouched, even on
        // the first page.
        if (itemList.size() > 0) {
            if (TextUtils.isEmpty(nextPageCursor)) {
                adapter.update(itemList);
                skuDetail.commentList = itemComments;
            } else {
                adapter.append(itemList);
                skuDetail.commentList.addAll(itemComments);
            }
        }
        // Focus handling searches only the rows of this first page; a match calls autoReply with
        // its row index, scrolls so the row above it is first, and, when skuId is positive, waits
        // 500ms so the row can be laid out before refreshCommentAt looks for it.
        if (firstLoad && TextUtils.isEmpty(nextPageCursor) && focusCommentId > 0) {
            if (!itemList.isEmpty()) {
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).getItem() instanceof SkuComment && ((SkuComment) itemList.get(i).getItem()).commentId == focusCommentId) {
                        SkuComment comment = (SkuComment) itemList.get(i).getItem();
                        if (TextUtils.isEmpty(nextPageCursor) && getActivity() instanceof ShopSkuCommentActivity) {
                            final int position = i;
                            ((ShopSkuCommentActivity) getActivity()).autoReply(this.skuDetail, comment, position);
                            markLoadFinishedLater();
                            if (position > 0) {
                                scrollToPosition(position - 1);
                            }
                        }
                        // 2. 自动视觉定位到指定回复
                        if (skuId > 0) {
                            int position = adapter.getCommentIndex(focusCommentId);
                            Worker.postMain(() -> refreshCommentAt(position), 500);
                        }
                        break;
                    }
                }
            }
        }
        // Can be posted twice in one load when a focus match is found; finishFirstLoad acts only
        // while firstLoad is true, so the second call does nothing.
        markLoadFinishedLater();
        // Paging follows only the ordered list's nextKey; a response without it ends paging even
        // if hot comments were returned.
        if (orderLists != null && !TextUtils.isEmpty(orderLists.nextKey)) {
            this.nextPageCursor = orderLists.nextKey;
        } else {
            this.endReached = true;
        }
        finishLoading();
    }

    /**
     * The cursor is left unchanged, so the next loadMore asks for the same page again.
     */
    private void onCommentsError(Throwable throwable) throws Exception {
        finishLoading();
        markLoadFinishedLater();
        Toaster.show(R.string.network_error);
    }

    /**
     * Runs once per fragment: the first time a load finishes or fails, the host's input is made
     * visible.
     */
    private void finishFirstLoad() {
        if (firstLoad) {
            if (getActivity() instanceof ShopSkuCommentActivity) {
                ((ShopSkuCommentActivity) getActivity()).setInputVisible(true);
            }
            this.firstLoad = false;
        }
    }

    /**
     * Logs a goodsComment event. For a reply, comment_id is the reply id and the origin fields
     * name the parent comment and its author; for a top-level comment the origin fields are empty
     * strings. Any exception is swallowed, so logging cannot interrupt list updates.
     */
    private void trackCommentEvent(SkuComment comment, SkuReplyComment reply) {
        if (getContext() == null || comment == null) {
            return;
        }

        try {
            // init data
            Map<String, String> map = new HashMap<>();
            map.put("goods_id", goodsId + "");
            map.put("uid", UserManager.getInstance().getCurrentMe().getId() + "");
            map.put("comment_id", reply != null ? reply.id + "" : comment.commentId + "");
            map.put("origin_comment_id", reply != null ? comment.commentId + "" : "");
            map.put("origin_comment_uid", reply != null ? comment.userId + "" : "");
            NiceLogAgent.onXLogEvent("goodsComment", map);
        } catch (Exception e) {
        }
    }

    /**
     * Moves the total by delta, floors it at 0 and posts it. With hotComment set, the hot header
     * count also moves, and that header row is removed once its count reaches 0 or below. The sort
     * header count is always adjusted, floored at 0, and marked enabled only when the header is
     * the first row. For example, deleting the last hot comment takes the hot count from 1 to 0
     * and drops the header.
     */
    private void updateCommentCount(boolean hotComment, int delta) {
        commentCount += delta;
        commentCount = Math.max(0, commentCount);
        EventBus.getDefault().post(new CountTextEvent(commentCount));

        if (adapter == null) {
            return;
        }
        if (hotComment) {
            int idx = adapter.getHotTitleIndex();
            if (idx >= 0) {
                IndexedItem<?> item = adapter.getHotTitleData();
                if (item != null && item.getItem() instanceof SkuCommentEntityV2.SortState) {
                    ((SkuCommentEntityV2.SortState) item.getItem()).count += delta;
                    if (((SkuCommentEntityV2.SortState) item.getItem()).count > 0) {
                        adapter.update(idx, item);
                    } else {
                        adapter.remove(idx);
                    }
                }
            }
        }

        int idx = adapter.getSortTitleIndex();
        if (idx >= 0) {
            IndexedItem<?> item = adapter.getSortTitleData();
            if (item != null && item.getItem() instanceof SkuCommentEntityV2.SortState) {
                ((SkuCommentEntityV2.SortState) item.getItem()).count += delta;
                ((SkuCommentEntityV2.SortState) item.getItem()).count = Math.max(0, ((SkuCommentEntityV2.SortState) item.getItem()).count);
                ((SkuCommentEntityV2.SortState) item.getItem()).enabled = idx == 0;
                adapter.update(idx, item);
            }
        }
    }

    // 卡片评论被删
    private void removeMyComment(SkuComment comment) {
        try {
            int index = adapter.getMyCommentIndex(comment);
            int sortTitleIndex = adapter.getSortTitleIndex();
            if (index < 0 || index == sortTitleIndex) {
                return;
            }

            adapter.remove(index);
            skuDetail.commentList.remove(comment);
            // 更新评论条数
            if (getActivity() instanceof ShopSkuCommentActivity) {
                if (index > sortTitleIndex) {
                    updateCommentCount(false, -(comment.replyNum + 1));
                } else {
                    updateCommentCount(true, -1);
                }
            }
            if (focusCommentId == comment.commentId) {
                focusCommentId = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the first record matching both instances by identity; with no match nothing changes.
     */
    private void removeUploadingRecord(SkuComment comment, SkuReplyComment reply) {
        int index = -1;
        for (int i = 0, size = uploadingRecords.size(); i < size; i++) {
            SkuCommentDataManager.CommentRequest record = uploadingRecords.get(i);
            if (record.comment == comment && record.replyComment == reply) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            uploadingRecords.remove(index);
        }
    }

    /**
     * Removes a reply by equals from the comment with the same commentId and redraws that row; the
     * total comment count is left alone.
     */
    private void removeReply(SkuComment comment, SkuReplyComment reply) {
        try {
            if (skuDetail.commentList == null || skuDetail.commentList.isEmpty()) {
                return;
            }
            for (int i = 0; i < skuDetail.commentList.size(); i++) {
                SkuComment tempComment = skuDetail.commentList.get(i);
                if (tempComment.commentId != comment.commentId) {
                    continue;
                }
                if (tempComment.replies == null) {
                    tempComment.replies = new ArrayList<>();
                }
                if (tempComment.replies.isEmpty() || !tempComment.replies.contains(reply)) {
                    return;
                }
                tempComment.replies.remove(reply);
                tempComment.replyNum--;

                int position = i;
                if (position < adapter.getItemCount()) {
                    adapter.update(position, new IndexedItem<>(8, tempComment));
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishLoading() {
        loading = false;
        setRefreshing(false);
    }

    /**
     * Toggles between the sort title and the list top. With the title at 5 and first visible row
     * 2, it scrolls to 5 with a -26dp offset; with first visible row 7 the title is already
     * passed, so it scrolls to 0. It needs a sort title below the first row. The button's selected
     * state is flipped to match.
     */
    private void scrollToSortTitle() {
        if (recyclerView == null || adapter == null || adapter.getSortTitleIndex() <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int position = adapter.getSortTitleIndex();
        position = position <= first ? 0 : position;
        int paddingTop = position != 0 ? - ScreenUtils.dp2px(26) : 0;
        layoutManager.scrollToPositionWithOffset(position, paddingTop);//这个方法是将当前position置于头部
        commentEntryView.setSelected(!commentEntryView.isSelected());
    }

    /**
     * onScrolled keeps the entry button's selected state in step with whether the sort title has
     * scrolled to or above the first visible row.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    if (scrollIdle && getActivity() instanceof ShopSkuCommentActivity) {
                        scrollIdle = false;
                    }
                    break;
                case RecyclerView.SCROLL_STATE_IDLE:
                    scrollIdle = true;
                    break;
                default:
                    scrollIdle = false;
                    break;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (commentEntryView == null || ShopSkuCommentFragmentV2.this.recyclerView == null || ShopSkuCommentFragmentV2.this.adapter == null || ShopSkuCommentFragmentV2.this.adapter.getSortTitleIndex() <= 0 ||
                    !(ShopSkuCommentFragmentV2.this.recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }

            LinearLayoutManager layoutManager = (LinearLayoutManager) ShopSkuCommentFragmentV2.this.recyclerView.getLayoutManager();
            int first = layoutManager.findFirstVisibleItemPosition();
            int position = ShopSkuCommentFragmentV2.this.adapter.getSortTitleIndex();
            commentEntryView.setSelected(position <= first);
        }
    };

    /**
     * Passing true hides the button at once; otherwise it appears 20ms later, but only if
     * onCommentsLoaded enabled it.
     */
    public void setCommentEntryVisible(boolean scroll) {
        boolean show = !scroll && showCommentEntry;
        if (show) {
            commentEntryView.postDelayed(this::showCommentEntryNow, 20);
        } else {
            commentEntryView.setVisibility(View.GONE);
        }
    }

    private void showCommentEntryNow() {
        commentEntryView.setVisibility(View.VISIBLE);
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    public SkuDetail getSkuDetail() {
        return skuDetail;
    }

    /**
     * Scrolling helpers check for a LinearLayoutManager and do nothing with any other manager.
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activityRef.get());
    }

    /**
     * Together these allow one delayed retry per target position: changing the position clears the
     * pending flag.
     */
    private int lastScrollPosition;
    private boolean scrollRetryPending;

    @Override
    public void onSizeChanged(int position, int containerHeight, int margin, boolean type2) {
        try {
            // position是需要定位的评论卡的position
            if (!(getRecyclerView().getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }

            LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();

            int top = ScreenUtils.getStatusBarHeight() + ScreenUtils.dp2px(50);
            if (type2) {
                top += ScreenUtils.dp2px(80);
            }
            int offset = ScreenUtils.getScreenHeightPx() - top - containerHeight - margin - ScreenUtils.dp2px(8);
            layoutManager.scrollToPositionWithOffset(position, offset);

            // 目标条目尚未布局时，延迟重试一次滚动
            if (lastScrollPosition != position) {
                lastScrollPosition = position;
                scrollRetryPending = false;
            }
            // If the row is not laid out yet, the scroll is repeated after 20ms. That retry finds
            // the flag set and does not post again.
            if (layoutManager.findViewByPosition(position) == null && !scrollRetryPending) {
                recyclerView.postDelayed(() -> retryScrollToComment(position, containerHeight, margin, type2), 20);
                scrollRetryPending = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void retryScrollToComment(int position, int containerHeight, int margin, boolean type2) {
        onSizeChanged(position, containerHeight, margin, type2);
    }

    private void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    /**
     * Posting to the main thread delays finishFirstLoad until the current work on that thread has
     * finished.
     */
    private void markLoadFinishedLater() {
        Worker.postMain(() -> finishFirstLoad());
    }

    @Override
    protected boolean hasMore() {
        return !endReached;
    }

    /**
     * The fresh SkuDetail gets goodsId as its id so onEvent can match drafts, and 84dp of bottom
     * padding leaves space below the last row.
     */
    @AfterViews
    protected void initViews() {
        this.skuDetail = new SkuDetail();
        this.skuDetail.id = goodsId;
        this.skuDetail.commentList = new ArrayList<>();
        this.getRecyclerView().addOnScrollListener(this.onScrollListener);
        this.getRecyclerView().setPadding(0, 0, 0, ScreenUtils.dp2px(84));
    }

    /**
     * Sends the current cursor, the sort key and the fragment arguments; a focus comment raises
     * the page size from 5 to 100. The request is registered with addDisposable and also stored
     * for later cancellation.
     */
    @Override
    protected void loadMore() {
        if (loading) {
            return;
        }
        loading = true;

        int pageSize = focusCommentId > 0 ? 100 : 5;
        String sort = this.sortConfig == null ? "" : this.sortConfig.type;
        addDisposable(requestDisposable = ShopSkuApi.getCommentsNew(goodsId, nextPageCursor, sortType, pageSize, source, focusCommentId, sort)
                .subscribe(loadSuccessAction, loadErrorAction));
    }

    /**
     * Raw-typed consumers wrap the load handlers, which are declared to throw and so fit
     * Consumer.accept.
     */
    private Consumer loadSuccessAction = (Consumer<SkuCommentEntityV2>) data -> onCommentsLoaded(data);
    private Consumer loadErrorAction = (Consumer<Throwable>) e -> onCommentsError(e);

    /**
     * The image view pool is created only once and shared with the adapter. Image taps are
     * forwarded to the host activity's preview only when it is a ShopSkuCommentActivity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new ShopSkuCommentAdapter();
        this.adapter.setShopSkuDetailListener(this.commentActionListener);
        if (this.multiImgViewFactory == null) {
            this.multiImgViewFactory = new MultiViewPoolManager(this.getActivity(), true);
            this.multiImgViewFactory.setMargin(0);
        }
        this.adapter.setMultiImgViewFactory(this.multiImgViewFactory);
        this.adapter.setDiscoverViewListener(new ShowListenerAdapter() {
            @Override
            public void onShowImageClick(ArrayList<String> smallPictureList,
                                         View view, final Show show, int position) {
                super.onShowImageClick(smallPictureList, view, show, position);
                if (getActivity() instanceof ShopSkuCommentActivity) {
                    ((ShopSkuCommentActivity) getActivity()).showImagePreview(smallPictureList, show, position);
                }
            }
        });
    }

    /**
     * Accepts only drafts tagged "source_sku_comment" whose sku id equals this product's id. Fake
     * and successful uploads are handled the same way, and a later success replaces the fake row
     * through the sequence or reserved matching. Other event types are ignored.
     */
    @Subscribe
    public void onEvent(CommentDraft data) {
        if (this.skuDetail == null || data == null) {
            return;
        }
        if (data.callback == null || data.callback.sku == null) {
            return;
        }
        if (!TextUtils.equals(data.text, "source_sku_comment") || data.callback.sku.id != skuDetail.id) {
            return;
        }
        switch (data.eventType) {
            case TYPE_UPLOAD_COMMENT_FAKE:
            case TYPE_UPLOAD_COMMENT_SUC: {
                switch (data.callback.type) {
                    case COMMENT:
                        addComment(data.comment);
                        break;

                    case REPLY:
                        addReply(data.callback.comment, data.replyComment);
                        break;

                    default:
                        break;
                }
            }
            break;

            default: {
            }
        }
    }

    /**
     * Events posted while the fragment is paused are not received; onResume registers it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Resets paging so the next loadMore fetches the first page, and disposes the running request
     * so its late response cannot append to the refreshed rows.
     */
    @Override
    protected void onRefresh() {
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        nextPageCursor = "";
        endReached = false;
        loading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A null sortConfig is ignored. Otherwise the new sort is stored, any running request is
     * disposed, and reloadData(false) is called.
     */
    @Subscribe
    public void onSortEvent(SortConfigEvent event) {
        if (getContext() == null || event == null) {
            return;
        }
        if (event.sortConfig != null) {
            this.sortConfig = event.sortConfig;
            if (requestDisposable != null && !requestDisposable.isDisposed()) {
                requestDisposable.dispose();
            }
            reloadData(false);
        }
    }

    /**
     * The entry button is added after super has produced rootView, because addCommentEntryView
     * casts and adds to it.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addCommentEntryView();
    }
}
