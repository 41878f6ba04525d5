/*
 * Shows one remote image, fitted to the center, with a progress bar while it loads, and binds a
 * Uri through ViewWrapper.ViewBinder. bind shows the bar and starts the load. The listener
 * attached in setupImageListener hides the bar once the image loads or fails. setupImageListener
 * reads the image field, so it can only run after the child views are found.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 单图
 *
 */
@EViewGroup(R.layout.item_detail_header_view)
public class SingleDetailView extends RelativeLayout implements ViewWrapper.ViewBinder<Uri> {

    @ViewById(R.id.img_pic)
    public SquareDraweeView image;

    @ViewById(R.id.progress_bar)
    public ProgressBar progressBar;

    public SingleDetailView(Context context) {
        super(context);
    }

    public SingleDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void setupImageListener(){
        // Load progress is ignored, and the bar is hidden on both success and error.
        this.image.setOnImageChangeListener(true, new ImageDisplayer.OnImageChangeListener() {
            @Override
            public void onImageLoaded(ImageInfo imageInfo) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onImageLoadError() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onImageLoading(int progress) {
            }
        });
    }

    @Override
    public void bind(Uri uri) {
        // Shown again on each bind, so a recycled view shows loading until the new image reports
        // back.
        progressBar.setVisibility(View.VISIBLE);
        // Load options: no GIF support, no white border, both ratios 0 and FIT_CENTER scaling.
        image.setUri(uri, new RemoteDraweeView.ExtraInfo() {
            @Override
            public boolean getSupportGif() {
                return false;
            }

            @Override
            public boolean hasWhiteBorder() {
                return false;
            }

            @Override
            public float getImageRatio() {
                return 0;
            }

            @Override
            public float getShapeRatio() {
                return 0;
            }

            @Override
            public ScalingUtils.ScaleType getScaleType() {
                return ScalingUtils.ScaleType.FIT_CENTER;
            }
        });
    }
}
