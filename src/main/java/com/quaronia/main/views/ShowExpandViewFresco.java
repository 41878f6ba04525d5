/*
 * Displays one feed item as a vertical card. setData binds a FeedItem to the photo, user header,
 * topic, caption, badge, follow button and likers row, and the click handlers then act on that
 * same feed object. Likes and follows change the model and the views at once, without waiting for
 * the FriendRequest or FollowRequest callback, and each of these actions posts an action code
 * through logAction. afterViews must run after the child view fields are bound and before setData,
 * because it creates contextRef and followHelper, which later calls read. The static methods give
 * outside code access to private fields and helpers, and every instance shares lastShowTime.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BannerTypeActivity;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.activities.ShowDetailListActivity;
import com.quaronia.main.data.enumerable.User;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.BadgeInfo;
import unnamed.FeedItem;
import unnamed.FeedLiker;
import unnamed.DataListener;
import unnamed.FriendRequest;
import unnamed.FollowRequest;
import unnamed.FeedUpdateEvent;
import unnamed.CardCallback;
import unnamed.Analytics;
import unnamed.DisplayUtils;
import unnamed.AppUtils;
import unnamed.ImageChangeListener;
import unnamed.FeedView;
import unnamed.FollowRequestListener;
import unnamed.ActionLogTask;
import unnamed.TagClickListener;
import unnamed.PhotoChangeListener;
import unnamed.LikeRequestListener;
import unnamed.TapTimeoutTask;
import unnamed.PhotoSetTask;
import unnamed.LikerClickListener;
import unnamed.ShareTask;
import org.greenrobot.eventbus.EventBus;
import unnamed.CrashReporter;

public class ShowExpandViewFresco extends LinearLayout implements FeedView<FeedItem> {
    protected TextView timeText;
    protected Button shareButton;
    protected Button hiddenButton;
    protected LinearLayout infoLayout;
    protected RelativeLayout likeCountLayout;
    protected TextView remarkText;
    public SquareDraweeView photoView;
    public WeakReference<CardCallback> listenerRef;
    public FeedItem feed;
    public WeakReference<Context> contextRef;
    protected PraiseView praiseView;
    protected AtFriendsTextView friendsText;
    protected TextView nameText;
    protected AvatarView avatarView;
    protected RelativeLayout headerLayout;
    protected Button likeButton;
    protected TextView likeCountText;
    protected TextView hashTagText;
    protected ImageButton genderButton;
    protected Button followButton;
    protected SmallAvatarLayout smallAvatarLayout;
    protected RemoteDraweeView remoteImageView;
    protected TextView noteText;
    protected ImageView commentIcon;
    protected TextView idText;
    private FollowRequest followHelper;
    /**
     * Built once per view, holding a reference to this view, and reused across every setData call.
     */
    private DataListener followListener = new FollowRequestListener(this);
    private boolean isSameFeed = false;
    private TagView.OnTagClickListener tagClickListener = new TagClickListener(this);
    private ImageChangeListener imageChangeListener = new PhotoChangeListener(this);
    /**
     * Static, so all card instances share one value; setData updates it on a posted task rather
     * than inline.
     */
    private static long lastShowTime = 0;
    public TagContainerLayout tagContainer;
    /**
     * Double-tap state: clickCount counts taps and lastClickTime holds the previous tap's time in
     * milliseconds. setData clears both when a feed with a different id is bound.
     */
    private int clickCount = 0;
    private long lastClickTime = 0;
    /**
     * User copies of feed.likeUsers built by refreshLikers; it stays null until a feed with a
     * non-null likeUsers list is bound.
     */
    private List<User> likers;

    /**
     * These calls run after super, so they override any orientation, padding or background set
     * through XML attributes.
     */
    public ShowExpandViewFresco(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setPadding(0, 0, 0, 0);
        this.setBackgroundColor(Color.WHITE);
    }

    /**
     * Clears clickCount on the given view and returns 0.
     */
    public static int setClickCount(ShowExpandViewFresco fresco, int count) {
        fresco.clickCount = 0;
        return 0;
    }

    /**
     * Writes the shared lastShowTime and returns the same value.
     */
    public static long setLastShowTime(long time) {
        lastShowTime = time;
        return time;
    }

    public static FeedItem getFeed(ShowExpandViewFresco fresco) {
        return fresco.feed;
    }

    // Shows a toast for the server error codes that have a message
    public static void showErrorToast(ShowExpandViewFresco fresco, Exception e) {
        try {
            // A null message throws inside the try and is caught below, so no toast appears; codes
            // other than these two also show nothing.
            if (e.getMessage().equals("100305")) {
                Toast toast = Toast.makeText(fresco.getContext(), R.string.show_expand_view_fresco_toast, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if (e.getMessage().equals("100304")) {
                Toast toast = Toast.makeText(fresco.getContext(), R.string.show_expand_view_fresco_toast_2, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Calls updateLikeState(false), which marks the feed unliked, removes the current user from
     * likeUsers and lowers likeCount by one.
     */
    public static void resetLikeState(ShowExpandViewFresco fresco, boolean liked) {
        fresco.updateLikeState(false);
    }

    public static void updateFollowButton(ShowExpandViewFresco fresco) {
        fresco.refreshFollowButton();
    }

    public static boolean checkInMainActivity(ShowExpandViewFresco fresco) {
        return fresco.isInMainActivity();
    }

    public static WeakReference getListenerRef(ShowExpandViewFresco fresco) {
        return fresco.listenerRef;
    }

    /**
     * Sizes the tag container to a square as wide as the screen, attaches the shared tag click
     * listener and passes it the feed's tags; contextRef and feed must be set first.
     */
    public static void showTags(ShowExpandViewFresco fresco) {
        int screenWidth = DisplayUtils.getScreenWidth(fresco.contextRef.get());
        TagContainerLayout layout = fresco.tagContainer.setSize(screenWidth, screenWidth);
        layout.onTagClickListener = fresco.tagClickListener;
        layout.setTags(fresco.feed.tags);
    }

    public static int getClickCount(ShowExpandViewFresco fresco) {
        return fresco.clickCount;
    }

    public static List getLikers(ShowExpandViewFresco fresco) {
        return fresco.likers;
    }

    public static WeakReference getContextRef(ShowExpandViewFresco fresco) {
        return fresco.contextRef;
    }

    /**
     * Returns {"attr": {"api": ...}} when the host is BannerTypeActivity and an empty object
     * otherwise. If filling it fails, the error is printed and the object built so far is
     * returned.
     */
    private JSONObject buildExtraJson() {
        JSONObject jsonObject = new JSONObject();
        if (contextRef.get() instanceof BannerTypeActivity) {
            try {
                JSONObject attrDataJson = new JSONObject();
                attrDataJson.put("api", ((BannerTypeActivity) contextRef.get()).api);
                jsonObject.put("attr", attrDataJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Flips followed on the model and redraws the button before sending, so the UI changes without
     * waiting for the server. The boolean passed to send equals the new state, logged with code
     * 80008 for follow and 80009 for unfollow. followHelper is created in afterViews, so this must
     * not run before it.
     */
    public final void followButton() {
        if (ApiClient.Helper.needLogin()) {
            ApiClient.Helper.showLogin(getContext());
        } else {
            feed.user.followed = !feed.user.followed;
            refreshFollowButton();
            if (feed.user.followed) {
                logAction("80008");
                followHelper.send(feed.user, buildExtraJson(), true);
            } else {
                logAction("80009");
                followHelper.send(feed.user, buildExtraJson(), false);
            }
        }
    }

    /**
     * Text and selected state are updated only while showFollow is true; when it is false the
     * button is just hidden.
     */
    private void refreshFollowButton() {
        if (feed.user.showFollow) {
            followButton.setSelected(feed.user.followed);
            followButton.setText(feed.user.followed ? getResources().getString(R.string.show_expand_view_fresco_string_2) : getResources().getString(R.string.show_expand_view_fresco_string));
        }
        followButton.setVisibility(feed.user.showFollow ? VISIBLE : GONE);
    }

    /**
     * Passes 1 to onLimitedModeAction on the host activity when that host is
     * ShowDetailListActivity or BannerTypeActivity. Any other host, or a context that has been
     * collected, does nothing.
     */
    public void onLimitedModeAction() {
        if (contextRef.get() != null) {
            if (contextRef.get() instanceof ShowDetailListActivity) {
                ((ShowDetailListActivity) contextRef.get()).onLimitedModeAction(1);
            }
            if (contextRef.get() instanceof BannerTypeActivity) {
                ((BannerTypeActivity) contextRef.get()).onLimitedModeAction(1);
            }
        }
    }

    public void like(boolean isDoubleClick) {
        // Limited mode and a missing login both return here, before any analytics event or
        // request.
        if (NiceApplication.getApplication().limitedMode) {
            onLimitedModeAction();
            return;
        } else if (ApiClient.Helper.needLogin()) {
            ApiClient.Helper.showLogin(getContext());
            return;
        }

        if (feed != null) {
            // Double taps are reported with a sid map, under a home or a photo event name
            // depending on whether the host is MainActivity.
            if (isDoubleClick) {
                Map<String, String> dataMap = new ArrayMap<>();
                dataMap.put("sid", String.valueOf(feed.id));
                if (isInMainActivity()) {
                    Analytics.onEvent("NI-DOUBLE_CLICK_LIKE-HOME", dataMap);
                } else {
                    Analytics.onEvent("NI-DOUBLE_CLICK_LIKE-PHOTO", dataMap);
                }
            }

            // A double tap only likes and never unlikes: when isDoubleClick is true and feed.liked
            // is already true, this block is skipped. A plain tap toggles.
            if (!isDoubleClick || !feed.liked) {
                // undo is the new liked state. Example: liked false gives undo true, and
                // updateLikeState(true) then sets liked, raises likeCount from 3 to 4 and puts the
                // current user at the front of likeUsers.
                final boolean undo = !feed.liked;

                try {
                    FriendRequest request = new FriendRequest();
                    request.callback = new LikeRequestListener(this);

                    if (!feed.liked) {
                        logAction("80005");
                    } else {
                        logAction("80006");
                    }
                    // feed.liked has not changed yet, so !feed.liked is the requested new state;
                    // the request is sent before the local state flips.
                    request.send(feed, !feed.liked, buildExtraJson());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs even when building or sending the request threw, so once this branch is
                // reached the local toggle always happens.
                updateLikeState(undo);
                if (isInMainActivity()) {
                    Analytics.onEvent("HOME_ZAN_CLICK");
                }
                // Tests listenerRef rather than the context, so this event fires only when the
                // callback object itself is a ShowDetailListActivity.
                if (listenerRef.get() instanceof ShowDetailListActivity) {
                    Analytics.onEvent("SHOW_DETAIL_ZAN_CLICK");
                }
                Analytics.onEvent("ZAN_CLICK");
            }
        }
    }

    /**
     * Passes the feed's user to the callback. A null callback from a collected WeakReference
     * throws here and is caught.
     */
    public final void avatarView() {
        if (feed != null) {
            if (isInMainActivity()) {
                Analytics.onEvent("HOME_USER_AVATAR_CLICK_TIMES");
            }
            try {
                listenerRef.get().onUserClick(feed.user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Limited mode stops sharing before any analytics. idText gets the nickname before ShareTask
     * is posted, and failures go to CrashReporter as well as being printed.
     */
    public final void shareButton() {
        if (NiceApplication.getApplication().limitedMode) {
            onLimitedModeAction();
            return;
        }

        if (isInMainActivity()) {
            Analytics.onEvent("HOME_SHARE_CLICK_TIMES");
        }
        try {
            idText.setText("ID: " + feed.user.nickname);
            ApiClient.Helper.post(new ShareTask(this));
            Analytics.onEvent("SHOW_EXPAND_VIEW_SHARE");
        } catch (Exception e) {
            CrashReporter.logException(e);
            e.printStackTrace();
        }
    }

    // Two taps within 250 ms count as a double tap and like the photo
    public final void photoView() {
        clickCount++;
        long now = System.currentTimeMillis();
        // Example: taps at 1000 and 1200 ms give clickCount 2 and a 200 ms gap, so the praise
        // animation plays, like(true) runs and the count restarts at 0. A 300 ms gap fails the
        // test and leaves the count at 2.
        if (clickCount == 2 && now - lastClickTime < 250) {
            praiseView.play();
            like(true);
            clickCount = 0;
        }
        // Stored on every tap, so each gap is measured from the tap just before.
        lastClickTime = now;

        // Each tap posts its own TapTimeoutTask 300 ms later, just after the 250 ms window closes.
        ApiClient.Helper.postDelayed(new TapTimeoutTask(this), 300);
    }

    /**
     * Called once the child views are bound, so photoView must already be set. The contextRef and
     * followHelper created here are read by setData, refreshLikers and the follow and like
     * handlers.
     */
    protected final void afterViews() {
        contextRef = new WeakReference<Context>(getContext());
        followHelper = new FollowRequest();
        followHelper.callback = followListener;
        photoView.setOnImageChangeListener(imageChangeListener);
        photoView.setWebPEnabled(true);
    }

    /**
     * Host check used to pick home-screen analytics events; any failure gives false.
     */
    public boolean isInMainActivity() {
        boolean isInMainActivity = false;
        try {
            isInMainActivity = getContext() instanceof MainActivity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInMainActivity;
    }

    /**
     * When the new item has the same id as the current one, the image, name, avatar, topic,
     * caption, VIP state and tap counters stay as they are, and only follow, badge, gender icon,
     * time, like, remark and likers are refreshed. Exceptions are printed and can leave the card
     * partly bound.
     */
    @Override
    public void setData(FeedItem data) {
        // lastShowTime is set on a task posted through ApiClient.Helper rather than inline.
        ApiClient.Helper.post(new Runnable() {
            @Override
            public void run() {
                ShowExpandViewFresco.lastShowTime = System.currentTimeMillis();
            }
        });
        try {
            // Compared before feed is replaced. A null data with a non-null current feed throws
            // here, and the outer catch leaves the old feed bound.
            isSameFeed = feed != null && feed.id == data.id;
            feed = data;
            if (feed != null) {
                long ts = System.currentTimeMillis();
                try {
                    if (!isSameFeed) {
                        // An empty image URL leaves the image the view already shows.
                        if (!TextUtils.isEmpty(feed.imageUrl)) {
                            photoView.setUri(Uri.parse(feed.imageUrl));
                            ApiClient.Helper.post(new PhotoSetTask(this));
                        }
                        clickCount = 0;
                        lastClickTime = 0;
                        nameText.setText(feed.user.nickname);
                        avatarView.setData(feed.user);

                        // visitable holds GONE or VISIBLE, and setVisibility is called only when
                        // it differs from the current value.
                        int visitable = GONE;
                        if (!TextUtils.isEmpty(feed.topic.name)) {
                            hashTagText.setText("#" + feed.topic.name);
                            visitable = VISIBLE;
                        }
                        if (hashTagText.getVisibility() != visitable) {
                            hashTagText.setVisibility(visitable);
                        }

                        visitable = GONE;
                        if (!TextUtils.isEmpty(feed.content)) {
                            friendsText.setData(feed.content);
                            visitable = VISIBLE;
                        }
                        if (friendsText.getVisibility() != visitable) {
                            friendsText.setVisibility(visitable);
                        }
                        // The info block is hidden only when the topic name and the content are
                        // both empty.
                        if (TextUtils.isEmpty(feed.topic.name) && TextUtils.isEmpty(feed.content)) {
                            infoLayout.setVisibility(GONE);
                        } else {
                            infoLayout.setVisibility(VISIBLE);
                        }
                        // VIP users get the first drawable and the hidden button is removed; other
                        // users get the second drawable and the button is shown.
                        if (feed.user.isVip()) {
                            genderButton.setImageResource(R.drawable.show_expand_view_fresco_image_resource);
                            hiddenButton.setVisibility(GONE);
                        } else {
                            genderButton.setImageResource(R.drawable.show_expand_view_fresco_image_resource_2);
                            hiddenButton.setVisibility(VISIBLE);
                        }
                    }
                    // Applies the showFollow rule, but the canFollow block below runs later and
                    // decides the final text, selected state and visibility.
                    refreshFollowButton();

                    BadgeInfo badgeInfo = feed.user.badge;
                    // With no badge, the badge views are hidden.
                    if (badgeInfo != null) {
                        if (badgeInfo.imageUrl != null) {
                            remoteImageView.setUri(badgeInfo.imageUrl);
                            remoteImageView.setVisibility(VISIBLE);
                        } else {
                            remoteImageView.setVisibility(GONE);
                        }
                        noteText.setText(badgeInfo.text);
                        noteText.setVisibility(TextUtils.isEmpty(badgeInfo.text) ? GONE : VISIBLE);
                    } else {
                        remoteImageView.setVisibility(GONE);
                        noteText.setVisibility(GONE);
                    }
                    String gender = feed.user.gender;
                    new StringBuilder("gender is: ").append(gender);
                    // Cleared first so a reused view does not keep the previous gender icon.
                    // Values other than "male" and "female", including null, show no icon.
                    nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    if ("male".equals(gender)) {
                        nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.show_expand_view_fresco_compound_drawables_with_intrinsic_bounds_2, 0);
                    }
                    if ("female".equals(gender)) {
                        nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.show_expand_view_fresco_compound_drawables_with_intrinsic_bounds, 0);
                    }
                    // feed.time is multiplied by 1000, so it is treated as seconds and compared
                    // with the current time in milliseconds.
                    if (timeText != null && feed != null) {
                        timeText.setText(AppUtils.formatTime(feed.time * 1000L, System.currentTimeMillis()));
                    }
                    // setLikeButton also writes feed.liked back, here with its own value.
                    setLikeButton(feed.liked);
                    if (!TextUtils.isEmpty(feed.remark)) {
                        remarkText.setVisibility(VISIBLE);
                        remarkText.setText(feed.remark);
                    } else {
                        remarkText.setVisibility(GONE);
                    }
                    // Same text rule as refreshFollowButton, keyed on feed.canFollow instead of
                    // user.showFollow.
                    if (feed.canFollow) {
                        followButton.setSelected(feed.user.followed);
                        followButton.setText(feed.user.followed ? getResources().getString(R.string.show_expand_view_fresco_string_2) : getResources().getString(R.string.show_expand_view_fresco_string));
                    }
                    followButton.setVisibility(feed.canFollow ? VISIBLE : GONE);
                    new StringBuilder("refresh total ").append(System.currentTimeMillis() - ts);
                    // Runs last, so the likers row uses the final likeCount and likeUsers.
                    refreshLikers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(CardCallback listener) {
        // Held weakly, so the view does not keep the callback alive, and listenerRef.get() may
        // return null.
        this.listenerRef = new WeakReference<CardCallback>(listener);
    }

    @Override
    public void setPosition(int position) {

    }

    /**
     * undo is the liked state to apply. On unlike, likeUsers is searched from the end for the
     * current user's uid and the first match is removed; with no match, only likeCount drops. On
     * like, a FeedLiker for the current user is inserted at index 0. Failures go to CrashReporter,
     * and FeedUpdateEvent is posted in every case.
     */
    private void updateLikeState(boolean undo) {
        setLikeButton(undo);

        try {
            User currentUser = User.current();
            if (!feed.liked) {
                int uindex = -1;
                for (int i = feed.likeUsers.size() - 1; i >= 0; i--) {
                    if (feed.likeUsers.get(i).uid == currentUser.uid) {
                        uindex = i;
                        break;
                    }
                }

                if (uindex >= 0) {
                    feed.likeUsers.remove(uindex);
                }
                feed.likeCount--;
            } else {
                feed.likeCount++;
                FeedLiker liker = new FeedLiker();
                liker.uid = currentUser.uid;
                liker.name = currentUser.name;
                liker.avatar = currentUser.avatar;
                feed.likeUsers.add(0, liker);
            }
            refreshLikers();
        } catch (Exception e) {
            CrashReporter.logException(e);
        }

        EventBus.getDefault().post(new FeedUpdateEvent(feed));
    }

    /**
     * Writes liked into the model before updating the text and selected state, so callers change
     * feed.liked as well as the button.
     */
    private void setLikeButton(boolean liked) {
        feed.liked = liked;
        if (liked) {
            likeButton.setText(R.string.show_expand_view_fresco_text_2);
        } else {
            likeButton.setText(R.string.show_expand_view_fresco_text);
        }
        likeButton.setSelected(liked);
    }

    /**
     * Shows the numeric count only when the avatar row would not fit, with each of likeCount + 1
     * avatars taking 34 dp. Example at 3 px per dp on a 1080 px screen: 5 likes need 6 × 102 = 612
     * px, less than 1080 minus the text width, so the number is hidden; 10 likes need 1122 px, so
     * it is shown.
     */
    private void refreshLikers() {
        int screenWidth = DisplayUtils.getScreenWidth(contextRef.get());
        float zanTextWidth = DisplayUtils.getTextWidth(String.valueOf(feed.likeCount), 12);
        new StringBuilder("txtZansNumWidth ").append(zanTextWidth);
        float zanAvatarWidth = DisplayUtils.dp2px(contextRef.get(), 34.0f) * (feed.likeCount + 1);
        if (zanAvatarWidth < screenWidth - zanTextWidth) {
            likeCountText.setVisibility(GONE);
        } else {
            likeCountText.setText(String.valueOf(feed.likeCount));
            likeCountText.setVisibility(VISIBLE);
        }
        // With zero likes the whole likes row is hidden.
        likeCountLayout.setVisibility(feed.likeCount == 0 ? GONE : VISIBLE);
        // likers is replaced with fresh User copies only when likeUsers is non-null; otherwise the
        // previous list and avatars stay.
        if (feed.likeUsers != null) {
            likers = new ArrayList<>();
            User likerUser = null;
            for (FeedLiker liker : feed.likeUsers) {
                likerUser = new User();
                likerUser.uid = liker.uid;
                likerUser.name = liker.name;
                likerUser.avatar = liker.avatar;
                likerUser.level = liker.level;
                likers.add(likerUser);
            }
            smallAvatarLayout.setData(likers);
            smallAvatarLayout.setOnChildClickListener(new LikerClickListener(this));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    /**
     * Toggles each tag view in the container; with no tag views nothing happens.
     */
    public final void toggleTags() {
        TagContainerLayout container = this.tagContainer;
        if (container.tagViews != null && container.tagViews.size() > 0) {
            for (TagView view : container.tagViews) {
                view.toggle();
            }
        }
    }

    public final void showIdViews() {
        commentIcon.setVisibility(VISIBLE);
        idText.setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps their space, so showing and hiding them does not shift the
     * layout.
     */
    public final void hideIdViews() {
        commentIcon.setVisibility(INVISIBLE);
        idText.setVisibility(INVISIBLE);
    }

    /**
     * Shared across instances; set by setData and setLastShowTime.
     */
    public static long getLastShowTime() {
        return lastShowTime;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * The code is logged on a posted ActionLogTask rather than inline.
     */
    public final void logAction(String code) {
        ApiClient.Helper.post(new ActionLogTask(this, code));
    }

}
