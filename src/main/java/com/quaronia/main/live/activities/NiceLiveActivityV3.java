/*
 * Hosts a swipeable pager of lives and replays. The intent supplies either one live as JSON or a
 * list of JSON strings plus a start position, a NiceLiveViewPagerAdapter turns them into pooled
 * NiceLiveView pages, and further pages are appended from LiveDiscoverRepository by cursor. When a
 * page settles, a delayed PageSelectTask makes it current and fetches its live info, whose answer
 * in liveCallback drives the gift panel, the end view and later status polls. Room messages,
 * broadcasts, EventBus events and player callbacks feed in from several threads. They share
 * currentLive, liveView and the static playMode, and most UI work is posted to the main thread
 * through Worker.
 */
package com.quaronia.main.live.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bluelinelabs.logansquare.LoganSquare;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.common.http.utils.DownLoadUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.coin.dialog.ChargeAwardDialog;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.events.LiveWrapper;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.SharePhotoUtils;
import com.quaronia.main.live.adapter.NiceLiveViewPagerAdapter;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveAudienceStatus;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.data.LiveNormalDialog;
import com.quaronia.main.live.data.LiveNormalToast;
import com.quaronia.main.live.data.LiveNoticeInfo;
import com.quaronia.main.live.data.LiveNoticeMessage;
import com.quaronia.main.live.data.LiveRoomState;
import com.quaronia.main.live.data.LiveStatus;
import com.quaronia.main.live.data.RankingType;
import com.quaronia.main.live.data.NameValue;
import com.quaronia.main.live.data.SystemNotice;
import com.quaronia.main.live.dialog.LiveEditLetterDialog;
import com.quaronia.main.live.discover.DiscoverItemData;
import com.quaronia.main.live.discover.LiveDiscoverRepository;
import com.quaronia.main.live.gift.data.GiftKeyHolder;
import com.quaronia.main.live.gift.data.GiftResource;
import com.quaronia.main.live.gift.data.GiftBundle;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.gift.data.LiveShareMenu;
import com.quaronia.main.live.gift.provider.GiftApi;
import com.quaronia.main.live.gift.view.LiveGiftContainerView;
import com.quaronia.main.live.gift.view.LiveGiftContainerView_;
import com.quaronia.main.live.helper.CallbackDispatcher;
import com.quaronia.main.live.helper.LiveReplayShareHelper;
import com.quaronia.main.live.logevent.PullDelayInfo;
import com.quaronia.main.live.logevent.PullStartLogEvent;
import com.quaronia.main.live.logevent.PullReconnLogEvent;
import com.quaronia.main.live.logevent.PullShutDownLogEvent;
import com.quaronia.main.live.logevent.PullStuckLogEvent;
import com.quaronia.main.live.logevent.StreamPerformanceLogHelper;
import com.quaronia.main.live.pojo.LiveCurrentContributionTop;
import com.quaronia.main.live.pojo.LiveTagPoJo;
import com.quaronia.main.live.utils.ImagePrefetcher2;
import com.quaronia.main.live.utils.LiveSocketTestTimerTask;
import com.quaronia.main.live.view.DialogRankPrizeIntro;
import com.quaronia.main.live.view.INiceLiveView;
import com.quaronia.main.live.view.LiveAnonymousUserInfoDialog;
import com.quaronia.main.live.view.LiveAudienceUserInfoDialog;
import com.quaronia.main.live.view.LiveCommentInputView;
import com.quaronia.main.live.view.LiveRedEnvelopeContainer;
import com.quaronia.main.live.view.NiceLiveInfoView;
import com.quaronia.main.live.view.NiceLiveReplayEndView;
import com.quaronia.main.live.view.NiceLiveReplayInfoView;
import com.quaronia.main.live.view.NiceLiveView;
import com.quaronia.main.live.view.RedEnvelopeSendDialog;
import com.quaronia.main.live.view.RedEnvelopeSendDialog_;
import com.quaronia.main.live.view.StreamingEndListener;
import com.quaronia.main.live.view.data.LiveDataProvider;
import com.quaronia.main.live.view.data.LiveUser;
import com.quaronia.main.settings.activities.ReportActivity;
import com.quaronia.main.settings.activities.ReportActivity_;
import com.quaronia.main.share.popups.PopupShareWindowHelper;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.KLog;
import com.quaronia.utils.Log;
import com.quaronia.utils.NamedThreadFactory;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.pool.INicePoolableObjectFactory;
import com.quaronia.utils.pool.NiceObjectPool;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import giftresource.AnimationDurationHelper;

import liveevents.AnonymousUserEvent;
import app.event.ChannelHolder;
import liveevents.CoinBalanceEvent;
import app.event.LiveGiftHolder;
import app.event.LiveGiftHolder2;
import app.event.LiveGiftSentEvent;
import liveevents.LiveKickEvent;
import liveevents.LiveNotice;
import liveevents.MuteEvent;
import com.quaronia.main.live.event.NextLiveEvent;
import liveevents.PayResultEvent;
import liveevents.RedEnvelopeEvent;
import liveevents.UserInfoEvent;

import livepage.LiveFeedPage;

import liveitem.LiveCardData;
import liveitem.LiveFeedItem;
import liveitem.LiveListItemData;
import liveitem.LiveReplayFeedItem;

import items.ItemWrapper;

import io.reactivex.functions.Consumer;

