/*
 * Shows a user's live replays and their comment groups in a pull-to-refresh list backed by
 * ShowFeedAdapter. Pages come from LiveReplayDataProvider, selected by nextKey, with the loading
 * and loadEnd flags tracking progress. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy. Its handlers keep the list in step with the screen: a removed live
 * triggers a reload, a played replay opens the playback list, comment events update, insert or
 * remove comment rows, and input-panel events restore the scroll position. Several handlers act
 * only for events from a LiveReplayListActivity, and visibility changes cast the host activity to
 * that type.
 */
package com.quaronia.main.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.views.horizontal.OnFeedCommentListener;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.ShowFeedAdapter;
import com.quaronia.main.data.enumerable.CommentGroup;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.feed.vertical.adapter.AddCommentItem;
import com.quaronia.main.feed.vertical.adapter.CommentGroupV2Item;
import com.quaronia.main.feed.vertical.adapter.FeedLiveReplayAdapter;
import com.quaronia.main.feed.vertical.adapter.FeedListItem;
import com.quaronia.main.fragments.PullToRefreshListFragment;
import com.quaronia.main.helpers.events.CommentOperationEvent;
import com.quaronia.main.helpers.events.InputPanelEvent;
import com.quaronia.main.helpers.events.LiveWrapper;
import com.quaronia.main.helpers.events.ReplayPlayEvent;
import com.quaronia.main.helpers.events.ShareEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.managers.ImagePreloadManager;
import com.quaronia.main.helpers.utils.CommentActionHelper;
import com.quaronia.main.live.activities.LiveReplayListActivity;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveShareData;
import com.quaronia.main.router.Router;
import com.quaronia.main.share.popups.PopupShareWindowHelper;
import com.quaronia.main.views.feedview.FeedViewConfig;
import com.quaronia.main.views.feedview.MultiLikeAvatarFactory;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.quaronia.main.data.providable.LiveReplayDataProvider;

@EFragment
public class ReplayListFragment extends PullToRefreshListFragment<ShowFeedAdapter> {

    /**
     * Used as the log tag and as the name given to the ImagePreloadManager.
     */
    private static final String TAG = "ReplayListFragment";

    protected String pageSource;

    /**
     * Required: loadMore and the playback route read user.uid.
     */
    @FragmentArg
    protected User user;

    @FragmentArg
    protected String source;

    private MultiLikeAvatarFactory feedView;

    /**
     * Prefetches feed images; started on resume, stopped on pause and released in onDestroy.
     */
    private ImagePreloadManager playbackManager;

    private OnFeedCommentListener feedCommentListener;

    private boolean firstLoad = true;

    /**
     * Set once a page arrives with an empty nextKey; hasMore returns its negation.
     */
    private boolean loadEnd = false;

    private String nextKey = "";

    private boolean loading = false;
    /**
     * Holds the current page request so onDestroy can dispose it.
     */
    private io.reactivex.disposables.Disposable loadDisposable;
    /**
     * Last complete scroll state from an InputPanelEvent; -1 means nothing has been saved yet.
     */
    private int savedFirstVisible = -1;
    private int savedTopPadding = -1;
    private int savedBottomPadding = -1;
    private int savedListHeight = -1;

