/*
 * Card bound from BaseItemView's data item. bindData accepts only a Show. It picks one of the
 * show's images, sets the picture's ratio, crop and URI, and shows the play icon for videos.
 * picView and playIcon are assigned by the generated subclass, which also routes picture taps to
 * onPicClick.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;

/**
 * One card of a brand account's recommended shows: the show's picture, with a play icon for a
 * video. A tap hands the show to the OnSingleClickListener.
 */
@EViewGroup(R.layout.brandaccount_recommend_detail_view)
public class BrandAccountRecommendDetailView extends BaseItemView {

    public interface OnSingleClickListener {
        void onSingleClick(Show show);
    }

    /**
     * Null until the generated subclass's onFinishInflate looks them up.
     */
    protected RemoteDraweeView picView;
    protected ImageView playIcon;

    /**
     * Last bound show; onPicClick ignores taps before the first bind.
     */
    private Show show;
    private OnSingleClickListener onSingleClickListener;

    public BrandAccountRecommendDetailView(Context context) {
        super(context);
    }

    public BrandAccountRecommendDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        this.onSingleClickListener = listener;
    }

    protected void onPicClick() {
        if (onSingleClickListener != null && show != null) {
            onSingleClickListener.onSingleClick(show);
        }
    }

    @Override
    protected void bindData() {
        // A non-Show item leaves the view, and the previously bound show, as they were.
        if (data == null || !(data.getItem() instanceof Show)) {
            return;
        }
        show = (Show) data.getItem();
        if (show.images != null && show.images.size() > 0) {
            // Out-of-range index falls back to 0; e.g. 3 images with imageIndex 5 shows image 0.
            int index = show.imageIndex >= 0 && show.imageIndex < show.images.size() ? show.imageIndex : 0;
            Image image = show.images.get(index);
            String imgUrl = TextUtils.isEmpty(image.pic320Url) ? image.picUrl : image.pic320Url;
            picView.setAspectRatio(image.sharpRatio);
            picView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            picView.setUri(Uri.parse(TextUtils.isEmpty(imgUrl) ? "" : imgUrl));
        }
        // Runs even when the show has no images, so the icon still matches the type.
        playIcon.setVisibility(show.type == ShowTypes.VIDEO ? View.VISIBLE : View.GONE);
    }
}
