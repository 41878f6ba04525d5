/*
 * One page of the gallery: a zoomable photo with an optional n/total label and a scrollable
 * summary. init runs after the child views are bound and sets up the photo's loading spinner and
 * tap handling. bind then stores the GuidePicInfo, fills the label, posts the image load and fills
 * the summary. A tap on the photo or its layout posts a SellPicEvent on the default EventBus, and
 * subscribers decide how to react.
 */
package com.quaronia.main.shop.sale.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.GuidePicInfo;
import com.quaronia.main.helpers.events.SellPicEvent;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.Worker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.view_sale_multi_photo_detail_item)
public class SaleMultiImgItemView extends RelativeLayout implements ViewWrapper.ItemBinder<GuidePicInfo> {
    @ViewById(R.id.multi_img_detail_layout)
    RelativeLayout multiImgLayout;
    @ViewById(R.id.img_pic)
    public PhotoView photoView;
    @ViewById(R.id.tv_photo_desc)
    protected TextView descText;
    @ViewById(R.id.progressbar)
    protected ProgressBar progressBar;
    @ViewById(R.id.fl_txt_num)
    protected FrameLayout txtNumLayout;

    @ViewById(R.id.txt_num_indicator)
    protected TextView txtNumIndicator;

    /**
     * Current page model. loadImage and showSummary read it, so bind sets it before calling them.
     */
    private GuidePicInfo guidePic;


    public SaleMultiImgItemView(Context context) {
        super(context);
    }

    public SaleMultiImgItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SaleMultiImgItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SaleMultiImgItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void bind(GuidePicInfo model) {
        if (model == null) {
            return;
        }
        this.guidePic = model;
        // index and totalSize come from the gallery's refreshData. index is zero-based, so index 2
        // with a total of 5 reads 3/5. With no total the text is cleared, so a rebound page shows
        // no stale number.
        if (model.totalSize > 0) {
            txtNumIndicator.setText(String.valueOf(model.index + 1) + "/" + guidePic.totalSize);
        } else {
            txtNumIndicator.setText("");
        }
        // The frame and the text are shown or hidden together, based on the model's flag.
        txtNumLayout.setVisibility(model.isShowTxtIndicator ? VISIBLE : GONE);
        txtNumIndicator.setVisibility(model.isShowTxtIndicator ? VISIBLE : GONE);
        // loadImage reads the guidePic field when it runs, not the model passed here.
        Worker.postMainNow(this::loadImage);
        showSummary();
    }

    private void loadImage() {
        photoView.setImageUri(guidePic.imgUrl);
    }

    @AfterViews
    protected void init() {
        initPhoto();
        multiImgLayout.setOnClickListener(SaleMultiImgItemView::onLayoutClick);
    }

    /**
     * The spinner appears on onSubmit. It hides on an intermediate image, on the final image, or
     * on either kind of failure.
     */
    private void initPhoto() {
        photoView.setMaxZoomEnabled(true);
        photoView.setBaseControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo info) {
                progressBar.setVisibility(GONE);
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                progressBar.setVisibility(GONE);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                progressBar.setVisibility(GONE);
            }

            @Override
            public void onSubmit(String id, Object callerContext) {
                progressBar.setVisibility(VISIBLE);
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                progressBar.setVisibility(GONE);
            }

        });
        photoView.setOnViewTapListener(SaleMultiImgItemView::onPhotoTap);
    }

    /**
     * Both tap paths post the same event. The tap coordinates are not used.
     */
    private static void onPhotoTap(View view, float x, float y) {
        EventBus.getDefault().post(new SellPicEvent());
    }

    private static void onLayoutClick(View v) {
        EventBus.getDefault().post(new SellPicEvent());
    }

    /**
     * Zeroes the margins on the photo's RelativeLayout params.
     */
    public void resetPhotoMargins() {
        ViewGroup.LayoutParams params = photoView.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).setMargins(0, 0, 0, 0);
        }
    }

    /**
     * The summary view is always made visible. With no summary, its text is cleared, which
     * matters when a page is rebound.
     */
    public void showSummary() {
        try {
            descText.setVisibility(View.VISIBLE);

            if (guidePic != null && !TextUtils.isEmpty(guidePic.summary)) {
                descText.setText(guidePic.summary);
                // Lets a long summary scroll inside the text view. Any exception in this method is
                // printed and swallowed.
                descText.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else {
                descText.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
