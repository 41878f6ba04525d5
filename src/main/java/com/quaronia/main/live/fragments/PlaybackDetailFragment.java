/*
 * Shows a replay's detail item followed by its paged comments in a two-column staggered grid, and
 * keeps that list in step with comments and replies that the hosting PlaybackActivity adds or
 * removes. onCreate builds the adapter and asks LiveReplayDataProvider for the replay detail:
 * onReplayLoaded only re-posts the replay on EventBus, while onReplaySaved puts the detail item at
 * position 0. loadMore fetches comment pages by cursor into onCommentsLoaded, which rebuilds the
 * list on the first page, appends de-duplicated comments on later pages, and then tries to scroll
 * to the comment passed in as an argument. liveReplay, comments, nextCursor, endReached and
 * loading are shared by all these paths. addNewComment, addReplyComment and onCommentRemoved do
 * nothing useful until the first page has set comments, and they read liveReplay directly.
 */
package com.quaronia.main.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.api.callback.LiveReplayCallback;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.LiveReplayDataProvider;
import com.quaronia.main.feed.rvvertical.GenericRecyclerViewAdapter;
import com.quaronia.main.feed.vertical.adapter.PlaybackDetailItem;
import com.quaronia.main.feed.vertical.views.CommentItemSocietyView;
import com.quaronia.main.fragments.AdapterRecyclerFragment;
import com.quaronia.main.helpers.events.ReplayWrapper;
import com.quaronia.main.helpers.events.PlaybackDetailCloseEvent;
import com.quaronia.main.helpers.listeners.ShowCommentListener;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.live.activities.PlaybackActivity;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import items.CommentItem;
import items.ItemWrapper;
import items.TitleItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 回放信息详情
 *
 * @description 回放信息详情
 */
@EFragment
public class PlaybackDetailFragment extends AdapterRecyclerFragment<GenericRecyclerViewAdapter> {

    @ViewById(R.id.content)
    protected RelativeLayout contentLayout;
    /**
     * 直播id
     */
    @FragmentArg("lid")
    protected Long lid = null;
    /**
     * 过来的方式
     */
    @FragmentArg("commentType")
    protected CommentMode commentType;

    /**
     * 需要定位的评论
     */
    @FragmentArg("comment")
    protected Comment comment;
    /**
     * 需要定位的回复
     */
    @FragmentArg("replyComment")
    protected ReplyComment replyComment;

    @FragmentArg("pageType")
    protected ShowListFragmentType pageType;

    /**
     * listener
     */
    private WeakReference<ShowCommentListener> listenerRef;

    /**
     * 定位到的评论位置
     */
    private int scrollPosition;
    /**
     * 是否还需处理传入的评论
     */
    private boolean pendingCommentScroll = true;
    /**
     * 是否第⼀次进⼊需要滚动
     */
    private boolean needsInitialScroll = true;
    /**
     * 是否正在加载
     */
    private boolean loading;
    /**
     * 是否已加载完全部评论
     */
    private boolean endReached;
    /**
     * 评论分页游标
     */
    private String nextCursor = "";
    /**
     * 回放信息
     */
    private LiveReplay liveReplay;
    /**
     * 回放评论列表
     */
    private List<Comment> comments = null;
    /**
     * 上下文
     */
    private WeakReference<Context> contextRef;
    /**
     * 上次滚动状态是否为空闲
     */
    private boolean scrollIdle = true;

