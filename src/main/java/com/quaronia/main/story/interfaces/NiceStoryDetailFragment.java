/*
 * Hosts a swipeable pager of story scenes and plays their cells, linking bus events, the pager and
 * a chat input box. Arguments supply the scene list and the start position. onCreate builds the
 * preloader and chat provider and registers on the EventBus; initViews then wires the pager,
 * adapter and StoryScenePlayer together and either shows the start page or only preloads around
 * it. Bus playback events are routed to the player, and the separate listener objects reach
 * private state through the static accessors. A screen wake lock is held from onResume to onPause,
 * and onDetach and onDestroy tear down the shared pools, cache, adapter and bus registration.
 */
package com.quaronia.main.story.interfaces;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.story.data.StoryCell;
import com.quaronia.main.story.data.StoryScene;
import com.quaronia.main.story.data.event.StoryDetailPrepareFinishEvent;
import com.quaronia.main.story.data.event.StoryFeedUpdateEvent;
import com.quaronia.main.story.data.event.playevent.StorySceneFinishEvent;
import com.quaronia.main.story.data.event.playevent.StorySceneOnMediaLoadedEvent;
import com.quaronia.main.story.data.event.playevent.StoryScenePauseEvent;
import com.quaronia.main.story.data.event.playevent.StoryScenePlayCellAtEvent;
import com.quaronia.main.story.data.event.playevent.StoryScenePlayEvent;
import com.quaronia.main.story.data.event.playevent.StoryScenePlayNextEvent;
import com.quaronia.main.story.data.event.playevent.StorySceneRestartEvent;
import com.quaronia.main.story.data.event.playevent.StorySceneStopEvent;
import com.quaronia.main.story.view.StoryDetailInputView;
import com.quaronia.main.story.view.StoryDetailViewPager;
import com.quaronia.main.views.PopupShareGridView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.BaseEditFragment;
import unnamed.ChatSendCallback;
import unnamed.DetailAdapterListener;
import unnamed.DetailPageListener;
import unnamed.DetailSceneEventListener;
import unnamed.DismissOnClickListener;
import unnamed.DisplayUtils;
import unnamed.EdgeScrollListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.FixedSpeedScroller;
import unnamed.FollowApi;
import unnamed.GuideDismissListener;
import unnamed.InputLayoutRunnable;
import unnamed.MediaCache;
import unnamed.MediaLoadedListener;
import unnamed.NiceChatDataPrvdr;
import com.quaronia.streamlib.pool.ObjectPool;
import unnamed.PageChangeListener;
import unnamed.PageListener;
import unnamed.PagerLoadListener;
import unnamed.PreferenceUtils;
import unnamed.PreloadSceneListener;
import unnamed.SceneEventListener;
import unnamed.SceneListener;
import unnamed.StoryCellPool;
import unnamed.StoryDataHolder;
import unnamed.StoryDetailHelper;
import unnamed.StoryPageTransformer;
import unnamed.StoryPagerAdapter;
import unnamed.StoryPreloader;
import unnamed.StoryScenePlayer;
import unnamed.StoryShareCallback;
import unnamed.StoryViewPool;
import unnamed.ViewPagerEdgeListener;

/**
 * The annotated fields are filled by the NiceStoryDetailFragment_ subclass, which reads the
 * arguments, binds the views and then calls initViews. Implementing the input callback lets the
 * input view send chat messages, pause or restart playback, and lock paging.
 */
