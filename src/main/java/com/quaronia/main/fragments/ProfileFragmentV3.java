/*
 * Shows a user's profile screen: a name header, follow and chat buttons, a 3-column grid of work
 * thumbnails loaded page by page, and an optional recommended-friends popup drawn over a dimmed
 * overlay. initViews runs after view binding and does nothing when profileUser is null; otherwise
 * it builds the UserManager, the adapter and the grid, then queries the user's state through
 * FollowStateSubscriber. Sticky update events replace profileUser and rerun refreshContent, which
 * picks the visible controls from the self, block and private flags and requests the first page
 * through loadData. The static helpers take the fragment as a parameter so the separate listener
 * classes can change its thumbnails, follow state and popup. EventBus registration and the logger
 * start in onAttach and end in onDetach.
 */
package com.quaronia.main.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.activities.ProfileActivityV2;
import com.quaronia.main.data.adapters.ShowThumbnailListViewAdapterV2;
import com.quaronia.main.data.enumerable.ChangeAvatarTagEvent;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.ShowThumbnailData;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ProfileListPojo;
import com.quaronia.main.helpers.events.AvatarInfoUpdatedEvent;
import com.quaronia.main.helpers.events.FollowUserEvent;
import com.quaronia.main.helpers.events.ProfileBlurAvatarHideEvent;
import com.quaronia.main.helpers.events.UserFollowChangeEvent;
import com.quaronia.main.helpers.events.UserInfoUpdateEvent;
import com.quaronia.main.views.PopupProfileRecommendView;
import com.quaronia.main.views.PopupProfileRecommendView_;

import java.lang.ref.WeakReference;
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

import rx.Observable;

import unnamed.FollowStateListener;
import unnamed.DiscoverApi;
import com.quaronia.main.data.managers.UserManager;
import unnamed.RecommendUserSource;
import unnamed.BaseEditFragment;
import unnamed.RecommendClickListener;
import unnamed.AvatarClickListener;
import unnamed.HeaderClickListener2;
import unnamed.FollowClickListener;
import unnamed.ChatClickListener;
import unnamed.ProfileInitCallback;
import unnamed.FollowStateSubscriber;
import unnamed.DeletedConfirmAction;
import unnamed.DelayedRefreshAction;
import unnamed.BlurDismissAction;
import unnamed.RecommendSubscriber;
import unnamed.ThumbnailShowListener;
import unnamed.RecommendErrorHandler;
import unnamed.ProfileListCallback;
import unnamed.EmptyViewDelayAction;
import unnamed.DialogCancelListener2;
import unnamed.DialogConfirmListener2;
import unnamed.ThumbnailSpanLookup;
import unnamed.OverlayClickListener;
import unnamed.InviteDialogListener;
import unnamed.InviteDialogDismissListener;
import unnamed.ThumbnailLoadListener;
import unnamed.ScrollPagingListener;
import unnamed.UserUpdateCallback;
import unnamed.ThumbnailItemListener;
import unnamed.FollowStateCallback;
import unnamed.HeaderOnClickListener;
import unnamed.ActivityProfileListener;
import unnamed.PopupShowAnimationListener;
import unnamed.PopupHideAnimationListener;
import unnamed.DeletedConfirmEvent;
import unnamed.ThumbnailActionCallback;
import unnamed.ProfileHostCallback;
import unnamed.FeedItemListener;
import unnamed.ProfileLogger;
import unnamed.RecommendListUpdateTask;
import unnamed.ConfirmDialog;
import com.quaronia.main.shop.views.InviteDialog;
import unnamed.InviteDialogFactory;
import unnamed.ShareCallbackHolder;
import unnamed.FollowApi;
import unnamed.AvatarBlurPostprocessor;
import unnamed.ThumbnailAdapterListener;
import unnamed.ErrorToastListener;
import unnamed.ScrollListener;
import unnamed.ErrorReporter;
import unnamed.DisplayUtils;
import unnamed.DeviceInfoUtils;
import unnamed.MainThreadPoster;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.YearClass;
import unnamed.AppUtils;
import unnamed.PreferenceStore;
import org.greenrobot.eventbus.EventBus;

/**
 * 用户Profile页面
 *
 */
@EFragment
public class ProfileFragmentV3 extends BaseEditFragment {


    /**
     * Dismissed after a follow from the popup, and only when non-null.
     */
    private PopupWindow popupWindow;

