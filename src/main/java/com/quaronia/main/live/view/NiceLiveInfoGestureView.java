/*
 * Builds the live-room overlay: the owner's avatar, name, stars and follow button, plus a two-page
 * vertical pager whose first page is a NiceLiveInfoView. Nearly all chat, gift, notice and count
 * updates are handed straight to that info view. The class also runs the follow flow through a
 * UserInfoProvider, a follow tip shown by delayed Handler messages, and an exit path that may
 * first show a follow dialog. startTime is the shared gate: showLiveContent sets it, hideLiveViews
 * and resetLive clear it to zero, and the tip handler and follow dialog do nothing while it is
 * zero.
 */
package com.quaronia.main.live.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.GuideManager;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveNoticeMessage;
import com.quaronia.main.live.data.LiveRoomState;
import com.quaronia.main.live.data.SystemNotice;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.pojo.LiveTagPoJo;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.LiveStarLayout;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import items.ItemWrapper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.CommentUserPair;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import app.api.callback.UserCallback;

@EViewGroup(R.layout.view_live_info_gesture)
public class NiceLiveInfoGestureView extends RelativeLayout {
    /**
     * Message codes for the handler below; a show message schedules the matching hide message.
     */
    private static final int MSG_SHOW_FOLLOW_TIP = 1;
    private static final int MSG_HIDE_FOLLOW_TIP = 2;
    /**
     * Key under which GuideManager stores the remaining number of tip showings.
     */
    private static final String KEY_SHOW_FOLLOW_TIP = "show_follow_owner_tip_v2";
    /**
     * Static, so every instance in the process shares it. 3 means the stored value has not been
     * loaded yet, and -1 is written once the user taps follow.
     */
    private static int followTipCount = 3;
    private NiceLiveInfoView infoView;
    /**
     * Together with liveStatus, this is only replaced when setLiveData gets a different live with
     * a known status; showLiveEnd reads liveStatus to decide isStreaming.
     */
    private long liveId = 0;
    private Live.LiveStatus2 liveStatus = Live.LiveStatus2.UNKNOWN;
    private long startTime;
    private boolean followRequesting;
    private boolean followTipQueued;
    private Live live;
    @ViewById(R.id.viewpager)
    protected VerticalViewPager pager;
    @ViewById(R.id.verify_img)
    protected ImageView verifyImg;
    @ViewById(R.id.btn_exit)
    protected ImageButton exitButton;
    @ViewById(R.id.live_owner_avatar)
    protected BaseAvatarView ownerAvatar;
    @ViewById(R.id.live_owner_name)
    protected NiceEmojiTextView ownerName;
    @ViewById(R.id.follow_owner_btn)
    protected View followButton;
    @ViewById(R.id.follow_owner_tip)
    protected View followTip;
    @ViewById(R.id.mask_loading)
    protected RemoteDraweeView maskLoading;
    @ViewById(R.id.live_end_container)
    protected RelativeLayout liveEndContainer;
    @ViewById(R.id.star_layout)
    protected LiveStarLayout starLayout;

    private UserInfoProvider followProvider;
    private StreamingEndListener listener;

