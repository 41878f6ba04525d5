/*
 * Shows stories full screen as a horizontal pager of scenes, where each scene is a run of cells
 * played by a StoryPlayer. The scene list comes from StoryListCache, and for FEED entry it is
 * trimmed first. Scenes are loaded lazily through StoryDataSource around the visible page, and for
 * NEARBY entry further pages are fetched by cursor once the last scene is reached. The anonymous
 * listener fields carry control: page changes lead to switchToPage, taps step between cells,
 * share-menu choices are routed by channel, and EventBus events either resume playback or record
 * read cells. Boolean flags for open dialogs, the guide, the keyboard and the popup feed
 * isBlocked, which keeps resumePlayback from restarting playback under them.
 */
package com.quaronia.main.story.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.story.activity.StorySettingActivity_;
import com.quaronia.main.story.data.StoryCell;
import com.quaronia.main.story.data.StoryMedia;
import com.quaronia.main.story.data.StoryScene;
import com.quaronia.main.story.data.event.FeedStoryRemoveItemEvent;
import com.quaronia.main.story.data.event.StoryDeleteSuccessEvent;
import com.quaronia.main.story.data.event.StoryFeedUpdateEvent;
import com.quaronia.main.story.data.event.StoryNearbyPositionEvent;
import com.quaronia.main.story.data.event.StoryPublishSuccessEvent;
import com.quaronia.main.story.data.event.playevent.StorySceneReadEvent;
import com.quaronia.main.story.data.event.playevent.StorySceneRestartEvent;
import com.quaronia.main.story.view.StoryDetailInputView;
import com.quaronia.main.story.view.StoryDetailViewPager;
import com.quaronia.main.story.view.StorySceneView;
import com.quaronia.main.views.PopupShareGridViewV2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import unnamed.ErrorLogger;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.ShareConfigUtils;
import com.quaronia.common.data.enumerable.ShareType;
import unnamed.ShowShareAction;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.MessageSender;
import unnamed.ScenePage;
import unnamed.DialogOptions;
import unnamed.LiveConfigManager;
import com.quaronia.main.router.Router;
import unnamed.StoryChatTip;
import unnamed.StoryDataSource;
import unnamed.StoryPagerAdapter;
import unnamed.StoryDialog;
import unnamed.StoryDialogBuilder;
import unnamed.StoryActionCallback;
import app.story.StoryType;
import unnamed.StoryOperationListener;
import unnamed.StorySceneListener;
import unnamed.StoryListCache;
import unnamed.StoryDialogs;
import unnamed.ImageSaver;
import unnamed.StoryPlayer;
import unnamed.StoryVideoCache;
import unnamed.ProgressBarPool;
import unnamed.StoryFlags;
import unnamed.StoryPageTransformer;
import unnamed.StoryApi;
import com.quaronia.router.api.ContextRouteHandler;
import unnamed.Logger;
import com.quaronia.utils.NetworkUtils;
import unnamed.DensityUtils;
import com.quaronia.main.views.ToastUtils;
import unnamed.ThreadUtils;
import unnamed.PreferenceUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;
import android.util.Pair;

@EFragment
public class NiceStoryDetailFragment extends BaseFragment implements StoryDetailInputView.InputCallback {
    /**
     * Used as the log tag, the wake-lock tag and the tag of the cell detail dialog fragment.
     */
    private static final String TAG = "NiceStoryDetailFragment";
    /**
     * Preference flag written when the cell-switch guide is shown, so the guide appears at most
     * once per install.
     */
    private static final String STORY_SWITCH_GUIDE = "key_story_switch_guide";

    /**
     * Entry choices change behaviour in several places: onCreate trims the list only for FEED, the
     * bind listener picks the first cell differently for each entry, NEARBY alone pages by cursor,
     * and empty scenes close the viewer only for some entries.
     */
    public static enum EntryPoint {
        FEED,
        PUSH,
        NEARBY,
        PROFILE
    }

    /**
     * StoryListCache key of the feed list. onCreate trims it for FEED, and onDestroy clears it for
     * FEED and NEARBY.
     */
    private static final String STORY_FEED_CACHE_KEY = "key_story_feed";

    @ViewById
    protected ChatInputView chatInput;
    @ViewById
    protected StoryDetailViewPager viewPager;
    @ViewById
    protected StoryDetailInputView inputView;
    @ViewById
    protected ContentLoadingProgressBar loadingBar;

    private WeakReference<StoryDetailInputView> inputViewRef;

    @FragmentArg
    protected NiceStoryDetailFragment.EntryPoint entrance;
    /**
     * Index of the first page. resetStorySceneList may rewrite it before the adapter is built,
     * because it drops or filters scenes.
     */
    @FragmentArg
    protected int startPosition;
    /**
     * When non-empty, the cached list under this key replaces scenes in onCreate. This runs after
     * the FEED reset, so it overrides that trimmed list.
     */
    @FragmentArg
    protected String sceneListKey;
    /**
     * True means the scenes already hold data, so the adapter is attached at once. False shows the
     * loading bar and defers attaching until sceneLoadObserver receives the first scene.
     */
    @FragmentArg
    protected boolean initialized = true;
    @FragmentArg
    protected String listKey;
    /**
     * Nearby paging cursor at start; empty means no further pages can be fetched.
     */
    @FragmentArg
    protected String startCursor;
    /**
     * Id looked up with scene.indexOf for PUSH and PROFILE entries. The result is used as a cell
     * index into the start scene; -1 means no target.
     */
    @FragmentArg
    protected long targetSceneId = -1;

    private List<StoryScene> scenes = new ArrayList<>();

    private StoryPlayer player;
    private StoryPagerAdapter adapter;
    private StoryApi storyService;
    private StoryDialog storyDialog;