import player.ReplayListener;
import player.SeekCompleteListener;
import player.PlayerViewCallback;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@EActivity(R.layout.activity_nice_live_v3)
public class NiceLiveActivityV3 extends BaseActivity implements NiceEmojiconGridFragment.OnEmojiconClickedListener, NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Index into liveJsonList at launch. PageSelectTask later overwrites it with the position of
     * the last page it made current, so a page that settles again at the same index does not
     * trigger a second switch.
     */
    @Extra
    protected int startPosition;

    /**
     * sourceId and sourceExtra are passed unchanged to LiveDiscoverRepository.loadFeed when the
     * pager asks for more pages.
     */
    @Extra
    protected String sourceId;

    @Extra
    protected String sourceExtra;

    // 当前查看的直播
    @Extra
    protected volatile Live currentLive;

    @Extra
    protected boolean hideComment;

    /**
     * Root input container: checkKeyboardVisible measures its visible window frame to detect the
     * soft keyboard, and the red envelope dialog is attached to it as an overlay.
     */
    @ViewById(R.id.main)
    protected ChatInputView chatInputView;

    /**
     * Target of the emoji callbacks at the end of the class: emojis are inserted into it and
     * backspace deletes from it.
     */
    @ViewById(R.id.commentInput)
    protected EditText commentInput;

    @ViewById(R.id.liveCommentInputContainer)
    protected LiveCommentInputView commentInputView;

    /**
     * Horizontal pager of live pages; its adapter and page-change listener are set up in initViews
     * and the listener is cleared in onDestroy.
     */
    @ViewById(R.id.view_pager)
    protected ScrollableViewPager viewPager;

    /**
     * Both guide stubs are inflated at most once, by showSwipeGuide and showLikeGuide, and only
     * while their stored flag is not yet "yes".
     */
    @ViewById(R.id.guide_live)
    protected ViewStub guideLiveStub;

    @ViewById(R.id.guide_live_like)
    protected ViewStub guideLikeStub;

    @ViewById(R.id.content)
    protected RelativeLayout contentLayout;

    /**
     * Shows red envelope notices; handleRedEnvelope fills it and removeRedEnvelope pauses an
     * envelope by its id.
     */
    @ViewById(R.id.red_envelope_container)
    protected LiveRedEnvelopeContainer redEnvelopeContainer;

    /**
     * Built in code at the end of initViews rather than bound from the layout, so it is null until
     * then. Most handlers that touch it assume initViews has already run.
     */
    protected LiveGiftContainerView giftContainer;

    /**
     * Set by the sticky LiveShareMenu event. When it is non-null, an expanded share popup shows
     * its live options, and its reward makes recordShare claim a free gift.
     */
    public LiveShareMenu shareMenu;

    @Extra
    protected String liveJson;

    // 本次加载的直播列表
    @Extra
    protected ArrayList<String> liveJsonList;

    /**
     * One named background thread that runs the 500 ms page-settle delay, the periodic socket test
     * and the countdown status re-polls. It is shut down in onDestroy and exposed through
     * getScheduler.
     */
    private final ScheduledExecutorService watchExecutor = Executors
            .newSingleThreadScheduledExecutor(new NamedThreadFactory("nice-live-watch"));

    /**
     * Stores the contribution "kind" into the static playMode, which is later passed to
     * showLiveInfo when a comment is echoed locally. A null answer or an empty kind leaves
     * playMode unchanged.
     */
    private final Consumer<LiveCurrentContributionTop> topContributionCallback = new Consumer<LiveCurrentContributionTop>() {
        @Override
        public void accept(LiveCurrentContributionTop liveCurrentContributionTop) {
            if (liveCurrentContributionTop == null || TextUtils.isEmpty(liveCurrentContributionTop.kind)) {
                return;
            }
            NiceLiveActivityV3.playMode = liveCurrentContributionTop.kind;
        }
    };

    private final KLog logger = new KLog();

    /**
     * Registered as the single CallbackDispatcher callback in initViews and cleared in onDestroy,
     * so socket handshake and reconnect broadcasts reach this activity through it.
     */
    private final CallbackDispatcher.Callback playerListener = new LivePlayerHelperListener(this);

    /**
     * Static across all instances of this activity. Only the instance that finds the count at zero
     * registers a receiver; a second instance skips registration, keeps liveReceiver null, and so
     * its unregisterBroadcast does nothing.
     */
    private static int registeredReceiverCount = 0;

    /**
     * The server error code travels as the throwable's message. A message that is not numeric
     * leaves code at 0, so no toast appears. Only 203300 and 203301 select a string, the blacklist
     * tip or the blocked-comment tip.
     */
    private final Consumer<Throwable> commentErrorCallback = new Consumer<Throwable>() {

        @Override
        public void accept(Throwable throwable) {
            int code = 0;
            try {
                code = Integer.parseInt(throwable.getMessage());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            String msg = "";
            if (code == 203300) {
                msg = NiceApplication.getApplication().getString(R.string.add_you_to_blacklist_tip);
            } else if (code == 203301) {
                msg = NiceApplication.getApplication().getString(R.string.block_live_comment);
            }

            if (!TextUtils.isEmpty(msg)) {
                Toaster.show(msg);
            }
        }
    };

    /**
     * Failure handler for the replay delete request started from showDeleteDialog.
     */
    private final Consumer<Throwable> operateErrorCallback = new Consumer<Throwable>() {

        @Override
        public void accept(Throwable e) {
            Toaster.show(R.string.operate_failed);
        }
    };

    /**
     * Default source page. getLogSource maps only "feed", "feed_to_hot" and "discover" to a log
     * source, so "timeline" logs an empty source.
     */
    @Extra
    protected String fromPage = "timeline";

    private static final int PAGE_SIZE = 15;

    private static final String TAG = "NiceLiveActivityV3";

    /**
     * Cursor for the next discover page. An empty value makes loadMore stop asking, and
     * handleDiscoverResult replaces it after every load.
     */
    @Extra
    protected String discoverCursor = "";

    /**
     * Static, so every instance shares it. It is reset to "normal" in initViews and on each page
     * switch, then overwritten by the contribution kind or by a room state's streamId.
     */
    private static String playMode = "normal";
    /**
     * Counts failed live-stream plays since the last successful prepare. playerCallback.onError
     * raises it, onPrepared resets it, and liveStatusObserver stops replaying once it reaches
     * MAX_RECONNECT_ATTEMPTS.
     */
    private volatile int reconnectCount;

    /**
     * True when the intent carries a single liveJson. In that mode the pager never loads more
     * pages and the swipe guide is not shown.
     */
    @Extra
    protected boolean parseFromJson = true;

    /**
     * Reused by checkKeyboardVisible on every global layout pass, so no Rect is allocated per
     * pass.
     */
    private final Rect visibleRect = new Rect();

    /**
     * Attached to every pooled NiceLiveView. Exit closes the activity, while both the status and
     * the menu buttons open the replay share sheet.
     */
    private final NiceLiveReplayInfoView.ReplayInfoListener replayInfoListener =
            new NiceLiveReplayInfoView.ReplayInfoListener() {

        @Override
        public void onExit() {
            finish();
        }

        @Override
        public void onStatus() {
            //回放分享
            showReplayShare();
        }

        @Override
        public void onMenu() {
            showReplayShare();
        }
    };

    private final LiveCommentInputView.CommentListener commentListener = new LiveCommentInputView.CommentListener() {

        // A reply is sent only when there is a reply target with a name, the content is not blank
        // after trimming, and the live does not forbid comments. The comment is echoed locally
        // with the target's value straight away, without waiting for the server.
        @Override
        public void onReplySubmit(NameValue replyUser, String content) {
            if (replyUser == null || TextUtils.isEmpty(replyUser.name)) {
                return;
            }
            if (TextUtils.getTrimmedLength(content) == 0) {
                return;
            }
            // forbiddenComment is flipped by forbidden_comment and unforbidden_comment toasts in
            // onRoomState. While it is set, the keyboard is closed and nothing is sent.
            if (liveView.getLiveData().forbiddenComment) {
                Toaster.show(getResources().getString(R.string.live_disable_comment_tip));
                hideCommentKeyboardIfVisible();
                return;
            }
            // The send runs with an empty success action. Only failures are handled, through
            // commentErrorCallback's code-to-toast mapping, so the local echo below stays even if
            // the server rejects the comment.
            LiveDataProvider.sendComment(liveView.getLiveData().liveId, content, replyUser.name)
                    .subscribe(Functions.EMPTY_ACTION, commentErrorCallback);
            hideCommentKeyboardIfVisible();
            liveView.showLiveInfo(content, replyUser.value, playMode);
        }

        // Same checks as a reply minus the reply target; the local echo passes an empty reply
        // value.
        @Override
        public void onCommentSubmit(String content) {
            // replyUserUid为空
            if (TextUtils.getTrimmedLength(content) == 0) {
                return;
            }
            if (liveView.getLiveData().forbiddenComment) {
                Toaster.show(getResources().getString(R.string.live_disable_comment_tip));
                hideCommentKeyboardIfVisible();
                return;
            }

            LiveDataProvider.sendSimpleComment(liveView.getLiveData().liveId, content)
                    .subscribe(Functions.EMPTY_ACTION, commentErrorCallback);
            hideCommentKeyboardIfVisible();
            liveView.showLiveInfo(content, "", playMode);
        }
    };

    /**
     * Keeps the live view's gift-panel state in step with the gift container's visibility. Both
     * callbacks do nothing while no live view is current.
     */
    private final LiveGiftContainerView.GiftContainerListener giftListener = new LiveGiftContainerView.GiftContainerListener() {

        @Override
        public void onShow() {
            if (liveView != null) {
                liveView.showGiftPanel();
            }
        }

        @Override
        public void onHide() {
            if (liveView != null) {
                liveView.hideGiftPanel();
            }
        }
    };

    /**
     * Shared by all pooled live views, so it always acts on whichever page is current through the
     * activity's fields.
     */
    private final StreamingEndListener liveInfoListener = new StreamingEndListener() {

        @Override
        public void onLoading() {
            // Clears any earlier reply target before focusing, so the input opens as a plain
            // comment.
            if (commentInputView != null) {
                commentInputView.setReplyUser(null);
                commentInputView.focusAndShowInput();
            }
        }

        // Reports the watched second for the current live's id; it is skipped while no live view
        // is current.
        @Override
        public void onProgress(long playTime, int whichSecond) {
            if (liveView == null) {
                return;
            }
            LiveDataProvider.reportPlayProgress(liveView.getLiveData().liveId, whichSecond);
        }

        // Closes the comment keyboard if it is up, then calls showContainer on the gift container
        // with false and the "live_room" source.
        @Override
        public void onRetry() {
            if (isKeyboardShown) {
                hideCommentKeyboardIfVisible();
            }
            giftContainer.showContainer(false, "live_room");
        }

        @Override
        public void onPrepared() {
            showLikeGuide();
        }

        @Override
        public void onComplete() {
            // The info view closed at the end of the live: nothing is left to comment on.
            hideCommentKeyboard();
        }

        // Not part of StreamingEndListener; nothing in this version calls it.
        public void onBackpackClick() {
            giftContainer.showContainer(false, "live_room");
        }

        // An expanded info view opens the share popup in expanded mode, which adds the share menu
        // options and lets a successful share claim the share reward.
        @Override
        public void onVisibilityChanged(boolean isExpanded) {
            showSharePopup(isExpanded);
        }

        @Override
        public void onExit() {
            finishLive();
        }
    };

    /**
     * Fills the online-user strip with the audience list fetched by refreshViewerCount. Updates
     * are dropped while a tag board is showing, and ignored while no live view exists.
     */
    private final Consumer<List<User>> viewerListCallback = new Consumer<List<User>>() {
        @Override
        public void accept(List<User> users) {
            if (isTagBoardShowing) {
                return;
            }
            if (liveView != null) {
                liveView.setOnlineUsers(users);
            }
        }
    };

    /**
     * Lets onPageSelected skip the swipe log once, for the programmatic jump to a non-zero
     * startPosition, and is set back to true after every selection.
     */
    private boolean shouldTrackSwipeFlag = true;

    /**
     * Adapts a Live to the share popup. The platform comes from Live.getSharePlatform, and the
     * share requests start as the live's own map.
     */
    public static class LiveShareData implements ShareBase {
        public final Live live;

        //分享时服务端返回的自定义
        private Map<ShareChannelType, ShareRequest> shareRequests;

        /**
         * Keeps a reference to live.shareRequests rather than a copy, so changes made to the
         * requests through this object are seen on the live as well.
         */
        public LiveShareData(Live live) {
            this.live = live;
            shareRequests = live.shareRequests;
        }

        @Override
        public SharePlatforms.Platform getSharePlatform() {
            return Live.getSharePlatform(live);
        }


        @Override
        public Map<ShareChannelType, ShareRequest> getShareRequests() {
            return shareRequests;
        }

        @Override
        public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
            this.shareRequests = shareRequests;
        }
    }

    /**
     * Opens the share window of the live (NiceLiveScreenRecordView calls it after a recording).
     */
    public void showShareWindow() {
        // Opens the popup in collapsed mode, so no share menu options are shown and no share
        // reward is claimed.
        showSharePopup(false);
    }

    /**
     * Screen recording of the room. This room has no screen recorder, so nothing starts: no
     * StartScreenRecordEvent is posted and the record overlay stays idle.
     */
    public void startCapture() {
    }

    /**
     * Nothing records (see startCapture), so there is nothing to stop.
     */
    public void stopCapture() {
    }

    /**
     * Closes the comment keyboard, then builds the share data from currentLive. Any exception is
     * printed and the popup is simply not shown. A successful share is reported twice to
     * LiveDataProvider, once as a third-party share and once as a share callback.
     */
    private void showSharePopup(boolean isExpanded) {
        try {
            onNiceLiveViewClick();
            LiveShareData sharedData = new LiveShareData(this.currentLive);

            // 如果服务端自定义了分享
            Map<ShareChannelType, ShareRequest> requests = this.currentLive.shareRequests;
            // Server-defined share requests are used only for public lives and only when the map
            // is not empty; otherwise the data keeps the live's own map.
            if (requests != null && requests.size() > 0 && this.currentLive.privacy.isPublic()) {
                for (Map.Entry<ShareChannelType, ShareRequest> entry : requests.entrySet()) {
                    ShareRequest request = entry.getValue();
                    if (request == null) {
                        continue;
                    }

                    // These request objects belong to currentLive's map, so the picture URL stays
                    // set on them after the popup closes. Null entries are skipped.
                    request.imageUri = this.currentLive.getPicUrl();
                }
                sharedData.setShareRequests(requests);
            }
            LiveShareMenu liveShareMenu = null;
            // The share menu options are applied only in expanded mode and only after a sticky
            // LiveShareMenu event has arrived.
            if (isExpanded && shareMenu != null) {
                liveShareMenu = shareMenu.applyLiveOptions(currentLive);
            }
            SharePhotoUtils.createSharePhotoUri(this , Uri.parse(currentLive.pic), "");


            sharedData.getShareRequests();
            PopupShareWindowHelper.ShareCallback callback = new PopupShareWindowHelper.ShareCallback() {
                @Override
                public void onStart(ShareChannelType type, ShareRequest request) {
                }

                @Override
                public void onSuccess(ShareChannelType type, ShareRequest request) {
                    LiveDataProvider.shareLiveThirdPart(currentLive.liveId, type.raw);
                    LiveDataProvider.shareLiveCallback(
                            currentLive.liveId,
                            Me.getCurrentUser().uid,
                            type.getLiveLogValue());
                    if (isExpanded) {
                        recordShare(type);
                    }
                    Log.e(TAG, "onSuccess " + type);
                }

                @Override
                public void onError(ShareChannelType type, ShareRequest request, Throwable e) {
                }

                @Override
                public void onCanceled(ShareChannelType type, ShareRequest request, Throwable e) {
                }
            };

            PopupShareWindowHelper.create(this).showPopupShareWindowWithMenu(sharedData, ShowListFragmentType.NONE, liveShareMenu, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the anonymous-user card on the main thread for the user and comment carried by the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnonymousUserEvent anonymous) {
        showAnonymousUserInfo(anonymous.getUser(), anonymous.getComment());
    }

    /**
     * Sticky, so a LiveShareMenu posted before this activity registered is delivered as soon as
     * onCreate registers it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LiveShareMenu shareMenu) {
        this.shareMenu = shareMenu;
    }

    /**
     * Set by liveErrorCallback for codes 203303 and 200904, just before playback is stopped and
     * the activity finishes. Once set, playerCallback.onPrepared ignores every later prepare.
     */
    private boolean isFinishedByErrorFlag = false;

    /**
     * Claims the free gift for this live and channel only when the share menu carries a reward.
     * The request is bound to the activity lifecycle, so the answer is dropped once the activity
     * is gone.
     */
    private void recordShare(ShareChannelType type) {
        if (shareMenu != null && shareMenu.reward != null) {
            GiftApi.achieveFreeGift(currentLive.liveId, type.raw)
                    .compose(RxHelper.singleTransformer())
                    .as(RxHelper.bindLifecycle(this))
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) {
                            // Only an answer of 0 counts as rewarded. The isDestroyed check keeps
                            // the toast and the live view update away from a closed activity.
                            if (integer == 0 && !isDestroyed()) {
                                Toaster.show(R.string.share_sucs);
                                liveView.onShareRewarded();
                            }
                        }
                    });
        }
    }


    /**
     * Static, so it keeps no reference to the activity while downloads run. It first prefetches
     * every non-empty full-screen and dynamic image URL, then stores one animation file per gift.
     * All exceptions are printed and swallowed.
     */
    private static void preloadGiftResources(List<GiftResource.Pojo> resources) {
        try {
            List<String> urlList = new ArrayList<String>();
            for (GiftResource.Pojo item : resources) {
                if (!TextUtils.isEmpty(item.fullScreen)) {
                    urlList.add(item.fullScreen);
                }
                if (!TextUtils.isEmpty(item.dynamic)) {
                    urlList.add(item.dynamic);
                }
            }
            ImagePrefetcher2.prefetch(urlList);
            // Each gift's animation (its full-screen file, else its dynamic one) is downloaded
            // once per key and version and registered with AnimationDurationHelper: the gift
            // panel sends a gift only once its file is on disk.
            File dir = StorageUtils.getCacheDir(NiceApplication.getAppContext(), "gift");
            for (final GiftResource.Pojo item : resources) {
                // The full-screen URL wins; the dynamic one is used only when the full-screen URL
                // is empty. Entries with no key or no URL at all are skipped.
                final String url = TextUtils.isEmpty(item.fullScreen) ? item.dynamic : item.fullScreen;
                if (TextUtils.isEmpty(item.key) || TextUtils.isEmpty(url)) {
                    continue;
                }
                // The file name is the key joined to the version, for example key "rose" with
                // version 3 gives "rose_3". A new version therefore downloads a new file, while an
                // existing file is registered at once without any download.
                File file = new File(dir, item.key + "_" + item.version);
                if (file.exists()) {
                    AnimationDurationHelper.getInstance().setResource(item.key, url, file.getPath());
                    continue;
                }
                // The downloading mark is set before the request starts and is cleared only on
                // error. On success, setResource receives the saved file's path.
                AnimationDurationHelper.getInstance().setDownloading(item.key, true);
                DownLoadUtils.loadImageFileRx(url, file, false)
                        .subscribeOn(Schedulers.io())
                        .subscribe(saved -> AnimationDurationHelper.getInstance().setResource(item.key, url, saved.getPath()),
                                error -> AnimationDurationHelper.getInstance().setDownloading(item.key, false));
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Pool of NiceLiveView pages created in initViews. The pager adapter borrows from it in
     * createLiveView and returns views to it in releaseView.
     */
    private ViewPool viewPool; // 复用INiceLiveView，减少inflate开销
    private NiceLiveViewPagerAdapter pagerAdapter;

    /**
     * Seconds since the epoch at initViews. The first successful live prepare logs it as
     * start_time of live_play_start.
     */
    private long playStartTime;
    /**
     * Set in onStop together with isSwitching; onResume logs the seconds spent away from the
     * screen.
     */
    private long switchStartTime;
    /**
     * Written by onPageSelected right away. A PageSelectTask compares its own position against
     * this value, so only the latest selection goes on to switch the live.
     */
    private volatile int currentPosition;

    /**
     * The page view the activity drives. setLiveView replaces it, and it is read from main-thread
     * code as well as from the room-message callbacks.
     */
    private volatile INiceLiveView liveView;

    private boolean isFirstPlayStart = true;
    private boolean isSwitching;
    private long reconnectStartTime;
    private boolean isReconnecting;
    /**
     * Random id sent as play_id in play logs. A new one is drawn in initViews and on every page
     * switch.
     */
    private int playId;

    private DialogRankPrizeIntro rankPrizeDialog;

    /**
     * Stuck events that arrive before liveStatId is known are queued here. The first live info
     * answer in liveCallback flushes and clears them.
     */
    private List<PullStuckLogEvent> pendingLogEvents;

    /**
     * Log id taken from the latest live info answer. While it is 0, onEvent(PullStuckLogEvent)
     * queues events instead of reporting them.
     */
    private long liveStatId;

    /**
     * Runs after the views are bound. It parses the starting live, builds the adapter and the page
     * listener, selects startPosition, wires the comment input and the keyboard detection,
     * registers the message and player listeners, and finally adds the gift container on top of
     * the content layout.
     */
    @AfterViews
    protected void initViews() {
        Log.e(TAG, "initViews " + liveJson);
        DebugUtils.logTimestamp("live-view");

        // Single-live mode wraps liveJson in a one-element list, so the adapter always works from
        // liveJsonList. A parse failure leaves currentLive as it came from the intent.
        if (parseFromJson) {
            try {
                Live.Pojo livePoJo = LoganSquare.parse(liveJson, Live.Pojo.class);
                currentLive = Live.fromPojo(livePoJo);
                liveJsonList = new ArrayList<String>();
                liveJsonList.add(liveJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // In list mode a missing list returns before the adapter, the listeners and the gift
            // container are set up.
            if (liveJsonList == null) {
                return;
            }
            try {
                currentLive = Live.fromPojo(LoganSquare.parse(liveJsonList.get(startPosition), Live.Pojo.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        DebugUtils.logTimestamp("live-parse");
        viewPool = new ViewPool(this);

        // Clears any play mode a previous room left in the static field.
        playMode = "normal";
        pagerAdapter = new NiceLiveViewPagerAdapter(liveJsonList) {
            @Override
            public INiceLiveView createView(int position) {
                return createLiveView(position);
            }

            @Override
            public void releaseView(INiceLiveView niceLiveView) {
                viewPool.recycle(niceLiveView);
            }

            // Paging stops in single-live mode, while a load is in flight, and once the cursor is
            // empty. On error the flag is cleared and the cursor is kept, so the next loadMore
            // retries the same page.
            @Override
            public void loadMore() {
                if (parseFromJson || isLoadingDiscover || TextUtils.isEmpty(discoverCursor)) {
                    return;
                }

                isLoadingDiscover = true;
                LiveDiscoverRepository.loadFeed(fromPage, sourceId, sourceExtra, discoverCursor,
                        new LiveDiscoverRepository.TimelineCallback() {

                            @Override
                            public void onPageLoaded(LiveFeedPage latest, String next, String extra) {
                                handleDiscoverResult(latest, next, extra);
                                isLoadingDiscover = false;
                            }

                            @Override
                            public void onError(Throwable e) {
                                isLoadingDiscover = false;
                            }
                        }, null, false);
            }
        };

        viewPager.setAdapter(pagerAdapter);
        // Page changes are settled on watchExecutor rather than here: a selection only records the
        // position, and the actual switch runs 500 ms later.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:        // view pager 静止状态
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:    // 滑动中
                        // Closes the comment keyboard as soon as the user starts dragging to
                        // another page.
                        hideCommentKeyboardIfVisible();
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:    // 滑动差不多结束
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "onPageSelected");
                currentPosition = position;
                try {
                    // Each selection schedules its own task; earlier tasks find currentPosition
                    // moved and do nothing. A schedule call after the executor is shut down
                    // throws, and the catch absorbs it.
                    watchExecutor.schedule(new PageSelectTask(position), 500, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (shouldTrackSwipeFlag) {
                    logSlideSwitch();
                }
                shouldTrackSwipeFlag = true;
            }
        });

        // Selecting a non-zero start position fires onPageSelected during setup, so the swipe log
        // is turned off for that one call. Position 0 fires no selection, and the flag stays true.
        currentPosition = startPosition;
        if (startPosition != 0) {
            shouldTrackSwipeFlag = false;
        }

        pagerAdapter.setCurrentPosition(startPosition);

        // 第一个NiceLiveView初始化
        viewPager.setCurrentItem(startPosition);
        // Resets the shared comment input, hides its emoji panel and hands it to chatInputView
        // before keyboard detection starts.
        commentInputView.onReset();
        commentInputView.hideEmojiPanel();
        commentInputView.setCommentListener(commentListener);
        chatInputView.setInputView(commentInputView);
        addKeyboardListener();

        // Between 0 and Integer.MAX_VALUE minus one, so play_id is never negative.
        playId = new Random().nextInt(Integer.MAX_VALUE);
        try {
            // Registers the inner LiveMessageHandler with the room-message manager singleton,
            // which shares this class's simple name and is therefore written with its full package
            // name.
            com.quaronia.main.live.manager.LiveMessageHandler.getInstance().addMessageListener(liveEventListener);
            CallbackDispatcher.getInstance().setCallback(playerListener);
        } catch (Exception e) {
            logger.e(e);
        }
        playStartTime = System.currentTimeMillis() / 1000L;
        // The swipe guide is offered only when the pager was opened from a list.
        if (!parseFromJson) {
            showSwipeGuide();
        }
        // The container is added last, so it sits above the other children of contentLayout. It
        // starts GONE.
        giftContainer = LiveGiftContainerView_.build(this, null);
        giftContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        giftContainer.setVisibility(View.GONE);
        this.contentLayout.addView(giftContainer);
        giftContainer.setGiftContainerListener(giftListener);
    }

    /**
     * Back is consumed by the first layer that takes it: the gift container's own handling, then
     * the letter dialog, then the red envelope dialog. Only when none of them is open does the
     * activity close.
     */
    @Override
    public void onBackPressed() {
        if (giftContainer.handleBack()) {
            return;
        }
        if (null != letterDialog && !letterDialog.isHidden()) {
            letterDialog.hide();
            return;
        }
        if (null != redEnvelopeDialog && !redEnvelopeDialog.isHidden()) {
            redEnvelopeDialog.hide();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Before views are bound, this sets fullscreen, keep-screen-on and hardware acceleration on
     * the window. It also registers with EventBus, guarded because registering the same subscriber
     * twice throws, and registers the broadcast receiver.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugUtils.logTimestamp("live-start");
        // nice live topbar removal
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // nice live keep in screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // hardware acceleration
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        registerBroadcast();
    }

    private BroadcastReceiver liveReceiver;

    private boolean isKeyboardShown;
    private boolean isOverlayShowing = false;

    /**
     * Tears down in a fixed order: listeners first, then the exit request and shutdown log for the
     * current live, then the pool, the receiver, page listeners, EventBus, the rank dialog, the
     * executor and the keyboard listener.
     */
    @Override
    protected void onDestroy() {
        com.quaronia.main.live.manager.LiveMessageHandler.getInstance().removeMessageListener(liveEventListener);
        CallbackDispatcher.getInstance().setCallback(null);
        if (currentLive != null) {
            // The exit request is bound to the lifecycle of the activity that is being destroyed.
            LiveDataProvider.exitLive(currentLive.liveId)
                    .as(RxHelper.bindLifecycle(this))
                    .subscribe();

            try {
                // The shutdown log from here carries an empty source, while the one sent on a page
                // switch carries the stream URL.
                PullShutDownLogEvent event =
                        new PullShutDownLogEvent(
                                0L, System.currentTimeMillis(),
                                "normal", "");
                StreamPerformanceLogHelper.reportPullShutdown(currentLive.liveId, event);
            } catch (Throwable e) {
                e.printStackTrace();
                DebugUtils.log(e);
            }
        }
        if (viewPool != null) {
            viewPool.clear();
        }
        // Dropping the field leaves the handler reachable only through the manager, and the
        // handler itself holds the activity weakly.
        liveEventListener = null;


        unregisterBroadcast();
        viewPager.clearOnPageChangeListeners();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (rankPrizeDialog != null && rankPrizeDialog.isShowing()) {
            rankPrizeDialog.dismiss();
        }
        // After shutdown, new schedule calls throw RejectedExecutionException; every schedule call
        // in this class sits in a try/catch that absorbs it.
        watchExecutor.shutdown();

        removeKeyboardListener();
        super.onDestroy();
    }

    /**
     * Only one instance registers at a time, counted by the static registeredReceiverCount. The
     * four actions are registered as not exported, so other apps cannot deliver them to this
     * receiver.
     */
    private void registerBroadcast() {
        Log.e(TAG, "registerBroadcast " + registeredReceiverCount);
        if (registeredReceiverCount > 0) {
            return;
        }
        try {
            registeredReceiverCount++;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("nice_push_service_live_update_msg_action");
            intentFilter.addAction("nice_push_service_hq_answer_ack");
            intentFilter.addAction("nice_socket_hand_shake_success");
            intentFilter.addAction("nice_socket_reconnect");
            liveReceiver = new LiveBroadcastReceiver();
            ContextCompat.registerReceiver(this, liveReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }
    }

    /**
     * Decrements the shared count only for the instance that actually holds a receiver, then
     * forgets the receiver even if unregistering threw.
     */
    private void unregisterBroadcast() {
        if (liveReceiver != null) {
            try {
                registeredReceiverCount--;
                unregisterReceiver(liveReceiver);
            } catch (Exception e) {
                logger.e(e);
                e.printStackTrace();
            }
            liveReceiver = null;
        }
    }


    /**
     * A channel event sets it as the reply target and opens the input focused. Null events and
     * events without a channel are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelHolder obj) {
        if (obj == null) {
            return;
        }
        if (obj.getChannel() == null) {
            return;
        }

        if (commentInputView != null) {
            commentInputView.setReplyUser(obj.getChannel());
            commentInputView.focusAndShowInput();
        }
    }

    /**
     * Volume keys also hide the system notice on the current page. The result from super is
     * returned unchanged, so the volume still changes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = super.onKeyDown(keyCode, event);

        int action = event.getKeyCode();
        switch (action) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (liveView != null) {
                    liveView.hideSystemNotice();
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Ignores null or empty lists and calls with no current view. Otherwise the comments are
     * appended with true as the second argument, whereas replay restart passes false.
     */
    private void appendComments(List<LiveComment> comments) {
        if (comments == null || comments.size() <= 0) {
            return;
        }
        if (liveView == null) {
            return;
        }
        liveView.appendComments(comments, true);
    }

    /**
     * The input shows while the keyboard is up. When the keyboard goes down the input is hidden,
     * unless the emoji panel is open, because that panel replaces the keyboard and needs the input
     * to stay.
     */
    private void updateCommentInputVisibility() {
        if (isKeyboardShown) { //键盘弹起
            commentInputView.setVisibility(View.VISIBLE);
        } else { //键盘收起
            if (commentInputView.isEmojiPanelShown()) {
                return;
            }
            commentInputView.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the periodic socket test while the activity is not in the foreground; onResume starts
     * a fresh one.
     */
    @Override
    protected void onPause() {
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
        }
        super.onPause();
    }

    /**
     * Cancels any previous test task, then runs LiveSocketTestTimerTask at once and every 5000 ms
     * after. Returning after onStop also logs how long the user was away.
     */
    @Override
    protected void onResume() {
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
        }
        try {
            scheduledTask = watchExecutor
                    .scheduleAtFixedRate(new LiveSocketTestTimerTask(), 0, 5000, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // For example, onStop at 1000 s and onResume at 1012 s logs live_play_switch with
        // switch_time "12".
        if (isSwitching) {
            long now = System.currentTimeMillis() / 1000L;
            logPlayEvent("live_play_switch", switchStartTime, "switch_time",
                    String.valueOf(now - switchStartTime));
            isSwitching = false;
        }

        super.onResume();
    }

    /**
     * Runs on a background thread. Removing the sticky copy keeps a later subscriber from
     * receiving the same event again; the same holds for the delay, stuck and reconnect events
     * below.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PullStartLogEvent pullLatency) {
        EventBus.getDefault().removeStickyEvent(pullLatency);
        StreamPerformanceLogHelper.reportPullStartup(currentLive.liveId, pullLatency);
        Log.e(TAG, pullLatency.toString());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PullDelayInfo pullDelay) {
        EventBus.getDefault().removeStickyEvent(pullDelay);
        StreamPerformanceLogHelper.reportPullDelay(currentLive.liveId, pullDelay);
        Log.e(TAG, pullDelay.toString());
    }

    /**
     * A stuck event can arrive before the first live info answer. It is then queued in a
     * copy-on-write list, so the background thread that adds to it and liveCallback, which
     * iterates it, do not clash.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PullStuckLogEvent logEvent) {
        EventBus.getDefault().removeStickyEvent(logEvent);
        if (liveStatId != 0) {
            StreamPerformanceLogHelper.reportPullStuck(currentLive.liveId, liveStatId, logEvent);
        } else {
            if (pendingLogEvents == null) {
                pendingLogEvents = new CopyOnWriteArrayList<PullStuckLogEvent>();
            }
            pendingLogEvents.add(logEvent);
        }
        Log.e(TAG, logEvent.toString());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PullReconnLogEvent pullPacketLoss) {
        EventBus.getDefault().removeStickyEvent(pullPacketLoss);
        StreamPerformanceLogHelper.reportPullReconnect(currentLive.liveId, pullPacketLoss);
        Log.e(TAG, pullPacketLoss.toString());
    }

    /**
     * Gift resources are fetched again every time the activity starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        preloadGifts();
    }

    /**
     * On success the list is handed to preloadGiftResources and then to
     * AnimationDurationHelper.update. A failure is only logged.
     */
    private void preloadGifts() {
        GiftApi.loadGiftResources(new GiftApi.GiftResourceCallback() {
            @Override
            public void onLoaded(List<GiftResource.Pojo> header) {
                preloadGiftResources(header);
                AnimationDurationHelper.getInstance().update(header);
            }

            @Override
            public void onFailed(String msg) {
                Log.e(TAG, "initGiftResource onFailure: " + msg);
            }
        });
    }

    /**
     * Marks a possible switch away: the next onResume logs the elapsed time and clears the flag.
     */
    @Override
    protected void onStop() {
        switchStartTime = System.currentTimeMillis() / 1000;
        isSwitching = true;
        super.onStop();
    }

    /**
     * Closes the comment keyboard and then goes through onBackPressed, so open overlays are closed
     * first, one per call.
     */
    public void finishLive() {
        onNiceLiveViewClick();
        onBackPressed();
    }

    /**
     * Guards loadMore against overlapping feed requests.
     */
    private boolean isLoadingDiscover;
    /**
     * Set when a comment fetch starts and cleared by commentsCallback on success or error, so
     * replay progress never runs two fetches at once.
     */
    private boolean isLoadingComments;

    /**
     * Last viewer count seen from the room state or the status poll. A change is what triggers
     * refreshViewerCount.
     */
    private volatile long viewerCount;
    /**
     * The time value returned with the last comment batch; updateReplayProgress uses it when
     * playback jumps backwards.
     */
    private long lastReportTimeSeconds;
    /**
     * Replay second at which comments were last fetched. createLiveView resets it to 0 so a new
     * page fetches on its first progress tick.
     */
    private long lastReportTime;
    /**
     * Number of failed live plays after which liveStatusObserver stops replaying and shows the
     * load error.
     */
    private static final int MAX_RECONNECT_ATTEMPTS = 5;
    /**
     * Length in seconds of each replay comment window and the minimum gap between two forward
     * fetches.
     */
    private static final int COMMENT_LOAD_SECONDS = 15;
    /**
     * Host resolved to an IP for the cdn_ip field of play logs.
     */
    private static final String CDN_HOST = "live-rtmp.streaming.example";
    private static final int MAX_PAGE_FAILURES = 2;
    private static final String PLAYER_SDK_VERSION = "Android-nice-live-player:1.0.9";

    /**
     * Without a threadMode it runs on the posting thread. A store gift sent by hand by this user
     * into the current live calls showContainer with false on the gift container, but only while
     * the live view is expanded.
     */
    @Subscribe
    public void onEvent(LiveGiftHolder2 giftHolder) {
        if (giftHolder.gift.isStoreGift()) {
            if (!giftHolder.gift.isAuto && giftHolder.gift.isSentByMe()
                    && giftHolder.gift.liveId == currentLive.liveId) {

                if (liveView.isExpanded()) {
                    giftContainer.showContainer(false, "live_room");
                }
            }
        }
    }

    /**
     * Calls showContainer with true and the holder's key.
     */
    @Subscribe
    public void onEvent(GiftKeyHolder holder) {
        giftContainer.showContainer(true, holder.key);
    }

    /**
     * Runs on the posting thread. A gift that is not normal only plays its animation and skips the
     * balance update. A normal gift for the current live marks the viewer as a contributor and is
     * added to the list, and a non-null balance text updates the container.
     */
    @Subscribe
    public void onEvent(GiftBundle sendResult) {
        LiveGift gift = sendResult.gift;
        if (!gift.isNormal()) {
            liveView.showGiftAnimation(gift);
            return;
        }
        if (currentLive.liveId == gift.liveId) {
            currentLive.isContributor = true;
            liveView.addGift(gift);
        }
        String balance = sendResult.text;
        if (balance != null) {
            giftContainer.updateCoinBalance(balance);
        }
    }

    /**
     * Persists the balance under nice_coin_balance before showing it; onRoomState writes the same
     * key from the room level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CoinBalanceEvent balanceEvent) {
        String balance = balanceEvent.balance;
        if (balance != null) {
            LocalDataPrvdr.set("nice_coin_balance", balance);
            giftContainer.updateCoinBalance(balanceEvent.balance);
        }
    }

    /**
     * Mutes or unmutes the current page; it runs on the posting thread.
     */
    @Subscribe
    public void onEvent(MuteEvent muteEvent) {
        if (muteEvent.muted) {
            liveView.mute();
        } else {
            liveView.unmute();
        }
    }

    /**
     * The coin balance is reloaded whatever the result. On success with an award, the controls are
     * shown before the award dialog opens. Unknown result strings show nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent payResult) {
        if (giftContainer != null) {
            giftContainer.loadCoinBalance();
        }
        String result = payResult.result;
        switch (result) {
            case "success":
                if (!TextUtils.isEmpty(payResult.award)) {
                    liveView.showControls();
                    ChargeAwardDialog.showDialog(this, payResult.award);
                }
                Toaster.show(R.string.pay_success);
                break;
            case "cancel":
                Toaster.show(R.string.pay_cancel);
                break;
            case "fail":
                Toaster.show(R.string.pay_fail);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the audience card through showUserInfoDialog, with isAnchor false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent userInfo) {
        showUserInfoDialog(userInfo.getUser(), userInfo.getComment(), false);
    }

    /**
     * Moves one page forward. ViewPager clamps an index past the last page, so on the last page
     * this stays put.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NextLiveEvent nextLive) {
        int next = viewPager.getCurrentItem() + 1;
        viewPager.setCurrentItem(next);
    }

    /**
     * Runs on every global layout pass of chatInputView. It is skipped while an overlay dialog is
     * showing, so the input's visibility does not change under the overlay.
     */
    private void checkKeyboardVisible() {
        if (isOverlayShowing) {
            return;
        }
        try {
            chatInputView.getWindowVisibleDisplayFrame(visibleRect);
            int screenHeight = chatInputView.getRootView().getHeight();
            // The keyboard counts as shown when more than 100 px of the root height is hidden. For
            // example, a root of 2000 px with a visible frame from 0 to 1200 gives 800, which
            // counts as shown; a frame from 0 to 1950 gives 50, which does not.
            int heightDifference = screenHeight - (visibleRect.bottom - visibleRect.top);
            if (heightDifference > 100) { // 说明键盘是弹出状态
                isKeyboardShown = true;
                updateCommentInputVisibility();
            } else {
                isKeyboardShown = false;
                updateCommentInputVisibility();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept in a field so that removeKeyboardListener removes the same instance that
     * addKeyboardListener added.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener =
            () -> checkKeyboardVisible();

    private void addKeyboardListener() {
        chatInputView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    private void removeKeyboardListener() {
        chatInputView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
    }

    /**
     * Dismiss handler of the letter dialog: it brings the like layout back and re-enables keyboard
     * detection.
     */
    private void showLikeLayout() {
        liveView.setLikeLayoutVisibility(View.VISIBLE);
        isOverlayShowing = false;
    }

    /**
     * Builds the anonymous-user dialog with a transparent background, centred and as wide as the
     * screen minus 80 dp; nothing is shown once the activity is finishing.
     */
    private void showAnonymousUserInfo(LiveUser anonymous, LiveComment comment) {
        if (isFinishing()) {
            return;
        }
        Dialog dialog = new LiveAnonymousUserInfoDialog(this, R.style.MyDialog,
                currentLive, anonymous, comment, false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置窗口背景透明
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // For example, on a 1080 px wide screen at a density of 3, the 80 dp margin is 240 px and
        // the dialog is 840 px wide.
        int horizontalMargin = ScreenUtils.dp2px(80);
        attributes.width = ScreenUtils.getScreenWidthPx() - horizontalMargin;
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
    }

    /**
     * Shown once per install. The stored flag is set as soon as the animation starts, so even an
     * interrupted guide never returns. A tap or the end of the animation hides it.
     */
    private void showSwipeGuide() {
        try {
            String isGuide = LocalDataPrvdr.get("key_live_swip_guide");
            if ("yes".equals(isGuide)) {
                return;
            }
            final View guide = guideLiveStub.inflate();
            RelativeLayout guideRoot = guide.findViewById(R.id.guide_root);
            if (guideRoot != null) {
                guideRoot.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        guide.setVisibility(View.GONE);
                    }
                });
            }
            ImageView guideImage = guide.findViewById(R.id.guide_image);
            // Slides the hand image from 1.4 widths right of its place to half a width left of it,
            // moving only horizontally.
            Animation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1.4f,
                    Animation.RELATIVE_TO_SELF, -0.5f,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(1000);
            // Two repeats make three one-second passes, so the guide hides after about three
            // seconds unless tapped first.
            animation.setRepeatCount(2);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    guide.setVisibility(View.GONE);
                }
            });
            guideImage.startAnimation(animation);
            LocalDataPrvdr.set("key_live_swip_guide", "yes");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown once per install after the first prepared stream. It hides after 3000 ms or when the
     * image is tapped, and the flag is stored at once.
     */
    private void showLikeGuide() {
        try {
            String isGuide = LocalDataPrvdr.get("key_live_like_guide");
            if ("yes".equals(isGuide)) {
                return;
            }
            final View guide = guideLikeStub.inflate();
            RelativeLayout guideRoot = guide.findViewById(R.id.guide_root);
            ImageView guideImage = guide.findViewById(R.id.guide_image);
            if (guideImage != null) {
                guideImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        guide.setVisibility(View.GONE);
                    }
                });
            }
            guideRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    guide.setVisibility(View.GONE);
                }
            }, 3000);
            LocalDataPrvdr.set("key_live_like_guide", "yes");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a discover page into JSON strings for the pager. Live feed and card items use toJson,
     * while list and replay items use toPlaybackJson(true); other item types are left out.
     */
    private void handleDiscoverResult(LiveFeedPage page, String cursor, String refreshStamp) {
        try {
            // A page with no items and no next cursor adds nothing, but the finally block still
            // updates the cursor.
            if (page.items.size() == 0 && TextUtils.isEmpty(cursor)) {
                return;
            }
            List<String> newLiveJsonList = new ArrayList<String>();
            Live live;
            for (DiscoverItemData itemData : page.items) {
                // LiveListItemData and replay items are stored with toPlaybackJson(true), while feed
                // and card items use toJson. Other item types are dropped from the pager.
                if (itemData instanceof LiveFeedItem) {
                    live = (Live) itemData.value;
                    newLiveJsonList.add(live.toJson());
                } else if (itemData instanceof LiveListItemData) {
                    live = (Live) itemData.value;
                    newLiveJsonList.add(live.toPlaybackJson(true));
                } else if (itemData instanceof LiveCardData) {
                    live = (Live) itemData.value;
                    newLiveJsonList.add(live.toJson());
                } else if (itemData instanceof LiveReplayFeedItem) {
                    live = (Live) itemData.value;
                    newLiveJsonList.add(live.toPlaybackJson(true));
                }
            }
            // The adapter appends the new lives after the existing pages.
            pagerAdapter.addLives(newLiveJsonList);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The third callback value, not the second, becomes the next cursor. It is stored even
            // when the page was empty or parsing threw, and an empty value ends paging.
            discoverCursor = refreshStamp;
        }
    }

    /**
     * Opens the rank prize intro for the given ranking type. The dialog is created on first use
     * and reused afterwards, with only its data replaced.
     */
    public void showSharePopupWrapper(RankingType rankingType) {
        if (isFinishing()) {
            return;
        }

        try {
            boolean conditionInstalled = rankPrizeDialog == null;
            if (conditionInstalled) {
                rankPrizeDialog = new DialogRankPrizeIntro(NiceLiveActivityV3.this, R.style.MyDialogStyle, rankingType);
            }
            rankPrizeDialog.setData(rankingType);
            rankPrizeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs with the fetched audience status. The dialog is shown first and centred only when the
     * screen is wider than 80 dp; otherwise a debug error is logged. Nothing is shown once the
     * activity is finishing or destroyed.
     */
    private void showAudienceInfo(LiveComment comment, boolean isAnchor, LiveAudienceStatus anonymous) throws Exception {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Dialog dialog = new LiveAudienceUserInfoDialog(this, R.style.MyDialog,
                currentLive, anonymous, comment, isAnchor);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置窗口背景透明
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        int horizontalMargin = ScreenUtils.dp2px(80);
        int screenWidthPx = ScreenUtils.getScreenWidthPx();
        if (screenWidthPx - horizontalMargin > 0) {
            window.setGravity(Gravity.CENTER);
        } else {
            DebugUtils.log(new Throwable("showUserInfoDialog : ScreenWidthPx equal 0"));
        }
    }

    /**
     * Fetches the audience status of the user in the current live. Success opens the audience card
     * and failure shows the operate-failed toast; both results are dropped once the activity's
     * lifecycle ends.
     */
    private void showUserInfo(User user, LiveComment comment, boolean isAnchorView) {
        if (isFinishing()) {
            return;
        }
        LiveDataProvider.fetchAudienceStatus(currentLive.liveId, user.uid)
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(anonymous -> showAudienceInfo(comment, isAnchorView, anonymous),
                        e -> showOperateError(e));
    }

    private void showOperateError(Throwable e) throws Exception {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Toaster.show(R.string.operate_failed);
    }

    private LiveEditLetterDialog letterDialog;
    /**
     * True while an add_tag or update_tag board is shown. Audience list updates are ignored until
     * a del_tag notice clears it.
     */
    private boolean isTagBoardShowing;

    /**
     * Creates the letter dialog once, as a full-size overlay of contentLayout, then shows it for
     * the event's live, user and anchor. While it is up, keyboard detection is paused and the like
     * layout is hidden.
     */
    @Subscribe
    public void onEvent(LiveNotice event) {
        if (letterDialog == null) {
            letterDialog = new LiveEditLetterDialog(NiceLiveActivityV3.this, null);
            letterDialog.setOnDismissListener(() -> showLikeLayout());
            letterDialog.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new
                    RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            contentLayout.addView(letterDialog, layoutParams);
        }
        letterDialog.show(event.liveId, event.userId, event.anchorId);
        isOverlayShowing = true;
        liveView.setLikeLayoutVisibility(View.GONE);
    }

    private RedEnvelopeSendDialog redEnvelopeDialog;

    /**
     * Creates the red envelope dialog once. Its dismiss restores the like layout and keyboard
     * detection, and a confirmed send marks the viewer as a contributor, which handleRedEnvelope
     * checks.
     */
    @Subscribe
    public void onEvent(RedEnvelopeEvent envelope) {
        if (redEnvelopeDialog == null) {
            redEnvelopeDialog = RedEnvelopeSendDialog_.build(NiceLiveActivityV3.this, null);
            redEnvelopeDialog.setRedEnvelopeListener(new RedEnvelopeSendDialog.SendDialogListener() {
                @Override
                public void onDismiss() {
                    liveView.setLikeLayoutVisibility(View.VISIBLE);
                    isOverlayShowing = false;
                }

                @Override
                public void onSendConfirmed() {
                    currentLive.isContributor = true;
                }
            });
            redEnvelopeDialog.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new
                    RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // This overlay is attached to chatInputView, whereas the letter dialog goes into
            // contentLayout.
            chatInputView.addView(redEnvelopeDialog, layoutParams);
        }
        redEnvelopeDialog.show(envelope.data);
        isOverlayShowing = true;
        liveView.setLikeLayoutVisibility(View.GONE);
    }


    /**
     * Fetches at most 15 audience members, no more often than once per 5 seconds. For example,
     * with the last refresh at second 100, a call at 105 is skipped (5 is not more than 5) and one
     * at 106 fetches. A page switch resets lastRefreshTime to 0, so the next call always fetches.
     */
    private void refreshViewerCount() {
        if ((System.currentTimeMillis() / 1000 - lastRefreshTime > 5) && currentLive != null) {
            lastRefreshTime = System.currentTimeMillis() / 1000;
            LiveDataProvider.fetchAudiences(currentLive.liveId, 15)
                    .compose(RxHelper.singleTransformer())
                    .as(RxHelper.bindLifecycle(this))
                    .subscribe(viewerListCallback);
        }
    }

    /**
     * A gift sent by this user calls showContainer with false on the gift container; gifts that
     * are neither backpack nor store gifts are ignored.
     */
    @Subscribe
    public void onEvent(LiveGiftHolder giftHolder) {
        if (!giftHolder.gift.isBackpackGift()) {
            if (!giftHolder.gift.isStoreGift()) {
                return;
            }
        }
        if (giftHolder.gift.isSentByMe()) {
            giftContainer.showContainer(false, "live_room");
        }
    }

    /**
     * Fetches a 15-second comment window when playback is at 0, jumps backwards, or moves more
     * than 15 s past the last fetch. For example, from last 20, a tick at 30 is skipped and one at
     * 36 fetches. After a backward seek to 30 from 50, a server time of 25 becomes the new mark,
     * otherwise the mark becomes 30.
     */
    private void updateReplayProgress(long nowSeconds) {
        if (nowSeconds == 0 || nowSeconds < lastReportTime
                || (nowSeconds - lastReportTime > COMMENT_LOAD_SECONDS)) {
            lastReportTime = lastReportTimeSeconds <= 0
                    || lastReportTimeSeconds >= nowSeconds
                    || nowSeconds >= lastReportTime ? nowSeconds : lastReportTimeSeconds;
            loadComments(nowSeconds, COMMENT_LOAD_SECONDS);
        }
    }

    /**
     * Requests comments for the live from lastReportTime over commentReportInterval seconds.
     * Nothing is requested while a request is pending or no live is set.
     */
    private void loadComments(long lastReportTime, long commentReportInterval) {
        if (isLoadingComments) {
            return;
        }
        if (currentLive != null) {
            LiveDataProvider.fetchComments(
                    currentLive.liveId,
                    lastReportTime,
                    commentReportInterval,
                    commentsCallback);
            isLoadingComments = true;
        }
    }

    /**
     * Maps fromPage to the source sent with startWatch; any other page, null or empty gives "".
     */
    private String getLogSource() {
        String sourceFrom = "";
        if (!TextUtils.isEmpty(fromPage)) {
            if ("feed".equals(fromPage)) {
                sourceFrom = "feed_live";
            } else if ("feed_to_hot".equals(fromPage)) {
                sourceFrom = "feed_hot_live";
            } else if ("discover".equals(fromPage)) {
                sourceFrom = "discover_hot_live";
            }
        }
        return sourceFrom;
    }

    private long lastRefreshTime;

    /**
     * Runs once per live: it leaves a live that is already END alone. It hides the exit button and
     * shows the end view, offering the next video unless this is the last page.
     */
    public void markLiveEnded() {
        if (currentLive != null && currentLive.status != Live.LiveStatus2.END) {
            currentLive.status = Live.LiveStatus2.END;
            if (liveView != null) {
                liveView.setBtnExitVisibility(View.GONE);
            }
            if (currentPosition == pagerAdapter.getLives().size() - 1) {
                showLiveEnd(false);
            } else {
                showLiveEnd(true);
            }
        }
    }

    /**
     * Handle of the periodic socket test, cancelled in onPause and replaced in onResume.
     */
    private ScheduledFuture<?> scheduledTask;

    /**
     * Polls the current live's status. Only the success path is subscribed, so each answer goes
     * through liveStatusObserver.onSuccess and is dropped once the lifecycle ends.
     */
    private void fetchLiveStatus() {
        LiveDataProvider.fetchLiveStatus(currentLive.liveId)
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(liveStatusObserver::onSuccess);
    }

    /**
     * A sent gift triggers a fresh status poll from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LiveGiftSentEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        fetchLiveStatus();
    }

    /**
     * Compares the notice content with the current user's name. A viewer who is neither a
     * contributor nor named in the notice only gets a prompt toast, while everyone else sees the
     * envelope.
     */
    private void handleRedEnvelope(LiveNoticeInfo info) {
        try {
            String uid = Me.getCurrentUser().name;
            if (!currentLive.isContributor && !info.content.equals(uid)) {
                String prompt = String.format(getResources()
                        .getString(R.string.ren_envelope_not_contributor), info.content);
                liveView.showToast(prompt);
            } else {
                redEnvelopeContainer.setInfo(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives room messages from the manager on its own threads. It holds the activity weakly so
     * the manager does not keep a closed activity reachable, and it posts UI work to the main
     * thread.
     */
    private static class LiveMessageHandler implements
            com.quaronia.main.live.manager.LiveMessageHandler.MessageListener {

        private final WeakReference<NiceLiveActivityV3> activityRef;

        public LiveMessageHandler(NiceLiveActivityV3 activity) {
            activityRef = new WeakReference<>(activity);
        }

        private static void removeRedEnvelopeOf(
                NiceLiveActivityV3 activity, long roomId) {
            activity.removeRedEnvelope(roomId);
        }

        private void dispatchRedEnvelope(LiveNoticeInfo info) {
            try {
                if (activityRef != null && activityRef.get() != null) {
                    activityRef.get().handleRedEnvelope(info);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Answers with the current live's id; the manager uses this value to identify the
         * listener.
         */
        @Override
        public long getUserId() {
            return activityRef.get().currentLive.liveId;
        }

        /**
         * Dispatches on the main thread and skips the notice once the activity is gone.
         */
        @Override
        public void onNoticeInfo(LiveNoticeInfo info) {
            Worker.postMain(() -> dispatchRedEnvelope(info));
        }

        /**
         * Sorts the batch on a worker thread. Gifts that are not normal are removed and each is
         * animated on the main thread, gifts whose resources are not ready are dropped, and the
         * remainder is shown as one list on the main thread.
         */
        @Override
        public void onGifts(final List<LiveGift> gifts) {
            if (activityRef.get() == null) {
                return;
            }

            Log.e(TAG, "onUpdateGifts " + gifts.size());
            Worker.postWorker(new Runnable() {
                @Override
                public void run() {
                    final NiceLiveActivityV3 activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    Log.e(TAG, "onUpdateGifts2 " + gifts.size());
                    Iterator<LiveGift> iterator = gifts.iterator();
                    // The list is locked while it is pruned; the iterator is taken from the same
                    // list.
                    synchronized (gifts) {
                        while (iterator.hasNext()) {
                            final LiveGift giftData = iterator.next();
                            if (!giftData.isNormal()) {
                                iterator.remove();
                                Worker.postMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (activity.liveView != null) {
                                            activity.liveView.showGiftAnimation(giftData);
                                        }
                                    }
                                });
                                continue;
                            }
                            if (!giftData.isResourceReady()) {
                                iterator.remove();
                            }
                        }
                    }
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            if (activity.liveView != null) {
                                Log.e(TAG, "onUpdateGifts3 " + gifts.size());
                                activity.liveView.showGiftList(gifts);
                            }
                        }
                    });
                }
            });
        }

        /**
         * Shows the batch of system notices on the main thread if the activity and a live view
         * still exist.
         */
        @Override
        public void onSystemNotices(final List<SystemNotice> systemNotices) {
            if (activityRef.get() == null) {
                return;
            }

            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    NiceLiveActivityV3 activity = activityRef.get();
                    if (activity != null && activity.liveView != null) {
                        activity.liveView.showSystemNotices(systemNotices);
                    }
                }
            });

        }

        /**
         * Handles one room state. States for another live are ignored. Each field is applied
         * separately: viewer count, tag, notice, play mode, coin level, toast, dialog and pause.
         * UI work is posted to the main thread, while comment and admin flags on currentLive are
         * set on the calling thread.
         */
        @Override
        public void onRoomState(final LiveRoomState roomState) {
            if (activityRef == null) {
                return;
            }
            if (activityRef.get() == null) {
                return;
            }
            final NiceLiveActivityV3 activity = activityRef.get();
            if (roomState == null) {
                return;
            }

            // lastMsgId holds the room's live id here, so a late state from a previous page is
            // dropped.
            if (activity.currentLive.liveId != roomState.lastMsgId) {
                return;
            }

            // -1 means the state carries no count. A changed count refreshes the audience list
            // before the new value is stored.
            if (roomState.lastCount != -1L) {
                if (activity.viewerCount != roomState.lastCount) {
                    activity.refreshViewerCount();
                    activity.viewerCount = roomState.lastCount;
                }
            }

            if (activity.liveView != null) {
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            activity.liveView.showLiveTag(roomState);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            DebugUtils.log(e);
                        }
                    }
                });
            }

            // alive_test notices are ignored. Each other notice type takes exactly one of the
            // branches below, and unknown types do nothing.
            if (roomState.lastNotice != null && !"alive_test".equalsIgnoreCase(roomState.lastNotice.type)) {
                if ("add_tag".equalsIgnoreCase(roomState.lastNotice.type)
                        || "update_tag".equalsIgnoreCase(roomState.lastNotice.type)
                        || "free_style_board".equalsIgnoreCase(roomState.lastNotice.type)) {
                    try {
                        // Tag content arrives URL-encoded JSON: it is decoded as UTF-8 and parsed
                        // into LiveTagPoJo. A parse failure skips the notice.
                        final LiveTagPoJo tagPoJo = LoganSquare.parse(
                                URLDecoder.decode(roomState.lastNotice.content, "UTF-8"),
                                LiveTagPoJo.class
                        );
                        Worker.postMain(new Runnable() {
                            @Override
                            public void run() {
                                if (activity.liveView != null) {
                                    if ("free_style_board"
                                            .equalsIgnoreCase(roomState.lastNotice.type)) {
                                        activity.liveView.showTag(roomState.lastNotice.type, tagPoJo);
                                    } else {
                                        // add_tag and update_tag show the replay view with the tag
                                        // text as a toast and turn on the tag-board flag.
                                        // free_style_board only passes the tag to showTag.
                                        activity.isTagBoardShowing = true;
                                        activity.liveView.showReplayView();
                                        activity.liveView.showToast(tagPoJo.text);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("del_tag".equalsIgnoreCase(roomState.lastNotice.type)) {
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            if (activity.liveView != null) {
                                activity.isTagBoardShowing = false;
                                activity.liveView.showToast(null);
                            }
                        }
                    });
                } else if ("game_board".equalsIgnoreCase(roomState.lastNotice.type)) {
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            if (activity.liveView != null) {
                                activity.liveView.showSystemNotice(roomState.lastNotice);
                            }
                        }
                    });
                } else if ("live_defriend".equalsIgnoreCase(roomState.lastNotice.type)) {
                    // The user is removed from the live: a non-cancelable dialog closes the
                    // activity on confirm, and the second post closes it after 2000 ms anyway and
                    // posts LiveKickEvent with the room's id.
                    Worker.postMain(() -> {
                    AlertDialogHelper.builder(activityRef.get()).setContent(activityRef.get().getResources()
                            .getString(R.string.defriend_info))
                            .setCancelable(false).setPositiveListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                activityRef.get().finish();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }).show();
                    });

                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                activityRef.get().finish();
                                EventBus.getDefault().post(new LiveKickEvent(roomState.lastMsgId));
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }, 2000);
                } else if ("live_status".equals(roomState.lastNotice.type)) {
                    // Only the "end" status is handled, through markLiveEnded on the main thread.
                    String liveStatus = roomState.lastNotice.content;
                    if ("end".equals(liveStatus)) {
                        Worker.postMain(() -> activity.markLiveEnded());
                    }
                } else if ("end_red_packet".equals(roomState.lastNotice.type)) {
                    // The packet id is read from the JSON content. If parsing fails, 0 is passed
                    // on, and pauseIfSameId then receives 0.
                    long updateRoomId = 0;
                    try {
                        String roomStr = roomState.lastNotice.content;
                        JSONObject json = new JSONObject(roomStr);
                        updateRoomId = Long.valueOf(json.getString("packet_id"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    long finalUpdateRoomId = updateRoomId;
                    Worker.postMain(() -> removeRedEnvelopeOf(activity, finalUpdateRoomId));
                }
            }

            // A non-empty stream id other than "normal" becomes the shared play mode.
            if (!TextUtils.isEmpty(roomState.streamId) && !roomState.streamId.equalsIgnoreCase("normal")) {
                NiceLiveActivityV3.playMode = roomState.streamId;
            }

            // -1 means no level. Any other level is saved as the coin balance text and shown in
            // the gift container.
            if (roomState.level != -1) {
                int balance = roomState.level;
                LocalDataPrvdr.set("nice_coin_balance", String.valueOf(balance));
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        activity.giftContainer.updateCoinBalance(String.valueOf(roomState.level));
                    }
                });
            }

            // Every toast is shown. An out_live toast also closes the activity after 2000 ms, and
            // the comment toasts switch forbiddenComment, which the comment listener checks before
            // sending.
            if (roomState.toast != null) {
                Worker.postMain(new Runnable() {

                    @Override
                    public void run() {
                        LiveNormalToast.show(activity, roomState.toast);
                    }
                });
                if (TextUtils.equals(roomState.toast.type, "out_live")) {
                    Worker.postMain(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                activityRef.get().finish();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }, 2000);
                }
                if (TextUtils.equals(roomState.toast.type, "forbidden_comment")) {
                    activity.currentLive.forbiddenComment = true;
                }
                if (TextUtils.equals(roomState.toast.type, "unforbidden_comment")) {
                    activity.currentLive.forbiddenComment = false;
                }
            }

            // admin_yes and admin_no set adminAnchor before the dialog is shown; any dialog type
            // is shown.
            if (roomState.dialog != null) {
                if (TextUtils.equals(roomState.dialog.type, "admin_yes")) {
                    activity.currentLive.adminAnchor = true;
                }
                if (TextUtils.equals(roomState.dialog.type, "admin_no")) {
                    activity.currentLive.adminAnchor = false;
                }
                Worker.postMain(new Runnable() {

                    @Override
                    public void run() {
                        LiveNormalDialog.show(activity, roomState.dialog);
                    }
                });
            }

            // A paused room reloads the gift list in the container.
            if (roomState.paused) {
                Worker.postMain(new Runnable() {

                    @Override
                    public void run() {
                        activity.giftContainer.reloadGifts();
                    }
                });
            }
        }

        /**
         * Despite its name this sets the seat list of the current live view from the wrapped
         * items; a null list is ignored.
         */
        @Override
        public void onComments(final List<ItemWrapper> itemWrappers) {
            if (itemWrappers == null) {
                return;
            }
            if (activityRef.get() == null) {
                return;
            }
            final NiceLiveActivityV3 activity = activityRef.get();
            Worker.postMain(new Runnable() {

                @Override
                public void run() {
                    if (activity.liveView != null) {
                        activity.liveView.setSeatList(itemWrappers);
                    }
                }
            });
        }

        /**
         * Shows the notice messages on the current live view; errors, including a missing view,
         * are printed.
         */
        @Override
        public void onNoticeMessages(final List<LiveNoticeMessage> messages) {
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (activityRef != null && activityRef.get() != null) {
                            activityRef.get().liveView.showNoticeMessages(messages);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Player progress comes in milliseconds and is turned into whole seconds, so 36,900 ms becomes
     * second 36.
     */
    private final ReplayListener replayCallback = new ReplayListener() {
        @Override
        public void onReplayProgress(long mills) {
            updateReplayProgress(mills / 1000);
        }
    };

    /**
     * A seek completion goes through the same check as progress, so a backward seek fetches
     * comments for the new position.
     */
    private final SeekCompleteListener seekCompleteCallback = new SeekCompleteListener() {
        @Override
        public void onSeekComplete(long mills) {
            updateReplayProgress(mills / 1000);
        }
    };

    /**
     * Created with the activity and registered in initViews; onDestroy unregisters it first and
     * then drops the field.
     */
    private com.quaronia.main.live.manager.LiveMessageHandler.MessageListener liveEventListener = new LiveMessageHandler(this);

    /**
     * Shared by every pooled view. A page counts as a live stream when its entry in the adapter
     * has no playback URL, and as a replay when it has one.
     */
    private final PlayerViewCallback playerCallback = new PlayerViewCallback() {

        @Override
        public void onClose() {
            finish();
        }

        // For a live stream, stops playback, counts the failure and polls the status, which
        // decides whether to replay. For a replay, it shows the load error.
        @Override
        public void onError(int what, String msg) {
            if (!Live.hasPlaybackUrl(pagerAdapter.getLives().get(currentPosition))) {
                liveView.stopPlayback();
                isReconnecting = true;
                reconnectCount++;
                fetchLiveStatus();
            } else {
                liveView.showLoadError();
            }
        }

        // A replay that ends with packetLoss 0 switches to clean mode and shows the end view,
        // offering the next video unless on the last page. A live stream that ends goes into
        // reconnect without raising the counter.
        @Override
        public void onFinish(int packetLoss) {
            if (Live.hasPlaybackUrl(pagerAdapter.getLives().get(currentPosition))) {
                if (packetLoss == 0) {
                    liveView.setReplayInfoViewCleanMode(true);
                    if (currentPosition == pagerAdapter.getLives().size() - 1) {
                        showReplayEnd(false);
                    } else {
                        showReplayEnd(true);
                    }
                }
            } else {
                liveView.stopPlayback();
                isReconnecting = true;
                fetchLiveStatus();
            }
        }

        // Ignored without a view or after a fatal load error. For a live stream, this logs the
        // first start, clears the reconnect state, logs its duration if attempts were made, starts
        // watching and refreshes viewers and status.
        @Override
        public void onPrepared() {
            if (liveView == null) {
                return;
            }

            if (isFinishedByErrorFlag) {
                return;
            }

            if (!Live.hasPlaybackUrl(pagerAdapter.getLives().get(currentPosition))) {
                if (isFirstPlayStart) {
                    long finishTime = System.currentTimeMillis() / 1000L;
                    logPlayEvent("live_play_start", playStartTime, "finish_time",
                            String.valueOf(finishTime));
                    isFirstPlayStart = false;
                }
                liveView.onPlayStart();
                isReconnecting = false;
                if (reconnectCount > 0) {
                    reconnectCount = 0;
                    long stopTime = System.currentTimeMillis() / 1000L;
                    logPlayEvent("live_play_reconnect", reconnectStartTime, "reconnect_time",
                            String.valueOf(stopTime - reconnectStartTime));
                }

                LiveDataProvider.startWatch(currentLive.liveId, getLogSource());

                refreshViewerCount();
                fetchLiveStatus();
            }
        }

    };

    /**
     * Settles a page selection 500 ms after it happens. On the main thread it does nothing if the
     * user moved on, or if the page is already current. Otherwise it exits the old live, switches
     * currentLive, the play id, the play mode and the gift panel, and fetches the new live's info.
     */
    private class PageSelectTask implements Runnable {

        private final int position;

        public PageSelectTask(int pos) {
            this.position = pos;
        }

        @Override
        public void run() {
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Debounce: a later selection changed currentPosition, and its own task
                        // will do the switch.
                        if (currentPosition != position) {
                            return;
                        }
                        if (NiceLiveActivityV3.this.startPosition != position) {
                            NiceLiveActivityV3.this.startPosition = position;
                            if (currentLive != null) {
                                //关闭流
                                LiveDataProvider.exitLive(currentLive.liveId).subscribe();

                                // The shutdown log names the stream that was playing: the RTMP URL
                                // for a live stream, else the replay's HLS URL, else "".
                                String source = "";
                                if (currentLive.playUrl != null) {
                                    source = currentLive.playUrl.rtmpUrl;
                                } else if (currentLive.playbackUrl != null) {
                                    source = currentLive.playbackUrl.hlsUrl;
                                }
                                PullShutDownLogEvent event = new PullShutDownLogEvent(
                                        0L, System.currentTimeMillis(),
                                        "normal", source);
                                StreamPerformanceLogHelper.reportPullShutdown(currentLive.liveId, event);
                            }
                            try {
                                // The adapter's list holds Live objects, so currentLive becomes
                                // the selected page's live before its info is fetched.
                                currentLive = pagerAdapter.getLives().get(position);
                            } catch (Exception e) {
                                e.printStackTrace();
                                DebugUtils.log(e);
                            }


                            playId = new Random().nextInt(Integer.MAX_VALUE);

                            try {

                                NiceLiveActivityV3.playMode = "normal";
                                if (currentLive.liveType == Live.LiveType.LIVE) {

                                    giftContainer.setLiveData(currentLive);
                                }
                            } catch (Exception e) {
                                DebugUtils.log(e);
                            }

                            // Marks the new page current in the adapter and pauses the pages that
                            // are not current before the view is swapped.
                            pagerAdapter.setCurrentPosition(position);
                            pagerAdapter.pauseInactiveViews();
                            try {
                                setLiveView(pagerAdapter.getCurrentView());
                                // Zero lets the next refreshViewerCount fetch at once for the new
                                // live.
                                lastRefreshTime = 0;

                                // The info request starts on a worker thread and its answer is
                                // observed on the main thread. There liveCallback applies it, then
                                // the controls are hidden and the view resumes. Errors go to
                                // liveErrorCallback.
                                Worker.postWorker(new Runnable() {
                                    @Override
                                    public void run() {
                                        LiveDataProvider.fetchLiveInfo(currentLive.liveId)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<Live>() {
                                                    @Override
                                                    public void accept(Live live) {
                                                        try {
                                                            liveCallback.accept(live);
                                                            liveView.hideControls();
                                                            liveView.onResume(NiceLiveActivityV3.this);
                                                        } catch (Throwable e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }, liveErrorCallback);
                                    }
                                });
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugUtils.log(e);
                    }
                }
            });
        }

    }

    /**
     * Handles live info failures by code, read from the message; a non-numeric message gives 0 and
     * is ignored. 203303 shows a non-cancelable removal dialog, and 200904 toasts the API message.
     * Both stop playback, set the fatal flag and close the activity after 2000 ms.
     */
    private final Consumer<Throwable> liveErrorCallback = new Consumer<Throwable>() {

        @Override
        public void accept(Throwable throwable) {
            int code = 0;
            try {
                code = Integer.parseInt(throwable.getMessage());
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (code == 203303) {
                isFinishedByErrorFlag = true;

                liveView.onPause();
                liveView.stopPlayback();

                String defriendInfo = NiceApplication.getApplication()
                        .getString(R.string.defriend_info_donothing);
                AlertDialogHelper.builder(NiceLiveActivityV3.this).setContent(defriendInfo)
                        .setCancelable(false).setPositiveListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();
                Worker.postMain(NiceLiveActivityV3.this::finish, 2000);
            } else if (code == 200904) {
                isFinishedByErrorFlag = true;

                liveView.onPause();
                liveView.stopPlayback();

                if (throwable instanceof ApiRequestException) {
                    ApiRequestException apiErr = (ApiRequestException) throwable;
                    Toaster.show(apiErr.msg);
                }
                Worker.postMain(NiceLiveActivityV3.this::finish, 2000);
            }
        }
    };

    /**
     * Answers for replay comment fetches. Gifts in the batch are split as in the room handler,
     * with non-normal ones animated, and comments are appended after the loading flag is cleared.
     */
    private final LiveDataProvider.LiveCommentsCallback commentsCallback = new LiveDataProvider.LiveCommentsCallback() {
        @Override
        public void onGifts(List<LiveGift> gifts) {
            Iterator<LiveGift> iterator = gifts.iterator();
            while (iterator.hasNext()) {
                LiveGift gift = iterator.next();
                if (!gift.isNormal()) {
                    iterator.remove();
                    if (liveView != null) {
                        liveView.showGiftAnimation(gift);
                    }
                }
            }
            // The remaining normal gifts are shown as one list.
            liveView.showGiftList(gifts);
        }

        @Override
        public void onComments(final List<LiveComment> comments, long time) {
            // The server time of the batch is kept for the backward-seek case in
            // updateReplayProgress.
            isLoadingComments = false;
            lastReportTimeSeconds = time;
            appendComments(comments);
        }

        @Override
        public void onError() {
            isLoadingComments = false;
        }
    };

    /**
     * Pauses the envelope in the container only if it has this id.
     */
    private void removeRedEnvelope(long roomId) {
        redEnvelopeContainer.pauseIfSameId(roomId);
    }


    /**
     * Applies a live info answer. The log id is always taken, and queued stuck logs are flushed.
     * An answer for another live then stops. For the current live it updates the gift panel, the
     * view and currentLive, and either shows the end view or fetches top contributors.
     */
    private final Consumer<Live> liveCallback = new Consumer<Live>() {
        @Override
        public void accept(Live live) {
            if (live != null) {
                liveStatId = live.logId;
                // Queued events are reported under the new log id and the queue is cleared, so
                // each queued event is sent once.
                if (pendingLogEvents != null) {
                    for (PullStuckLogEvent event : pendingLogEvents) {
                        StreamPerformanceLogHelper.reportPullStuck(currentLive.liveId, liveStatId, event);
                    }
                    pendingLogEvents.clear();
                }
            }
            // A late answer for a page the user has left is applied no further than the log id.
            if (live != null && currentLive.liveId != live.liveId) {
                return;
            }
            if (live != null) {
                if (giftContainer != null) {
                    giftContainer.setLiveData(live);
                    // the gift panel's gifts of this live, ready when the panel first opens
                    giftContainer.reloadGifts();
                }
            }

            if (live != null && liveView != null) {
                // Whether the page is a replay is judged from the adapter's entry, not from the
                // fresh answer, because the fresh live may not carry the playback URL.
                Live prevLive = pagerAdapter.getLives().get(currentPosition);
                liveView.setLiveData(live, Live.hasPlaybackUrl(prevLive));
                currentLive = live;

                // Only a live stream, not a replay, that is already END hides the exit button and
                // shows the end view.
                if (Live.LiveStatus2.END == live.status
                        && !Live.hasPlaybackUrl(prevLive)) {
                    liveView.setBtnExitVisibility(View.GONE);
                    if (currentPosition == pagerAdapter.getLives().size() - 1) {
                        showLiveEnd(false);
                    } else {
                        showLiveEnd(true);
                    }
                } else {
                    // The top contributor answer only sets the static playMode through
                    // topContributionCallback.
                    LiveDataProvider.fetchContributionTop(live.liveId, "total")
                            .subscribe(topContributionCallback);
                }
            }
        }
    };

    /**
     * Shows the replay end card on the main thread. Replay logs the tap, hides the card, leaves
     * clean mode, restarts playback and clears the comment list; exit closes the activity.
     */
    public void showReplayEnd(boolean canPlayNextVideo) {
        final boolean finalCanPlayNextVideo = canPlayNextVideo;
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                liveView.showReplayEndView(new NiceLiveReplayEndView.OnReplayEndListener() {

                    @Override
                    public void onReplayClicked() {
                        logReplayTapped();

                        liveView.hideEndView();
                        liveView.setReplayInfoViewCleanMode(false);
                        liveView.replay();
                        if (liveView != null) {
                            // An empty list with false makes the view reset its comments for the
                            // restarted replay.
                            liveView.appendComments(new ArrayList<LiveComment>(), false);
                        }
                    }

                    @Override
                    public void onExitClicked() {
                        finish();
                    }
                }, finalCanPlayNextVideo);
            }
        });

    }

    /**
     * Logs live_remove_tapped from the live room with the live id; a missing live only drops the
     * id.
     */
    private void logRemoveTapped() {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("from", "live_room");
            map.put("live_id", String.valueOf(currentLive.liveId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(this, "live_remove_tapped", map);
    }

    /**
     * A successful delete toasts, posts the live in a LiveWrapper so other screens can react, and
     * closes the activity.
     */
    private final Consumer<Boolean> deleteCallback = new Consumer<Boolean>() {
        @Override
        public void accept(Boolean result) {
            Toaster.show(R.string.operate_success);
            EventBus.getDefault().post(new LiveWrapper(currentLive));
            finish();
        }
    };

    /**
     * Logs the tap and asks for confirmation. Only the positive button deletes the replay, and
     * only when a live is set.
     */
    private void showDeleteDialog() {
        logRemoveTapped();
        new AlertDialogHelper.AlertDialogBuilder(this)
                .setTitle(getString(R.string.delete_the_live))
                .setPositiveText(getString(R.string.ok))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (currentLive != null) {
                            LiveDataProvider.deleteReplayAsync(currentLive.liveId)
                                    .subscribe(deleteCallback, operateErrorCallback);
                        }
                    }
                })
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }

    /**
     * Opens the replay share sheet and first registers its delete and report actions on the shared
     * helper; a successful share only shows a toast.
     */
    private void showReplayShare() {
        LiveShareData sharedData = new LiveShareData(currentLive);
        LiveReplayShareHelper.setDeleteCallback(() -> showDeleteDialog());
        LiveReplayShareHelper.setReportCallback(() -> openReport());
        LiveReplayShareHelper.show(NiceLiveActivityV3.this, sharedData, ShowListFragmentType.NONE,
                new LiveReplayShareHelper.ShareListener() {

                    @Override
                    public void onStart(ShareChannelType type, ShareRequest request) {
                    }

                    @Override
                    public void onError(ShareChannelType type, ShareRequest request, Throwable e) {

                    }

                    @Override
                    public void onSuccess(ShareChannelType type, ShareRequest request) {
                        Toaster.show(getResources().getString(R.string.live_replay_share_success));
                    }

                    @Override
                    public void onCanceled(ShareChannelType type, ShareRequest request, Throwable e) {
                    }
                });
    }

    /**
     * Opens the report screen for the current live, with the LIVE report target.
     */
    private void openReport() {
        if (currentLive != null) {
            startActivity(ReportActivity_.intent(NiceLiveActivityV3.this)
                    .setReportLive(currentLive)
                    .setReportType(ReportActivity.ReportTarget.LIVE)
                    .get());
        }
    }

    /**
     * Logs the replay tap and the play entry from the end card with the live's stat id. FM lives
     * get an extra fm_live_play_entered event; each block catches its own failure.
     */
    private void logReplayTapped() {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("live_id", String.valueOf(currentLive.liveId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> playMap = new HashMap<>();
        try {
            playMap.put("from", "live_end_card");
            playMap.put("status", "playback");
            playMap.put("live_id", String.valueOf(currentLive.liveId));
            playMap.put("stat_id", currentLive.statId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(this, "live_replay_tapped", map);
        NiceLogAgent.onActionDelayEventByWorker(this, "live_play_entered", playMap);
        try {
            if (currentLive.liveType == Live.LiveType.FM_LIVE) {
                Map<String, String> fmMap = new HashMap<>();
                fmMap.put("function_tapped", "live_end_card");
                fmMap.put("live_id", String.valueOf(currentLive.liveId));
                fmMap.put("type", "playback");
                NiceLogAgent.onActionDelayEventByWorker(
                        this, "fm_live_play_entered", fmMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a left-right swipe to another live; onPageSelected skips it for the initial
     * programmatic selection.
     */
    private void logSlideSwitch() {
        Map<String, String> map = new HashMap<>();
        map.put("gesture", "left_right");
        NiceLogAgent.onActionDelayEventByWorker(this, "slide_live_switch", map);
    }

    /**
     * Runs when the socket handshake broadcast arrives, through LivePlayerHelperListener. It calls
     * startWatch again for the current live; the stored boolean it reads is not used.
     */
    private void refreshLiveInfo() {
        if (currentLive == null) {
            return;
        }
        LocalDataPrvdr.getBoolean("long_reconnect_toast", false);
        LiveDataProvider.startWatch(currentLive.liveId, getLogSource());
    }

    /**
     * Left empty, so a socket reconnect broadcast has no effect here.
     */
    private void clearActions() {
    }

    /**
     * Wraps a NiceObjectPool of up to two NiceLiveView pages. Borrowing makes a fully wired view
     * when the pool is empty, and recycling pauses, destroys and detaches a view before returning
     * it.
     */
    private class ViewPool {

        private NiceObjectPool<NiceLiveView> pool;

        public ViewPool(Context context) {
            if (pool == null) {
                pool = createPool(context, 2);
            }
        }

        public void clear() {
            if (pool != null && pool.getItemsNum() > 0) {
                pool.clear();
            }
        }

        /**
         * Both branches borrow from the same pool, so the live type does not change which view is
         * returned.
         */
        public INiceLiveView borrow(Live.LiveType liveType) {
            INiceLiveView liveView = null;

            switch (liveType) {
                case LIVE:
                    liveView = pool.borrowObject();
                    break;
                default:
                    liveView = pool.borrowObject();
                    break;
            }
            return liveView;
        }

        /**
         * The view is paused, destroyed and removed from its parent even if it is not a
         * NiceLiveView; only NiceLiveView instances go back to the pool.
         */
        public void recycle(INiceLiveView view) {
            try {
                view.onPause(NiceLiveActivityV3.this);
                view.onDestroy(NiceLiveActivityV3.this);
                View liveView = view.getView();
                if (liveView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) liveView.getParent();
                    parent.removeView(liveView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (view instanceof NiceLiveView) {
                pool.returnObject((NiceLiveView) view);
            }
        }

        /**
         * Factory for the pool. Activation and passivation return the view unchanged, so a reused
         * view keeps the listeners it got when created.
         */
        private NiceObjectPool<NiceLiveView> createPool(final Context context, int maxSize) {
            return new NiceObjectPool<NiceLiveView>(new INicePoolableObjectFactory<NiceLiveView>() {
                @Override
                public void destroyObject(NiceLiveView view) {
                    try {
                        view.onPause(NiceLiveActivityV3.this);
                        view.onDestroy(NiceLiveActivityV3.this);
                        if (view.getParent() != null) {
                            ViewGroup parent = (ViewGroup) view.getParent();
                            parent.removeView(view);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Each new view observes the activity lifecycle and gets the shared player, info,
                // replay, seek and click listeners. A tap on the view closes the comment keyboard.
                @Override
                public NiceLiveView makeObject() {
                    NiceLiveView newLiveView = new NiceLiveView(context);
                    getLifecycle().addObserver(newLiveView);
                    newLiveView.setPlayerViewCallback(playerCallback);
                    newLiveView.setNiceLiveInfoListener(liveInfoListener);
                    newLiveView.setNiceLiveReplayInfoViewListener(replayInfoListener);
                    // While the comment input is visible, the first tap on the info view only
                    // closes the keyboard and is consumed.
                    newLiveView.setNiceLiveInfoKeyBoardListener(new NiceLiveInfoView.KeyBoardListener() {
                        @Override
                        public boolean interceptClick() {
                            if (commentInputView != null && commentInputView.getVisibility() == View.VISIBLE) {
                                hideCommentKeyboardIfVisible();
                                return true;
                            }
                            return false;
                        }
                    });
                    newLiveView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            onNiceLiveViewClick();
                        }
                    });
                    newLiveView.setReplayListener(replayCallback);
                    newLiveView.setPlayerViewSeekCompleteListener(seekCompleteCallback);
                    return newLiveView;
                }

                @Override
                public NiceLiveView activateObject(NiceLiveView object) {
                    return object;
                }

                @Override
                public NiceLiveView passivateObject(NiceLiveView object) {
                    return object;
                }
            }, maxSize, 0);
        }

    }

    /**
     * 从pool中得到niceliveview
     * 通过pager adapter跟pager绑定
     *
     * @param position niceliveview在pager中的index
     * @return niceliveview
     */
    private INiceLiveView createLiveView(int position) {
        DebugUtils.logTimestamp("live-create-live-view");
        INiceLiveView liveView = null;
        try {
            // Zero makes the first replay progress on this page fetch comments.
            lastReportTime = 0;
            Live live = pagerAdapter.getLives().get(position);
            liveView = viewPool.borrow(live.liveType);
            liveView.setLiveData(live, Live.hasPlaybackUrl(live));
            DebugUtils.logTimestamp("live-create-live-view2");
            // Only the page the adapter marks current becomes liveView and currentLive; its gift
            // panel data is set and its info is fetched. Other pages just get their data.
            if (pagerAdapter.getCurrentPosition() == position) {
                setLiveView(liveView);
                currentLive = liveView.getLiveData();
                this.liveView.hideControls();
                giftContainer.setLiveData(currentLive);
                // The live is fetched once its view is here: liveCallback binds the answer to
                // liveView, and an answer that came before the view would be dropped.
                final long liveId = currentLive.liveId;
                Worker.postWorker(new Runnable() {
                    @Override
                    public void run() {
                        LiveDataProvider.fetchLiveInfo(liveId)
                                .subscribe(liveCallback, liveErrorCallback);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return liveView;
    }

    /**
     * LifecycleRegistry keeps each observer once, so removing the previous view detaches it even
     * though makeObject also added it, and the new view is then attached.
     */
    private void setLiveView(INiceLiveView view) {
        if (this.liveView != null) {
            getLifecycle().removeObserver(this.liveView);
        }
        this.liveView = view;
        getLifecycle().addObserver(this.liveView);
    }

    /**
     * Receives each status poll. A null status shows the load error and statuses for another live
     * are ignored. Otherwise the status moves between ended, countdown, reconnect and plain count
     * updates.
     */
    private final io.reactivex.observers.DisposableSingleObserver<LiveStatus> liveStatusObserver = new io.reactivex.observers.DisposableSingleObserver<LiveStatus>() {

        @Override
        public void onSuccess(LiveStatus liveStatus) {
            try {
                if (liveStatus == null) {
                    liveView.showLoadError();
                } else {
                    if (liveStatus.liveStatusId != currentLive.liveId) {
                        return;
                    }
                    String status = liveStatus.status;
                    // An ended live hides the exit button and reloads the live info after two
                    // seconds; liveCallback then shows the end view.
                    if (status.equals("end")) {
                        liveView.setBtnExitVisibility(View.GONE);
                        reloadLiveAfterEnd();
                    } else if (status.equals("living")) {
                        // Not started yet: shows loading and polls again when the countdown is
                        // over, for example a countdown of 30 polls after 30,000 ms.
                        if (liveStatus.countdown > 0) {  //还没开播,通知倒计时
                            liveView.showLoading();
                            try {
                                watchExecutor.schedule(new Runnable() {

                                    @Override
                                    public void run() {
                                        fetchLiveStatus();
                                    }
                                }, liveStatus.countdown * 1000L, TimeUnit.MILLISECONDS);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else {  //已经开播
                            liveView.hideCountdown();
                            // During reconnect, the fifth failure stops and logs how long
                            // reconnecting took. The first failure starts that clock, and every
                            // other failure just replays.
                            if (isReconnecting) {
                                if (reconnectCount >= MAX_RECONNECT_ATTEMPTS) {
                                    liveView.showLoadError();
                                    long stopTime = System.currentTimeMillis() / 1000;
                                    logPlayEvent("live_play_reconnect", reconnectStartTime,
                                            "reconnect_time",
                                            String.valueOf(stopTime - reconnectStartTime));
                                } else {
                                    if (reconnectCount == 1) {
                                        reconnectStartTime =
                                                System.currentTimeMillis() / 1000;
                                    }
                                    liveView.replay();
                                }
                            } else {
                                // In normal play, audienceNum goes to updateTime and
                                // audienceAccmNum to the viewer count; a changed count also
                                // refreshes the audience list.
                                if (liveStatus.liveStatusId == currentLive.liveId) {
                                    int msgCount = liveStatus.audienceNum;
                                    int viewerCount = liveStatus.audienceAccmNum;
                                    liveView.updateTime(msgCount);
                                    if (NiceLiveActivityV3.this.viewerCount != viewerCount) {
                                        liveView.setViewerCount(viewerCount);
                                        NiceLiveActivityV3.this.viewerCount = viewerCount;
                                        refreshViewerCount();
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                logger.e(e);
                e.printStackTrace();
            }
        }

        // Logs the error; during a reconnect it also shows the load error.
        @Override
        public void onError(Throwable e) {
            logger.e(e);
            if (isReconnecting) {
                liveView.showLoadError();
            }
        }
    };

    /**
     * Hides the gift container with animation and shows the end view. Its exit goes through
     * finishLive, and the flag says whether a next video may be offered.
     */
    public void showLiveEnd(boolean canPlayNextVideo) {
        if (giftContainer != null) {
            giftContainer.hideWithAnimation();
        }
        if (liveView != null) {
            this.liveView.showEndViewWithState(this::onExitRequested, canPlayNextVideo);
        }
    }

    private void onExitRequested() {
        finishLive();
    }

    public void showEndCardIfNeeded() {
        liveView.setBtnExitVisibility(View.VISIBLE);
    }

    /**
     * Waits two seconds on a worker thread before fetching the live info again, and handles the
     * answer on the main thread through liveCallback.
     */
    public void reloadLiveAfterEnd() {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000L);
                    LiveDataProvider.fetchLiveInfo(currentLive.liveId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(liveCallback);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Any exception from starting the audience-status request is swallowed.
     */
    public void showUserInfoDialog(User user, LiveComment oldLiveComment, boolean isAnchor) {
        try {
            showUserInfo(user, oldLiveComment, isAnchor);
        } catch (Exception e) {
        }
    }

    /**
     * Exposes the activity's single watch thread so other code can schedule work on it; it stops
     * accepting work after onDestroy.
     */
    public ScheduledExecutorService getScheduler() {
        return watchExecutor;
    }

    /**
     * Connects socket broadcasts to the activity through CallbackDispatcher while holding it
     * weakly. Success calls refreshLiveInfo and error calls clearActions.
     */
    private static class LivePlayerHelperListener implements CallbackDispatcher.Callback {
        private final WeakReference<NiceLiveActivityV3> activityRef;

        public LivePlayerHelperListener(NiceLiveActivityV3 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError() {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().clearActions();
            }
        }

        @Override
        public void onSuccess() {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().refreshLiveInfo();
            }
        }
    }

    public void hideExitButton() {
        liveView.setBtnExitVisibility(View.GONE);
    }

    public void showExitButton() {
        liveView.setBtnExitVisibility(View.VISIBLE);
    }

    /**
     * Backspace and emoji clicks from the emoji fragments edit commentInput.
     */
    @Override
    public void onEmojiconBackspaceClicked(View v) {
        NiceEmojiconsFragment.backspace(commentInput);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        NiceEmojiconsFragment.input(commentInput, emojicon);
    }

    /**
     * Static, so it holds no activity. It routes live update messages to the message manager,
     * handshake success and reconnect to CallbackDispatcher, and ignores the answer-ack action and
     * blank actions.
     */
    private static class LiveBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                switch (action) {
                    case "nice_push_service_live_update_msg_action":
                        com.quaronia.main.live.manager.LiveMessageHandler.getInstance().postIntent(intent);
                        break;
                    case "nice_socket_hand_shake_success":
                        CallbackDispatcher.getInstance().dispatchSuccess();
                        break;
                    case "nice_socket_reconnect":
                        CallbackDispatcher.getInstance().dispatchError();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                DebugUtils.log(e);
            }
        }
    }

    /**
     * Any tap on a live page closes the comment keyboard if it is open.
     */
    protected void onNiceLiveViewClick() {
        hideCommentKeyboardIfVisible();
    }

    /**
     * Hides the input without checking its visibility, unlike hideCommentKeyboardIfVisible below.
     */
    public void hideCommentKeyboard() {
        if (commentInputView != null) {
            commentInputView.hideInput();
        }
    }

    public void hideCommentKeyboardIfVisible() {
        if (commentInputView != null && commentInputView.getVisibility() == View.VISIBLE) {
            commentInputView.hideInput();
        }
    }

    /**
     * Builds the play log on NiceLogAgent's thread. It carries the start time, one named duration
     * or time value, the CDN IP, the live id as push_id, the user, the play id and the player SDK
     * version. A failure drops the event.
     */
    public void logPlayEvent(final String eventName, final long fromTime, final String timeKey,
            final String timeValue) {
        NiceLogAgent.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> map = new ArrayMap<>();
                    map.put("start_time", String.valueOf(fromTime));
                    map.put(timeKey, timeValue);
                    // Resolves the CDN host each time an event is logged.
                    map.put("cdn_ip", NetworkUtils.getIpFromDomain(CDN_HOST));
                    map.put("push_id", String.valueOf(currentLive.liveId));
                    map.put("play_user_id", String.valueOf(Me.getCurrentUser()
                            .uid));
                    map.put("play_id", String.valueOf(playId));
                    map.put("player_sdk_version", PLAYER_SDK_VERSION);
                    NiceLogAgent.onActionDelayEventByWorker(
                            NiceLiveActivityV3.this, eventName,
                            map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