    /**
     * Weak, so the routing call in the replay handler does not keep the context alive; get()
     * returns null once it is gone.
     */
    private WeakReference<Context> contextRef;
    /**
     * Opens the tapped user's profile; routing errors are printed and swallowed.
     */
    private CommentActionListenerAdapter userActionListener = new CommentActionListenerAdapter() {
        @Override
        public void onUserClickAction(User user) {
            try {
                Router.handleUrl(Router.userUri(user),
                        new ContextRouteHandler(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new ShowFeedAdapter(this.getActivity());
        attachFeedHelper();
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.playbackManager = new ImagePreloadManager(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.playbackManager.stopPrefetch();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.playbackManager.startPrefetch();
    }

    @Override
    public void onDestroy() {
        // The prefetcher is released and an in-flight load disposed before the parent teardown, so
        // a late result is not delivered to the observer.
        this.playbackManager.release();
        if (this.loadDisposable != null) {
            this.loadDisposable.dispose();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        this.userActionListener = null;
    }

    @Override
    public void onDestroyView() {
        try {
            // feedView is released with the view and set to null, so onViewCreated builds a fresh
            // one if the view is recreated.
            if (this.feedView != null) {
                this.feedView.release();
                this.feedView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    // The index matchers below return 0 for a matching item and -1 otherwise.
    private static int findLiveReplayIndexByLive(LiveWrapper event, FeedListItem item) {
        // Only replay rows can match, and only when their replay has the same live id as the
        // event.
        if (item instanceof FeedLiveReplayAdapter) {
            LiveReplay replay = ((FeedLiveReplayAdapter) item).data;
            return event.getLive().liveId == replay.live.liveId ? 0 : -1;
        }
        return -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveWrapper event) {
        try {
            // Any replay of the removed live still in the list causes a full reload rather than a
            // local removal.
            int index = adapter.findLastIndex(item -> findLiveReplayIndexByLive(event, item));
            if (index != -1) {
                reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int findLiveReplayIndex(boolean hasLiveReplayGroup, CommentGroup group, FeedListItem item) {
        // Comment groups that are not live-replay groups never match a replay row.
        if (!hasLiveReplayGroup) {
            return -1;
        }
        if (item instanceof FeedLiveReplayAdapter) {
            if (group.liveReplay != null) {
                LiveReplay replay = ((FeedLiveReplayAdapter) item).data;
                return replay.lid == group.liveReplay.lid ? 0 : -1;
            }
        }
        return -1;
    }

    private static int findGroupIndex(CommentGroup group, FeedListItem item) {
        return CommentActionHelper.isSameGroupItem(group, item) ? 0 : -1;
    }


    private static int findUpdatedGroupIndex(CommentGroup group, FeedListItem item) {
        return CommentActionHelper.isSameCommentGroup(group, item) ? 0 : -1;
    }

    private static int findDeletedGroupIndex(CommentGroup group, FeedListItem item) {
        return CommentActionHelper.isSameGroupItem(group, item) ? 0 : -1;
    }

    /**
     * Runs after a comment upload. The last comment row of this group is replaced with a fresh
     * CommentGroupV2Item. The replay row the group belongs to gets its comment count set to
     * group.total and is rebound, and if no comment row was replaced, one is inserted right after
     * that replay. For example, a replay at index 4 with no comment row gets the new row at index
     * 5.
     */
    private void updateCommentUploaded(CommentGroup group) {
        try {
            boolean updated = this.adapter.replaceLastMatch(item -> findGroupIndex(group, item),
                    new CommentGroupV2Item(group));
            boolean hasLiveReplayGroup = CommentGroup.isLiveReplay(group);
            int liveReplayIndex = this.adapter.findLastIndex(item ->
                    findLiveReplayIndex(hasLiveReplayGroup, group, item));
            if (liveReplayIndex != -1) {
                FeedListItem item = this.adapter.getItem(liveReplayIndex);
                if (item instanceof FeedLiveReplayAdapter) {
                    LiveReplay replay = (LiveReplay) item.data;
                    replay.commentsNum = group.total;
                    this.adapter.setItemAt(liveReplayIndex, item);
                }

                if (!updated) {
                    this.adapter.insertItem((liveReplayIndex + 1), new CommentGroupV2Item(group));
                }
            }
            // Ten milliseconds later, on the main thread, replaceCommentGroup swaps the matching
            // group row for an AddCommentItem, after the changes above are in place.
            Worker.postMain(() -> this.replaceCommentGroupDeferred(group), 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void replaceCommentGroupDeferred(CommentGroup group) {
        replaceCommentGroup(group);
    }

    private void replaceCommentGroup(CommentGroup group) {
        // Only the last row that isSameCommentGroup matches is replaced; nothing happens if none
        // matches.
        int index = this.adapter.findLastIndex(item -> findUpdatedGroupIndex(group, item));
        if (index != -1) {
            this.adapter.setItemAt(index, new AddCommentItem(group));
        }
    }

    private void handleCommentDeleted(final CommentGroup commentGroup) {
        try {
            int lastIndex = this.adapter.findLastIndex(item -> findDeletedGroupIndex(commentGroup, item));
            if (lastIndex != -1) {
                // A group left with no comments (null or empty) loses its row; otherwise the row
                // is rebuilt from the updated group.
                if (commentGroup.comments == null || commentGroup.comments.size() == 0) {
                    this.adapter.removeItemAt(lastIndex);
                } else {
                    this.adapter.setItemAt(lastIndex, new CommentGroupV2Item(commentGroup));
                }
            }
            // Follows the same 10 ms deferred replacement as the upload path.
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    replaceCommentGroup(commentGroup);
                }
            }, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReplayPlayEvent event) {
        try {
            LiveReplay currentReplay = event.replay;
            if (currentReplay == null) {
                return;
            }
            // replays holds only replay rows in list order, and result is a position in that list,
            // not in the adapter. With rows A, comment, B, comment, C and B tapped, replays is A,
            // B, C and result is 1. If the lid occurs more than once, the last occurrence wins.
            List<LiveReplay> replays = new ArrayList<>();
            List<FeedListItem> items = adapter.getItems();
            int result = -1;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                FeedListItem item = items.get(i);
                if (item instanceof FeedLiveReplayAdapter) {
                    replays.add((LiveReplay) item.data);

                    if (((LiveReplay) item.data).lid == currentReplay.lid) {
                        result = replays.size() - 1;
                    }
                }
            }
            com.quaronia.utils.Log.i(TAG, "LiveReplay list === "
                    + " size=" + replays.size() + ";\tindex=" + result);

            // Nothing is opened when the tapped replay is no longer in the list.
            if (result == -1 || replays.size() == 0) {
                return;
            }

            // rawData passes the current nextKey and the user's uid to the playback route, along
            // with the collected replays, the start index and VIEW_COMMENT mode.
            JSONObject rawData = new JSONObject();
            try {
                rawData.put("nextkey", nextKey);
                rawData.put("uid", user.uid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                Router.handleUrl(Router.playbackListUri(replays, result, PlaybackDetailFragment.CommentMode.VIEW_COMMENT,
                        0L, rawData), new ContextRouteHandler(contextRef.get()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The owner always gets the social channels plus DELETE. For other users, canShare decides
     * between the social channels plus REPORT and REPORT alone. All popup callbacks are empty.
     */
    protected void shareLive(final Live live) {
        LiveShareData liveShareData = new LiveShareData(live);
        ShareChannelType[] channels;
        if (live.user.isMe()) {
            channels = new ShareChannelType[]{
                    ShareChannelType.WECHAT_CONTACTS,
                    ShareChannelType.WECHAT_MOMENT,
                    ShareChannelType.WEIBO,
                    ShareChannelType.QQ,
                    ShareChannelType.QZONE,
                    ShareChannelType.DELETE
            };
        } else {
            if (live.canShare) {
                channels = new ShareChannelType[]{
                        ShareChannelType.WECHAT_CONTACTS,
                        ShareChannelType.WECHAT_MOMENT,
                        ShareChannelType.WEIBO,
                        ShareChannelType.QQ,
                        ShareChannelType.QZONE,
                        ShareChannelType.REPORT
                };
            } else {
                channels = new ShareChannelType[]{
                        ShareChannelType.REPORT
                };
            }
        }
        liveShareData.setChannels(channels);
        PopupShareWindowHelper.create(getActivity()).showPopupShareWindowSimple(liveShareData,
                ShowListFragmentType.NONE,
                new PopupShareWindowHelper.ShareCallback() {
                    @Override
                    public void onStart(ShareChannelType channelType, ShareRequest data) {

                    }

                    @Override
                    public void onSuccess(ShareChannelType channelType, ShareRequest data) {

                    }

                    @Override
                    public void onError(ShareChannelType channelType, ShareRequest data, Throwable throwable) {

                    }

                    @Override
                    public void onCanceled(ShareChannelType channelType, ShareRequest data, Throwable throwable) {

                    }
                });
    }

    /**
     * An empty page with an empty page key clears the adapter and leaves nextKey as it was.
     * Otherwise an empty page key replaces the content and a non-empty one appends. The new items
     * then go to the image prefetcher, and nextKey is stored for the next request.
     */
    private void handleLoadResult(final List<FeedListItem> looseItems, String pageKey, String nextKey) {
        if (looseItems.size() == 0 && TextUtils.isEmpty(pageKey)) {
            this.adapter.setItemsSafely(looseItems);
            handleEmptyList();
        } else {
            if (TextUtils.isEmpty(pageKey)) {
                this.adapter.setItemsSafely(looseItems);
            } else {
                this.adapter.appendItems(looseItems);
            }

            this.playbackManager.preloadFeed(false, looseItems);
            this.nextKey = nextKey;
        }
    }

    private void handleEmptyList() {
    }

    private void stopLoadingState() {
        setRefreshing(false);
        updateRefreshState(false);
    }


    @Override
    protected void loadMore() {
        // A call while a request is in flight is dropped; onSuccess and onError both clear the
        // flag.
        if (this.loading) {
            return;
        }
        this.loading = true;
        updateRefreshState(true);
        io.reactivex.observers.DisposableSingleObserver<ListPage<FeedListItem>> observer = new io.reactivex.observers.DisposableSingleObserver<ListPage<FeedListItem>>() {

            @Override
            public void onSuccess(ListPage<FeedListItem> feeds) {
                firstLoad = false;
                List<FeedListItem> looseItems = feeds.items;
                String pageKey = feeds.pageKey;
                String nextKey = feeds.nextKey;
                handleLoadResult(looseItems, pageKey, nextKey);
                stopLoadingState();

                // An empty nextKey ends paging: hasMore turns false and onLoadEnd is called.
                loadEnd = TextUtils.isEmpty(nextKey);
                if (loadEnd) {
                    onLoadEnd();
                }
                loading = false;
            }

            @Override
            public void onError(Throwable throwable) {
                // The message is compared as text with the code, so only that exact message shows
                // the notice. The activity check skips the toast once the fragment has no
                // activity.
                stopLoadingState();
                // 200710: the user's replay list is private
                if (TextUtils.equals(throwable.getMessage(), String.valueOf(200710))
                        && getActivity() != null) {
                    Toaster.show(R.string.private_access_notice);
                }
                loading = false;
                firstLoad = false;
            }
        };

        // The observer is kept as loadDisposable after subscribing so onDestroy can cancel it.
        LiveReplayDataProvider.loadReplayFeed(this.user.uid, this.nextKey, this.source, this.pageSource).subscribe(observer);
        this.loadDisposable = observer;
    }

    @Override
    protected boolean hasMore() {
        return !this.loadEnd;
    }

    @Override
    protected void onRefresh() {
        // Clearing the key makes the next load start from the first page; the refresh indicator is
        // reset here.
        this.nextKey = "";
        updateRefreshState(false);
    }

    /**
     * Assumes the host is LiveReplayListActivity; any other host makes this cast throw
     * ClassCastException. The comment panel collapses while the list is visible and expands when
     * it is hidden.
     */
    @Override
    protected void onBecameVisible() {
        ((LiveReplayListActivity) getActivity()).collapseCommentPanel();
    }

    @Override
    protected void onBecameHidden() {
        ((LiveReplayListActivity) getActivity()).expandCommentPanel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createBaseView(R.layout.fragment_replay_list, inflater, container, savedInstanceState);
    }

    /**
     * Forwards list touch-scrolls to the listener set through setOnFeedCommentListener, if any.
     */
    @Override
    protected void onTouchScroll() {
        if (this.feedCommentListener != null) {
            this.feedCommentListener.onTouchScroll();
        }
    }

    public void setOnFeedCommentListener(OnFeedCommentListener onFeedCommentListener) {
        this.feedCommentListener = onFeedCommentListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        com.quaronia.utils.Log.d(TAG, "onViewCreated");
        // Adds 10 dp of bottom padding to the list.
        getListView().setPadding(0, 0, 0, ScreenUtils.dp2px(10));
        // On first creation onCreate has already built feedView. After onDestroyView cleared it, a
        // recreated view needs a new one.
        if (feedView == null) {
            attachFeedHelper();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /** Builds a new avatar helper and hands it to the adapter's feed listener. */
    private void attachFeedHelper() {
        // The new helper replaces any earlier feed listener on the adapter and carries
        // userActionListener for user taps.
        feedView = new MultiLikeAvatarFactory(getActivity());
        this.adapter.setFeedListener(new FeedViewConfig.Builder()
                .withEventListener(this.userActionListener)
                .withHelper(feedView)
                .build());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InputPanelEvent event) {
        // In the event, -1 means use the saved value, and a listHeight of 0 means measure the list
        // now. The offset is listHeight minus both paddings, clamped at 0. With height 1200, top
        // 300 and bottom 700 the offset is 200; with top 800 it would be 0.
        if (event.context != null && event.context instanceof LiveReplayListActivity) {
            try {
                int firstVisible = event.firstVisible;
                int topPadding = event.topPadding;
                int bottomPadding = event.bottomPadding;
                int listHeight = event.listHeight;
                firstVisible = (firstVisible == -1) ? savedFirstVisible : firstVisible;
                topPadding = (topPadding == -1) ? savedTopPadding : topPadding;
                bottomPadding = bottomPadding == -1 ? savedBottomPadding : bottomPadding;
                if (listHeight == 0) {
                    listHeight = getListView().getHeight();
                } else {
                    listHeight = (listHeight == -1) ? savedListHeight : listHeight;
                }

                //记录设置
                if (event.firstVisible != -1 && event.topPadding != -1 && event.bottomPadding != -1) {
                    savedFirstVisible = firstVisible;
                    savedTopPadding = topPadding;
                    savedBottomPadding = bottomPadding;
                    savedListHeight = listHeight;
                }

                int offset = Math.max(0, listHeight - topPadding - bottomPadding);

                restoreScrollPosition(firstVisible, offset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void restoreScrollPosition(final int position, final int offset) {
        // Posted to the main thread, so the selection is applied on a later turn rather than
        // inside the event dispatch.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                getListView().setSelectionFromTop(position, offset);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareEvent event) {
        // Only share-type events from a LiveReplayListActivity with a Live payload open the share
        // popup; other events are ignored.
        if (event.context != null && event.context instanceof LiveReplayListActivity) {
            try {
                ShareEvent.ShareType2 type = event.type;
                Object shareObj = event.payload;
                if (type == ShareEvent.ShareType2.share && shareObj instanceof Live) {
                    try {
                        shareLive((Live) shareObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentOperationEvent event) {
        try {
            CommentGroup commentGroup = event.commentGroup;
            CommentOperationEvent.CommentEventType type = event.type;
            if (type == CommentOperationEvent.CommentEventType.TYPE_DELETE_COMMENT) {
                handleCommentDeleted(commentGroup);
            } else if (type == CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_SUC) {
                updateCommentUploaded(commentGroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
