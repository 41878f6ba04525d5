/*
 * Shows a paged feed of a topic's posts in a RecyclerView, loading pages through TagDataProvider
 * with a server cursor and handing them to UserDynamicAdapter. Scrolling drives two things:
 * impression logging in the adapter, and a SingleListViewItemActiveCalculator that picks the
 * active item. The calculator is updated on every scroll and again by a 500 ms debounced task on
 * the host activity's timer executor once scrolling settles. The paused and hidden flags gate that
 * task and the video exposure timer, which VideoPlayEvent creates and which follows the fragment's
 * lifecycle and setHidden. EventBus events remove deleted lives, dynamics and shows from the list,
 * and also finish a share flow: tapping a show's top stores it as currentShow, and a later
 * MessageEvent opens a dialog that sends it to a chat as a JSON card.
 */
package com.quaronia.main.tagdetail.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;
import app.views.ViewHost;

import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.common.visibility_utils.calculator.DefaultSingleItemCalculatorCallback;
import com.quaronia.common.visibility_utils.calculator.SingleListViewItemActiveCalculator;
import com.quaronia.common.visibility_utils.scroll_utils.ItemsPositionGetter;
import com.quaronia.common.visibility_utils.scroll_utils.RecyclerViewItemPositionGetter;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.main.data.adapters.UserDynamicAdapter;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.util.ShowFeedFragmentHelper;
import com.quaronia.main.fragments.AdapterRecyclerFragment;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.events.ChatSentEvent;
import com.quaronia.main.helpers.events.DynamicSelectedEvent;
import com.quaronia.main.helpers.events.LiveWrapper;
import com.quaronia.main.helpers.events.MessageEvent;
import com.quaronia.main.helpers.events.ShowSelectionEvent;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.helpers.managers.ImagePreloadManager;
import com.quaronia.main.helpers.popups.dialogfragments.DialogPhotoShareFragment;
import com.quaronia.main.helpers.popups.dialogfragments.DialogPhotoShareFragment_;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.activity.TopicDetailActivity;
import com.quaronia.main.video.events.VideoPlayEvent;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.feedview.MultiViewPoolManager;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TopicDynamicFragment extends AdapterRecyclerFragment<UserDynamicAdapter> {
    private static final String TAG = "TopicDynamicFragment";
    public static final String TOPIC_NAME_KEY = "topicName";

    private String topicName;
    /**
     * Pagination cursor sent with each request; the empty string asks for the first page, and a
     * result whose key is empty is treated as a first page.
     */
    private String cursor = "";
    /**
     * Set once the server returns an empty next key; hasMore then reports false until onRefresh
     * clears it.
     */
    private boolean hasNoCursor = false;
    /**
     * Guards loadMore against overlapping requests; cleared only by stopLoading or onRefresh.
     */
    private boolean isLoading = false;

    private LinearLayoutManager layoutManager;
    /**
     * Last scroll state seen by the listener, passed to the active-item calculator on each scroll.
     */
    private int scrollState;
    /**
     * Pending idle check; each settle cancels and replaces it, so only the last one scheduled
     * within 500 ms runs.
     */
    private Future<?> scheduledTask;
    private boolean isNewTab = false;
    private ItemsPositionGetter itemPositionGetter;
    public static final String IS_NEW_TAB_KEY = "isNewTab";
    private Show currentShow;
    private boolean allowLog = true;
    private ImagePreloadManager feedLogManager;

    /**
     * Volatile because ScrollIdleTask reads it on the activity's timer executor thread rather than
     * the main thread.
     */
    private volatile boolean isPaused;

    /**
     * Also read off the main thread by ScrollIdleTask; set by setHidden, cleared by onRefresh, and
     * while true loadMore requests nothing.
     */
    private volatile boolean isHidden;
    /**
     * Built for the latest video play in a profile-dynamic feed, then paused, resumed and stopped
     * with this fragment.
     */
    private ViewHost exposureTimer;

    private MultiViewPoolManager multiImgViewFactory;

    /**
     * List the calculator scans; refreshList replaces this reference and re-registers it, so the
     * field and the calculator must be updated together.
     */
    private List<IndexedItem> items = new ArrayList<>();
    /**
     * Built over the initial empty list; each first page swaps in a new list through setListItems.
     */
    private final SingleListViewItemActiveCalculator activeCalculator = new SingleListViewItemActiveCalculator(
            new DefaultSingleItemCalculatorCallback(), items);

    /**
     * Packs the topic name and new-tab flag into arguments, which onCreate reads back; a fragment
     * created without them has a null topicName.
     */
    public static TopicDynamicFragment newInstance(String topicName, boolean isNewTab) {
        Bundle arguments = new Bundle();
        arguments.putString(TOPIC_NAME_KEY, topicName);
        arguments.putBoolean(IS_NEW_TAB_KEY, isNewTab);
        TopicDynamicFragment fragment = new TopicDynamicFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Both values are read only when the topic key is present; otherwise isNewTab stays false.
        if (bundle != null && !bundle.isEmpty() && bundle.containsKey(TOPIC_NAME_KEY)) {
            topicName = bundle.getString(TOPIC_NAME_KEY);
            isNewTab = bundle.getBoolean(IS_NEW_TAB_KEY);
        }

        if (multiImgViewFactory == null) {
            multiImgViewFactory = new MultiViewPoolManager(getActivity(), true);
        }

        // The host must be a TopicDetailActivity; this cast throws for any other activity.
        adapter = new UserDynamicAdapter((TopicDetailActivity) getActivity());
        adapter.setShowViewListener(showActionListener);
        adapter.setMultiImgViewFactory(multiImgViewFactory);

        // Named with TAG; prefetching starts and stops with resume and pause, each loaded page is
        // fed to it, and it is released in onDestroy.
        feedLogManager = new ImagePreloadManager(TAG);

        // Registered here and unregistered in onDestroy, so events are handled for the whole
        // fragment life, including while paused.
        EventBus.getDefault().register(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        // A null animator turns off RecyclerView's add, remove and change animations.
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        ViewGroup viewGroup = (ViewGroup) view;
        // All setup steps share this catch, so a failure part way through leaves the later
        // listeners and itemPositionGetter unset.
        try {
            recyclerView = (RecyclerView) viewGroup.findViewById(android.R.id.list);
            emptyViewHolder = (RelativeLayout) viewGroup.findViewById(R.id.empty_view_holder);
            layoutManager = (LinearLayoutManager) createLayoutManager();
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(getContext(), R.color.nice_color_f7f7f7, 0, 0, 0, ScreenUtils.dp2px(8.0F)));
            recyclerView.setItemAnimator(createItemAnimator());
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    TopicDynamicFragment.this.scrollState = newState;
                    // Impression logging is re-enabled on every settle, but only while the
                    // fragment is visible to the user.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && TopicDynamicFragment.this.getUserVisibleHint()) {
                        allowLog = true;
                        adapter.logOnStateChanged();
                    }

                    // Debounce: each settle cancels the pending check and schedules a new one 500
                    // ms later; nothing is scheduled when the list is empty or the host is not a
                    // TopicDetailActivity.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !items.isEmpty()) {
                        if (scheduledTask != null) {
                            scheduledTask.cancel(true);
                            scheduledTask = null;
                        }

                        if (getContext() instanceof TopicDetailActivity) {
                            scheduledTask = ((TopicDetailActivity) getContext()).getTimerExecutor().schedule(new ScrollIdleTask(), 500, TimeUnit.MILLISECONDS);
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        // allowLog may have been turned off by a fast fling; logging exceptions
                        // are printed and swallowed so scroll handling goes on.
                        if (allowLog && TopicDynamicFragment.this.getUserVisibleHint() && adapter != null) {
                            adapter.logOnScrolled(dy);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!items.isEmpty()) {
                        // The second argument is a count derived as last minus first visible
                        // position; for example, positions 3 to 5 give 2.
                        activeCalculator.onScroll(
                                itemPositionGetter,
                                layoutManager.findFirstVisibleItemPosition(),
                                layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition(),
                                scrollState
                        );
                    }
                }
            });

            recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
                @Override
                public boolean onFling(int velocityX, int velocityY) {
                    // A fast fling stops scroll logging until the next idle state. The quotient is
                    // truncated: if 200 dp is 600 px, 5400 px/s gives 9 and disables logging,
                    // while 5000 gives 8 and keeps it, and upward flings are negative and always
                    // keep it. Returning false lets RecyclerView perform the fling itself.
                    allowLog = (int) (velocityY * 1.0F / ScreenUtils.dp2px(200.0F)) <= 8;
                    return false;
                }
            });

            // Created last, after the layout manager is attached; the scroll callbacks,
            // ScrollIdleTask and the post-layout checks pass it to the calculator.
            itemPositionGetter = new RecyclerViewItemPositionGetter(layoutManager, recyclerView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // Exposure resumes only when the fragment is not hidden, while prefetching restarts
        // regardless of visibility.
        if (!isHidden) {
            resumeExposure();
        }
        feedLogManager.startPrefetch();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        if (!isHidden) {
            pauseExposure();
        }
        feedLogManager.stopPrefetch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the exposure timer and releases the preload manager, then unregisters from
        // EventBus only if still registered.
        releaseExposure();
        feedLogManager.release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // The event's message is passed on as the uid of the chat that currentShow will be shared
        // with.
        showShareDialog(event.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoPlayEvent event) {
        // Only video plays in profile-dynamic feeds replace the exposure timer; other feed types
        // and playable types are ignored.
        if (event.feedType != FeedType.PROFILE_DYNAMIC) {
            return;
        }

        if (event.playableType == VideoPlayEvent.PlayableType.VIDEO) {
            exposureTimer = new ViewHost(event.view, event.enabled);
        }
    }

    @Override
    protected void loadMore() {
        // While hidden no request is made, but the refresh indicator and loading flag are still
        // cleared.
        if (isHidden) {
            stopLoading();
            return;
        }
        if (!isLoading) {
            isLoading = true;
            // updateCursor runs in doOnSuccess, ahead of observeOn, so the cursor advances before
            // LoadResultConsumer sees the page on the main thread; failures go to onLoadFailed.
            addDisposable(TagDataProvider.getTopicFeed(cursor, topicName, isNewTab)
                    .doOnSuccess(this::updateCursor)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoadResultConsumer(), errorConsumer));
        }
    }

    /**
     * A null next key leaves the cursor and end flag untouched, and an empty one is stored and
     * marks the end. For example, nextKey "" makes hasMore return false, while "abc" becomes the
     * next request's cursor.
     */
    private void updateCursor(ShowDataProvider.FeedResult listData) throws Exception {
        String key = listData.nextKey;
        if (key != null) {
            cursor = key;
            hasNoCursor = TextUtils.isEmpty(key);
        }
    }

    @Override
    protected boolean hasMore() {
        return !hasNoCursor;
    }

    @Override
    protected void onRefresh() {
        cursor = "";
        hasNoCursor = false;
        isLoading = false;
        isHidden = false;
    }

    /**
     * Runs on the host activity's timer executor after scrolling settles, so it rechecks pause,
     * hidden and view state, since these can change during the 500 ms delay.
     */
    private class ScrollIdleTask implements Runnable {

        @Override
        public void run() {
            if (!isPaused && !isHidden && getRecyclerView() != null && layoutManager != null) {
                activeCalculator.onScrollStateIdle(itemPositionGetter,
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    private void pauseExposure() {
        if (exposureTimer != null) {
            exposureTimer.onPause();
        }
    }

    private void resumeExposure() {
        if (exposureTimer != null) {
            exposureTimer.onResume();
        }
    }

    private void releaseExposure() {
        if (exposureTimer != null) {
            exposureTimer.onStop();
        }
    }

    /**
     * Marks this tab hidden or shown and toggles exposure at once; while hidden, loadMore skips
     * requests until the tab is shown again or refreshed.
     */
    public void setHidden(boolean hidden) {
        isHidden = hidden;
        if (hidden) {
            pauseExposure();
        } else {
            resumeExposure();
        }
    }

    /**
     * Shared error handler for page loads: prints the failure and clears the loading flags so that
     * loadMore can try again.
     */
    private Consumer<Throwable> errorConsumer = this::onLoadFailed;

    private void onLoadFailed(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        stopLoading();
    }

    private class LoadResultConsumer implements Consumer<ShowDataProvider.FeedResult> {

        @Override
        public void accept(ShowDataProvider.FeedResult result) {
            try {
                clearEmptyView();
                List<IndexedItem> dataList = result.items;
                if (TextUtils.isEmpty(result.key)) {
                    // A first page with no items and no next key counts as empty. Outside the new
                    // tab the activity is asked to refresh its fragment, the empty view is shown,
                    // and refreshList still runs with the empty list.
                    if (dataList.size() == 0 && TextUtils.isEmpty(result.nextKey)) {
                        if (!isNewTab && getActivity() instanceof TopicDetailActivity) {
                            ((TopicDetailActivity) getActivity()).refreshFragment();
                        }
                        showEmptyView();
                    }
                    refreshList(result);
                } else {
                    // After an append the current list is re-registered with the calculator, and
                    // if it has items the idle check reruns after layout via post.
                    adapter.append(dataList);

                    activeCalculator.setListItems(items);
                    if (!items.isEmpty()) {
                        getRecyclerView().post(LoadResultConsumer.this::scrollToVisible);
                    }
                }

                stopLoading();

                // Each page, whether first or appended, is handed to the preload manager.
                feedLogManager.preloadDiscovery(dataList);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        /**
         * Runs from a post so that the visible positions reflect the newly bound items.
         */
        private void scrollToVisible() {
            activeCalculator.onScrollStateIdle(itemPositionGetter,
                    layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition());
        }
    }

    /**
     * Ends both the pull-to-refresh indicator and the in-flight guard; called on success, on
     * failure and on hidden loads.
     */
    private void stopLoading() {
        setRefreshing(false);
        isLoading = false;
    }

    private void clearEmptyView() {
        // Removes any earlier empty-state label before a page binds.
        emptyViewHolder.removeAllViews();
        emptyViewHolder.setVisibility(View.GONE);
    }

    /**
     * Builds the empty-state label in code each time, centered horizontally and pushed 180 dp down
     * by top padding.
     */
    private void showEmptyView() {
        emptyViewHolder.removeAllViews();

        NiceEmojiTextView textView = new NiceEmojiTextView(getContext());
        textView.setText(getString(R.string.empty_list_notify));
        textView.setTextColor(getResources().getColor(R.color.main_color));
        textView.setTextSize(14);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setLayoutParams(params);
        textView.setPadding(0, ScreenUtils.dp2px(180.0F), 0, 0);
        emptyViewHolder.addView(textView);
        emptyViewHolder.setVisibility(View.VISIBLE);
    }

    private void refreshList(ShowDataProvider.FeedResult listData) {
        // Copies the page's items into a new list that both the adapter update and this.items
        // receive. The calculator then drops its current item and scans that list once the
        // RecyclerView has laid it out.
        List<IndexedItem> items = new ArrayList<>(listData.items);

        adapter.update(items);

        this.items = items;
        activeCalculator.resetCurrentItem();
        activeCalculator.setListItems(this.items);
        if (!this.items.isEmpty()) {
            getRecyclerView().post(this::triggerScrollIdle);
        }
    }

    /**
     * Posted from refreshList so it runs after the new items are laid out.
     */
    private void triggerScrollIdle() {
        activeCalculator.onScrollStateIdle(itemPositionGetter,
                layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition());
    }

    /**
     * Click callbacks from the adapter's item views: image and top taps go to TopicDetailActivity,
     * comment taps open a show list, and user taps route to the user's page.
     */
    private ShowListenerAdapter showActionListener = new ShowListenerAdapter() {

        @Override
        public void onShowImageClick(final ArrayList<String> urls, View imageView, Show show, int position) {
            try {
                if ((getActivity() instanceof TopicDetailActivity)) {
                    ((TopicDetailActivity) getActivity()).showImages(urls, show, position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onShowComment(final Show show, CommentMode mode) {
            // Logs the click before routing to the show list in the given comment mode.
            logShowClick(show);
            openShowList(show, mode);
        }

        @Override
        public void onUserClick(User user) {
            // Routes only when a user is given and the activity reference still resolves.
            Activity activity = activityRef.get();
            if (user != null && activity != null) {
                    Router.handleUrl(Router.userUri(user), new ContextRouteHandler(activity));
            }
        }

        @Override
        public void onShowTop(Show show) {
            openShowDetail(show);
        }
    };

    /**
     * Sends a photo_video_click action event for the image at show.imageIndex; a missing image or
     * a bad index is caught and printed, so a click is never stopped by logging.
     */
    private void logShowClick(Show show) {
        if (show == null) {
            return;
        }
        try {
            Image image = show.images.get(show.imageIndex);
            Map<String, String> param = new ArrayMap<>();
            param.put("function_tapped", "discover");
            param.put("from", "profile");
            param.put("sid", String.valueOf(show.id));
            param.put("imgid", String.valueOf(image.id));
            param.put("type", show.type == ShowTypes.VIDEO ? "video" : "photo");
            ImpressLogAgent.onActionEvent(NiceApplication.getApplication().getCurrentActivity(), "photo_video_click", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a show list holding only the clicked show at position 0, and only when the adapter
     * already has items and the context reference still resolves.
     */
    public void openShowList(Show show, CommentMode mode) {
        if (show != null && adapter != null && adapter.getItemCount() > 0) {
            List<IndexedItem> itemList = adapter.getItems();
            if (itemList != null && itemList.size() > 0) {
                List<Show> showList = new ArrayList<Show>();
                showList.add(show);

                Context context = contextRef.get();
                if (context != null) {
                    Router.handleUrl(Router.showListUri(showList, TAG, 0, ShowListFragmentType.NONE, mode, null, null), new ContextRouteHandler(context));
                }
            }
        }
    }

    /**
     * Stores the show as currentShow before asking the activity to share it, so a later
     * MessageEvent can build the share dialog from it.
     */
    private void openShowDetail(Show show) {
        if (show != null && getActivity() instanceof TopicDetailActivity) {
            currentShow = show;
            ((TopicDetailActivity) getActivity()).onShare(show, null);
        }
    }

    /**
     * Returns without a dialog unless currentShow has a non-null first image and a fragment
     * manager is available. The dialog shows that image plus either the show's text or, when there
     * is no text, the brand names of the first two tags at most.
     */
    public void showShareDialog(String uid) {
        if (currentShow == null || currentShow.images == null || currentShow.images.isEmpty() || currentShow.images.get(0) == null) {
            return;
        }

        if (getFragmentManager() == null) {
            return;
        }

        final DialogPhotoShareFragment shareDialogFragment = DialogPhotoShareFragment_.builder().type(currentShow.type).build();

        if (!TextUtils.isEmpty(currentShow.images.get(0).picUrl)) {
            shareDialogFragment.setPhotoUri(currentShow.images.get(0).picUrl);
        }
        if (!TextUtils.isEmpty(currentShow.content)) {
            shareDialogFragment.setRichContent(currentShow.content);
        } else {
            List<Tag> tags = currentShow.tags;
            if (tags != null && tags.size() >= 2) {
                shareDialogFragment.setFirstTopic(tags.get(0).brand.name);
                shareDialogFragment.setSecondTopic(tags.get(1).brand.name);
            } else if (tags != null && tags.size() >= 1) {
                shareDialogFragment.setFirstTopic(tags.get(0).brand.name);
            }
        }
        // The buttons are wired after show(): confirm sends to uid, and cancel only dismisses.
        shareDialogFragment.show(getFragmentManager(), "");

        shareDialogFragment.setPositiveOnClickListener(v -> shareToChat(uid, shareDialogFragment, v));

        shareDialogFragment.setNegativeOnClickListener(v -> dismissDialog(shareDialogFragment, v));
    }

    private static void dismissDialog(final DialogPhotoShareFragment shareDialogFragment,
                                      View v) {
        shareDialogFragment.dismiss();
    }

    /**
     * Builds a JSON card for currentShow and sends it to the chat of uid together with the
     * dialog's text. uid must be a decimal integer string, since parseInt throws otherwise;
     * sharing to the current user returns without sending and leaves the dialog open.
     */
    private void shareToChat(final String uid, final DialogPhotoShareFragment shareDialogFragment,
                             View v) {
        if (Integer.parseInt(uid) == Me.getCurrentUser().uid) {
            return;
        }
        JSONObject showJSonObject = new JSONObject();
        try {
            // Title rule: the show's text wins, otherwise tag brand names are joined by '#'. For
            // example, with no text and tags A and B, shareTitle is "A#B", list_info is the prefix
            // plus "#A#B", and the description is "#A#B". With text "hi", list_info is the prefix
            // plus "hi" and the description is "#hi". With neither, list_info ends in "#" and the
            // description is empty.
            String shareTitle = "";
            if (currentShow.type == ShowTypes.VIDEO) {
                showJSonObject.put("sub_type", "video");
            } else {
                showJSonObject.put("sub_type", "show");
            }
            showJSonObject.put("display_type", "display1");
            JSONObject display1 = new JSONObject();
            display1.put("pic_url", currentShow.images.get(0).picUrl);
            if (!TextUtils.isEmpty(currentShow.content)) {
                shareTitle = currentShow.content;
                if (currentShow.type == ShowTypes.VIDEO) {
                    display1.put("list_info", "[视频]" + shareTitle);
                } else {
                    display1.put("list_info", "[照片]" + shareTitle);
                }
            } else {
                List<Tag> tags = currentShow.tags;
                if (tags != null && tags.size() >= 2) {
                    if (!TextUtils.isEmpty(currentShow.tags.get(0).brand.name)) {
                        shareTitle = currentShow.tags.get(0).brand.name;
                    }
                    if (!TextUtils.isEmpty(currentShow.tags.get(1).brand.name)) {
                        shareTitle = shareTitle + "#" + currentShow.tags.get(1).brand.name;
                    }
                } else if (tags != null && tags.size() == 1) {
                    shareTitle = currentShow.tags.get(0).brand.name;
                }
                if (currentShow.type == ShowTypes.VIDEO) {
                    display1.put("list_info", "[视频]#" + shareTitle);
                } else {
                    display1.put("list_info", "[照片]#" + shareTitle);
                }
            }
            if (!TextUtils.isEmpty(shareTitle)) {
                shareTitle = "#" + shareTitle;
            }
            // The card type is 1 for video and 0 for any other show type, matching the sub_type
            // chosen above.
            if (currentShow.type == ShowTypes.VIDEO) {//视频
                display1.put("type", 1);
            } else {
                display1.put("type", 0);
            }
            display1.put("description", shareTitle);
            display1.put("sharp_ratio", currentShow.images.get(0).imageRatio);
            display1.put("link", Router.showUri(currentShow, 0, CommentMode.NORMAL));
            showJSonObject.put("display1", display1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChatDataProvider.SendCallback callback = new ChatDataProvider.SendCallback() {
            // On success the share is logged, a ChatSentEvent is posted for other subscribers, and
            // a toast confirms it.
            @Override
            public void onSendSuccess(long recvId, long seqId, int msgType, JSONObject jsonError) {
                ShowFeedFragmentHelper.logChatShare(getActivity(), "photo", uid);
                EventBus.getDefault().post(new ChatSentEvent());
                ToastUtils.showToast(R.string.send_suc);
            }

            @Override
            public void onSendFailure(int code, JSONObject msg) {
                // Failure toasts appear only while an activity is attached; one specific code gets
                // its own message, and every other code gets the generic failure.
                if (getActivity() != null) {
                    if (code == 200200) {
                        ToastUtils.showToast(R.string.not_allow_talk);
                    } else {
                        ToastUtils.showToast(R.string.send_fail);
                    }
                }
            }
        };

        ChatDataProvider.sendShareWithoutSource(uid, "0", showJSonObject.toString(), shareDialogFragment.contentText, callback);

        // The dialog is dismissed right after the send call; the callback reports the outcome by
        // toast.
        shareDialogFragment.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveWrapper liveWrapper) {
        try {
            if (liveWrapper != null && liveWrapper.getLive() != null) {
                if (adapter == null || adapter.getItems() == null || adapter.getItems().isEmpty()) {
                    return;
                }

                // Each match is removed by its index in the adapter's current list.
                for (IndexedItem item : adapter.getItems()) {
                    if (item != null && item.getItem() instanceof LiveReplay) {
                        LiveReplay live = (LiveReplay) item.getItem();
                        if (live.live.liveId == liveWrapper.getLive().liveId) {
                            adapter.remove(adapter.getItems().indexOf(item));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicSelectedEvent dynamicSelectedEvent) {
        try {
            if (dynamicSelectedEvent != null && dynamicSelectedEvent.getDynamic() != null) {
                if (adapter == null || adapter.getItems() == null || adapter.getItems().isEmpty()) {
                    return;
                }

                for (IndexedItem item : adapter.getItems()) {
                    if (item != null && item.getItem() instanceof TradeDynamic) {
                        TradeDynamic dynamic = (TradeDynamic) item.getItem();
                        if (dynamic.id == dynamicSelectedEvent.getDynamic().id) {
                            adapter.remove(adapter.getItems().indexOf(item));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowSelectionEvent showSelectionEvent) {
        try {
            if (showSelectionEvent != null && showSelectionEvent.getShow() != null) {
                if (adapter == null || adapter.getItems() == null || adapter.getItems().isEmpty()) {
                    return;
                }

                for (IndexedItem item : adapter.getItems()) {
                    if (item != null && item.getItem() instanceof Show) {
                        Show show = (Show) item.getItem();
                        if (show.id == showSelectionEvent.getShow().id) {
                            adapter.remove(adapter.getItems().indexOf(item));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
