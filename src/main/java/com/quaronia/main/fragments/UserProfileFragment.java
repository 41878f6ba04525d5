/*
 * Shows a user's profile as a pull-to-zoom, three-column grid of posts and live items, with header
 * chrome that fades in and out as the list scrolls. setupContent does nothing until user is set;
 * it builds the adapter and list, then loadProfile fetches the profile. From there, bindUser
 * chooses which action bars to show and loadShows pages posts in with nextKey, replacing the grid
 * on refresh and appending otherwise. Follows of the owner and of recommended users go through two
 * FollowPresenter instances that share the followInProgress flag. EventBus events (registered in
 * onAttach, unregistered in onDetach) rebind the user, refresh after deletions or drop blocked
 * live items, and the popup menu handles sharing, remarks, reporting, blocking and live toggling.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ChangeAvatarTagEvent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.ProfileActivityV2;
import com.quaronia.main.data.adapters.ShowThumbnailListViewAdapterV2;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.ShowThumbnailData;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.events.AvatarInfoUpdatedEvent;
import com.quaronia.main.helpers.events.FollowUserEvent;
import com.quaronia.main.helpers.events.ProfileBlurAvatarHideEvent;
import com.quaronia.main.helpers.events.RefreshChatListEvent;
import com.quaronia.main.helpers.events.UserInfoUpdateEvent;
import com.quaronia.main.helpers.events.UserNotExistsEvent;
import com.quaronia.main.helpers.popups.dialogfragments.DialogEditTextFragment;
import com.quaronia.main.helpers.popups.dialogfragments.DialogEditTextFragment_;
import com.quaronia.main.helpers.popups.dialogfragments.DialogProfileShareFragment;
import com.quaronia.main.helpers.popups.dialogfragments.DialogProfileShareFragment_;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.event.LiveBlockMeEvent;
import com.quaronia.main.settings.activities.MyQrcodeActivity;
import com.quaronia.main.settings.activities.ReportActivity;
import com.quaronia.main.settings.activities.ReportActivity_;
import com.quaronia.main.views.decoration.PhotoGridDecoration;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;
import com.quaronia.ui.zoom.PullZoomBaseView;
import com.quaronia.ui.zoom.PullZoomRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ActionLogger;
import unnamed.ChatShareSender;
import unnamed.ConfirmDialogBuilder;
import unnamed.CrashReporter;
import com.quaronia.common.utils.DeviceUtils;
import unnamed.DisplayUtils;
import unnamed.FollowActionListener;
import unnamed.FollowCallback;
import unnamed.FollowPresenter;
import unnamed.LinkHelper;
import unnamed.Logger;
import com.quaronia.main.helpers.utils.LoginHelper;
import unnamed.MediaType;
import unnamed.ProfileMenuPopup;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.ShareParamsFactory;
import com.quaronia.common.data.enumerable.ShareAction;
import unnamed.ShowClickListener;
import unnamed.ShowDeletedConfirmedEvent;
import unnamed.ShowDetailHost;
import unnamed.ShowPageListener;
import unnamed.ShowPageLoader;
import unnamed.ShowSource;
import unnamed.ThreadUtils;
import unnamed.ThumbnailLoader;
import unnamed.TextLengthUtils;
import unnamed.ToastUtils2;
import unnamed.UserFollowCallback;
import unnamed.UserFollowStateEvent;
import com.quaronia.main.data.managers.UserManager;
import unnamed.ZoomHeaderCallback;
import unnamed.ConfigUtils;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.tagdetail.util.BlurPostprocessor;
import unnamed.PreferenceUtils;
import unnamed.RecommendFriendDialog;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * The protected view fields are read without being assigned in this class, so they must be
 * populated before setupContent or the event handlers run. bindUser and showHeader only guard
 * against nameTextView and titleBarLayout being null.
 */
public class UserProfileFragment extends BaseFragment {

    /**
     * Presenter for following or unfollowing the profile owner. It is created in setupContent with
     * followCallback, so toggleFollow depends on setupContent having run with a non-null user.
     */
    private FollowPresenter followPresenter;
    protected ViewGroup contentContainer;
    protected String sourceTag;
    /**
     * Tag copied into the adapter in bindUser and onto user.statId just before each page request
     * in loadShows.
     */
    protected String statId = "";
    protected RelativeLayout blockedLayout;
    protected RelativeLayout footerLayout;
    /**
     * The profile being shown. It is replaced wholesale by loadProfile results and by the
     * user-update events, after which bindUser re-renders from it.
     */
    protected User user;
    /**
     * Paging cursor from the last loaded page. It is assigned in onLoaded and read by onLoadMore,
     * where an empty value stops further paging; it is also sent along with show clicks.
     */
    private String nextKey;
    /**
     * Mirror of the grid's data items. bindUser resets it to a new empty list, addShows appends to
     * it, replaceShows swaps it out and the live-block handler scans it.
     */
    private List<ShowThumbnailData> thumbnailDataList;
    private ShowThumbnailListViewAdapterV2 showAdapter;
    /**
     * Host activity, cast in onAttach; if the context does not implement ShowDetailHost the cast
     * exception is caught and this stays null.
     */
    private WeakReference<ShowDetailHost> activityCallbackRef;
    /**
     * Guards loadShows against overlapping page requests; it is only changed through setLoading,
     * so the endless scroll listener sees the same state.
     */
    private boolean isLoading = false;
    /**
     * Created and started in onAttach and stopped in onDetach; loadThumbnails feeds it each
     * appended page together with the avatar URL.
     */
    private ThumbnailLoader thumbnailLoader;

    // 是否已关注
    private boolean followed;

    protected RelativeLayout contentLayout;
    protected PullZoomRecyclerView pullZoomRecyclerView;
    protected RelativeLayout shareLayout;
    protected RelativeLayout toolbarLayout;
    protected RelativeLayout inputView;
    protected RelativeLayout titleLayout;
    protected RelativeLayout titleBarLayout;
    protected RelativeLayout followLayout;
    protected RelativeLayout chatLayout;
    protected RelativeLayout editLayout;
    protected RelativeLayout emptyLayout;
    protected NiceSwipeRefreshLayout refreshLayout;
    protected TextView emptyTextView;
    protected TextView nameTextView;
    protected View headerBackgroundView;
    protected View headerOverlayView;
    /**
     * Grid spacing decoration whose header count must match user.getTopItems().size();
     * updatePhotoGridCount resyncs it whenever the user or the item list changes.
     */
    private PhotoGridDecoration photoGridDecoration;

    /**
     * Recommended users delivered by followCallback.onRecommendFriends; updateRecommendFriends
     * patches their follow flags in place.
     */
    private List<RecommendFriend> recommendFriendList;

    /**
     * The recommended user whose follow button was last tapped; set in userFollowCallback and read
     * back by recommendFollowCallback and toggleRecommendFollowed.
     */
    private User targetUser;

