/*
 * A recommended-user row showing avatar, private-account icon, name, relation text, a follow
 * toggle and up to four show thumbnails with video badges. setData stores a RecommendFriendData
 * wrapper, and bindFriend fills every view from it. The follow toggle only flips the wrapper's
 * followed flag and redraws the button. Thumbnail and badge views are paired by index in two
 * four-item lists built on first use. The listener is kept behind a WeakReference.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.main.views.ShowThumbnailFourView;
import com.quaronia.main.views.avatars.Avatar28View;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_recommend_brand_user_item_view)
public class RecommendBrandUserItemView extends RelativeLayout implements ImageDisplayer.OnImageChangeListener{
    private static final String TAG = "RecommendBrandUserItemView";

    @ViewById(R.id.avatar)
    protected Avatar28View avatarView;

    @ViewById(R.id.nice_name)
    protected NiceEmojiTextView nameView;

    @ViewById(R.id.private_accout_icon)
    protected ImageView privateIcon;

    @ViewById(R.id.relation_name)
    protected NiceEmojiTextView relationView;

    @ViewById(R.id.btn_follow)
    protected ImageButton followButton;

    @ViewById(R.id.showThumbnailFourView)
    protected ShowThumbnailFourView showThumbnails;

    @ViewById(R.id.img_pic1)
    protected SquareDraweeView picView1;

    @ViewById(R.id.img_pic2)
    protected SquareDraweeView picView2;

    @ViewById(R.id.img_pic3)
    protected SquareDraweeView picView3;

    @ViewById(R.id.img_pic4)
    protected SquareDraweeView picView4;

    @ViewById(R.id.short_video_icon_container)
    protected ShowThumbnailFourView shortVideoContainer;

    @ViewById(R.id.short_video_icon1)
    protected ImageView shortVideoIcon1;
    @ViewById(R.id.short_video_icon2)
    protected ImageView shortVideoIcon2;
    @ViewById(R.id.short_video_icon3)
    protected ImageView shortVideoIcon3;
    @ViewById(R.id.short_video_icon4)
    protected ImageView shortVideoIcon4;

    /**
     * Built once from picView1 to picView4 in slot order. Index i here and in shortVideoIcons
     * describes the same thumbnail.
     */
    protected List<RemoteDraweeView> picViews;
    protected List<ImageView> shortVideoIcons;

    /**
     * Pairs the friend with local follow state. It must be set by setData before onFollowClick or
     * updateFollowButton runs.
     */
    private RecommendFriendData data;

    /**
     * Held weakly, so this row does not keep the listener alive.
     */
    protected WeakReference<UserListener> listener;

    public void setListener(UserListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    public RecommendBrandUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Expects recommendFriend and its user to be non-null; exceptions raised here are caught in
     * setData.
     */
    private void bindFriend(RecommendFriendData data) {
        RecommendFriend friend = data.recommendFriend;
        this.avatarView.setData(friend.user);
        this.privateIcon.setVisibility(friend.user.privateAccount ? VISIBLE : GONE);
        this.nameView.setText(friend.user.name);
        this.relationView.setText(friend.getRelation());
        this.updateFollowButton();
        this.updateShows();
    }

    /**
     * Null or empty shows hide the thumbnails. Only the first four shows are used, each with its
     * first image; six shows fill slots 0 to 3, two shows load slots 0 and 1 and hide 2 and 3.
     */
    protected void updateShows() {
        List<Show> shows = this.data.recommendFriend.recShows;
        if (shows == null || shows.size() == 0) {
            if (this.showThumbnails != null) {
                this.showThumbnails.setVisibility(GONE);
            }
            return;
        } else {
            this.showThumbnails.setVisibility(VISIBLE);
        }

        if (this.showThumbnails != null) {
            this.showThumbnails.setmSpacing(ScreenUtils.dp2px(1.5f));
        }

        if (this.picViews == null) {
            this.picViews = Arrays.asList(this.picView1, this.picView2, this.picView3, this.picView4);
        }
        if (this.shortVideoIcons == null) {
            this.shortVideoIcons = Arrays.asList(this.shortVideoIcon1,
                    this.shortVideoIcon2,
                    this.shortVideoIcon3,
                    this.shortVideoIcon4);
        }
        // On every call, this re-registers the row as image listener and enables WebP on all four
        // slots, visible or not.
        for (RemoteDraweeView picView : this.picViews) {
            picView.setOnImageChangeListener(this);
            picView.setWebPEnabled(true);
        }

        // True if any shown item is a video; it controls the shared badge container.
        boolean hasVideo = false;
        int size = Math.min(this.data.recommendFriend.recShows.size(), 4);
        // Unused slots become INVISIBLE rather than GONE, so they keep their space in the layout.
        // Their badges are hidden too.
        for (int i = size; i < this.picViews.size(); i++) {
            this.picViews.get(i).setVisibility(INVISIBLE);
            this.shortVideoIcons.get(i).setVisibility(GONE);
        }
        for (int i = 0; i < size; i++) {
            this.picViews.get(i).setVisibility(VISIBLE);
            // Each shown item must carry at least one image, and only images.get(0) is loaded.
            loadPic(this.picViews.get(i), this.data.recommendFriend.recShows.get(i).images.get(0));
            if (this.data.recommendFriend.recShows.get(i).type == ShowTypes.VIDEO) {
                hasVideo = true;
                this.shortVideoIcons.get(i).setVisibility(VISIBLE);
            } else {
                this.shortVideoIcons.get(i).setVisibility(GONE);
            }
        }
        // For example, shows [photo, video] show the badge in slot 1 and the container; all photos
        // leave the container GONE.
        this.shortVideoContainer.setVisibility(hasVideo ? VISIBLE : GONE);
    }

    /**
     * Loads pic210Url center-cropped, without GIF support, passing the model's shape ratio, image
     * ratio and border flag. If setUri with these settings throws, it retries plain setUri with
     * the same URL.
     */
    private static void loadPic(final RemoteDraweeView drawView, final Image model) {
        try {
            Uri uri = Uri.parse(model.pic210Url);
            drawView.setUri(uri, new RemoteDraweeView.ExtraInfo() {

                @Override
                public boolean getSupportGif() {
                    return false;
                }

                @Override
                public float getShapeRatio() {
                    return model.sharpRatio;
                }

                @Override
                public float getImageRatio() {
                    return model.imageRatio;
                }

                @Override
                    public boolean hasWhiteBorder() {
                        return model.hasWhiteBorder;
                }

                @Override
                public ScalingUtils.ScaleType getScaleType() {
                    return ScalingUtils.ScaleType.CENTER_CROP;
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            drawView.setUri(Uri.parse(model.pic210Url));
        }
    }


    /**
     * Loading progress, completion and errors are all ignored by this row.
     */
    @Override
    public void onImageLoading(int percent) {

    }

    @Override
    public void onImageLoaded(ImageInfo closeableImage) {

    }

    @Override
    public void onImageLoadError() {

    }

    @Click(R.id.btn_follow)
    protected void onFollowClick() {
        // Changes only the wrapper flag and the button. Nothing else in this class is notified.
        this.data.followed = !this.data.followed;
        this.updateFollowButton();
    }

    /**
     * followed false shows the follow drawable unselected; true shows the following drawable
     * selected.
     */
    public void updateFollowButton() {
        if (!this.data.followed) {
            this.followButton.setImageResource(R.drawable.common_follow_nor_but);
            this.followButton.setSelected(false);
        } else {
            this.followButton.setImageResource(R.drawable.common_following_nor_but);
            this.followButton.setSelected(true);
        }
    }

    /**
     * Null input keeps the previous data. Binding errors are logged and swallowed, and data stays
     * set even if the row is only half bound.
     */
    public void setData(RecommendFriendData data) {
        if (data == null) {
            return;
        }
        try {
            this.data = data;
            this.bindFriend(this.data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RecommendFriendData getData() {
        return this.data;
    }

    /**
     * Pairs the server's RecommendFriend with the follow state toggled in the row; followed starts
     * false.
     */
    public static class RecommendFriendData {
        public RecommendFriend recommendFriend;
        public boolean followed;
    }

}
