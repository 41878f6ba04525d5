/*
 * Hosts the app's home screen: it builds the root layout in code, places MainFragment in its
 * container and then starts the session, config, push and update-check work. Three input paths
 * drive it: a local BroadcastReceiver for push, notice and share broadcasts, EventBus
 * subscriptions for events posted by feeds and other screens, and ordinary activity callbacks. A
 * shared comment input bar (FeedCommentInputView) is added only when an InflateInputViewEvent
 * arrives, so every use of it checks for null first. CommentGroupEvent and CommentEditEvent set
 * the selected comment and the draft, which the context menu, the keyboard listener and the input
 * bar then read. Share and route results come back through onActivityResult and are consumed in
 * onResume.
 */
package com.quaronia.main.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.data.enumerable.NoticeNum;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.http.observer.DataObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.views.horizontal.OnFeedCommentListener;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.api.NiceApiManager;
import com.quaronia.main.data.api.NoticeApi;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.CommentGroup;
import com.quaronia.main.data.enumerable.ServicePushData;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.data.providable.LaunchConfigManager;
import com.quaronia.main.data.providable.NoticeInfoProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.discovery.fragments.DiscoverFragment;
import com.quaronia.main.fragments.CommunityFragment;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.main.fragments.ShowFeedFragmentV2;
import com.quaronia.main.helpers.events.CommentEditEvent;
import com.quaronia.main.helpers.events.CommentGroupEvent;
import com.quaronia.main.helpers.events.InflateInputViewEvent;
import com.quaronia.main.helpers.events.InputPanelEvent;
import com.quaronia.main.helpers.events.JsonEvent;
import com.quaronia.main.helpers.events.NameEvent;
import com.quaronia.main.helpers.events.NoticeUpdateEvent;
import com.quaronia.main.helpers.events.ProfileRefreshEvent;
import com.quaronia.main.helpers.events.ShowIdsEvent;
import com.quaronia.main.helpers.events.ShowRecommendBrandsEvent;
import com.quaronia.main.helpers.events.TokenEvent;
import com.quaronia.main.helpers.popups.ShareActionListener;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.helpers.utils.CommentActionHelper;
import com.quaronia.main.helpers.utils.EmojiResourceHelper;
import com.quaronia.main.helpers.utils.MainActivityLogHelper;
import com.quaronia.main.helpers.utils.MainActivityShareHelper;
import com.quaronia.main.register.activities.RecommendBrandActivity_;
import com.quaronia.main.register.activities.RecommendBrandUsersActivity_;
import com.quaronia.main.router.Router;
import com.quaronia.main.router.routers.RouteSkuComing;
import com.quaronia.main.settings.activities.BindWeiboAccountActivity;
import com.quaronia.main.shop.helper.SkuSellLogHelper;
import com.quaronia.main.socket.helper.SocketHelper;
import com.quaronia.main.utils.StatusBarUtil;
import com.quaronia.main.utils.UmengUtils;
import com.quaronia.main.video.events.KeyDownEvent;
import com.quaronia.main.views.FeedCommentInputView;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.views.dialog.NiceAlertDialog;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.keyboard.widget.KPSwitchRootRelativeLayout;
import com.quaronia.utils.Log;
import com.quaronia.utils.NamedThreadFactory;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.account.AccountRepository;
import app.api.callback.MapCallback;
import app.keyboard.KeyboardStatusListener;
import app.publish.model.ShowMessage;
import app.publish.model.ShowShareTarget;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import com.quaronia.main.helpers.events.StoryCameraEntranceEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import events.LoginSuccessEvent;

/**
 * 主页
 */
