/*
 * Shows the paged comments for one goods item and lets the user reply to or delete them. loadMore
 * fetches pages from QuoteApi by cursor. onCommentsLoaded wraps each comment as an adapter row and
 * keeps skuDetail.comments in step with those rows; on the first page it adds a count header row
 * at position 0. Reply taps create or reuse a pending draft and pass it to the host activity.
 * SkuCommentEvent uploads, received through EventBus only while resumed, are merged by
 * prependComment and addReply, and onChangeCommentNum keeps the header count current after each
 * change.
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
import com.quaronia.main.shop.detail.views.DetailCommentView;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuCommentEntity;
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
import unnamed.ConfirmDialogBuilder;
import unnamed.DiscoverViewListener;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ListStream;
import unnamed.MultiImageFactory;
import unnamed.QuoteApi;
import unnamed.QuoteClickListener;
import io.reactivex.functions.Consumer;
import unnamed.SkuCommentHost;
import unnamed.ThreadUtils;
import unnamed.UserManager;

public class ShopSkuCommentFragment extends PullToRefreshRecyclerFragment<ShopSkuCommentAdapter> implements SkuCommentHost {

    /**
     * An empty cursor marks the next response as the first page: onCommentsLoaded then replaces
     * the list and reads the count instead of appending. onRefresh resets it to empty.
     */
    private String nextCursor = "";
    /**
     * Set when a response has no nextKey. hasMore returns its negation, so paging stops until
     * onRefresh clears it.
     */
    private boolean noMoreData = false;
    /**
     * Blocks overlapping loadMore calls. finishLoading clears it on success or error, and
     * onRefresh clears it too.
     */
    private boolean loading = false;

    /**
     * Written only by the scroll listener added in setupList. It becomes true again each time the
     * list reaches SCROLL_STATE_IDLE.
     */
    private boolean scrollIdle = true;
    /**
     * Created in setupList with goodsId. Its comments list mirrors the comment rows in adapter
     * order and is shared with reply drafts and getSkuDetail callers. setupList must run before
     * any load result arrives.
     */
    private SkuDetail skuDetail;

    protected long goodsId;
    /**
     * Read only after the target comment is found. That reply is then highlighted in the target
     * row 500 ms later.
     */
    protected long focusReplyId;//被选中的回复id
    /**
     * While above zero, loadMore asks for 100 comments per page and passes this id to the API. It
     * is cleared once found, or once the list holds more than 200 items or paging ends.
     */
    protected long targetCommentId;//目标评论的id
    protected int sortType;
    protected String filterKey;
    /**
     * Taken from commentNum on the first page only, and only when the host is
     * ShopSkuCommentActivity. After that, onChangeCommentNum adjusts it and never lets it go below
     * zero.
     */
    private int commentCount;

    /**
     * Drafts are matched by object identity of the (comment, replyComment) pair, so repeated taps
     * on the same target reuse one Draft. addReply removes the draft when its reply arrives.
     */
    private List<CommentDraft.Draft> pendingReplies = new ArrayList<>();
    private MultiImageFactory multiImgFactory;
    /**
     * Makes hideInputViewOnce act at most once for this fragment; nothing sets it back to true.
     */
    private boolean inputHintPending = true;

    /**
     * Given to the adapter in onCreate. It handles reply and delete taps coming from comment rows.
     */
    private QuoteClickListener skuCommentListener = new QuoteClickListener() {
        @Override
        public void onReplyClick(SkuComment skuComment, SkuReplyComment replyComment, int position, int offset) {
            try {
                // Reuses the draft for the same comment/reply pair. Otherwise it creates a REPLY
                // draft bound to the current skuDetail and stores it so later taps find it.
                CommentDraft.Draft draft = findPendingReply(skuComment, replyComment);
                if (draft == null) {
                    draft = new CommentDraft.Draft();
                    draft.draftType = CommentDraft.DraftType.REPLY;
                    draft.skuDetail = skuDetail;
                    draft.comment = skuComment;
                    draft.replyComment = replyComment;
                    draft.reply = new SkuReplyComment();
                    pendingReplies.add(draft);
                }
                // The draft reaches the input only when the host is ShopSkuCommentActivity;
                // position and offset are passed on unchanged.
                if (getActivity() instanceof ShopSkuCommentActivity) {
                    ((ShopSkuCommentActivity) getActivity()).addComment(draft, position, offset);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onDeleteComment(SkuComment skuComment) {
            try {
                // Nothing is deleted unless the positive button is pressed; the negative button
                // only dismisses the dialog through DialogCallback.
                ConfirmDialogBuilder.create(getContext())
                    .setMessage("确认要删除评论吗？")
                    .setNegativeText(getResources().getString(R.string.cancel))
                    .setPositiveText(getResources().getString(R.string.ok))
                    .setOnPositiveClickListener(view -> confirmDeleteComment(skuComment, view))
                    .setOnNegativeClickListener(new ConfirmDialogBuilder.DialogCallback())
                    .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The server delete runs first, and removeMyComment runs only when that request signals
        // completion, so the row stays until then.
        private void confirmDeleteComment(SkuComment skuComment, View view) {
            QuoteApi.deleteComment(skuComment)
                    .subscribe(() -> deleteComment(skuComment));
        }

        private void deleteComment(SkuComment skuComment) throws Exception {
            removeMyComment(skuComment);
        }

        @Override
        public void onDeleteReply(SkuComment skuComment, SkuReplyComment replyComment) {
            try {
                ConfirmDialogBuilder.create(getContext())
                    .setMessage("确认要删除回复吗？")
                    .setNegativeText(getResources().getString(R.string.cancel))
                    .setPositiveText(getResources().getString(R.string.ok))
                    .setOnPositiveClickListener(view -> confirmDeleteReply(replyComment, skuComment, view))
                    .setOnNegativeClickListener(new ConfirmDialogBuilder.DialogCallback())
                    .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // As with comments, the local reply is removed only after the server call completes.
        private void confirmDeleteReply(SkuReplyComment replyComment, SkuComment skuComment, View view) {
            QuoteApi
                    .deleteReply(replyComment)
                    .subscribe(() -> deleteReply(skuComment, replyComment));
        }

        private void deleteReply(SkuComment skuComment, SkuReplyComment replyComment) throws Exception {
            // 删除成功，更新列表
            removeReply(skuComment, replyComment);
        }
    };

    /**
     * Handles one page. On the first page it replaces the rows and the mirror list and adds the
     * header; on later pages it appends. It then searches the first page for the target comment,
     * advances the cursor or ends paging, and finally clears the loading state. For example, a
     * first page of two comments with commentNum 12 and no config becomes the header "12条评论"
     * followed by two comment rows.
     */
    private void onCommentsLoaded(SkuCommentEntity skuCommentEntity) throws Exception {
        List<AdapterItem> parseList = null;
        // A null or empty comments list leaves parseList null. That clears the list on the first
        // page and changes nothing on later pages.
        if (skuCommentEntity.comments != null && skuCommentEntity.comments.size() != 0) {
            parseList = ListStream
                    .from(skuCommentEntity.comments)
                    .map(comment -> wrapComment(comment))
                    .toList()
                    .blockingGet();
        }
        // The count is read only on the first page, so appended pages do not overwrite local
        // adjustments made by onChangeCommentNum.
        if (TextUtils.isEmpty(nextCursor)) {
            if (getActivity() instanceof ShopSkuCommentActivity) {
                commentCount = skuCommentEntity.commentNum;
            }
        }

        if (parseList != null && parseList.size() > 0) {
            if (TextUtils.isEmpty(nextCursor)) {
                // 添加commentNum
                SkuCommentEntity.ContentConfig config = skuCommentEntity.contentConfig;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(commentCount);
                if (config != null) {
                    stringBuilder.append(config.numSuffix);
                    if (getActivity() instanceof ShopSkuCommentActivity) {
                        ((ShopSkuCommentActivity) getActivity()).setInputHint(config.inputHint);
                    }
                } else {
                    stringBuilder.append("条评论");
                }
                // Item type 15 carries the count text. onEvent and onChangeCommentNum find it by
                // checking the type of item 0, so it must stay at index 0.
                parseList.add(0, new AdapterItem(15, stringBuilder.toString()));
                adapter.update(parseList);
                skuDetail.comments = skuCommentEntity.comments;
            } else {
                adapter.append(parseList);
                // Appends to the list assigned on the first page, which must already be non-null;
                // setupList and the first page ensure this.
                skuDetail.comments.addAll(skuCommentEntity.comments);
            }
        } else if (TextUtils.isEmpty(nextCursor)) {
            // An empty first page leaves no rows at all, not even a header.
            adapter.update(new ArrayList<AdapterItem>());
            skuDetail.comments = new ArrayList<SkuComment>();
        }
        //定位到某条评论
        if (TextUtils.isEmpty(nextCursor) && targetCommentId > 0 && parseList != null && !parseList.isEmpty()) {
            for (int i = 0; i < parseList.size(); i++) {
                if (parseList.get(i).getData() instanceof SkuComment) {
                    SkuComment comment = (SkuComment) parseList.get(i).getData();
                    if (comment.commentId == targetCommentId) {
                        //自动回复此评论
                        if (TextUtils.isEmpty(nextCursor)) {
                            if (getActivity() instanceof ShopSkuCommentActivity) {
                                ((ShopSkuCommentActivity) getActivity()).defaultReplyForDiscover(skuDetail, comment, i);
                                postHideInputView();
                                // Scrolls to the row just above the target so the target is shown
                                // beneath it.
                                if (i > 0) {
                                    scrollToPosition(i - 1);
                                }
                            }
                        }
                        //选中回复
                        if (focusReplyId > 0) {
                            // The index is resolved now but used 500 ms later, giving the row time
                            // to be laid out before findViewByPosition looks it up.
                            final int index = adapter.getCommentIndex(targetCommentId);
                            ThreadUtils.postDelayed(() -> highlightComment(index), 500);
                        }
                        // Cleared so later loadMore calls return to small pages and no longer send
                        // the target id.
                        targetCommentId = 0L;
                        break;
                    }
                }
            }
        }
        // Called for every page, but only the first call has an effect because of
        // inputHintPending.
        postHideInputView();
        if (!TextUtils.isEmpty(skuCommentEntity.nextKey)) {
            nextCursor = skuCommentEntity.nextKey;
        } else {
            noMoreData = true;
        }
        // 超过200条或没有更多数据时，不再定位targetCommentId
        if (adapter.getItemCount() > 200 || noMoreData) {
            targetCommentId = 0L;
        }
        // Done last, after the adapter is updated, so a new loadMore cannot start while this page
        // is still being merged.
        finishLoading();
    }

    /**
     * Runs from a delayed callback, when the list or its layout manager may be gone. A row that is
     * not attached as a DetailCommentView at that moment gets no highlight.
     */
    private void highlightComment(int index) {
        try {
            if (getListView() == null || getListView().getLayoutManager() == null) {
                return;
            }
            View childView = getListView().getLayoutManager().findViewByPosition(index);
            if (childView instanceof DetailCommentView) {
                ((DetailCommentView) childView).highlightReply(focusReplyId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hops to the UI thread so the activity call does not depend on which thread delivered the
     * result.
     */
    private void postHideInputView() {
        ThreadUtils.runOnUiThread(() -> ShopSkuCommentFragment.this.hideInputViewOnce());
    }

    private void hideInputViewOnce() {
        if (inputHintPending) {
            if (getActivity() instanceof ShopSkuCommentActivity) {
                ((ShopSkuCommentActivity) getActivity()).hideOrShowInputView(true);
            }
            inputHintPending = false;
        }
    }

    /**
     * Scrolls so the selected row sits above the keyboard and the input bar. The offset is
     * screenHeight − inputHeight − selectedHeight − keyboard − extra. For example, with a 2000 px
     * screen, a 75 px status bar, 3× density and an 800 px keyboard: 2000 − 225 − 216 − 800 − 0 =
     * 759 px.
     */
    @Override
    public void scrollForAddComment(int selectedPosition, int keyBorderHeight, int selectedExtraHeight, boolean customInputHeight) {
        try {
            // scrollToPositionWithOffset needs a LinearLayoutManager; createLayoutManager supplies
            // one, and any other manager skips the scroll.
            if (!(getListView().getLayoutManager() instanceof LinearLayoutManager))
                return;

            LinearLayoutManager layoutManager = (LinearLayoutManager) getListView().getLayoutManager();
            int inputHeight = DisplayUtils.getStatusBarHeight() + DisplayUtils.dp2px(50);
            if (customInputHeight) {
                inputHeight = inputHeight + DisplayUtils.dp2px(80);
            }

            int selectedHeight = DisplayUtils.dp2px(72);
            //计算被选中评论的高度
            if (layoutManager.findViewByPosition(selectedPosition) instanceof DetailCommentView) {
                DetailCommentView view = (DetailCommentView) layoutManager.findViewByPosition(selectedPosition);
                if (view != null && view.getMainCommentHeight() != 0) {
                    selectedHeight = view.getMainCommentHeight() + DisplayUtils.dp2px(4);
                }
            }
            layoutManager.scrollToPositionWithOffset(selectedPosition, DisplayUtils.getScreenHeight() - inputHeight - selectedHeight - keyBorderHeight - selectedExtraHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scrollToPosition(int i) {
        recyclerView.scrollToPosition(i);
    }

    /**
     * The cursor is left unchanged, so the next loadMore retries the same page.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        finishLoading();
        postHideInputView();
        Toast.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    private void finishLoading() {
        loading = false;
        setRefreshing(false);
    }

    /**
     * Uses reference equality, so an equal but separate copy of a comment or reply does not find
     * the stored draft.
     */
    private CommentDraft.Draft findPendingReply(SkuComment skuComment, SkuReplyComment replyComment) {
        int index = -1;
        for (int i = 0, size = pendingReplies.size(); i < size; i++) {
            CommentDraft.Draft draft = pendingReplies.get(i);
            if (draft.comment == skuComment && draft.replyComment == replyComment) {
                index = i;
                break;
            }
        }
        return index != -1 ? pendingReplies.get(index) : null;
    }

    /**
     * Uses the same identity match as findPendingReply and removes the first match only; it does
     * nothing when no draft matches.
     */
    private void removePendingReply(SkuComment skuComment, SkuReplyComment replyComment) {
        int index = -1;
        for (int i = 0, size = pendingReplies.size(); i < size; i++) {
            CommentDraft.Draft draft = pendingReplies.get(i);
            if (draft.comment == skuComment && draft.replyComment == replyComment) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            pendingReplies.remove(index);
        }
    }

    /**
     * Passed to subscribe in loadMore, routing each page to onCommentsLoaded.
     */
    private Consumer<SkuCommentEntity> successListener = new Consumer<SkuCommentEntity>() {
        @Override
        public void accept(SkuCommentEntity skuCommentEntity) throws Exception {
            onCommentsLoaded(skuCommentEntity);
        }
    };

    /**
     * Routes a failed page request to onLoadError.
     */
    private Consumer<Throwable> errorListener = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            onLoadError(throwable);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here, before setupList or any load, so later callbacks can use it
        // without null checks.
        adapter = new ShopSkuCommentAdapter();
        adapter.setShopSkuDetailListener(skuCommentListener);
        // The image factory is built once with style 0 and then given to the adapter.
        if (multiImgFactory == null) {
            multiImgFactory = new MultiImageFactory(getActivity(), true);
            multiImgFactory.setStyle(0);
        }
        adapter.setMultiImgViewFactory(multiImgFactory);
        // Photo taps run the default handling first and are then passed to the host activity to
        // show the photo detail.
        adapter.setDiscoverViewListener(new DiscoverViewListener() {
            @Override
            public void onShowMultiPhoto(ArrayList<String> arrayList, View view, Show show, int position) {
                super.onShowMultiPhoto(arrayList, view, show, position);
                if (getActivity() instanceof ShopSkuCommentActivity) {
                    ((ShopSkuCommentActivity) getActivity()).showMultiPhotoDetail(arrayList, show, position);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus registration lasts only from resume to pause, so upload events posted while
        // paused do not reach this fragment.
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

    /**
     * Builds the mirror SkuDetail from goodsId with an empty comment list, watches scroll state,
     * and adds 84 dp of bottom padding to the list.
     */
    protected void setupList() {
        skuDetail = new SkuDetail();
        skuDetail.id = goodsId;
        skuDetail.comments = new ArrayList<SkuComment>();
        getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // Dragging clears scrollIdle only when it was set and the host is
                    // ShopSkuCommentActivity; every other non-idle state clears it
                    // unconditionally.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (scrollIdle && (getActivity() instanceof ShopSkuCommentActivity)) {
                            scrollIdle = false;
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        scrollIdle = true;
                        break;
                    default:
                        scrollIdle = false;
                }
            }
        });
        getListView().setPadding(0, 0, 0, DisplayUtils.dp2px(84));
    }

    /**
     * Resets paging only, so the next loadMore starts from the first page and replaces the list.
     * Clearing loading keeps an earlier in-flight request from blocking it.
     */
    @Override
    public void onRefresh() {
        nextCursor = "";
        noMoreData = false;
        loading = false;
    }

    @Override
    public boolean hasMore() {
        return !noMoreData;
    }

    @Override
    public void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        // Uses 5 comments per page normally and 100 while a target comment is being searched for.
        int count = 5;
        if (targetCommentId > 0) {
            // 需要定位评论时加大每页数量
            count = 100;
        }
        // Registered with addDisposable; both outcomes go through the consumer fields above.
        addDisposable(QuoteApi.getComments(goodsId, nextCursor, sortType, count, filterKey, targetCommentId).subscribe(successListener, errorListener));
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(contextRef.get());
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    /**
     * Every comment row uses item type 8 with the SkuComment as its data.
     */
    private static AdapterItem wrapComment(SkuComment comment) throws Exception {
        return new AdapterItem<SkuComment>(8, comment);
    }

    @Override
    public SkuDetail getSkuDetail() {
        return skuDetail;
    }

    /**
     * If the comment is already in the list, it only refreshes the header. If its id is not -2L
     * and it has a positive timestamp, it replaces an entry with the same timestamp in place,
     * leaving the count unchanged. Otherwise it inserts the comment at the top and adds 1. For
     * example, an event for id -2 with timestamp 1000 is inserted (+1); a later event with id 55
     * and timestamp 1000 replaces it (+0).
     */
    private void prependComment(SkuComment comment) {
        // Locks on the fragment, the same lock addReply uses, so the two merges never interleave
        // on the mirror list.
        synchronized (this) {
            try {
                if (skuDetail.comments == null) {
                    skuDetail.comments = new ArrayList<SkuComment>();
                }
                if (!skuDetail.comments.contains(comment)) {
                    boolean hit = false;
                    if (comment.commentId != -2L && comment.timestamp > 0) {
                        for (int i = 0; i < skuDetail.comments.size(); i++) {
                            if (skuDetail.comments.get(i).timestamp == comment.timestamp) {
                                // The adapter position is looked up from the old object before the
                                // mirror entry is replaced.
                                int index = adapter.getCommentIndex(skuDetail.comments.get(i));
                                if (index >= 0) {
                                    adapter.update(index, new AdapterItem<>(8, comment));
                                }
                                skuDetail.comments.set(i, comment);
                                hit = true;
                                if (getActivity() instanceof ShopSkuCommentActivity) {
                                    onChangeCommentNum(0);
                                }
                                logCommentEvent(comment, null);
                                break;
                            }
                        }
                    }
                    if (!hit) {
                        skuDetail.comments.add(0, comment);
                        if (skuDetail.comments.isEmpty()) {
                            List<AdapterItem> list = new ArrayList<AdapterItem>();
                            list.add(new AdapterItem<SkuComment>(8, comment));
                            adapter.update(list);
                        } else {
                            adapter.append(0, new AdapterItem<SkuComment>(8, comment));
                        }
                        // Scrolls to the top so the newly inserted comment is visible.
                        scrollToPosition(0);
                        if (getActivity() instanceof ShopSkuCommentActivity) {
                            onChangeCommentNum(1);
                        }
                    }
                } else if (getActivity() instanceof ShopSkuCommentActivity) {
                    // Delta 0 still rebuilds the header that onEvent removed before this merge.
                    onChangeCommentNum(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the matching draft, then finds the parent by commentId. A reply already in its list
     * only refreshes the header. A reply with the same timestamp as an existing one replaces it,
     * leaving the count unchanged. Otherwise the reply is appended, replyNum goes up, and the
     * count rises by 1. If no parent matches, only the draft is removed.
     */
    private void addReply(SkuComment comment, SkuReplyComment replyComment) {
        synchronized (this) {
            try {
                // Runs before the parent lookup, so the draft is dropped even when the parent is
                // not in the list.
                removePendingReply(comment, replyComment);

                if (skuDetail.comments == null) {
                    skuDetail.comments = new ArrayList<SkuComment>();
                }
                if (!skuDetail.comments.isEmpty()) {
                    for (int i = 0; i < skuDetail.comments.size(); i++) {
                        SkuComment skuComment = skuDetail.comments.get(i);
                        if (skuComment.commentId == comment.commentId) {
                            if (skuComment.replies == null) {
                                skuComment.replies = new ArrayList<>();
                            }
                            if (skuComment.replies.contains(replyComment)) {
                                if (getActivity() instanceof ShopSkuCommentActivity) {
                                    onChangeCommentNum(0);
                                }
                                return;
                            }
                            // Scans again for the parent by id to find an existing reply with the
                            // same timestamp.
                            for (SkuComment skuComment1 : skuDetail.comments) {
                                if (skuComment1.commentId == comment.commentId) {
                                    List<SkuReplyComment> replyList = skuComment1.replies;
                                    for (int j = 0; j < replyList.size(); j++) {
                                        SkuReplyComment skuReplyComment = replyList.get(j);
                                        if (skuReplyComment.timestamp == replyComment.timestamp) {
                                            replyList.set(j, replyComment);
                                            // Uses mirror index i as the adapter position and
                                            // skips the row update when it is out of range.
                                            if (i < adapter.getItemCount()) {
                                                adapter.update(i, new AdapterItem<SkuComment>(8, skuComment));
                                            }
                                            if (getActivity() instanceof ShopSkuCommentActivity) {
                                                onChangeCommentNum(0);
                                            }
                                            logCommentEvent(comment, replyComment);
                                            return;
                                        }
                                    }
                                }
                            }
                            // Only a reply that matched neither an existing object nor a timestamp
                            // reaches here.
                            skuComment.replies.add(replyComment);
                            skuComment.replyNum++;
                            if (i < adapter.getItemCount()) {
                                adapter.update(i, new AdapterItem<SkuComment>(8, skuComment));
                            }
                            if (getActivity() instanceof ShopSkuCommentActivity) {
                                onChangeCommentNum(1);
                            }
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the row through the adapter's own-comment lookup; if none is found, nothing changes.
     * The count falls by the replies plus the comment, so a comment with 3 replies gives −4.
     */
    private void removeMyComment(SkuComment skuComment) {
        try {
            int index = adapter.getMyCommentIndex(skuComment);
            if (index >= 0) {
                adapter.remove(index);
                skuDetail.comments.remove(skuComment);
                if (getActivity() instanceof ShopSkuCommentActivity) {
                    onChangeCommentNum(-(skuComment.replyNum + 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the parent by commentId and the reply by contains. It returns after the first
     * matching parent even if the reply was not found.
     */
    private void removeReply(SkuComment skuComment, SkuReplyComment replyComment) {
        try {
            if (skuDetail.comments == null || skuDetail.comments.isEmpty())
                return;

            for (int i = 0; i < skuDetail.comments.size(); i++) {
                SkuComment comment = skuDetail.comments.get(i);
                if (comment.commentId == skuComment.commentId) {
                    if (comment.replies == null) {
                        comment.replies = new ArrayList<>();
                    }
                    if (!comment.replies.isEmpty() && comment.replies.contains(replyComment)) {
                        comment.replies.remove(replyComment);
                        comment.replyNum--;
                        // The adapter position is the mirror index shifted by the adapter's first
                        // comment index.
                        int index = i + adapter.getFirstCommentIndex();
                        if (index >= 0 && index < adapter.getItemCount()) {
                            adapter.update(index, new AdapterItem<SkuComment>(8, comment));
                        }
                        if (getActivity() instanceof ShopSkuCommentActivity) {
                            onChangeCommentNum(-1);
                        }
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts only events with content "source_sku_comment" whose skuDetail id matches this list;
     * the fake-upload and success statuses are handled the same way.
     */
    @Subscribe
    public void onEvent(SkuCommentEvent event) {
        if (skuDetail != null && event != null
                && event.type != null && event.type.skuDetail != null
                && TextUtils.equals(event.content, "source_sku_comment")
                && event.type.skuDetail.id == skuDetail.id) {

            switch (event.status) {
                case TYPE_UPLOAD_COMMENT_FAKE:
                case TYPE_UPLOAD_COMMENT_SUC:
                    // 先移除评论数标题
                    if (adapter != null && adapter.getItemCount() > 0 && adapter.getItem(0) != null &&
                            ((AdapterItem) adapter.getItem(0)).getType() == 15) {
                        adapter.remove(0);
                    }
                    switch (event.type.draftType) {
                        case COMMENT:
                            prependComment(event.comment);
                            break;
                        case REPLY:
                            addReply(event.type.comment, event.replyComment);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更新评论数
     */
    public void onChangeCommentNum(int delta) {
        // The count is clamped at zero. For example, a count of 1 and a delta of −4 gives −3,
        // shown as "0条评论".
        commentCount = (commentCount + delta);
        commentCount = Math.max(0, commentCount);
        // The text always uses the fixed suffix, so any numSuffix from the first page's config is
        // replaced at the first change.
        String commentNum = commentCount + "条评论";
        // Updates the header in place when item 0 is type 15; otherwise it inserts a new header at
        // position 0.
        if (adapter != null && adapter.getItemCount() > 0 && adapter.getItem(0) != null &&
                ((AdapterItem) adapter.getItem(0)).getType() == 15) {
            adapter.update(0, new AdapterItem<>(15, commentNum));
        } else if (adapter != null) {
            adapter.append(0, new AdapterItem<String>(15, commentNum));
        }
    }

    /**
     * comment_id is the reply's id when a reply is given, and the comment's id otherwise; the
     * origin fields are filled only for replies. Any exception while building or sending the event
     * is swallowed, so logging never stops a merge.
     */
    private void logCommentEvent(SkuComment comment, SkuReplyComment reply) {
        if (getContext() == null || comment == null) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put("goods_id", goodsId + "");
            map.put("uid", UserManager.getInstance().getCurrentUser().getUid() + "");
            map.put("comment_id", (reply != null ? "" + reply.id : "" + comment.commentId) + "");
            map.put("origin_comment_id", reply != null ? comment.commentId + "" : "");
            map.put("origin_comment_uid", reply != null ? comment.userId + "" : "");
            NiceLogAgent.onXLogEvent("goodsComment", map);
        } catch (Exception ex) {
        }
    }
}
