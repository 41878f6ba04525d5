/*
 * Shows up to four show thumbnails in fixed slots, each with its own video badge. setData stores
 * the list and calls bindShows. bindShows hides all four containers, then fills slot i from list
 * entry i for the first four entries, so slots without an entry stay invisible. Every step reads
 * the injected container, picture and icon fields, so setData works only after the layout has been
 * inflated into this view.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 展示最多4个秀单图片的视图，视频秀单带视频图标
 */
@EViewGroup(R.layout.layout_four_show_view)
public class FourShowViewLayout extends LinearLayout {

    /**
     * Slot containers, one per position. A slot appears only when bindShow makes its container
     * visible.
     */
    @ViewById(R.id.rl_container1)
    protected RelativeLayout containerOne;

    @ViewById(R.id.rl_container2)
    protected RelativeLayout containerTwo;

    @ViewById(R.id.rl_container3)
    protected RelativeLayout containerThree;

    @ViewById(R.id.rl_container4)
    protected RelativeLayout containerFour;

    /**
     * Square image views that receive the chosen picture URI for slots 0 to 3.
     */
    @ViewById(R.id.img_pic1)
    protected SquareDraweeView pic1;

    @ViewById(R.id.img_pic2)
    protected SquareDraweeView pic2;

    @ViewById(R.id.img_pic3)
    protected SquareDraweeView pic3;

    @ViewById(R.id.img_pic4)
    protected SquareDraweeView pic4;

    /**
     * Video badges. Each is shown only when the show in the same slot has the video type.
     */
    @ViewById(R.id.img_video_icon1)
    protected ImageView videoIcon1;

    @ViewById(R.id.img_video_icon2)
    protected ImageView videoIcon2;

    @ViewById(R.id.img_video_icon3)
    protected ImageView videoIcon3;

    @ViewById(R.id.img_video_icon4)
    protected ImageView videoIcon4;

    /**
     * The caller's list, held by reference. It is not copied.
     */
    private List<Show> shows;

    public FourShowViewLayout(Context context) {
        super(context);
    }

    public FourShowViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FourShowViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FourShowViewLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * INVISIBLE rather than GONE keeps each slot's space, so the row does not shift when fewer
     * than four shows are bound.
     */
    private void hideContainers() {
        containerOne.setVisibility(INVISIBLE);
        containerTwo.setVisibility(INVISIBLE);
        containerThree.setVisibility(INVISIBLE);
        containerFour.setVisibility(INVISIBLE);
    }

    private void bindShows() {
        // A null list returns before anything is hidden, so whatever was bound earlier stays on
        // screen.
        if (shows == null) {
            return;
        }

        // Hiding first clears slots left over from a longer previous list. For example, binding
        // two shows after four leaves slots 2 and 3 invisible.
        this.hideContainers();
        // The loop is bounded by both 4 and the list size. A list of 6 binds indices 0 to 3, and a
        // list of 1 binds only index 0.
        for (int i = 0; i < 4 && i < shows.size(); i++) {
            Show show = shows.get(i);
            bindShow(show, i);
        }
    }

    private void bindShow(Show show, int index) {
        // The image comes from the index the show reports as available. show.images must contain
        // that index, or get throws.
        Image image = show.images.get(show.getAvaliableImageIndex());
        // Prefers pic210Url and falls back to picUrl when pic210Url is null or empty.
        Uri uri = Uri.parse(TextUtils.isEmpty(image.pic210Url) ? image.picUrl : image.pic210Url);
        // Rendering options for the drawee: the ratios and border come from the image, scaling is
        // center-crop, and GIF playback is turned off.
        RemoteDraweeView.ExtraInfo extra = new RemoteDraweeView.ExtraInfo() {
            @Override
            public float getImageRatio() {
                return image.imageRatio;
            }

            @Override
            public float getShapeRatio() {
                return image.sharpRatio;
            }

            @Override
            public boolean hasWhiteBorder() {
                return image.hasWhiteBorder;
            }

            @Override
            public ScalingUtils.ScaleType getScaleType() {
                return ScalingUtils.ScaleType.CENTER_CROP;
            }

            @Override
            public boolean getSupportGif() {
                return false;
            }
        };

        // The index picks the slot. An index outside 0 to 3 matches no case and binds nothing, and
        // bindShows never passes one.
        switch (index) {
            case 0:
                this.pic1.setUri(uri, extra);
                // GONE for non-video shows, so a reused slot drops a badge left from an earlier
                // video show.
                this.videoIcon1.setVisibility(show.type == ShowTypes.VIDEO? View.VISIBLE : View.GONE);
                // The container becomes visible only after its picture and badge are set.
                this.containerOne.setVisibility(View.VISIBLE);
                break;

            case 1:
                this.pic2.setUri(uri, extra);
                this.videoIcon2.setVisibility(show.type == ShowTypes.VIDEO? View.VISIBLE : View.GONE);
                this.containerTwo.setVisibility(View.VISIBLE);
                break;

            case 2:
                this.pic3.setUri(uri, extra);
                this.videoIcon3.setVisibility(show.type == ShowTypes.VIDEO? View.VISIBLE : View.GONE);
                this.containerThree.setVisibility(View.VISIBLE);
                break;

            case 3:
                this.pic4.setUri(uri, extra);
                this.videoIcon4.setVisibility(show.type == ShowTypes.VIDEO? View.VISIBLE : View.GONE);
                this.containerFour.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 设置秀单列表
     *
     * @param shows 秀单列表
     */
    public void setData(List<Show> shows) {
        // The list is stored even when null. A null list then leaves the views as they were.
        this.shows = shows;
        this.bindShows();
    }
}