@EActivity
public class MainActivity extends BaseActivity implements
        NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener,
        NiceEmojiconGridFragment.OnEmojiconClickedListener, ShareActionListener,
        OnFeedCommentListener, FeedCommentInputView.FeedInputListener {
    private static final String TAG = "MainActivity";
    /**
     * Menu.NONE is 0, so these ids are 11 and 12; the same ids are added in onCreateContextMenu
     * and matched in onContextItemSelected.
     */
    private static final int MENU_DELETE_ID = Menu.NONE + 10 + 1;
    private static final int MENU_COPY_ID = Menu.NONE + 10 + 2;
    private MainFragment mainFragment;
    /**
     * Created and registered in registerPushReceiver and unregistered from onDestroy through
     * exitWithAnimation.
     */
    private MainActivity.ActionReceiver receiver;

    /**
     * Stays null until the first InflateInputViewEvent, which is why every method that touches it
     * checks for null.
     */
    private FeedCommentInputView feedCommentInput;
    private KPSwitchRootRelativeLayout rootLayout;
    /**
     * Set as the last step of inflateFeedInput, so a second InflateInputViewEvent does not add
     * another input bar.
     */
    private boolean inputViewInflated;
    /**
     * Stays -1 until an add or reply CommentEditEvent stores its startIndex and endIndex; the
     * keyboard listener sends both in InputPanelEvent, with the keyboard height between them.
     */
    private int inputX = -1, inputY = -1;
    /**
     * Set together with selectedComment by CommentGroupEvent; the context menu reads them to
     * decide whether delete is visible and what to delete or copy.
     */
    private CommentGroup selectedCommentGroup;
    private Comment selectedComment;
    /**
     * Passed unchanged to CommentActionHelper.handleLaunchSource during initMainPage.
     */
    @Extra
    protected String source;
    /**
     * -1 means no tab was requested; initMainPage may derive a tab from the stored default_page,
     * and ensureMainFragment falls back to 0.
     */
    @Extra
    protected int tabIndex = -1;
    @Extra
    protected boolean startStoryCamera;
    /**
     * Filled from the "shareUid" extra of an OK result for request code 0, then posted from
     * onResume as a NameEvent or a TokenEvent.
     */
    private String shareUid;
    /**
     * Decides in onResume whether a pending share result is posted as a NameEvent (true) or as a
     * TokenEvent (false).
     */
    public boolean fromShareResult;
    /**
     * Set by onActivityResult, which Android calls before onResume, so the result is posted in the
     * next onResume; onPause clears it so it is not posted again later.
     */
    private boolean hasShareResult;
    private boolean receiverRegistered;
    /**
     * Allows one notice-count request at a time; it is cleared in the observer's onAfter.
     */
    private boolean noticeReqeusting;
    /**
     * One named thread per activity, handed out by getTimerExecutor. After onDestroy shuts it
     * down, a list settling as its view detaches schedules nothing (discarded, not rejected).
     */
    private ScheduledExecutorService timerExecutor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("nice-main-timer"), new ThreadPoolExecutor.DiscardPolicy());
    /**
     * Routed and then cleared when a request-code-100 result comes back OK.
     */
    private String pendingRouteUrl;
    /**
     * True from the moment the user-picker screen opens until the keyboard is next hidden; while
     * it is true, a keyboard hide does not dismiss the input bar, and onResume shows the keyboard
     * again.
     */
    private boolean commentConnectPending;

    /**
     * Does not call super (hence the lint suppression), so no fragment or view state goes into the
     * bundle; after recreation, onCreate builds a new MainFragment.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * 检查更新
     */
    private void checkUpdateIfDue() {
        // Rate limit: the check runs only if at least 28,800,000 ms (8 h) have passed. For
        // example, last at 0 and now at 28,799,999 returns early; at 28,800,000 it checks. A
        // stored time later than now gives a negative gap, so no check is made.
        long curTimeStamp = System.currentTimeMillis();
        long timeStamp = LocalDataPrvdr.getLong("last_check_update_timestamp", 0);
        Log.d(TAG, "check " + curTimeStamp + " " + timeStamp + " " + (curTimeStamp - timeStamp));
        if ((curTimeStamp - timeStamp) < 28800000L) {
            return;
        }
        // The time is saved before checkVersion runs, so a check that fails is not retried until
        // the next 8-hour window.
        LocalDataPrvdr.set("last_check_update_timestamp", curTimeStamp);
        checkVersion();
    }

    /**
     * Builds the root in code: a KPSwitchRootRelativeLayout holding a full-size FrameLayout with
     * id R.id.fragment, which ensureMainFragment fills; rootLayout is kept so the input bar can be
     * added later and the context menu can be attached.
     */
    private void initContentView() {
        // setup content view
        final KPSwitchRootRelativeLayout mainLayout = new KPSwitchRootRelativeLayout(this);
        mainLayout.setId(R.id.main);

        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment);
        container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mainLayout.addView(container);
        this.rootLayout = mainLayout;

        // then set to activity
        setContentView(mainLayout);
    }

    /**
     * Called from onDestroy: it stops broadcast delivery to this instance and sets a
     * hold-then-fade exit transition.
     */
    private void exitWithAnimation() {
        unregisterPushReceiver();
        overridePendingTransition(R.anim.hold_200, R.anim.fadeout);
    }

    /**
     * The input bar spans the full width and is pinned to the bottom. It is added after the
     * fragment container, so RelativeLayout draws it on top. The keyboard listener is attached
     * only here, once there is an input bar to react to.
     */
    private void inflateFeedInput() {
        feedCommentInput = new FeedCommentInputView(this);
        feedCommentInput.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((RelativeLayout.LayoutParams) feedCommentInput.getLayoutParams())
                .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        feedCommentInput.setFeedInputListener(this);
        rootLayout.addView(feedCommentInput);
        setupKeyboardListener();
        inputViewInflated = true;
    }

    /**
     * 初始化主页
     */
    private void initMainPage() {
        StatusBarUtil.setStatusBar(this);
        NiceApiManager.getInstance().reportSessionStart();
        resetStatusBar();

        // The stored default_page is used only when no tabIndex extra was given. A URL that
        // matches RouteSkuComing picks the card tab and stores its "type" query parameter under
        // KEY_SKU_DISCOVER_TAB. Any other URL keeps tabIndex at -1, so tab 0 is used, and the URL
        // is routed after the main fragment is queued.
        boolean navSellComing = false;
        String schemeUrl = LocalDataPrvdr.get("default_page", null);
        Log.i(TAG, "defaultPage : " + schemeUrl);
        if (tabIndex == -1 && !TextUtils.isEmpty(schemeUrl)) {
            boolean match = Router.matchesRouteClass(RouteSkuComing.class, schemeUrl);
            if (match) {
                tabIndex = MainFragment.getCardTabIndex();
                try {
                    Uri url = Uri.parse(schemeUrl);
                    LocalDataPrvdr.set("KEY_SKU_DISCOVER_TAB", url.getQueryParameter("type"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                navSellComing = true;
            }
        }

        // setup basic fragments
        ensureMainFragment();

        if (navSellComing) {
            Uri url = Uri.parse(schemeUrl);
            Router.handleUrlWithContext(url, this);
        }
        loadConfig();
        AccountRepository.getInstance().init();
        registerPushReceiver();
        // Clears the stored close time of the recommend-friends window each time the home screen
        // is created.
        LocalDataPrvdr.set("set_recommend_friends_window_close_time", "");


        // Session start and emoji loading run on a worker thread, off the main thread.
        Worker.postWorker(() -> initSession());
        NiceApiManager.getInstance().loadLauncherAd(this);
        // Runs on a worker as well; it is static and does not touch activity fields.
        Worker.postWorker(() -> clearUserSession());

        CommentActionHelper.handleLaunchSource(this, source);
        CommentActionHelper.onMainCreated(this);

        // Runs last, after the session, push and config setup above.
        checkUpdateIfDue();
    }

    /**
     * 确保有主fragment
     */
    private void ensureMainFragment() {
        // The null check makes this idempotent: the fragment is created once and tagged
        // "main_fragment". commitAllowingStateLoss avoids the exception a plain commit would throw
        // after state has been saved.
        if (mainFragment == null) {
            if (tabIndex == -1) {
                tabIndex = 0;
            }
            mainFragment = MainFragment.newInstance(tabIndex);
            mainFragment.setOnFeedCommentListener(this);
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.replace(R.id.fragment, mainFragment, "main_fragment");
            t.commitAllowingStateLoss();
        }
    }

    /**
     * Called through refreshMainFragmentOnUi when the launch config starts loading and when it
     * returns data.
     */
    private void refreshMainFragment() {
        if (mainFragment != null) {
            mainFragment.refreshTabs();
        }
    }

    /**
     * 在子线程中初始化统计session和表情数据
     */
    private void initSession() {
        MobclickAgent.sessionStart();//启动统计session
        CommentActionHelper.onSessionStart();
        // Throwable is caught so that a failure in emoji loading does not escape the worker task.
        try {
            EmojiResourceHelper.init(getApplicationContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same refresh steps as the LoginSuccessEvent handler, but only for a user who is already
     * logged in. afterSessionCheck runs whether or not the user is logged in, and even if one of
     * those steps throws.
     */
    private static void clearUserSession() {
        try {
            if (UserManager.isLoggedIn()) {
                UserInfoProvider.getInstance().refreshUserInfo();
                CommentActionHelper.onUserLogin();
                CommentActionHelper.updateUserTag("");
                SocketHelper.initSocketHost();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CommentActionHelper.afterSessionCheck();

    }

    /**
     * Receives the actions registered in registerPushReceiver; each case clears the sticky copy it
     * handles so it is not delivered again the next time a receiver registers.
     */
    private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null && intent.getAction() != null) {
                    switch (intent.getAction()) {
                        // Three notice-related actions share one path: a missing "from" extra
                        // becomes "other" and the unread count is fetched again.
                        case "nice_push_new_message":
                        case "nice_push_service_chat_update_list_msg_action":
                        case "nice_push_service_after_sell_notice_update_action":
                            try {
                                String from = intent.getStringExtra("from");
                                if (TextUtils.isEmpty(from)) {
                                    from = "other";
                                }
                                fetchNotice(from);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            removeStickyBroadcast(intent);
                            break;
                        case "nice_clear_push_new_message":
                            removeStickyBroadcast(intent);
                            // Only tells subscribers to refresh; no request is made.
                            postNoticeRefresh();
                            break;
                        case "workerservice_share_to_qzone": {
                            removeStickyBroadcast(intent);
                            // The Qzone share is queued 500 ms later on the main thread; the show
                            // JSON is parsed inside the delayed task, where any Throwable is
                            // caught.
                            Worker.postMain(() -> {
                                try {
                                    Show show = Show.valueOf(new JSONObject(intent.getStringExtra("show")));
                                    MainActivityShareHelper.queueQzoneShare(show);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }, 500);
                            break;
                        }
                        case "workerservice_share_to_weibo": {
                            removeStickyBroadcast(intent);
                            try {
                                // Parses the same "show" JSON extra but shares to Weibo at once,
                                // without the delay used for Qzone.
                                Show show = Show.valueOf(new JSONObject(intent.getStringExtra("show")));
                                MainActivityShareHelper.shareToWeibo(MainActivity.this, show);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        case "workerservice_need_bind_weibo": {
                            removeStickyBroadcast(intent);
                            Intent i = new Intent(MainActivity.this, BindWeiboAccountActivity.class);
                            startActivity(i);
                            break;
                        }
                        case "nice_special_filter_intercept_broadcast":
                            // Unlike the other cases, this action's sticky broadcast is not
                            // removed.
                            loadServicePush();
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void fetchNotice(String from) {
        // Skipped while a request is in flight or when no user is logged in; the subscription is
        // bound to this activity's lifecycle.
        if (noticeReqeusting || !UserManager.isLoggedIn()) {
            return;
        }
        noticeReqeusting = true;
        NoticeApi.getInstance().fetchNoticeNum(from).compose(RxHelper.observableTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(new DataObserver<NoticeNum>() {
                    @Override
                    public void onSuccess(@NonNull NoticeNum data) {
                        // The count is kept on the application object, and then the profile
                        // refresh (when MainFragment asks for it) and the NoticeUpdateEvent are
                        // posted.
                        NiceApplication.getApplication().noticeNum = data;
                        if (MainFragment.shouldRefreshProfile()) {
                            EventBus.getDefault().post(new ProfileRefreshEvent());
                        }
                        postNoticeRefresh();
                    }

                    @Override
                    public void onAfter() {
                        noticeReqeusting = false;
                    }
                });
    }

    /**
     * Static because it only posts an event; the clear-notices broadcast uses it without making a
     * request.
     */
    private static void postNoticeRefresh() {
        EventBus.getDefault().post(new NoticeUpdateEvent());
    }

    /**
     * Fetches service push data, bound to the lifecycle, and passes it to updateResaleIcon.
     */
    private void loadServicePush() {
        NoticeInfoProvider.getServicePush().compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(data -> {
                    updateResaleIcon(data);
                });
    }

    /**
     * A null payload or a missing main fragment leaves the resale tip unchanged.
     */
    private void updateResaleIcon(ServicePushData data) throws Exception {
        if (data == null) return;
        if (mainFragment != null) {
            mainFragment.updateResaleTip(data.userResaleIconInfo);
        }
    }

    /**
     * Guarded by receiverRegistered so repeated calls register once. RECEIVER_NOT_EXPORTED limits
     * delivery to broadcasts from this app. The flag is set only after registration succeeds, so a
     * failed attempt can be retried by a later call.
     */
    private void registerPushReceiver() {
        if (!receiverRegistered) {
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction("workerservice_publish_multi_photo_status");
                filter.addAction("workerservice_publish_photo_status");
                filter.addAction("nice_push_new_message");
                filter.addAction("nice_clear_push_new_message");
                filter.addAction("workerservice_logout");
                filter.addAction("workerservice_update_available");
                filter.addAction("workerservice_share_to_qzone");
                filter.addAction("workerservice_share_to_weibo");
                filter.addAction("workerservice_need_bind_weibo");
                filter.addAction("nice_push_service_chat_update_list_msg_action");
                filter.addAction("nice_push_service_after_sell_notice_update_action");
                filter.addAction("nice_special_filter_intercept_broadcast");
                receiver = new MainActivity.ActionReceiver();
                ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
                receiverRegistered = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes keyboard visibility to the input bar so it knows whether to keep its panel open.
     */
    private void setInputKeyboardVisible(boolean visible) {
        if (feedCommentInput != null) {
            feedCommentInput.setKeepPanelOpen(visible);
        }
    }

    /**
     * Keeps the edit event's indices for the next InputPanelEvent.
     */
    private void saveInputPosition(int x, int y) {
        inputX = x;
        inputY = y;
    }

    private void showInputForDraft() {
        if (feedCommentInput != null) {
            feedCommentInput.showInput();
        }
    }

    /**
     * Used from onResume with 100 ms to bring the keyboard back after returning from the user
     * picker.
     */
    private void restoreInput(int delay) {
        if (feedCommentInput != null) {
            feedCommentInput.showKeyboardDelayed(delay);
        }
    }

    @Override
    public void onAtClicked(boolean fromDialog) {
        openCommentConnect(fromDialog);
    }

    /**
     * The pending flag is set before the picker starts, so the keyboard hiding as this screen
     * leaves does not dismiss the draft input.
     */
    private void openCommentConnect(boolean fromDialog) {
        commentConnectPending = true;
        startActivity(CommentConnectUserActivity_.newBuilder(this).fromDialog(fromDialog).get());
    }

    /**
     * Errors are swallowed; if unregistering throws, receiverRegistered stays true.
     */
    private void unregisterPushReceiver() {
        if (receiverRegistered) {
            try {
                unregisterReceiver(receiver);
                receiverRegistered = false;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the same executor for the activity's whole life; it has been shut down once
     * onDestroy runs.
     */
    public ScheduledExecutorService getTimerExecutor() {
        return timerExecutor;
    }

    @Override
    public void onShare(final ShareBase share) {
        // The picker opens only when the current tab fragment is one of the three feed types; its
        // OK result arrives as request code 0 in onActivityResult.
        Fragment f = null;
        if (mainFragment != null) {
            f = mainFragment.getCurrentFragment();
        }
        if (f instanceof ShowFeedFragmentV2
                || f instanceof DiscoverFragment
                || f instanceof CommunityFragment) {
            Intent i = CommentConnectUserActivity_.newBuilder(this).connectType(3).get();
            this.startActivityForResult(i, 0);
        }
    }

    private void insertAtUserText(String userName) {
        if (feedCommentInput != null) {
            feedCommentInput.appendText(userName);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a back key release is checked, and because of the && order hideInputIfShowing runs
        // only for that event. If it dismisses the input, the event is consumed and the back press
        // goes no further.
        if (event != null && event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && hideInputIfShowing()) {
            // hide the comment input first if it is showing
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean isInputShowing() {
        return feedCommentInput != null && feedCommentInput.isInputVisible();
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Any Throwable thrown while dispatching a touch is printed and the touch is reported as
        // unhandled, so it does not crash the activity.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onTouchScroll() {
        // Scrolling a feed dismisses an open comment input.
        hideInputIfShowing();
    }

    public void postShowIds(ArrayList<String> showIds, View view, Show show, int position) {
        try {
            // Posts only for a non-null show whose JSON form is not empty; the input is hidden
            // before the event is posted.
            if (show != null && !TextUtils.isEmpty(show.toJSONObject().toString())) {
                hideInputIfShowing();
                EventBus.getDefault().post(new ShowIdsEvent(showIds, show, position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results return here before reaching super.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            if (data != null) {
                shareUid = data.getStringExtra("shareUid");
                hasShareResult = true;
            }
        } else if (requestCode == 100) {
            if (!TextUtils.isEmpty(pendingRouteUrl)) {
                Router.handleUrl(Uri.parse(pendingRouteUrl), new ContextRouteHandler(this));
            }
            pendingRouteUrl = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // MainFragment may consume the back press, for example by going to another tab; otherwise
        // the activity finishes without calling super.
        if (mainFragment == null || !mainFragment.onBackPressed()) {
            finish();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case MENU_DELETE_ID:
                    // Uses the comment selected by the last CommentGroupEvent; if none was
                    // selected, the resulting exception is caught below.
                    CommentActionHelper.deleteComment(
                            activityRef.get(),
                            selectedCommentGroup,
                            selectedComment);
                    break;
                case MENU_COPY_ID:
                    AppUtils.copyToClipboard(activityRef.get(), selectedComment.content);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onContextMenuClosed(@NonNull Menu menu) {
        // The root is registered for a context menu only when a CommentGroupEvent arrives, so it
        // is unregistered here to stop later long presses from opening the menu.
        unregisterForContextMenu(rootLayout);
        super.onContextMenuClosed(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must exist before initMainPage, because ensureMainFragment puts the
        // fragment into R.id.fragment.
        super.onCreate(savedInstanceState);
        initContentView();
        initMainPage();
        // EventBus delivers pending sticky events (share targets, brand prompts, policy JSON) when
        // it registers, so they are handled only after the main page is set up.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Opening the story camera is requested only after registration, so this activity's own
        // subscriptions are in place.
        if (startStoryCamera) {
            startStoryCamera();
        }
    }

    /**
     * Opens the story camera in place (RouteStoryCamera): the same request as the story entrance's
     * own cell.
     */
    public void startStoryCamera() {
        EventBus.getDefault().post(new StoryCameraEntranceEvent());
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Delete is in group 0 and copy in group 1; delete is shown only when a comment is
        // selected and either the comment or its group isMine.
        super.onCreateContextMenu(menu, v, menuInfo);
        try {
            menu.add(0, MENU_DELETE_ID, 0, R.string.delete);
            menu.add(1, MENU_COPY_ID, 1, R.string.copy);
            menu.setHeaderTitle(R.string.actions);
            if (selectedComment != null && selectedCommentGroup != null &&
                    (selectedCommentGroup.isMine() || selectedComment.isMine())) {
                menu.setGroupVisible(0, true);
            } else {
                menu.setGroupVisible(0, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The session end is reported first; the input bar and the socket service are released,
        // the timer thread is stopped, and the receiver is unregistered in exitWithAnimation
        // before super.onDestroy.
        NiceApiManager.getInstance().reportSessionEnd();
        Log.i(TAG, "===========onDestroy===========");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (feedCommentInput != null) {
            feedCommentInput.release();
        }
        SocketHelper.stopSocketService(this);
        // shutdownNow also interrupts a running timer task, and the discard policy drops later
        // schedules without errors.
        timerExecutor.shutdownNow();
        exitWithAnimation();
        super.onDestroy();
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Emoji keyboard callbacks are ignored until the input bar exists.
        if (feedCommentInput != null) {
            feedCommentInput.onBackspace(v);
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        if (feedCommentInput != null) {
            feedCommentInput.insertEmoji(emojicon);
        }
    }

    @Override
    public void onHideInputContainer() {
        if (feedCommentInput != null) {
            feedCommentInput.hideEmojiPanel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are posted as a KeyDownEvent for video listeners and reported as not
        // handled, without calling super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            EventBus.getDefault().post(new KeyDownEvent(keyCode, event));
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Exceptions from the default key-up handling are printed and the key is reported as
        // unhandled.
        try {
            return super.onKeyUp(keyCode, event);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent");
        resetStatusBar();

        // The tab switches only when the fragment is attached; without a value the tab defaults to
        // 0.
        if (intent.hasExtra("tabIndex") && mainFragment != null && mainFragment.isAdded()) {
            mainFragment.selectTab(intent.getIntExtra("tabIndex", 0));
            Log.i(TAG, "onNewIntent : " + intent.getIntExtra("tabIndex", 0));
        }
        if (intent.getBooleanExtra("startStoryCamera", false)) {
            startStoryCamera();
        }

        // Stored as the activity's intent so later calls to getIntent return this one.
        setIntent(intent);
    }

    private void resetStatusBar() {
        UmengUtils.updateUserProfile();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The emoji panel is closed on pause, and an unconsumed share result is dropped.
        if (feedCommentInput != null) {
            feedCommentInput.hideEmojiPanel();
        }
        hasShareResult = false;
        setPreviousPage(getCurrentPage(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from the user picker with the input still showing brings the keyboard back
        // after 100 ms.
        if (commentConnectPending && isInputShowing()) {
            restoreInput(100);
        }

        MainActivityShareHelper.sharePendingShow();
        if (hasShareResult) {
            // The pending share result is posted once, then the flag is cleared.
            if (fromShareResult) {
                EventBus.getDefault().post(new NameEvent(shareUid));
            } else {
                EventBus.getDefault().post(new TokenEvent(shareUid));
            }

            hasShareResult = false;
        }

        CommentActionHelper.onMainResumed(this);
        // Resets the SKU sell log state every time this screen comes back to the foreground.
        SkuSellLogHelper.setFrom("");
        SkuSellLogHelper.setExist(true);
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShowShareTarget showShareTarget) {
        // Sticky events are removed before handling so they are not delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(showShareTarget);
        MainActivityShareHelper.shareSilently(this, showShareTarget.show, showShareTarget.channel);
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShowMessage show) {
        EventBus.getDefault().removeStickyEvent(show);
        MainActivityShareHelper.shareToTarget(this, show.show, show.message);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter e) {
        Log.e(TAG, "onEvent " + e.getEventType());
        // Casting the event object to User for the two at-friend types is not guarded; a wrong
        // type throws from this handler.
        switch (e.getEventType()) {
            case "TYPE_GET_MORE_RECOMMEND_FRIENDS":
                Log.d(TAG, "TYPE_GET_MORE_RECOMMEND_FRIENDS");
                MainActivityLogHelper.logFriendsRecTapped(this, "more");
                startActivity(SearchMyFriendsActivity_.intentBuilder(this).get());
                break;
            case "TYPE_AT_FRIEND_EVENT": {
                String name = ((User) e.getEventObj()).name;
                // The plain at-friend event adds an "@" prefix; the active variant below inserts
                // the name as given, each followed by a space.
                insertAtUserText("@" + name + " ");
                break;
            }
            case "type_at_friend_event_active":
                String name = ((User) e.getEventObj()).name;
                insertAtUserText(name + " ");
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShowRecommendBrandsEvent e) {
        Log.e(TAG, "onEvent ShowRecommendBrandsEvent");

        // The sticky event is removed at once, and the screen opens 500 ms later; showBrands takes
        // precedence over showBrandUsers, and when neither is set nothing opens.
        EventBus.getDefault().removeStickyEvent(e);
        Worker.postMain(() -> openRecommendBrands(e), 500);
    }

    private void openRecommendBrands(ShowRecommendBrandsEvent e) {
        if (e.showBrands) {
            RecommendBrandActivity_.intentBuilder(activityRef.get()).fromRegister(true).start();
        } else if (e.showBrandUsers) {
            RecommendBrandUsersActivity_.intentBuilder(activityRef.get()).fromRegister(true).start();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InflateInputViewEvent e) {
        Log.i(TAG, " == InflateFeedInputViewEvent ==" + inputViewInflated);
        // inputViewInflated is set only after the input bar is added, so a throw before that point
        // lets a later event try again.
        if (inputViewInflated) return;
        try {
            inflateFeedInput();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentGroupEvent e) {
        // Only events aimed at this activity are handled; an invalid position throws inside the
        // try and is printed.
        if (e.context != null && e.context instanceof MainActivity) {
            try {
                selectedCommentGroup = e.commentGroup;
                selectedComment = selectedCommentGroup.comments.get(e.position);
                registerForContextMenu(rootLayout);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentEditEvent e) {
        // Events aimed at another context are ignored. The group's draft and reply target are
        // bound to the input bar whenever it exists.
        if (!(e.context instanceof MainActivity)) {
            return;
        }
        try {
            final CommentGroup group = e.commentGroup;
            final Comment draft = group.draftComment;
            final User toUser = group.userReply;
            if (feedCommentInput != null) {
                feedCommentInput.setCommentGroup(group);
                feedCommentInput.setRealComment(draft);
                feedCommentInput.setUserReply(toUser);
            }
            // Only add and reply actions record the position and show the input; other action
            // types only rebind the draft.
            if (e.type == CommentEditEvent.CommentActionType.TYPE_ADD_COMMENT
                    || e.type == CommentEditEvent.CommentActionType.TYPE_REPLY) {
                saveInputPosition(e.startIndex, e.endIndex);
                showInputForDraft();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent resultEvent) {
        // Repeats the logged-in steps of clearUserSession and then reloads the launch config for
        // the new account.
        UserInfoProvider.getInstance().refreshUserInfo();
        CommentActionHelper.onUserLogin();
        CommentActionHelper.updateUserTag("");
        SocketHelper.initSocketHost();
        loadConfig();
    }

    private void loadConfig() {
        // The fragment refreshes when loading starts and again only when a non-empty map arrives.
        // runOnUiThread makes the refresh safe whatever thread the callback uses.
        LaunchConfigManager.fetchLaunchConfig(this, new MapCallback() {
            @Override
            public void onStart() {
                refreshMainFragmentOnUi();
            }

            @Override
            public void onSuccess(Map<String, String> data) {
                if (data != null && data.size() > 0) {
                    try {
                        refreshMainFragmentOnUi();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void refreshMainFragmentOnUi() {
        // Posts the tab refresh to the main thread; it does nothing while mainFragment is null.
        runOnUiThread(() -> refreshMainFragment());
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(com.quaronia.main.helpers.events.JsonEvent jsonEvent) {
        // The sticky event is removed first. A notice needs both content and link; if either is
        // missing, nothing is shown or saved.
        EventBus.getDefault().removeStickyEvent(jsonEvent);
        String content = jsonEvent.json.optString("content");
        String link = jsonEvent.json.optString("link");
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(link)) {
            return;
        }
        new NiceAlertDialog.Builder()
                .setTitle("提示")
                .setMessage(content)
                .setCancelable(false)
                .setCancelText("好的")
                .setOkText("去看看")
                .setOkClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(@NonNull View v) {
                        Router.openUrl(link, MainActivity.this);
                    }
                })
                .show(MainActivity.this.getSupportFragmentManager(), "PolicyUpdate");
        // The policy type and version are saved as soon as the dialog is shown, not when a button
        // is tapped.
        String type = jsonEvent.json.optString("type");
        String version = jsonEvent.json.optString("version");
        AccountRepository.getInstance().savePolicyVersion(type, version);
    }

    @Override
    public int getFinishEnterAnim() {
        // No animations are used when this activity finishes.
        return 0;
    }

    @Override
    public int getFinishExitAnim() {
        return 0;
    }

    private void setupKeyboardListener() {
        final ViewTreeObserver observer = rootLayout.getViewTreeObserver();
        // On each layout pass the listener reports keyboard show/hide and height changes of
        // rootLayout.
        observer.addOnGlobalLayoutListener(new KeyboardStatusListener(
                false, true, false, rootLayout, new KeyboardStatusListener.KeyboardListener() {

            @Override
            public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
                setInputKeyboardVisible(keyboardVisible);
                // When the keyboard hides, the input is dismissed if it holds typed text and the
                // user picker is not pending; the pending flag is then cleared.
                if (!keyboardVisible) {
                    if (hasInputDraft() && !commentConnectPending) {
                        hideInputIfShowing();
                    }
                    commentConnectPending = false;
                }
            }

            @Override
            public void onKeyboardHeightChanged(int height) {
                // A height is forwarded only when the input bar accepts it, with the stored input
                // indices so listeners can place content above the panel.
                if (isInputVisibleAt(height)) {
                    EventBus.getDefault().post(
                            new InputPanelEvent(activityRef.get(), inputX, height, inputY));
                }
            }
        }));
    }

    private boolean isInputVisibleAt(int height) {
        return feedCommentInput != null && feedCommentInput.updatePanelHeight(height);
    }

    private boolean hasInputDraft() {
        // True only when the input bar exists and its text is not empty.
        return feedCommentInput != null && !feedCommentInput.getText().isEmpty();
    }

    private boolean hideInputIfShowing() {
        // Returns true only when the bar exists and dismissInput reports that it closed something,
        // which lets the back key be consumed.
        return feedCommentInput != null && feedCommentInput.dismissInput();
    }

    /** Copies a text the user long-pressed in a feed row (a comment) to the clipboard. */
    public void copyText(String text) {
        AppUtils.copyToClipboard(this, text);
    }

    /** Closes the nice box: the NiceBoxFragment shown over this screen is taken off. */
    public void closeNiceBox() {
        androidx.fragment.app.FragmentManager manager = getSupportFragmentManager();
        // Every NiceBoxFragment the manager holds is removed, each in its own transaction that
        // tolerates a saved state.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof com.quaronia.main.feed.sideslip.fragments.NiceBoxFragment) {
                manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Told by the find-friends screen each time it loads cards. This host keeps no find-friends
     * tab state of its own (no badge or counter to clear), so there is nothing to update here.
     */
    public void onFindFriendsRefresh() {
    }
}
