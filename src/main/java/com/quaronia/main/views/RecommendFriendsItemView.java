/*
 * Renders one recommended-user row: name, verified description, private-account icon, relation
 * text, avatar, a follow button, an optional chat button and up to four thumbnails of the user's
 * recommended shows with video badges. Data arrives through bindData or setData, which store the
 * RecommendFriend and list type and then call refreshViews to repopulate the child views. Clicks
 * are either forwarded to a weakly held RecommendActionListener or handled here. A follow tap
 * flips user.follow before any request is made, and mFriendActionCallback flips it back on error.
 * While attached, the view listens on EventBus for UserSelectedEvent and swaps in an updated user
 * with the same uid.
 */
package com.quaronia.main.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.chat.activity.ChatDialogActivity;
import com.quaronia.main.data.adapters.RecommendUserAdapter;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.events.FriendRemovedEvent;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.Avatar28View;
import com.quaronia.main.views.pop.PushOpenPop;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;

import app.api.callback.UserCallback;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EViewGroup(R.layout.view_recommend_friends_item)
public class RecommendFriendsItemView extends BaseItemView implements ImageDisplayer.OnImageChangeListener {

    private final static String TAG = "RecommendFriendsItemView";
    /**
     * Kept from the constructor and used for the network check and string lookups.
     */
    private final Context mContext;
    
    /**
     * Replaced with a fresh instance on every refreshViews, each wired to mFriendActionCallback,
     * so it is null until the first bind reaches that step.
     */
    UserInfoProvider mFriendRelationProvider;

    @ViewById(R.id.avatar)
    protected Avatar28View mAvatarView;

    @ViewById(R.id.name)
    protected NiceEmojiTextView mNameView;

    @ViewById(R.id.desc)
    protected NiceEmojiTextView mDescView;

    @ViewById(R.id.private_account_icon)
    protected ImageView mPrivateAccountIcon;

    @ViewById(R.id.btn_follow)
    protected ImageButton mFollowButton;

    @ViewById(R.id.btn_chat)
    protected Button mChatButton;

    @ViewById(R.id.recommend_user_four_img_container)
    protected ShowThumbnailFourView mShowThumbnailContainer;

    @ViewById(R.id.img_pic1)
    protected SquareDraweeView mPicView1;

    @ViewById(R.id.img_pic2)
    protected SquareDraweeView mPicView2;

    @ViewById(R.id.img_pic3)
    protected SquareDraweeView mPicView3;

    @ViewById(R.id.img_pic4)
    protected SquareDraweeView mPicView4;

    @ViewById(R.id.description)
    protected NiceEmojiTextView mRelationDescView;

    @ViewById(R.id.short_video_icon_container)
    protected ShowThumbnailFourView mShortVideoContainer;

    @ViewById(R.id.short_video_icon1)
    protected ImageView mShortVideoIcon1;

    @ViewById(R.id.short_video_icon2)
    protected ImageView mShortVideoIcon2;

    @ViewById(R.id.short_video_icon3)
    protected ImageView mShortVideoIcon3;

    @ViewById(R.id.short_video_icon4)
    protected ImageView mShortVideoIcon4;


    /**
     * Null until setListener, and get() can return null once the listener is collected. Every use
     * sits in a try/catch that swallows the resulting exception, so the click is silently dropped.
     */
    private WeakReference<RecommendActionListener> mListenerRef;
    /**
     * Built lazily in refreshShowImages in img_pic1..4 order, so a list index matches both the
     * recShows index and the position computed in onImageClick.
     */
    protected List<RemoteDraweeView> mPicViews;
    protected List<ImageView> mShortVideoIcons;
    /**
     * Stays null until setType or a bind; setData treats null as NORMAL.
     */
    private RecommendUserAdapter.RecommendListType mType;

    RecommendFriend mRecommendFriend;

    /**
     * The user captured at the last follow tap; onError prefers it over the bound user so the
     * rollback targets the object whose flag was flipped.
     */
    private User mFollowedUser;

    public RecommendFriendsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * recommend user callback
     */
    private final UserCallback mFriendActionCallback = new UserCallback() {

        @Override
        public void onError(Throwable t) {
            User user = mFollowedUser != null ? mFollowedUser : mRecommendFriend.user;
            // The error message is compared with numeric codes as strings. Each matched code adds
            // a toast, or for the third code opens the follow-apply route for the user. The
            // rollback below runs for every error, matched or not.
            if (String.valueOf(100305).equals(t.getMessage())) {
                Toaster.show(R.string.add_you_to_blacklist_tip);
            }
            if (String.valueOf(100304).equals(t.getMessage())) {
                Toaster.show(R.string.you_add_him_to_blacklist_tip);
            }
            if (String.valueOf(200802).equals(t.getMessage())) {
                Router.handleUrl(
                        Router.applyFollowUri(
                                user.uid
                        ),
                        new ContextRouteHandler(getContext())
                );
            }
            // rollback
            user.follow = !user.follow;
            // The redraw reads mRecommendFriend.user, so it shows the rollback only when that is
            // the same object as user.
            updateFollowButton();
        }

        @Override
        public void onEmpty() {
            // No rollback on this path; the optimistic follow flag is kept.
            PushOpenPop.showCommunityPop(getContext());
        }
    };

