/*
 * Renders one FeedItem as a vertical card with the cover picture, author name, avatar, badge and
 * gender icon, topic and text, tags, location, follow and like buttons, liker avatars and up to
 * three comment previews. initViews must run once after the view fields are set; it creates the
 * follow helper and the three comment rows, then binds the current item. setData rebinds, and when
 * the new item has the same id it skips the picture, author and text. Like and follow taps change
 * the local item and buttons before sending the request, and a like change also posts a
 * FeedUpdateEvent.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.RemoteDraweeView;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BannerTypeActivity;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.activities.ShowDetailListActivity;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActionTracker;
import unnamed.Analytics;
import unnamed.AppCommon;
import unnamed.AvatarClickListener2;
import unnamed.BadgeInfo;
import unnamed.CardCallback;
import unnamed.CommentClickListener;
import unnamed.CrashReporter;
import unnamed.DataListener;
import unnamed.DataRefreshTask;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FeedItem;
import unnamed.FeedLiker;
import unnamed.FeedUpdateEvent;
import unnamed.FeedView;
import unnamed.FollowRequest;
import unnamed.FriendRequest;
import unnamed.ImageChangeListener;
import unnamed.LikeCallback;
import unnamed.ShowExpandCallback;
import unnamed.ShowImageChangeListener;
import unnamed.TagClickListener;
import unnamed.TapResetTask;
import unnamed.TimeUtils;
import unnamed.TrackEventTask;

public class ShowExpandView extends LinearLayout implements
        FeedView<FeedItem> {
    /**
     * Held weakly so the card never keeps its callback alive; get() can return null, which the
     * avatar click catches.
     */
    public WeakReference<CardCallback> listener;
    /**
     * Set in initViews and used for the screen width, string lookups and host-activity checks, so
     * those calls fail before initViews has run.
     */
    public WeakReference<Context> contextRef;
    public FeedItem data;

    public SquareImageView coverImage;
    protected ImageView playIcon;
    protected TextView idText;
    public ProgressBar loadingBar;

    protected TextView nameText;
    protected AvatarView avatarView;
    protected TextView timeText;
    protected TextView topicText;
    protected AtFriendsTextView contentText;
    protected ImageButton followIcon;

    protected Button likeButton;
    protected Button inviteButton;
    protected Button shareButton;
    public TagContainerLayout tagContainer;
    protected RelativeLayout likeListLayout;
    protected LinearLayout commentsLayout;
    protected TextView likeCountText;
    protected TextView commentCountText;

    protected RelativeLayout footerLayout;
    protected PraiseView praiseView;

    protected SmallAvatarLayout avatarsLayout;
    protected RemoteDraweeView badgeImage;
    protected TextView badgeText;
    protected LinearLayout topicLayout;
    protected TextView locationText;

    protected Button followButton;

    private List<User> likeUsers;
    private List<IndexCommentItemView> commentViews;

    private FollowRequest followHelper;

    private DataListener zanCallback = new ShowExpandCallback(this);
    /**
     * True when setData receives an item with the same id as the one already shown; bindData then
     * leaves the picture, author and text as they are.
     */
    private boolean sameData = false;

    private TagView.OnTagClickListener tagClickListener = new TagClickListener(this);

    // click callback
    private OnClickListener commentClickListener = new CommentClickListener(
            this);
    private static long lastTapTime = 0L;
    private boolean showCommentCount = true;
    private ImageChangeListener imageChangeListener = new ShowImageChangeListener(
            this);

    /**
     * Double-tap state for onTap. bindData resets both values whenever a different item is bound,
     * so taps on the old item never count toward the new one.
     */
    private int clickCount = 0;
    private long lastClickTime = 0L;

    // Shows a toast for the known error codes
    public static void showErrorToast(ShowExpandView view, Exception e) {
        try {
            // A null message throws here and is only printed. The two codes are checked
            // independently, and each shows its own centred short toast.
            if (e.getMessage().equals("100305")) {
                Toast toast = Toast.makeText(view.getContext(), R.string.show_expand_view_fresco_toast, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if (e.getMessage().equals("100304")) {
                Toast toast = Toast.makeText(view.getContext(), R.string.show_expand_view_fresco_toast_2, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Sizes the tag container to the screen width and fills in the tags
    public static void initTags(ShowExpandView view) {
        // Needs both contextRef and data, so it only works after initViews has run and an item is
        // bound.
        int screenWidth = DisplayUtils.getScreenWidth(view.contextRef.get());
        TagContainerLayout layout = view.tagContainer.setSize(screenWidth, screenWidth);
        layout.tagClickListener = view.tagClickListener;
        layout.setTags(view.data.tags);
    }

    public ShowExpandView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, 0, 0, DisplayUtils.dipToPx(context, 20));
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Returns an empty object unless the host context is a BannerTypeActivity, in which case the
     * result is {"attr":{"api":api}}. Because JSONObject.put with a null value removes the key, a
     * null api gives {"attr":{}}.
     */
    private JSONObject buildAttrJson() {
        JSONObject extValue = new JSONObject();
        if (contextRef.get() instanceof BannerTypeActivity) {
            JSONObject objAttr = new JSONObject();
            try {
                Context contextt = this.contextRef.get();
                contextt = (BannerTypeActivity) contextt;
                String api = ((BannerTypeActivity) contextt).api;
                objAttr.put("api", api);
                extValue.put("attr", objAttr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return extValue;
    }

    public final void onFollowClick() {
        if (AppCommon.AppUtils.isVisitor()) {
            AppCommon.AppUtils.showLoginDialog(getContext());
            return;
        }

        // The follow flag is flipped and the button redrawn before the request, so the button
        // changes at once. The request then sends the new state, tracked as 80008 for follow and
        // 80009 for unfollow.
        data.user.follow = !data.user.follow;
        updateFollowButton();
        if (data.user.follow) {
            trackEvent("80008");
            followHelper.setFollow(data.user, buildAttrJson(), true);
        } else {
            trackEvent("80009");
            followHelper.setFollow(data.user, buildAttrJson(), false);
        }
    }

    private void updateFollowButton() {
        // Text and selection change only for followable users; for any other user the button is
        // hidden and its text is left as it was.
        if (data.user.canFollow) {
            followButton.setSelected(data.user.follow);
            followButton
                    .setText(data.user.follow ? getResources().getString(
                            R.string.followed) : getResources().getString(
                            R.string.follow));
        }

        followButton.setVisibility(data.user.canFollow ? View.VISIBLE : View.GONE);
    }

    public void openDetailPage() {
        if (contextRef.get() == null) {
            return;
        }

        // Both of these host types get showDetail(1); any other host does nothing.
        if (contextRef.get() instanceof ShowDetailListActivity) {
            ((ShowDetailListActivity) contextRef.get()).showDetail(1);
        }
        if (contextRef.get() instanceof BannerTypeActivity) {
            ((BannerTypeActivity) contextRef.get()).showDetail(1);
        }
    }

    public void onLikeClick(boolean cutImageLike) {
        // The guards run in order: preview mode opens the detail page instead, a visitor gets the
        // login dialog, and a null item stops here. In those cases nothing is logged or sent.
        if (NiceApplication.getApplication().isPreviewMode) {
            openDetailPage();
            return;
        }

        if (AppCommon.AppUtils.isVisitor()) {
            AppCommon.AppUtils.showLoginDialog(getContext());
            return;
        }

        if (data == null) {
            return;
        }

        // A double-tap like is logged with the item id under a home or photo event. If the item is
        // already liked it stops there, so a double tap never removes a like.
        if (cutImageLike) {
            Map<String, String> param = new ArrayMap<String, String>();
            param.put("sid", String.valueOf(data.id));
            if (isInMainActivity()) {
                Analytics.logEvent("NI-DOUBLE_CLICK_LIKE-HOME", param);
            } else {
                Analytics.logEvent("NI-DOUBLE_CLICK_LIKE-PHOTO", param);
            }
            if (cutImageLike && data.liked) {
                return;
            }
        }

        // data.liked still holds the old state here and until updateLikeState runs, so the
        // tracking code and the request both use its inverse. For an unliked item they send 80005
        // and true.
        boolean newLiked = !data.liked;

        try {
            FriendRequest helper = new FriendRequest();
            helper.listener = new LikeCallback(this);
            trackEvent(!data.liked ? "80005" : "80006");
            helper.like(data, !data.liked, buildAttrJson());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // update views
        updateLikeState(newLiked);

        if (isInMainActivity()) {
            Analytics.logEvent("HOME_ZAN_CLICK");
        }

        // This checks the callback, not the context; a cleared reference simply fails the
        // instanceof test.
        if (listener.get() instanceof ShowDetailListActivity) {
            Analytics.logEvent("SHOW_DETAIL_ZAN_CLICK");
        }
        Analytics.logEvent("ZAN_CLICK");
    }

    public final void onAvatarClick() {
        if (data == null) {
            return;
        }

        if (isInMainActivity()) {
            Analytics.logEvent("HOME_USER_AVATAR_CLICK_TIMES");
        }

        try {
            // A cleared or unset listener throws here and is printed, so the tap does nothing.
            listener.get().onUserClick(data.user);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void onTap() {
        // A like fires only on exactly the second counted tap, and only if it comes less than 250
        // ms after the previous one. With taps at 1000 and 1180 ms the gap is 180, so the praise
        // animation plays, a double-tap like is sent and the count restarts at zero. A
        // TapResetTask is posted 300 ms after every tap.
        ++clickCount;
        long now = System.currentTimeMillis();
        if (clickCount == 2 && now - lastClickTime < 250L) {
            praiseView.playAnimation();
            onLikeClick(true);
            clickCount = 0;
        }
        lastClickTime = now;
        AppCommon.AppUtils.postDelayed(new TapResetTask(this), 300);
    }

    protected final void initViews() {
        // Order matters: contextRef and the follow helper must exist before bindData, and the
        // comment rows must be built before bindComments reads them.
        this.contextRef = new WeakReference<Context>(getContext());
        followHelper = new FollowRequest();
        followHelper.listener = zanCallback;
        coverImage.setOnImageChangeListener(imageChangeListener);
        coverImage.setWebPEnabled(true);

        initCommentViews();
        bindData();
    }

    public boolean isInMainActivity() {
        boolean result = false;

        try {
            // Checks the view's own context, so only a MainActivity passed directly as the context
            // counts; a wrapped context gives false.
            result = getContext() instanceof MainActivity;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public void setShowCommentCount(boolean show) {
        // bindComments also reads this flag, so hiding the count lasts across rebinds. Showing it
        // here makes the count visible only until the next bind recomputes it.
        showCommentCount = show;
        commentCountText.setVisibility(showCommentCount ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public void setData(FeedItem data) {
        AppCommon.AppUtils.runOnUiThread(new DataRefreshTask(this));
        // Must be worked out before the field is overwritten, because it compares the old item's
        // id with the new one.
        sameData = this.data != null && this.data.id == data.id;
        this.data = data;
        bindData();
    }

    @Override
    public void setListener(CardCallback listener) {
        this.listener = new WeakReference<CardCallback>(listener);
    }

    @Override
    public void setPosition(int position) {
    }

    private void bindData() {
        // A null item leaves every view as it was.
        if (data != null) {
            tagContainer.setEditable(false);
            loadingBar.setVisibility(View.GONE);

            try {
                // Only a different item redraws the picture, author, avatar, topic, text and
                // follow icon; the rest of this method runs on every bind.
                if (!sameData) {
                    if (!TextUtils.isEmpty(data.picUrl)) {
                        coverImage.setUri(Uri.parse(data.picUrl));
                        ActionTracker.shownPictures.add(coverImage.uri.toString());
                    }
                    clickCount = 0;
                    lastClickTime = 0L;
                    nameText.setText(data.user.name);
                    avatarView.setData(data.user);
                    topicText.setText("#" + data.topic.name);
                    topicText
                            .setVisibility(TextUtils.isEmpty(data.topic.name) ? GONE
                                    : VISIBLE);
                    contentText.setData(data.content);
                    contentText.setVisibility(data.content.equals("") ? GONE : VISIBLE);

                    // The topic row is hidden only when the topic name and the content are both
                    // empty.
                    if (TextUtils.isEmpty(data.topic.name)
                            && TextUtils.isEmpty(data.content)) {
                        topicLayout.setVisibility(GONE);
                    } else {
                        topicLayout.setVisibility(VISIBLE);
                    }

                    // A followed author shows the unfollow icon and no invite button; any other
                    // author shows the follow icon and the invite button.
                    if (data.user.isFollowing()) {
                        followIcon.setImageResource(R.drawable.ic_unfollow);
                        inviteButton.setVisibility(View.GONE);
                    } else {
                        followIcon.setImageResource(R.drawable.ic_avatar_follow_icon_selector);
                        inviteButton.setVisibility(View.VISIBLE);
                    }
                }

                idText.setText("ID: " + data.user.name);
                updateFollowButton();

                BadgeInfo badgeInfo = data.user.badge;
                if (badgeInfo != null) {
                    if (badgeInfo.iconUri != null) {
                        badgeImage.setUri(badgeInfo.iconUri);
                        badgeImage.setVisibility(View.VISIBLE);
                    } else {
                        badgeImage.setVisibility(View.GONE);
                    }

                    badgeText.setText(badgeInfo.text);
                    badgeText.setVisibility(TextUtils.isEmpty(badgeInfo.text) ? View.GONE
                            : View.VISIBLE);
                } else {
                    badgeImage.setVisibility(View.GONE);
                    badgeText.setVisibility(View.GONE);
                }

                String gender = data.user.gender;
                new StringBuilder("gender is: ").append(gender);
                // Clears any earlier icon first, so a rebind never keeps the previous user's
                // gender icon, and a gender other than male or female gets no icon.
                nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // 修改男女用户名的图标
                if ("male".equals(gender)) {
                    nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ic_male, 0);
                }
                if ("female".equals(gender)) {
                    nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.ic_female, 0);
                }

                if (timeText != null && data != null) {
                    // addTime is multiplied by 1000 to get milliseconds, so an addTime of 60
                    // becomes 60000 ms, which is then formatted against the current time.
                    timeText.setText(TimeUtils.formatTime(data.addTime * 1000L,
                            System.currentTimeMillis()));
                }

                setLikeButton(data.liked);
                bindComments();

                if (TextUtils.isEmpty(data.location)) {
                    locationText.setVisibility(View.GONE);
                } else {
                    locationText.setVisibility(View.VISIBLE);
                    locationText.setText(data.location);
                }
                // These showFollow checks come after updateFollowButton, so showFollow decides the
                // button's final visibility and overrides the canFollow rule applied above.
                if (data.showFollow) {
                    if (data.showFollow) {
                        followButton.setSelected(data.user.follow);
                        followButton
                                .setText(data.user.follow ? getResources().getString(
                                        R.string.followed) : getResources()
                                        .getString(R.string.follow));
                    }
                }
                followButton.setVisibility((!data.showFollow ? View.GONE : View.VISIBLE));

                bindLikeUsers();

            } catch (Exception e) {
                // Any exception stops the bind at that point and is printed; views not yet reached
                // keep their values from the previous bind.
                e.printStackTrace();
            }
        }
    }

    private void bindComments() {
        // There are always three preview rows. The first min(3, comments) are filled and shown, so
        // two comments show rows 0 and 1 and hide row 2.
        commentsLayout.setVisibility(data.comments.size() > 0 ? View.VISIBLE
                : View.GONE);
        final int commentCount = data.comments.size();
        for (int i = 0; i < 3; ++i) {
            IndexCommentItemView view = commentViews.get(i);
            if (i < commentCount) {
                view.setVisibility(View.VISIBLE);
                view.setData(data.comments.get(i));
            } else {
                view.setVisibility(View.GONE);
            }
        }
        // commentsNum is the item's total count, separate from the previews. With commentsNum 12,
        // the link text is show_all_comments formatted with "12".
        if (data.commentsNum > 3 && showCommentCount) {
            commentCountText.setVisibility(View.VISIBLE);
            commentCountText
                    .setText(String.format(
                            contextRef.get().getString(
                                    R.string.show_all_comments),
                            String.valueOf(data.commentsNum)));
        } else {
            commentCountText.setVisibility(View.GONE);
        }
    }

    private void updateLikeState(boolean newLiked) {
        // setLikeButton writes newLiked into data.liked first, so the branch below already reads
        // the new state.
        setLikeButton(newLiked);
        try {
            User sessionUser = Me.getCurrentUser();
            if (!data.liked) {
                // Searches from the end for the current user's uid and removes that one entry.
                // likesNum drops by one even when no entry matches.
                int index = data.likers.size() - 1;
                while (index >= 0
                        && data.likers.get(index).uid != sessionUser.uid) {
                    --index;
                }
                if (index >= 0) {
                    data.likers.remove(index);
                }
                --data.likesNum;
            } else {
                // A new like adds one to likesNum and puts a liker built from the session user at
                // the front of the list.
                ++data.likesNum;
                FeedLiker liker = new FeedLiker();
                liker.uid = sessionUser.uid;
                liker.avatar = sessionUser.avatar;
                liker.nickname = sessionUser.name;
                data.likers.add(0, liker);
            }
            bindLikeUsers();
        } catch (Exception ex) {
            // Failures, such as having no session user, go to the crash reporter, and the
            // FeedUpdateEvent is posted either way.
            CrashReporter.report(ex);
        }
        EventBus.getDefault().post(new FeedUpdateEvent(data));
    }

    private void setLikeButton(boolean newLiked) {
        // This is the only place in this view where data.liked changes, which keeps the button and
        // the item in step.
        data.liked = newLiked;
        if (newLiked) {
            likeButton.setText(R.string.liked);
        } else {
            likeButton.setText(R.string.like);
        }
        new StringBuilder("value is: ").append(newLiked);
        likeButton.setSelected(newLiked);
    }

    private void bindLikeUsers() {
        final int widthPx = DisplayUtils.getScreenWidth(contextRef.get());
        final float txtZansNumWidth = DisplayUtils.getTextWidth(
                String.valueOf(data.likesNum), 12);
        new StringBuilder("txtZansNumWidth ").append(txtZansNumWidth);
        // The count text is hidden only when one 34 dip slot per like, plus one more slot, fits
        // within the screen width minus the number's text width. With 102 px slots, a 1080 px
        // screen and a text width of 20, 9 likes need 1020 < 1060 and the text is hidden, while 10
        // likes need 1122 and it shows.
        if (DisplayUtils.dipToPx(contextRef.get(), 34) * (data.likesNum + 1) < (widthPx - txtZansNumWidth)) {
            likeCountText.setVisibility(GONE);
        } else {
            likeCountText.setText(String.valueOf(data.likesNum));
            likeCountText.setVisibility(View.VISIBLE);
        }

        if (data.likesNum == 0) {
            likeListLayout.setVisibility(View.GONE);
        } else {
            likeListLayout.setVisibility(View.VISIBLE);
        }

        // Likers are copied into new User objects on every bind; a null likers list leaves the
        // avatar row as it was.
        if (data.likers != null) {
            likeUsers = new ArrayList<User>();
            for (FeedLiker liker : data.likers) {
                User user = new User();
                user.uid = liker.uid;
                user.avatar = liker.avatar;
                user.name = liker.nickname;
                user.verified = liker.verified;
                likeUsers.add(user);
            }
            avatarsLayout.setData(likeUsers);
            avatarsLayout.setOnChildClickListener(new AvatarClickListener2(this));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    private void initCommentViews() {
        // All three preview rows share commentClickListener. Each call appends three more rows to
        // commentsLayout, so this must run only once.
        commentViews = new ArrayList<IndexCommentItemView>();
        for (int index = 0; index < 3; ++index) {
            IndexCommentItemView view = IndexCommentItemView_.build(
                    contextRef.get(), null);
            view.setOnClickListener(commentClickListener);
            commentViews.add(view);
            commentsLayout.addView(view);
        }
    }

    public final void showPlayIcon() {
        playIcon.setVisibility(View.VISIBLE);
        idText.setVisibility(View.VISIBLE);
    }

    public final void hidePlayIcon() {
        // INVISIBLE keeps the space of the icon and the ID text in the layout, unlike GONE.
        playIcon.setVisibility(View.INVISIBLE);
        idText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    public final void trackEvent(String actionId) {
        // The event is handed to a TrackEventTask on the UI thread instead of being sent directly.
        AppCommon.AppUtils.runOnUiThread(new TrackEventTask(this, actionId));
    }

}
