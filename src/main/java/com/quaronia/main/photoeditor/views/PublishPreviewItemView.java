/*
 * Shows one edited photo on the publish preview in a zoomable PhotoView, with tag and SKU overlays
 * stacked on top of it. setData stores the ImageOperationState and loads the edited image URI. It
 * then sizes both overlay containers to the screen width and a height taken from the clip aspect
 * ratio, and fills them. setupViews runs once the child views are bound and attaches the
 * listeners. The image loader's callbacks keep the overlays GONE until the final image is set,
 * zooming away from scale 1 hides them, and a tap is passed to the OnImageClickListener.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.common.views.photoview.PhotoViewAttacher;
import com.quaronia.main.R;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.views.SkuContainerLayout;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.main.views.TagView;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.publish_preview_itemview_layout)
public class PublishPreviewItemView extends RelativeLayout {

    private static final String TAG = PublishPreviewItemView.class.getSimpleName();

    @ViewById(R.id.img_pic)
    protected PhotoView photoView;

    @ViewById(R.id.tag_container)
    protected TagContainerLayout tagContainer;

    @ViewById(R.id.sku_container)
    protected SkuContainerLayout skuContainer;

    /**
     * Receives single taps on the photo; while it is null, taps are ignored.
     */
    private OnImageClickListener clickListener;
    /**
     * Assigned at the start of setData, before the layout and SKU helpers that read it are called.
     */
    private ImageOperationState imageOperationState;

    private TagView.TagClickListener tagListener = new TagView.TagClickListener() {
        @Override
        public void onClick(View v) {

        }

        @Override
        public void onLongPress(View v) {

        }
    };

    public PublishPreviewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(getResources().getColor(R.color.black));
    }

    /**
     * Paired with revealTags; the zoom listener calls each one only when the tag container's
     * visibility shows a change is needed.
     */
    private void hideTags() {
        tagContainer.hideImmediately();
        skuContainer.hide();
    }

    private void bindListeners() {
        photoView.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                // A scale within 0.03 of 1 counts as unzoomed. At scale 1.05 the difference 0.05
                // is over the limit and the overlays hide; at 1.02 they come back, so slight drift
                // around 1 does not toggle them.
                double delta = 0.03;
                if (Math.abs(photoView.getScale() - 1.0f) > delta) {
                    // The visibility checks stop hide and reveal from being repeated on every
                    // scale event of the same gesture.
                    if (tagContainer.getVisibility() == View.VISIBLE) {
                        hideTags();
                    }
                } else {
                    if (tagContainer.getVisibility() != View.VISIBLE) {
                        revealTags();
                    }
                }
            }
        });

        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (clickListener != null) {
                    clickListener.onImageClick(view);
                }
            }
        });

        // These callbacks keep the overlays GONE from request submission until the final image
        // arrives, and after a failure, so they do not put tags over a failed or still-loading
        // image.
        photoView.setBaseControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                tagContainer.setVisibility(View.GONE);
                skuContainer.setVisibility(View.GONE);
            }

            @Override
            public void onSubmit(String id, Object callerContext) {
                tagContainer.setVisibility(View.GONE);
                skuContainer.setVisibility(View.GONE);
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                tagContainer.setVisibility(View.GONE);
                skuContainer.setVisibility(View.GONE);
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                          @Nullable Animatable animatable) {
                tagContainer.setVisibility(View.VISIBLE);
                skuContainer.setVisibility(View.VISIBLE);
            }

            // Intermediate images leave the overlays hidden; only onFinalImageSet makes them
            // visible.
            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            }
        });

        photoView.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (Math.abs(photoView.getScale() - 1.0f) > 0.03) {
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * When the state has no SKU list, the SKU container keeps whatever data it had before.
     */
    private void bindSku() {
        if (imageOperationState.getSkus() == null) {
            return;
        }

        skuContainer.setData(imageOperationState.getSkus());
    }

    /**
     * Tags are placed against a square design size of screen width by screen width, the same
     * design size that layoutSku gives the SKU container.
     */
    private void layoutTags() {
        int screenWidth = ScreenUtils.getScreenWidthPx();

        tagContainer.setTagSize(screenWidth, screenWidth)
                .setOnTagClickListener(tagListener)
                .setTags(imageOperationState.getTags());
    }

    /**
     * Sizes the SKU container to screen width by the given height and centres it vertically, which
     * matches layoutTagContainer so both overlays cover the same area.
     */
    private void layoutSku(int height) {
        int screenWidth = ScreenUtils.getScreenWidthPx();

        LayoutParams params = new LayoutParams(screenWidth, height);
        params.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);

        skuContainer.setLayoutParams(params);
        skuContainer.setDesignSize(screenWidth, screenWidth);
    }

    /**
     * Same geometry as layoutSku. It also sets the tag design size, which layoutTags then sets
     * again together with the tags.
     */
    private void layoutTagContainer(int height) {
        int screenWidth = ScreenUtils.getScreenWidthPx();

        LayoutParams params = new LayoutParams(screenWidth, height);
        params.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);

        tagContainer.setLayoutParams(params);
        tagContainer.setTagSize(screenWidth, screenWidth);
    }

    private void revealTags() {
        tagContainer.showTags();
        skuContainer.show();
    }

    /**
     * Needs a non-null state that has a clip rectangle, and the views must already be bound.
     */
    public void setData(ImageOperationState imageOperationState) {
        this.imageOperationState = imageOperationState;

        photoView.setImageURI(imageOperationState.getEditedImageUri());

        // Full screen width divided by the clip aspect ratio. For example, a 1000 px width with
        // ratio 1.5 gives 666.67, and the int cast cuts it to 666.
        int calculatedHeight = (int) (ScreenUtils.getScreenWidthPx() / imageOperationState.getClipRec().getAspectRatio());

        // Container sizes are set before layoutTags adds the tags and before bindSku hands over
        // the SKU data.
        layoutTagContainer(calculatedHeight);
        layoutTags();
        layoutSku(calculatedHeight);

        bindSku();
    }

    @AfterViews
    protected void setupViews() {
        bindListeners();
    }

    /**
     * Passing null clears the listener, and taps are then ignored.
     */
    public void setOnImageClickListener(OnImageClickListener listener) {
        clickListener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(View v);
    }

    /** The page of the publish preview this view shows. */
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }
}
