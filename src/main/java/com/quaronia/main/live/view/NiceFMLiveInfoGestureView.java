/*
 * Hosts the controls of an FM-style live room: owner avatar, name, star info, follow button and
 * tip, a spinning cover over a blurred background, a scrolling title and an end-of-live container.
 * A two-page vertical pager shows the info view on its first page, and many calls here pass
 * straight to that info view. onLiveStart records a start time and reveals the views on the UI
 * thread; hideLiveViews and onLiveFinish reset that time to zero, which the tip handler and exit
 * check read as not live. While live, the view listens on the EventBus for follow changes, and its
 * follow helper posts a sticky event that this same view then consumes. initPager must run before
 * any method that touches infoView.
 */
package com.quaronia.main.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.events.FollowUserEvent;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveNoticeMessage;
import com.quaronia.main.live.data.SystemNotice;
import com.quaronia.main.live.event.ViewUserInfoEvent;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.gift.view.FMMarqueeTextView;
import com.quaronia.main.live.pojo.LiveTagPoJo;
import com.quaronia.main.views.LiveStarLayout;
import com.quaronia.main.views.avatars.BaseAvatarView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FollowCallback;
import unnamed.SettingsCache;
import unnamed.FollowHelper;
import unnamed.LiveCommentMessage;
import unnamed.ConfirmDialogBuilder;
import unnamed.LoginGuard;
import unnamed.LiveRoomUpdate;
import unnamed.FollowTipDialog;
import unnamed.LiveInfoListener;
import com.quaronia.main.router.Router;
import unnamed.BlurUtils;
import com.quaronia.router.api.ContextRouteHandler;
import unnamed.ThreadUtils;
import unnamed.PreferenceUtils;
import org.greenrobot.eventbus.EventBus;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.Postprocessor;
import com.facebook.imagepipeline.request.ImageRequest;

public class NiceFMLiveInfoGestureView extends RelativeLayout {

    protected VerticalViewPager viewPager;

    private NiceFMLiveInfoView infoView;

    protected ImageView verifyImage;

    protected ImageButton exitButton;

    protected BaseAvatarView ownerAvatar;

    protected NiceEmojiTextView ownerName;

    protected View followOwnerButton;

    protected View followOwnerTip;

    protected RemoteDraweeView maskLoading;

    protected RelativeLayout liveEndContainer;

    protected LiveStarLayout starLayout;

    protected SquareDraweeView bgImage;

    protected RemoteDraweeView fmImage;

    protected FMMarqueeTextView titleText;

    protected View mask;

    protected View roundMask;

    /**
     * Milliseconds when the current live started, or 0 when not live; the tip handler, the exit
     * check and setLiveData all test for zero.
     */
    private long startTime;
    private LiveInfoListener infoListener;
    private Live live;
    private FollowHelper followHelper;
    private boolean followPending;
    /**
     * Set once a follow tip has been queued for the current live, so the repeated showLiveViews
     * calls do not queue it again; hideLiveViews clears it.
     */
    private boolean tipScheduled;
    private long lastLiveId = 0;
    /**
     * Status of a live as first seen with a known status; it changes only when liveId changes, so
     * later updates for the same live keep the first value. showLiveEnd reads LIVING here to build
     * a continue-live end view.
     */
    private Live.Status liveStatus = Live.Status.UNKNOWN;
    /**
     * Remaining number of follow-tip showings. It is static, so every instance in the process
     * shares it, and it is saved under show_follow_owner_tip_v2. A value of 3 means it has not
     * been loaded yet; -1 means the user followed from here and stops the tip for good.
     */
    private static int tipShowCount = 3;