    /**
     * Full-size dim layer that showRecommendPopup appends on top of contentContainer; hideOverlay
     * only sets it GONE, so it stays a child of the container.
     */
    private RelativeLayout overlayLayout;

    /**
     * 用户数据
     */
    private User user;

    /**
     * 好友推荐数据
     */
    private List<RecommendFriend> recommendFriends;

    /**
     * Grid of thumbnails; initViews gives it scrollListener for paging and HeaderSpaceDecoration
     * for the gaps.
     */
    @ViewById
    public RecyclerView photoRecyclerView;

    @ViewById
    protected RelativeLayout followLayout;

    @ViewById
    protected RelativeLayout chatLayout;

    /**
     * updateEmptyView sets its top margin each time it runs, so the layout is placed below the
     * header.
     */
    @ViewById
    public RelativeLayout emptyLayout;

    /**
     * Shown only when the viewer has blocked a user other than themselves; the grid and both
     * buttons are hidden at the same time.
     */
    @ViewById
    protected RelativeLayout blockedLayout;

    /**
     * profile主显示区组件
     */
    public ViewGroup contentContainer;

    @ViewById
    public TextView emptyText;

    @ViewById
    protected RelativeLayout headerLayout;

    @ViewById
    protected LinearLayout topLayout;

    @ViewById
    protected TextView nameText;

    @ViewById
    protected TextView subNameText;

    @ViewById
    protected View divider;

    /**
     * Swipe is turned off and no refresh listener is set, so this view only serves as a progress
     * indicator, which updateEmptyView switches off.
     */
    @ViewById
    public NiceSwipeRefreshLayout refreshLayout;

    /**
     * User whose profile is shown. The AvatarInfoUpdatedEvent and UserInfoUpdateEvent handlers
     * replace it with a new object.
     */
    @FragmentArg
    public User profileUser;

    /**
     * Guards loadData so only one list request is in flight; change it through setLoading so
     * scrollListener stays in step.
     */
    private boolean loading = false;

    /**
     * Created in initViews with followStateCallback as its listener, so the follow helpers must
     * not run before initViews.
     */
    private UserManager userManager;
    private UserManager secondaryManager;


    /**
     * Analytics id. It is passed to the adapter and copied onto profileUser before each list
     * request.
     */
    @FragmentArg
    public String statId = "";

    /**
     * Replaced by every new RecommendPopupController, because each controller builds its own view.
     */
    public PopupProfileRecommendView recommendView;
    private RecommendPopupController recommendController;

    private String pageCursor;

    /**
     * Mirrors the adapter's items. setThumbnails replaces it, appendThumbnails extends it, and
     * refreshContent resets it to an empty list.
     */
    private List<ShowThumbnailData> thumbnails;
    private ShowThumbnailListViewAdapterV2 thumbnailAdapter;

    /**
     * Host activity seen as ProfileHostCallback; stays null when the cast in onAttach fails.
     */
    private WeakReference<ProfileHostCallback> hostRef;

    /**
     * A new logger is created and started on each attach and stopped in onDetach; appendThumbnails
     * hands it to RecommendListUpdateTask.
     */
    private ProfileLogger logger;

    private String tagVersion = "v2";

    private ShareCallbackHolder.Callback recommendClickListener = new RecommendClickListener(this);

    private FeedItemListener thumbnailShowListener = new ThumbnailShowListener(this);

    /**
     * 设备年份等级缓存
     * 1: 不低于2013
     * -1: 低于2013
     * 默认0: 尚未判断
     */
    private int sdkState = 0;

    /**
     * Set true when a direct follow starts; while true, handleFollowClick ignores taps.
     */
    private boolean busy = false;

    /**
     * Set to false right before every setUser call in this class.
     */
    private boolean loadingFlag;

    /**
     * Held weakly so the avatar view from ProfileBlurAvatarHideEvent is not kept alive by the
     * fragment; cleared in onDestroy.
     */
    private WeakReference<RemoteDraweeView> avatarRef;

    private ThumbnailAdapterListener thumbnailAdapterListener = new ThumbnailLoadListener(this);

    /**
     * Its loading field is kept equal to this fragment's loading by setLoading.
     */
    private ScrollListener scrollListener = new ScrollPagingListener(this, 12);

    private FollowStateListener userUpdateCallback = new UserUpdateCallback(this);

    private ThumbnailActionCallback thumbnailActionCallback = new ThumbnailItemListener(this);

    private FollowStateListener followStateCallback = new FollowStateCallback(this);

