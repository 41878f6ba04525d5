/*
 * Shows one product's comments in a pull-to-refresh RecyclerView and keeps skuDetail.commentList
 * in step with the adapter. loadMore asks ShopSkuApi for a page at nextCursor. onCommentsLoaded
 * turns each comment into an item tagged 8, puts a count header tagged 15 on top for the first
 * page, and can hand a target comment to the host activity before it advances the cursor. Local
 * changes come from two places: CommentDraft events on EventBus, received only between onResume
 * and onPause, and the adapter's listener for deletions and reply taps. Each change updates the
 * cache, the adapter and commentCount through updateCommentCount. Calls into the host happen only
 * when the activity is a ShopSkuCommentActivity.
 */
package com.quaronia.main.shop.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.shop.detail.ShopSkuCommentActivity;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.detail.SkuDetailCallback;
import com.quaronia.main.shop.detail.adapter.ShopSkuCommentAdapter;
import com.quaronia.main.shop.detail.views.DetailCommentView;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuCommentEntity;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuReplyComment;
import com.quaronia.main.shop.helper.SkuCommentDataManager;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.feedview.MultiViewPoolManager;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import app.events.CommentDraft;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 购物详情的评论部分
 */
@EFragment(R.layout.fragment_recycler_base)
public class ShopSkuCommentFragment extends PullToRefreshRecyclerFragment<ShopSkuCommentAdapter> implements SkuDetailCallback {

    /**
     * Page size for an ordinary load. While commentId is still positive, loadMore asks for 100
     * comments instead.
     */
    private static final int COMMENT_NUMBER = 5;
    /**
     * Item-count threshold that is checked after each page. Above it, commentId is reset to 0, so
     * later pages stop searching for the target comment and go back to the normal page size.
     */
    private static final int MAX_LIMIT = 200;

    /**
     * 返回的下一页的标识，为空表示首次加载
     */
    private String nextCursor = "";
    /**
     * 是否到底部
     */
    private boolean reachedEnd = false;

    /**
     * 外部传进来的商品ID
     */
    @FragmentArg
    protected long goodsId;

    /**
     * 指定跳转到此评论，可以为0
     */
    @FragmentArg
    protected long commentId;

    /**
     * 指定评论的回复跳转，可以为0
     */
    @FragmentArg
    protected long replyCommentId;

    /**
     * 评论的回复预加载的条数
     */
    @FragmentArg
    protected int replyInitNumber;

    /**
     * 请求的来源页面
     */
    @FragmentArg
    protected String source;

    /**
     * Image view pool built once in onCreate and shared with the adapter.
     */
    private MultiViewPoolManager multiImgViewFactory;

    /**
     * 评论总量
     */
    private int commentCount;

    /**
     * 商品页详情
     */
    private SkuDetail skuDetail;

    /**
     * Blocks overlapping page requests. loadMore sets it, and finishLoading (after success or
     * error) or onRefresh clears it.
     */
    private boolean loading = false;

    /**
     * 当前进行中的评论加载请求
     */
    private Disposable loadDisposable;

    /**
     * 滚动是否空闲
     */
    private boolean scrollIdle = true;

    /**
     * 待发送的评论
     */
    private List<SkuCommentDataManager.CommentRequest> pendingComments = new ArrayList<>();

    /**
     * 是否初次加载
     */
    private boolean firstLoad = true;

