/*
 * Card for a recommended user, with an avatar, a name, a follow button and four photos. Fields
 * marked ViewById are filled by the subclass, which then calls setupPhotos. setData fills the card
 * from a UserWithShows and skips redrawing the avatar and name when the same uid is shown again.
 * Click handlers report to an ItemListener held weakly, and the photos' image load callbacks are
 * accepted but do nothing.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.RecommendUserList.UserWithShows;
import com.quaronia.main.views.avatars.SmallAvatar;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FollowStateListener;
import unnamed.ImageChangeNotifier;
import unnamed.ItemListener;
import unnamed.UserImageChangeListener;
import unnamed.VerifyCodeRequest;

@EViewGroup
public class RecommendUserThumbnailFourView extends RelativeLayout implements ImageChangeNotifier.ImageChangeListener {
    static {
        RecommendUserThumbnailFourView.class.getSimpleName();
    }
    @ViewById
    protected SmallAvatar avatar;
    /**
     * Its listener field is set to imageChangeListener in setupPhotos.
     */
    private VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest();
    private FollowStateListener imageChangeListener = new UserImageChangeListener(this);
    @ViewById
    protected Button followButton;
    /**
     * Held weakly, so the card does not keep the listener alive; it stays null until setListener
     * is called.
     */
    private WeakReference<ItemListener> listenerRef;
    @ViewById
    protected TextView nameView;
    @ViewById
    protected SquareDraweeView photoFour;
    @ViewById
    protected SquareDraweeView photoOne;
    private List<RemoteDraweeView> photoViews;
    @ViewById
    protected SquareDraweeView photoThree;
    @ViewById
    protected SquareDraweeView photoTwo;

    public WeakReference<Context> contextRef;

    public UserWithShows userData;

    @Override
    public final void onImageLoaded(final ImageInfo imageInfo) {
    }

    @Override
    public final void onImageStart() {
    }

    @Override
    public final void onImageLoadError() {
    }

    public RecommendUserThumbnailFourView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.contextRef = new WeakReference<>(context);
        // The same dimension is used as padding on all four sides.
        final int anInt = (int) this.getResources().getDimension(R.dimen.recommend_user_thumbnail_four_view_an_int);
        this.setPadding(anInt, anInt, anInt, anInt);
        this.setBackgroundColor(this.getResources().getColor(R.color.recommend_user_thumbnail_four_view_color));
    }

    @AfterViews
    protected final void setupPhotos() {
        // Built once, so repeated calls reuse the same list of the four photo views, ordered one
        // to four.
        if (this.photoViews == null) {
            this.photoViews = Arrays.asList(new RemoteDraweeView[] { this.photoOne, this.photoTwo, this.photoThree, this.photoFour });
        }
        for (final RemoteDraweeView remoteDraweeView : this.photoViews) {
            // All four photo fields must already be bound, because a null entry here throws.
            remoteDraweeView.setOnImageChangeListener(this);
            remoteDraweeView.setWebPEnabled(true);
        }
        this.verifyCodeRequest.listener = this.imageChangeListener;
    }

    public void setListener(final ItemListener feedItemListener) {
        this.listenerRef = new WeakReference<>(feedItemListener);
    }

    /**
     * True when the previous data and the new data have the same user uid; it decides whether the
     * avatar, the name and the follow button's visibility are redrawn.
     */
    private boolean sameUser = false;

    public void setData(final UserWithShows userData) {
        int visibility = View.VISIBLE;
        try {
            // A null user inside either object throws here and is treated as a different user.
            this.sameUser = (userData != null && this.userData != null && userData.user.uid == this.userData.user.uid);
        }
        catch (Exception ex) {
            this.sameUser = false;
        }
        // Passing null stores null and leaves every view as it was.
        this.userData = userData;
        if (this.userData != null) {
            try {
                if (!this.sameUser) {
                    final Button followButton = this.followButton;
                    if (this.userData.user.isMe()) {
                        // The follow button is hidden on the current user's own card.
                        visibility = View.GONE;
                    }
                    followButton.setVisibility(visibility);
                    this.avatar.setData(this.userData.user);
                    this.nameView.setText(this.userData.user.name);
                }
                // Label choice: when the user is not followed, the first text is used; when
                // followed, the second; when followed and following back, the third replaces the
                // second.
                if (this.userData.user.follow) {
                    this.followButton.setText(R.string.recommend_user_thumbnail_four_view_text_2);
                    if (this.userData.user.followMe) {
                        this.followButton.setText(R.string.recommend_user_thumbnail_four_view_text_3);
                    }
                }
                else {
                    this.followButton.setText(R.string.recommend_user_thumbnail_four_view_text);
                }
                // The selected state mirrors the follow flag, so its styling follows the same rule
                // as the label.
                this.followButton.setSelected(this.userData.user.follow);
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }

    @Click
    public final void onFollowClick() {
        // Does nothing until both a listener and data have been set.
        if (this.listenerRef != null && this.userData != null) {
            this.listenerRef.get().onUserClick(this.userData.user);
        }
    }

    @Click
    public final void onPhotoClick(final View view) {
        int n;
        // Maps the clicked view's id to an index into the user's shows; ids not listed fall back
        // to index zero.
        switch (view.getId()) {
            default:
                n = 0;
                break;
            case R.id.photo_one:
                n = 0;
                break;
            case R.id.image_view2:
                n = 1;
                break;
            case R.id.like_view:
                n = 2;
                break;
            case R.id.dislike_view:
                n = 3;
                break;
        }
        // A missing listener, missing data or fewer shows than the index raises an exception that
        // is printed, so the click is dropped.
        try {
            this.listenerRef.get().onShowClick(this.userData.shows.get(n));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