    private View.OnClickListener headerClickListener = new HeaderOnClickListener(this);

    /**
     * Installed on the host ProfileActivityV2 in onAttach.
     */
    private ProfileActivityV2.ProfileListener activityProfileListener = new ActivityProfileListener(this);

    /**
     * 用新列表替换当前的作品缩略图
     */
    public static void setThumbnails(ProfileFragmentV3 fragment, List list) {
        // The old list is emptied, then the field takes the caller's list itself, which the
        // adapter now shows, so later appends change that same list.
        if (fragment.thumbnails != null && fragment.thumbnails.size() > 0) {
            fragment.thumbnails.clear();
        }
        fragment.thumbnails = list;
        fragment.thumbnailAdapter.update(fragment.thumbnails);
    }

    /**
     * 追加下一页的作品缩略图
     */
    public static void appendThumbnails(ProfileFragmentV3 fragment, List list) {
        // Stays true unless the cached device year class is below 2013.
        boolean fastDevice = true;
        fragment.thumbnails.addAll(list);
        fragment.thumbnailAdapter.add(list);
        // Any exception here, such as a null profileUser or context, is only printed; the new
        // items have already been added to the list and adapter.
        try {
            String avatarUrl = fragment.profileUser.useLargeAvatar ? fragment.profileUser.largeAvatar : fragment.profileUser.smallAvatar;
            ProfileLogger profileLogger = fragment.logger;
            Context context = fragment.getContext();
            // sdkState caches the device check. On the first call it is 0, so YearClass runs; for
            // a device rated 2012 the state becomes -1 and fastDevice turns false. Later calls
            // read -1 and skip YearClass.
            if (fragment.sdkState != 0) {
                if (fragment.sdkState != 1) {
                    fastDevice = false;
                }
            } else {
                if (YearClass.get(context) >= 2013) {
                    fragment.sdkState = 1;
                } else {
                    fragment.sdkState = -1;
                }
                if (fragment.sdkState != 1) {
                    fastDevice = false;
                }
            }
            // Posted to the main thread with the logger, the new page, the device flag and the
            // large or small avatar URL, chosen by useLargeAvatar.
            MainThreadPoster.post(new RecommendListUpdateTask(profileLogger, list, fastDevice, avatarUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The follow goes through userManager, so this needs initViews to have run first.
     */
    public static void followAndDismissPopup(ProfileFragmentV3 fragment, User user) {
        fragment.userManager.followFromPopup(user);
        if (fragment.popupWindow != null) {
            fragment.popupWindow.dismiss();
        }
    }

    /**
     * 关注按钮点击处理
     */
    public static void handleFollowClick(ProfileFragmentV3 fragment) {
        // Visitors only get the login prompt; no follow state changes.
        if (AppUtils.isVisitorMode()) {
            AppUtils.showVisitorLogin(fragment.getActivity());
        } else if (!fragment.busy) {
            // Already following: ask for confirmation in a dialog that cannot be cancelled; its
            // two listeners decide what happens next.
            if (fragment.profileUser.follow) {
                ConfirmDialog confirmDialog = new ConfirmDialog(fragment.getChildFragmentManager());
                confirmDialog.content = fragment.getResources().getString(R.string.empty_feed_recommend_user_view_dialog_message);
                confirmDialog.positiveText = fragment.getString(R.string.bind_phone_rec_friends_activity_string_3);
                confirmDialog.negativeText = fragment.getString(R.string.empty_feed_recommend_user_view_dialog_cancel_text);
                confirmDialog.onPositiveClickListener = new DialogConfirmListener2(fragment);
                confirmDialog.onNegativeClickListener = new DialogCancelListener2(fragment);
                confirmDialog.cancelable = false;
                confirmDialog.show();
            } else if ("yes".equalsIgnoreCase(fragment.profileUser.blockMe)) {
                AppUtils.showBlockedTip(fragment.getActivity());
            } else if ("yes".equals(fragment.profileUser.privateAccount)) {
                // Private accounts get a follow application instead of a direct follow. busy stays
                // false, so the button remains usable, and errors are shown through the toast
                // listener.
                fragment.busy = false;
                FollowApi.execute(FollowApi.buildApplyFollowRequest(fragment.profileUser.uid), new ErrorToastListener(fragment.getActivity()));
            } else {
                // busy is set before the request so that a second tap is ignored.
                fragment.busy = true;
                fragment.userManager.follow(fragment.profileUser);
            }
        }
    }

    /**
     * 预取模糊处理后的头像
     */
    public static void prefetchBlurAvatar(ProfileFragmentV3 fragment, User user) {
        try {
            // The request decodes the avatar through AvatarBlurPostprocessor and puts the result
            // into Fresco's bitmap cache, so a later request with the same source and
            // postprocessor can be served from memory. Failures are reported and printed.
            if (user != null && !TextUtils.isEmpty(user.avatar) && fragment.appContextRef != null) {
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(fragment.profileUser.avatar))
                        .setPostprocessor(new AvatarBlurPostprocessor(fragment.appContextRef.get(), Uri.parse(fragment.profileUser.avatar), 5.0F)).build();
                Fresco.getImagePipeline().prefetchToBitmapCache(request, null);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }
    }

    /**
     * 距上次展示推荐用户弹窗超过一天时重新拉取推荐
     */
    public static void checkShowRecommendDialog(ProfileFragmentV3 fragment) {
        long lastShowTime;
        try {
            // The last show time is stored as a string in milliseconds; a missing or malformed
            // value falls back to 0, which means never shown.
            lastShowTime = Long.parseLong(PreferenceStore.getString("key_latest_show_recommend_user_dialog_time"));
        } catch (Exception e) {
            e.printStackTrace();
            lastShowTime = 0L;
        }
        // 86400000 ms is 24 hours. For example, if the popup was shown 25 hours ago, the
        // difference is 90000000, which exceeds the limit, so recommendations are fetched again.
        if (lastShowTime == 0L || System.currentTimeMillis() - lastShowTime > 86400000L) {
            Observable.create(new RecommendUserSource()).subscribe(new RecommendSubscriber(fragment), new RecommendErrorHandler(fragment));
        }
    }

    /**
     * 显示半透明遮罩和好友推荐弹窗
     */
    public static void showRecommendPopup(ProfileFragmentV3 fragment) {
        // A new controller is built on every call, and its constructor also builds a new
        // recommendView.
        fragment.recommendController = fragment.new RecommendPopupController();
        List<RecommendFriend> list = fragment.recommendFriends;
        // Data is set only if recommendFriends has already been loaded.
        if (list != null && fragment.recommendView != null) {
            fragment.recommendView.setData(list);
        }
        fragment.overlayLayout = new RelativeLayout(fragment.getActivity());
        // ARGB black with alpha 0x99 (153 of 255, about 60%).
        fragment.overlayLayout.setBackgroundColor(Color.parseColor("#99000000"));
        RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        fragment.overlayLayout.setLayoutParams(overlayParams);
        // Adding at index getChildCount places the overlay last, so it draws above everything
        // already in the container.
        fragment.contentContainer.addView(fragment.overlayLayout, fragment.contentContainer.getChildCount());
        fragment.overlayLayout.setVisibility(View.VISIBLE);
        // Being clickable stops touches from reaching the content underneath; a tap goes to
        // OverlayClickListener.
        fragment.overlayLayout.setClickable(true);
        fragment.overlayLayout.setOnClickListener(new OverlayClickListener(fragment));
        try {
            if (fragment.overlayLayout.getParent() != null) {
                // 20 ms fade-in; it runs only while the overlay is attached to a parent.
                ObjectAnimator.ofFloat(fragment.overlayLayout, "alpha", new float[]{0.0F, 1.0F}).setDuration(20L).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A freshly built controller has hasShown false, so with the steps above the popup is
        // shown and "showed" is logged on each call.
        if (!fragment.recommendController.hasShown) {
            fragment.recommendController.showPopup();
            fragment.trackRecommendMore("showed");
        }
    }

    /**
     * Hides the overlay without removing it from contentContainer.
     */
    public static void hideOverlay(ProfileFragmentV3 fragment) {
        if (fragment.overlayLayout != null) {
            fragment.overlayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * POSTING runs the handler on the thread that posted the event; it does nothing until a popup
     * controller exists.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(FollowUserEvent event) {
        if (recommendController != null) {
            recommendController.updateFollowState(event.user);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept as contentContainer because the overlay and popup are added to it
        // later with RelativeLayout parameters.
        View v = inflateLayout(R.layout.fragment_other_profilev3, inflater, container);
        contentContainer = (ViewGroup) v;
        return v;
    }



    @Override
    public void onDestroy() {
        if (avatarRef != null) {
            avatarRef.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // The check makes repeated detaches harmless.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (logger != null) {
            logger.stop();
        }
        super.onDetach();
    }

    @AfterViews
    protected final void initViews() {
        // Without a profileUser argument, no listeners, adapter or user query are set up.
        if (this.profileUser != null) {
            userManager = new UserManager();
            // The listener is set before any follow call can reach the manager.
            userManager.listener = followStateCallback;
            bindHeader(this.profileUser);
            // Posted, so ProfileInitCallback runs after the current main-thread work finishes.
            MainThreadPoster.post(new ProfileInitCallback(this));

            // With an immersive status bar: if the bar can be darkened, the divider shows only
            // when a light or dark bar mode exists; otherwise the four top bars are pushed down by
            // 30dp.
            if (DeviceInfoUtils.isImmersiveStatusBar()) {
                if (DeviceInfoUtils.canDarkenStatusBar()) {
                    if (DeviceInfoUtils.hasLightStatusBarMode() || DeviceInfoUtils.hasDarkStatusBarMode()) {
                        divider.setVisibility(View.VISIBLE);
                    } else {
                        divider.setVisibility(View.INVISIBLE);
                    }
                } else {
                    int topMargin = DisplayUtils.dp2px(30.0F);
                    RelativeLayout.LayoutParams topLayoutLayoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
                    topLayoutLayoutParams.setMargins(0, topMargin, 0, 0);
                    topLayout.setLayoutParams(topLayoutLayoutParams);

                    RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
                    headerLayoutParams.setMargins(0, topMargin, 0, 0);
                    headerLayout.setLayoutParams(headerLayoutParams);

                    RelativeLayout.LayoutParams followLayoutLayoutParams = (RelativeLayout.LayoutParams) followLayout.getLayoutParams();
                    followLayoutLayoutParams.setMargins(0, topMargin, 0, 0);
                    followLayout.setLayoutParams(followLayoutLayoutParams);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chatLayout.getLayoutParams();
                    layoutParams.setMargins(0, topMargin, 0, 0);
                    chatLayout.setLayoutParams(layoutParams);
                }
            }

            topLayout.setOnClickListener(new AvatarClickListener(this));
            headerLayout.setOnClickListener(new HeaderClickListener2(this));

            // Scrolling near the end of the grid is handled by ScrollPagingListener, whose loading
            // flag setLoading keeps current.
            this.photoRecyclerView.addOnScrollListener(scrollListener);


            followLayout.setOnClickListener(new FollowClickListener(this));

            chatLayout.setOnClickListener(new ChatClickListener(this));

            thumbnailAdapter = new ShowThumbnailListViewAdapterV2(profileUser, thumbnailShowListener, thumbnailActionCallback, thumbnailAdapterListener);
            thumbnailAdapter.setShowViewListener(thumbnailShowListener);
            RecyclerView recyclerView = this.photoRecyclerView;
            // Three columns; ThumbnailSpanLookup decides how many spans each position takes.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            gridLayoutManager.setSpanSizeLookup(new ThumbnailSpanLookup(this));
            recyclerView.setLayoutManager(gridLayoutManager);
            this.photoRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // The decoration reads thumbnailAdapter, which was assigned a few lines above.
            this.photoRecyclerView.addItemDecoration(new HeaderSpaceDecoration());
            this.photoRecyclerView.setAdapter(thumbnailAdapter);
            thumbnailAdapter.updateFakeUserAvatar(profileUser);
            // The first state query passes refresh=false through to FollowStateSubscriber.
            loadUserState(false);
            refreshLayout.setColorSchemeResources(R.color.progress_color);
            refreshLayout.setOnRefreshListener(null);
            refreshLayout.setSwipeTouchEnable(false);
            refreshLayout.setProgressViewOffset(true, 0, DisplayUtils.dp2px(65.0F));
        }
    }


    public final User getUser() {
        return profileUser;
    }

    private void loadUserState(boolean refresh) {
        // queryUser returns an Observable; the subscriber gets the fragment and the refresh flag
        // to act on the result.
        UserManager.queryUser(profileUser, false).subscribe(new FollowStateSubscriber(this, refresh));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileBlurAvatarHideEvent event) {
        // The avatar view is held weakly, and a refresh is scheduled 500 ms later.
        avatarRef = new WeakReference<>(event.avatarView);
        scheduleRefreshDelayed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShowDeletedConfirmedEvent(DeletedConfirmEvent event) {
        // As a sticky event, it is delivered even when posted before registration; the work runs
        // off the main thread through postToWorker.
        MainThreadPoster.postToWorker(new DeletedConfirmAction(this, event));
    }

    private void scheduleRefreshDelayed() {
        MainThreadPoster.postDelayed(new DelayedRefreshAction(this), 500);
    }

    public final void dismissBlurAvatar() {
        try {
            // Status bar failures are ignored so BlurDismissAction is still posted.
            DeviceInfoUtils.adjustStatusBar(contextRef.get(), headerLayout);
        } catch (Exception e) {
        }
        try {
            MainThreadPoster.post(new BlurDismissAction(this));
        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }

    }

    public final void trackProfileTap(String func) {
        try {
            Map<String, String> profileMap = new HashMap<>();
            // "0" is logged when there is no profile user.
            profileMap.put("user_id", this.profileUser != null ? String.valueOf(this.profileUser.uid) : "0");
            profileMap.put("Function_Tapped", func);
            NiceLogAgent.onActionDelayEventByWorker(getActivity(), "user_profile_tapped", profileMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindHeader(User user) {
        // A remark name takes the main line and the real name moves below it. For example, remark
        // "Bob" and name "robert99" put "Bob" in nameText and show "robert99" under it.
        if (TextUtils.isEmpty(user.remarkName)) {
            this.nameText.setText(user.name);
            this.subNameText.setVisibility(View.GONE);
        } else {
            this.nameText.setText(user.remarkName);
            this.subNameText.setText(user.name);
            this.subNameText.setVisibility(View.VISIBLE);
        }
    }


    private void refreshContent(boolean refresh) {
        bindHeader(this.profileUser);

        // The viewer blocked this user: only the blocked notice is shown, and no data is loaded.
        if (!profileUser.isMe() && "yes".equalsIgnoreCase(profileUser.blocked)) {
            photoRecyclerView.setVisibility(View.GONE);
            followLayout.setVisibility(View.GONE);
            chatLayout.setVisibility(View.GONE);
            blockedLayout.setVisibility(View.VISIBLE);
        } else {
            thumbnailAdapter.setStatId(this.statId);
            loadingFlag = false;
            thumbnailAdapter.setUser(profileUser, loadingFlag);
            thumbnailAdapter.updateUser(profileUser);
            thumbnails = new ArrayList<>();

            // Own profile: the follow button is hidden and the chat layout is shown.
            if (profileUser.isMe()) {
                followLayout.setVisibility(View.GONE);
                chatLayout.setVisibility(View.VISIBLE);
                blockedLayout.setVisibility(View.GONE);

            } else {
                // Private and not followed, or this user blocks the viewer: all three button
                // layouts are hidden.
                if (isUserHidden() || "yes".equalsIgnoreCase(profileUser.blockMe)) {
                    followLayout.setVisibility(View.GONE);
                    chatLayout.setVisibility(View.GONE);
                    blockedLayout.setVisibility(View.GONE);
                } else {
                    blockedLayout.setVisibility(View.GONE);
                    followLayout.setVisibility(View.VISIBLE);
                    chatLayout.setVisibility(View.GONE);
                }
            }

            // Loading needs blockMe to be "no" exactly, ignoring case. A null blockMe goes to the
            // empty view, because "no".equalsIgnoreCase(null) is false.
            if ("no".equalsIgnoreCase(profileUser.blockMe) && !isUserHidden()) {
                if (thumbnails != null && thumbnails.size() > 0) {
                    thumbnails.clear();
                }
                // An empty nextKey asks for the first page.
                loadData("", refresh);
            } else {
                updateEmptyView();
            }
        }
    }


    private void loadData(String nextKey, boolean refresh) {
        new StringBuilder("loadData ").append(nextKey);
        // Calls that arrive while a request is in flight are dropped, not queued.
        if (!loading) {
            new StringBuilder("loadData real ").append(nextKey);
            setLoading(true);
            DiscoverApi discoverApi = new DiscoverApi();
            discoverApi.listener = new ProfileListCallback(this, refresh);
            // statId is copied onto profileUser so the request below reads it back as user.statId.
            this.profileUser.statId = statId;
            User user = this.profileUser;
            Map<String, String> params = new ArrayMap<>();
            new StringBuilder("uid is: ").append(user.uid).append(" name is: ").append(user.name);
            // A uid of 0 with a name queries by uname; any other case queries by uid. For example,
            // uid 0 with an empty name sends uid "0".
            if (user.uid == 0 && !TextUtils.isEmpty(user.name)) {
                params.put("uname", String.valueOf(user.name));
            } else {
                params.put("uid", String.valueOf(user.uid));
            }

            params.put("nextkey", nextKey);
            // The result is parsed by ProfileListPojo.JsonParser, which gets the same nextKey and
            // the ProfileListCallback built above.
            AppUtils.buildRequest("feed/publistV2", params, user.statId, user
                    .statExtra, new ProfileListPojo.JsonParser(nextKey, discoverApi.listener)).load(false);
        }
    }

    private void updateEmptyView() {
        // Does nothing without a user, the empty layout or an attached activity.
        if (profileUser != null && emptyLayout != null) {



            if (getActivity() != null) {

                if (refreshLayout != null)
                    refreshLayout.setRefreshing(false);
                // 410dp by default, or 468dp (58dp lower) when extraInfo has a non-zero count.
                int topMargin = DisplayUtils.dp2px(410.0F);
                if (this.profileUser.extraInfo != null && this.profileUser.extraInfo.count != 0) {
                    topMargin = DisplayUtils.dp2px(468.0F);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
                params.setMargins(0, topMargin, 0, 0);
                emptyLayout.setLayoutParams(params);

                // Both views are hidden first. Blocked or hidden profiles then show the
                // private-account text; other profiles leave the choice to EmptyViewDelayAction
                // after 500 ms.
                emptyLayout.setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                if ("yes".equalsIgnoreCase(profileUser.blockMe) || isUserHidden()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText(getString(R.string.private_account));
                } else {
                    MainThreadPoster.postDelayed(new EmptyViewDelayAction(this), 500);
                }
            }
        }
    }

    private void setLoading(boolean value) {
        loading = value;
        scrollListener.loading = value;
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(AvatarInfoUpdatedEvent event) {
        // Removing the sticky event stops it from being delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(event);
        this.profileUser = event.user;
        refreshContent(false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ChangeAvatarTagEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        this.profileUser.avatarTags = event.tags;

        // An empty tag list also clears avatarTagInfo's tags, so both fields stay empty together.
        if (this.profileUser.avatarTags.size() == 0) {
            if (this.profileUser.avatarTagInfo != null && this.profileUser.avatarTagInfo.tags != null) {
                this.profileUser.avatarTagInfo.tags.clear();
            }
        }
        refreshContent(false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UserInfoUpdateEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        this.profileUser = event.user;
        refreshContent(false);
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(UserFollowChangeEvent event) {
        try {
            // Only a follow of this profile's user counts; unfollows are ignored. The follower
            // count is raised locally, and exceptions, such as a null profileUser, are only
            // printed.
            if (profileUser.uid == event.userId && event.followed) {
                this.profileUser.follow = true;
                this.profileUser.followersNum++;
                loadingFlag = false;
                thumbnailAdapter.setUser(profileUser, loadingFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Requires the host to be a ProfileActivityV2, because the listener is set through that
        // cast.
        if (activityProfileListener != null && getActivity() != null) {
            ((ProfileActivityV2) getActivity()).profileListener = activityProfileListener;
        }
        try {
            // If the cast fails, the error is printed and hostRef keeps its earlier value, null on
            // first attach.
            hostRef = new WeakReference<>((ProfileHostCallback) activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new logger is started on each attach; onDetach stops it.
        logger = new ProfileLogger("ProfileFragmentV3");
        logger.start();
    }

    private boolean isUserHidden() {
        // True only for another user's private account ("yes" exactly) that the viewer does not
        // follow.
        return profileUser != null && !profileUser.isMe() && !profileUser.follow && "yes".equals(profileUser.privateAccount);
    }

    public final void trackRecommendMore(String func) {
        try {
            Map<String, String> recommendMap = new HashMap<>();
            recommendMap.put("Function_Tapped", func);
            NiceLogAgent.onActionDelayEventByWorker(getActivity(), "rec_more_friends_tapped", recommendMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showInviteDialog(String action) {
        if (this.profileUser != null) {
            // The dialog is shown with an empty tag, and its invite and dismiss listeners are set
            // right after show.
            InviteDialog invitedlg = InviteDialogFactory.getInstance().createDialog();
            if (this.profileUser != null) {
                invitedlg.setUser(this.profileUser);
            }
            invitedlg.show(getFragmentManager(), "");
            invitedlg.onInviteListener = new InviteDialogListener(this, action, invitedlg);
            invitedlg.onDismissListener = new InviteDialogDismissListener(this, invitedlg);
        }
    }

    /**
     * 同步推荐好友列表中对应用户的关注状态
     */
    public final void updateRecommendFollowState(User user) {
        // Copies the follow flag to every entry with the same uid; unlike the controller's
        // version, it does not push the list back into recommendView.
        if (recommendFriends != null && recommendFriends.size() > 0 && recommendFriends != null && user != null) {
            for (int i = 0; i < recommendFriends.size(); i++) {
                if (recommendFriends.get(i).user.uid == user.uid) {
                    recommendFriends.get(i).user.follow = user.follow;
                }
            }
        }
    }


    /**
     * Spaces grid items by 1.5dp with no gap on the outer columns. For example, with one header,
     * position 1 is in the first row and the first column, so it gets top 3dp, right 1.5dp, bottom
     * 1.5dp and left 0.
     */
    final class HeaderSpaceDecoration extends RecyclerView.ItemDecoration {

        private int spacing = DisplayUtils.dp2px(1.5f);

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            int positionInGroup;
            int pos = parent.getChildLayoutPosition(view);
            int headNum = thumbnailAdapter.getHeadNum();
            // Header positions, below headNum, get no offsets from this branch.
            if (pos > headNum - 1) {
                // The first thumbnail row gets double top spacing to separate it from the header.
                if (pos < headNum + 3) {
                    rect.set(spacing, spacing * 2, spacing, spacing);
                } else {
                    rect.set(spacing, spacing, spacing, spacing);
                }
                // The column is counted from the first non-header item; column 0 loses its left
                // gap and column 2 loses its right gap.
                if ((positionInGroup = (pos - headNum) % 3) == 0) {
                    rect.left = 0;
                } else if (positionInGroup == 2) {
                    rect.right = 0;
                }
            }
            // 类型为5的条目不留间距
            if (thumbnailAdapter.getItemViewType(pos) == 5) {
                rect.set(0, 0, 0, 0);
            }
        }
    }

    /**
     * Holds the slide animations and the hasShown and isShowing flags for one recommendView, which
     * this controller builds.
     */
    public final class RecommendPopupController {
        private Animation hideAnimation;
        public boolean hasShown;

        public boolean isShowing;
        private Animation showAnimation;

        public RecommendPopupController() {
            // Both animations are loaded once per controller and reused on each show or hide.
            this.showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_downtop);
            this.hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_downtop);
            this.hasShown = false;

            this.isShowing = false;
            // Replaces the fragment's recommendView, so any data set on the old view is not
            // carried over.
            recommendView = PopupProfileRecommendView_.build(getActivity(), thumbnailShowListener, thumbnailActionCallback);
        }

        /**
         * Copies the follow flag onto each matching uid, then pushes the whole list into
         * recommendView again.
         */
        public final void updateFollowState(User user) {
            if (recommendFriends != null && recommendFriends.size() > 0) {
                if (recommendView != null && user != null) {
                    for (int i = 0; i < recommendFriends.size(); i++) {
                        if (recommendFriends.get(i).user.uid == user.uid) {
                            recommendFriends.get(i).user.follow = user.follow;
                        }
                    }
                    recommendView.setData(recommendFriends);
                }
            }
        }

        public final void showPopup() {
            // Nothing happens while isShowing is true.
            if (!isShowing) {
                try {
                    if (contentContainer != null) {
                        // The view is added to the container while GONE, before the show animation
                        // starts.
                        recommendView.setVisibility(View.GONE);
                        contentContainer.addView(recommendView);

                        View bottomLayout = contentContainer.getChildAt(contentContainer.getChildCount() - 1);
                        // Full width, wrapping its height, pinned to the bottom of the container
                        // and centred horizontally.
                        RelativeLayout.LayoutParams recommendLayoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams
                                .WRAP_CONTENT);
                        recommendLayoutParams.addRule(RelativeLayout.BELOW, bottomLayout.getId());
                        recommendLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        recommendLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        recommendView.setLayoutParams(recommendLayoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.showAnimation.setAnimationListener(new PopupShowAnimationListener(this));
                recommendView.startAnimation(this.showAnimation);
            }
        }

        public final void hidePopup() {
            // Guarded by isShowing in the same way as showPopup; PopupHideAnimationListener
            // handles the end of the animation.
            if (!isShowing) {
                hideAnimation.setAnimationListener(new PopupHideAnimationListener(this));
                recommendView.startAnimation(hideAnimation);
            }
        }
    }
}