    /**
     * Created on the first onResume through the application context, acquired on every resume and
     * released on every pause, so acquire and release stay paired.
     */
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    /**
     * Each of these is set while its dialog or guide is up and is reported by isBlocked, so a
     * restart event or onResume does not resume playback underneath. The matching cancel or
     * dismiss callbacks clear them again.
     */
    private boolean deleteInProgress = false;
    private boolean guideShowing = false;
    private boolean unsubscribing = false;
    private boolean sharing = false;
    /**
     * Seek deferred for a PUSH into the user's own scene: the cell index to play once the detail
     * dialog is gone. onSceneLoaded or resumePlayback consume it, and onDetailClick clears it.
     */
    private boolean hasPendingSeek = false;

    private int pendingSeekIndex = -1;
    /**
     * Last pager scroll state. Taps, scene-load resumes and page switches act only while it is
     * idle.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * Taps with x greater than this go to the next cell; all other taps go to the previous one.
     */
    private int halfScreenWidth;
    /**
     * Ids read since the last saveSceneState, which sends them to the server and then empties the
     * list. readStoryIds keeps every read id for the whole session and is returned by
     * getReadStoryList. Both lists are created lazily, so they stay null until a first read.
     */
    private List<Long> pendingReadIds;
    private List<Long> readStoryIds;

    /**
     * NEARBY paging state: loadingMore prevents a second request while one is in flight, and
     * noCursor stops paging once a page arrives with an empty nextKey.
     */
    private boolean noCursor = false;
    private boolean loadingMore = false;
    /**
     * True while share requests for the tapped cell are loading. A channel without a request then
     * shows the "sharing" toast instead of the share error.
     */
    private boolean shareDataLoading = false;
    /**
     * Page most recently selected by the pager. It is applied when scrolling settles, if the
     * player is still on another page.
     */
    private int currentPage;
    /**
     * Scene count when the views were set up. On exit, NEARBY scenes past this index count as
     * newly fetched and are posted back.
     */
    private int sceneCount;
    private String currentCursor;

