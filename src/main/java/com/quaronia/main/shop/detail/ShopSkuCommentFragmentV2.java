/*
 * Shows a paged, pull-to-refresh list of comments for one goods item and keeps it in step with
 * comment and reply changes made on the page. Each loadMore requests one page from QuoteApi by
 * cursor. onCommentsLoaded splits the response into an optional hot title, hot comments, an
 * optional sort title and sorted comments, then fills the adapter and, in parallel,
 * skuDetail.comments. Uploads arrive as SkuCommentEvent and deletions run through confirm dialogs
 * and API calls; both patch the two lists in place and adjust commentCount and the title counts.
 * When hosted by ShopSkuCommentActivity, the fragment also drives that activity's reply input and
 * photo viewer.
 */
package com.quaronia.main.shop.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.events.ShopCommentTitleEvent;
import com.quaronia.main.shop.detail.views.DetailCommentView;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuCommentEntityV2;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuReplyComment;
import com.quaronia.main.shop.events.SkuCommentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import unnamed.AdapterItem;
import unnamed.CommentDraft;
import unnamed.CommentFragmentCallback;
import unnamed.ConfirmDialogBuilder;
import unnamed.DiscoverViewListener;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.MultiImageFactory;
import unnamed.QuoteApi;
import unnamed.QuoteClickListener;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import unnamed.SortEvent;
import unnamed.ThreadUtils;
import unnamed.UserManager;

/**
 * Provides getSkuDetail and scrollForAddComment for CommentFragmentCallback. Its rows come from a
 * ShopSkuCommentAdapter that is created in onCreate.
 */
public class ShopSkuCommentFragmentV2 extends PullToRefreshRecyclerFragment<ShopSkuCommentAdapter> implements CommentFragmentCallback {

    /**
     * Passed unchanged to QuoteApi.requestComments with every page request.
     */
    protected String sourceTag;
    /**
     * Sent as the goods id in requests and logs, and copied into skuDetail.id, which onEvent
     * compares against incoming events.
     */
    protected long goodsId;
    protected int filterType;
    /**
     * When positive, pages hold 100 comments instead of 5, and the first page is searched for this
     * comment so it can be scrolled to. It is reset to 0 when that comment is deleted.
     */
    protected long targetCommentId;
    /**
     * When positive, the matching reply is highlighted 500 ms after the target comment is found.
     */
    protected long targetReplyId;
    /**
     * Seeded from entity.totalCount only on the first page, and only inside
     * ShopSkuCommentActivity. Every change goes through updateCommentCount, which keeps it at 0 or
     * above and posts the new value.
     */
    private int commentCount;

    /**
     * Created in setupRecyclerView. Until then it is null: onEvent returns early, but
     * onCommentsLoaded and the add and remove helpers would fail.
     */
    private SkuDetail skuDetail;
    private MultiImageFactory multiImgViewFactory;

    /**
     * An empty value marks the next response as the first page: titles are built, the adapter is
     * replaced and the target search runs. Otherwise it holds the decimal text of
     * listInfo.nextKey, for example 42 becomes "42".
     */
    private String nextCursor = "";
    /**
     * Set once a response has no positive listInfo.nextKey, and cleared again by onRefresh.
     */
    private boolean noMoreData = false;
    /**
     * Prevents overlapping page requests. finishLoading clears it on both success and failure.
     */
    private boolean loading = false;
    /**
     * True only after scrolling has come to rest. It turns false as soon as the list is dragged or
     * settling.
     */
    private boolean canAutoScroll = true;

    /**
     * Holds the latest page request so a sort change can cancel it before reloading.
     */
    private Disposable requestDisposable;
    /**
     * Its key is sent as the sort parameter. While it is null, an empty sort string is sent.
     */
    private SkuCommentEntityV2.SortConfig sortConfig;

    /**
     * 保存回复草稿
     */
    private List<CommentDraft.Draft> replyItems = new ArrayList<>();

