/*
 * Shows a paged list of discover videos for one collection, loads its pages from DiscoverApi and
 * plays the video on the active page. requestData picks the endpoint from contentType and sends
 * the nextKey cursor, and videoCallback is handed to the API to receive the replies. The static
 * methods below expose private state to helper objects, each of which is built with this fragment.
 * refresh resets paging only while no request is in flight, and resumePlayback starts a video only
 * when autoPlay, currentVideoView and the share popup all allow it. EventBus events move to the
 * next video, pass on key presses and keep the like status in step; registration happens in
 * onCreate and is undone in onDestroy.
 */
package com.quaronia.main.discovery.fragments.v2;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.quaronia.ui.recyclerviewpager.RecyclerViewPager;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.router.Router;
import com.quaronia.main.share.popups.PopupShareWindowHelper;
import com.quaronia.main.discovery.activity.DiscoverVideoActivity;
import com.quaronia.main.discovery.adapter.DiscoverVideoAdapter;
import com.quaronia.main.discovery.views.DiscoverVideoHeaderView;
import com.quaronia.main.discovery.views.DiscoverVideoView;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.events.DiscoverActiveViewEvent;
import com.quaronia.main.helpers.events.DiscoverVideoZanStatusUpdateEvent;
import com.quaronia.main.video.events.KeyDownEvent;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareConfigUtils;
import unnamed.PreferenceUtils;
import unnamed.VideoCallback;
import unnamed.DiscoverApi;
import unnamed.DiscoverVideoCallback;
import unnamed.RefreshListener;
import unnamed.DiscoverVideoPageListener;
import unnamed.LayoutChangeListener;
import unnamed.VideoShareDismissListener;
import unnamed.ShowShareAction;
import unnamed.ShareResultListener;
import unnamed.ZanUpdateTask;
import unnamed.PlayerHolder;
import unnamed.VideoPlayTask;
import unnamed.VideoPauseTask;
import unnamed.ErrorToastListener;
import unnamed.DisplayUtils;
import unnamed.MainThreadPoster;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class DiscoverVideoFragment extends TitledFragment {
    private static final String TAG = DiscoverVideoFragment.class.getSimpleName();

    @ViewById
    protected NiceEmojiTextView titleView;
    @ViewById
    protected ChatInputView chatInput;
    @ViewById
    public DiscoverVideoHeaderView headerView;
    @ViewById
    protected NiceSwipeRefreshLayout refreshLayout;
    @ViewById
    public RecyclerViewPager viewPager;
    @ViewById
    protected ImageView coverImage;
    @ViewById
    protected Button nextButton;
    @ViewById
    public Button actionButton;

    @FragmentArg
    protected String title; // 视频集合标题
    @FragmentArg
    protected long sceneId; //视频集合ID，只有type为NICE_SCENE有效
    /**
     * Chooses the endpoint and parameters in requestData: NICE_DAILY or NICE_SCENE.
     */
    @FragmentArg
    public DiscoverVideoType contentType; //类别值，表示此次详情属于哪种类型

    /**
     * Gates resumePlayback; onShareClick clears it, and onPause, active-view event 0 and
     * enableAutoPlay set it again.
     */
    private boolean autoPlay = true;
    /**
     * -1 means no page has been activated yet; the active-view handler compares it with the
     * adapter's last index to see whether a next page exists.
     */
    private int currentPosition = -1;
    public DiscoverVideoView currentVideoView;
    private DiscoverVideoAdapter adapter;
    private LinearLayoutManager layoutManager;
    private DiscoverApi discoverApi;
    /**
     * loading blocks overlapping requests. Once dataLoaded is set, requestData does nothing again
     * until refresh clears it.
     */
    private boolean loading;
    private boolean dataLoaded;
    /**
     * Paging cursor sent as "nextkey"; refresh resets it to an empty string when no request is
     * running.
     */
    private String nextKey;
    /**
     * Set in onCreate from the network type (any value above 0 counts as connected) and can later
     * be changed through setHasConnection.
     */
    private boolean hasConnection = false;

    /**
     * Created with the fragment itself so that onCreate can hand it to discoverApi.
     */
    private VideoCallback videoCallback = new DiscoverVideoCallback(this);
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);

    // Accessors used by the listener and callback classes
    public static int setCurrentPosition(DiscoverVideoFragment fragment, int position) {
        fragment.currentPosition = position;
        return position;
    }

    public static DiscoverVideoView setCurrentVideoView(DiscoverVideoFragment fragment, DiscoverVideoView videoView) {
        fragment.currentVideoView = videoView;
        return videoView;
    }

    public static String getNextKey(DiscoverVideoFragment fragment) {
        return fragment.nextKey;
    }

    public static String setNextKey(DiscoverVideoFragment fragment, String nextKey) {
        fragment.nextKey = nextKey;
        return nextKey;
    }

    /**
     * Sets dataLoaded, so later requestData calls return at once until refresh clears the flag;
     * the return value is always true.
     */
    public static boolean markDataLoaded(DiscoverVideoFragment fragment, boolean loaded) {
        fragment.dataLoaded = true;
        return true;
    }

    public static DiscoverVideoAdapter getAdapter(DiscoverVideoFragment fragment) {
        return fragment.adapter;
    }

    public static boolean setHasConnection(DiscoverVideoFragment fragment, boolean hasConnection) {
        fragment.hasConnection = hasConnection;
        return hasConnection;
    }

    /**
     * Takes the layout manager's first attached child as the active video and activates it;
     * currentPosition becomes 0 even when there is no child.
     */
    public static void activateFirstVideo(DiscoverVideoFragment fragment) {
        fragment.currentVideoView = (DiscoverVideoView) fragment.layoutManager.getChildAt(0);
        if (fragment.currentVideoView != null) {
            fragment.currentVideoView.activate();
        }
        fragment.currentPosition = 0;
    }

    /**
     * Leaves autoPlay true whatever the argument is, and returns true.
     */
    public static boolean enableAutoPlay(DiscoverVideoFragment fragment, boolean enabled) {
        fragment.autoPlay = true;
        return true;
    }

    /**
     * Ends a request: hides the refresh spinner and lets requestData send again.
     */
    public static void finishLoading(DiscoverVideoFragment fragment) {
        fragment.setRefreshing(false);
        fragment.loading = false;
    }

    public static void refreshData(DiscoverVideoFragment fragment) {
        fragment.refresh();
    }

    public static void releaseVideo(DiscoverVideoFragment fragment) {
        fragment.releasePlayer();
    }

    public static LinearLayoutManager getLayoutManager(DiscoverVideoFragment fragment) {
        return fragment.layoutManager;
    }

    public static DiscoverVideoView getCurrentVideoView(DiscoverVideoFragment fragment) {
        return fragment.currentVideoView;
    }

    public static void loadMore(DiscoverVideoFragment fragment) {
        fragment.requestData();
    }

    public static boolean isConnected(DiscoverVideoFragment fragment) {
        return fragment.hasConnection;
    }

    /**
     * activityRef and contextRef come from the superclass chain; they are weak, so get() can
     * return null once the host is gone.
     */
    public static WeakReference getActivityRef(DiscoverVideoFragment fragment) {
        return fragment.activityRef;
    }

    public static WeakReference getContextRef(DiscoverVideoFragment fragment) {
        return fragment.contextRef;
    }

    /**
     * 此次详情所属的视频集合类别，暂时支持日常和视频场景
     */
    public enum DiscoverVideoType {

        NICE_DAILY(0),

        NICE_SCENE(1);

        public final int value;

        private DiscoverVideoType(int value) {
            this.value = value;
        }

        /**
         * Turns a stored int back into the enum: 0 gives NICE_DAILY, 1 gives NICE_SCENE, and any
         * other value throws.
         */
        public static DiscoverVideoType fromValue(int value) throws Exception {
            DiscoverVideoType type;
            switch (value) {
                case 0:
                    type = NICE_DAILY;
                    break;
                case 1:
                    type = NICE_SCENE;
                    break;
                default:
                    throw new Exception("Error: wrong DiscoverVideoActivity type!");
            }
            return type;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores false under this preference key each time the fragment is created.
        PreferenceUtils.putBoolean("key_discover_video_voice_mute", false);
        // The adapter and layout manager are built before the views exist, so setupViews can
        // attach them to viewPager.
        this.adapter = new DiscoverVideoAdapter(this.activityRef.get());
        this.layoutManager = new LinearLayoutManager(this.activityRef.get());
        this.discoverApi = new DiscoverApi();
        this.discoverApi.callback = this.videoCallback;
        this.hasConnection = DisplayUtils.getNetworkType(this.contextRef.get()) > 0;
        // Checked first because EventBus throws when the same subscriber is registered twice.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @AfterViews
    protected final void setupViews() {
        if (!TextUtils.isEmpty(this.title)) {
            this.titleView.setText(this.title);
        }
        this.refreshLayout.setStartDependView(this.viewPager);
        this.refreshLayout.setOnRefreshListener(this.refreshListener);
        this.refreshLayout.setColorSchemeResources(R.color.common_holo_blue_bright);
        this.viewPager.setLayoutManager(this.layoutManager);
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.addOnPageChangedListener(new DiscoverVideoPageListener(this));
        this.chatInput.setInputView(this.refreshLayout);
        this.chatInput.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this));
        // With no items, the first load starts here; refresh shows the spinner, resets paging and
        // calls requestData.
        if (this.adapter.getItemCount() == 0) {
            this.refreshLayout.setEntryAutoRefresh();
            refresh();
        }
    }

    @Click
    public final void onDetailClick() {
        if (this.currentVideoView != null && this.currentVideoView.show != null) {
            // Only a DiscoverVideoActivity host can toggle the like, so the click does nothing in
            // any other host.
            if (this.activityRef.get() != null && this.activityRef.get() instanceof DiscoverVideoActivity) {
                ((DiscoverVideoActivity) this.activityRef.get()).toggleLike(this.currentVideoView.show);
            }
        }
    }

    @Click
    public final void onCommentClick() {
        if (this.currentVideoView != null && this.currentVideoView.show != null) {
            if (this.activityRef.get() != null) {
                PreferenceUtils.putBoolean("key_discover_show_keyboard", false);
                Router.handleUrl(Router.showUri(this.currentVideoView.show, null, CommentMode.NORMAL),
                        new ErrorToastListener(this.activityRef.get()));
            }
        }
    }

    @Click
    public final void onShareClick() {
        if (this.currentVideoView != null && this.currentVideoView.show != null) {
            if (this.activityRef.get() != null) {
                // Pausing and clearing autoPlay keep onResume and onHiddenChanged from restarting
                // the video while the share popup is up.
                pausePlayback();
                this.autoPlay = false;
                // Before the popup opens, each share request gets the SHARE_PHOTO config for its
                // own channel.
                for (Map.Entry<ShareChannelType, ShareRequest> entry : this.currentVideoView.show.getShareRequests().entrySet()) {
                    entry.getValue().shareConfig = ShareConfigUtils.getShareConfig(ShareAction.SHARE_PHOTO, entry.getKey());
                }
                PopupShareWindowHelper.of(this.activityRef.get()).setDismissListener(new VideoShareDismissListener(this));
                PopupShareWindowHelper.of(this.activityRef.get()).share(this.currentVideoView.show,
                        ShowShareAction.H5, new ShareResultListener(this));
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before pausing, so the next onResume can restart the video even if the share popup
        // had cleared it.
        this.autoPlay = true;
        pausePlayback();
    }

    @Override
    public void onDestroy() {
        // Stops the active view's events before unregistering; after super.onDestroy the shared
        // PlayerHolder player is released and set to null, so the holder is left empty.
        releasePlayer();
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        super.onDestroy();
        PlayerHolder holder = PlayerHolder.getInstance();
        if (holder.player != null) {
            holder.player.release();
            holder.player = null;
        }
    }

    private void resumePlayback() {
        // Plays only when autoPlay is on, a video is active and not already playing, and no share
        // popup is showing; the play runs through MainThreadPoster.
        if (this.autoPlay && this.currentVideoView != null && !this.currentVideoView.isPlaying()
                && !PopupShareWindowHelper.of(getActivity()).isShowing()) {
            MainThreadPoster.run(new VideoPlayTask(this.currentVideoView));
        }
    }

    private void pausePlayback() {
        if (this.currentVideoView != null && this.currentVideoView.isPlaying()) {
            MainThreadPoster.run(new VideoPauseTask(this.currentVideoView));
        }
    }

    private void releasePlayer() {
        if (this.currentVideoView != null) {
            this.currentVideoView.disableEvents();
        }
    }

    private void requestData() {
        // Returns without sending while a request is running or after dataLoaded is set; loading
        // stays true until finishLoading runs.
        if (this.loading || this.dataLoaded) {
            return;
        }
        this.loading = true;
        // The daily type posts nextkey to discover/hotVideo; the scene type also adds sceneid as a
        // string, so sceneId 42 is sent as "42".
        if (this.contentType == DiscoverVideoType.NICE_DAILY) {
            JSONObject params = new JSONObject();
            try {
                params.put("nextkey", this.nextKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.discoverApi.request("discover/hotVideo", params);
        } else if (this.contentType == DiscoverVideoType.NICE_SCENE) {
            JSONObject params = new JSONObject();
            try {
                params.put("nextkey", this.nextKey);
                params.put("sceneid", String.valueOf(this.sceneId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.discoverApi.request("discover/sceneLine", params);
        }
    }

    private void refresh() {
        setRefreshing(true);
        // Paging is reset only when idle; a pull-to-refresh during a page load shows the spinner,
        // keeps nextKey as it was, and then requestData returns at once.
        if (!this.loading) {
            this.nextKey = "";
            this.dataLoaded = false;
        }
        requestData();
    }

    private void setRefreshing(boolean refreshing) {
        // Avoids touching refreshLayout before the views are bound, for example when finishLoading
        // arrives early.
        if (adapter != null && refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscoverActiveViewEvent event) {
        // Index 0 turns autoPlay back on and resumes. Index 1 scrolls to the next page if there is
        // one: at position 2 of 5 items it scrolls to 3 and returns, while on the last page it
        // falls through to resumePlayback. Any other index does nothing.
        switch (event.activeViewIndex) {
            case 0:
                this.autoPlay = true;
                break;
            case 1:
                if (this.currentPosition < adapter.getItemCount() - 1) {
                    viewPager.smoothScrollToPosition(currentPosition + 1);
                    return;
                }
                break;
            default:
                return;
        }
        resumePlayback();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyDownEvent event) {
        if (this.currentVideoView != null) {
            this.currentVideoView.onKeyDown(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscoverVideoZanStatusUpdateEvent event) {
        // Only the active video's show is updated; events for other video ids are ignored.
        if (this.currentVideoView != null && this.currentVideoView.show.id == event.videoId) {
            this.currentVideoView.show.zaned = event.zanStatus;
            updateZanStatus(event.zanStatus);
        }
    }

    public final void updateZanStatus(boolean status) {
        // The UI update runs later through MainThreadPoster as a ZanUpdateTask that holds this
        // fragment and the new status.
        MainThreadPoster.post(new ZanUpdateTask(this, status));
    }

}