    /**
     * Notifies the listener that the recommended user was clicked
     */
    public View.OnClickListener mUserClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                mListenerRef.get().onUserClick(mRecommendFriend.user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Log the clicks
     *
     * @param function the clicked function
     */
    private void logFriendsRecTap(String function) {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("from", "find_friends");
            params.put("function_tapped", function);
            params.put("user_id", String.valueOf(getData().user.getId()));
            // Sends the friends_rec_tapped event with the source, tapped function and user id. A
            // missing bound user throws inside the try, and the event is dropped.
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "friends_rec_tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the show image into the given view
     *
     * @param picView picture image view
     * @param image   picture image
     */
    private void loadImage(RemoteDraweeView picView, final Image image) {
        try {
            // Thumbnails are center-cropped with GIF support off, using the ratios and border flag
            // carried by the Image.
            picView.setUri(
                    Uri.parse(image.pic210Url),
                    new RemoteDraweeView.ExtraInfo() {
                        @Override
                        public float getImageRatio() {
                            return image.imageRatio;
                        }

                        @Override
                        public ScalingUtils.ScaleType getScaleType() {
                            return ScalingUtils.ScaleType.CENTER_CROP;
                        }

                        @Override
                        public float getShapeRatio() {
                            return image.sharpRatio;
                        }

                        @Override
                        public boolean getSupportGif() {
                            return false;
                        }

                        @Override
                        public boolean hasWhiteBorder() {
                            return image.hasWhiteBorder;
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
            // Retries with the bare URI and no extra info. An exception here is not caught in this
            // method and propagates to the caller.
            picView.setUri(Uri.parse(image.pic210Url));
        }
    }

    /**
     * watch the user's remote shows
     *
     * @param v the clicked picture view
     */
    @Click({
            R.id.img_pic1,
            R.id.img_pic2,
            R.id.img_pic3,
            R.id.img_pic4})
    protected void onImageClick(View v) {
        // img_pic1 falls to the default branch and gives 0. For example, tapping img_pic3 opens
        // recShows.get(2). Slots past the show count are invisible, and a bad index is caught
        // below.
        int position = 0;
        switch (v.getId()) {
            case R.id.img_pic2:
                position = 1;
                break;
            case R.id.img_pic3:
                position = 2;
                break;
            case R.id.img_pic4:
                position = 3;
                break;
            default:
                break;
        }

        try {
            mListenerRef.get().onShowClick(getData().recShows.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * do follow operation
     *
     * @param v the clicked view
     */
    @CheckLogin(desc = "RecommendFriendsItemView.onBtnFollowUserClick")
    @Click(R.id.btn_follow)
    protected void onBtnFollowUserClick(final View v) {
        // Logged before the checks, so offline, limited or blocked taps are still counted.
        logFriendsRecTap("follow");
        // Each guard returns before the follow flag changes, so a rejected tap leaves the state
        // untouched.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            Toaster.show(R.string.no_network_tip_msg);
            return;
        }
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(getContext());
            return;
        }
        // failed because of being blocked by the user
        if (getData().user.blockMe) {
            UserLimitHelper.showBlacklistToast(getContext());
            return;
        }

        final User user = getData().user;
        mFollowedUser = user;
        // Optimistic toggle: false becomes true and takes the follow branch, while true becomes
        // false and opens the unfollow confirmation.
        getData().user.follow = !getData().user.follow;
        if (getData().user.follow) {
            try {
                // A listener failure is swallowed, so the follow request is still sent.
                mListenerRef.get().onFollowRequested();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same object as user, because getData returns mRecommendFriend.
            mFriendRelationProvider.followUser(mRecommendFriend.user);
            updateFollowButton();
        } else {
            // The flag is already false here, but the button is not redrawn yet. The positive
            // button unfollows and redraws, and the negative one restores true. The dialog is not
            // cancelable, so one of the two always runs. The context must be a BaseActivity.
            AlertDialogHelper.builderWithManager(((BaseActivity) getContext()).getSupportFragmentManager())
                    .setContent(mContext.getResources().getString(R.string.ask_to_unfollow))
                    .setPositiveText(mContext.getString(R.string.ok))
                    .setNegativeText(mContext.getString(R.string.cancel))
                    .setPositiveListener(new UnfollowClickListener(this))
                    .setNegativeListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            user.follow = true;
                            updateFollowButton();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    protected void bindData() {
        // data comes from BaseItemView; when it is null, the previous binding stays on screen.
        if (data == null) {
            return;
        }
        // The wrapped item must be a RecommendFriend, or the cast throws.
        RecommendFriend recommendFriend = (RecommendFriend) data.getItem();
        setData(recommendFriend);
    }

    @Override
    protected void onAttachedToWindow() {
        // Attach can repeat for a recycled view, and EventBus rejects a second registration of the
        // same subscriber, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserSelectedEvent userEvent) {
        // Removing the sticky copy means rows that register later do not receive it again on
        // registration.
        EventBus.getDefault().removeStickyEvent(userEvent);
        User user = userEvent.user;
        // A match on uid replaces the whole user object, so later follow taps and button redraws
        // read the new flags.
        if (user != null && user.uid == getData().user.uid) {
            getData().user = user;
            updateFollowButton();
        }
    }

    /**
     * Shows the dialog to delete the recommendation
     */
    @LongClick(R.id.main)
    protected void showDeleteDialog(View v){
        try{
            // Confirming posts a FriendRemovedEvent carrying the bound RecommendFriend; this view
            // does not remove itself. Any failure, such as a context that is not a BaseActivity,
            // is swallowed.
            AlertDialogHelper.builderWithManager(((BaseActivity) getContext()).getSupportFragmentManager())
                    .setContent(mContext.getString(R.string.delete_the_recommend))
                    .setPositiveText(mContext.getString(R.string.ok))
                    .setNegativeText(mContext.getString(R.string.cancel))
                    .setPositiveListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new FriendRemovedEvent(getData()));
                        }
                    })
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .setCancelable(false)
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Click(R.id.avatar)
    protected void onAvatarClick(){

        try {
            // Avatar and name taps are both logged as "title".
            logFriendsRecTap("title");
            mListenerRef.get().onAvatarClick(getData().user);
        } catch (Exception e) {
            e.printStackTrace();
        }}

    @Click(R.id.name)
    protected void onNameClick(){
        try {
            logFriendsRecTap("title");
            mListenerRef.get().onNameClick(getData().user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.btn_chat)
    protected void onChatClick(){
        // Requires the view's context to be an Activity.
        ChatDialogActivity.start((Activity) getContext(), getData().user);
    }

    /**
     * Update follow button
     */
    public void updateFollowButton() {
        // Three states: not following shows the follow icon, unselected. Following with followMe
        // shows the mutual icon. Following alone shows the following icon. Both following states
        // are selected.
        if (!mRecommendFriend.user.follow) {
            mFollowButton.setImageResource(R.drawable.common_follow_nor_but);
            mFollowButton.setSelected(false);
        } else if (mRecommendFriend.user.follow && mRecommendFriend.user.followMe) {
            mFollowButton.setImageResource(R.drawable.common_together_following_nor_but);
            mFollowButton.setSelected(true);
        } else {
            mFollowButton.setImageResource(R.drawable.common_following_nor_but);
            mFollowButton.setSelected(true);
        }
    }

    public RecommendFriend getData() {
        return mRecommendFriend;
    }

    public void setData(RecommendFriend data) {
        // A null type is passed on as NORMAL, and bindRecommendFriend stores it, so mType is no
        // longer null afterwards.
        if(mType == null) {
            bindRecommendFriend(data, RecommendUserAdapter.RecommendListType.NORMAL);
        }else{
            bindRecommendFriend(data, mType);
        }
    }

    public void bindRecommendFriend(RecommendFriend recommendFriend, RecommendUserAdapter.RecommendListType type) {
        try {
            // Fields are assigned before drawing, so they keep the new values even when
            // refreshViews throws and the exception is swallowed.
            mRecommendFriend = recommendFriend;
            mType = type;
            refreshViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * refresh views
     */
    private void refreshViews() {
        // mNameView is null until the @ViewById fields are injected; binding before then stores
        // the data but draws nothing.
        if (mRecommendFriend != null && mNameView != null){
            try {
                mNameView.setText(mRecommendFriend.user.getName());
                mDescView.setText(mRecommendFriend.user.getNiceVerifiedDes());
                // The description is visible only for RECOMMEND_LIST rows with non-empty verified
                // text.
                mDescView.setVisibility(mType == RecommendUserAdapter.RecommendListType.RECOMMEND_LIST && !TextUtils.isEmpty(mRecommendFriend.user.getNiceVerifiedDes()) ? View.VISIBLE : View.GONE);

                mPrivateAccountIcon.setVisibility(mRecommendFriend.user.privateAccount ? View.VISIBLE : View.GONE);
                // There is no follow button on the user's own account.
                mFollowButton.setVisibility(mRecommendFriend.user.isMe()?View.GONE:View.VISIBLE);
                updateFollowButton();
                mRelationDescView.setText(mRecommendFriend.getRelation());
                mRelationDescView.setVisibility(TextUtils.isEmpty(mRecommendFriend.getRelation())?View.GONE:View.VISIBLE);

                mAvatarView.setData(mRecommendFriend.user);
                mFriendRelationProvider = new UserInfoProvider();
                mFriendRelationProvider.setListener(mFriendActionCallback);

                // Runs inside this try, so an exception while loading thumbnails skips the margin
                // and chat-button steps below.
                refreshShowImages();

                if (mType == RecommendUserAdapter.RecommendListType.CHANNEL_LIST) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mNameView.getLayoutParams();
                    // Name and relation text both get a 140dp right margin in CHANNEL_LIST rows.
                    params.rightMargin = dp2px(140);
                    mNameView.setLayoutParams(params);
                    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mRelationDescView.getLayoutParams();
                    params2.rightMargin = dp2px(140);
                    mRelationDescView.setLayoutParams(params2);
                }

                if (mType==RecommendUserAdapter.RecommendListType.CHANNEL_LIST){
                    // The chat button appears only in CHANNEL_LIST rows and is always shown
                    // selected.
                    mChatButton.setVisibility(VISIBLE);
                    mChatButton.setSelected(true);
                }else{
                    mChatButton.setVisibility(GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private int dp2px(int dp) {
        return ScreenUtils.dp2px(dp);
    }

    /**
     * Refresh shows' images
     */
    protected void refreshShowImages() {
        // Treats both a null list and an empty list as having no shows.
        boolean hideRelated = getData().recShows == null || getData().recShows.size() == 0;
        mShortVideoContainer.setVisibility(hideRelated ? View.GONE : View.VISIBLE);
        mShowThumbnailContainer.setVisibility(hideRelated ? View.GONE : View.VISIBLE);
        mShowThumbnailContainer.setmSpacing(8);
        if(mPicViews == null) {
            mPicViews = Arrays.asList(mPicView1, mPicView2, mPicView3, mPicView4);
        }
        if(mShortVideoIcons == null) {
            mShortVideoIcons = Arrays.asList(mShortVideoIcon1, mShortVideoIcon2, mShortVideoIcon3, mShortVideoIcon4);
        }
        // Every slot is reset before filling, so a rebound row shows no stale thumbnails. Pictures
        // are hidden as INVISIBLE and keep their space, while badges are GONE.
        for (RemoteDraweeView picView : mPicViews) {
            picView.setOnImageChangeListener(this);
            picView.setWebPEnabled(true);
            picView.setVisibility(View.INVISIBLE);

        }
        for (ImageView icon : mShortVideoIcons) {
            icon.setVisibility(View.GONE);
        }
        // Capped at four; for example, 6 shows fill all four slots, and 2 shows leave slots 3 and
        // 4 invisible.
        int count = hideRelated ? 0 : Math.min(getData().recShows.size(), 4);
        for (int index = 0; index < count; index++) {
            Show show = getData().recShows.get(index);
            // Uses each show's first image. A show with no images throws here, which leaves the
            // remaining slots hidden.
            loadImage(mPicViews.get(index), show.images.get(0));
            mPicViews.get(index).setVisibility(View.VISIBLE);
            mShortVideoIcons.get(index)
                    .setVisibility(show.type == ShowTypes.VIDEO ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onImageLoading(int i) {

    }

    @Override
    public void onImageLoaded(ImageInfo result) {

    }

    @Override
    public void onImageLoadError() {

    }

    public void setListener(RecommendActionListener listener) {
        // Each call replaces the reference and keeps only a weak hold on the listener.
        mListenerRef = new WeakReference<>(listener);
    }

    public void setType(RecommendUserAdapter.RecommendListType type) {
        mType = type;
    }

    /**
     * Receives the row's taps, which this view forwards with the bound user or the tapped show.
     */
    public interface RecommendActionListener {
        void onUserClick(User user);

        void onAvatarClick(User user);

        void onNameClick(User user);

        void onShowClick(Show show);

        void onImagesClick(List<Image> images, int initIndex);

        void onFollowRequested();
    }
}
