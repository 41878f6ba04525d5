/*
 * A row of up to three image slots, each made of a layout, a remote image and a video-marker icon.
 * initLists puts the injected views into three parallel lists, where index i is slot i. setData
 * hides every slot and then fills slot i from the i-th show's first image. A slot shows its video
 * icon only when that show is of the VIDEO type.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.ViewWrapper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 用于显示三张图片的container
 */
@EViewGroup(R.layout.three_show_views_container)
public class ThreeShowViewsContainer extends LinearLayout implements ViewWrapper.ItemBinder<List<Show>> {

    @ViewById(R.id.tag_hot_user_photo_video_layout)
    RelativeLayout videoLayout;
    @ViewById(R.id.tag_hot_user_photo_video_layout_2)
    RelativeLayout videoLayout2;
    @ViewById(R.id.tag_hot_user_photo_video_layout_3)
    RelativeLayout videoLayout3;
    @ViewById(R.id.tag_hot_user_drawee_view)
    RemoteDraweeView photoView;
    @ViewById(R.id.tag_hot_user_drawee_view_2)
    RemoteDraweeView photoView2;
    @ViewById(R.id.tag_hot_user_drawee_view_3)
    RemoteDraweeView photoView3;
    @ViewById(R.id.tag_hot_user_video_image)
    ImageView videoImage;
    @ViewById(R.id.tag_hot_user_video_image_2)
    ImageView videoImage2;
    @ViewById(R.id.tag_hot_user_video_image_3)
    ImageView videoImage3;

    /**
     * setData replaces this field every time; no other code writes it.
     */
    private List<Show> shows;

    /**
     * These three lists line up by index with the shows. initLists fills them, and until it runs
     * they are empty.
     */
    private List<RelativeLayout> videoLayouts = new ArrayList<RelativeLayout>();
    private List<RemoteDraweeView> photoViews = new ArrayList<RemoteDraweeView>();
    private List<ImageView> videoImages = new ArrayList<ImageView>();

    public ThreeShowViewsContainer(Context context) {
        super(context);
    }

    public ThreeShowViewsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeShowViewsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateShows() {
        // A null or empty list leaves all slots in the hidden state that hideAll set up.
        if (shows == null || shows.size() <= 0) {
            return;
        }
        // Any shows past the third are ignored. For example, with 2 shows where the second has no
        // images, only slot 0 becomes visible and slots 1 and 2 stay hidden.
        for (int i = 0; i < Math.min(shows.size(), 3); i++) {
            Show show = shows.get(i);
            if (show == null ||
                    show.images == null
                    || show.images.size() <= 0
                    || show.images.get(0) == null) {
                continue;
            }
            // Each slot has its own try block, so a failure in one slot is logged and the loop
            // moves on. This includes get(i) throwing when the lists have not been filled yet.
            try {
                if (videoLayouts.get(i) != null) {
                    videoLayouts.get(i).setVisibility(View.VISIBLE);
                }
                Image image = show.images.get(0);
                if (photoViews.get(i) != null) {
                    // pic210Url is used when it is present, and picUrl otherwise.
                    photoViews.get(i).setUri(Uri.parse(TextUtils.isEmpty(image.pic210Url) ? image.picUrl : image.pic210Url));
                }
                if (videoImages.get(i) != null) {
                    videoImages.get(i).setVisibility(show.type == ShowTypes.VIDEO ? View.VISIBLE : View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the layouts and the video icons are hidden here. The photo views keep their last URI
     * until updateShows overwrites them.
     */
    private void hideAll() {
        for (RelativeLayout layout : videoLayouts) {
            layout.setVisibility(View.GONE);
        }
        for (ImageView view : videoImages) {
            view.setVisibility(View.GONE);
        }
    }

    @AfterViews
    protected void initLists() {
        // The lists are cleared first so that running this again does not grow them past three
        // entries. The order of the adds decides which view belongs to which slot.
        this.videoLayouts.clear();
        this.videoLayouts.add(videoLayout);
        this.videoLayouts.add(videoLayout2);
        this.videoLayouts.add(videoLayout3);

        this.photoViews.clear();
        this.photoViews.add(photoView);
        this.photoViews.add(photoView2);
        this.photoViews.add(photoView3);

        this.videoImages.clear();
        this.videoImages.add(videoImage);
        this.videoImages.add(videoImage2);
        this.videoImages.add(videoImage3);
    }

    public void setData(List<Show> shows) {
        this.shows = shows;
        // Slots are hidden before they are filled, so any slot without a usable show stays hidden
        // instead of showing stale content.
        hideAll();
        updateShows();
    }

    @Override
    public void bind(List<Show> item) {
        setData(item);
    }
}
