/*
 * Grid thumbnail for one Show. It shows a count badge for multi-image shows, a video icon, and an
 * audit-pending icon, and it loads one of the show's images into a RemoteDraweeView.
 * ThumbnailItemView_ fills the @ViewById fields after inflating view_thumbnail_item and then calls
 * setupImage, so setData and bindData need that to have happened first. reset clears the badge and
 * image so the view can be reused.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_thumbnail_item)
public class ThumbnailItemView extends RelativeLayout implements ViewWrapper.ItemBinder<Show> {
    @ViewById(R.id.img)
    protected RemoteDraweeView image;

    @ViewById(R.id.txt_multi_photo)
    protected TextView multiPhotoText;

    @ViewById(R.id.short_video_icon)
    protected ImageView shortVideoIcon;

    @ViewById(R.id.iv_audit)
    protected ImageView auditIcon;

    public ThumbnailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    protected void setupImage() {
        // image is null until the views are bound, so WebP is enabled only once binding has
        // happened.
        if (this.image != null) {
            this.image.setWebPEnabled(true);
        }
    }

    @Override
    public void bindData(Show item) {
        this.setData(item);
    }

    public void reset() {
        if (this.image != null) {
            this.multiPhotoText.setVisibility(GONE);
            this.image.setImageResource(android.R.color.transparent);
            this.image.setBackgroundResource(android.R.color.transparent);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (this.image != null) {
            this.image.setBackgroundColor(color);
        }
    }


    public void setData(final Show show) {
        if (show == null) {
            return;
        }

        // The badge shows the image count only for two or more images, for example "3" for three.
        if (show.images != null && show.images.size() > 1) {
            this.multiPhotoText.setVisibility(VISIBLE);
            multiPhotoText.setText(String.valueOf(show.images.size()));

        } else {
            this.multiPhotoText.setVisibility(GONE);
        }
        // The video icon is hidden while the audit result is WAIT, and the audit icon shows then.
        // Otherwise the audit icon is INVISIBLE, so it keeps its layout space.
        if (show.type == ShowTypes.VIDEO && show.auditResult != Show.AuditResult.WAIT) {
            this.shortVideoIcon.setVisibility(VISIBLE);
        } else {
            this.shortVideoIcon.setVisibility(GONE);
        }
        this.auditIcon.setVisibility(show.auditResult == Show.AuditResult.WAIT ? VISIBLE : INVISIBLE);

        try {
            if (show.images != null && show.images.size() > 0) {
                // getAvaliableImageIndex chooses which image is shown. The 210 URL is preferred,
                // and the 640 URL is used when it is empty.
                final Image firstImage = show.images.get(show.getAvaliableImageIndex());
                if (!TextUtils.isEmpty(firstImage.pic210Url)) {
                    this.image.setUri(Uri.parse(firstImage.pic210Url));
                } else {
                    this.image.setUri(Uri.parse(firstImage.pic640Url));
                }
            } else {
                // Without an image list, imgCounts drives the badge, using the same more-than-one
                // rule.
                if (show.imgCounts > 1) {
                    this.multiPhotoText.setText(String.valueOf(show.imgCounts));
                    this.multiPhotoText.setVisibility(VISIBLE);
                } else {
                    this.multiPhotoText.setVisibility(GONE);
                }
                // Clears the image with a null URI when there are no images, and stops.
                if (show.images == null || show.images.isEmpty()) {
                    this.image.setUri((String) null);
                    return;
                }
                final Image firstImage = show.images.get(0);
                RemoteDraweeView.ExtraInfo extra = new RemoteDraweeView.ExtraInfo() {
                    @Override
                    public float getShapeRatio() {
                        return firstImage.sharpRatio;
                    }

                    @Override
                    public float getImageRatio() {
                        return firstImage.imageRatio;
                    }

                    @Override
                    public boolean hasWhiteBorder() {
                        return firstImage.hasWhiteBorder;
                    }

                    @Override
                    public boolean getSupportGif() {
                        return false;
                    }

                    @Override
                    public ScalingUtils.ScaleType getScaleType() {
                        return ScalingUtils.ScaleType.CENTER_CROP;
                    }
                };
                this.image.setUri(Uri.parse(show.images.get(0).pic210Url), extra);
            }
        } catch (Exception e) {
            // Any exception above, such as an out-of-range index, triggers one retry with the
            // first image's 210 URL; if that also fails, it is only logged.
            e.printStackTrace();
            try {
                this.image.setUri(Uri.parse(show.images.get(0).pic210Url));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