@EFragment
public class NiceStoryDetailFragment extends BaseEditFragment implements StoryDetailInputView.InputCallback {
    public static final String TAG = NiceStoryDetailFragment.class.getSimpleName();
    /**
     * The scenes shown by the pager. They come from the "storySceneList" argument, and
     * clickPosition indexes into this list.
     */
    @FragmentArg
    public ArrayList<StoryScene> storyScenes;
    @FragmentArg
    public int clickPosition;
    @ViewById
    protected ChatInputView chatInputView;
    @ViewById
    public StoryDetailViewPager viewPager;
    @ViewById
    public StoryDetailInputView inputView;
    /**
     * A weak handle to inputView, handed to the listener objects through getInputViewRef.
     */
    private WeakReference<StoryDetailInputView> inputViewRef;
    private StoryDataHolder dataHolder;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * Half of DisplayUtils' screen width, set once in onCreate by integer division, so 1081 gives
     * 540. Listeners read it through getHalfScreenWidth.
     */
    private int halfScreenWidth;
    /**
     * Ids of cells viewed in the current scene but not yet reported. Listeners set the list
     * through setPendingCellIds, and markViewedCells drains it.
     */
    private List<Long> pendingCellIds;
    private StoryScenePlayer playController;
    private StoryPagerAdapter adapter;
    private StoryPreloader sceneUpdater;
    private NiceChatDataPrvdr chatManager;


    /**
     * When true (the default), initViews attaches the adapter and jumps to clickPosition at once.
     * When false, it only preloads that scene and its neighbours.
     */
    @FragmentArg
    public boolean initClickScene = true;

    /**
     * -1 means no specific cell. Any other value makes a play event start at this cell's index
     * within the clicked scene.
     */
    @FragmentArg
    public long cellId = -1;


    /**
     * These flags and the position are written and read only by the listener objects, through the
     * static accessors below.
     */
    private boolean isScrolling = false;
    private boolean isGuideShowing = false;
    private boolean isExiting = false;
    private int currentPosition = 0;

    /**
     * initViews hands this to the player as mediaListener, so StorySceneOnMediaLoadedEvent ends up
     * here.
     */
    private ViewPagerEdgeListener viewPagerEdgeListener = new MediaLoadedListener(this);

    /**
     * onCreate installs this on the preloader, and it receives the preloader's scene results.
     */
    private SceneListener sceneListener = new PreloadSceneListener(this);

    private SceneEventListener sceneEventListener = new DetailSceneEventListener(this);
    private PageListener pageListener = new DetailPageListener(this);
    private NiceChatDataPrvdr.SendCallback sendCallback = new ChatSendCallback(this);
    private PopupShareGridView.a shareCallback = new StoryShareCallback(this);
    private StoryPagerAdapter.Listener adapterListener = new DetailAdapterListener(this);

    // Accessors used by the listener classes.
    public static int setCurrentPosition(NiceStoryDetailFragment fragment, int position) {
        fragment.currentPosition = position;
        return position;
    }

    public static StoryDataHolder setDataHolder(NiceStoryDetailFragment fragment, StoryDataHolder dataHolder) {
        fragment.dataHolder = dataHolder;
        return dataHolder;
    }

    public static StoryScenePlayer getPlayController(NiceStoryDetailFragment fragment) {
        return fragment.playController;
    }

    public static List setPendingCellIds(NiceStoryDetailFragment fragment, List cellIds) {
        fragment.pendingCellIds = cellIds;
        return cellIds;
    }