    /**
     * Shows the recommended-users dialog at most once per 24 hours, using a millisecond timestamp
     * kept in preferences. A missing or unparsable value leaves the time at 0, which counts as
     * never shown. For example, a dialog last shown 10 hours ago gives 36,000,000 ms, which is
     * below 86,400,000, so no recommendation request is made.
     */
    private void showRecommendDialog() {
        long showRecommendDialogTime = 0;
        try {
            showRecommendDialogTime = Long.parseLong(PreferenceUtils.getString("key_latest_show_recommend_user_dialog_time"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ((showRecommendDialogTime == 0 || (System.currentTimeMillis() - showRecommendDialogTime) > 86400 * 1000)) {
            FollowPresenter.getRecommendUsers().subscribe(new Consumer<List<User>>() {
                @Override
                public void accept(List<User> result) throws Exception {
                    // The timestamp is written only when a non-empty list actually produced a
                    // dialog, so an empty result lets the next successful follow try again.
                    if (result != null && result.size() > 0) {
                        RecommendFriendDialog recommendFriendDialog = new RecommendFriendDialog(getActivity(), R.style.MyDialog);
                        recommendFriendDialog.show();
                        recommendFriendDialog.setUsers(result);
                        //设置弹窗宽高
                        Window dialogWindow = recommendFriendDialog.getWindow();
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        dialogWindow.setGravity(Gravity.CENTER);
                        lp.width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(78.0F);
                        recommendFriendDialog.getWindow().setAttributes(lp);

                        PreferenceUtils.putString("key_latest_show_recommend_user_dialog_time", String.valueOf(System.currentTimeMillis()));

                    }
                }
            });
        }
    }

    /**
     * Keeps the inflated root as contentContainer before handing it back to the framework.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateLayout(R.layout.fragment_user_profile, inflater, container, savedInstanceState);
        this.contentContainer = (ViewGroup) rootView;
        return rootView;
    }

    /**
     * Resuming logs visible items with false, while the idle-scroll path passes true; the adapter
     * is null until setupContent has run, hence the check.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (showAdapter != null) {
            showAdapter.logAll(false);
        }
    }

    /**
     * Drops the blurred avatar view reference received through ProfileBlurAvatarHideEvent before
     * teardown.
     */
    @Override
    public void onDestroy() {
        if (blurAvatarRef != null) {
            blurAvatarRef.clear();
        }

        super.onDestroy();
    }

    /**
     * Undoes onAttach: unregisters from EventBus so no events reach a detached fragment, and stops
     * the thumbnail loader started there.
     */
    @Override
    public void onDetach() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (thumbnailLoader != null) {
            thumbnailLoader.stop();
        }

        super.onDetach();
    }

    /**
     * Wires the whole screen for the current user and starts the first load; it returns at once
     * while user is null. Order matters: the adapter and photoGridDecoration must exist before
     * loadProfile, whose bindUser calls into both, and followPresenter must exist before any
     * follow tap.
     */
    protected void setupContent() {
        if (this.user == null) {
            return;
        }

        followPresenter = new FollowPresenter();
        followPresenter.setCallback(followCallback);

        // Header chrome appears immediately on compact screens (see isCompactScreen) and 500 ms
        // later otherwise.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                showHeader();
            }
        }, isCompactScreen() ? 0 : 500);

        loadHeaderInfo();