    /**
     * Receives each loaded scene on the main thread, via loadScene's observeOn.
     */
    private Consumer<Pair<StoryScene, String>> sceneLoadObserver = new Consumer<Pair<StoryScene, String>>() {
        // Only for the user's own scene: appends cells still being published and raises
        // unreadCount by the number of unread ones among them. It then sorts all cells by addTime
        // ascending, so pending cells fall into time order; for example, addTimes 100, 300 plus a
        // pending 200 become 100, 200, 300.
        private void loadCells(StoryScene scene) {
            if (scene.cells == null) {
                scene.cells = new ArrayList<>();
            }

            // blockingGet waits for the publishing list on the calling thread, which here is the
            // main thread.
            List<StoryCell> addCells = LiveConfigManager.getInstance().getPublishingCells().blockingGet();
            if (addCells.size() > 0) {
                scene.unreadCount += StoryScene.countUnread(addCells);
                scene.cells.addAll(addCells);

                Collections.sort(scene.cells, new Comparator<StoryCell>() {
                    public int compareByAddTime(StoryCell one, StoryCell two) {
                        return (int) (one.addTime - two.addTime);
                    }

                    @Override
                    public int compare(StoryCell one, StoryCell two) {
                        return compareByAddTime(one, two);
                    }
                });
            }
        }
        @Override
        public void accept(Pair<StoryScene, String> pair) {
            StoryScene scene = pair.first;

            boolean isLive = scene.isMine();
            if (isLive) {
                loadCells(scene);
            }

            // Position of the scene in the adapter. It is used to find its view, to compare
            // against the player's position and, for NEARBY, against startPosition.
            int index = adapter.indexOf(scene);
            // An empty scene closes the viewer for PROFILE and PUSH, and for NEARBY only when it
            // is the start page. Otherwise it is just stored. Example: NEARBY with startPosition 2
            // and an empty scene at index 3 leads to updateScene only, with no exit.
            if ((scene.cells == null || scene.cells.size() == 0) &&
                    (entrance == EntryPoint.PROFILE ||
                            entrance == EntryPoint.PUSH ||
                            (entrance == EntryPoint.NEARBY && index == startPosition))) {
                hideLoading();
                player.finish();
                showToast(R.string.tip_story_no_content);
            } else {
                adapter.updateScene(scene);
                // The pager already shows pages, so the visible view is rebound, and the player
                // restarts only if this scene is the one it is positioned on.
                if (initialized) {
                    StorySceneView sceneView = adapter.getSceneView(index);
                    boolean isCurrentScene = index == player.getCurrentPosition();

                    if (sceneView != null) {
                        sceneView.bindScene(scene, true);
                    }

                    if (isCurrentScene) {
                        player.start();
                    }
                } else {
                    // First load in deferred mode: attaching the adapter now makes the bind
                    // listener see loaded data. Setting initialized sends later loads through the
                    // branch above.
                    hideLoading();
                    viewPager.setAdapter(adapter);
                    viewPager.setCurrentItem(startPosition);
                    initialized = true;
                }
            }
        }
    };
    /**
     * Results of StoryApi operations, keyed by the action code sent with each request. Code 4 is
     * the share-request load started in onShareClick.
     */
    private StoryOperationListener storyActionListener = new StoryOperationListener() {

        @Override
        public void onError(Throwable error, int action) {
            switch (action) {
                case 1:
                    break;
                case 2:
                    showToast(R.string.sticker_uncollect_fail);
                    break;
                case 3:
                    showToast(R.string.operate_failed_and_try);
                    break;
                case 4:
                    // loading the share requests failed
                    shareDataLoading = false;
                    break;
                default:
                    showToast(R.string.network_error);
                    break;
            }
        }

        @Override
        public void onSceneRemoved(long storyId, StoryType type) {
            player.finish();
            EventBus.getDefault().post(new FeedStoryRemoveItemEvent(storyId, type));
        }

        @Override
        public void onStoryDeleted(boolean success, long storyId, StoryType type) {
            if (success) {
                // Preference flag asking the feed to refresh, alongside the delete event.
                PreferenceUtils.putBoolean("should_refresh_feed_story", true);
                EventBus.getDefault().post(new StoryDeleteSuccessEvent(storyId, type));
            } else {
                showToast(R.string.sticker_uncollect_fail);
            }
        }

        @Override
        public void onShareRequestsLoaded(StoryCell cell, Map<ShareChannelType, ShareRequest> requests) {
            // Caches the requests on the cell, so onShareClick sees them as non-null on later
            // opens and skips reloading.
            cell.setShareRequests(requests);
            shareDataLoading = false;
        }
    };
    /**
     * Appends a fetched nearby page. An empty nextKey sets noCursor, and loadingMore is cleared so
     * the next prefetch can page again.
     */
    private Consumer<ScenePage<StoryScene>> nearbyLoadObserver = new Consumer<ScenePage<StoryScene>>() {
        @Override
        public void accept(ScenePage<StoryScene> page) {
            if (page.scenes != null && page.scenes.size() > 0) {
                adapter.addScenes(page.scenes);
            }
            if (TextUtils.isEmpty(page.nextKey)) {
                noCursor = true;
            }
            currentCursor = page.nextKey;
            loadingMore = false;
        }
    };
    private Consumer<Throwable> nearbyErrorObserver = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            // Only the in-flight flag is reset and the cursor is kept, so reaching the last page
            // again retries with the same cursor.
            loadingMore = false;
        }
    };
    /**
     * Outcome of a story chat message: on success the typed text is cleared and StoryChatTip is
     * notified; on failure only a toast is shown.
     */
    private MessageSender.MessageSendCallback chatSendListener = new MessageSender.MessageSendCallback() {
        @Override
        public void onSuccess(long sendTime, long deliverTime, int statusCode, JSONObject returnParams) {
            inputView.clearText();
            showToast(R.string.story_chat_send_suc);
            StoryChatTip.onChatSent(NiceApplication.getApplication());
        }

        @Override
        public void onError(int statusCode, JSONObject returnParams) {
            showToast(R.string.send_fail);
        }
    };
    /**
     * Player callback. onExit tears the viewer down, and isBlocked tells whether anything on
     * screen should keep playback paused.
     */
    private StoryActionCallback shareCallback = new StoryActionCallback() {
        @Override
        public void onExit() {
            // Reports reads of the scene being left before the activity closes.
            saveSceneState(player.getCurrentScene());

            if (inputView != null) {
                inputView.hideIfKeyboardOpen();
            }

            if (StoryFlags.isPopupShowing()) {
                StoryFlags.setPopupShowing(false);
            }

            // Posts the cursor, the current position and every scene fetched after start to the
            // nearby list. Their cells are cleared first, so only scene headers go back. Example:
            // 10 scenes at start and 25 now means indexes 10 to 24 are posted; with no growth,
            // newScenes stays null.
            if (entrance == EntryPoint.NEARBY) {
                List<StoryScene> newScenes = null;
                int size = adapter.getSceneCount();

                if (size > sceneCount) {
                    newScenes = new ArrayList<>();

                    for (int i = sceneCount; i < size; ++i) {
                        StoryScene scene = adapter.getScene(i);
                        if (scene != null) {
                            if (scene.cells != null) {
                                scene.cells.clear();
                            }
                            newScenes.add(scene);
                        }
                    }
                }
                EventBus.getDefault().post(new StoryNearbyPositionEvent(currentCursor, player.getCurrentPosition(), newScenes));
            }

            // activityRef is held by BaseFragment; the finish is skipped once the activity is
            // gone.
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public boolean isBlocked() {
            // Any open keyboard, delete or unsubscribe dialog, switch guide, share dialog, share
            // popup or detail dialog blocks resumption.
            return inputView.getKeyboardStatus() ||
                    deleteInProgress || unsubscribing ||
                    guideShowing || sharing || StoryFlags.isPopupShowing() ||
                    (storyDialog != null && storyDialog.isShowing());
        }
    };
    private ImageSaver.SaveCallback saveListener = new ImageSaver.SaveCallback() {
        @Override
        public void onSaved(final boolean success) {
            // UI work is posted to the UI thread before the loading bar and toast are touched.
            ThreadUtils.runOnUi(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    if (success) {
                        showToast(R.string.story_saved);
                    } else {
                        showToast(R.string.save_error);
                    }
                }
            });
        }
    };
    /**
     * Handles a share-popup menu choice for the current cell. At the end, keepPlaying is written
     * to StoryFlags' popup-showing flag: share hand-offs, dialogs and settings set it false, while
     * LINK, REPORT and the save items leave it true.
     */
    private PopupShareGridViewV2.OnShareChannelClickListener shareListener = new PopupShareGridViewV2.OnShareChannelClickListener() {
        @Override
        public void onShareChannelClick(final ShareChannelType channel, ShareBase param, Activity activity) {
            boolean keepPlaying = true;
            final StoryCell cell = player.getCurrentCell();
            final StoryScene scene = player.getCurrentScene();

            // Cast to FragmentActivity, which may be null once the activity is gone. The dialog
            // branches check it first.
            final FragmentActivity ctx = (FragmentActivity) activityRef.get();

            // Per-channel request cached on the cell. It is null while loading, after a failed
            // load, or when the channel has no entry.
            ShareRequest request = cell != null && cell.getShareRequests() != null ? cell.getShareRequests().get(channel) : null;

            switch (channel) {
                case WECHAT_MOMENT:
                case WECHAT_CONTACTS:
                    if (request != null) {
                        if (cell.media.type == StoryMedia.Type.VIDEO) {
                            // A video cell shared to these two channels gets a DEFAULT-action
                            // config with its type forced to VIDEO before sharing.
                            request.shareConfig = ShareConfigUtils.getShareConfig(ShareAction.DEFAULT, channel);
                            request.shareConfig.shareType = ShareType.VIDEO;
                        }
                        StoryFlags.share(channel, request, ShowShareAction.H5);
                        keepPlaying = false;
                    } else if (shareDataLoading) {
                        showToast(R.string.sharing);
                    } else {
                        showToast(R.string.share_error);
                    }
                    break;
                case QZONE:
                case QQ:
                case WEIBO:
                case FACEBOOK:
                case MORE:
                    if (request != null) {
                        StoryFlags.share(channel, request, ShowShareAction.H5);
                        keepPlaying = false;
                    } else if (shareDataLoading) {
                        showToast(R.string.sharing);
                    } else {
                        showToast(R.string.share_error);
                    }
                    break;
                case NICE_USER:
                    if (request != null) {
                        StoryFlags.share(channel, request, ShowShareAction.H5);
                        keepPlaying = false;
                    } else if (shareDataLoading) {
                        showToast(R.string.sharing);
                    } else {
                        showToast(R.string.share_error);
                    }
                    break;
                case LINK:
                    if (request != null) {
                        StoryFlags.share(channel, request, ShowShareAction.H5);
                    } else if (shareDataLoading) {
                        showToast(R.string.sharing);
                    } else {
                        showToast(R.string.share_error);
                    }
                    break;
                case STORY_UNSUBSCRIBE:
                    keepPlaying = false;
                    if (ctx != null && scene != null && cell != null) {
                        // Blocks resumption while the dialog is open. Confirming calls unsubscribe
                        // only when the network is up; cancelling clears the flag and resumes the
                        // player.
                        unsubscribing = true;

                        StoryDialogs.showUnsubscribeDialog(ctx, cell.userInfo.getName(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkUtils.isNetworkAvailable(ctx)) {
                                    storyService.unsubscribe(scene.id, scene.type, 1);
                                } else {
                                    showToast(R.string.network_error);
                                }
                            }
                        }, new DialogOptions.Builder(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                unsubscribing = false;
                                player.resume();
                            }
                        });
                    }
                    break;
                case REPORT:
                    if (cell != null) {
                        // Reporting runs in the background and only toasts its outcome; the player
                        // is left as it is.
                        StoryApi.reportCell(cell.storyId).subscribe(new Action() {
                            @Override
                            public void run() {
                                showToast(R.string.report_success);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                showToast(R.string.report_failed);
                            }
                        });
                    }
                    break;
                case STORY_GIVE_UP_PUBLISH:
                    keepPlaying = false;
                    if (cell != null) {
                        // Counts the abandoned pending cell as no longer unread right away. The
                        // later checks compare this count with zero.
                        --scene.unreadCount;
                        // cancelPublish runs on a worker thread, then the events are posted on the
                        // UI thread. If nothing is still publishing, a publish-success event goes
                        // out, plus a feed update when the scene has no unread cells left. The
                        // delete event, with the current user's uid and the requestId, is posted
                        // in every case.
                        ThreadUtils.runOnWorker(new Runnable() {
                            @Override
                            public void run() {
                                LiveConfigManager.getInstance().cancelPublish(cell.requestId);
                                ThreadUtils.runOnUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!LiveConfigManager.getInstance().hasPublishing()) {
                                            EventBus.getDefault().post(new StoryPublishSuccessEvent());
                                            if (scene.unreadCount == 0) {
                                                EventBus.getDefault().post(new StoryFeedUpdateEvent(scene));
                                            }
                                        }
                                        EventBus.getDefault().post(new StoryDeleteSuccessEvent(
                                                Me.getCurrentUser().uid, StoryType.USER, cell.requestId));
                                    }
                                });
                            }
                        });
                    }
                    break;
                case STORY_SAVE_PICTURE:
                case STORY_SAVE_VIDEO:
                    keepPlaying = true;
                    if (ctx != null && cell != null && cell.media != null) {
                        // The loading bar is hidden again by saveListener, whatever the result.
                        showLoading();
                        StoryDialogs.saveStory(ctx, cell, saveListener);
                    }
                    break;
                case STORY_SETTING:
                    keepPlaying = false;
                    if (ctx != null) {
                        logAction("Menu_Photo_Detail", "Story_Setting_Enter");

                        // Opens story settings, passing "story_detail" as the previous screen, and
                        // slides the new screen in from the bottom.
                        Intent intent = StorySettingActivity_.intent(ctx).setPreActivityStr("story_detail").get();
                        startActivity(intent);
                        ctx.overridePendingTransition(R.anim.activity_bottom_in, R.anim.fadeout);
                    }
                    break;
                case DELETE:
                    keepPlaying = false;
                    if (cell != null) {
                        // Same pattern as unsubscribe: the flag blocks resumption while the dialog
                        // is up; confirm deletes and cancel clears the flag and resumes.
                        deleteInProgress = true;

                        StoryDialogs.showDeleteDialog(ctx, cell.media.type, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                storyService.deleteStory(cell.storyId, scene.type);
                            }
                        }, new DialogOptions.Builder(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteInProgress = false;
                                player.resume();
                            }
                        });
                    }
                    break;
                default:
                    keepPlaying = false;
                    break;
            }

            // Logged for every channel, including menu actions. Those map to an empty media name,
            // which logEvent omits.
            reportShare(channel);

            StoryFlags.setPopupShowing(keepPlaying);
        }
    };
    private StorySceneListener sceneEventListener = new StorySceneListener() {
        @Override
        public void onSceneLoaded(StoryScene scene) {
            // Loads that finish mid-swipe do not start playback. A pending PUSH seek wins over a
            // plain resume and is consumed once.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                if (hasPendingSeek && pendingSeekIndex > -1) {
                    player.playAt(pendingSeekIndex);
                    hasPendingSeek = false;
                    pendingSeekIndex = -1;
                } else {
                    player.resume();
                }
            }
        }

        @Override
        public void onUserClick(User user) {
            if (player.isExiting()) {
                return;
            }

            // Closes the keyboard before leaving for the user's profile.
            if (inputViewRef != null && inputViewRef.get() != null) {
                StoryDetailInputView inputView = inputViewRef.get();
                if (inputView.getKeyboardStatus()) {
                    inputView.hide();
                }
            }

            Context ctx = contextRef.get();
            if (ctx != null) {
                Router.handleUrl(
                        Router.userUri(user),
                        new ContextRouteHandler(ctx));
            }
        }

        @Override
        public void onShareClick(StoryCell cell) {
            // Ignored while the player is exiting or busy.
            if (player.isExiting() || player.isBusy()) {
                return;
            }

            if (cell != null) {
                player.pause();

                // Starts loading share requests only if the cell has none cached. The popup opens
                // at once either way, and shareDataLoading covers taps made before the load
                // finishes.
                if (cell.getShareRequests() == null) {
                    shareDataLoading = true;
                    storyService.loadShareRequests(cell, 4);
                } else {
                    shareDataLoading = false;
                }

                StoryFlags.showSharePopup(getActivity(), cell.getMenuItems(), shareListener);
            }
        }

        @Override
        public void onReplyClick() {
            if (player.isExiting() || player.isBusy()) {
                return;
            }

            player.pause();
            // Showing the input triggers onShow, which also locks paging.
            inputView.show();
        }

        @Override
        public void onDetailClick() {
            // Drops any pending PUSH seek, so opening details by hand does not later jump to
            // another cell.
            hasPendingSeek = false;
            showCellDialog(player.getCurrentCell());
        }

        @Override
        public void onRetryPublish(StoryCell cell) {
            if (!player.isExiting()) {
                LiveConfigManager.getInstance().retryPublish(cell.requestId);
            }
        }

        @Override
        public void onSeek(int offset) {
            // The offset is used directly as a cell index.
            player.playAt(offset);
        }

        @Override
        public void onSceneLoading(StoryScene scene) {
            // Pauses only if the scene being loaded is the one playing now; loads of neighbouring
            // scenes do not interrupt.
            if (scene != null && player != null && player.getCurrentScene() != null
                    && player.getCurrentScene().equals(scene)) {
                player.pause();
            }
        }

        @Override
        public void onClose() {
            if (inputView.getKeyboardStatus()) {
                inputView.hide();
            }
            player.finish();
        }
    };
    private StoryPagerAdapter.OnTapListener tapListener = new StoryPagerAdapter.OnTapListener() {
        @Override
        public void onTap(float x, float y, long downTime) {
            // Ignored while scrolling, and when the tap only closed the keyboard. Presses of 150
            // ms or less from downTime are taps: right half goes next, left half previous. Longer
            // presses resume, ending a hold-to-pause. Example: screen width 1080 gives a half of
            // 540, so a short tap at x=700 goes to the next cell.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE && !inputView.hideIfKeyboardOpen()) {
                if (System.currentTimeMillis() - downTime <= 150L) {
                    if (x > halfScreenWidth) {
                        logAction("Click_Right", "Story_View_Action");
                        player.next();
                    } else {
                        logAction("Click_left", "Story_View_Action");
                        player.previous();
                    }
                } else {
                    player.resume();
                }
            }
        }
    };
    /**
     * The pager can report a selection while still settling, so the switch waits for idle through
     * currentPage. Example: a fling from page 2 to 3 sets currentPage to 3 during SETTLING; at
     * IDLE the player is still on 2, so switchToPage(3) runs. Playback pauses during any drag or
     * settle.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;

            // Runs before the resume below, so the resume acts on the newly started scene.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE && currentPage != player.getCurrentPosition()) {
                switchToPage(currentPage);
            }

            if (state != ViewPager.SCROLL_STATE_IDLE) {
                player.pause();
            } else {
                player.resume();
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;

            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                switchToPage(position);
            }
        }
    };
    private StoryDetailViewPager.OnEdgeItemScrollListener edgeScrollListener = new StoryDetailViewPager.OnEdgeItemScrollListener() {
        @Override
        public void onFirstEdgeDrag() {
            // Dragging past the first page always closes the viewer.
            player.finish();
        }

        @Override
        public void onLastEdgeDrag() {
            // Dragging past the last page closes the viewer unless this is NEARBY with another
            // page still to fetch.
            if (entrance != EntryPoint.NEARBY || noCursor) {
                player.finish();
            }
        }
    };
    private StoryPagerAdapter.OnBindListener sceneBindListener = new StoryPagerAdapter.OnBindListener() {

        @Override
        public void onBind(int position, StorySceneView view) {
            // Only the start page's first bind configures the player; other binds are left to
            // switchToPage.
            if (startPosition == position && view != null) {
                StoryScene scene = adapter.getScene(position);
                view.setData(scene);

                player.setScene(scene);
                player.setPosition(startPosition);
                player.setSceneView(view);

                if (entrance == EntryPoint.FEED || entrance == EntryPoint.NEARBY) {
                    player.start();
                } else if (entrance == EntryPoint.PUSH) {
                    // PUSH: a missing target cell in the user's own scene means the story is gone,
                    // so the viewer closes with a toast. For anyone else's scene the scene simply
                    // plays.
                    int index = scene.indexOf(targetSceneId);
                    if (index == -1) {
                        if (scene.isMine()) {
                            player.finish();
                            showToast(R.string.tip_story_not_exist);
                        } else {
                            player.start();
                        }
                        return;
                    }

                    if (scene.isMine()) {
                        // For the user's own scene, the pager scrolls the view to the cell and
                        // records a pending seek, then opens that cell's detail dialog, which
                        // pauses playback. The seek happens later, through onSceneLoaded or a
                        // restart event.
                        pendingSeekIndex = index;
                        view.scrollToCell(pendingSeekIndex);

                        hasPendingSeek = true;

                        showCellDialog(scene.cells.get(index));
                    } else {
                        player.playAt(index);
                    }
                } else if (entrance == EntryPoint.PROFILE) {
                    // PROFILE: plays the target cell when found, otherwise the scene from its own
                    // position.
                    int index = scene.indexOf(targetSceneId);
                    if (index == -1) {
                        player.start();
                        return;
                    } else {
                        player.playAt(index);
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The FEED trim runs first, then a non-empty sceneListKey may replace the result. Both
        // happen before initViews builds the adapter from scenes.
        if (entrance == EntryPoint.FEED) {
            resetStorySceneList(STORY_FEED_CACHE_KEY);
        }

        if (!TextUtils.isEmpty(sceneListKey)) {
            scenes = StoryListCache.get(sceneListKey, StoryScene.class).getList();
        }

        halfScreenWidth = DensityUtils.getScreenWidth() / 2;

        storyService = new StoryApi();
        storyService.setOperationListener(storyActionListener);

        // Shared progress-bar and video caches, released in onDetach.
        ProgressBarPool.getInstance().init(getActivity());
        StoryVideoCache.getInstance().init(getActivity());

        // Guards against registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @AfterViews
    protected void initViews() {
        inputView.setInputCallback(this);
        chatInput.setInputView(inputView);

        // Gives StoryDialogs the input view and the chat input's edges.
        StoryDialogs.setInputArea(
                inputView, chatInput.getTop(),
                chatInput.getBottom(), chatInput.getLeft(),
                chatInput.getRight());

        if (entrance == EntryPoint.NEARBY ||
                entrance == EntryPoint.PUSH ||
                entrance == EntryPoint.PROFILE) {
            viewPager.setBackgroundColor(getResources().getColor(R.color.story_browse_list_name));
        }
        // Keeps three pages on each side alive, so neighbouring scene views exist when
        // switchToPage primes them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(true, new StoryPageTransformer());
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setOnEdgeItemScrollListener(edgeScrollListener);

        // Page changes animate over 500 ms.
        StoryDialogs.setScrollDuration(getContext(), viewPager, 500);

        adapter = new StoryPagerAdapter(scenes, startPosition, initialized);
        adapter.setSceneListener(sceneEventListener);
        adapter.setOnTapListener(tapListener);
        adapter.setOnBindListener(sceneBindListener);

        player = new StoryPlayer(viewPager, adapter);
        player.setCallback(shareCallback);

        currentCursor = startCursor;
        // An empty start cursor means NEARBY paging never starts.
        noCursor = TextUtils.isEmpty(startCursor);
        loadingMore = false;
        sceneCount = scenes == null ? 0 : scenes.size();

        // With data ready, the pager jumps to the start page without animation. Otherwise the
        // start page and its neighbours are loaded first, and sceneLoadObserver attaches the
        // adapter.
        if (initialized) {
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(startPosition, false);
        } else {
            showLoading();
            prefetchScenes(startPosition);
        }

        // Range-checked because the list may be empty or shorter than startPosition after
        // trimming.
        StoryScene scene = startPosition >= 0 && startPosition < scenes.size()
                ? scenes.get(startPosition) : null;

        // The guide appears only when data is ready, the start scene has more than one cell, and
        // it has not been shown before. guideShowing blocks resumption until dismissal starts
        // playback. The flag is saved once the guide is shown, not when it is dismissed.
        if (initialized && scene != null &&
                (scene.cells != null && scene.cells.size() > 1) &&
                !PreferenceUtils.getBoolean(STORY_SWITCH_GUIDE, false)) {
            guideShowing = true;
            chatInput.post(new Runnable() {
                @Override
                public void run() {
                    StoryDialogs.showSwitchGuide(getActivity(), new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            guideShowing = false;
                            player.start();
                        }
                    });
                    PreferenceUtils.putBoolean(STORY_SWITCH_GUIDE, true);
                }
            });
        }
    }

    /**
     * Opens the detail dialog for a cell with a positive storyId; a null cell yields -1 and
     * nothing opens. The dialog is kept so isBlocked can check whether it is showing.
     */
    private void showCellDialog(StoryCell cell) {
        if (player.isExiting()) {
            return;
        }

        long userId = cell == null ? -1 : cell.storyId;

        if (userId > 0) {
            player.pause();
            storyDialog = StoryDialogBuilder.create().setStoryId(String.valueOf(cell.storyId))
                    .setExtraInfo(cell.readUsers).build();
            storyDialog.showDialog(getActivity().getSupportFragmentManager(), TAG);
        }
    }

    private void sendStoryChat(StoryCell cell, long sceneId, String sceneType, String content) {
        // Builds a "display5" card with the picture, expiry, author uid, ids and story deep link.
        // A JSON error is logged, and whatever was built so far is still sent. The message goes to
        // the cell author's uid.
        JSONObject json = new JSONObject();
        try {
            JSONObject display = new JSONObject();
            display.put("pic_url", cell.media.picUrl);
            display.put("expire_time", cell.expireTime);
            display.put("uid", cell.userInfo.uid);
            display.put("id", String.valueOf(cell.storyId));
            display.put("scene_id", String.valueOf(sceneId));
            display.put("scene_type", sceneType);
            display.put("link", Router.storyUri(cell.storyId, sceneId, sceneType));

            json.put("sub_type", "story");
            json.put("display_type", "display5");
            json.put("display5", display);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        MessageSender.send(String.valueOf(cell.userInfo.uid),
                null, json.toString(), content, "story", chatSendListener);

        logAction(null, "Story_Chat_Send");
    }

    /**
     * Loads the scene at position and its immediate neighbours unless the adapter already has
     * them. The loads are asynchronous, so this can run on a worker thread. For NEARBY, reaching
     * the last scene fetches the next page. Example: 20 scenes at position 19 with a cursor
     * present sends one request with currentCursor.
     */
    private void prefetchScenes(final int position) {
        StoryScene scene = adapter.getScene(position);
        if (scene != null && !adapter.isLoaded(scene)) {
            loadScene(scene);
        }

        if (position - 1 >= 0) {
            scene = adapter.getScene(position - 1);
            if (scene != null && !adapter.isLoaded(scene)) {
                loadScene(scene);
            }
        }

        if (position + 1 < adapter.getTotalCount()) {
            scene = adapter.getScene(position + 1);
            if (scene != null && !adapter.isLoaded(scene)) {
                loadScene(scene);
            }
        }

        if (entrance == EntryPoint.NEARBY) {
            if (!loadingMore && !noCursor && position == adapter.getSceneCount() - 1) {
                loadingMore = true;
                StoryApi.loadNearbyScenes(currentCursor, listKey)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(nearbyLoadObserver, nearbyErrorObserver);
            }
        }
    }

    private void loadScene(StoryScene scene) {
        // Results are delivered on the main thread, whichever thread calls this.
        StoryDataSource.getInstance().loadScene(scene)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sceneLoadObserver, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showToast(R.string.network_error);
                    }
                });
    }

    /**
     * Moves playback to a new page: stops the old one, saves its state, then binds and starts the
     * new one.
     */
    private void switchToPage(final int position) {
        // Stopping and deactivating before any state changes keeps the old scene from advancing
        // while the switch runs.
        player.stop();
        player.setActive(false);

        // Read before setPosition below overwrites it; it is -1 when nothing has played yet.
        final int lastPosition = player.getCurrentPosition();

        ThreadUtils.runOnWorker(new Runnable() {
            @Override
            public void run() {
                prefetchScenes(position);

                // Primes the next view in the swipe direction. Example: moving from 3 to 4 primes
                // 5, and moving from 4 to 3 primes 2.
                int i = lastPosition < position ? position + 1 : position - 1;
                final StoryScene scene = adapter.getScene(i);
                final StorySceneView view = adapter.getSceneView(i);

                if (view != null && adapter.isLoaded(scene)) {
                    ThreadUtils.runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            view.setData(scene);
                        }
                    });
                }
            }
        });

        if (lastPosition != -1) {
            saveSceneState(adapter.getScene(lastPosition));

            // The player still points at the old scene here, because setScene comes later.
            int lastIndex = player.getCurrentIndex();
            StoryScene scene = player.getCurrentScene();
            StorySceneView view = player.getCurrentSceneView();

            if (adapter.isLoaded(scene)) {
                // Remembers the cell the old scene stopped at and resets that cell's progress bar
                // to zero, so returning shows it from the start.
                scene.playIndex = lastIndex;
                if (view != null && scene != null && scene.cells != null && scene.cells.size() > 0) {
                    view.setProgress(lastIndex, 0.0);
                }
            }
        }

        StorySceneView view = adapter.getSceneView(position);
        if (view != null) {
            StoryScene scene = adapter.getScene(position);
            // For NEARBY, a loaded scene with no cells counts as deleted and closes the viewer.
            if (entrance == EntryPoint.NEARBY && adapter.isLoaded(scene) && (scene == null || scene.cells == null || scene.cells.size() == 0)) {
                player.finish();
                showToast(R.string.tip_story_deleted);
            } else {
                // Unloaded scenes are not bound here; sceneLoadObserver binds them when their data
                // arrives.
                if (scene != null && adapter.isLoaded(scene)) {
                    view.bindScene(scene, true);
                }

                player.setScene(scene);
                player.setPosition(position);
                player.setSceneView(view);
                player.start();
            }
        }
    }

    /**
     * Dropped silently once the context is gone.
     */
    private void showToast(int res) {
        Context ctx = contextRef.get();
        if (ctx != null) {
            ToastUtils.makeText(ctx, ctx.getResources().getString(res), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends buffered read ids fire-and-forget, using the NEARBY type for nearby entry whatever the
     * scene's own type. The buffer is emptied immediately, so ids are not sent twice, and send
     * errors are only logged. unreadCount is then recomputed from the cells. Exceptions are
     * logged, not thrown, so page switches and exit continue.
     */
    private void saveSceneState(StoryScene scene) {
        try {
            if (pendingReadIds != null && pendingReadIds.size() > 0 && scene != null) {
                StoryApi.markStoriesRead(entrance == EntryPoint.NEARBY ?
                                StoryType.NEARBY : scene.type, scene.id, pendingReadIds)
                        .subscribe(Functions.EMPTY_ACTION, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                Logger.e(TAG, "markStoriesRead: " + e);
                            }
                        });
                pendingReadIds.clear();
            }

            scene.unreadCount = StoryScene.countUnread(scene.cells);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Subscribe
    public void onEvent(StorySceneRestartEvent event) {
        resumePlayback();
    }

    /**
     * Same choice as onSceneLoaded, but it also checks isBlocked, so restarts from events or
     * onResume wait for open dialogs and the keyboard.
     */
    private void resumePlayback() {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && !shareCallback.isBlocked()) {
            if (hasPendingSeek && pendingSeekIndex > -1) {
                player.playAt(pendingSeekIndex);
                hasPendingSeek = false;
                pendingSeekIndex = -1;
            } else {
                player.resume();
            }
        }
    }

    @Subscribe
    public void onEvent(StorySceneReadEvent event) {
        markRead(event.cell);
    }

    private void markRead(StoryCell cell) {
        // Cells needing a report are marked read and their ids added to both lists without
        // duplicates. Local cells stay unread, and all other cells are marked read without being
        // reported.
        if (cell.needsReadReport()) {
            cell.read = true;

            if (pendingReadIds == null) {
                pendingReadIds = new ArrayList<>();
            }
            if (!pendingReadIds.contains(cell.storyId)) {
                pendingReadIds.add(cell.storyId);
            }

            if (readStoryIds == null) {
                readStoryIds = new ArrayList<>();
            }
            if (!readStoryIds.contains(cell.storyId)) {
                readStoryIds.add(cell.storyId);
            }
        } else if (cell.isLocal()) {
            cell.read = false;
        } else {
            cell.read = true;
        }
    }

    public void onBackPressed() {
        // The first back press only closes an open keyboard; otherwise the viewer closes.
        if (inputView != null && !inputView.hideIfKeyboardOpen()) {
            player.finish();
        }
    }

    public StoryScene getCurrentScene() {
        return player == null ? null : player.getCurrentScene();
    }

    /**
     * Null until the first reported read.
     */
    public List<Long> getReadStoryList() {
        return readStoryIds;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (inputView != null) {
            // Reopens the keyboard if it was open when the fragment paused.
            inputView.showIfKeyboardOpen();
        }

        if (powerManager == null || wakeLock == null) {
            powerManager = (PowerManager) NiceApplication.getApplication()
                    .getSystemService(Context.POWER_SERVICE);
            // Keeps the screen bright while stories play. ON_AFTER_RELEASE keeps the screen on
            // briefly after release.
            wakeLock = powerManager.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                            PowerManager.ON_AFTER_RELEASE, TAG);
        }
        wakeLock.acquire();

        // Runs last, so the player restarts only once the blocking checks pass.
        resumePlayback();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (wakeLock != null) {
            wakeLock.release();
        }

        // Pauses whatever was playing; onResume resumes it.
        player.pause();
    }

    @Override
    public void onDetach() {
        Logger.e(TAG, "onDetach");
        ProgressBarPool.getInstance().release();
        StoryVideoCache.getInstance().release();
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Detaches the callback before the views go away.
        inputView.setInputCallback(null);
        super.onDestroyView();
    }

    /**
     * Unhooks listeners and the event bus, releases the input, adapter and StoryFlags, and clears
     * the cached list under the feed key for FEED and NEARBY entries.
     */
    @Override
    public void onDestroy() {
        Logger.e(TAG, "onDestroy");

        viewPager.setOnEdgeItemScrollListener(null);

        if (inputView != null) {
            inputView.release();
            inputView.setInputCallback(null);
        }

        adapter.release();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        shareListener = null;

        StoryFlags.release();

        if (entrance == EntryPoint.FEED) {
            StoryListCache.get(STORY_FEED_CACHE_KEY, StoryScene.class)
                    .clear();
        } else if (entrance == EntryPoint.NEARBY) {
            StoryListCache.get(STORY_FEED_CACHE_KEY, StoryScene.class)
                    .clear();
        }

        super.onDestroy();
    }

    /**
     * Maps share channels to analytics media names. Other channels log an empty name, which
     * logEvent omits.
     */
    private void reportShare(ShareChannelType channel) {
        String media = "";

        switch (channel) {
            case WECHAT_MOMENT:
                media = "moments";
                break;
            case WECHAT_CONTACTS:
                media = "wechat";
                break;
            case QQ:
                media = "qq";
                break;
            case WEIBO:
                media = "weibo";
                break;
            case QZONE:
                media = "qzone";
                break;
        }

        logEvent(media, "story_detail", "story_share");
    }

    private void logAction(String item, String event) {
        logEvent(item, null, event);
    }

    /**
     * Empty item or page names are left out of the extras, and nothing is logged once the context
     * is gone.
     */
    private void logEvent(String item, String from, String op) {
        Context ctx = contextRef.get();
        if (ctx != null) {
            Map<String, String> extra = new HashMap<>();

            if (!TextUtils.isEmpty(item)) {
                extra.put("function_tapped", item);
            }

            if (!TextUtils.isEmpty(from)) {
                extra.put("page_name", from);
            }

            NiceLogAgent.onActionDelayEventByWorker(ctx, op, extra);
        }
    }

    /**
     * Sends the typed text to the current cell's author. The input is hidden even when nothing was
     * sent.
     */
    @Override
    public void publishMsg(String chat) {
        StoryCell cell = player.getCurrentCell();
        StoryScene scene = player.getCurrentScene();

        if (cell != null && scene != null) {
            sendStoryChat(cell, scene.id, scene.type.value, chat);
        }

        inputView.hide();
    }

    @Override
    public void onPlayerPause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onPlayerRestart() {
        if (player != null) {
            player.resume();
        }
    }

    /**
     * Paging is disabled while the input is visible, so a swipe while typing cannot change scene;
     * onHide re-enables it.
     */
    @Override
    public void onShow() {
        viewPager.setCanScroll(false);
    }

    @Override
    public void onHide() {
        viewPager.setCanScroll(true);
    }

    private void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Sets sharing before the dialog opens, so isBlocked holds playback. The dialog's click
     * listener clears it and resumes. Exceptions are logged.
     */
    public void showShareDialog(String clientId) {
        try {
            sharing = true;
            StoryScene scene = player.getCurrentScene();
            StoryCell cell = player.getCurrentCell();

            if (scene != null && cell != null) {
                StoryDialogs.showShareDialog(getActivity(), clientId,
                        cell, scene.type, scene.id,
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sharing = false;
                        player.resume();
                    }
                });
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Rebuilds scenes from the cached list. If the start scene is the user's own, it is the only
     * one kept, at index 0. Otherwise all scenes are kept, and when the start scene has unread
     * cells, every scene without unread is dropped and startPosition follows the start scene.
     * Live-type scenes are then removed.
     */
    public void resetStorySceneList(String cacheKey) {
        List<StoryScene> scenes = new ArrayList<>();
        List<StoryScene> originScenes = StoryListCache.get(cacheKey, StoryScene.class).getList();
        if (originScenes != null &&
                originScenes.size() > 0) {
            StoryScene scene = originScenes.get(startPosition);
            if (scene.isMine()) {
                scenes.add(scene);
                startPosition = 0;
            } else {
                scenes.addAll(originScenes);
                if (scene.unreadCount > 0) {
                    Iterator<StoryScene> iterator = scenes.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().unreadCount == 0) {
                            iterator.remove();
                        }
                    }

                    startPosition = scenes.indexOf(scene);
                }
            }
        }

        // The index advances only when nothing was removed. Example: [A unread 0, B live unread 3,
        // C start unread 2, D unread 1] with startPosition 2 becomes [B, C, D] with start 1;
        // removing B leaves [C, D] with start 0.
        for (int i = 0; i < scenes.size(); ) {
            StoryScene item = scenes.get(i);
            if (item.type == StoryType.LIVE ||
                    item.type == StoryType.REC_LIVES ||
                    item.type == StoryType.REC_LIVE_ENTRANCE ||
                    item.type == StoryType.LIVE_LIST) {
                scenes.remove(i);
                // Only removals before the start page shift it; removals at or after it leave it
                // unchanged.
                if(i < startPosition) {
                    --startPosition;
                }
            } else {
                ++i;
            }
        }
        this.scenes = scenes;
    }
}