    /**
     * Main-looper handler that shows and hides the follow tip. hideLiveViews and onEvent call
     * removeCallbacksAndMessages(null) to cancel any pending show or hide.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after hideLiveViews or resetLive zeroed startTime are dropped,
            // so the tip cannot appear over a live that is no longer shown.
            if (startTime == 0) {
                return;
            }
            switch (msg.what) {
                case MSG_SHOW_FOLLOW_TIP:
                    if (followTipCount <= 0) {
                        return;
                    }
                    // The count is lowered and saved before the tip is shown. With count 3, the
                    // first showing saves "2", so a later load resumes from 2.
                    followTipCount--;
                    GuideManager.getInstance().saveValueAsync(KEY_SHOW_FOLLOW_TIP, String.valueOf(followTipCount));
                    followTip.setVisibility(View.VISIBLE);
                    // Auto-hide after five seconds; any touch also hides the tip, via
                    // dispatchTouchEvent.
                    sendEmptyMessageDelayed(MSG_HIDE_FOLLOW_TIP, 5000);
                    break;
                case MSG_HIDE_FOLLOW_TIP:
                    followTip.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }

    };

    public NiceLiveInfoGestureView(Context context,
                                   AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reports which follow guide was tapped through NiceLogAgent. Any exception is caught and
     * printed, so logging never breaks the click that called it.
     */
    public static void logFollowGuideTap(Context context, boolean fromAvatar) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("function_tapped", fromAvatar ? "avatar_guide_follow" : "popup_guide_follow");
            NiceLogAgent.onActionDelayEventByWorker(context, "live_follow_guide", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether pressing exit first offers to follow the owner. "live_follow_dialog_time"
     * holds a threshold in seconds, and -1 (also the default) turns the dialog off. Example: the
     * content was shown 90 s ago and the threshold is 60, so time is 90 > 60 and the dialog opens
     * if the owner is not followed. Otherwise the listener's onExit runs at once.
     */
    private void showFollowDialogOrExit() {
        // A finishing activity cannot host the dialog, so nothing happens, and the exit listener
        // is not called either.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        int followTime = LocalDataPrvdr.getInt("live_follow_dialog_time", -1);
        long now = System.currentTimeMillis();
        int time = (int) ((now - startTime) / 1000L);
        if (startTime != 0 && live.user != null && !live.user.follow && followTime != -1 && time > followTime) {
            // The dialog's own exit callback still reaches listener.onExit, so exiting works
            // whether or not the viewer follows from the dialog.
            FollowLiveOwnerDialog dialog = new FollowLiveOwnerDialog(getContext(), live.user);
            dialog.setOnExitListener(new FollowLiveOwnerDialog.OnExitListener() {
                @Override
                public void onExit() {
                    if (listener != null) {
                        listener.onExit();
                    }
                }
            });
            dialog.show();
        } else {
            if (listener != null) {
                listener.onExit();
            }
        }
    }

    /**
     * Hides the button when there is no owner or the owner is already followed. Otherwise, if the
     * stored flag is "yes" and the count is still positive, it queues the tip 30 seconds later,
     * once per live until hideLiveViews.
     * The provider and its callback are created once and reused for later lives.
     */
    private void updateFollowState() {
        if ((live == null || live.user == null || live.user.follow)) {
            followButton.setVisibility(GONE);
            infoView.setFollowSpaceVisibility(GONE);
            return;
        }

        if (!followTipQueued && followTipCount > 0 && "yes".equalsIgnoreCase(LocalDataPrvdr.get("display_follow_tips_in_live", "no"))) {
            followTipQueued = true;
            // A count of 3 means the persisted count has not been read yet. The load may return a
            // lower count, or -1 after an earlier follow tap, in which case no tip is queued.
            if (followTipCount == 3) {
                GuideManager.getInstance().loadValue(KEY_SHOW_FOLLOW_TIP, new GuideManager.GuideCallback() {
                    @Override
                    public void onValueLoaded(String value) {
                        if (!TextUtils.isEmpty(value)) {
                            followTipCount = Integer.parseInt(value);
                        }
                        if (followTipCount <= 0) {
                            return;
                        }
                        handler.sendEmptyMessageDelayed(MSG_SHOW_FOLLOW_TIP, 30000);
                    }
                });
            } else {
                handler.sendEmptyMessageDelayed(MSG_SHOW_FOLLOW_TIP, 30000);
            }
        }

        // Registration lets onEvent hide the button when a follow succeeds here or anywhere else;
        // hideLiveViews and resetLive unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Clearing the selected state and showing the button happen on every call, so a new live
        // starts in the not-followed look.
        followButton.setSelected(false);
        followButton.setVisibility(VISIBLE);
        infoView.setFollowSpaceVisibility(VISIBLE);
        // Each callback clears followRequesting, then returns early while the button is hidden, so
        // a response that arrives after the live views are hidden changes nothing else.
        if (followProvider == null) {
            followProvider = new UserInfoProvider();
            UserCallback callback = new UserCallback() {
                @Override
                public void onError(Throwable error) {
                    followRequesting = false;
                    if (followButton.getVisibility() != VISIBLE) {
                        return;
                    }
                    // Failures are told apart only by the message text. A null message ends the
                    // handling, and a message that matches none of the three codes shows nothing.
                    if (error.getMessage() == null) {
                        return;
                    }
                    if (error.getMessage().equals(String.valueOf(100305))) {//已被拉黑
                        Toaster.show(R.string.add_you_to_blacklist_tip);
                    }
                    if (error.getMessage().equals(String.valueOf(100304))) {//已拉黑对方
                        Toaster.show(R.string.you_add_him_to_blacklist_tip);
                    }
                    if (error.getMessage().equals(String.valueOf(200802))) {
                        // For this code the owner's apply-follow URI is routed through the Router
                        // with the view's context.
                        Router.handleUrl(Router.applyFollowUri(live.user.uid), new ContextRouteHandler(getContext()));
                    }
                }

                @Override
                public void onEmpty() {//加好友后的回调
                    followRequesting = false;
                    if (followButton.getVisibility() != VISIBLE) {
                        return;
                    }
                    // The sticky UserSelectedEvent is also delivered to this view's onEvent,
                    // which, because follow is now true, hides the button and cancels any pending
                    // tip.
                    live.user.follow = true;
                    live.user.followersNum += 1;
                    Toaster.show(R.string.operate_success);
                    EventBus.getDefault().postSticky(new UserSelectedEvent(live.user));
                }

                @Override
                public void onReset() {
                    followRequesting = false;
                    if (followButton.getVisibility() != VISIBLE) {
                        return;
                    }
                    // After an unfollow, onEvent ignores the event, because it only acts when
                    // user.follow is true.
                    live.user.follow = false;
                    live.user.followersNum -= 1;
                    EventBus.getDefault().postSticky(new UserSelectedEvent(live.user));
                }
            };
            followProvider.setListener(callback);
        }

    }

    /**
     * The provider exists only after updateFollowState has run once, so a click before then does
     * nothing. followRequesting blocks a second request until a callback clears it.
     */
    @Click(R.id.follow_owner_btn)
    protected void onFollowButtonClick() {
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(getContext());
            return;
        }

        if (followRequesting) {
            return;
        }

        if (followProvider != null) {
            // Unfollowing needs a confirmation dialog that cannot be dismissed by an outside
            // touch; only the positive button sends the request.
            if (live.user.follow) {
                new AlertDialogHelper.AlertDialogBuilder(getContext())
                        .setTitle(getContext().getResources().getString(R.string.ask_to_unfollow))
                        .setPositiveText(getContext().getString(R.string.ok))
                        .setNegativeText(getContext().getString(R.string.cancel))
                        .setPositiveListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                followRequesting = true;
                                followProvider.unfollowUser(live.user);
                            }
                        })
                        .setNegativeListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                followRequesting = false;
                            }
                        })
                        .setCancelOnTouchOutside(false)
                        .show();
            } else {
                if (live.user.blockMe) {
                    UserLimitHelper.showBlacklistToast(getContext());
                    return;
                }
                followRequesting = true;
                followProvider.followUserWithSource(live.user, "follow_tip");
                // Setting the shared count to -1 and saving it stops the tip in this and later
                // lives, because both the handler and updateFollowState require a positive count.
                followTipCount = -1;
                GuideManager.getInstance().saveValueAsync(KEY_SHOW_FOLLOW_TIP, String.valueOf(followTipCount));
                NiceLiveInfoGestureView.logFollowGuideTap(getContext(), true);
            }

        }
    }

    /**
     * Posts a CommentUserPair with the owner for other subscribers to handle; with no owner the
     * tap does nothing.
     */
    @Click(R.id.live_owner_avatar)
    protected void onOwnerAvatarClick() {
        if (live.user != null) {
            EventBus.getDefault().post(new CommentUserPair(null, live.user));
        }
    }


    /**
     * Refreshes the follow state only while the info page, page 0, is current.
     */
    public void refreshInfoPage() {
        if (isFirstPageShown()) {
            updateFollowState();
        }
    }

    /**
     * startTime is set at once so that handler messages and the exit dialog treat the live as
     * shown. The view changes are deferred through Worker.postMain; they return the pager to page
     * 0 and reveal the owner views before updateFollowState runs.
     */
    public void showLiveContent() {
        startTime = System.currentTimeMillis();
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                pager.scrollToPage(0, false);
                ownerAvatar.setVisibility(View.VISIBLE);
                ownerName.setVisibility(View.VISIBLE);
                starLayout.setVisibility(VISIBLE);
                updateFollowState();
                infoView.enter();
            }
        });
    }

    /**
     * Clears the live views first, which also cancels tip messages and unregisters from EventBus.
     * It then replaces any earlier end view with one built for the current live; isStreaming comes
     * from the status recorded in setLiveData.
     */
    public void showLiveEnd(NiceLiveEndView.ExitListener exitListener, boolean showGuide) {
        hideLiveViews();
        boolean isStreaming = liveStatus == Live.LiveStatus2.LIVING;
        liveEndContainer.removeAllViews();
        NiceLiveEndView liveEndView = NiceLiveEndView_.buildViewWithLive(getContext(), null, live, isStreaming);
        liveEndView.setLiveEndViewListener(exitListener);
        liveEndView.setGuideVisible(showGuide);
        liveEndContainer.addView(liveEndView);
        liveEndContainer.setVisibility(VISIBLE);

    }

    /**
     * Hands the state to the info view, then copies lastCount and lastTime into the live only when
     * they are positive, so zero or negative values keep the previous counts. The updated pair is
     * then shown through updateCounts.
     */
    public void updateLiveInfo(LiveRoomState liveRoomState) {
        if (liveRoomState == null) {
            return;
        }
        infoView.applyLiveUpdate(liveRoomState);
        if (liveRoomState.lastCount > 0) {
            live.audienceAccumNum = liveRoomState.lastCount;
        }
        if (liveRoomState.lastTime > 0) {
            live.audienceNum = liveRoomState.lastTime;
        }
        if (liveRoomState.starLevel != null) {
            // This expects live and its user to be set already, that is, setLiveData has run.
            live.user.starLevel = liveRoomState.starLevel;
            starLayout.setStars(-1, "", liveRoomState.starLevel);
            // The follow spacing is matched to the follow button's current visibility after the
            // star row changes.
            infoView.setFollowSpaceVisibility(followButton.getVisibility());
        }

        updateCounts(live.audienceNum, live.audienceAccumNum);
    }

    /**
     * Any touch anywhere in this view hides the follow tip before the event is dispatched as
     * usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        followTip.setVisibility(View.GONE);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The sticky event is removed first so that it is not delivered again when the view
     * re-registers for the next live. Only a follow of the current owner, seen while the button is
     * visible, hides the button and cancels pending tip messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserSelectedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (followButton.getVisibility() != VISIBLE) {
            return;
        }
        User user = event.user;
        if (live != null && live.user.uid == user.uid && user.follow) {
            live.user = user;
            followButton.setVisibility(GONE);
            infoView.setFollowSpaceVisibility(GONE);
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Does everything hideLiveViews does, and also resets the info view, shows the exit button
     * again and drops any end view.
     */
    public void resetLive() {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        startTime = 0;
        infoView.reset();
        hideLiveViews();
        setBtnExitVisibility(View.VISIBLE);
        removeLiveEndViews();
    }

    /**
     * A null live is ignored. The follow state is refreshed only once content has been shown
     * (startTime != 0); before that, showLiveContent does it.
     */
    public void setLiveData(Live liveData) {
        if (liveData == null) {
            return;
        }

        this.live = liveData;

        if (live.user != null) {
            ownerAvatar.setData(live.user);
            ownerName.setText(live.user.getName());
        }

        if (live.user != null && live.user.starLevel != null) {
            starLayout.setStars(-1, "", live.user.starLevel);
        }

        infoView.setLiveData(liveData);

        if (startTime != 0) {
            updateFollowState();
        }
        Live.LiveStatus2 status = liveData.status;
        // An UNKNOWN status, or the same liveId again, leaves the recorded id and status
        // unchanged.
        if (status != Live.LiveStatus2.UNKNOWN && liveId != liveData.liveId) {
            liveId = live.liveId;
            liveStatus = status;
        }
    }

    /**
     * The same listener serves both the exit button here and the info view.
     */
    public void setNiceLiveInfoListener(StreamingEndListener l) {
        this.listener = l;
        infoView.setNiceLiveInfoListener(l);
    }

    public void hideLiveViews() {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        startTime = 0;
        // Clearing the queued flag lets the next live queue the 30-second tip again, if the count
        // is still positive.
        followTipQueued = false;
        ownerAvatar.setVisibility(View.GONE);
        starLayout.setVisibility(GONE);
        ownerName.setVisibility(View.GONE);
        followButton.setVisibility(GONE);
        infoView.exit();
        followTip.setVisibility(GONE);
        handler.removeCallbacksAndMessages(null);
    }

    @AfterViews
    public void onViewsReady() {
        starLayout.setCurrentPage("liveroom_star_tapped");
        infoView = NiceLiveInfoView_.inflate(getContext());
        ViewPagerAdapter adapter = new ViewPagerAdapter(getContext(), infoView);
        pager.setAdapter(adapter);
    }

    public boolean isFirstPageShown() {
        return pager.getCurrentItem() == 0;
    }

    public boolean hasLiveEndView() {
        return liveEndContainer.getChildCount() > 0;
    }

    @Click(R.id.btn_exit)
    public void onExitClick() {
        showFollowDialogOrExit();
    }

    public void pauseLiveInfo() {
        infoView.clearFirstCharge();
    }

    public void resumeLiveInfo() {
        infoView.showViews();
    }

    public void stopLiveInfo() {
        infoView.hideViews();
    }

    public void showLiveStats() {
        infoView.hideHostStatus();
    }

    public void hideLiveStats() {
        infoView.showHostLeave();
    }

    public void showLiveEndWithoutGuide(NiceLiveEndView.ExitListener exitListener) {
        showLiveEnd(exitListener, false);
    }

    public void showOwnerMask() {
        maskLoading.setVisibility(VISIBLE);
    }

    public void updateSystemNotices(List<SystemNotice> systemNotices) {
        infoView.addSystemNotices(systemNotices);
    }

    public void addSystemNotice(SystemNotice systemNotice) {
        infoView.appendSystemNotice(systemNotice);
    }

    public void updateViewerCount(int count) {
        infoView.updateLikeCountNow(count);
    }

    public void updateTitle(String title) {
        infoView.showNoticeMessage(title);
    }

    public void updateTags(String description, LiveTagPoJo liveTag) {
        infoView.showTagMessage(description, liveTag);
    }

    public void updateUserList(List<User> users) {
        infoView.updateAvatars(users);
    }

    public void updateCounts(long currentCount, long accumulatedCount) {
        infoView.updateAudienceNum(currentCount, accumulatedCount);
    }

    public void addChatMessage(ItemWrapper itemWrapper) {
        infoView.appendItem(itemWrapper);
    }

    public void addChatMessages(List<ItemWrapper> itemWrappers) {
        infoView.appendComments(itemWrappers);
    }

    public void addGift(LiveGift gift) {
        addGifts(Collections.singletonList(gift));
    }

    public void addGifts(List<LiveGift> gifts) {
        infoView.appendGifts(gifts);
    }

    public void addNoticeMessages(List<LiveNoticeMessage> noticeMessages) {
        infoView.showNoticeMessages(noticeMessages);
    }

    public void showGiftAnimation(LiveGift liveGift) {
        infoView.onGiftSent(liveGift);
    }

    public void setBtnExitVisibility(final int visibility) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                exitButton.setVisibility(visibility);
            }
        });
    }

    public void setLikeLayoutVisibility(int visibility) {
        infoView.setLikeLayoutVisibility(visibility);
    }

    public void setNiceLiveInfoKeyBoardListener(NiceLiveInfoView.KeyBoardListener listener) {
        infoView.setNiceLiveInfoKeyBoardListener(listener);
    }

    public void updateShareInfo(String commentUid, String comment, String actionUrl) {
        infoView.sendComment(commentUid, comment, actionUrl);
    }

    public void hideInfoPanel() {
        infoView.hideHostStatus();
    }

    public void removeLiveEndViews() {
        liveEndContainer.removeAllViews();
    }

    public void hideOwnerMask() {
        maskLoading.setVisibility(GONE);
    }

    public void stopInfoAnimation() {
        infoView.hideAvatars();
    }

    // Page 0 holds the info view; page 1 is an empty page used to swipe it away.
    private static class ViewPagerAdapter extends PagerAdapter {

        /**
         * The same info view instance is added back every time page 0 is created.
         */
        private NiceLiveInfoView infoPage;

        public ViewPagerAdapter(Context context, NiceLiveInfoView infoView) {
            infoPage = infoView;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            if (position == 0) {
                view = infoPage;
            } else {
                view = new View(container.getContext());
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            return v == obj;
        }

    }

    public void hideShareGuide() {
        infoView.hideShareGuide();
    }
}
