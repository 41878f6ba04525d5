/*
 * Full-screen vertical video feed that pages shows from ShowLoader and plays the one centered in
 * VideoCenterRecyclerView. onCreate restores a cached first show and the saved paging cursor,
 * builds the adapter and loaders, and registers for EventBus. initViews then starts the first
 * loadMore. showListConsumer pads each page with placeholder items of id -1, so the first and last
 * real videos can sit in the middle of the screen. Page-change callbacks update the shared
 * currentView, which playback, overlay alpha, logging and event handlers all read. onDestroy saves
 * lastKey, so the next instance resumes the feed from there.
 */
package com.quaronia.main.discovery.fragments.v2;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ShortVideo;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.activities.VideoListActivity;
import com.quaronia.main.discovery.adapter.VideoListAdapter;
import com.quaronia.main.discovery.views.VideoCenterRecyclerView;
import com.quaronia.main.discovery.views.VideoItemView;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.events.ActiveVideoViewEvent;
import com.quaronia.main.helpers.events.VideoFollowStatusUpdateEvent;
import com.quaronia.main.helpers.events.VideoZanStatusUpdateEvent;
import com.quaronia.main.share.popups.PopupShareWindowHelper;
import com.quaronia.main.video.events.KeyDownEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quaronia.main.router.Router;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.data.enumerable.ShareConfigUtils;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.common.data.enumerable.ShareAction;
import unnamed.ShowShareAction;
import unnamed.ErrorLogger;
import unnamed.ShowPage;
import unnamed.LoadErrorHandler;
import unnamed.FollowCallback;
import unnamed.FollowLoader;
import unnamed.ShowLoader;
import unnamed.ShareDialogHelper;
import com.quaronia.main.helpers.utils.LoginHelper;
import unnamed.StoryListCache;
import unnamed.DensityUtils;
import unnamed.ThreadUtils;
import unnamed.PreferenceUtils;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class VideoListFragment extends TitledFragment {

    /**
     * Captured once when the class loads; the placeholder heights and the overlay fade math both
     * use these values.
     */
    private static final int screenWidth = DensityUtils.screenWidth();
    private static final int screenHeight = DensityUtils.screenHeight();
    /**
     * Fragment argument; onCreate replaces it with the first cached show when the cache is
     * non-empty, and insertFixedShow pins it to the top of the first page.
     */
    @FragmentArg
    protected Show show;
    @ViewById
    protected ChatInputView chatInputView;
    @ViewById
    protected VideoCenterRecyclerView recyclerView;
    @ViewById
    protected NiceSwipeRefreshLayout swipeRefreshLayout;
    private VideoListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ShowLoader showLoader;
    private FollowLoader followLoader;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private VideoItemView currentView;
    /**
     * lastKey is the cursor sent with the next request and becomes each page's cursor after it
     * arrives; nextKey is the cursor restored in onCreate, and a response counts as the first page
     * while the two are equal.
     */
    private String lastKey;
    private String nextKey;
    /**
     * Set once ShowPage.hasMore reports no more; loadMore returns early from then on.
     */
    private boolean reachedEnd;
    /**
     * Keeps one request in flight at a time; finishLoading clears it on both success and error.
     */
    private boolean loading;
    /**
     * Gate checked by playCurrent: cleared while the share popup from onShowDetail is open, and
     * set again on dismiss, onPause and ActiveVideoViewEvent position 0.
     */
    private boolean autoPlay = true;
    private boolean keyboardVisible = false;
    /**
     * Handles every page from loadMore: the first page replaces the adapter contents, and later
     * pages are added at the end.
     */
    private Consumer<ShowPage<Show>> showListConsumer = new Consumer<ShowPage<Show>>() {

        @Override
        public void accept(ShowPage<Show> showShowPage) throws Exception {
            String prevKey = showShowPage.cursor;
            List<Show> showList = showShowPage.shows;

            // reachedEnd is set even when the page still carries shows; those shows are added as
            // usual.
            if (!ShowPage.hasMore(showShowPage)) {
                reachedEnd = true;
            }
            if (showList != null && showList.size() > 0) {
                // First page: the adapter gets [head placeholder, fixed show, shows..., tail
                // placeholder].
                if (TextUtils.equals(lastKey, nextKey)) {
                    insertFixedShow(showList);
                    showList.add(0, createHeadPlaceholder(showList));
                    showList.add(createTailPlaceholder(showList));
                    adapter.update(showList);
                    // selectFirstView reads laid-out children rather than adapter data, so it runs
                    // 200 ms after update instead of immediately.
                    ThreadUtils.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectFirstView();
                        }
                    }, 200);
                } else {
                    // A later page brings its own tail; append gets the index of the current last
                    // item (the previous tail), and the last adapter item is removed afterwards.
                    showList.add(createTailPlaceholder(showList));
                    adapter.append(adapter.getItemCount() - 1, showList);
                    adapter.remove(adapter.getItemCount() - 1);
                }
            }
            // Runs even for an empty page, so the following loadMore asks from this page's cursor.
            lastKey = prevKey;

            finishLoading();
        }

        // Acts only before anything is shown and when a fixed show exists: entries with its id are
        // dropped and it is put first. Example: fixed id 7 and page [3, 7, 9] give [7, 3, 9].
        private void insertFixedShow(List<Show> showList) {
            if (adapter.getItemCount() == 0 && show != null) {
                // Remove the repeated item
                for (int i = 0, size = showList.size(); i < size; i++) {
                    Show testShow = showList.get(i);
                    if (testShow != null && testShow.id == show.id) {
                        showList.remove(i);
                        size--;
                    }
                }
                showList.add(0, show);
            }
        }

        // Height is half the screen height left over after the last show's first image is scaled
        // to screen width. Example: 1080x1920 screen with imageRatio 0.75 gives 1080 / 0.75 =
        // 1440, and (1920 - 1440) / 2 = 240 px. An id of -1 marks the item as a placeholder for
        // updateScrollAnimation.
        private Show createTailPlaceholder(List<Show> showList) {
            Show lastShow = showList.get(showList.size() - 1);
            ShortVideo shortVideo = new ShortVideo();
            shortVideo.width = DensityUtils.screenWidth();
            shortVideo.height = (int) ((screenHeight - 1.0f * screenWidth / lastShow.images.get(0).imageRatio) / 2);
            Show tailShow = new Show();
            tailShow.id = -1;
            tailShow.shortVideo = shortVideo;
            return tailShow;
        }

        // Same height formula as the tail, but taken from the first show in the list, so the first
        // real video can be centered.
        private Show createHeadPlaceholder(List<Show> showList) {
            Show firstShow = showList.get(0);
            ShortVideo shortVideo = new ShortVideo();
            shortVideo.width = DensityUtils.screenWidth();
            shortVideo.height = (int) ((screenHeight - 1.0f * screenWidth / firstShow.images.get(0).imageRatio) / 2);
            Show tailShow = new Show();
            tailShow.id = -1;
            tailShow.shortVideo = shortVideo;
            return tailShow;
        }
    };
    /**
     * Only resets the loading state; the failure is not shown to the user.
     */
    private LoadErrorHandler loadErrorHandler = new LoadErrorHandler() {
        @Override
        public void onError(Throwable cause) {
            finishLoading();
        }
    };
    private FollowCallback followCallback = new FollowCallback() {
        @Override
        public void onFollowSuccess() {
            if (currentView != null) {
                currentView.updateFollowState(true);
            }
        }

        @Override
        public void onFollowError(User user, Throwable e) {
            // When the error message is exactly 200802, the user's profile route is opened; any
            // other failure is ignored here.
            if (String.valueOf(200802).equals(e.getMessage())) {
                Router.handleUrl(Router.userUri(user),
                        new ContextRouteHandler(getActivity()));
            }
        }
    };
    /**
     * Both callbacks act only when the current view's adapter position equals i + 1; calls for any
     * other row are ignored, and exceptions are logged.
     */
    private VideoItemView.FakeViewListener fakeViewClickListener = new VideoItemView.FakeViewListener() {
        @Override
        public void onFakeViewLike(int i) {
            try {
                if (recyclerView.getChildAdapterPosition(currentView) == i + 1) {
                    Router.handleUrl(Router.userUri(currentView.getData().user),
                            new ContextRouteHandler(getContext()));
                    clickLog("video_profile");
                }
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        }

        @Override
        public void onFakeViewUnlike(int i) {
            try {
                if (recyclerView.getChildAdapterPosition(currentView) == i + 1) {
                    // No action and no log when following is disabled. A logged-out user is sent
                    // to login. An already-followed user gets the unfollow confirmation and
                    // returns before logging. Otherwise followLoader.follow runs, and its result
                    // goes to followCallback.
                    if (!currentView.getData().user.followDisabled) {
                        if (LoginHelper.needLogin()) {
                            LoginHelper.startLogin(getActivity());
                        } else {
                            if (currentView.getData().user.follow) {
                                LoginHelper.showUnfollowConfirm(getActivity());

                                return;
                            }
                            followLoader.follow(currentView.getData().user);
                        }
                        clickLog("video_follow");
                    }
                }
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        }
    };
    private VideoItemView.ShowActionListener videoClickListener = new VideoItemView.ShowActionListener() {

        // Each handler acts only when the show's id matches the current view's data, so taps on
        // partly visible neighbours do nothing. A host activity that is not a VideoListActivity
        // throws a cast exception, which is caught and logged.
        @Override
        public void onShowTap(Show show) {
            try {
                if (currentView != null && currentView.getData() != null && show.id == currentView.getData().id) {
                    ((VideoListActivity) getActivity()).zan(show);
                }
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        }

        @Override
        public void onShowAction(Show show) {
            try {
                if (currentView != null && currentView.getData() != null && show.id == currentView.getData().id) {
                    // The flag is written before routing, so the comment page it opens can read
                    // it.
                    PreferenceUtils.putBoolean("key_discover_show_keyboard", true);
                    Router.handleUrl(
                            Router.showExtraUri(
                                    currentView.getData(), null, CommentMode.NORMAL, null),
                            new ContextRouteHandler(getContext())
                    );
                    clickLog("video_comment");
                }
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        }

        @Override
        public void onShowDetail(Show show) {
            try {
                if (currentView != null && currentView.getData() != null && show.id == currentView.getData().id) {
                    // Playback is paused and autoPlay cleared so nothing resumes behind the popup.
                    // The dismiss listener restores autoPlay, and playCurrent also checks
                    // isShowing.
                    pauseCurrent();
                    autoPlay = false;
                    // Each channel's request is given the SHARE_PHOTO config for its channel
                    // before the popup opens.
                    for (Map.Entry<ShareChannelType, ShareRequest> entry : currentView.getData().getShareRequests().entrySet()) {
                        entry.getValue().shareConfig = ShareConfigUtils.getShareConfig(ShareAction.SHARE_PHOTO, entry.getKey());
                    }
                    PopupShareWindowHelper.of(getActivity()).setDismissListener(new PopupShareWindowHelper.DismissListener() {
                        @Override
                        public void onDismiss(ShareChannelType shareChannel) {
                            autoPlay = true;
                        }
                    });
                    PopupShareWindowHelper.of(getActivity()).share(currentView.getData(),
                            ShowShareAction.H5,
                            new PopupShareWindowHelper.ShareCallback() {

                                @Override
                                public void onStart(final ShareChannelType shareChannel, final ShareRequest request) {
                                }

                                @Override
                                public void onError(final ShareChannelType shareChannel, final ShareRequest request, final Throwable error) {
                                }

                                @Override
                                public void onSuccess(final ShareChannelType shareChannel, final ShareRequest request) {
                                    // Only a successful share is logged, with the channel's raw
                                    // name.
                                    shareLog(shareChannel.raw);
                                }

                                @Override
                                public void onCanceled(final ShareChannelType shareChannel, final ShareRequest request, final Throwable error) {
                                }
                            });
                    clickLog("video_share");
                }
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mute flag is reset on every create, so the feed always starts unmuted.
        PreferenceUtils.putBoolean("key_video_voice_mute", false);
        List<Show> shows = StoryListCache.get("discover_video", Show.class).load();
        if (shows != null && shows.size() > 0) {
            show = shows.get(0);
        }

        adapter = new VideoListAdapter(getContext());
        adapter.setOnVideoClickListener(videoClickListener);
        adapter.setOnFakeViewClickListener(fakeViewClickListener);

        layoutManager = new LinearLayoutManager(getContext());

        showLoader = new ShowLoader();
        showLoader.setErrorHandler(loadErrorHandler);

        followLoader = new FollowLoader();
        followLoader.setCallback(followCallback);

        // Records the starting keyboard state so onGlobalLayout reacts only to later changes.
        keyboardVisible = DensityUtils.getKeyboardHeight(getContext()) > 0;

        // Defaults to "" when nothing is saved. lastKey starts equal to nextKey, so the first
        // response takes the first-page branch.
        nextKey = PreferenceUtils.getString("key_video_list_next_key", "");
        lastKey = nextKey;

        // Checked first so a repeated onCreate does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @AfterViews
    protected void initViews() {
        setupInputView();
        setupSwipeRefresh();
        setupRecyclerView();

        // The adapter is created in onCreate, so if only the view is recreated the adapter keeps
        // its items and nothing is reloaded.
        if (adapter.getItemCount() == 0) {
            swipeRefreshLayout.startRefreshing();
            loadMore();
        }
    }

    private void setupInputView() {
        chatInputView.setInputView(swipeRefreshLayout);
        chatInputView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                try {
                    int keyboardHeight = DensityUtils.getKeyboardHeight(getContext());
                    // Acts only when the keyboard changes between shown and hidden, then scrolls
                    // back to the current position so the playing video stays in place.
                    if ((keyboardVisible && keyboardHeight <= 0)
                            || (!keyboardVisible && keyboardHeight > 0)) {
                        keyboardVisible = !keyboardVisible;

                        recyclerView.smoothScrollToPosition(getCurrentPosition());
                    }
                } catch (Exception ex) {
                    ErrorLogger.log(ex);
                }
            }
        });
    }

    private void setupRecyclerView() {
        recyclerView.setItemViewCacheSize(3);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnPageChangedListener(new VideoCenterRecyclerView.OnPageChangedListener() {
            @Override
            public void onPageChanging(int oldPos, int newPos) {
                stopCurrent();
            }

            @Override
            public void onPageChanged(int oldPos, int newPos) {
                // Same view as before means the page snapped back, so playback simply resumes. A
                // new view replays from the start and the overlays are refreshed. Reaching
                // position count - 2 (the last real video, before the tail placeholder) triggers
                // loadMore; for example, with 12 items that is position 10.
                VideoItemView newView = (VideoItemView) layoutManager.findViewByPosition(newPos);
                if (newView == currentView) {
                    playCurrent();
                } else {
                    currentView = newView;
                    if (currentView != null) {
                        currentView.replay();
                    }
                    updateActiveViews();

                    if (newPos == adapter.getItemCount() - 2) {
                        loadMore();
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Overlays are recalculated only on an actual scroll, not on zero-distance
                // callbacks.
                if (dx != 0 || dy != 0) {
                    updateScrollAnimation();
                }
            }
        });
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setSwipeTouchEnable(false);
    }

    @Click
    protected void onBackClicked() {
        goBack();
    }

    private void updateActiveViews() {
        // Gives the current view overlay (1, 0, 0) with icons and touch enabled, and its
        // neighbours icons off, touch off and their own alpha triples. A null currentView makes
        // the position lookup fail, which the catch logs.
        try {
            if (currentView != null) {
                currentView.setOverlayAlpha(1.0f, 0.0f, 0.0f);
                currentView.setIconVisible(true);
                currentView.setTouchAble(true);
                refreshZan(currentView.getData().zaned);
            }
            int currentIndex = recyclerView.getChildAdapterPosition(currentView);
            View prevView = layoutManager.findViewByPosition(currentIndex-1);
            if (prevView != null) {
                ((VideoItemView) prevView).setTouchAble(false);
                ((VideoItemView) prevView).setIconVisible(false);
                ((VideoItemView) prevView).setOverlayAlpha(0.0f, 0.0f, 1.0f);
            }
            View nextView = layoutManager.findViewByPosition(currentIndex+1);
            if (nextView != null) {
                ((VideoItemView) nextView).setTouchAble(false);
                ((VideoItemView) nextView).setIconVisible(false);
                ((VideoItemView) nextView).setOverlayAlpha(0.0f, 1.0f, 1.0f);;
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    /**
     * Fades overlays by how far each view's centre is from the screen middle. All y values are
     * view centres: top on screen plus half the height.
     */
    private void updateScrollAnimation() {
        try {
            int currentIndex = recyclerView.getChildAdapterPosition(currentView);
            View prevView = layoutManager.findViewByPosition(currentIndex - 1);
            View nextView = layoutManager.findViewByPosition(currentIndex + 1);

            int currentHeight = currentView == null ? 0 : currentView.getMeasuredHeight();
            int prevHeight = prevView == null ? 0 : prevView.getMeasuredHeight();
            int nextHeight = nextView == null ? 0 : nextView.getMeasuredHeight();
            float currentAlpha = 0.0f;
            if (currentView != null) {
                int[] currentLocs = new int[2];
                currentView.getLocationOnScreen(currentLocs);
                int currentTop = (int) (currentLocs[1] + currentHeight / 2f);
                // Centre at or below the middle: alpha falls from 1 at the middle to 0 at middle +
                // half current + half previous height. Example: screenHeight 1920 and both heights
                // 1000 give topY 960 and bottomY 1960, so a centre at 1460 gives 0.5.
                if (currentTop >= (int) (screenHeight / 2f)) {
                    // A missing neighbour or a placeholder (id -1) leaves nothing to fade toward,
                    // so the current view stays fully visible.
                    if (prevView == null || ((VideoItemView) prevView).getData().id == -1) {
                        currentAlpha = 1;
                    } else {
                        int topY = (int) (screenHeight / 2f);
                        int bottomY = (int) (screenHeight / 2f + currentHeight / 2f + prevHeight / 2f);
                        currentAlpha = (bottomY - currentTop) * 1f / (bottomY - topY);
                    }
                    currentView.setOverlayAlpha(currentAlpha, 1.0f - currentAlpha, 1.0f - currentAlpha);
                } else {
                    if (nextView == null || ((VideoItemView) nextView).getData().id == -1) {
                        currentAlpha = 1;
                    } else {
                        // Centre above the middle: example with both heights 1000 gives topY -40
                        // and bottomY 960, so a centre at 460 gives (460 + 40) / 1000 = 0.5.
                        int topY = (int) (screenHeight / 2f - currentHeight / 2f - nextHeight / 2f);
                        int bottomY = (int) (screenHeight / 2f);
                        currentAlpha = (currentTop - topY) * 1f / (bottomY - topY);
                    }
                    currentView.setOverlayAlpha(currentAlpha, 0.0f, 1.0f - currentAlpha);
                }
            }

            if (prevView != null) {
                int[] prevLocs = new int[2];
                prevView.getLocationOnScreen(prevLocs);
                int prevTop = (int) (prevLocs[1] + prevHeight / 2f);
                int topY = (int) (screenHeight / 2f - currentHeight / 2f - prevHeight / 2f);
                int bottomY = (int) (screenHeight / 2f);
                // The previous view's alpha rises from 0 at topY to 1 at the middle; outside that
                // band it is reset to (0, 0, 1).
                if (prevTop >= topY && prevTop <= bottomY) {
                    float prevAlpha = (prevTop - topY) * 1f / (bottomY - topY);
                    ((VideoItemView) prevView).setOverlayAlpha(prevAlpha, 0.0f, 1.0f - prevAlpha);
                } else {
                    ((VideoItemView) prevView).setOverlayAlpha(0.0f, 0.0f, 1.0f);
                }
            }

            if (nextView != null) {
                int[] nextLocs = new int[2];
                nextView.getLocationOnScreen(nextLocs);
                int nextTop = (int) (nextLocs[1] + nextHeight / 2f);
                int topY = (int) (screenHeight / 2f);
                int bottomY = (int) (screenHeight / 2f + currentHeight / 2f + nextHeight / 2f);
                // The next view fades in the same way, coming up from below. It also receives
                // currentAlpha, as does the view after it, which gets nextAlpha.
                if (nextTop >= topY && nextTop <= bottomY) {
                    float nextAlpha = (bottomY - nextTop) * 1f / (bottomY - topY);
                    ((VideoItemView) nextView).setOverlayAlpha(nextAlpha, currentAlpha, 1.0f - nextAlpha);
                    View nextNextView = layoutManager.findViewByPosition(currentIndex+2);
                    if (nextNextView != null) {
                        ((VideoItemView) nextNextView).setOverlayAlpha(0.0f, nextAlpha, 1.0f);
                    }
                } else {
                    ((VideoItemView) nextView).setOverlayAlpha(0.0f, currentAlpha, 1.0f);
                }
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pauses without touching autoPlay, so showing the fragment again resumes the same video.
        if (hidden) {
            pauseCurrent();
        } else {
            playCurrent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        playCurrent();

        // The wake lock is created once and then acquired on every resume and released in onPause.
        // This keeps the screen bright during playback, and ON_AFTER_RELEASE lets it stay lit
        // briefly after release.
        if (powerManager == null || wakeLock == null) {
            powerManager = (PowerManager) NiceApplication.getApplication().getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "VideoListFragment");
        }
        wakeLock.acquire();
    }

    @Override
    public void onPause() {
        // Set before pausing so coming back to the fragment plays again, even if a share popup had
        // cleared it.
        autoPlay = true;

        pauseCurrent();

        if (wakeLock != null) {
            wakeLock.release();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops playback and reports the paused time before unregistering. The saved lastKey lets
        // the next instance continue from the last loaded page.
        stopCurrent();

        if (currentView != null) {
            currentView.reportPausedDuration();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        PreferenceUtils.putString("key_video_list_next_key", lastKey);

        super.onDestroy();
    }

    private int getCurrentPosition() {
        // Returns -1 when there is no current view, which keeps the position checks in onEvent and
        // the keyboard listener in range.
        return currentView == null ? -1 : recyclerView.getChildAdapterPosition(currentView);
    }

    private void playCurrent() {
        // Plays only when autoPlay allows it, a view is selected, it is not already playing, and
        // no share popup is showing.
        if (autoPlay && currentView != null && !currentView.isPlaying() &&
                !PopupShareWindowHelper.of(getActivity()).isShowing()) {
            currentView.tryPlay();
        }
    }

    private void pauseCurrent() {
        if (currentView != null && currentView.isPlaying()) {
            currentView.pause();
        }
    }

    private void stopCurrent() {
        if (currentView != null) {
            currentView.stop();
        }
    }

    private void scrollToNext() {
        recyclerView.scrollToNext();
    }

    private void selectFirstView() {
        // child 0 is the head placeholder
        currentView = (VideoItemView) layoutManager.getChildAt(1);
        updateActiveViews();
        if (currentView != null) {
            currentView.replay();
        }
    }

    private void loadMore() {
        // A second call while a request is pending, or after the end, does nothing. Both success
        // and error paths reach finishLoading.
        if (loading || reachedEnd) {
            return;
        }
        loading = true;
        ShowLoader.loadShows(lastKey)
                .subscribe(showListConsumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        finishLoading();
                    }
                });
    }

    protected void setRefreshing(boolean refreshing) {
        // Ignored until both the adapter and the refresh layout exist, so early loader callbacks
        // do not touch a missing view.
        if (adapter != null && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    private void finishLoading() {
        setRefreshing(false);
        loading = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveVideoViewEvent event) {
        // Position 0 re-enables autoPlay and resumes. Position 1 moves to the next video unless
        // the current one is the last real item, in which case it replays. For example, with 12
        // items position 10 replays instead of scrolling.
        switch (event.position) {
            case 0:
                autoPlay = true;
                playCurrent();
                break;
            case 1:
                if (getCurrentPosition() < adapter.getItemCount() - 2) {
                    scrollToNext();
                } else {
                    playCurrent();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyDownEvent event) {
        if (currentView != null) {
            currentView.onKeyDown(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoZanStatusUpdateEvent event) {
        try {
            // Applies only to the current video; it updates the model's zaned flag and then passes
            // the state to refreshZan.
            if (currentView != null && currentView.getData().id == event.videoId) {
                currentView.getData().zaned = event.zanned;
                refreshZan(event.zanned);
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoFollowStatusUpdateEvent event) {
        try {
            // Applies only when the current item's user id equals the event's id field.
            if (currentView != null && currentView.getData().user.getId()
                    == event.videoId) {
                currentView.updateFollowState(event.followed);
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    public VideoItemView getCurActiveView() {
        return currentView;
    }

    public void refreshZan(final boolean liked) {
        // Posted to the UI thread because it touches views. It sets the praised state on the item
        // just after the current one.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int currentIndex = recyclerView.getChildAdapterPosition(currentView);
                View nextView = layoutManager.findViewByPosition(currentIndex + 1);
                if (nextView != null) {
                    ((VideoItemView) nextView).setPraised(liked);
                }
            }
        });
    }

    public void showShareDialog(String label) {
        // Opens only when the current item has data whose first image is present; otherwise the
        // call is a no-op.
        if (currentView != null && currentView.getData() != null && currentView.getData().images != null && currentView.getData().images.get(0) != null) {
            ShareDialogHelper.open(getActivity(), getFragmentManager(), label, currentView.getData(), new ShareDialogHelper.Listener() {
                @Override
                public void onShared() {
                    shareLog("nice_user");
                }
            });
        }
    }

    public void clickLog(String function) {
        // With no current view the id lookup throws, and the exception is caught and logged, so no
        // event is sent.
        try {
            Context context = getContext();
            if (context != null) {
                Map<String, String> param = new HashMap<>();
                param.put("function_tapped", function);
                param.put("video_id", String.valueOf(currentView.getData().shortVideo.vid));
                NiceLogAgent.onActionDelayEventByWorker(context, "video_select_tapped", param);
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    public void shareLog(String function) {
        // Same payload as clickLog, but under the "video_share_success" event name; used by the
        // popup's success callback and by the share dialog.
        try {
            Context context = getContext();
            if (context != null) {
                Map<String, String> param = new HashMap<>();
                param.put("function_tapped", function);
                param.put("video_id", String.valueOf(currentView.getData().shortVideo.vid));
                NiceLogAgent.onActionDelayEventByWorker(context, "video_share_success", param);
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

}