    /**
     * Routes adapter clicks to three places: composing actions go to the host PlaybackActivity,
     * selections go to the ShowCommentListener stored in onAttach, and user taps go through
     * Router; onDestroy sets this field to null.
     */
    protected CommentActionListenerAdapter adapterListener = new CommentActionListenerAdapter() {
        @Override
        public void onAddCommentClick() {
            // contextRef comes from onAttach; the instanceof check turns the call into a no-op
            // when the host is not a PlaybackActivity or the reference has been cleared.
            if (contextRef.get() instanceof PlaybackActivity) {
                ((PlaybackActivity) contextRef.get()).addComment();
            }
        }

        @Override
        public void onCommentSelected(Comment mAdapterComment) {
            // Forwards to the host that onAttach stored as a ShowCommentListener.
            listenerRef.get().onCommentSelected(mAdapterComment);
        }

        @Override
        public void onReplySelected(Comment mAdapterComment, ReplyComment mAdapterReplyComment) {
            listenerRef.get().onReplySelected(mAdapterComment, mAdapterReplyComment);
        }

        @Override
        public void onReplyUser(User mAdapterTargetUser) {

        }

        @Override
        public void onShowCommentClick(Show mAdapterShow) {
            if (contextRef.get() instanceof PlaybackActivity) {
                ((PlaybackActivity) contextRef.get()).addComment();
            }
        }

        @Override
        public void onReplyClick(Comment mAdapterComment, ReplyComment mAdapterReplyComment, int cpos, int rpos) {
            // The comment and reply positions cpos and rpos are passed through unchanged so the
            // activity can address the reply being answered.
            if (contextRef.get() instanceof PlaybackActivity) {
                ((PlaybackActivity) contextRef.get()).addReplyComment(mAdapterComment,
                        mAdapterReplyComment, cpos, rpos);
            }
        }

        @Override
        public void onUserClick(User mAdapterUser) {
            // Exceptions from building or handling the user route are printed and not rethrown out
            // of the click handler.
            try {
                Router.handleUrl(Router.userUri(mAdapterUser),
                        new ContextRouteHandler(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private LiveReplayDataProvider replayProvider;
    /**
     * Provider callbacks: onReplayLoaded only wraps the replay in a ReplayWrapper and posts it on
     * the default EventBus, leaving the list alone; onReplaySaved is the callback that fills the
     * list; onError clears the loading state, then forwards the error to the host listener.
     */
    private LiveReplayCallback replayListener = new LiveReplayCallback() {

        @Override
        public void onReplayLoaded(LiveReplay mRelay) {
            try {
                ReplayWrapper replayWrapper = new ReplayWrapper(mRelay);
                EventBus.getDefault().post(replayWrapper);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            onLoadError(throwable);
            try {
                listenerRef.get().onError(throwable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReplaySaved(LiveReplay replay) {
            // Calls the fragment's own onReplayLoaded, not this callback's, which stores the
            // replay and puts the detail item at position 0.
            PlaybackDetailFragment.this.onReplayLoaded(replay);
        }
    };

    /**
     * 转换comment数据
     *
     * @param comment Comment
     * @return ItemWrapper
     */
    private static ItemWrapper toCommentItem(Comment comment) {
        // A comment without a user yields null; addNewComment and addReplyComment stop when they
        // get null here.
        if (comment != null && comment.user != null) {
            return new CommentItem(comment);
        } else {
            return null;
        }
    }

    /**
     * 转换comments数据
     *
     * @param comments List<Comment>
     * @return List<ItemWrapper>
     */
    private List<ItemWrapper> toCommentItems(List<Comment> comments) {
        // Always returns a new list, empty for null or empty input, otherwise one entry per input
        // comment in the same order.
        List<ItemWrapper> items = new ArrayList<>();
        if (comments != null && !comments.isEmpty()) {
            for (Comment comment : comments) {
                items.add(toCommentItem(comment));
            }
        }
        return items;
    }

    /**
     * The first call maps the entry mode: NORMAL gives 0, VIEW_COMMENT gives 1 (the title row when
     * the detail item sits at 0), MAKE_COMMENT gives the adapter's last comment position, and
     * ADD_COMMENT matches no case, so it stays -1. Every later call returns -1 because
     * needsInitialScroll is cleared, so later pages never repeat the mode-based scroll.
     */
    private int getInitialScrollPosition() {
        int mInitScrollPosition = -1;
        if (!needsInitialScroll) {
            return mInitScrollPosition;
        }
        switch (commentType) {
            case NORMAL:
                mInitScrollPosition = 0;
                break;
            case VIEW_COMMENT:
                mInitScrollPosition = 1;
                break;
            case MAKE_COMMENT:
                mInitScrollPosition = adapter.getLastCommentPosition();
                break;
        }
        needsInitialScroll = false;
        return mInitScrollPosition;
    }

    /**
     * 本次加载评论成功
     *
     * @param page 分页数据
     */
    private void onCommentsLoaded(ListPage<Comment> page) {
        // Once the last page has been seen, further pages are dropped; onRefresh clears endReached
        // to allow a reload.
        if (endReached) {
            return;
        }
        List<Comment> comments = page.items;
        String nextKey = page.nextKey;
        loading = false;
        setRefreshing(false);
        // An empty cursor means the first page, either the initial load or the one after
        // onRefresh, so the whole adapter content is rebuilt: a title carrying the comment count
        // (0 if the replay has not arrived yet), then the comment items. The page's own list
        // becomes this.comments.
        if (TextUtils.isEmpty(nextCursor)) {
            this.comments = comments;
            List<ItemWrapper> items = new ArrayList<>();
            items.add(new TitleItem(liveReplay != null ? liveReplay.commentsNum : 0));
            items.addAll(toCommentItems(comments));

            // The first page replaces the whole list, keeping the replay detail item at 0 when it
            // is already loaded. Otherwise onReplayLoaded later inserts the detail at 0.
            if (liveReplay != null) {
                items.add(0, new PlaybackDetailItem(liveReplay));
            }
            adapter.update(items);
        } else if (this.comments != null && comments != null && comments.size() != 0) {
            List<Comment> toRemoveList = new ArrayList<>();
            for (Comment oldComment : this.comments) {
                for (Comment newComment : comments) {
                    if (oldComment.id == newComment.id) {
                        toRemoveList.add(newComment);
                    }
                }
            }
            // 去掉已加载过的重复评论
            comments.removeAll(toRemoveList);
            this.comments.addAll(comments);
            adapter.append(toCommentItems(comments));
        }

        //没有下一页
        if (TextUtils.isEmpty(nextKey)) {
            endReached = true;
        } else {
            nextCursor = nextKey;
        }
        // Runs after every page, so a target comment that arrives on a later page can still be
        // found.
        handlePendingComment();
    }

    /**
     * 处理本次传递过来的评论
     */
    private void handlePendingComment() {
        // pendingCommentScroll turns false only once a positive scroll target has been scheduled,
        // so the search repeats page after page until the target comment is in the adapter.
        if (!pendingCommentScroll) {
            return;
        }
        //是否滚动的位置
        int pendingScrollPosition = -1;
        try {
            //从进入页面获取滚动位置
            boolean firstPass = needsInitialScroll;
            pendingScrollPosition = getInitialScrollPosition();
            // The passed-in comment's adapter index replaces the mode-based position; it is -1
            // while that comment is not loaded yet.
            if (comment != null) {
                pendingScrollPosition = indexOfComment(comment.id);
                try {
                    // On the first pass only, and only when no reply is targeted: another user's
                    // comment goes to onReplyUser, while the user's own comment (or one without a
                    // user) opens the global comment composer through the host activity.
                    if (firstPass && replyComment == null) {
                        if (comment.user != null && !comment.user.isMe()) {
                            adapterListener.onReplyUser(comment.user);// 进⼊⻚⾯向该用户进⾏回复
                        } else if (contextRef.get() instanceof PlaybackActivity) {
                            adapterListener.onShowCommentClick(null);// 进⼊⻚⾯发表全局评论
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Positions 0 and -1 leave pendingCommentScroll set, so nothing scrolls. Example:
            // VIEW_COMMENT with no comment argument yields 1, which schedules a scroll to position
            // 1 and ends the search.
            if (pendingScrollPosition > 0) {
                pendingCommentScroll = false;
                final int scrollPosition = pendingScrollPosition;
                //延迟200毫秒从第scrollPosition+1项开始显示数据
                getRecyclerView().postDelayed(() -> scrollToPositionDelayed(scrollPosition), 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 评论加载失败
     *
     * @param error Throwable
     */
    private void onLoadError(Throwable error) {
        // Clearing loading lets the next loadMore try again; nextCursor is untouched, so the retry
        // asks for the same page.
        setRefreshing(false);
        error.printStackTrace();
        loading = false;
    }

    /**
     * 回放信息加载成功
     *
     * @param mRelay LiveReplay
     */
    private void onReplayLoaded(LiveReplay mRelay) {
        // An empty adapter gets the detail item as its whole content; otherwise the item is
        // inserted at 0, ahead of the title and comments. When comments arrived first, their title
        // was built with count 0, so updateCommentCount refreshes it from the replay.
        liveReplay = mRelay;
        loading = false;
        PlaybackDetailItem detailItem = new PlaybackDetailItem(mRelay);
        if (adapter.getItemCount() == 0) {
            adapter.update(detailItem);
        } else {
            adapter.insert(0, detailItem);
        }
        if (comments != null) {
            updateCommentCount();
        }
        updateActivityMenu();
    }

    /**
     * 设置适配器底部偏移
     */
    private void setupRecyclerPadding() {
        // Pulls the grid 1.5 dp past both sides and adds 40 dp of bottom padding below the last
        // item.
        recyclerView.setPadding(-ScreenUtils.dp2px(1.5f), 0, -ScreenUtils.dp2px(1.5f), ScreenUtils.dp2px(40f));
    }

    /**
     * 触发该位置评论的回复
     *
     * @param position int
     */
    private void refreshReplyItem(int position) {
        try {
            // findViewByPosition returns null for a position that is not laid out, which fails the
            // instanceof check, so nothing happens in that case.
            View rootView = getRecyclerView().getLayoutManager().findViewByPosition(position);
            if (rootView instanceof CommentItemSocietyView) {
                ((CommentItemSocietyView) rootView).onReplyRequested(replyComment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定位到scrollPosition+1
     *
     * @param scrollPosition int
     */
    private void scrollToPositionDelayed(final int scrollPosition) {
        // Puts the target item at the top edge (offset 0). When a reply was passed in, that
        // reply's row is asked to open the reply view 500 ms later on the main thread.
        try {
            if (getRecyclerView() == null || getRecyclerView().getLayoutManager() == null) {
                return;
            }
            // Relies on the layout manager made by createLayoutManager.
            StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) getRecyclerView().getLayoutManager();
            lm.scrollToPositionWithOffset(scrollPosition, 0);
            if (replyComment != null) {
                Worker.postMain(() -> refreshReplyItem(scrollPosition), 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化view
     */
    @AfterViews
    protected void initViews() {
        // Runs from PlaybackDetailFragment_.onViewChanged once the view exists.
        setupRecyclerPadding();
    }

    /**
     * 获取PlaybackDetailFragment实例对象
     *
     * @return PlaybackDetailFragment
     */
    public static PlaybackDetailFragment newInstance() {
        // Creates this base class with an empty bundle, and this class reads no arguments, so lid
        // and the other argument fields keep their defaults; PlaybackDetailFragment_.builder()
        // creates the subclass that reads them.
        PlaybackDetailFragment fragment = new PlaybackDetailFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 更新评论数量
     */
    private void updateCommentCount() {
        // The adapter replaces the item for which the matcher returns 0, which is the TitleItem,
        // with a title showing the current count.
        adapter.updateItem(item -> isCommentTitle(item), new TitleItem(liveReplay.commentsNum));
    }

    /**
     * 是否是评论标题
     *
     * @param item 列表项
     * @return 是标题返回0，否则返回-1
     */
    private static int isCommentTitle(ItemWrapper item) {
        return item instanceof TitleItem ? 0 : -1;
    }

    /**
     * 刷新回放评论数量
     *
     * @param comment 评论对象
     */
    public void addNewComment(Comment comment) {
        // Ignored until the first page has set comments, and when the same comment is already
        // present.
        if (comments == null) {
            return;
        }
        if (comments.contains(comment)) {
            return;
        }
        // Comments with id -2L skip this step and are always added as new. Any other id looks for
        // a loaded comment with the same unRealCid, replaces it, removes one other entry carrying
        // the same real id, and refreshes the row without changing counts. Example: unRealCid 9
        // sits at index 0 and id 120 is also at index 4; the incoming comment (id 120, unRealCid
        // 9) replaces index 0 and index 4 is removed.
        if (comment.id != -2L) {
            for (int i = 0; i < comments.size(); i++) {
                Comment oldComment = comments.get(i);
                if (oldComment.unRealCid == comment.unRealCid) {
                    comments.set(i, comment);
                    for (int j = 0; j < comments.size(); j++) {
                        Comment oldRealComment = comments.get(j);
                        if (j != i && oldRealComment.id == comment.id) {
                            comments.remove(j);
                            break;
                        }
                    }
                    adapter.updateUnRealCommentItem(comment);
                    return;
                }
            }
        }
        ItemWrapper item = toCommentItem(comment);
        if (item == null) {
            return;
        }
        // With no title row yet, one is put at position 1 right after the detail item, already
        // showing count + 1 for this comment.
        if (adapter.getCommentTitlePosition() < 0) {
            //添加评论数量标题
            adapter.insertComment(1, new TitleItem(liveReplay.commentsNum + 1));
        }
        // The new comment goes to the front of comments and to adapter position 2, directly under
        // the title; the total rises by one and the view scrolls there after 50 ms.
        comments.add(0, comment);
        this.liveReplay.commentsNum += 1;
        updateCommentCount();
        adapter.insertComment(2, item);
        Worker.postMain(() -> scrollToCommentTitle(), 50);
    }

    /**
     * 刷新回放二级评论数量
     *
     * @param mComment      评论对象
     * @param mReplyComment 回复对象
     */
    public void addReplyComment(Comment mComment, ReplyComment mReplyComment) {
        // Reset first so that scrollToReplyPosition never sees a position left over from an
        // earlier call.
        scrollPosition = -1;
        if (comments == null) {
            return;
        }
        // For a reply whose id is not -2L, the matching loaded comment's reply list is searched. A
        // reply with the same unRealCid is replaced in place and its row refreshed without any
        // count change. An empty reply list just gets the reply, and execution falls through to
        // the count update below.
        if (mReplyComment.id != -2L) {
            for (Comment oldComment : comments) {
                if (oldComment.id == mComment.id) {
                    if (mComment.replyList == null) {
                        mComment.replyList = new ArrayList<>();
                    }
                    List<ReplyComment> replyList = mComment.replyList;
                    if (replyList.isEmpty()) {
                        replyList.add(mReplyComment);
                        continue;
                    }
                    for (int i = 0; i < replyList.size(); i++) {
                        ReplyComment oldReplyComment = replyList.get(i);
                        if (oldReplyComment.unRealCid == mReplyComment.unRealCid) {
                            replyList.set(i, mReplyComment);
                            adapter.updateUnRealCommentItem(mComment);
                            return;
                        }
                    }
                }
            }
        } else {
            // Replies with id -2L are always appended to the parent's reply list.
            if (mComment.replyList == null) {
                mComment.replyList = new ArrayList<>();
            }
            mComment.replyList.add(mReplyComment);
        }
        ItemWrapper item = toCommentItem(mComment);
        if (item == null) {
            return;
        }
        // The parent's row position is checked against the adapter bounds; only a valid row raises
        // the total and the parent's replyNum, is re-rendered, and is scrolled to after 50 ms.
        scrollPosition = adapter.getCommentPosition(mComment);
        if (scrollPosition >= 0 && scrollPosition < adapter.getItemCount()) {
            this.liveReplay.commentsNum += 1;
            mComment.replyNum += 1;
            updateCommentCount();
            adapter.update(scrollPosition, item);
            Worker.postMain(() -> scrollToReplyPosition(), 50);
        }
    }

    /**
     * 删除评论或回复后刷新列表
     *
     * @param pendingAction 评论状态
     */
    public void onCommentRemoved(final PlaybackActivity.PendingCommentAction pendingAction) {
        // Ignored when there is no action or the action has no replay.
        if (pendingAction == null || pendingAction.replay == null) {
            return;
        }
        // Reply deletion: the reply is removed from its parent, and the parent's row, matched by
        // id, is re-rendered. Only when that row is found does the total drop by one (never below
        // 0), along with the parent's replyNum.
        if (pendingAction.isReply) {
            pendingAction.parentComment.replyList.remove(pendingAction.replyComment);
            scrollPosition = adapter
                    .updateItem(item -> {
                                if (item != null) {
                                    if (item.data instanceof Comment) {
                                        long id = ((Comment) item.data).id;
                                        return id == pendingAction.parentComment.id ? 0 : -1;
                                    }
                                }
                                return -1;
                            }
                            , toCommentItem(pendingAction.parentComment));
            if (scrollPosition != -1) {
                liveReplay.commentsNum = Math.max(0, liveReplay.commentsNum - 1);
                pendingAction.parentComment.replyNum -= 1;
                updateCommentCount();
            }
        } else {
            // Top-level deletion removes the row matched by id. If a row was removed, the comment
            // leaves comments and the total loses the comment plus its replies, floored at 0.
            // Example: a total of 10 and a comment with 3 replies gives 10 - 1 - 3 = 6.
            scrollPosition = adapter.removeCommentItem(item -> {
                        if (item != null) {
                            if (item.data instanceof Comment) {
                                long id = ((Comment) item.data).id;
                                return id == pendingAction.comment.id ? 0 : -1;
                            }
                        }
                        return -1;
                    }
                    , toCommentItem(pendingAction.comment));

            if (scrollPosition >= 0) {
                comments.remove(pendingAction.comment);
                liveReplay.commentsNum = Math.max(0, liveReplay.commentsNum - 1 - pendingAction.comment.replyNum);
                updateCommentCount();
            }
        }
    }

    /**
     * 加载更多回放评论列表
     */
    @Override
    protected void loadMore() {
        // Prevents overlapping requests and stops requests after the last page; the refresh
        // indicator is cleared either way.
        if (loading || endReached) {
            setRefreshing(false);
            return;
        }
        loading = true;
        // The request is keyed by lid and the cursor (empty means first page), and the
        // subscription is handed to addDisposable.
        addDisposable(LiveReplayDataProvider
                .loadComments(lid, nextCursor)
                .subscribe(comment -> onCommentsLoaded(comment), throwable -> onLoadError(throwable)));
    }

    /**
     * 返回默认布局样式
     *
     * @return LayoutManager
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical columns; predictive animations are off here, and createItemAnimator returns
        // null, so item changes are not animated.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    /**
     * 判断是否需要下拉加载更多数据
     *
     * @return true
     */
    @Override
    protected boolean hasMore() {
        // Always true; the end of the data is enforced by endReached inside loadMore.
        return true;
    }

    /**
     * 下拉刷新获取更新获取更多数据
     */
    @Override
    protected void onRefresh() {
        // Only resets the paging state, so the next page loaded takes the first-page path in
        // onCommentsLoaded and rebuilds the list.
        this.nextCursor = "";
        this.endReached = false;
    }

    /**
     * recyclerView滚动状态监听
     *
     * @param recyclerView RecyclerView
     * @param newState     int
     */
    @Override
    protected void onRecyclerScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Resets the host's comment draft once per drag that starts from idle; scrollIdle stays
        // false through further drag or settle states until IDLE arrives.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                scrollIdle = true;
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (scrollIdle && getActivity() instanceof PlaybackActivity) {
                    ((PlaybackActivity) getActivity()).resetCommentDraft();
                    scrollIdle = false;
                }
                break;
            default:
                scrollIdle = false;
                break;
        }
    }

    /**
     * attach 阶段调用
     *
     * @param context Context
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // If the context is not a ShowCommentListener, the cast throws and is caught before
            // contextRef is assigned, so both references stay unset.
            listenerRef = new WeakReference<>((ShowCommentListener) context);
            this.contextRef = new WeakReference<>(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取评论信息详情列表
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and provider exist before any view, and the replay detail request starts
        // here; comments wait for loadMore.
        this.adapter = new GenericRecyclerViewAdapter();
        adapter.setShowViewListener(adapterListener);
        replayProvider = new LiveReplayDataProvider();
        replayProvider.setListener(replayListener);
        replayProvider.loadReplayDetail(lid);
    }

    /**
     * 销毁页面调用
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the adapter listener, then posts a PlaybackDetailCloseEvent carrying lid on the
        // default EventBus.
        adapterListener = null;
        EventBus.getDefault().post(new PlaybackDetailCloseEvent(lid));
    }

    /**
     * 获取已加载的评论列表
     *
     * @return List<Comment>
     */
    public List<Comment> getComments() {
        // Returns the fragment's own list, so changes made by a caller show up here too.
        return comments;
    }

    /**
     * 获取回放信息
     *
     * @return LiveReplay
     */
    public LiveReplay getLiveReplay() {
        return liveReplay;
    }

    /**
     * 获取回放评论位置
     *
     * @param cid long
     * @return 评论位置
     */
    private int indexOfComment(final long cid) {
        // The matcher returns 0 for the comment row whose id equals cid; the result is also stored
        // in scrollPosition.
        scrollPosition = adapter.indexOf(item -> {
            if (item != null) {
                if (item.data instanceof Comment) {
                    long id = ((Comment) item.data).id;
                    return id == cid ? 0 : -1;
                }
            }
            return -1;
        });
        return scrollPosition;
    }

    /**
     * 滚动到新评论位置
     */
    private void scrollToCommentTitle() {
        // Position 2 is where addNewComment inserts, directly under the detail item and the title.
        recyclerView.scrollToPosition(2);
    }

    /**
     * 滚动到回复所在评论位置
     */
    private void scrollToReplyPosition() {
        recyclerView.scrollToPosition(scrollPosition);
    }

    /**
     * 滚动到指定评论位置
     *
     * @param scrollPosition 位置
     * @param scrollOffset   偏移
     * @param scrollHeight   高度
     */
    public void scrollToPositionCentered(int scrollPosition, int scrollOffset, int scrollHeight) {
        try {
            // Offset = screen height - scrollHeight - scrollOffset - dp2px(206). Example: 2000 -
            // 300 - 100 - 600 (if dp2px(206f) gives 600) = 1000 px, so the item lands 1000 px
            // below the top.
            int measureHeight = ScreenUtils.getScreenHeightPx() - scrollHeight
                    - scrollOffset - ScreenUtils.dp2px(206f);
            StaggeredGridLayoutManager sm = (StaggeredGridLayoutManager) getRecyclerView().getLayoutManager();
            sm.scrollToPositionWithOffset(scrollPosition, measureHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新activity菜单栏
     */
    public void updateActivityMenu() {
        // Acts only when the host is a PlaybackActivity and this fragment is its current page.
        if (getActivity() instanceof PlaybackActivity) {
            if (!((PlaybackActivity) getActivity()).isCurrentFragment(this)) {
                return;
            }
        } else {
            return;
        }
        // The replay owner sees the more icon, and anyone else sees the gray share icon; nothing
        // changes until the replay, its live and its user are all loaded.
        if (liveReplay != null && liveReplay.live != null && liveReplay.live.user != null) {
            ((PlaybackActivity) getActivity()).setActionImage(
                    liveReplay.live.user.isMe() ? R.drawable.common_more_icon : R.drawable.common_share_icon_gray
            );
        }
    }


    /**
     * 点击入口
     */
    public enum CommentMode {

        /**
         * 普通入口
         */
        NORMAL(0),
        /**
         * 查看评论
         */
        VIEW_COMMENT(1),

        /**
         * 发表评论
         */
        MAKE_COMMENT(2),

        /**
         * 添加评论
         */
        ADD_COMMENT(3);

        /**
         * Integer code for each mode, matching the cases of fromValue.
         */
        public final int value;

        CommentMode(int v) {
            this.value = v;
        }

        /**
         * 根据数值获取入口类型
         *
         * @param value int
         * @return CommentMode
         */
        public static CommentMode fromValue(int value) throws Exception {
            // Codes 0 to 3 map to the four modes; any other value throws an Exception.
            switch (value) {
                case 0:
                    return NORMAL;
                case 1:
                    return VIEW_COMMENT;
                case 2:
                    return MAKE_COMMENT;
                case 3:
                    return ADD_COMMENT;
                default:
                    break;
            }
            throw new Exception("error");
        }
    }
}