    /**
     * 评论的监听事件
     */
    private ShopSkuDetailListener commentListener = new ShopSkuDetailListener() {

        // Finds or builds a REPLY request for this comment/reply pair and passes it, with both
        // positions, to the host's requestComment. The request stays in pendingComments, so
        // tapping the same pair again reuses that object until addReply removes it.
        @Override
        public void onReplyLikeClicked(final SkuComment skuComment, final SkuReplyComment replyComment, final int position, int pos) {
            try {
                // The lookup matches by object identity, not equals, so a reloaded copy of the
                // same comment gets a new request.
                SkuCommentDataManager.CommentRequest cr = findPendingComment(skuComment, replyComment);

                if (cr == null) {
                    // 构造回复的请求数据
                    cr = new SkuCommentDataManager.CommentRequest();
                    cr.type = SkuCommentDataManager.CommentType.REPLY;
                    cr.sku = skuDetail;
                    cr.comment = skuComment;
                    cr.replyComment = replyComment;
                    // quotedReply starts as an empty SkuReplyComment rather than null.
                    cr.quotedReply = new SkuReplyComment();
                    pendingComments.add(cr);
                }

                // 发送评论到页面容器去发送
                if (getActivity() instanceof ShopSkuCommentActivity) {
                    ((ShopSkuCommentActivity) getActivity()).requestComment(cr, position, pos);
                }

            } catch (Exception e) {
                // Failures are only printed, and nothing is shown to the user.
                e.printStackTrace();
            }
        }

        // Deletes a top-level comment only after the user confirms. The positive button deletes it
        // on the server, then removes it locally.
        @Override
        public void onCommentClicked(final SkuComment skuComment) {
            try {
                AlertDialogHelper.builder(getContext())
                        .setTitle("\u786e\u8ba4\u8981\u5220\u9664\u8bc4\u8bba\u5417\uff1f")
                        .setNegativeText(getResources().getString(R.string.cancel))
                        .setPositiveText(getResources().getString(R.string.ok))
                        .setPositiveListener(
                                (view) -> removeCommentAfterConfirm(skuComment, view)
                        )
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Local removal runs only in the completion callback of deleteComment, so the cache, the
        // adapter and the count stay as they are until the server call completes.
        private void removeCommentAfterConfirm(SkuComment skuComment, View view) {
            // 服务器删除
            ShopSkuApi.deleteComment(skuComment).subscribe(() -> doRemoveComment(skuComment));
        }

        // Declared with throws Exception so that it fits the Rx completion callback it is called
        // from.
        private void doRemoveComment(SkuComment skuComment) throws Exception {
            removeComment(skuComment);
        }

        // Same confirm-then-delete flow as onCommentClicked, but for one reply under a comment.
        @Override
        public void onReplyDeleted(final SkuComment skuComment, final SkuReplyComment replyComment) {
            try {
                AlertDialogHelper.builder(getContext())
                        .setTitle("\u786e\u8ba4\u8981\u5220\u9664\u56de\u590d\u5417\uff1f")
                        .setNegativeText(getResources().getString(R.string.cancel))
                        .setPositiveText(getResources().getString(R.string.ok))
                        .setPositiveListener(
                                (view) -> removeReplyAfterConfirm(replyComment, skuComment, view)
                        )
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The reply leaves the cache and the adapter only after deleteReplyComment completes.
        private void removeReplyAfterConfirm(SkuReplyComment replyComment, SkuComment skuComment, View view) {
            // 服务器删除
            ShopSkuApi.deleteReplyComment(replyComment).subscribe(() -> doRemoveReply(skuComment, replyComment));
        }

        private void doRemoveReply(SkuComment skuComment, SkuReplyComment replyComment) throws Exception {
            removeReply(skuComment, replyComment);
        }

    };

    /**
     * 加载评论回调
     */
    private Consumer<SkuCommentEntity> entityCallback = (entity) -> onCommentsLoaded(entity);

    /**
     * 加载失败的回调
     */
    private Consumer<Throwable> errorCallback = (error) -> onLoadError(error);

    /**
     * Runs once the views are injected. It creates the skuDetail that the rest of the fragment
     * mutates, then tracks the scroll state. onEvent ignores drafts until skuDetail exists.
     */
    @AfterViews
    protected void initViews() {

        // skuDetail holds only the goods id and the cached comments. Reply requests carry it, and
        // getSkuDetail returns it.
        skuDetail = new SkuDetail();
        skuDetail.id = goodsId;
        skuDetail.commentList = new ArrayList<>();

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        scrollIdle = true;
                        break;
                    // Dragging clears scrollIdle only when the host is ShopSkuCommentActivity. In
                    // any other host the flag keeps its last value.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (scrollIdle) {
                            if (getActivity() instanceof ShopSkuCommentActivity) {
                                scrollIdle = false;
                            }
                        }
                        break;
                    // SETTLING falls through to default, so every state other than IDLE and
                    // DRAGGING marks scrolling as busy.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    default:
                        scrollIdle = false;
                }
            }

        });
        getRecyclerView().setPadding(0, 0, 0, ScreenUtils.dp2px(84));
    }

    /**
     * An empty nextCursor requests the first page. The result goes to onCommentsLoaded or to
     * onLoadError, and both end in finishLoading. The disposable is kept so onRefresh can cancel
     * the request.
     */
    @Override
    protected void loadMore() {
        if (loading) {
            return;
        }

        loading = true;
        int limit = COMMENT_NUMBER;
        // For example, commentId 0 asks for 5 comments and commentId 42 asks for 100, which gives
        // the target more chance to be in the first page.
        if (commentId > 0) {
            limit = 100;
        }
        loadDisposable = ShopSkuApi.getComments(
                goodsId, nextCursor, replyInitNumber, limit, source, commentId
        ).subscribe(entityCallback, errorCallback);
        addDisposable(loadDisposable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The adapter is built here, before any view exists, so it is ready when initViews and the
        // first loadMore run.
        super.onCreate(savedInstanceState);

        // 构造adapter
        adapter = new ShopSkuCommentAdapter();

        // 构造adapter的菜单选择事件及点击事件
        adapter.setShopSkuDetailListener(commentListener);

        // The pool is created only if not already set. Margin 0 is applied once, when it is
        // created.
        if (multiImgViewFactory == null) {
            multiImgViewFactory = new MultiViewPoolManager(getActivity(), true);
            multiImgViewFactory.setMargin(0);
        }
        adapter.setMultiImgViewFactory(multiImgViewFactory);
        adapter.setDiscoverViewListener(new ShowListenerAdapter() {

            /**
             * 图片点击事件处理
             */
            @Override
            public void onShowImageClick(ArrayList<String> imgUrls, View showView, Show show, int index) {
                // The default image handling runs first, then the host shows its own preview with
                // the same URLs and index.
                super.onShowImageClick(imgUrls, showView, show, index);
                if (getActivity() instanceof ShopSkuCommentActivity) {
                    ((ShopSkuCommentActivity) getActivity()).showImagePreview(imgUrls, show, index);
                }
            }
        });

    }

    @Subscribe
    public void onEvent(CommentDraft cd) {
        // An event is handled only when all of these hold: skuDetail exists, the draft has a
        // callback with a sku, cd.text is exactly "source_sku_comment", and the sku id matches
        // this fragment's goods id.
        if (skuDetail == null || cd == null || cd.callback == null || cd.callback.sku == null || !TextUtils.equals(cd.text, "source_sku_comment") || cd.callback.sku.id != skuDetail.id) {
            // 不存在或者与自己不相关
            return;
        }

        switch (cd.eventType) {
            case TYPE_UPLOAD_COMMENT_FAKE:
            case TYPE_UPLOAD_COMMENT_SUC:
                // Trace for a new comment: the header at index 0 is removed, and addComment
                // inserts the comment at 0. addComment's updateCommentCount(1) then sees a
                // non-header item at 0 and inserts a new header. The updateCommentCount(0) below
                // then finds that header and rewrites it.
                if (adapter != null && adapter.getItemCount() > 0 && adapter.getItem(0) != null && adapter.getItem(0).getPosition() == 15) {
                    adapter.remove(0);
                }
                switch (cd.callback.type) {
                    case COMMENT:
                        addComment(cd.comment);
                        break;
                    case REPLY:
                        addReply(cd.callback.comment, cd.replyComment);
                        break;
                }
                if (getActivity() instanceof ShopSkuCommentActivity) {
                    updateCommentCount(0);
                }
                break;
        }
    }

    /**
     * Registration happens only while resumed, so drafts posted while paused are never seen. The
     * isRegistered check avoids registering twice, which EventBus rejects.
     */
    @Override
    public void onResume() {
        super.onResume();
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
     * Cancels any page in flight and resets paging. The next loadMore is then a first-page load,
     * which replaces the adapter content and the cache instead of appending.
     */
    @Override
    protected void onRefresh() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        nextCursor = "";
        reachedEnd = false;
        loading = false;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activityRef.get());
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    /**
     * Becomes false after a page that returns an empty next cursor, and only onRefresh sets it
     * back.
     */
    @Override
    protected boolean hasMore() {
        return !reachedEnd;
    }

    /**
     * 更新评论总数量文字描述
     */
    public void updateCommentCount(int count) {
        // count is a delta, and 0 only rewrites the header. For example, a commentCount of 3 with
        // count -5 gives 0, not -2. The header text is the number plus a fixed suffix, even if the
        // first page used contentConfig.numAddContent.
        commentCount += count;
        commentCount = Math.max(0, commentCount);
        String countStr = commentCount + "\u6761\u8bc4\u8bba";
        if (adapter != null && adapter.getItemCount() > 0 && adapter.getItem(0) != null && adapter.getItem(0).getPosition() == 15) {
            adapter.update(0, new IndexedItem<>(15, countStr));
        } else if (adapter != null) {
            adapter.append(0, new IndexedItem<>(15, countStr));
        }
    }

    /**
     * 添加单条评论数据
     */
    private void addComment(SkuComment skuComment) {
        // Locks on the fragment instance, the same lock addReply takes.
        synchronized (this) {
            try {
                if (skuDetail.commentList == null) {
                    skuDetail.commentList = new ArrayList<>();
                }

                // Duplicates are detected with SkuComment.equals, and a duplicate changes nothing.
                if (skuDetail.commentList.contains(skuComment)) {
                    return;
                }
                boolean isNew = false;

                // 特殊处理这个-2的格式，如果存在的话更新最新值
                if (skuComment.commentId != -2 && skuComment.sequence > 0) {
                    for (int i = 0; i < skuDetail.commentList.size(); i++) {
                        if (skuDetail.commentList.get(i).sequence == skuComment.sequence) {
                            // A negative index means the old comment is not shown. In that case
                            // only the cache is replaced.
                            int position = adapter.getCommentIndex(skuDetail.commentList.get(i));
                            if (position >= 0) {
                                adapter.update(position, new IndexedItem<>(8, skuComment));
                            }
                            skuDetail.commentList.set(i, skuComment);
                            isNew = true;
                            // 更新评论的总数量描述
                            if (getActivity() instanceof ShopSkuCommentActivity) {
                                updateCommentCount(0);
                            }
                            logCommentEvent(skuComment, null);
                            break;
                        }
                    }
                }

                if (isNew) {
                    return;
                }

                // 缓存数据
                skuDetail.commentList.add(0, skuComment);

                // 添加数据
                if (skuDetail.commentList.isEmpty()) {
                    List<IndexedItem> items = new ArrayList<>();
                    items.add(new IndexedItem<>(8, skuComment));
                    adapter.update(items);
                } else {
                    adapter.append(0, new IndexedItem<>(8, skuComment));
                }

                // Jumps to the top so the newly inserted comment is visible.
                scrollListTo(0);

                // 更新评论的总数量描述
                if (getActivity() instanceof ShopSkuCommentActivity) {
                    // Only a newly added comment raises the total. Replacing a comment by sequence
                    // leaves it alone.
                    updateCommentCount(1);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加回复评论数据
     */
    private void addReply(SkuComment target, SkuReplyComment replyComment) {
        // First drops the pending request for this pair, even if the reply is then ignored. It
        // then works on the first cached comment whose commentId matches the target's, and does
        // nothing if the cache is empty.
        synchronized (this) {
            try {
                // 移除待发送的回复请求
                removePendingComment(target, replyComment);

                if (skuDetail.commentList == null) {
                    skuDetail.commentList = new ArrayList<>();
                }

                if (skuDetail.commentList.isEmpty()) {
                    return;
                }

                // 对累加的回复数据加入到内存中
                for (int i = 0; i < skuDetail.commentList.size(); i++) {


                    final SkuComment commentItem = skuDetail.commentList.get(i);
                    if (commentItem.commentId == target.commentId) {
                        if (commentItem.replies == null) {
                            commentItem.replies = new ArrayList<>();
                        }
                        // A reply already present (by equals) is ignored, with no count change.
                        if (commentItem.replies.contains(replyComment)) {
                            return;
                        }

                        for (SkuComment list : skuDetail.commentList) {
                            if (list.commentId == target.commentId) {
                                List<SkuReplyComment> replyComments = list.replies;
                                for (int j = 0; j < replyComments.size(); j++) {
                                    // A cached reply with the same reserved value is replaced in
                                    // place. The count stays the same, the event is logged, and
                                    // the method returns without appending.
                                    if (replyComments.get(j).reserved == replyComment.reserved) {
                                        replyComments.set(j, replyComment);
                                        // 刷新UI及回复的总数量描述
                                        if (i < adapter.getItemCount()) {
                                            adapter.update(i, new IndexedItem<>(8, commentItem));
                                        }
                                        // 更新评论的总数量描述
                                        if (getActivity() instanceof ShopSkuCommentActivity) {
                                            updateCommentCount(0);
                                        }
                                        logCommentEvent(target, replyComment);
                                        return;
                                    }
                                }
                            }
                        }

                        // 加入列表
                        commentItem.replies.add(replyComment);

                        // 更新总量
                        commentItem.replyNum += 1 ;

                        // 刷新UI及回复的总数量描述
                        if (i < adapter.getItemCount()) {
                            adapter.update(i, new IndexedItem<>(8, commentItem));
                        }

                        // 更新评论的总数量描述
                        if (getActivity() instanceof ShopSkuCommentActivity) {
                            updateCommentCount(1);
                        }
                        break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * findViewByPosition returns null for a position that is not laid out, so nothing happens if
     * the target comment is off screen when this runs.
     */
    private void highlightCommentView(int position) {
        try {
            if (getRecyclerView() == null || getRecyclerView().getLayoutManager() == null) {
                return;
            }
            View itemView = getRecyclerView().getLayoutManager().findViewByPosition(position);
            if (itemView instanceof DetailCommentView) {
                ((DetailCommentView) itemView).scrollToReply(replyCommentId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 按某一个位置，进行滚动
     */
    private void scrollListTo(int position) {
        // Uses the base class's recyclerView field and jumps without smooth scrolling.
        recyclerView.scrollToPosition(position);
    }

    /**
     * 查找是否存在评论的回复，是否已经发送过
     */
    private SkuCommentDataManager.CommentRequest findPendingComment(final SkuComment skuComment, final SkuReplyComment replyComment) {
        // Returns the first request whose comment and reply are the very same objects, or null if
        // there is none.
        SkuCommentDataManager.CommentRequest cr = null;
        int pos = -1;
        int len = pendingComments.size();
        for (int i = 0; i < len; i++) {
            final SkuCommentDataManager.CommentRequest temp = pendingComments.get(i);
            if (temp.comment == skuComment && temp.replyComment == replyComment) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            cr = pendingComments.get(pos);
        }
        return cr;
    }

    /**
     * 删除缓存中的发送评论
     * 不影响界面刷新
     */
    private void removePendingComment(final SkuComment skuComment, final SkuReplyComment replyComment) {
        // Removes at most one request, using the same identity match as findPendingComment.
        int pos = -1;
        int len = pendingComments.size();
        for (int i = 0; i < len; i++) {
            final SkuCommentDataManager.CommentRequest temp = pendingComments.get(i);
            if (temp.comment == skuComment && temp.replyComment == replyComment) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            pendingComments.remove(pos);
        }
    }

    /**
     * 加载评论成功的回调
     */
    private void onCommentsLoaded(SkuCommentEntity entity) throws Exception {
        // nextCursor is advanced only near the end of this method, so every isEmpty(nextCursor)
        // check here means "this response is the first page".
        List<IndexedItem> items = null;
        if (entity.commentList != null && entity.commentList.size() != 0) {
            // Maps each comment to an item tagged 8, synchronously. toList collects into an
            // ArrayList, which is what lets the header be inserted at 0 below.
            items = Flowable.fromIterable(entity.commentList).map(ShopSkuCommentFragment::toFeedItem).toList().blockingGet();
        }

        // 首次刷新更新评论的数量
        if (TextUtils.isEmpty(nextCursor) && getActivity() instanceof ShopSkuCommentActivity) {
            // The server total is taken only from the first page and only in a
            // ShopSkuCommentActivity host. Otherwise commentCount keeps its previous value.
            commentCount = entity.commentNum;
        }

        // 刷新数据列表
        if (items != null && items.size() > 0) {

            // 首次需要清空数据，并添加所有数据
            if (TextUtils.isEmpty(nextCursor)) {
                // For example, commentNum 12 with a config gives "12" followed by numAddContent,
                // and the host's input hint becomes emptyAddTitle. Without a config, the fixed
                // suffix is used.
                SkuCommentEntity.ContentConfig contentConfig = entity.contentConfig;
                StringBuilder stringBuilder = new StringBuilder().append(commentCount);
                if (contentConfig != null) {
                    stringBuilder.append(contentConfig.numAddContent);
                    if (getActivity() instanceof ShopSkuCommentActivity) {
                        ((ShopSkuCommentActivity) getActivity()).setInputHint(contentConfig.emptyAddTitle);
                    }
                } else {
                    // 服务器没有配置，拼接一个默认值
                    stringBuilder.append("\u6761\u8bc4\u8bba");
                }
                items.add(0, new IndexedItem<>(15, stringBuilder.toString()));
                adapter.update(items);
                // The cache now refers to the response's own list, and later pages add to that
                // same list.
                skuDetail.commentList = entity.commentList;
            } else {
                adapter.append(items);
                skuDetail.commentList.addAll(entity.commentList);
            }
        }

        // 如果评论id传递进来了，滚动至该评论
        if (TextUtils.isEmpty(nextCursor) && commentId > 0 && items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getItem() instanceof SkuComment) {
                    SkuComment skuComment = (SkuComment) items.get(i).getItem();
                    if (skuComment.commentId == commentId) {
                        if (TextUtils.isEmpty(nextCursor) && getActivity() instanceof ShopSkuCommentActivity) {
                            ((ShopSkuCommentActivity) getActivity()).autoReply(skuDetail, skuComment, i);
                            postFirstLoadNotify();
                            if (i > 0) {
                                scrollListTo(i - 1);
                            }
                        }
                        // 定位到目标的回复评论
                        if (replyCommentId > 0) {
                            // The reply is highlighted 500 ms later, presumably once the jumped-to
                            // rows are laid out.
                            final int position = adapter.getCommentIndex(commentId);
                            Worker.postMain(() -> highlightCommentView(position), 500);
                        }
                        // The target is handled once, and later pages no longer search for it or
                        // use the larger page size.
                        commentId = 0;
                        break;
                    }
                }
            }
        }

        // Posted after every load, but notifyFirstLoad acts only once.
        postFirstLoadNotify();

        if (!TextUtils.isEmpty(entity.next)) {
            nextCursor = entity.next;
        } else {
            reachedEnd = true;
        }

        // 列表项目个数太多了，直接将评论id置空，不能添加了
        if (adapter.getItemCount() > MAX_LIMIT || reachedEnd) {
            commentId = 0;
        }

        finishLoading();
    }

    /**
     * 加载评论失败的回调
     */
    private void onLoadError(Throwable error) throws Exception {
        // nextCursor is left unchanged, so the next loadMore asks for the same page again.
        finishLoading();
        postFirstLoadNotify();
        Toaster.show(R.string.network_error);
    }

    /**
     * 通知第一次加载
     */
    private void notifyFirstLoad() {
        // firstLoad is cleared on the first call even if the host is not a ShopSkuCommentActivity,
        // so the input is never shown later.
        if (firstLoad) {
            if (getActivity() instanceof ShopSkuCommentActivity) {
                ((ShopSkuCommentActivity) getActivity()).setInputVisible(true);
            }
            firstLoad = false;
        }
    }

    /**
     * 在主线程通知首次加载
     */
    private void postFirstLoadNotify() {
        Worker.postMain(() -> notifyFirstLoad());
    }

    /**
     * Also stops the pull-to-refresh indicator.
     */
    private void finishLoading() {
        loading = false;
        setRefreshing(false);
    }

    /**
     * 删除评论
     */
    private void removeComment(final SkuComment skuComment) {
        // The cache and the count change only if getMyCommentIndex finds the comment in the
        // adapter. The count drops by the comment plus its replies; for example, replyNum 3 lowers
        // it by 4.
        try {
            int index = adapter.getMyCommentIndex(skuComment);
            if (index >= 0) {
                // 刷新数据
                adapter.remove(index);
                if (skuDetail.commentList != null) {
                    skuDetail.commentList.remove(skuComment);
                }

                // 刷新评论总量
                if (getActivity() instanceof ShopSkuCommentActivity) {
                    updateCommentCount(-(skuComment.replyNum + 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除评论的回复
     */
    private void removeReply(final SkuComment skuComment, final SkuReplyComment replyComment) {
        // Acts on the first cached comment with the same commentId, then stops, whether or not the
        // reply was present. The adapter position is i plus getFirstCommentIndex(). For example,
        // if that returns 1, a comment at cache index 2 is updated at position 3.
        try {
            if (skuDetail.commentList == null || skuDetail.commentList.isEmpty()) {
                return;
            }
            for (int i = 0; i < skuDetail.commentList.size(); i++) {
                if (skuDetail.commentList.get(i).commentId == skuComment.commentId) {
                    final SkuComment commentItem = skuDetail.commentList.get(i);
                    if (commentItem.replies == null) {
                        commentItem.replies = new ArrayList<>();
                    }
                    // 如果存在删除
                    if (!commentItem.replies.isEmpty() && commentItem.replies.contains(replyComment)) {
                        commentItem.replies.remove(replyComment);

                        // 更新总量
                        commentItem.replyNum -= 1;

                        // 刷新UI及回复的总数量描述
                        int curPosition = i + adapter.getFirstCommentIndex();
                        if (curPosition >= 0 && curPosition < adapter.getItemCount()) {
                            adapter.update(curPosition, new IndexedItem<>(8, commentItem));
                        }

                        // 更新评论的总数量描述
                        if (getActivity() instanceof ShopSkuCommentActivity) {
                            updateCommentCount(-1);
                        }
                    }

                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For a reply, comment_id is the reply's id, and the origin fields hold the parent comment's
     * id and userId. For a top-level comment, comment_id is its commentId and both origin fields
     * are empty strings. Any exception is ignored, so logging never interrupts the caller.
     */
    private void logCommentEvent(SkuComment skuComment, SkuReplyComment replyComment) {
        if (getContext() == null || skuComment == null) {
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();

            params.put("goods_id", goodsId + "");
            params.put("uid", UserManager.getInstance().getCurrentMe().getId() + "");
            params.put("comment_id", replyComment != null ? replyComment.id + "" : skuComment.commentId + "");
            params.put("origin_comment_id", replyComment != null ? (skuComment.commentId + "") : "");
            params.put("origin_comment_uid", replyComment != null ? (skuComment.userId + "") : "");
            NiceLogAgent.onXLogEvent("goodsComment", params);
        } catch (Exception e) {
        }
    }

    /**
     * 获取商品详情
     */
    @Override
    public SkuDetail getSkuDetail() {
        // Returns the live instance that this fragment mutates. It is null until initViews runs.
        return skuDetail;
    }

    /**
     * Declared with throws Exception so it can serve as the Rx mapper in onCommentsLoaded.
     */
    private static IndexedItem toFeedItem(SkuComment skuComment) throws Exception {
        return new IndexedItem<>(8, skuComment);
    }

    /**
     * Scrolls the item at adapter position heightInput so that its top sits a computed distance
     * below the list's top. That distance is the screen height minus the status bar plus 50dp
     * (plus 80dp with hasPkGame), minus padding, skuHeight and 8dp. For example: screen 2000px,
     * status bar 60px, density 3, padding 0, skuHeight 300, no game. That gives 2000 - 210 - 0 -
     * 300 - 24 = 1466. Nothing happens if the layout manager is not a LinearLayoutManager.
     */
    @Override
    public void onSizeChanged(int heightInput, int padding, int skuHeight, boolean hasPkGame) {
        try {
            if (!(getRecyclerView().getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();

            int offset =  ScreenUtils.getStatusBarHeight() + ScreenUtils.dp2px(50);
            if (hasPkGame) {
                offset += ScreenUtils.dp2px(80);
            }

            linearLayoutManager.scrollToPositionWithOffset(heightInput,
                    ScreenUtils.getScreenHeightPx() - offset - padding - skuHeight - ScreenUtils.dp2px(8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