        // endlessScrollListener drives paging and header fading through the pull-zoom view, while
        // the plain RecyclerView listener below handles impression logging.
        pullZoomRecyclerView.addOnScrollListener2(endlessScrollListener);
        pullZoomRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling settles, logging is switched back on and everything visible is
                // logged, undoing any suppression from a fast fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    logOnScroll = true;
                    showAdapter.logAll(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (logOnScroll) {
                    showAdapter.logAll(true);
                }
            }
        });

        // Decides per fling whether impression logging keeps running while the list moves;
        // returning false lets RecyclerView perform the fling itself.
        pullZoomRecyclerView.getRecyclerView().setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int i, int scrollVelocity) {
                // The vertical velocity is divided by the pixel size of 281.5dp and truncated to
                // int; 9 or more turns per-scroll logging off until the list goes idle. At density
                // 3.0 that size is about 844.5 px, so 7,600 px/s gives 9.0 and suppresses logging,
                // while 6,000 gives about 7.1 and keeps it. Negative velocities always keep
                // logging on.
                final float MILLISECONDS_PER_INCH = 1f;
                final float DEFAULT_SCREEN_HEIGHT = DisplayUtils.dp2px(281.5f);
                float velocityY = MILLISECONDS_PER_INCH * scrollVelocity / DEFAULT_SCREEN_HEIGHT;
                if ((int) velocityY > 8) {
                    logOnScroll = false;
                } else {
                    logOnScroll = true;
                }

                return false;
            }
        });

        // The adapter receives show clicks, recommended-user follow taps and owner follow taps
        // through separate listeners; showItemListener doubles as its show-view listener.
        showAdapter = new ShowThumbnailListViewAdapterV2(user, showItemListener, userFollowCallback, followActionCallback);
        showAdapter.setShowViewListener(showItemListener);
        showAdapter.setUpdateZoomViewCallback(zoomCallback);
        // Only view types 2 and 6, which loadShows assigns to photo and video shows, are logged
        // here and return true; other types return false. Display events record the first image
        // id, unlike click logging, which uses show.imageIndex.
        showAdapter.setLogListener(new ShowThumbnailListViewAdapterV2.LogListener() {
            @Override
            public boolean onLog(int viewType, ShowThumbnailData data) {
                switch (viewType) {
                    case 2:
                    case 6: {
                        try {
                            Activity activity = NiceApplication.getApplication().getCurrentActivity();
                            if (activity != null) {
                                Map<String, String> map = new HashMap<>();
                                map.put("function_tapped", "profile");
                                map.put("sid", String.valueOf(data.show.id));
                                map.put("imgid", String.valueOf(data.show.images.get(0).id));
                                String type = (data.show.type == MediaType.VIDEO) ? "video" : "photo";
                                map.put("type", type);
                                ActionLogger.onActionEvent(activity, "photo_video_display", map);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        pullZoomRecyclerView.setLayoutManager(createGridLayoutManager());
        pullZoomRecyclerView.setItemAnimator(createItemAnimator());
        pullZoomRecyclerView.setModel(0);
        // The pull-zoom listener stands in for swipe-to-refresh, because swipe touches on
        // refreshLayout are disabled below.
        pullZoomRecyclerView.setOnPullZoomListener(pullZoomListener);
        // Three columns with 1.5dp gaps; the last argument is the header count, taken from the
        // user's top items and kept current by updatePhotoGridCount.
        photoGridDecoration = new PhotoGridDecoration(3, DisplayUtils.dp2px(1.5f), false, user != null ? user.getTopItems().size() : 0);
        pullZoomRecyclerView.addItemDecoration2(photoGridDecoration);
        pullZoomRecyclerView.setAdapter(showAdapter);
        showAdapter.updateFakeUserAvatar(user);

        // First load with refresh false: bindUser appends the first page, and a ProfileActivityV2
        // host logs an enter event.
        loadProfile(false);

        refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
        refreshLayout.setOnRefreshListener(refreshListener);
        // With swipe gestures off, the spinner is started only by the pull-zoom listener; it is
        // offset 65dp down from the top.
        refreshLayout.setSwipeTouchEnable(false);
        refreshLayout.setProgressViewOffset(true, 0, DisplayUtils.dp2px(65.0F));
    }

    public User getUser() {
        return this.user;
    }

    /**
     * True for small screens, low-resolution screens, or screens that are both low density and
     * short; && binds tighter than ||, so low density alone is not enough.
     */
    private static boolean isCompactScreen() {
        return ConfigUtils.isSmallScreen() || ConfigUtils.isLowDensity() && ConfigUtils.isShortScreen() || ConfigUtils.isLowResolution();
    }

    /**
     * Reveals the title bar, returning early if views are not bound. With a transparent status
     * bar, the background and overlay strips are sized to the status bar height, and on compact
     * screens only the overlay is shown.
     */
    protected void showHeader() {
        if (this.titleBarLayout == null) {
            return;
        }

        this.titleBarLayout.setVisibility(View.VISIBLE);

        applyHeaderTint();

        if (ConfigUtils.isStatusBarTransparentSupported()) {
            if (isCompactScreen()) {
                this.headerBackgroundView.setVisibility(View.INVISIBLE);
                this.headerOverlayView.setVisibility(View.VISIBLE);
            } else {
                this.headerBackgroundView.setVisibility(View.VISIBLE);
                this.headerOverlayView.setVisibility(View.VISIBLE);
            }

            ViewGroup.LayoutParams layoutParams = this.headerBackgroundView.getLayoutParams();
            layoutParams.height = DisplayUtils.getStatusBarHeight();
            this.headerBackgroundView.setLayoutParams(layoutParams);

            layoutParams = this.headerOverlayView.getLayoutParams();
            layoutParams.height = DisplayUtils.getStatusBarHeight();
            this.headerOverlayView.setLayoutParams(layoutParams);

            // Runs after the strips are sized, to check whether the system still draws its own
            // status bar background.
            reportStatusBarIssue();
        }
    }

    /**
     * When the status bar can be tinted but cannot switch to dark icons, a translucent black
     * (alpha 0x66) background is drawn behind it.
     */
    protected void applyHeaderTint() {
        if (ConfigUtils.isStatusBarTintSupported() && !ConfigUtils.isLightStatusBarSupported()) {
            this.headerBackgroundView.setBackgroundColor(Color.parseColor("#66" + "000000"));
        }
    }

    /**
     * Posted to contentLayout so it runs after layout. If the activity still has a system status
     * bar background view, the manufacturer, model and SDK level are sent as a non-fatal report.
     * Any throwable, such as a null activity after detach, is reported rather than thrown.
     */
    private void reportStatusBarIssue() {
        this.contentLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getActivity().findViewById(android.R.id.statusBarBackground) != null) {
                        String manufacturer = Build.MANUFACTURER;
                        String model = Build.MODEL;
                        int sdk = Build.VERSION.SDK_INT;

                        CrashReporter.report(new Exception("manufacturer=" + manufacturer + "; model=" + model + "; sdk=" + sdk));
                    }
                } catch (Throwable e) {
                    CrashReporter.report(e);
                }
            }
        });
    }

    /**
     * Header fade geometry in pixels. The title bar starts fading at 40% of the 375dp header
     * (150dp) and fades over the next 20% (75dp); the title then fades in over the remaining 40%
     * (150dp). Being static, these are computed once when the class loads.
     */
    private static final float headerHeight = DisplayUtils.dp2px(375.0F);
    private static final float fadeStartHeight = (float) (headerHeight * 0.4);
    private static final float fadeDistance = (float) (headerHeight * 0.2);
    private static final float titleFadeRange = headerHeight - fadeStartHeight - fadeDistance;
    /**
     * Added to the scroll offset when computing the title alpha, so the title reaches full opacity
     * at 325dp, 50dp before the header is fully scrolled away.
     */
    private float headerOffset = DisplayUtils.dp2px(50.0F);
    /**
     * Set when scrolling goes idle; the first non-idle callback afterwards uses it to switch the
     * header to its scrolling look exactly once.
     */
    private boolean atTop;
    /**
     * Cleared by fast flings and restored when scrolling goes idle; while set, every onScrolled
     * call logs the visible items.
     */
    private boolean logOnScroll = true;


    protected void finishActivity() {
        getActivity().finish();
    }

    /**
     * The own profile gets no popup and goes straight to sharing. For other users the popup is
     * kept in popupWindow so menuClickListener can dismiss it.
     */
    protected void showMoreMenu() {
        if (user != null && user.isMe()) {
            pullProfileForSharing();
            return;
        }

        ProfileMenuPopup.reset();
        try {
            this.popupWindow = ProfileMenuPopup.show(getActivity(), getActivity(), this.user, menuClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order: login first, then the chat limit, then a block. The chat limit applies
     * when the user's chatLimit is "yes", they do not follow back and they have never chatted
     * (lastChatTime 0). Only after all three checks pass is the chat route opened, and exceptions
     * are printed rather than thrown.
     */
    protected void startChat() {
        try {

            // 登录判断
            if (LoginHelper.needLogin()) {
                LoginHelper.showLogin(getActivity());
                return;
            }

            logUserProfileTapped("Menu_Chat");
            if (user != null && user.chatLimit.equals("yes") && !user.followMe && user.lastChatTime == 0) {
                ToastUtils2.makeText(getActivity(), getString(R.string.chat_limit_not_followed), Toast.LENGTH_SHORT).show();
                return;
            }

            if (user != null && user.chatBlocked) {
                ToastUtils2.makeText(getActivity(), R.string.chat_blocked_tip, Toast.LENGTH_LONG).show();
                return;
            }

            // The name is URI-encoded so spaces and symbols survive as a single query value.
            Uri uri = Uri.parse("http://www.chat-app.example/chat/uid/" + user.uid + "?senderName=" + Uri.encode(user.getName()));
            LinkHelper.open(uri, new ContextRouteHandler(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the held activity reference both as the Intent's context and to start the activity.
     */
    protected void openMyQrcode() {
        Intent intent = new Intent(this.activityRef.get(), MyQrcodeActivity.class);
        this.activityRef.get().startActivity(intent);
    }

    /**
     * Shows the name from the already-held user before the network profile arrives, then queues
     * the blurred-avatar prefetch through ThreadUtils instead of running it inline.
     */
    private void loadHeaderInfo() {
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            this.nameTextView.setText(user.getName());
        }

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                loadBlurAvatar(user);
            }
        });
    }

    /**
     * Warms Fresco's bitmap cache with a blurred version of the avatar without displaying
     * anything. The checks read the parameter while the URI is read from the user field;
     * loadHeaderInfo passes the field, so the two match. Failures are reported and printed, never
     * thrown.
     */
    private void loadBlurAvatar(User user) {
        try {
            if (user != null
                    && !TextUtils.isEmpty(user.avatar)
                    && this.contextRef != null) {

                ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(this.user.avatar))
                        .setPostprocessor(new BlurPostprocessor(contextRef.get(), Uri.parse(this.user.avatar), 5.0f))
                        .build();
                Fresco.getImagePipeline().prefetchToBitmapCache(imageRequest, null);
            }
        } catch (Exception e) {
            CrashReporter.report(e);
            e.printStackTrace();
        }
    }

    /**
     * Cached answer for isSupportHighResPic: 0 means not yet computed, 1 supported, -1 not
     * supported.
     */
    private int highResSupport = 0;

    /**
     * Devices with a year class of 2013 or later count as high-res capable. For example, year
     * class 2012 stores -1, and later calls return false without asking DeviceUtils again.
     */
    public boolean isSupportHighResPic(Context context){
        if (highResSupport != 0) {
            return (highResSupport == 1);
        }
        int systemVersion = DeviceUtils.getYearClass(context);
        if (systemVersion >= 2013) {
            highResSupport = 1;
        } else {
            highResSupport = -1;
        }
        return highResSupport == 1;
    }

    /**
     * Shared by both follow flows so only one follow or unfollow request runs at a time. It is set
     * just before a presenter call and cleared by the matching callback's success or error, or by
     * cancelling the unfollow dialog.
     */
    private boolean followInProgress = false;

    /**
     * Owner follow button from the adapter; chat and more taps do nothing here.
     */
    private FollowActionListener followActionCallback = new FollowActionListener() {

        @Override
        public void onFollowClick() {
            toggleFollow();
        }

        @Override
        public void onChatClick() {
        }

        @Override
        public void onMoreClick() {
        }
    };

    /**
     * Reapplies targetUser's follow flag to the recommendation list and redraws it. It runs when a
     * pull-to-refresh ends, and only if a target exists and the list is non-empty.
     */
    private void toggleRecommendFollowed() {
        if (targetUser != null && recommendFriendList != null
                && recommendFriendList.size() > 0) {
            try {
                updateRecommendFriends(targetUser);
                showAdapter.setRecommendFriends(recommendFriendList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Follows or unfollows the profile owner through followPresenter. Unfollowing needs
     * confirmation in a non-cancellable dialog, and the in-progress flag is raised only on OK.
     * Restricted accounts get a tip instead of a follow request.
     */
    private void toggleFollow() {
        if (LoginHelper.needLogin()) {
            LoginHelper.showLogin(getActivity());
            return;
        }

        if (followInProgress) {
            return;
        }

        if (user != null && user.follow) {
            new ConfirmDialogBuilder.Builder(getChildFragmentManager())
                    .setMessage(getResources().getString(R.string.ask_to_unfollow))
                    .setPositiveText(getString(R.string.ok))
                    .setNegativeText(getString(R.string.cancel))
                    .setOnPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            followInProgress = true;
                            followPresenter.unfollow(user);
                        }
                    }).setOnNegativeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followInProgress = false;
                }
            }).setCancelable(false)
                    .show();
        } else {
            if (this.user.restricted) {
                LoginHelper.showRestrictedTip(getActivity());
                return;
            }

            followInProgress = true;
            followPresenter.follow(this.user);
        }
    }

    /**
     * onLoadMore requests the page after nextKey; loadShows itself ignores the call while a page
     * is still loading.
     */
    private EndlessRecyclerScrollListener endlessScrollListener = new EndlessRecyclerScrollListener(12) {

        @Override
        public void onLoadMore(int firstVisibleItem, int visibleItemCount) {
            Logger.e("UserProfileFragment", "onLoadMore");
            if (!TextUtils.isEmpty(nextKey)) {
                loadShows(nextKey, false);
            }
        }

        // When scrolling goes idle with a non-zero scroll, header alphas are recomputed from how
        // far the header has been pushed up (offsetY, in px). Up to 150dp the title bar stays
        // opaque; from 150 to 225dp it fades, e.g. 187.5dp gives 1 - 37.5/75 = 0.5. Beyond that
        // the title fades in, e.g. 250dp gives (min(50 + 250, 375) - 225) / 150 = 0.5.
        @Override
        public void onScroll(int newState, final int scrollX, final int scrollY) {

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                atTop = true;

                if (scrollX != 0 || scrollY != 0) {
                    float offsetY = Math.abs((float) pullZoomRecyclerView.getHeaderRawYMarginTop());
                    float titleAlpha = 0.0f;
                    float headAlpha = 0.0f;
                    // 下滑
                    if (scrollY > 0) {
                        if (offsetY <= fadeStartHeight) {
                            headAlpha = 1.0f;
                        } else if (offsetY <= fadeStartHeight + fadeDistance) {
                            headAlpha = 1.0f - (offsetY - fadeStartHeight) / fadeDistance;
                        } else {
                            titleAlpha = (Math.min(headerOffset + offsetY, headerHeight) - fadeDistance - fadeStartHeight) / titleFadeRange;
                        }

                        titleBarLayout.setAlpha(headAlpha);
                        titleLayout.setAlpha(titleAlpha);
                        headerBackgroundView.setAlpha(headAlpha);
                        headerOverlayView.setAlpha(Math.min(1.0f, titleAlpha));

                        // 上拉
                    } else if (scrollY < 0) {

                        // Same curve as the downward branch, so the final look depends only on the
                        // header offset, not on the scroll direction.
                        if (offsetY <= fadeStartHeight) {
                            headAlpha = 1.0f;
                        } else if (offsetY <= fadeStartHeight + fadeDistance) {
                            headAlpha = 1.0f - (offsetY - fadeStartHeight) / fadeDistance;
                        } else {
                            titleAlpha = (Math.min(headerOffset + offsetY, headerHeight) - fadeDistance - fadeStartHeight) / titleFadeRange;
                        }

                        titleBarLayout.setAlpha(headAlpha);
                        titleLayout.setAlpha(titleAlpha);
                        headerBackgroundView.setAlpha(headAlpha);
                        headerOverlayView.setAlpha(Math.min(1.0f, titleAlpha));
                    }
                }
            } else {
                // While moving, the header switches to its collapsed look: title visible, title
                // bar and status strip hidden, overlay opaque. atTop keeps this from repeating on
                // every callback.
                if (atTop) {
                    atTop = false;
                    titleLayout.setAlpha(1.0f);
                    titleBarLayout.setAlpha(0.f);
                    headerBackgroundView.setAlpha(0.0f);
                    headerOverlayView.setAlpha(1.0f);
                }
            }

        }

    };

    /**
     * The adapter reports its header container and zoom view here, so the pull-zoom view scales
     * the views the adapter created.
     */
    private ZoomHeaderCallback zoomCallback = new ZoomHeaderCallback() {

        @Override
        public void onZoomViewUpdated(final ViewGroup header, final View zoomView) {
            pullZoomRecyclerView.setHeaderContainer(header);
            pullZoomRecyclerView.setZoomView(zoomView);
        }

    };

    /**
     * Refresh mode reloads the profile, so the first page replaces the grid instead of being
     * appended.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            loadProfile(true);
        }

    };

    private PullZoomBaseView.OnPullZoomListener pullZoomListener = new PullZoomBaseView.OnPullZoomListener() {

        @Override
        public void onPullZooming(float dragDistance) {
        }

        // Starting a pull only shows the spinner, and only when no refresh or page load is
        // running; the reload itself waits for the pull to end.
        @Override
        public void onPullZoomStart() {
            if (!refreshLayout.isRefreshing() && !isLoading) {
                refreshLayout.setRefreshing(true);
            }
        }

        // Releasing the pull reloads only if the spinner is showing, so a pull that began during a
        // page load does nothing.
        @Override
        public void onPullZoomEnd(float height) {
            if (refreshLayout.isRefreshing()) {
                loadProfile(true);
                toggleRecommendFollowed();
            }
        }

    };

    /**
     * Fetches a fresh copy of user. On success the spinner stops, and a non-null result replaces
     * user and is rendered by bindUser with the same refresh flag; a null result posts
     * UserNotExistsEvent instead. Errors only stop the spinner, leaving the current data on
     * screen.
     */
    private void loadProfile(final boolean refresh) {
        FollowPresenter.getUserProfile(user).subscribe(new DisposableSingleObserver<User>() {
            @Override
            public void onSuccess(User u) {
                handleUser(u);
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            public void handleUser(final User u) {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

                if (u != null) {
                    // Every successful profile load resets the avatar-liked preference to "no".
                    PreferenceUtils.putString("key_profile_avatar_liked", "no");
                    user = u;
                    bindUser(refresh);
                    // The enter event is logged only on the first load, not on refreshes, and only
                    // when hosted by ProfileActivityV2.
                    if (!refresh && getActivity() instanceof ProfileActivityV2) {
                        ((ProfileActivityV2) getActivity()).logXEnterEvent(user.uid);
                    }
                } else {
                    EventBus.getDefault().post(new UserNotExistsEvent(false));
                }
            }
        });
    }

    /**
     * Held weakly so this fragment does not keep the avatar view alive; cleared in onDestroy.
     */
    private WeakReference<RemoteDraweeView> blurAvatarRef;

    /**
     * Keeps the avatar view carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileBlurAvatarHideEvent event) {
        blurAvatarRef = new WeakReference<>(event.avatarView);
    }

    /**
     * Scrolls back to the top and reloads the profile once a show deletion is confirmed.
     *
     * @param event ShowDeletedConfirmedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShowDeletedConfirmedEvent(final ShowDeletedConfirmedEvent event) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The sticky event is removed first so it is not delivered again. Without a bound
                // list there is nothing to scroll or reload.
                EventBus.getDefault().removeStickyEvent(event);
                if (UserProfileFragment.this.pullZoomRecyclerView != null) {
                    pullZoomRecyclerView.scrollToPosition2(0);
                    loadProfile(true);
                }
            }
        });

    }

    /**
     * Hides the keyboard, then on the UI thread gives every non-null share request of the user the
     * parameters for sharing a user on that channel, and asks the host to show its share UI. A
     * keyboard failure is only logged, so sharing still goes ahead.
     */
    public void pullProfileForSharing() {
        try {
            ConfigUtils.hideSoftInput((Context) this.activityRef.get(), this.inputView);
        } catch (Exception e) {
            Logger.w("UserProfileFragment", "---to share, hide softinput ---");
        }

        try {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (Map.Entry<ShareChannelType, ShareRequest> entry : user.getShareRequests().entrySet()) {
                            if (entry.getValue() == null) {
                                continue;
                            }
                            entry.getValue().setParams(ShareParamsFactory.create(ShareAction.SHARE_USER,
                                    entry.getKey()));
                        }

                        activityCallbackRef.get().onShareShow(user, ShowSource.USER);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            CrashReporter.report(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends user_profile_tapped with the profile id, or "0" when there is no user, plus the tapped
     * function name; failures are printed, not thrown.
     */
    public void logUserProfileTapped(String function_tapped) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", (user != null) ? String.valueOf(user.uid) : "0");
            map.put("Function_Tapped", function_tapped);
            NiceLogAgent.onActionDelayEventByWorker(getActivity(), "user_profile_tapped", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends rec_more_friends_tapped with only the function name; no user id is attached.
     */
    public void logUserProfileRecommendTapped(String function_tapped) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("Function_Tapped", function_tapped);
            NiceLogAgent.onActionDelayEventByWorker(getActivity(), "rec_more_friends_tapped", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends chat_share_tapped with the source and recipient uid, but only while the fragment has
     * an activity.
     */
    public void logShareProfileToUserTapped(String from, String toUid) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("share_from", from);
            map.put("share_to_uid", toUid);
            if (getActivity() != null) {
                NiceLogAgent.onActionDelayEventByWorker(getActivity(), "chat_share_tapped", map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders user into the views and, when access allows, starts loading the first page of posts;
     * it returns early until nameTextView is bound. Each call resets followed to false and starts
     * a new empty thumbnailDataList before any page is added.
     */
    private void bindUser(boolean refresh) {
        if (this.nameTextView == null) {
            return;
        }

        if (!TextUtils.isEmpty(user.getName())) {
            this.nameTextView.setText(user.getName());
        }

        // If someone else blocked the current user, the grid and every action bar are hidden, only
        // the blocked layout shows, and nothing is loaded.
        if (!user.isMe() && user.blockedMe) {
            pullZoomRecyclerView.setVisibility(View.GONE);
            followLayout.setVisibility(View.GONE);
            chatLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            blockedLayout.setVisibility(View.VISIBLE);

            return;
        }

        showAdapter.setStatId(statId);
        this.followed = false;
        showAdapter.setUser(user, followed);
        updatePhotoGridCount();
        showAdapter.updateUser(user);
        this.thumbnailDataList = new ArrayList<>();

        // Own profile shows edit and share; other users with open access show follow and chat;
        // private, not-followed or restricted users show no action bar at all.
        if (user.isMe()) {
            this.followLayout.setVisibility(View.GONE);
            this.chatLayout.setVisibility(View.GONE);
            this.editLayout.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
            blockedLayout.setVisibility(View.GONE);
        } else {
            if (!isAccessRestricted() && !user.restricted) {
                blockedLayout.setVisibility(View.GONE);
                this.followLayout.setVisibility(View.VISIBLE);
                this.chatLayout.setVisibility(View.VISIBLE);
                this.editLayout.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
            } else {
                this.followLayout.setVisibility(View.GONE);
                this.chatLayout.setVisibility(View.GONE);
                this.editLayout.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
                blockedLayout.setVisibility(View.GONE);
            }
        }

        // Follow and chat are hidden when the viewed user has interaction disabled, or when the
        // current user does and the viewed account is not official. Because && binds tighter than
        // ||, the official exemption applies only to the current user's flag.
        if (!user.isMe() && (user.interactionDisabled || Me.getCurrentUser().interactionDisabled && user.accountType != User.AccountType.OFFICIAL)) {
            this.followLayout.setVisibility(View.GONE);
            this.chatLayout.setVisibility(View.GONE);
        }

        // Restricted or private profiles go straight to the empty-state notice; otherwise the
        // first page (empty key) is requested with the same refresh flag.
        if (user.restricted || isAccessRestricted()) {
            updateEmptyState();
        } else {
            if (this.thumbnailDataList != null && this.thumbnailDataList.size() > 0) {
                this.thumbnailDataList.clear();
            }

            loadShows("", refresh);
        }
    }

    /**
     * Registers with EventBus only if not already registered, since onDetach unregisters; a new
     * ThumbnailLoader is created and started on each attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            this.activityCallbackRef = new WeakReference<>((ShowDetailHost) context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.thumbnailLoader = new ThumbnailLoader("UserProfileFragment");
        this.thumbnailLoader.start();
    }

    /**
     * Requests one page of the user's posts starting at key, where an empty key means the first
     * page. Calls made while a page is loading are ignored, not queued. Results are mapped to grid
     * items on the io scheduler and applied on the main thread; refresh mode replaces the grid,
     * otherwise the page is appended and its thumbnails loaded.
     */
    private void loadShows(String key, boolean refresh) {
        Logger.e("UserProfileFragment", "loadData " + key);
        if (isLoading) {
            return;
        }

        Logger.e("UserProfileFragment", "loadData real " + key);
        setLoading(true);

        ShowPageLoader loader = new ShowPageLoader();
        final String requestKey = key;
        loader.setListener(new ShowPageListener() {
            @Override
            public void onLoaded(List<Object> objects, final String key, String title) {
                // A Show becomes type 6 for video and 2 otherwise, and a Live becomes type 3 with
                // live set. Any other object yields an item with neither show nor live set and the
                // default type.
                Observable.fromIterable(objects).map(new Function<Object, ShowThumbnailData>() {
                    @Override
                    public ShowThumbnailData apply(Object o) throws Exception {
                        ShowThumbnailData data = new ShowThumbnailData();
                        if (o instanceof Show) {
                            data.show = (Show) o;
                            if (data.show.type == MediaType.VIDEO) {
                                data.type = 6;
                            } else {
                                data.type = 2;
                            }

                        }
                        if (o instanceof Live) {
                            data.type = 3;
                            data.live = (Live) o;
                        }
                        return data;
                    }
                }).toList().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<ShowThumbnailData>>() {
                            @Override
                            public void accept(List<ShowThumbnailData> result) throws Exception {
                                // If user is null by the time the page arrives, UserNotExistsEvent
                                // is posted instead of showing it.
                                if (user != null) {
                                    // Only the own profile's first page gets the adapter's
                                    // post-guide item appended after the posts.
                                    if (user.isMe()
                                            && TextUtils.isEmpty(requestKey)) {
                                        result.add(showAdapter.getPostGuideItem());
                                    }

                                    if (refresh) {
                                        if (refreshLayout != null) {
                                            refreshLayout.setRefreshing(false);
                                        }
                                        final List<ShowThumbnailData> displayData = result;
                                        // replaceShows runs through runOnUiThread after the
                                        // spinner is stopped.
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                replaceShows(displayData);
                                            }
                                        });
                                    } else {
                                        loadThumbnails(result);
                                    }

                                    setLoading(false);
                                    updateEmptyState();
                                } else {
                                    EventBus.getDefault().post(new UserNotExistsEvent(false));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable result) throws Exception {
                                setLoading(false);
                                if (refreshLayout != null) {
                                    refreshLayout.setRefreshing(false);
                                }
                            }
                        });

                // nextKey is stored as soon as the loader answers, before mapping finishes;
                // onLoadMore can already see it, but isLoading still blocks a second request.
                nextKey = key;
            }

            @Override
            public void onError(Throwable error) {
                updateEmptyState();
                setLoading(false);
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        // statId travels with the user object into the request.
        this.user.statId = this.statId;
        loader.load(this.user, key);

    }


    /**
     * Positions and shows the empty message. It is hidden first; for open profiles it reappears
     * after 500 ms only if the adapter then has at most two items, with text chosen by whether
     * this is the own profile. Restricted or private profiles show the private notice at once. The
     * top margin is 468dp when the user has a non-zero interest count, otherwise 410dp.
     */
    private void updateEmptyState() {
        if (this.user == null || this.emptyLayout == null || getActivity() == null) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        int marginTop = this.user != null && this.user.interestInfo != null && this.user.interestInfo.count != 0 ? DisplayUtils.dp2px(468.0F) : DisplayUtils.dp2px(410.0F);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.emptyLayout.getLayoutParams();
        lp.setMargins(0, marginTop, 0, 0);
        this.emptyLayout.setLayoutParams(lp);

        this.emptyLayout.setVisibility(View.GONE);
        this.emptyTextView.setVisibility(View.GONE);

        if ((!user.restricted && !isAccessRestricted())) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (showAdapter.getItemCount() <= 2 &&
                            emptyLayout != null && emptyTextView != null) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyTextView.setVisibility(View.VISIBLE);

                        if (activityRef != null && activityRef.get() != null) {
                            if (user.isMe()) {
                                emptyTextView.setText(activityRef.get().getString(R.string.publist_first_picture));
                            } else {
                                emptyTextView.setText(activityRef.get().getString(R.string.others_photo_page_empty_tip));
                            }
                        }
                    }
                }
            }, 500);
        } else {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.emptyTextView.setVisibility(View.VISIBLE);
            this.emptyTextView.setText(getString(R.string.private_access_notice));
        }
    }

    /**
     * Keeps the fragment's flag and the endless scroll listener's flag in step, so paging stops
     * while a page is in flight.
     */
    private void setLoading(boolean loading) {
        this.isLoading = loading;
        endlessScrollListener.setLoading(loading);
    }

    /**
     * Sticky, so an update posted before this fragment registered is still delivered; removing it
     * stops it being delivered again. The event's user replaces the current one and is rebound
     * with refresh false.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(AvatarInfoUpdatedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        this.user = event.user;
        this.bindUser(false);
    }

    /**
     * An empty tag list is swapped for the user's reset tags before rebinding.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ChangeAvatarTagEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        this.user.avatarTags = event.tags;
        if (this.user.avatarTags.size() == 0) {
            this.user.resetAvatarTags();
        }
        this.bindUser(false);
    }

    /**
     * Removes from the adapter each live item whose owner matches the event's user id, notifying
     * after each removal. A zero id or an empty list is ignored, and thumbnailDataList itself is
     * left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveBlockMeEvent event) {
        if (thumbnailDataList == null || thumbnailDataList.size() == 0) {
            return;
        }
        if (event != null && event.userId != 0) {
            try {
                for (ShowThumbnailData data : thumbnailDataList) {
                    if (data.type == 3 && data.live != null) {
                        Live live = data.live;
                        if (live != null && live.ownerId == event.userId) {
                            showAdapter.removedData(data);
                            showAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as the avatar update: consume the sticky event, replace user, rebind with
     * refresh false.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UserInfoUpdateEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        this.user = event.user;
        this.bindUser(false);
    }

    /**
     * Appends the page, then hands it to the thumbnail loader along with the original avatar URL
     * when the user has one (else the middle-size URL) and the device's high-res capability.
     */
    private void loadThumbnails(List<ShowThumbnailData> displayData) {
        addShows(displayData);
        try {
            String url = user.hasOriginalAvatar ? user.originalAvatar : user.middleAvatar;
            thumbnailLoader.load(url, displayData, isSupportHighResPic(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps in the new list, resyncs the decoration's header count and gives the adapter the full
     * replacement.
     */
    private void replaceShows(List<ShowThumbnailData> shows) {
        if (this.thumbnailDataList != null && this.thumbnailDataList.size() > 0) {
            this.thumbnailDataList.clear();
        }

        this.thumbnailDataList = shows;
        updatePhotoGridCount();
        showAdapter.update(this.thumbnailDataList);
    }

    /**
     * Must run after user changes, since the grid decoration offsets cells by the number of top
     * items.
     */
    private void updatePhotoGridCount() {
        photoGridDecoration.setHeaderCount(user != null ? user.getTopItems().size() : 0);
    }

    /**
     * Requires the list created by bindUser; appends the same items to both the mirror list and
     * the adapter.
     */
    private void addShows(List<ShowThumbnailData> shows) {
        this.thumbnailDataList.addAll(shows);
        showAdapter.add(shows);
    }

    /**
     * True only for someone else's private account that the current user does not follow; the own
     * profile and a null user never count.
     */
    private boolean isAccessRestricted() {
        return this.user != null && !this.user.isMe() && !this.user.follow && this.user.privateAccount;
    }

    /**
     * Last menu popup from showMoreMenu; menu actions dismiss it when it is set.
     */
    private PopupWindow popupWindow;
    /**
     * Routes taps from the grid. A show tap opens detail through the host with the uid, the
     * current nextKey and the tapped show's module id, then logs the click. A JSON error only
     * leaves fields out, and host or logging failures are printed.
     */
    private ShowClickListener showItemListener = new ShowClickListener() {
        @Override
        public void onShowClick(List<Show> shows, int position) {

            JSONObject json = new JSONObject();
            try {
                json.put("uid", user.uid);
                json.put("nextkey", nextKey);
                // 流量统计模块ID
                json.put("module_id", shows.get(position).moduleId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                activityCallbackRef.get().onViewShowDetail(shows, position, ShowSource.USER, json);

                logPhotoClick(shows.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Logs the image currently selected in the show (imageIndex), unlike the display log,
        // which always uses the first image.
        private void logPhotoClick(Show show) {
            try {
                Image image = show.images.get(show.imageIndex);
                Map<String, String> map = new ArrayMap<>();
                map.put("function_tapped", "profile");
                map.put("sid", String.valueOf(show.id));
                map.put("imgid", String.valueOf(image.id));
                String type = (show.type == MediaType.VIDEO) ? "video" : "photo";
                map.put("type", type);
                ActionLogger.onActionEvent(NiceApplication.getApplication().getCurrentActivity(), "photo_video_click", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Opens the tapped user's page through the route handler; the brand handler below does the
        // same for brands, and onShowSelected does nothing.
        @Override
        public void onUserClick(User user) {
            try {
                Uri uri = LinkHelper.getUserUri(user);
                LinkHelper.open(uri, new ContextRouteHandler(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onShowSelected(Show show) {
        }

        @Override
        public void onBrandClick(Brand brand) {
            try {
                Uri uri = LinkHelper.getBrandUri(brand);
                LinkHelper.open(uri, new ContextRouteHandler(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Results for follows started from recommended users. Each success flips targetUser's follow
     * flag only if it still differs, then copies it into matching recommendation entries and
     * redraws them. Each of the three handlers clears followInProgress.
     */
    private FollowCallback recommendFollowCallback = new FollowCallback() {
        @Override
        public void onFollowSuccess() {
            followInProgress = false;

            if (targetUser != null && !targetUser.follow) {
                targetUser.follow = true;
                try {
                    updateRecommendFriends(targetUser);
                    showAdapter.setRecommendFriends(recommendFriendList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onUnfollowSuccess() {
            followInProgress = false;
            if (targetUser != null && targetUser.follow) {
                targetUser.follow = false;
                try {
                    updateRecommendFriends(targetUser);
                    showAdapter.setRecommendFriends(recommendFriendList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            followInProgress = false;
        }
    };

    /**
     * Recreated on every recommended-user tap with recommendFollowCallback, separate from
     * followPresenter so owner and recommendation results reach different callbacks.
     */
    private FollowPresenter followDialogPresenter;

    /**
     * Handles follow taps on recommended users with the same login, in-progress, confirmation and
     * restriction checks as toggleFollow, but through followDialogPresenter.
     */
    private UserFollowCallback userFollowCallback = new UserFollowCallback() {
        @Override
        public void onFollowClick(User user) {
            // targetUser is stored after the null and in-progress checks, so a pending request
            // keeps its user; recommendFollowCallback later reads this stored user.
            if (user == null) {
                return;
            }

            if (LoginHelper.needLogin()) {
                LoginHelper.showLogin(getActivity());
                return;
            } else {
                if (followInProgress) {
                    return;
                }
                targetUser = user;

                //关注绑定user
                followDialogPresenter = new FollowPresenter();
                followDialogPresenter.setCallback(recommendFollowCallback);

                if (targetUser.follow) {
                    new ConfirmDialogBuilder.Builder(getChildFragmentManager())
                            .setMessage(getResources().getString(R.string.ask_to_unfollow))
                            .setPositiveText(getString(R.string.ok))
                            .setNegativeText(getString(R.string.cancel))
                            .setOnPositiveClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    followInProgress = true;
                                    followDialogPresenter.unfollow(targetUser);
                                }
                            }).setOnNegativeClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            followInProgress = false;
                        }
                    }).setCancelable(false)
                            .show();
                } else {
                    if (targetUser.restricted) {
                        LoginHelper.showRestrictedTip(getActivity());
                        return;
                    }

                    followInProgress = true;
                    followDialogPresenter.follow(user);
                }
            }
        }
    };

    /**
     * Results for the owner's follow state. A follow sets user.follow, raises followersNum by one,
     * posts a sticky FollowUserEvent and a UserFollowStateEvent, and redraws the adapter. An
     * unfollow reverses each of these and also clears the recommendation list.
     */
    private FollowCallback followCallback = new FollowCallback() {
        @Override
        public void onFollowSuccess() {
            followInProgress = false;
            user.follow = true;
            // 粉丝数+1
            user.followersNum++;
            EventBus.getDefault().postSticky(new FollowUserEvent(user));
            followed = true;
            showAdapter.setUser(user, followed);

            // Subject to the 24-hour limit inside showRecommendDialog.
            showRecommendDialog();

            //当前用户已关注，更新header关注按钮状态
            UserFollowStateEvent event = new UserFollowStateEvent(user.getId(), true);
            EventBus.getDefault().post(event);
        }

        // Stores the list for later follow-flag updates, shows it in the adapter and logs a
        // "showed" event.
        @Override
        public void onRecommendFriends(List<RecommendFriend> recommendFriends) {
            UserProfileFragment.this.recommendFriendList = recommendFriends;
            try {
                showAdapter.setRecommendFriends(recommendFriendList);
                logUserProfileRecommendTapped("showed");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onUnfollowSuccess() {
            followInProgress = false;
            user.follow = false;
            // 粉丝数-1
            user.followersNum--;
            EventBus.getDefault().postSticky(new FollowUserEvent(user));
            followed = false;
            showAdapter.setUser(user, followed);
            showAdapter.setRecommendFriends(null);
            //当前用户未关注，更新header关注按钮状态
            UserFollowStateEvent event = new UserFollowStateEvent(user.getId(), false);
            EventBus.getDefault().post(event);
        }

        // Clears the in-progress flag, then compares the error message with numeric codes: two of
        // them show blacklist toasts, and a third opens the owner's page by uid. Every error is
        // then passed to the host when one is attached.
        @Override
        public void onError(Throwable error) {
            followInProgress = false;
            if (String.valueOf(100305).equals(error.getMessage())) {
                ToastUtils2.makeText(getActivity(), R.string.add_you_to_blacklist_tip, Toast.LENGTH_SHORT).show();
            }
            if (String.valueOf(100304).equals(error.getMessage())) {
                ToastUtils2.makeText(getActivity(), R.string.you_add_him_to_blacklist_tip, Toast.LENGTH_SHORT).show();
            }
            if (String.valueOf(200802).equals(error.getMessage())) {
                Uri uri = LinkHelper.getUserUriById(user.uid);
                LinkHelper.open(uri, new ContextRouteHandler(getActivity()));
            }

            if (activityCallbackRef.get() != null) {

                if (!String.valueOf(100305).equals(error.getMessage())) {
                    String.valueOf(100304).equals(error.getMessage());
                }
                activityCallbackRef.get().onError(error);
            }
        }
    };

    /**
     * Lets the user send this profile as a chat card to uid. The dialog is built and shown first,
     * and its listeners are set afterwards.
     */
    public void showShareDialog(final String uid) {
        if (user == null) {
            return;
        }

        final DialogProfileShareFragment dialog = DialogProfileShareFragment_.builder().build();
        if (user != null) {
            dialog.setUser(user);
        }
        dialog.show(getFragmentManager(), "");

        dialog.setOnConfirmListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming with the current user's own uid returns without sending or
                // dismissing.
                if (Integer.valueOf(uid) == UserManager.getInstance().getCurrentMe().uid) {
                    return;
                }
                // The card has sub_type "user" and display_type "display3", plus a display3
                // object. Icon, title with list_info, and description are added only when
                // non-empty; is_verified and link are always set when there is a user.
                JSONObject display3 = new JSONObject();
                JSONObject ds = new JSONObject();
                try {
                    ds.put("sub_type", "user");
                    ds.put("display_type", "display3");
                    display3 = new JSONObject();
                    if (user != null) {
                        if (!TextUtils.isEmpty(user.avatar)) {
                            display3.put("icon", user.avatar);
                        }
                        if (!TextUtils.isEmpty(user.name)) {
                            display3.put("title", user.name);
                            display3.put("list_info", "[用户]#" + user.name);
                        }
                        if (!TextUtils.isEmpty(user.description)) {
                            display3.put("description", user.description);
                        }
                        display3.put("is_verified", user.verified);
                        display3.put("link", LinkHelper.getUserUri(user));
                    }
                    ds.put("display3", display3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Success logs the share, asks chat lists to refresh and shows a toast. On
                // failure, code 200200 gets its own toast and any other code the generic one, only
                // while the fragment has an activity.
                ChatShareSender.SendCallback sendCallback = new ChatShareSender.SendCallback() {
                    @Override
                    public void onSuccess(long msgId, long timeStamp, int msgType, JSONObject data) {
                        logShareProfileToUserTapped("profile", uid);
                        EventBus.getDefault().post(new RefreshChatListEvent());
                        ToastUtils2.makeText(getActivity(), R.string.send_suc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int errorCode, JSONObject serverData) {
                        if (getActivity() != null) {
                            if (errorCode == 200200) {
                                ToastUtils2.makeText(getActivity(), R.string.not_allow_talk, Toast.LENGTH_SHORT).show();
                            } else {
                                ToastUtils2.makeText(getActivity(), R.string.send_fail, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                };
                // The dialog is dismissed right after sending starts; the outcome arrives later
                // through sendCallback.
                ChatShareSender.send(uid, "0", ds.toString(), dialog.message,
                        sendCallback);
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Dispatches on the Integer tag of the clicked menu view: 0 share, 1 remark, 2 report, 3 block
     * toggle, 4 live toggle, 5 close. The popup is dismissed as part of each action's own flow.
     */
    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Integer flag = (Integer) view.getTag();
            switch (flag) {
                // begin share profile
                case 0: {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }

                    // Sharing starts 300 ms after the popup is dismissed.
                    ThreadUtils.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            pullProfileForSharing();
                        }
                    }, 300);
                }
                break;
                // begin set user remark
                case 1: {
                    final DialogEditTextFragment dialog = DialogEditTextFragment_.builder().build();
                    dialog.setTitle(getActivity().getString(R.string.set_remark));
                    dialog.setHint(user.name);
                    if (!TextUtils.isEmpty(user.remarkName)) {
                        dialog.setText(user.remarkName);
                    }
                    dialog.show(getFragmentManager(), "");
                    dialog.setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String remark = dialog.getText();
                            // Lengths of 1 or 2 are rejected as too short and anything over 30 as
                            // too long, while 0 passes. A remark of length 2, for example, shows
                            // the too-short toast and keeps the dialog open.
                            int length = TextLengthUtils.getLength(remark);
                            if (length < 3 && length > 0) {
                                ToastUtils2.makeText(getActivity(), R.string.nick_name_too_short,
                                        Toast.LENGTH_SHORT)
                                        .show();
                                return;
                            }
                            if (length > 30) {
                                ToastUtils2.makeText(getActivity(), R.string.nick_name_too_long,
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The local remarkName is updated only when the server call emits; the
                            // dialog closes straight away.
                            FollowPresenter.setRemarkName(user.uid, remark).subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String remarkName) throws Exception {
                                    user.remarkName = remarkName;
                                }
                            });
                            dialog.dismiss();
                        }
                    });

                    dialog.setOnCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
                break;
                // begin report
                case 2: {
                    try {
                        startActivity(ReportActivity_.intent(getActivity())
                                .user(user)
                                .type(ReportActivity.ReportType.USER)
                                .get());
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;

                // begin set block unblock
                case 3: {
                    // Blocking asks for confirmation first; unblocking goes straight to
                    // setUserBlocked.
                    if (!user.blocked) {
                        new ConfirmDialogBuilder.Builder(getActivity().getSupportFragmentManager())
                                .setMessage(getActivity().getString(R.string.set_user_block_tip))
                                .setOnPositiveClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        setUserBlocked(user);
                                    }
                                }).setOnNegativeClickListener(new ConfirmDialogBuilder.DialogCallback()).show();
                    } else {
                        setUserBlocked(user);
                    }
                }
                break;
                case 4: {
                    // liveEnabled becomes true only when the server answers exactly "yes".
                    FollowPresenter.switchLiveEnabled(user).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            try {
                                user.liveEnabled = s.equals("yes");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    break;
                }
                case 5: {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            }
        }
    };

    /**
     * Toggles the block on the server. user.blocked is true only for exactly "yes", while follow
     * is cleared for "yes" in any letter case. followed is reset to false and the adapter redrawn
     * whatever the answer, and the popup is dismissed without waiting for the result.
     */
    private void setUserBlocked(final User user) {
        FollowPresenter.switchBlock(user).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                user.blocked = s.equals("yes");
                if ("yes".equalsIgnoreCase(s)) {
                    user.follow = false;
                }
                followed = false;
                showAdapter.setUser(user, followed);
            }
        });
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Default animator; protected, so a subclass can supply another.
     */
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    /**
     * Three spans per row: view types 0, 1, 4, 5 and 9 span all three, while photo, video and live
     * items (2, 6, 3) and any other type take one cell. A lookup failure falls back to one cell.
     */
    private RecyclerView.LayoutManager createGridLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    int viewType = showAdapter.getItemViewType(position);
                    // header-like rows take the full width
                    return viewType == 0 || viewType == 1 || viewType == 4 || viewType == 5
                            || viewType == 9 ? 3 : 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    return 1;
                }
            }
        });
        return gridLayoutManager;
    }

    /**
     * Copies fUser's follow flag into every recommendation whose user has the same uid; nothing
     * happens for an empty list or a null user.
     */
    public void updateRecommendFriends(User fUser) {
        if (recommendFriendList != null && recommendFriendList.size() >= 1 && recommendFriendList != null && fUser != null) {
            for (int i = 0; i < recommendFriendList.size(); i++) {
                if (recommendFriendList.get(i).user.uid == fUser.uid) {
                    recommendFriendList.get(i).user.follow = fUser.follow;
                }
            }
        }
    }

}