    /**
     * Starts true and is cleared by the first hideInputOnce. The target-comment search therefore
     * runs only for the response that arrives while it is still true.
     */
    private boolean inputVisiblePending = true;
    /**
     * Together with scrollRetryPending, allows at most one delayed retry of scrollForAddComment
     * for each new position.
     */
    private int lastScrollPosition;
    private boolean scrollRetryPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built here, before the view exists, so setupRecyclerView and the first
        // load can use it.
        this.adapter = new ShopSkuCommentAdapter();
        this.adapter.setShopSkuDetailListener(commentActionListener);

        // Builds the image factory only if none exists yet. The same factory is then handed to the
        // adapter.
        if (multiImgViewFactory == null) {
            this.multiImgViewFactory = new MultiImageFactory(getActivity(), true);
            this.multiImgViewFactory.setType(0);
        }

        adapter.setMultiImgViewFactory(multiImgViewFactory);
        adapter.setDiscoverViewListener(new DiscoverViewListener() {

            @Override
            public void onImageClick(ArrayList<String> mImageUrlList, View itemView, Show show, int position) {
                super.onImageClick(mImageUrlList, itemView, show, position);
                // Outside ShopSkuCommentActivity, an image tap only gets the listener's default
                // handling.
                if (ShopSkuCommentFragmentV2.this.getActivity() instanceof ShopSkuCommentActivity) {
                    ((ShopSkuCommentActivity) ShopSkuCommentFragmentV2.this.getActivity())
                            .showMultiPhotoDetail(mImageUrlList, show, position);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is guarded because greenrobot EventBus rejects registering the same
        // subscriber twice. Sort and upload events are received only between onResume and onPause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void setupRecyclerView() {
        // Starts with an empty comment list for this goods id. Every later load and event writes
        // into this object.
        this.skuDetail = new SkuDetail();
        this.skuDetail.id = this.goodsId;
        this.skuDetail.comments = new ArrayList<>();
        getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only an idle state re-enables canAutoScroll. Dragging and settling, or any other
                // state, disable it.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        canAutoScroll = true;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (canAutoScroll && getActivity() instanceof ShopSkuCommentActivity) {
                            canAutoScroll = false;
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    default:
                        canAutoScroll = false;
                        break;
                }
            }
        });
        // The bottom padding lets the last rows scroll up clear of the bottom 84dp of the list.
        getListView().setPadding(0, 0, 0, DisplayUtils.dp2px(84f));
    }

    @Override
    public void onRefresh() {
        // Resets paging so the next response is handled as a first page. Clearing loading lets a
        // new loadMore start at once.
        this.nextCursor = "";
        this.noMoreData = false;
        this.loading = false;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(contextRef.get());
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        // Without an item animator, row updates and inserts redraw in place.
        return null;
    }

    @Override
    public boolean hasMore() {
        return !this.noMoreData;
    }

    @Override
    public void loadMore() {
        // A call made while a request is still running is dropped, not queued.
        if (loading) {
            return;
        }
        this.loading = true;
        // With a target comment, the page size goes up from 5 to 100, so the single first page
        // that is searched covers more comments.
        int perPageNumber = 5;
        if (this.targetCommentId > 0) {
            perPageNumber = 100;
        }
        String sort = "";
        if (sortConfig != null) {
            sort = sortConfig.key;
        }
        this.requestDisposable = QuoteApi.requestComments(goodsId, nextCursor, filterType, perPageNumber, sourceTag, targetCommentId, sort)
                .subscribe(onLoadSuccess, onLoadError);
        addDisposable(requestDisposable);
    }

    /**
     * 加载回调
     */
    private Consumer<SkuCommentEntityV2> onLoadSuccess = (SkuCommentEntityV2 entity) -> {
        // Hands the response to onCommentsLoaded; Consumer.accept may throw, so that method can
        // declare Exception.
        onCommentsLoaded(entity);
    };

    /**
     * 加载失败回调
     */
    private Consumer<Throwable> onLoadError = (Throwable error) -> {
        onLoadFailed(error);
    };

    /**
     * Example first page with a hot title, 2 hot comments, sort configs and 3 listed comments:
     * itemList becomes [27, 8, 8, 28, 8, 8, 8] and basicItems becomes [empty, h1, h2, empty, c1,
     * c2, c3]. An empty SkuComment stands in for each title, so indexes in skuDetail.comments
     * match adapter positions.
     */
    private void onCommentsLoaded(SkuCommentEntityV2 entity) throws Exception {
        // 列表类型：27 热门评论标题，28 排序标题，8 评论
        List<AdapterItem> itemList = new ArrayList<>();
        List<SkuComment> basicItems = new ArrayList<>();
        SkuCommentEntityV2.Info hotInfo = entity.hotInfo;
        SkuCommentEntityV2.Info listInfo = entity.listInfo;

        if (hotInfo != null && hotInfo.comments != null && !hotInfo.comments.isEmpty()) {
            // Titles are built only on the first page, and the hot title only when its text is
            // non-empty.
            if (TextUtils.isEmpty(nextCursor) && !TextUtils.isEmpty(hotInfo.title)) {
                SkuCommentEntityV2.TitleData hotTitle = new SkuCommentEntityV2.TitleData(true, true, hotInfo.title, hotInfo.count, null);
                itemList.add(new AdapterItem(27, hotTitle));
                basicItems.add(new SkuComment());
            }
            for (SkuComment comment : hotInfo.comments) {
                if (comment != null) {
                    itemList.add(new AdapterItem(8, comment));
                    basicItems.add(comment);
                }
            }
        }
        if (listInfo != null && listInfo.comments != null && !listInfo.comments.isEmpty()) {
            if (TextUtils.isEmpty(nextCursor) && entity.sortConfigs != null && !entity.sortConfigs.isEmpty()
                    && !TextUtils.isEmpty(listInfo.title) && listInfo.count != 0) {
                // The sort title is flagged as top only when no hot rows come before it. For
                // example, with no hot comments it sits at index 0 and isTop is true.
                boolean isTop = itemList.isEmpty();
                SkuCommentEntityV2.TitleData sortTitle = new SkuCommentEntityV2.TitleData(false, isTop, listInfo.title, listInfo.count, entity.sortConfigs);
                itemList.add(new AdapterItem(28, sortTitle));
                basicItems.add(new SkuComment());
            }
            for (SkuComment comment : listInfo.comments) {
                if (comment != null) {
                    itemList.add(new AdapterItem(8, comment));
                    basicItems.add(comment);
                }
            }
        }
        // Later pages do not touch commentCount, so local adds and deletes stay counted.
        if (TextUtils.isEmpty(nextCursor) && getActivity() instanceof ShopSkuCommentActivity) {
            commentCount = entity.totalCount;
        }
        // The first page replaces both the adapter and skuDetail.comments, also when it is empty,
        // and later pages append to both. An empty later page leaves both unchanged.
        if (TextUtils.isEmpty(nextCursor)) {
            adapter.update(itemList);
            skuDetail.comments = basicItems;
        } else if (!itemList.isEmpty()) {
            adapter.append(itemList);
            skuDetail.comments.addAll(basicItems);
        }
        // 首次加载时定位到目标评论
        if (inputVisiblePending && TextUtils.isEmpty(nextCursor) && targetCommentId > 0 && !itemList.isEmpty()) {
            // On the first page, the index in itemList equals the adapter position, because update
            // has just replaced the whole adapter.
            for (int index = 0; index < itemList.size(); index++) {
                if (itemList.get(index).getData() instanceof SkuComment) {
                    SkuComment commentItem = (SkuComment) itemList.get(index).getData();
                    if (commentItem.commentId == targetCommentId) {
                        if (TextUtils.isEmpty(nextCursor) && getActivity() instanceof ShopSkuCommentActivity) {
                            ((ShopSkuCommentActivity) getActivity()).defaultReplyForDiscover(skuDetail, commentItem, index);
                            scheduleHideInput();
                            // Scrolls to the row above the target so that row stays in view. A
                            // target at index 0 is not scrolled.
                            if (index > 0) {
                                scrollToItem(index - 1);
                            }
                        }
                        // 高亮显示目标回复
                        if (targetReplyId > 0) {
                            // The adapter looks up the position by comment id. The 500 ms delay
                            // gives the row time to be laid out before refreshCommentHighlight
                            // looks for its view.
                            int position = adapter.getCommentIndex(targetCommentId);
                            ThreadUtils.postDelayed(() -> refreshCommentHighlight(position), 500);
                        }
                        break;
                    }
                }
            }
        }
        // Runs after every response, but only the first call has any effect.
        scheduleHideInput();

        // A response with no listInfo, or a nextKey of 0 or less, ends paging even if it carried
        // hot comments.
        if (listInfo != null && listInfo.nextKey > 0) {
            this.nextCursor = "" + listInfo.nextKey;
        } else {
            this.noMoreData = true;
        }
        finishLoading();
    }

    /**
     * 刷新高亮数据
     */
    private void refreshCommentHighlight(int position) {
        try {
            // findViewByPosition returns null for a row that is not laid out. In that case, and
            // for any row that is not a DetailCommentView, nothing is highlighted.
            if (getListView() == null || getListView().getLayoutManager() == null) {
                return;
            }
            View itemView = getListView().getLayoutManager().findViewByPosition(position);
            if (itemView instanceof DetailCommentView) {
                ((DetailCommentView) itemView).highlightReply(targetReplyId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleHideInput() {
        // Goes through ThreadUtils.runOnUiThread, so the activity's input view is changed on the
        // UI thread whichever thread delivered the result.
        ThreadUtils.runOnUiThread(() -> hideInputOnce());
    }

    private void hideInputOnce() {
        // The flag is cleared even when the host is not ShopSkuCommentActivity, so the target
        // search is skipped from then on.
        if (inputVisiblePending) {
            if (getActivity() instanceof ShopSkuCommentActivity) {
                ((ShopSkuCommentActivity) getActivity()).hideOrShowInputView(true);
            }
            inputVisiblePending = false;
        }
    }

    private void scrollToItem(int index) {
        recyclerView.scrollToPosition(index);
    }

    private void onLoadFailed(Throwable error) throws Exception {
        // The cursor is left unchanged, so a later loadMore asks for the same page again. The
        // input is hidden just as after a successful load.
        finishLoading();
        scheduleHideInput();
        Toast.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    private void finishLoading() {
        this.loading = false;
        setRefreshing(false);
    }

    @Subscribe
    public void onSortEvent(SortEvent sortEvent) {
        // Ignores events once the fragment is detached from its context, and ignores events
        // without a sort config.
        if (getContext() == null || sortEvent == null || sortEvent.sortConfig == null) {
            return;
        }
        sortConfig = sortEvent.sortConfig;
        // Disposing the running request stops a response for the old sort from reaching
        // onCommentsLoaded after the reload has started.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        reload(false);
    }

    @Override
    public SkuDetail getSkuDetail() {
        return skuDetail;
    }

    /**
     * 商品详情评论页点击回调
     */
    private QuoteClickListener commentActionListener = new QuoteClickListener() {

        @Override
        public void onReplyClick(SkuComment mainComment, SkuReplyComment replyComment, int position, int statisticsPosition) {
            // A draft is reused when a stored one has the same comment and reply objects.
            // Otherwise a new REPLY draft is created and kept in replyItems until its upload event
            // arrives.
            try {
                CommentDraft.Draft draft = findReplyItem(mainComment, replyComment);
                if (draft == null) {
                    draft = new CommentDraft.Draft();
                    draft.draftType = CommentDraft.DraftType.REPLY;
                    draft.skuDetail = ShopSkuCommentFragmentV2.this.skuDetail;
                    draft.comment = mainComment;
                    draft.replyComment = replyComment;
                    draft.draftReply = new SkuReplyComment();
                    replyItems.add(draft);
                }
                if (ShopSkuCommentFragmentV2.this.getActivity() instanceof ShopSkuCommentActivity) {
                    ((ShopSkuCommentActivity) (ShopSkuCommentFragmentV2.this.getActivity())).addComment(draft, position, statisticsPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDeleteComment(SkuComment mainComment) {
            try {
                // Nothing is removed until the user confirms and the delete request completes.
                // Only then does removeMyComment run.
                ConfirmDialogBuilder.create(ShopSkuCommentFragmentV2.this.getContext())
                        .setMessage("确认要删除评论吗？")
                        .setNegativeText(ShopSkuCommentFragmentV2.this.getResources().getString(R.string.cancel))
                        .setPositiveText(ShopSkuCommentFragmentV2.this.getResources().getString(R.string.ok))
                        .setOnPositiveClickListener(view -> onDeleteCommentConfirmed(mainComment, view))
                        .setOnNegativeClickListener(new ConfirmDialogBuilder.DialogCallback())
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onDeleteCommentConfirmed(SkuComment mainComment, View view) {
            // Only a completion callback is passed to subscribe, so a failed delete leaves the
            // list as it is.
            QuoteApi.requestDeleteComment(mainComment).subscribe(() -> deleteComment(mainComment));
        }

        private void deleteComment(SkuComment mainComment) throws Exception {
            removeMyComment(mainComment);
        }

        @Override
        public void onDeleteReply(SkuComment mainComment, SkuReplyComment replyComment) {
            try {
                // Works like onDeleteComment, but the confirmed request deletes the reply and then
                // removeReplyFromComment updates its parent comment.
                ConfirmDialogBuilder.create(ShopSkuCommentFragmentV2.this.getContext())
                        .setMessage("确认要删除回复吗？")
                        .setNegativeText(ShopSkuCommentFragmentV2.this.getResources().getString(R.string.cancel))
                        .setPositiveText(ShopSkuCommentFragmentV2.this.getResources().getString(R.string.ok))
                        .setOnPositiveClickListener(view -> onDeleteReplyConfirmed(replyComment, mainComment, view))
                        .setOnNegativeClickListener(new ConfirmDialogBuilder.DialogCallback())
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onDeleteReplyConfirmed(SkuReplyComment replyComment, SkuComment mainComment,
                                            View view) {
            QuoteApi.requestDeleteReply(replyComment).subscribe(() -> deleteReply(mainComment, replyComment));
        }

        private void deleteReply(SkuComment mainComment, SkuReplyComment replyComment) throws Exception {
            removeReplyFromComment(mainComment, replyComment);
        }
    };

    /**
     * 添加一条评论
     */
    private void addNewComment(SkuComment comment) {
        // New comments go right after the sort title, or at index 0 if there is none. For example,
        // with the sort title at position 3 the comment is inserted at 4 in both lists. A comment
        // already in the list, judged by SkuComment.equals, is ignored.
        synchronized (this) {
            try {
                if (skuDetail.comments == null) {
                    skuDetail.comments = new ArrayList<>();
                }
                if (skuDetail.comments.contains(comment)) {
                    return;
                }
                int index = 0;
                if (adapter.getSortTitleIndex() >= 0) {
                    index = adapter.getSortTitleIndex() + 1;
                }

                // A comment with a positive sequence and an id other than -2 replaces, in place,
                // the entry whose localId equals that sequence. It is then logged, and the count
                // is left unchanged.
                if (comment.commentId != -2L && comment.sequence > 0) { // 真实的评论, 处理修改回复情况
                    for (int i = 0; i < skuDetail.comments.size(); i++) {
                        if (skuDetail.comments.get(i).localId == comment.sequence) {
                            int position = this.adapter.getCommentIndex(skuDetail.comments.get(i));
                            if (position >= 0) {
                                this.adapter.update(position, new AdapterItem(8, comment));
                            }
                            skuDetail.comments.set(i, comment);
                            logCommentEvent(comment, null);
                            return;
                        }
                    }
                }
                skuDetail.comments.add(index, comment);
                if (skuDetail.comments.isEmpty()) {
                    List<AdapterItem> list = new ArrayList<>();
                    list.add(new AdapterItem(8, comment));
                    this.adapter.update(list);
                } else {
                    this.adapter.append(
                            index,
                            new AdapterItem(8, comment));
                }
                // After inserting, the list scrolls to the sort title. A type-28 row is shifted up
                // by 24dp; with no sort title, no scroll happens.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int position = this.adapter.getSortTitleIndex();
                    AdapterItem adapterItem = (AdapterItem) this.adapter.getItem(position);
                    if (position >= 0) {
                        int borderHeight = 0;
                        if (adapterItem.getType() == 28) {
                            borderHeight = -DisplayUtils.dp2px(24f);
                        }
                        ((LinearLayoutManager) recyclerView.getLayoutManager())
                                .scrollToPositionWithOffset(position, borderHeight);
                    }
                }
                if (getActivity() instanceof ShopSkuCommentActivity) {
                    // The first argument is false, so only the total and the sort title change.
                    // For example, a total of 10 becomes 11.
                    updateCommentCount(false, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 增加回复的评论
     */
    private void addReplyToComment(SkuComment mainComment, SkuReplyComment replyComment) {
        // Any stored draft for this comment and reply pair is dropped first. The parent is then
        // found by commentId, and its index i is also used as its adapter position.
        synchronized (this) {
            try {
                removeReplyItem(mainComment, replyComment);
                if (skuDetail.comments == null) {
                    skuDetail.comments = new ArrayList<>();
                }
                if (skuDetail.comments.isEmpty()) {
                    return;
                }
                for (int i = 0; i < skuDetail.comments.size(); i++) {
                    SkuComment currentComment = skuDetail.comments.get(i);
                    if (currentComment.commentId == mainComment.commentId) {
                        if (currentComment.replies == null) {
                            currentComment.replies = new ArrayList<>();
                        }
                        if (currentComment.replies.contains(replyComment)) {
                            return;
                        }
                        // 修改已回复的评论的情况
                        for (SkuComment comment : skuDetail.comments) {
                            if (comment.commentId == mainComment.commentId) {
                                List<SkuReplyComment> listReply = comment.replies;
                                for (int j = 0; j < listReply.size(); j++) {
                                    if (listReply.get(j).reserved == replyComment.reserved) {
                                        listReply.set(j, replyComment);
                                        if (i < this.adapter.getItemCount()) {
                                            this.adapter.update(i, new AdapterItem(8, currentComment));
                                        }
                                        logCommentEvent(mainComment, replyComment);
                                        return;
                                    }
                                }
                            }
                        }
                        // A reply seen for the first time is appended to its parent, replyCount
                        // goes up by one, and the row is redrawn.
                        currentComment.replies.add(replyComment);
                        currentComment.replyCount++;
                        if (i < this.adapter.getItemCount()) {
                            this.adapter.update(i, new AdapterItem(8, currentComment));
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除自己的评论
     */
    private void removeMyComment(SkuComment comment) {
        try {
            // The sort title row can never be removed here. The same index is removed from both
            // the adapter and skuDetail.comments, which relies on their positions matching.
            int position = adapter.getMyCommentIndex(comment);
            int sortTitlePosition = adapter.getSortTitleIndex();
            if (position < 0 || position == sortTitlePosition) {
                return;
            }
            adapter.remove(position);
            if (skuDetail.comments != null && position < skuDetail.comments.size()) {
                skuDetail.comments.remove(position);
            }
            if (getActivity() instanceof ShopSkuCommentActivity) {
                // Below the sort title, the comment and all its replies leave the total: with
                // replyCount 3 the total drops by 4. Above it, in the hot section, the total and
                // both titles drop by 1. With no sort title, the index is -1, so the first branch
                // is taken.
                if (position > sortTitlePosition) {
                    updateCommentCount(false, -(comment.replyCount + 1));
                } else {
                    updateCommentCount(true, -1);
                }
            }
            if (targetCommentId == comment.commentId)
                targetCommentId = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从评论中删除回复
     */
    private void removeReplyFromComment(SkuComment mainComment, SkuReplyComment replyComment) {
        try {
            // Only the first comment with a matching commentId is changed. The reply is found
            // through SkuReplyComment.equals, and a reply that is not found leaves replyCount
            // unchanged.
            if (skuDetail.comments == null || skuDetail.comments.isEmpty()) {
                return;
            }

            for (int i = 0; i < skuDetail.comments.size(); i++) {
                SkuComment currentComment = skuDetail.comments.get(i);
                if (currentComment.commentId == mainComment.commentId) {
                    if (currentComment.replies == null) {
                        currentComment.replies = new ArrayList<>();
                    }
                    if (currentComment.replies.isEmpty()) {
                        return;
                    }
                    if (currentComment.replies.contains(replyComment)) {
                        currentComment.replies.remove(replyComment);
                        currentComment.replyCount--;
                        if (i < this.adapter.getItemCount()) {
                            this.adapter.update(i, new AdapterItem(8, currentComment));
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scrollForAddComment(int position, int statisticsHeight, int bottomHeight, boolean hasReplyHeight) {
        try {
            if (!(getListView().getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager layoutManager = ((LinearLayoutManager) getListView().getLayoutManager());
            int totalHeight = DisplayUtils.getStatusBarHeight()
                    + DisplayUtils.dp2px(50f);
            int replyHeight = 0;
            if (hasReplyHeight) {
                replyHeight = DisplayUtils.dp2px(80f);
            }
            totalHeight += replyHeight;
            int mainTop = DisplayUtils.dp2px(72f);
            View itemView = layoutManager.findViewByPosition(position);
            // When the row is laid out and reports a main comment height, that height plus 4dp
            // replaces the default 72dp.
            if (itemView instanceof DetailCommentView) {
                DetailCommentView detailCommentView = (DetailCommentView) layoutManager
                        .findViewByPosition(position);
                if (detailCommentView != null && detailCommentView.getMainCommentHeight() != 0) {
                    int mainCommentHeight = detailCommentView.getMainCommentHeight();
                    mainTop = mainCommentHeight + DisplayUtils.dp2px(4f);
                }
            }
            int footHeight = DisplayUtils.getScreenHeight() - (totalHeight + mainTop + statisticsHeight + bottomHeight);
            layoutManager.scrollToPositionWithOffset(position, footHeight);

            // Moving to a new position re-arms the retry. A repeat call for the same position
            // whose view is still missing does not retry again.
            if (lastScrollPosition != position) {
                lastScrollPosition = position;
                scrollRetryPending = false;
            }

            // 内容未渲染到界面，延迟重试滚动一次
            boolean needRetry = itemView == null && !scrollRetryPending;
            if (needRetry) {
                recyclerView.postDelayed(() -> retryScrollForAddComment(position, statisticsHeight, bottomHeight, hasReplyHeight), 20L);
                scrollRetryPending = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void retryScrollForAddComment(int position, int statisticsHeight, int bottomHeight, boolean hasReplyHeight) {
        scrollForAddComment(position, statisticsHeight, bottomHeight, hasReplyHeight);
    }

    @Subscribe
    public void onEvent(SkuCommentEvent event) {
        // Ignores events until setupRecyclerView has created skuDetail, and ignores events that
        // lack a type or a skuDetail.
        if (skuDetail == null || event == null || event.type == null || event.type.skuDetail == null) {
            return;
        }
        // Only events tagged "source_sku_comment" for this goods id get through.
        if (!TextUtils.equals(event.content, "source_sku_comment")
                || event.type.skuDetail.id != skuDetail.id) {
            return;
        }
        switch (event.status) {
            // Both the fake and the success upload states insert. For a comment whose sequence
            // matches an existing entry's localId, addNewComment replaces that entry instead of
            // adding a second one.
            case TYPE_UPLOAD_COMMENT_FAKE:
            case TYPE_UPLOAD_COMMENT_SUC:
                switch (event.type.draftType) {
                    case COMMENT:
                        addNewComment(event.comment);
                        break;
                    case REPLY:
                        addReplyToComment(event.type.comment, event.replyComment);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void updateCommentCount(boolean isAdd, int count) {
        // For example, a total of 1 with count −4 becomes 0, not −3. The new total is posted as a
        // ShopCommentTitleEvent before any row changes.
        commentCount += count;
        commentCount = Math.max(0, commentCount);
        EventBus.getDefault().post(new ShopCommentTitleEvent(commentCount));
        if (adapter == null) {
            return;
        }
        // When the first argument is true, the hot title count also changes. At 0 or below, the
        // hot title row and its placeholder in skuDetail.comments are both removed.
        if (isAdd) {
            int position = adapter.getHotTitleIndex();
            if (position >= 0) {
                AdapterItem hotTitle = adapter.getHotTitleData();
                if (hotTitle != null && hotTitle.getData() instanceof SkuCommentEntityV2.TitleData) {
                    ((SkuCommentEntityV2.TitleData) hotTitle.getData()).count += count;
                    if (((SkuCommentEntityV2.TitleData) hotTitle.getData()).count > 0) {
                        adapter.update(position, hotTitle);
                    } else {
                        adapter.remove(position);
                        if (skuDetail != null && skuDetail.comments != null && position < skuDetail.comments.size()) {
                            skuDetail.comments.remove(position);
                        }
                    }
                }
            }
        }
        // The sort title count is kept at 0 or above, and isTop is worked out again because
        // removing the hot title can move the sort title to position 0.
        int position = adapter.getSortTitleIndex();
        if (position >= 0) {
            AdapterItem sortTitle = adapter.getSortTitleData();
            if (sortTitle != null && sortTitle.getData() instanceof SkuCommentEntityV2.TitleData) {
                ((SkuCommentEntityV2.TitleData) sortTitle.getData()).count += count;
                ((SkuCommentEntityV2.TitleData) sortTitle.getData()).count = Math.max(0, ((SkuCommentEntityV2.TitleData) sortTitle.getData()).count);
                ((SkuCommentEntityV2.TitleData) sortTitle.getData()).isTop = position == 0;
                adapter.update(position, sortTitle);
            }
        }
    }

    private CommentDraft.Draft findReplyItem(SkuComment mainComment, SkuReplyComment replyComment) {
        int position = -1;
        for (int i = 0, size = replyItems.size(); i < size; i++) {
            CommentDraft.Draft item = replyItems.get(i);
            // Matches by object identity, not equals, so only the same comment and reply instances
            // find the stored draft.
            if (item.comment == mainComment && item.replyComment == replyComment) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            return replyItems.get(position);
        }
        return null;
    }

    private void removeReplyItem(SkuComment mainComment, SkuReplyComment replyComment) {
        int position = -1;
        for (int i = 0, size = replyItems.size(); i < size; i++) {
            CommentDraft.Draft item = replyItems.get(i);
            // Uses the same identity match as findReplyItem, so only the draft created for these
            // exact objects is dropped.
            if (item.comment == mainComment && item.replyComment == replyComment) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            replyItems.remove(position);
        }
    }

    private void logCommentEvent(SkuComment mainComment, SkuReplyComment replyComment) {
        if (getContext() == null || mainComment == null) {
            return;
        }
        try {
            Map<String, String> paraMaps = new HashMap<>();
            paraMaps.put("goods_id", goodsId + "");
            paraMaps.put("uid", UserManager.getInstance().getUser().getUid() + "");
            // For a reply, comment_id is the reply id and the origin fields carry the parent
            // comment's id and user. For a comment, the origin fields are empty strings.
            paraMaps.put("comment_id",
                    !(replyComment != null) ? mainComment.commentId + "" : replyComment.id + "");
            paraMaps.put("origin_comment_id",
                    !(replyComment != null) ? "" : mainComment.commentId + "");
            paraMaps.put("origin_comment_uid",
                    !(replyComment != null) ? "" : mainComment.userId + "");
            // Any exception while building or sending the log is dropped, so it does not reach the
            // list update that called this.
            NiceLogAgent.onXLogEvent("goodsComment", paraMaps);
        } catch (Exception e) {
        }
    }
}
