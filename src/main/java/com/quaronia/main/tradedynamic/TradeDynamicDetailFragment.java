/*
 * Shows one trade dynamic as a detail page: a two-column staggered list whose first row is the
 * dynamic, second a comment-count title, then its comments. loadDynamic emits the argument dynamic
 * at once and then the fetched one, and requestComments pages comments by cursor; both results
 * meet in bindList, which rebuilds the rows and arms a one-time scroll that the adapter observer
 * carries out. The host activity calls onCommentAdded, onReplyAdded and onCommentRemoved to keep
 * the comments list, the dynamic's comment count and the adapter rows in step. Scrolling toggles
 * the activity's comment panel, and a load error whose message parses to 203500 ends in a dialog
 * that closes the page.
 */
package com.quaronia.main.tradedynamic;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.data.providable.TradeDataProvider;
import com.quaronia.main.feed.vertical.views.CommentItemSocietyView;
import com.quaronia.main.fragments.AdapterRecyclerFragment;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.fragments.ShowDetailStaggeredGridFragment;
import com.quaronia.main.helpers.events.ShowRefreshEvent;
import com.quaronia.main.helpers.events.TradeRefreshEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.listeners.ShowCommentListener;
import com.quaronia.main.helpers.managers.comments.TradeDynamicCommentDataManager;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.feedview.FeedViewConfig;
import com.quaronia.main.views.feedview.MultiLikeAvatarFactory;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import items.CommentItem;
import items.ItemWrapper;
import items.StaggeredGridItem;
import items.TitleItem;
import items.TradeDynamicItem;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Timed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class TradeDynamicDetailFragment extends AdapterRecyclerFragment<TradeDynamicDetailAdapter> {

    private final static String TAG = "TradeDynamicDetailFragment";

    /**
     * Holds a default instance until the argument is injected, and is replaced by each loaded
     * result in onDynamicLoaded.
     */
    @FragmentArg("data")
    protected TradeDynamic dynamic = new TradeDynamic();

    /**
     * Optional comment to jump to once comments are loaded; when present its row position
     * overrides the one chosen from commentType.
     */
    @FragmentArg("comment")
    protected Comment comment;

    /**
     * When set, the scroll to the target comment is followed by asking that comment's view to
     * start a reply to it.
     */
    @FragmentArg("replyComment")
    protected ReplyComment replyComment;

    @FragmentArg("pageType")
    protected DynamicTradeState pageType;
    /**
     * Picks the initial scroll target in computeScrollPosition; it is read with a switch, so it
     * must be set whenever a scroll is pending.
     */
    @FragmentArg("commentType")
    protected CommentMode commentType;

    @FragmentArg("extraStr")
    protected String extraStr;
    /**
     * Both references are set together in onAttach from the host context and read by the click
     * callbacks and panel helpers.
     */
    private WeakReference<ShowCommentListener> listenerRef;
    private WeakReference<Context> contextRef;
    /**
     * Computed once at class load; initViews pads the list by its negative on both sides.
     */
    private static int itemSpacing = ScreenUtils.dp2px(1.5f);
    private MultiLikeAvatarFactory itemParams;

    /**
     * True while the list is idle, so only the first drag after rest resets the activity's comment
     * state.
     */
    private boolean scrollIdleFlag = true;
    public boolean dynamicDeleted = false;

    /**
     * Paging key for the next comment request; the empty string set in onRefresh means first page,
     * and each response replaces it with nextKey.
     */
    private String cursor;
    private boolean loading;
    private boolean noMoreData;
    /**
     * Cleared once a scroll to a target comment or to a positive position has been scheduled, so
     * later adapter changes don't scroll again; reset in onCreate.
     */
    private boolean needsCommentScroll = true;
    /**
     * Set by every bindList and consumed by the first computeScrollPosition after it.
     */
    private boolean pendingScroll;
    private int lastPosition;
    /**
     * Tracks whether the activity's comment panel is shown, so onScrollOffset only calls show or
     * hide on a change.
     */
    private boolean headerVisible;
    private boolean dynamicLoaded = false;
    /**
     * Set together with commentsLoaded only when a comment page arrives; either this or
     * dynamicLoaded lets bindList run.
     */
    private boolean commentsReady = false;
    private boolean commentsLoaded;
    /**
     * Stays null until the first page or a locally added comment; the first page stores the page's
     * own list, and later pages and local edits change it in place.
     */
    private List<Comment> comments = null;
    /**
     * Shared result slot written by indexOfComment, onReplyAdded and onCommentRemoved; the delayed
     * scroll in onReplyAdded reads it when it runs, not when it is posted.
     */
    private int targetPosition;

    /**
     * 载入评论成功的处理方法
     */
    private Consumer<ListPage<Comment>> commentsConsumer = new Consumer<ListPage<Comment>>() {
        @Override
        public void accept(ListPage<Comment> page) {
            // Passes the cursor this request used before it is replaced, so an empty value marks
            // the first page; afterwards loading is cleared and noMoreData is set when nextKey is
            // empty.
            onCommentsLoaded(page.offset, page.items, cursor);
            loading = false;
            cursor = page.nextKey;
            noMoreData = TextUtils.isEmpty(page.nextKey);
        }
    };

    /**
     * 载入评论出现错误的处理方法
     */
    private Consumer<Throwable> commentsErrorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            onCommentsLoadFailed(throwable);
        }
    };

    /**
     * 载入动态检查的处理方法
     */
    private Consumer<TradeDynamic> dynamicConsumer = new Consumer<TradeDynamic>() {
        @Override
        public void accept(TradeDynamic tradeDynamic) throws Exception {
            onDynamicLoaded(tradeDynamic);
        }
    };

    /**
     * 载入动态出现错误的处理方法
     */
    private Consumer<Throwable> dynamicErrorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            // Errors of the dynamic load go to the deletion check rather than to the comment error
            // handler.
            onDeleteCheckError(throwable);
        }
    };

    private CommentActionListenerAdapter actionListener = new CommentActionListenerAdapter() {
        @Override
        public void onEmpty() {
            // Forwards to the host only when it is a TradeDynamicDetailListActivity; with the
            // reference cleared or another host, the tap does nothing.
            if (contextRef.get() instanceof TradeDynamicDetailListActivity) {
                ((TradeDynamicDetailListActivity) contextRef.get()).addComment();
            }
        }

        @Override
        public void onCommentLike(Comment bindingItem, ReplyComment reply, int pos, int replyPos) {
            // Forwards the comment, reply and both positions to the activity's reply input.
            if (contextRef.get() instanceof TradeDynamicDetailListActivity) {
                ((TradeDynamicDetailListActivity) contextRef.get()).addReplyComment(bindingItem, reply, pos, replyPos);
            }
        }

        @Override
        public void onUserClickAction(User userClicked) {
            try {
                // Builds the user's route URI and opens it through the current activity; any
                // failure is logged.
                Router.handleUrl(Router.userUri(userClicked),
                    new ContextRouteHandler(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onShowUri(Show show, Uri uri) {

        }

        @Override
        public void onCommentClick(Comment comment) {
            // Item clicks are handed to the host listener as delete requests for the comment, and
            // below for the reply.
            listenerRef.get().onCommentDelete(comment);
        }

        @Override
        public void onReplyClick(Comment comment, ReplyComment reply) {
            listenerRef.get().onReplyDelete(comment, reply);
        }
    };

    /**
     * Skipped when detached; the dialog can't be cancelled or dismissed by touch, and its only
     * button finishes the activity.
     */
    private void showDeleteDialog() {
        if (getActivity() != null) {
            AlertDialogHelper.builder(getActivity()).setCancelable(false)
                    .setCancelOnTouchOutside(false)
                    .setTitle(getString(R.string.trade_dynamic_delete))
                    .setPositiveText(getString(R.string.ok))
                    .setPositiveListener((view) -> onCloseClicked(view))
                    .show();
        }
    }

    private void updateCommentCount() {
        // The matcher returns 0 for a match and -1 otherwise; here it finds the title row and
        // replaces it with one carrying the current commentNum.
        adapter.updateItem(item -> {
            if (item instanceof TitleItem) {
                return 0;
            }
            return -1;
        }, new TitleItem(dynamic.commentNum));
    }

    private void bindList() {
        // Runs once either the dynamic or the first comment page has arrived, and again for the
        // other, each time rebuilding all rows from current state.
        if (dynamicLoaded || commentsReady) {
            // Arms the one-time scroll; adapter updates reach tryScrollToComment through the
            // observer registered in initViews.
            pendingScroll = true;
            List<ItemWrapper> list = new ArrayList<>();
            // Example layout: with two comments the rows are the dynamic at 0, the title at 1 and
            // comments at 2 and 3, which is why VIEW_COMMENT targets position 2.
            dynamic.isInDetail = true;
            list.add(new TradeDynamicItem(dynamic));
            list.add(new TitleItem(dynamic.commentNum));
            List<ItemWrapper> commentModelList = toCommentItems(comments);
            list.addAll(commentModelList);
            adapter.update(list);

            // firstImpression is cleared inside logGoodsDisplay, so the event is logged on the
            // first bind only.
            if (firstImpression) logGoodsDisplay();

            updateShareButton();
        }
    }

    private static ItemWrapper toCommentItem(Comment input) {
        // Comments without a user produce null instead of a row.
        if (input == null || input.user == null) return null;
        return new CommentItem(input);
    }

    /**
     * Keeps input order; a null or empty list gives an empty list, and each entry goes through
     * toCommentItem.
     */
    private List<ItemWrapper> toCommentItems(List<Comment> commentList) {
        List<ItemWrapper> newList = new ArrayList<>();
        if (commentList != null && !commentList.isEmpty()) {
            for (Comment comment : commentList) {
                newList.add(toCommentItem(comment));
            }
        }
        return newList;
    }

    private void tryScrollToComment() {
        // Exits until a scroll is still wanted and a comment page has arrived.
        if (!needsCommentScroll) return;
        int position = -1;
        try {
            if (!commentsLoaded) return;

            // Always consumes pendingScroll, even when a target comment later replaces the result.
            position = computeScrollPosition();

            if (comment != null) {
                needsCommentScroll = false;
                // The target comment is searched by id among adapter rows; the result is -1 when
                // it isn't shown.
                position = indexOfComment(comment.id);
                if (replyComment == null) {
                    // With no reply to open, a comment whose author is absent or is the current
                    // user opens the activity's comment input; with a reply, the author is passed
                    // to onUserFollow instead.
                    if (comment.user == null || comment.user.isMe()) {
                        if (contextRef.get() instanceof TradeDynamicDetailListActivity) {
                            if (contextRef.get() instanceof TradeDynamicDetailListActivity) {
                                ((TradeDynamicDetailListActivity) contextRef.get()).addComment();
                            }
                        }

                    }
                } else {
                    actionListener.onUserFollow(comment.user);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Position 0 (NORMAL) and -1 never scroll, and in those cases needsCommentScroll stays set
        // unless a target comment was given. The 200 ms delay lets the rebuilt rows lay out first.
        if (position > 0) {
            try {
                needsCommentScroll = false;
                final int finalPosition = position;
                getRecyclerView().postDelayed(() -> scrollToCommentPosition(finalPosition), 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns -1 unless bindList armed a scroll; MAKE_COMMENT asks the adapter for its last
     * comment row, VIEW_COMMENT uses the first comment row at 2, NORMAL the top at 0.
     */
    private int computeScrollPosition() {
        if (pendingScroll) {
            int position = -1;
            switch (commentType) {
                case MAKE_COMMENT:
                    position = adapter.getLastCommentPosition();
                    break;
                case VIEW_COMMENT:
                    position = 2;
                    break;
                case NORMAL:
                    position = 0;
                    break;
            }
            pendingScroll = false;
            return position;
        }
        return -1;
    }

    private void onCommentsLoaded(int offset, List<Comment> items, String requestCursor) {
        commentsLoaded = true;
        setRefreshing(false);
        commentsReady = true;
        // requestCursor is the cursor the page was requested with, so empty means a fresh first
        // page that replaces the list and rebuilds all rows.
        if (TextUtils.isEmpty(requestCursor)) {
            comments = items;
            bindList();
        } else {
            // Later pages drop entries whose id is already listed before appending. Example: held
            // ids 5 and 4 with a page of 4 and 3 append only 3, to both comments and the adapter.
            // An empty page changes nothing.
            if (comments != null && items != null && items.size() != 0) {
                List<Comment> removeList = new ArrayList<>();
                //去掉重复添加的评论
                for (Comment comment : comments) {
                    for (Comment comment1 : items) {
                        if (comment.id == comment1.id) {
                            Log.e(TAG, "comment id is same");
                            removeList.add(comment1);
                        }
                    }
                }
                items.removeAll(removeList);
                comments.addAll(items);
                adapter.append(toCommentItems(items));
            }
        }
    }

    private void onCommentsLoadFailed(Throwable t) throws Exception {
        onCommentsError(t);
    }

    /**
     * Stops the refresh indicator and clears loading so loadMore may try again; cursor and
     * noMoreData are left as they were.
     */
    private void onCommentsError(Throwable t) {
        setRefreshing(false);
        t.printStackTrace();
        loading = false;
    }

    /**
     * Wraps the current dynamic with time 0 so it is emitted first and any fetched copy, stamped
     * with the wall clock, counts as newer.
     */
    private Timed<TradeDynamic> createDynamicSource() throws Exception {
        return new Timed<>(dynamic, 0L, TimeUnit.MILLISECONDS);
    }

    private static Timed<TradeDynamic> timestampDynamic(TradeDynamic tradeReturn) throws Exception {
        return new Timed<>(tradeReturn, System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    private void onDynamicLoaded(TradeDynamic result) {
        dynamic = result;
        dynamicLoaded = true;
        bindList();
    }

    private void scrollToNewComment() {
        // Uses the fixed position 3 rather than the insertion index.
        recyclerView.scrollToPosition(3);
    }

    private void hideActivityToolbar() {
        // Does nothing before onAttach has set the reference.
        if (contextRef != null) {
            if (contextRef.get() instanceof TradeDynamicDetailListActivity) {
                ((TradeDynamicDetailListActivity) contextRef.get()).hideCommentPanel();
            }
        }
    }

    /**
     * Finds only views currently laid out; a comment row scrolled away or not yet bound is left
     * alone.
     */
    private void highlightComment(int position) {
        try {
            View itemView = getRecyclerView().getLayoutManager().findViewByPosition(position);
            if (itemView != null) {
                if (itemView instanceof CommentItemSocietyView) {
                    ((CommentItemSocietyView) itemView).onReplyRequested(replyComment);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void scrollToCommentPosition(final int position) {
        try {
            if (getRecyclerView() != null) {
                ((StaggeredGridLayoutManager) getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(position, 0);
                if (replyComment != null) {
                    Worker.postMain(() -> highlightComment(position), 500);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestComments() {
        // Requests one page from the current cursor; the consumers above handle success and
        // failure.
        ShowDataProvider
                .getTradeDynamicComments(dynamic, cursor)
                .subscribe(commentsConsumer, commentsErrorConsumer);
    }

    private void onDeleteCheckError(Throwable throwable) throws Exception {
        // The error message is parsed as a number; a non-numeric or null message leaves code 0,
        // which falls to the default case and is ignored.
        int code = 0;
        try {
            code = Integer.parseInt(throwable.getMessage());
        } catch (Throwable err) {
            err.printStackTrace();
        }
        switch (code) {
            case 203500:
                // Recorded so setUserVisibleHint can show the dialog again when the page becomes
                // visible.
                dynamicDeleted = true;
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    private void loadDynamic() {
        try {
            dynamicDeleted = false;
            // 只放行时间戳比上一次更新的数据
            Predicate<Timed<TradeDynamic>> newerOnly = new Predicate<Timed<TradeDynamic>>() {

                // State lives in this instance, so each loadDynamic call starts a fresh filter.
                private long lastTime = -1;

                @Override
                public boolean test(Timed<TradeDynamic> timedValue) {
                    // Strict comparison: the local copy at time 0 passes against -1, then the
                    // fetch at the current time passes. If the fetch arrives first, the later
                    // local copy at time 0 is dropped, so an older snapshot never overwrites newer
                    // data.
                    final boolean passed = timedValue.time() > lastTime;
                    if (passed) {
                        lastTime = timedValue.time();
                    }
                    return passed;
                }
            };
            // Both sources are merged, so the dynamic can be delivered twice and bindList runs on
            // each emission. Errors from either side reach dynamicErrorConsumer.
            Flowable.fromCallable(() -> createDynamicSource())
                    .mergeWith(
                            //异步拉取
                            TradeDataProvider.fetchDynamicDetail(String.valueOf(dynamic.id))
                                    .toFlowable()
                                    .map(tradeReturn -> timestampDynamic(tradeReturn))
                    )
                    .filter(newerOnly)
                    .map((v) -> v.value())
                    .subscribe(dynamicConsumer, dynamicErrorConsumer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshDynamic() {
        try {
            // Runs on a worker thread; the field is replaced with dynamic.clone() and loadDynamic
            // is then posted back to the main thread.
            dynamic = dynamic.clone();
            Worker.postMainNow(() -> loadDynamic());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void initViews() {
        // Negative side padding offsets the item decoration's spacing; the bottom leaves 40 dp
        // under the last row.
        recyclerView.setPadding(-itemSpacing, 0, -itemSpacing, ScreenUtils.dp2px(40));
        recyclerView.addItemDecoration(new ShowDetailStaggeredGridFragment.SpacesItemDecoration());

        // Only full onChanged notifications trigger the scroll attempt; range inserts and removals
        // don't reach it.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                try {
                    tryScrollToComment();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onScrollOffset(int offset) {
        // Repeated offsets are ignored; negative offsets are recorded but don't change the panel.
        if (lastPosition == offset) return;
        lastPosition = offset;
        if (offset < 0) return;
        try {
            ItemWrapper item = adapter.getItem(offset);
            // Shows the comment panel while the row at the offset is not a StaggeredGridItem and
            // hides it over grid items.
            if (item instanceof StaggeredGridItem && headerVisible) {
                headerVisible = false;
                hideActivityToolbar();
            } else if (!(item instanceof StaggeredGridItem) && !headerVisible) {
                headerVisible = true;
                showActivityToolbar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logGoodsDisplay() {
        firstImpression = false;

        try {
            // Logs against whichever activity the application reports as current; any exception
            // while building the params is caught and logged.
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity != null) {
                Map<String, String> params = new HashMap<>();
                params.put("function_tapped", "goods_dynamic_detail");
                params.put("dynamic_type", dynamic.type);
                params.put("goods_id", "" + dynamic.goodInfo.id);
                params.put("dynamic_id", "" + dynamic.id);
                ImpressLogAgent.onActionEvent(activity, "goods_display", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateShareButton() {
        if (getActivity() instanceof TradeDynamicDetailListActivity) {
            // Own dynamics get the more icon and others the share icon; when sharing isn't allowed
            // the action image is hidden.
            if(dynamic.isShowShare()) {
                ((TradeDynamicDetailListActivity) getActivity()).setActionImage(dynamic.user.isMe()? R.drawable.common_more_icon : R.drawable.common_share_icon_gray);
            } else {
                ((TitledActivity) getActivity()).hideActionImage();
            }
        }
    }

    @Override
    protected void loadMore() {
        // hasMore always returns true, so loading and noMoreData are the only gates; a blocked
        // call just stops the refresh indicator.
        if (loading || noMoreData) {
            setRefreshing(false);
        } else {
            if (!noMoreData) {
                loading = true;
                if (dynamic != null) {
                    final Runnable r = () -> requestComments();
                    // A first-page request, with an empty cursor, is delayed 200 ms on the main
                    // thread; later pages are requested at once.
                    if (cursor.isEmpty()) {
                        Worker.postMain(r, 200);
                    } else {
                        r.run();
                    }
                }
            }
        }
    }

    private void showActivityToolbar() {
        if (contextRef != null) {
            if (contextRef.get() instanceof TradeDynamicDetailListActivity) {
                ((TradeDynamicDetailListActivity) contextRef.get()).showCommentPanel();
            }
        }
    }

    @Override
    protected void onRecyclerScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0, 1 and other values are RecyclerView's idle, dragging and settling states.
        switch (newState) {
            case 0:
                scrollIdleFlag = true;
                break;
            case 1:
                if (scrollIdleFlag && getActivity() instanceof TradeDynamicDetailListActivity) {
                    ((TradeDynamicDetailListActivity) getActivity()).resetCommentState();
                    scrollIdleFlag = false;
                }
                break;
            default:
                scrollIdleFlag = false;
                break;
        }
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        // No item animator, so row updates appear without animation.
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical columns; predictive animations are off, in line with the null item
        // animator.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
    }

    @Override
    protected boolean hasMore() {
        return true;
    }

    private boolean firstImpression = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without arguments the method returns before the references and current page are set.
        if (getArguments() == null) {
            DebugUtils.log(new Exception("Error getting arguments from TradeDynamicDetailFragment"));
            return;
        }

        try {
            // The context must implement ShowCommentListener; if the cast fails, the exception is
            // logged and both references stay null.
            listenerRef = new WeakReference<>((ShowCommentListener) context);
            contextRef = new WeakReference<>(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setCurrentPage(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needsCommentScroll = true;
        // The adapter and its view helper exist before views are created; itemParams is made once
        // per instance and released in onDestroy.
        adapter = new TradeDynamicDetailAdapter();
        adapter.setShowViewListener(actionListener);
        if (itemParams == null) {
            itemParams = new MultiLikeAvatarFactory(getActivity());
        }
        adapter.setItemViewParams(new FeedViewConfig.Builder()
                .withHelper(itemParams)
                .build());
        adapter.setHasStableIds(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateLayout(R.layout.fragment_show_detail_staggered_grid, inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (itemParams != null) {
            itemParams.release();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        try {
            // Broadcasts refresh events on the default EventBus as the view goes away, so
            // subscribers can update.
            EventBus.getDefault().post(new ShowRefreshEvent(-1, true));
            EventBus.getDefault().post(new TradeRefreshEvent(-1, true));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    protected void onRefresh() {
        // Resets paging and empties the rows before reloading; only the dynamic is reloaded here,
        // while comments come from the next loadMore.
        cursor = "";
        noMoreData = false;
        adapter.clearAll();
        if (dynamic == null) return;
        Worker.postWorker(() -> refreshDynamic());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // Shows the deletion dialog again when a page already known to be deleted becomes
            // visible.
            if (dynamicDeleted && isVisibleToUser) {
                showDeleteDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCommentAdded(Comment comment) {
        // A comment already held, by equality, is ignored.
        if (comments == null) comments = new ArrayList<>();
        if (comments.contains(comment)) return;
        // Unless the id is -2, an entry with the same unRealCid is replaced in place, one other
        // entry with the same id is removed, and the adapter row is updated without changing the
        // count.
        if (comment.id != -2) {
            for (int i = 0; i < comments.size(); i++) {
                Comment existComment = comments.get(i);
                if (existComment.unRealCid == comment.unRealCid) {
                    comments.set(i, comment);
                    for (int j = 0; j < comments.size(); j++) {
                        Comment cmt = comments.get(j);
                        if (j != i && cmt.id == comment.id) {
                            comments.remove(j);
                            break;
                        }
                    }
                    getCommentAdapter().updateUnRealCommentItem(comment);
                    return;
                }
            }

        }
        ItemWrapper commentItem = toCommentItem(comment);
        if (commentItem == null) return;

        // Inserts the title at 1 if absent, then adds the comment at the head of the list and at
        // adapter position 2 below the title, raising commentNum by one; the scroll waits 50 ms
        // for the insert.
        if (getCommentAdapter().getCommentTitlePosition() < 0) {
            getCommentAdapter().insertComment(1, new TitleItem(dynamic.commentNum + 1));
        }
        comments.add(0, comment);
        dynamic.commentNum++;
        updateCommentCount();
        getCommentAdapter().insertComment(2, commentItem);
        Worker.postMain(() -> scrollToNewComment(), 50);
    }

    public void onReplyAdded(Comment comment, ReplyComment lastReply, ReplyComment reply) {
        targetPosition = -1;
        if (comments == null) return;
        // For a reply whose id is not -2, the matching comment's reply list is searched for the
        // same unRealCid; a match is replaced and the row refreshed with no count change.
        if (reply.id != -2) {
            for (Comment cmt : comments) {
                if (cmt.id == comment.id) {
                    if (comment.replyList == null) {
                        comment.replyList = new ArrayList<>();
                    }
                    List<ReplyComment> relicList = comment.replyList;
                    boolean isFound = false;
                    for (int j = 0; j < relicList.size(); j++) {
                        ReplyComment cmt2 = relicList.get(j);
                        if (cmt2.unRealCid == reply.unRealCid) {
                            relicList.set(j, reply);
                            getCommentAdapter().updateUnRealCommentItem(comment);
                            isFound = true;
                            break;
                        }
                    }
                    if (isFound) return;
                    // Otherwise the reply is appended; with id -2 it is appended directly to the
                    // given comment.
                    relicList.add(reply);
                }
            }
        } else {
            if (comment.replyList == null) {
                comment.replyList = new ArrayList<>();
            }
            comment.replyList.add(reply);
        }
        ItemWrapper commentItem = toCommentItem(comment);
        if (commentItem == null) return;
        targetPosition = getCommentAdapter().getCommentPosition(comment);
        // If the comment's row isn't in the adapter, counts stay unchanged and nothing is redrawn.
        if (targetPosition < 0 || targetPosition >= getCommentAdapter().getItemCount())
            return;
        // Both the dynamic's total and the comment's reply count grow by one before the row is
        // replaced and scrolled to.
        dynamic.commentNum++;
        comment.replyNum++;
        updateCommentCount();

        getCommentAdapter().update(targetPosition, commentItem);
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(targetPosition);
            }
        }, 50);
    }

    public void onCommentRemoved(TradeDynamicCommentDataManager.TradePendingState tradeCurrentState) {
        if (tradeCurrentState == null || tradeCurrentState.dynamic == null) return;
        // A pending state removes one reply: the target comment loses it and its row is redrawn;
        // counts drop only when that row was found, with commentNum floored at 0.
        if (tradeCurrentState.isPending) {
            tradeCurrentState.replyTarget.replyList.remove(tradeCurrentState.reply);

            targetPosition = adapter.updateItem(item -> {
                if (item != null && item.data instanceof Comment) {
                    if (((Comment) item.data).id == tradeCurrentState.replyTarget.id) {
                        return 0;
                    }
                }
                return -1;
            }, toCommentItem(tradeCurrentState.replyTarget));
            if (targetPosition != -1) {
                dynamic.commentNum = Math.max(0, dynamic.commentNum - 1);
                tradeCurrentState.replyTarget.replyNum--;
                updateCommentCount();
            }
        } else {
            // Otherwise the whole comment row is removed, and the total drops by the comment plus
            // its replies. Example: 10 with 3 replies gives 6; 2 with 5 replies gives max(0, -4) =
            // 0.
            targetPosition = adapter.removeCommentItem((item) -> {
                if (item != null && item.data instanceof Comment) {
                    if (((Comment) item.data).id == tradeCurrentState.comment.id) {
                        return 0;
                    }
                }
                return -1;
            }, toCommentItem(tradeCurrentState.comment));
            if (targetPosition >= 0) {
                comments.remove(tradeCurrentState.comment);
                dynamic.commentNum = Math.max(0, dynamic.commentNum - 1 - tradeCurrentState.comment.replyNum);
                updateCommentCount();
            }
        }
    }

    public void scrollToCommentOffset(int pos, int top, int height) {
        try {
            // The offset places the row above a fixed 198 dp band at the screen bottom. Example:
            // screen 1920 px, top 100, height 200 and density 3 give 1920 - 200 - 100 - 594 =
            // 1026.
            int scrollY = ScreenUtils.getScreenHeightPx() - height - top - ScreenUtils.dp2px(30 + 88 + 80);
            ((StaggeredGridLayoutManager) getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(pos, scrollY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int indexOfComment(long id) {
        // Also stores the result in targetPosition; -1 when no row holds a comment with this id.
        targetPosition = adapter.indexOf(item -> {
            if (item != null) {
                if (item.data instanceof Comment) {
                    if (((Comment) item.data).id == id) {
                        return 0;
                    }
                }
            }
            return -1;
        });
        return targetPosition;
    }

    public TradeDynamicDetailAdapter getCommentAdapter() {
        return adapter;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public TradeDynamic getDynamic() {
        return dynamic;
    }

    private void onCloseClicked(View view) {
        // Reached from the delete dialog's button, which showDeleteDialog builds only while an
        // activity is attached.
        getActivity().finish();
    }
}