    public static void showToast(NiceStoryDetailFragment fragment, String message) {
        // If the context has been collected, no toast is shown.
        if (fragment.contextRef.get() != null) {
            Toast.makeText(fragment.contextRef.get(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void logActionEvent(NiceStoryDetailFragment fragment, String tapped, String event) {
        fragment.logEvent(tapped, event);
    }

    public static boolean setScrolling(NiceStoryDetailFragment fragment, boolean scrolling) {
        fragment.isScrolling = scrolling;
        return scrolling;
    }

    public static StoryPagerAdapter getAdapter(NiceStoryDetailFragment fragment) {
        return fragment.adapter;
    }

    public static void preloadScenesAround(NiceStoryDetailFragment fragment, int position) {
        fragment.preloadScenes(position);
    }

    public static boolean setExiting(NiceStoryDetailFragment fragment, boolean exiting) {
        fragment.isExiting = exiting;
        return exiting;
    }

    public static List getPendingCellIds(NiceStoryDetailFragment fragment) {
        return fragment.pendingCellIds;
    }

    // Always clears the flag, whatever is passed.
    public static boolean clearGuideShowing(NiceStoryDetailFragment fragment, boolean showing) {
        fragment.isGuideShowing = false;
        return false;
    }

    // Reports the pending viewed cells of the current scene and updates its unread count.
    public static void markViewedCells(NiceStoryDetailFragment fragment) {
        try {
            // All four checks must pass. A null or empty list, a missing player or a missing
            // current scene makes this a no-op.
            if (fragment.pendingCellIds != null && fragment.pendingCellIds.size() > 0 && fragment.playController != null && fragment.playController.currentScene != null) {
                StoryScene scene = fragment.playController.currentScene;
                fragment.sceneUpdater.markCellsViewed(scene.sceneType, scene.id, fragment.pendingCellIds, 0);
                // The count drops by the batch size, and only an exact 0 posts the feed update: 3
                // unread minus 3 pending gives 0 and posts, while 5 minus 3 leaves 2 and does not.
                scene.unreadCount -= fragment.pendingCellIds.size();
                if (scene.unreadCount == 0) {
                    EventBus.getDefault().post(new StoryFeedUpdateEvent(scene));
                }
                // The list is cleared only after reporting, so the same ids are not sent twice. If
                // markCellsViewed throws, control skips to the catch and the ids are kept for the
                // next call.
                fragment.pendingCellIds.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isScrolling(NiceStoryDetailFragment fragment) {
        return fragment.isScrolling;
    }

    public static boolean isExiting(NiceStoryDetailFragment fragment) {
        return fragment.isExiting;
    }

    public static boolean isGuideShowing(NiceStoryDetailFragment fragment) {
        return fragment.isGuideShowing;
    }

    public static StoryDataHolder getDataHolder(NiceStoryDetailFragment fragment) {
        return fragment.dataHolder;
    }

    public static WeakReference getContextRef(NiceStoryDetailFragment fragment) {
        return fragment.contextRef;
    }

    /**
     * Returns the same contextRef as getContextRef and getWeakContextRef.
     */
    public static WeakReference getContextReference(NiceStoryDetailFragment fragment) {
        return fragment.contextRef;
    }

    public static WeakReference getActivityRef(NiceStoryDetailFragment fragment) {
        return fragment.activityRef;
    }

    public static SceneEventListener getSceneEventListener(NiceStoryDetailFragment fragment) {
        return fragment.sceneEventListener;
    }

    public static StoryPreloader getSceneUpdater(NiceStoryDetailFragment fragment) {
        return fragment.sceneUpdater;
    }

    public static WeakReference getInputViewRef(NiceStoryDetailFragment fragment) {
        return fragment.inputViewRef;
    }

    public static WeakReference getWeakContextRef(NiceStoryDetailFragment fragment) {
        return fragment.contextRef;
    }

    public static PopupShareGridView.a getShareCallback(NiceStoryDetailFragment fragment) {
        return fragment.shareCallback;
    }

    public static int getCurrentPosition(NiceStoryDetailFragment fragment) {
        return fragment.currentPosition;
    }

    public static int getHalfScreenWidth(NiceStoryDetailFragment fragment) {
        return fragment.halfScreenWidth;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        StoryViewPool viewPool = StoryViewPool.getInstance();
        // The pools are process-wide singletons. Each is built only when absent, so a second
        // attach reuses the existing one, and onDetach releases both.
        if (viewPool.pool == null) {
            viewPool.pool = new ObjectPool<>(new StoryViewPool.Factory(context, (byte)0), 5, 0);
        }
        StoryCellPool cellPool = StoryCellPool.getInstance();
        if (cellPool.pool == null) {
            cellPool.pool = new ObjectPool<>(new StoryCellPool.Factory(context, (byte)0), 5, 0);
        }
        // Called only for its side effect; the returned instance is dropped.
        StoryDetailHelper.getInstance(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        halfScreenWidth = DisplayUtils.getScreenWidth() / 2;
        sceneUpdater = new StoryPreloader();
        // The preloader reports through this listener, so it must be set before initViews makes
        // its first preload call.
        sceneUpdater.sceneListener = sceneListener;
        chatManager = new NiceChatDataPrvdr();
        // The guard keeps a repeated onCreate from registering twice, since EventBus throws on a
        // duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @AfterViews
    protected final void initViews() {
        // inputView and chatInputView are already bound here, because initViews runs from the
        // subclass's onViewChanged after the lookups.
        inputViewRef = new WeakReference<>(inputView);
        inputView.setInputCallback(this);
        chatInputView.setInputView(inputView);
        View view = inputView;
        // The chat input's bounds are read now and handed to InputLayoutRunnable, which applies
        // them later from the parent's message queue.
        int top = chatInputView.getTop();
        int bottom = chatInputView.getBottom();
        int left = chatInputView.getLeft();
        int right = chatInputView.getRight();

        if (view != null && view.getParent() != null) {
            ((View) view.getParent()).post(new InputLayoutRunnable(view, top, bottom, left, right));
        }
        // Up to five pages on each side of the current page stay attached.
        viewPager.setOffscreenPageLimit(5);
        // Passing true makes ViewPager draw pages from last to first for this transformer.
        viewPager.setPageTransformer(true, new StoryPageTransformer());
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        viewPager.setOnEdgeItemScrollListener(new EdgeScrollListener(this));
        FragmentActivity activity = getActivity();
        StoryDetailViewPager catchPageViewPager = viewPager;
        // Swap the pager's scroller for one with a fixed page switch duration.
        try {
            // This reaches ViewPager's private mScroller field. If the field is missing or cannot
            // be set, the exception is printed and the default scroller stays, so paging still
            // works at its usual speed.
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(activity);
            scroller.duration = 500;
            declaredField.set(catchPageViewPager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The adapter gets all three listeners before the player is built around it and before the
        // pager is given it.
        adapter = new StoryPagerAdapter(storyScenes, clickPosition, initClickScene);
        adapter.pageListener = pageListener;
        adapter.adapterListener = adapterListener;
        adapter.loadListener = new PagerLoadListener(this);
        playController = new StoryScenePlayer(viewPager, adapter);
        playController.mediaListener = viewPagerEdgeListener;
        // With initClickScene set, the start page is laid out at once, and false skips the scroll
        // animation. Otherwise no adapter is attached here, and only the start scene and its
        // neighbours are preloaded.
        if (initClickScene) {
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(clickPosition, false);
        } else {
            preloadScenes(clickPosition);
        }

        // The guide appears at most once: only when the start page is shown directly, its scene
        // has at least two cells and the preference flag is still unset. Short-circuiting means
        // storyScenes is not indexed when initClickScene is false.
        if (initClickScene &&
                storyScenes.get(clickPosition).cells.size() > 1
                && !PreferenceUtils.getBoolean("key_story_switch_guide", false)) {
            // Listeners read this through isGuideShowing while the guide window is up.
            isGuideShowing = true;
            Activity activity2 = getActivity();
            PopupWindow.OnDismissListener dismissListener = new GuideDismissListener(this);
            View guideView = LayoutInflater.from(activity2).inflate(R.layout.layout_no_result, null);
            // The window is focusable so it takes touches.
            PopupWindow window = new PopupWindow(guideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            guideView.setOnClickListener(new DismissOnClickListener(window));
            window.setTouchable(true);
            window.setOutsideTouchable(true);
            // The window gets a background drawable, even one wrapping a null bitmap, so that the
            // outside-touch setting can take effect.
            window.setBackgroundDrawable(new BitmapDrawable(activity2.getResources(), (Bitmap) null));
            window.setOnDismissListener(dismissListener);
            // Centred relative to the chat input view's window.
            window.showAtLocation(activity2.findViewById(R.id.chat_input_view), Gravity.CENTER, 0, 0);
            window.showAsDropDown(guideView);
            // The flag is stored right after showing, so the guide never returns, however it is
            // dismissed.
            PreferenceUtils.putBoolean("key_story_switch_guide", true);
        }
    }

    /**
     * Preloads the scene at this position and its direct neighbours, skipping any scene the
     * adapter already caches. The bounds checks drop a missing neighbour at either end: position 0
     * of 3 preloads scenes 0 and 1, and position 2 preloads 2 and 1.
     */
    private void preloadScenes(int position) {
        StoryScene scene = adapter.getScene(position);
        if (!adapter.isCached(scene)) {
            sceneUpdater.preload(scene);
        }
        if (position - 1 >= 0) {
            StoryScene previousScene = adapter.getScene(position - 1);
            if (!adapter.isCached(previousScene)) {
                sceneUpdater.preload(previousScene);
            }
        }
        if (position + 1 < adapter.getSceneCount()) {
            StoryScene nextScene = adapter.getScene(position + 1);
            if (!adapter.isCached(nextScene)) {
                sceneUpdater.preload(nextScene);
            }
        }
    }

    /**
     * Only this handler asks for the main thread. The other handlers use EventBus's default
     * POSTING mode and run on whatever thread posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoryDetailPrepareFinishEvent event) {
        playController.handleFinish();
    }

    @Subscribe
    public void onEvent(StoryScenePlayEvent event) {
        // With a cellId argument, play starts at that cell's index in the clicked scene instead of
        // calling play.
        if (this.cellId != -1) {
            playController.playCellAt(storyScenes.get(clickPosition).indexOfCell(cellId));
        } else {
            playController.play();
        }
    }

    @Subscribe
    public void onEvent(StorySceneRestartEvent event) {
        playController.restart();
    }

    @Subscribe
    public void onEvent(StoryScenePauseEvent event) {
        // A pause meant for another scene is ignored.
        if (playController.currentScene.equals(event.scene)) {
            playController.pause();
        }
    }

    @Subscribe
    public void onEvent(StorySceneStopEvent event) {
        playController.stop();
    }

    @Subscribe
    public void onEvent(StorySceneOnMediaLoadedEvent event) {
        StoryScenePlayer player = this.playController;
        StoryCell cell = event.cell;
        // The media listener is optional; when it is null the event is dropped.
        if (player.mediaListener != null) {
            player.mediaListener.onMediaLoaded(cell);
        }
    }

    @Subscribe
    public void onEvent(StorySceneFinishEvent event) {
        playController.handleFinish();
    }


    @Subscribe
    public void onEvent(StoryScenePlayNextEvent event) {
        playController.playNext();
    }

    @Subscribe
    public void onEvent(StoryScenePlayCellAtEvent event) {
        playController.playCellAt(event.cellIndex);
    }

    public final void resumeIfNotInputting() {
        // handleFinish is held back while the user is typing in the input view.
        if (!inputView.isInputting()) {
            playController.handleFinish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.inputView != null) {
            StoryDetailInputView storyDetailInputView = this.inputView;
            // A keyboard still showing when the fragment resumes is hidden.
            if (storyDetailInputView.keyboardShowing) {
                storyDetailInputView.hideKeyboard();
            }
        }
        // The lock is built once and reused. SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full
        // brightness, and ON_AFTER_RELEASE lets it stay on briefly after release.
        if (this.powerManager == null || this.wakeLock == null) {
            this.powerManager = (PowerManager) NiceApplication.getApplication().getSystemService(Context.POWER_SERVICE);
            this.wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK|PowerManager.ON_AFTER_RELEASE, TAG);
        }
        // Every resume acquires and every pause releases, so with the default reference-counted
        // lock the two calls pair up.
        this.wakeLock.acquire();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.wakeLock != null) {
            this.wakeLock.release();
        }
    }

    @Override
    public void onDetach() {
        StoryViewPool viewPool = StoryViewPool.getInstance();
        // The view pool is released and nulled so that a later onAttach builds a new one. The cell
        // pool is only released.
        if (viewPool.pool != null) {
            viewPool.pool.release();
            viewPool.pool = null;
        }
        StoryCellPool cellPool = StoryCellPool.getInstance();
        cellPool.release();
        StoryDetailHelper helper = StoryDetailHelper.getInstance(getActivity());
        if (helper.cache != null) {
            MediaCache.clear();
        }
        helper.cache = null;
        StoryDetailHelper.sInstance = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // The callback is dropped before the view goes away, so the input view stops calling into
        // this fragment.
        inputView.setInputCallback(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Detaches every listener from the input view, pager and adapter, then empties the adapter
        // and its cache. Unregistering from the bus comes last.
        inputView.destroy();
        adapter.release();
        viewPager.setOnEdgeItemScrollListener(null);
        inputView.setInputCallback(null);
        adapter.loadListener = null;
        adapter.pageListener = null;
        adapter.adapterListener = null;

        {
            StoryPagerAdapter adapter = this.adapter;
            adapter.release();
            adapter.items.clear();
            // Notifying after clearing the items lets the pager drop its pages.
            adapter.notifyDataSetChanged();
            adapter.cache.release();
        }
        // This guard matches the guarded register in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void logEvent(String tapped, String event) {
        Context context = contextRef.get();
        // Nothing is logged once the context is gone. A null or empty tapped value sends the event
        // with no parameters.
        if (context != null) {
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(tapped)) {
                params.put("function_tapped", tapped);
            }
            NiceLogAgent.onActionDelayEventByWorker(context, event, params);
        }
    }

    @Override
    public final void onSend(String text) {
        // Sends the typed text to the current cell's author along with a story card, shaped as
        // {"sub_type":"story","display_type":"display5","display5":{pic_url, expire_time, uid, id,
        // scene_id, scene_type, link}}. With no current cell or scene nothing is sent, but the
        // input is still cleared.
        StoryCell currentCell = playController.getCurrentCell();
        StoryScene currentScene = playController.currentScene;
        if (!(currentCell == null || currentScene == null)) {
            long sceneId = currentScene.id;
            String sceneType = currentScene.sceneType.name;
            JSONObject message = new JSONObject();
            try {
                // Ids are stored as strings, so a cell id of 42 becomes "42".
                JSONObject display = new JSONObject();
                display.put("pic_url", currentCell.image.url);
                display.put("expire_time", currentCell.expireTime);
                display.put("uid", currentCell.user.uid);
                display.put("id", String.valueOf(currentCell.id));
                display.put("scene_id", String.valueOf(sceneId));
                display.put("scene_type", sceneType);
                display.put("link", FollowApi.buildStoryLink(currentCell.id, sceneId, sceneType));
                message.put("sub_type", "story");
                // display_type names the key that holds the card, here "display5".
                message.put("display_type", "display5");
                message.put("display5", display);
            } catch (Exception e) {
                e.printStackTrace();
            }
            chatManager.sendMessage(String.valueOf(currentCell.user.uid), null, message.toString(), text, "story", sendCallback);
            logEvent((String) null, "Story_Chat_Send");
        }
        inputView.clearInput();
    }

    @Override
    public final void pausePlay() {
        if (this.playController != null) {
            this.playController.pause();
        }
    }

    @Override
    public final void resumePlay() {
        if (this.playController != null) {
            // Resuming goes through the player's restart, the same call a StorySceneRestartEvent
            // makes.
            this.playController.restart();
        }
    }

    @Override
    public final void disableScroll() {
        // Locks paging so swipes cannot change the scene; enableScroll lifts the lock.
        this.viewPager.setCanScroll(false);
    }

    @Override
    public final void enableScroll() {
        this.viewPager.setCanScroll(true);
    }

}
