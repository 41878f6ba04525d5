/*
 * Shows one recommended user as a selectable row: avatar, name, private-account icon, relation
 * text, a checkbox and up to four thumbnails of the user's shows. setData stores the
 * RecommendFriend and runs bindData, which fills the text views, sets the checkbox from isChecked
 * and calls updateThumbnails to load images and video markers. Selection changes from binding or
 * from a click on the main area reach callers through the listener passed to
 * setOnCheckedChangedListener.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_recommend_v4_item_view)
public class RecommendUserV4ItemView extends RelativeLayout implements ImageDisplayer.OnImageChangeListener {
    private static final String TAG = "RecommendUserV4ItemView";

    @ViewById(R.id.checkbox_follow)
    protected CheckBox checkBox;

    @ViewById(R.id.avatar)
    protected Avatar40View avatarView;

    @ViewById(R.id.nice_name)
    protected NiceEmojiTextView nameView;

    @ViewById(R.id.private_accout_icon)
    protected ImageView privateIcon;

    @ViewById(R.id.relation_name)
    protected NiceEmojiTextView relationView;

    @ViewById(R.id.showThumbnailFourView)
    protected ShowThumbnailFourView thumbnailContainer;

    @ViewById(R.id.img_pic1)
    protected SquareDraweeView picView1;

    @ViewById(R.id.img_pic2)
    protected SquareDraweeView picView2;

    @ViewById(R.id.img_pic3)
    protected SquareDraweeView picView3;

    @ViewById(R.id.img_pic4)
    protected SquareDraweeView picView4;

    @ViewById(R.id.short_video_icon1)
    protected ImageView videoIcon1;

    @ViewById(R.id.short_video_icon2)
    protected ImageView videoIcon2;

    @ViewById(R.id.short_video_icon3)
    protected ImageView videoIcon3;

    @ViewById(R.id.short_video_icon4)
    protected ImageView videoIcon4;

    /**
     * Built once from the four picture fields on the first updateThumbnails call and reused after.
     * The lists are fixed-size and index-aligned with videoIcons, so slot i pairs picViewN with
     * videoIconN.
     */
    protected List<RemoteDraweeView> picViews;

    protected List<ImageView> videoIcons;

    protected WeakReference<UserListener> listenerRef;

    private RecommendFriend data;

    /**
     * 绑定数据
     * @param data
     */
    private void bindData(final RecommendFriend data) {
        // Assumes data.user is non-null; when called through setData, a failure here is caught
        // there.
        avatarView.setData(data.user);
        privateIcon.setVisibility(data.user.privateAccount ? VISIBLE : GONE);
        nameView.setText(data.user.name);
        this.relationView.setText(data.getRelation());
        // If the stored state differs from the box, setChecked fires the change listener
        // registered through setOnCheckedChangedListener.
        setCheckBoxState(data.isChecked);
        updateThumbnails();
    }

    private void loadPicture(final RemoteDraweeView picView, final Image image) {
        // The first attempt passes the image's ratio, border and shape values with center-crop
        // scaling and GIF playback off; if that throws, the picture is loaded from the same URL
        // with no extra info.
        try {
            picView.setUri(Uri.parse(image.pic210Url), new RemoteDraweeView.ExtraInfo() {
                @Override
                public float getImageRatio() {
                    return image.imageRatio;
                }

                @Override
                public boolean hasWhiteBorder() {
                    return image.hasWhiteBorder;
                }

                @Override
                public float getShapeRatio() {
                    return image.sharpRatio;
                }

                @Override
                public ScalingUtils.ScaleType getScaleType() {
                    return ScalingUtils.ScaleType.CENTER_CROP;
                }

                @Override
                public boolean getSupportGif() {
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            picView.setUri(Uri.parse(image.pic210Url));
        }
    }

    protected void updateThumbnails() {
        List<Show> recShows = data.recShows;
        // With no shows the whole thumbnail row is hidden, and the picture views keep their
        // previous images untouched.
        if (recShows == null || recShows.size() == 0) {
            if (thumbnailContainer != null) {
                thumbnailContainer.setVisibility(View.GONE);
            }
            return;
        }
        if (thumbnailContainer != null) {
            thumbnailContainer.setVisibility(View.VISIBLE);
            // Sets a 10dp gap between thumbnails, converted to pixels for the current screen.
            thumbnailContainer.setmSpacing(ScreenUtils.dp2px(10.0F));
        }

        if (picViews == null) {
            picViews = Arrays.asList(picView1, picView2, picView3, picView4);
        }
        if (videoIcons == null) {
            videoIcons = Arrays.asList(videoIcon1, videoIcon2, videoIcon3, videoIcon4);
        }

        // The listener and WebP support are reapplied to all four slots on every call.
        for (RemoteDraweeView picView : picViews) {
            picView.setOnImageChangeListener(this);
            picView.setWebPEnabled(true);
        }
        // At most four shows are drawn. Six shows fill all four slots. Two shows fill slots 1 and
        // 2 and hide slots 3 and 4.
        int imageSize = Math.min(data.recShows.size(), 4);
        for (int i = imageSize; i < picViews.size(); i++) {
            // Unused slots become INVISIBLE rather than GONE, so they still take up their space in
            // the layout.
            picViews.get(i).setVisibility(INVISIBLE);
            videoIcons.get(i).setVisibility(GONE);
        }
        for (int i = 0; i < imageSize; i++) {
            picViews.get(i).setVisibility(VISIBLE);
            // Each shown slot uses the first image of its show, so a show with no images throws
            // here; when reached through setData, that exception ends in setData's catch.
            loadPicture(picViews.get(i), data.recShows.get(i).images.get(0));

            if (data.recShows.get(i).type == ShowTypes.VIDEO) {
                videoIcons.get(i).setVisibility(VISIBLE);
            } else {
                videoIcons.get(i).setVisibility(GONE);
            }
        }

    }

    public void setData(RecommendFriend story) {
        // A null story is ignored and the previous binding stays.
        if (story == null) {
            return;
        }

        try {
            // data is replaced before binding, so if bindData throws, it still refers to the new
            // story even though the views may be only partly updated.
            this.data = story;
            bindData(story);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public RecommendUserV4ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Click(R.id.main)
    public void onItemClick(View view) {
        // Toggling the checkbox fires the same change listener as a direct tap on it.
        checkBox.toggle();
    }

    public RecommendFriend getData() {
        return data;
    }

    @Override
    public void onImageLoaded(ImageInfo imageInfo) {

    }

    @Override
    public void onImageLoading(int percent) {

    }

    @Override
    public void onImageLoadError() {
    }

    public void setCheckBoxState(boolean isChecked) {
        this.checkBox.setChecked(isChecked);
    }

    public void setListener(UserListener listener) {
        // Only a weak reference is kept, so the caller must hold the listener strongly.
        this.listenerRef = new WeakReference<>(listener);
    }

    public void setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }
}
