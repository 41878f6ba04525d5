/*
 * Shows a recommended user in an empty feed: avatar, verified badge, name, relation text, a follow
 * button and up to four thumbnails of their shows, each marked when it is a video. The
 * EmptyFeedRecommendUserView_ subclass binds the views and then calls initPhotoViews, which must
 * run before setData because setData indexes the photo and icon lists. Taps are logged through
 * NiceLogAgent and forwarded to the weakly held FeedItemListener. Follow requests go through a
 * VerifyCodeRequest whose results come back to followCallback. The static accessors let callback
 * and dialog listener classes refresh the button and reach the helper.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.main.feed.data.EmptyFeedRecommendUser;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.ShowThumbnailFourView;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.ErrorToastListener;
import unnamed.FeedItemListener;
import unnamed.FeedItemView;
import unnamed.EmptyUserFollowCallback;
import unnamed.FollowStateListener;
import unnamed.PhotoLoadCallback;
import unnamed.UnfollowCancelListener;
import unnamed.UnfollowConfirmListener;
import unnamed.VerifyCodeRequest;

@EViewGroup
public class EmptyFeedRecommendUserView extends FrameLayout implements FeedItemView<EmptyFeedRecommendUser> {
    static {
        EmptyFeedRecommendUserView.class.getSimpleName();
    }

    /**
     * Holds the recommendation on show; it is null after setData(null).
     */
    public EmptyFeedRecommendUser user;

    @ViewById
    protected TextView titleView;
    @ViewById
    protected TextView subtitleView;
    @ViewById
    protected AvatarView avatar;
    @ViewById
    protected Button followButton;
    @ViewById
    protected SquareDraweeView photoOne;
    @ViewById
    protected SquareDraweeView photoTwo;
    @ViewById
    protected SquareDraweeView photoThree;
    @ViewById
    protected SquareDraweeView photoFour;
    /**
     * photoViews and videoIcons are parallel lists indexed 0 to 3, matching photoOne to photoFour
     * and videoIconOne to videoIconFour.
     */
    private List<RemoteDraweeView> photoViews;
    private List<ImageView> videoIcons;

    @ViewById
    protected ImageView videoIconOne;
    @ViewById
    protected ImageView videoIconTwo;
    @ViewById
    protected ImageView videoIconThree;
    @ViewById
    protected ImageView videoIconFour;
    @ViewById
    protected ImageView verifiedBadge;
    @ViewById
    protected ShowThumbnailFourView thumbnailGrid;

    private int position;
    private WeakReference<FeedItemListener> listenerRef;
    /**
     * Weak reference to the creating context, used for dialog strings and the error toast. get()
     * returns null once that context is collected.
     */
    public WeakReference<Context> contextRef;

    public static void refreshFollowButton(EmptyFeedRecommendUserView view) {
        view.updateFollowButton();
    }

    public static VerifyCodeRequest getFollowHelper(EmptyFeedRecommendUserView view) {
        return view.followHelper;
    }

    public EmptyFeedRecommendUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<Context>(context);
    }

    @AfterViews
    protected final void initPhotoViews() {
        // The lists are built only once. Arrays.asList captures the current view references, so
        // this must run after the views are bound.
        if (photoViews == null) {
            photoViews = Arrays.asList(photoOne, photoTwo, photoThree, photoFour);
        }
        if (videoIcons == null) {
            videoIcons = Arrays.asList(videoIconOne, videoIconTwo, videoIconThree, videoIconFour);
        }
        for (RemoteDraweeView photoView: photoViews) {
            photoView.setWebPEnabled(true);
        }

        // Routes follow and unfollow results from the helper to followCallback.
        followHelper.listener = followCallback;
    }

    @Override
    public void setData(EmptyFeedRecommendUser user) {
        try {
            // Counts as the same user only when both the old and new data hold a user with an
            // equal uid. A null inner user throws and counts as a different user.
            sameUser = user != null && this.user != null && this.user.user.uid == user.user.uid;
        } catch (Exception e) {
            sameUser = false;
        }

        this.user = user;
        // Nothing is cleared for null data, so the subviews keep the previous user's content.
        if (this.user == null) {
            return;
        }

        try {
            // For the same user, the avatar, badge and thumbnails are left as they are, and only
            // the follow button and texts are refreshed.
            if (!sameUser) {
                followButton.setVisibility(this.user.user.isMe() ? View.GONE : View.VISIBLE);

                this.avatar.setData(this.user.user);
                this.verifiedBadge.setVisibility("yes".equals(this.user.user.verified) ? View.VISIBLE : View.GONE);

                if (this.user.shows == null) {
                    if (thumbnailGrid != null) {
                        thumbnailGrid.setVisibility(View.GONE);
                    }
                } else {
                    if (thumbnailGrid != null) {
                        thumbnailGrid.setVisibility(View.VISIBLE);
                        thumbnailGrid.setmSpacing(10);
                    }
                    // At most four shows are drawn. Example: 2 shows load photos 0 and 1 and set
                    // icons 0 and 1, while slots 2 and 3 are not touched in this call.
                    int count = Math.min(this.user.shows.size(), 4);
                    for (int i = 0; i < count; ++i) {
                        // Each thumbnail uses the first image of its show. A show with no images
                        // throws, and the catch below then skips the remaining steps, including
                        // the follow button and texts.
                        this.loadPhoto(this.photoViews.get(i), this.user.shows.get(i).images.get(0));
                        if (this.user.shows.get(i).type == ShowTypes.VIDEO) {
                            this.videoIcons.get(i).setVisibility(View.VISIBLE);
                        } else {
                            this.videoIcons.get(i).setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Runs on every setData, including for the same user, so a changed follow state is
            // always shown.
            updateFollowButton();
            // An empty name or relation keeps the old text rather than clearing it.
            if (!TextUtils.isEmpty(this.user.user.getName())) {
                subtitleView.setText(this.user.user.getName());
            }
            if (!TextUtils.isEmpty(this.user.getRelation())) {
                titleView.setText(this.user.getRelation());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(FeedItemListener listener) {
        this.listenerRef = new WeakReference<FeedItemListener>(listener);
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Requires user and user.user to be non-null. Following shows text_2, or text_3 when they also
     * follow back, and not following shows the plain text. The selected state mirrors follow.
     */
    private void updateFollowButton() {
        if (this.user.user.follow) {
            this.followButton.setText(R.string.recommend_user_thumbnail_four_view_text_2);
            if (this.user.user.followMe) {
                this.followButton.setText(R.string.recommend_user_thumbnail_four_view_text_3);
            }
        } else {
            this.followButton.setText(R.string.recommend_user_thumbnail_four_view_text);
        }
        this.followButton.setSelected(this.user.user.follow);
    }

    /**
     * If setting the URI with the load callback throws, the image is set again without a callback.
     */
    private void loadPhoto(RemoteDraweeView draweeView, Image image) {
        try {
            draweeView.setUri(Uri.parse(image.picUrl), new PhotoLoadCallback(this, image));
        } catch (Exception e1) {
            e1.printStackTrace();
            draweeView.setUri(Uri.parse(image.picUrl));
        }
    }

    @Click
    public final void onTitleClick() {
        logTap("title");
        // Checks both the reference and its target, since the target may already have been
        // collected.
        if (this.listenerRef != null && this.listenerRef.get() != null && this.user != null) {
            this.listenerRef.get().onUserClick(this.user.user);
        }
    }

    @Click
    public final void onPhotoClick(View photoView) {
        logTap("photo");
        int position;
        // Maps the tapped photo to its show index, and an unknown id falls back to 0. Example:
        // photo_three gives index 2.
        switch (photoView.getId()) {
            case R.id.photo_one:
                position = 0;
                break;
            case R.id.photo_two:
                position = 1;
                break;
            case R.id.photo_three:
                position = 2;
                break;
            case R.id.photo_four:
                position = 3;
                break;
            default:
                position = 0;
        }

        // A missing listener, or fewer shows than the index, throws here and is only printed.
        try {
            this.listenerRef.get().onShowClick(this.user.shows.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click
    public final void onFollowClick() {
        // Returns before logging when there is no user.
        if (this.user == null || this.user.user == null) {
            return;
        }
        logTap("follow");
        // The checks run in order: login first, then blocked, then the follow state.
        if (AppUtils.needLogin()) {
            AppUtils.showLogin(this.getContext());
        } else if (this.user.user.isBlocked) {
            AppUtils.showBlockedTip(this.getContext());
        } else if (!this.user.user.follow) {

            // Verified users get a follow application (the applyfollow link), with errors shown as a toast.
            // Others go through the follow helper, whose result goes to followCallback.
            if ("yes".equals(this.user.user.verified)) {
                try {
                    Router.handleUrl(Router.applyFollowUri(this.user.user.uid), new ErrorToastListener(this.contextRef.get()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (!this.user.user.follow) {
                    followHelper.follow(this.user.user);
                } else {
                    followHelper.unfollow(this.user.user);
                }
            }
        } else {
            // Already following, so unfollowing needs confirmation. The dialog is not cancelable,
            // so the user must pick confirm or cancel, which go to the Unfollow listeners.
            // getContext must be a BaseActivity for the fragment manager cast.
            ConfirmDialog dialog = new ConfirmDialog(((BaseActivity) this.getContext()).getSupportFragmentManager());
            dialog.message = this.contextRef.get().getResources().getString(R.string.empty_feed_recommend_user_view_dialog_message);
            dialog.confirmText = this.contextRef.get().getString(R.string.bind_phone_rec_friends_activity_string_3);
            dialog.cancelText = this.contextRef.get().getString(R.string.empty_feed_recommend_user_view_dialog_cancel_text);
            dialog.onConfirm = new UnfollowConfirmListener(this);
            dialog.onCancel = new UnfollowCancelListener(this);
            dialog.cancelable = false;
            dialog.show();
        }
    }

    private FollowStateListener followCallback = new EmptyUserFollowCallback(this);
    public static void doNothing() {
    }

    // Whether the last setData call kept the same user, so the photos need no reload
    private boolean sameUser = false;
    private VerifyCodeRequest followHelper = new VerifyCodeRequest();

    /**
     * Logs a friends_rec_tapped event tagged feed_empty, with the tapped part and the user id. A
     * missing user throws inside and is only printed, so logging never stops the tap.
     */
    private void logTap(String from) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("from", "feed_empty");
            params.put("function_tapped", from);
            params.put("user_id", String.valueOf(this.user.user.uid));
            NiceLogAgent.onActionDelayEventByWorker(this.getContext(), "friends_rec_tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