    /**
     * Main-thread handler for the tip: message 1 shows the tip and lowers the saved count, then
     * queues message 2 to hide it five seconds later. Both messages are ignored once startTime is
     * zero.
     */
    private Handler tipHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (startTime == 0) {
                return;
            }
            switch (msg.what) {
                case 1:
                    if (tipShowCount <= 0) {
                        return;
                    }
                    // Example: a count of 3 becomes 2 and is saved; after three showings it
                    // reaches 0 and the check above blocks any further display.
                    --tipShowCount;
                    SettingsCache.save("show_follow_owner_tip_v2", String.valueOf(tipShowCount));
                    followOwnerTip.setVisibility(View.VISIBLE);
                    sendEmptyMessageDelayed(2, 5 * 1000);
                    break;
                case 2:
                    followOwnerTip.setVisibility(View.GONE);
                    break;
            }
        }
    };


    public NiceFMLiveInfoGestureView(Context context) {
        super(context);
    }

    public NiceFMLiveInfoGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceFMLiveInfoGestureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Needs starLayout and viewPager already bound. It creates the info view that many methods
     * here delegate to, so those calls fail on a null infoView if made before it.
     */
    public void initPager() {
        starLayout.setCurrentPage("liveroom_star_tapped");
        infoView = NiceFMLiveInfoView_.build(getContext());
        InfoPagerAdapter adapter = new InfoPagerAdapter(getContext(), infoView);
        viewPager.setAdapter(adapter);
    }

    /**
     * Handles the exit button: it may show a follow prompt before leaving, and otherwise exits at
     * once.
     */
    public void showFollowDialog() {
        showFollowDialogIfDue();
    }

    protected void openOwnerProfile() {
        if (live.user != null) {
            EventBus.getDefault().post(new ViewUserInfoEvent(null, live.user));
        }
    }

    protected void onFollowClick() {
        // The login check comes first, so a signed-out user is sent to login even while a request
        // is pending.
        if (LoginGuard.needsLogin()) {
            LoginGuard.showLogin(getContext());
            return;
        }

        // followPending blocks a second request until the helper's callback clears it. A null
        // helper means showLiveViews has not yet set up following for a live with a follow button.
        if (followPending || followHelper == null) {
            return;
        }

        // An owner already followed is unfollowed only after the user confirms in a dialog that is
        // set as non-cancelable.
        if (live.user.follow) {
            new ConfirmDialogBuilder.Builder(getContext())
                    .setMessage(getContext().getResources().getString(R.string.ask_to_unfollow))
                    .setPositiveText(getContext().getString(R.string.ok))
                    .setNegativeText(getContext().getString(R.string.cancel))
                    .setOnPositiveClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            followPending = true;
                            followHelper.unfollowUser(live.user);
                        }
                    })
                    .setOnNegativeClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            followPending = false;
                        }
                    }).setCancelable(false)
                    .show();
        } else {
            // A restricted owner gets a tip and no follow request is sent.
            if (live.user.restricted) {
                LoginGuard.showRestrictedTip(getContext());
                return;
            }
            followPending = true;
            followHelper.followUser(live.user, "follow_tip");
            // Following from here ends the tip for good: the saved -1 fails every tipShowCount > 0
            // check, even after the count is reloaded.
            tipShowCount = -1;
            SettingsCache.save("show_follow_owner_tip_v2", String.valueOf(tipShowCount));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch in this view hides the follow tip before the event is dispatched as usual.
        followOwnerTip.setVisibility(View.GONE);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Either shows a follow prompt, whose close then exits, or exits directly. Example: with
     * live_follow_dialog_time at 60 and a start 90 seconds ago, secondsStay is 90 > 60, so an
     * owner who is not followed gets the dialog. A setting of -1 or a zero startTime goes straight
     * to onExit.
     */
    private void showFollowDialogIfDue() {
        // A finishing activity gets neither the dialog nor the exit callback.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }

        int dueTime = PreferenceUtils.getInt("live_follow_dialog_time", -1);
        long currentTime = System.currentTimeMillis();
        int secondsStay = (int) ((currentTime - startTime) / 1000);

        if (startTime != 0 && live.user != null && !live.user.follow && dueTime != -1 && secondsStay > dueTime) {
            FollowTipDialog dialog = new FollowTipDialog(getContext(), live.user, Live.Type.FM_LIVE);
            dialog.setOnCloseListener(new FollowTipDialog.OnCloseListener() {
                @Override
                public void onClose() {
                    if (infoListener != null) {
                        infoListener.onExit();
                    }
                }
            });
            dialog.show();
        } else if (infoListener != null) {
            infoListener.onExit();
        }
    }

    /**
     * A null live is ignored and the previous one stays. Otherwise this fills the owner views,
     * passes the live to the info view, re-applies the follow state while live, records the status
     * on a live change, and loads the title, the cover and the blurred background from the same
     * picture URL.
     */
    public void setLiveData(Live live) {
        if (live == null) {
            return;
        }
        this.live = live;

        if (live.user != null) {
            ownerAvatar.setData(live.user);
            ownerName.setText(live.user.getName());
        }

        if (live.user != null && live.user.starInfo != null) {
            this.starLayout.setStarInfo(-1, "", live.user.starInfo);
        }
        // infoView must already exist, so initPager has to have run.
        infoView.setLiveData(live);

        if (startTime != 0) {
            showLiveViews();
        }
        // 切换到新的直播时记录其状态
        if (live.status != Live.Status.UNKNOWN && lastLiveId != live.liveId) {
            lastLiveId = live.liveId;
            liveStatus = live.status;
        }

        titleText.setText(live.content);
        fmImage.setUri(Uri.parse(live.getPicUrl()));
        // The background uses the same URI through a blurring postprocessor, whose cache key
        // differs, so the plain and blurred copies are cached apart.
        bgImage.setUri(buildBlurRequest(Uri.parse(live.getPicUrl())));
    }

    /**
     * Builds a request whose decoded bitmap is passed to BlurUtils.blur with 15.0. The cache key
     * is the URI plus a fixed suffix. Only a weak reference to the application context is
     * captured, and any error from blurring is caught and printed instead of failing the request.
     */
    private ImageRequest buildBlurRequest(final Uri uri) {
        final WeakReference<Context> contextRef = new WeakReference<>(getContext().getApplicationContext());
        Postprocessor processor = new Postprocessor() {
            @Override
            public CacheKey getPostprocessorCacheKey() {
                return new SimpleCacheKey(uri.toString() + "-fm-zoomed");
            }

            @Override
            public void process(Bitmap bitmap) {
                try {
                    BlurUtils.blur(contextRef.get(), bitmap, 15.0F);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getName() {
                return "fm-live-thumbnail";
            }
        };

        return ImageRequestBuilder.newBuilderWithSource(uri).setPostprocessor(processor).build();
    }

    /**
     * Hides the follow controls when there is no owner or the owner is already followed. Otherwise
     * it may schedule the tip, registers for follow events, shows the button and creates the
     * follow helper once. It runs on each setLiveData while live and from revealViews.
     */
    private void showLiveViews() {
        // 如果不存在直播，或者直播者已经是关注对象，不显示关注
        if (live == null || live.user == null || live.user.follow) {
            followOwnerButton.setVisibility(GONE);
            infoView.setFollowSpaceVisibility(GONE);
            return;
        }
        // The tip is queued at most once per live, only while showings remain and
        // display_follow_tips_in_live reads yes, ignoring case; a missing setting counts as no.
        if (!tipScheduled && tipShowCount > 0 && "yes".equalsIgnoreCase(PreferenceUtils.getString("display_follow_tips_in_live", "no"))) {
            tipScheduled = true;
            // A count of 3 means nothing has been loaded in this process yet, so the saved value
            // is read first and an empty one keeps 3. Example: a saved "1" sets the count to 1 and
            // the tip is queued; a saved "-1" stops it here.
            if (tipShowCount == 3) {
                SettingsCache.getInstance().load("show_follow_owner_tip_v2", new SettingsCache.LoadCallback() {
                    @Override
                    public void onLoaded(String value) {
                        if (!TextUtils.isEmpty(value)) {
                            tipShowCount = Integer.parseInt(value);
                        }
                        if (tipShowCount <= 0) {
                            return;
                        }
                        // The tip shows 30 seconds after scheduling; hideLiveViews removes the
                        // pending message if the live ends first.
                        tipHandler.sendEmptyMessageDelayed(1, 30 * 1000);
                    }
                });
            } else {
                tipHandler.sendEmptyMessageDelayed(1, 30 * 1000);
            }
        }
        // Checked first because this method runs many times, and EventBus rejects registering the
        // same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        followOwnerButton.setSelected(false);
        followOwnerButton.setVisibility(VISIBLE);
        infoView.setFollowSpaceVisibility(VISIBLE);
        // The helper and its callback are built once per view and reused for later lives; the
        // callback reads live when it fires, so it acts on whichever live is current then.
        if (followHelper == null) {
            followHelper = new FollowHelper();
            FollowCallback callback = new FollowCallback() {
                @Override
                public void onFollowed() {
                    followPending = false;
                    // Each result first clears followPending, then is dropped while the button is
                    // hidden, such as after the live ended. Otherwise it updates the local owner
                    // and posts a sticky FollowUserEvent, which onEvent in this class then
                    // receives.
                    if (followOwnerButton.getVisibility() != VISIBLE) {
                        return;
                    }

                    live.user.follow = true;
                    ++live.user.followersNum;
                    Toast.makeText(getContext(), R.string.operate_success, Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().postSticky(new FollowUserEvent(live.user));
                }

                @Override
                public void onUnfollowed() {
                    followPending = false;
                    if (followOwnerButton.getVisibility() != VISIBLE) {
                        return;
                    }
                    live.user.follow = false;
                    --live.user.followersNum;
                    EventBus.getDefault().postSticky(new FollowUserEvent(live.user));
                }

                @Override
                public void onError(Throwable throwable) {
                    followPending = false;
                    if (followOwnerButton.getVisibility() != VISIBLE) {
                        return;
                    }
                    // Errors are matched by exact message text against three numeric codes, each
                    // with its own response. A null message or any other text shows nothing.
                    if (throwable.getMessage() == null) {
                        return;
                    }
                    if (throwable.getMessage().equals(String.valueOf(100305))) {

                        Toast toast = Toast.makeText(
                                getContext(), R.string.add_you_to_blacklist_tip, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    }
                    if (throwable.getMessage().equals(String.valueOf(100304))) {

                        Toast toast = Toast.makeText(
                                getContext(), R.string.you_add_him_to_blacklist_tip, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    if (throwable.getMessage().equals(String.valueOf(200802))) {
                        // For this code the chat screen with the owner opens instead of a toast.
                        Router.handleUrl(Router.chatUserUri(live.user.uid), new ContextRouteHandler(getContext()));
                    }
                }
            };
            followHelper.setCallback(callback);
        }
    }

    /**
     * True after showLiveEnd adds its view, until clearLiveEnd empties the container.
     */
    public boolean hasEndView() {
        return liveEndContainer.getChildCount() > 0;
    }

    public void showLoading() {
        maskLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        maskLoading.setVisibility(View.GONE);
    }

    public void setNiceLiveInfoListener(LiveInfoListener listener) {
        this.infoListener = listener;
        infoView.setNiceLiveInfoListener(listener);
    }

    public void setNiceLiveInfoKeyBoardListener(NiceLiveInfoView.KeyboardListener listener) {
        infoView.setNiceLiveInfoKeyBoardListener(listener);
    }

    public void sendMessage(String type, String cmtType, String content) {
        infoView.appendComment(type, cmtType, content);
    }

    public void showGift(LiveGift lg) {
        infoView.showGiftNotice(lg);
    }

    /**
     * The change is posted to the UI thread so callers on other threads can use this method.
     */
    public void setBtnExitVisibility(final int visibility) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exitButton.setVisibility(visibility);
            }
        });
    }

    public void showInfoView() {
        infoView.showLeaveStatus();
    }

    public void hideInfoView() {
        infoView.fadeHostStatus();
    }

    /**
     * Hides the live views, then replaces any earlier end view with a new one built from the
     * current live. isContinueLive is true only when the status recorded on the last live change
     * was LIVING.
     */
    public void showLiveEnd(NiceLiveEndView.LiveEndViewListener listener, boolean showGuide) {
        hideLiveViews();
        boolean isContinueLive = false;
        if (liveStatus == Live.Status.LIVING) {
            isContinueLive = true;
        }
        liveEndContainer.removeAllViews();
        NiceLiveEndView endView = NiceLiveEndView_.buildViewWithLive(getContext(), null, live, isContinueLive);
        endView.setLiveEndViewListener(listener);
        endView.setGuideVisible(showGuide);
        liveEndContainer.addView(endView);
        liveEndContainer.setVisibility(VISIBLE);
    }

    public void clearLiveEnd() {
        liveEndContainer.removeAllViews();
    }

    public void setLikeCount(int count) {
        infoView.updateNameTextMargin(count);
    }

    public void updateCounts(long likeCount, long audienceCount) {
        infoView.updateAudienceCount(likeCount, audienceCount);
    }

    /**
     * Counts overwrite the stored live only when positive, so a zero field keeps the last known
     * value; the info view still gets the raw update first. Example: audience 0 and likes 12 keep
     * the old audience number, set likes to 12, and pass both to updateCounts.
     */
    public void updateLiveInfo(LiveRoomUpdate update) {
        if (update == null) {
            return;
        }
        infoView.handleLiveUpdate(update);

        if (update.audienceCount > 0) {
            live.audienceNum = update.audienceCount;
        }
        if (update.likeCount > 0) {
            live.likeNum = update.likeCount;
        }
        if (update.starInfo != null) {
            live.user.starInfo = update.starInfo;
            starLayout.setStarInfo(-1, "", live.user.starInfo);
            // Re-syncs the info view's follow spacing with the button's current visibility after
            // the star info changes.
            infoView.setFollowSpaceVisibility(followOwnerButton.getVisibility());
        }

        updateCounts(live.likeNum, live.audienceNum);
    }

    public void showRankList(List<LiveCommentMessage> list) {
        infoView.appendMessages(list);
    }

    public void addSystemNotices(List<SystemNotice> notices) {
        infoView.addSystemNotices(notices);
    }

    public void addGift(LiveGift liveGift) {
        showGifts(Collections.singletonList(liveGift));
    }

    public void showGifts(List<LiveGift> list) {
        infoView.appendGifts(list);
    }

    /**
     * startTime is set on the calling thread before the views are revealed on the UI thread, so
     * the tip handler and the exit check treat the live as started at once.
     */
    public void onLiveStart() {

        startTime = System.currentTimeMillis();

        ThreadUtils.runOnUiThread(() -> revealViews());
    }

    /**
     * Shows every view that hideLiveViews hides, applies the follow state through showLiveViews,
     * starts the info view and then starts the cover spin and title scroll.
     */
    private void revealViews() {
        // 滚动到第一页
        viewPager.setCurrentItem(0, false);

        ownerAvatar.setVisibility(View.VISIBLE);
        ownerName.setVisibility(View.VISIBLE);
        starLayout.setVisibility(View.VISIBLE);
        //fm title area
        mask.setVisibility(View.VISIBLE);
        roundMask.setVisibility(View.VISIBLE);
        fmImage.setVisibility(View.VISIBLE);
        bgImage.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        showLiveViews();
        infoView.startLiveView();

        startLogoRotation();
    }

    /**
     * Reverses revealViews and resets per-live state: it unregisters from events, zeroes
     * startTime, allows a new tip to be queued and drops pending tip messages. Hiding the follow
     * button also makes late follow results be ignored.
     */
    public void hideLiveViews() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        startTime = 0;
        tipScheduled = false;
        ownerAvatar.setVisibility(View.GONE);
        starLayout.setVisibility(View.GONE);
        ownerName.setVisibility(View.GONE);
        followOwnerButton.setVisibility(View.GONE);
        infoView.stopLiveView();
        followOwnerTip.setVisibility(View.GONE);
        tipHandler.removeCallbacksAndMessages(null);
        //fm title area
        mask.setVisibility(View.GONE);
        roundMask.setVisibility(View.GONE);
        fmImage.setVisibility(View.GONE);
        bgImage.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);

        stopLogoRotation();
    }


    /**
     * One full turn every 30 seconds about the image centre, repeated indefinitely at constant
     * speed; the title scroll starts with it and stops in stopLogoRotation.
     */
    public void startLogoRotation() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(30000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        fmImage.startAnimation(rotateAnimation);
        titleText.startScroll();
    }

    public void stopLogoRotation() {
        fmImage.clearAnimation();
        titleText.stopScroll();
    }

    /**
     * Unregisters and zeroes startTime here as well as inside hideLiveViews, then shows the exit
     * button and removes any end view.
     */
    public void onLiveFinish() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        startTime = 0;
        infoView.onPageHidden();
        hideLiveViews();
        setBtnExitVisibility(View.VISIBLE);
        clearLiveEnd();
    }

    public void onStop() {
        infoView.hideBag();
    }

    public void refreshChatIfFirstPage() {
        if (isFirstPage()) {
            infoView.onPageShown();
        }
    }

    public void appendNoticeMessages(List<LiveNoticeMessage> list) {
        infoView.appendNoticeMessages(list);
    }

    public void setLikeLayoutVisibility(int visibility) {
        infoView.setLikeLayoutVisibility(visibility);
    }

    /**
     * Page 0 holds the info view and page 1 is an empty placeholder.
     */
    public boolean isFirstPage() {
        return viewPager.getCurrentItem() == 0;
    }

    public void showBarrage() {
        infoView.hideLiveControls();
    }

    public void showHeart() {
        infoView.showLiveControls();
    }

    public void hideBarrage() {
        infoView.hideAvatarList();
    }

    public void addSystemNoticeMessage(SystemNotice notice) {
        infoView.addSystemNoticeMessage(notice);
    }

    public void showNoticeMessage(String sid) {
        infoView.showNoticeMessage(sid);
    }

    public void showLiveTag(String tagName, LiveTagPoJo liveTagPoJo) {
        infoView.showTagNotice(tagName, liveTagPoJo);
    }

    /**
     * Two-page adapter: position 0 returns the one info view passed in, and any other position
     * returns a new empty View. isViewFromObject compares identity because each page object is the
     * view itself.
     */
    static class InfoPagerAdapter extends PagerAdapter {

        private NiceFMLiveInfoView infoView;

        public InfoPagerAdapter(Context context, NiceFMLiveInfoView infoView) {
            this.infoView = infoView;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            if (position == 0) {
                view = infoView;
            } else {
                view = new View(container.getContext());
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }
    }

    public void updateAvatars(List<User> avatars) {
        infoView.updateAvatars(avatars);
    }

    /**
     * Runs on the main thread and removes the sticky event first so it is not delivered again.
     * Only a follow of the current owner replaces the local user, hides the button and cancels tip
     * messages. Unfollows and other users are ignored, as is every event while the button is
     * hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowUserEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        if (followOwnerButton.getVisibility() != VISIBLE) {
            return;
        }
        User user = event.user;
        if (live != null && live.user.uid == user.uid && user.follow) {
            live.user = user;
            followOwnerButton.setVisibility(GONE);
            infoView.setFollowSpaceVisibility(GONE);
            tipHandler.removeCallbacksAndMessages(null);
        }
    }

}
