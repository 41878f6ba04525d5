/*
 * One page of the flaw-material pager: a zoomable photo with a loading spinner, a scrollable
 * description and an "n/m" counter. bind stores the material, writes the counter, schedules the
 * image load through Worker.postMainNow and refreshes the description. A tap on the photo posts an
 * ImageTapEvent on the default EventBus. init, which runs after the views are bound, installs the
 * photo listeners.
 */
package com.quaronia.main.shop.sell.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.main.R;
import com.quaronia.main.helpers.events.ImageTapEvent;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.Worker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.view_sell_multi_photo_detail_item)
public class SellMultiImgItemView extends RelativeLayout implements ViewWrapper.ItemBinder<SkuSellInfo.FlawMaterial> {

    @ViewById(R.id.img_pic)
    public PhotoView photoView;
    @ViewById(R.id.progressbar)
    protected ProgressBar progressBar;

    @ViewById(R.id.tv_photo_desc)
    protected TextView descText;

    @ViewById(R.id.txt_num_indicator)
    protected TextView indexText;

    /**
     * Last bound material; loadImage and updateDesc read this field instead of taking a parameter.
     */
    private SkuSellInfo.FlawMaterial material;

    public SellMultiImgItemView(Context context) {
        super(context);
    }

    public SellMultiImgItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SellMultiImgItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument RelativeLayout constructor is available from API level 21 (Lollipop).
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SellMultiImgItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Ties the spinner to request state: it appears on onSubmit and is hidden on a final or
     * intermediate image and on either kind of failure.
     */
    private void setupImageController() {
        photoView.setMaxZoomEnabled(true);
        photoView.setBaseControllerListener(new BaseControllerListener<ImageInfo>() {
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

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                progressBar.setVisibility(GONE);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                progressBar.setVisibility(GONE);
            }
        });
        photoView.setOnViewTapListener((view, x, y) -> {
            onImageTap(view, x, y);
        });
    }

    @Override
    public void bind(SkuSellInfo.FlawMaterial material) {
        // A null material is ignored, so the page keeps its previous content.
        if (null == material) {
            return;
        }
        this.material = material;
        // The counter is 1-based: index 1 with count 3 shows "2/3". A count of 0 or less clears
        // it.
        if (material.count > 0) {
            String text = (material.index + 1) + "/" + this.material.count;
            indexText.setText(text);
        } else {
            indexText.setText("");
        }
        // The posted load reads the material field when it runs, not when bind was called.
        Worker.postMainNow(() -> {
            loadImage();
        });
        updateDesc();
    }

    private void loadImage() {
        photoView.setImageUri(material.imgUrl);
    }

    /**
     * The description view is always made visible. An empty summary clears the text.
     */
    public void updateDesc() {
        try {
            descText.setVisibility(View.VISIBLE);
            if (material != null && !TextUtils.isEmpty(material.summary)) {
                descText.setText(material.summary);
                // A scrolling movement method lets a summary longer than the view be scrolled
                // inside it.
                descText.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else {
                descText.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tap position and view are not forwarded; the event carries no data.
     */
    private static void onImageTap(View view, float x, float y) {
        EventBus.getDefault().post(new ImageTapEvent());
    }

    @AfterViews
    protected void init() {
        setupImageController();
    }
}
