/*
 * Shows one image of a multi-image layout inside a cropper view, bound to one ImageOperationState.
 * The image is loaded asynchronously through FrescoUtils, preferring the edited URI, then the
 * source URI, then the original one. Long press, single tap and delete click are posted on the
 * default EventBus as DragPlaceholder, IndexHolder carrying index, and OperationStateHolder
 * carrying the bound state. This lets a parent react without holding a reference. Scale,
 * translation, matrix and a FeedRect derived from them are read from the cropper. The delete
 * button's visibility decides, on every intercepted touch, whether the cropper is put into
 * interrupt mode.
 */
package com.quaronia.main.photoeditor.views.dragviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quaronia.common.data.enumerable.FeedRect;
import com.quaronia.main.R;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.utils.fresco.FrescoUtils;
import com.quaronia.utils.Worker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.drag_item_view_layout)
public class DragItemView extends FrameLayout implements ItemBinder<ImageOperationState> {

    private final static String TAG = DragItemView.class.getSimpleName();

    @ViewById(R.id.img_pic1)
    protected CropperImageView cropperImage;

    @ViewById(R.id.delete)
    protected ImageView deleteButton;

    @ViewById(R.id.image_view_bg)
    protected ImageView bgImage;

    /**
     * Sent with the IndexHolder on single tap; stays 0 until setIndex is called.
     */
    private int index = 0;

    /**
     * Stored by bind only when both sizes are positive; -1 means no size has been given.
     */
    private int width = -1;
    private int height = -1;
    private int pendingWidth = -1;
    private int pendingHeight = -1;
    private ImageOperationState itemData;

    /**
     * Order of preference: the tagged edited URI (only when isDisplay is true), then the edited
     * URI, the source URI, and finally the original URI. Returns null only when no state is bound.
     */
    private Uri getDisplayUri(boolean isDisplay) {
        if (this.itemData == null) return null;
        if (isDisplay && this.itemData.getEditedImageUriWithTag() != null) {
            return this.itemData.getEditedImageUriWithTag();
        } else if (this.itemData.getEditedImageUri() != null) {
            return this.itemData.getEditedImageUri();
        } else if (this.itemData.getSourceImageUri() != null) {
            return this.itemData.getSourceImageUri();
        } else {
            return this.itemData.getOriginalUri();
        }
    }

    private void setCropBitmap(Bitmap bitmap) {
        // A null or recycled bitmap is ignored, so the cropper keeps showing its previous image.
        if (bitmap != null && !bitmap.isRecycled()) {
            cropperImage.setImageBitmap(bitmap);
        }
    }

    private void setCropBitmapForPreview(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            cropperImage.setImageBitmap(bitmap);
        }
    }

    private void setCropBitmapForUri(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            cropperImage.setImageBitmap(bitmap);
        }
    }

    @AfterViews
    protected void setupCropper() {
        cropperImage.setMaxZoom(2.0f);
        cropperImage.setOnControlListener(new CropperImageView.OnControlListener() {

            @Override
            public void onLongPress(MotionEvent e) {
                EventBus.getDefault().post(new DragPlaceholder());
            }

            @Override
            public void onSingleTapConfirmed() {
                EventBus.getDefault().post(new IndexHolder(index));
            }
        });
    }

    /**
     * Expresses the visible window as fractions of the drawable. The offset is the absolute
     * translation divided by the cropper's scale, then by the drawable size. For example,
     * translateX -200 at scale 2 gives an offset of 100, and a drawable 1000 wide gives
     * feedOffsetX 0.1. The width is the view size over the drawable size, divided by the scale.
     */
    public FeedRect getFeedRect() {
        FeedRect feedRect = new FeedRect();
        float offsetX = Math.abs(getTranslateX() / getScaleX());
        float offsetY = Math.abs(getTranslateY() / getScaleY());

        feedRect.feedOffsetX = Math.abs(offsetX) / cropperImage.getDrawableWitdh();
        feedRect.feedOffsetY = Math.abs(offsetY) / cropperImage.getDrawableHeight();

        feedRect.feedWidth = (cropperImage.getWidth() / cropperImage.getDrawableWitdh()) / getScaleX();
        feedRect.feedHeight = (cropperImage.getHeight() / cropperImage.getDrawableHeight()) / getScaleY();

        return feedRect;
    }

    public DragItemView(Context context) {
        super(context);
    }

    public DragItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DragItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public Matrix getImageMatrix() {
        return cropperImage.getImageMatrix();
    }

    @Override
    public float getScaleX() {
        return cropperImage.getScaleX();
    }

    @Override
    public float getScaleY() {
        return cropperImage.getScaleY();
    }

    public float getTranslateX() {
        return cropperImage.getTranslateX();
    }

    public float getTranslateY() {
        return cropperImage.getTranslateY();
    }

    @Click(R.id.delete)
    protected void onDeleteClick() {
        EventBus.getDefault().post(new OperationStateHolder(itemData));
    }

    /**
     * With a non-positive width or height, this falls back to setData. Otherwise it stores the
     * size and loads edited, source or original, without the tagged URI that getDisplayUri may
     * choose.
     */
    @Override
    public void bind(ImageOperationState data, int width, int height) {
        itemData = data;
        if (width <= 0 || height <= 0) {
            this.setData(data);
            return;
        }
        this.width = width;
        this.height = height;
        Uri uri = this.itemData.getEditedImageUri() != null ? this.itemData.getEditedImageUri() :
                this.itemData.getSourceImageUri() != null ? this.itemData.getSourceImageUri() :
                        this.itemData.getOriginalUri();
        // The callback runs when loading finishes, so the cropper keeps its old image until then.
        FrescoUtils.loadImageSimple(uri, this::setCropBitmapForPreview);
    }

    public void setDataWithSizeAndUri(ImageOperationState data, int width, int height, boolean isDisplay) {
        itemData = data;
        if (width <= 0 || height <= 0) {
            this.setData(data);
            return;
        }
        // Here the size only decides whether to use the display URI path; unlike bind, it is not
        // stored. Nothing is loaded when no URI is found.
        Uri uri = this.getDisplayUri(isDisplay);
        if (uri != null) {
            FrescoUtils.loadImageSimple(uri, this::setCropBitmapForUri);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While the delete button shows, the cropper is switched into interrupt mode, and switched
        // back once it is hidden. The setter is called only when the state actually changes, and
        // the superclass still decides the interception.
        if (deleteButton.getVisibility() == VISIBLE) {
            if (!cropperImage.isInterrupt()) {
                cropperImage.setIsInterrupt(true);
            }
        } else {
            if (cropperImage.isInterrupt()) {
                cropperImage.setIsInterrupt(false);
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setBgVisible(boolean isVisible) {
        if (isVisible) {
            bgImage.setVisibility(VISIBLE);
        } else {
            bgImage.setVisibility(GONE);
        }
    }

    public void setDeleteLayoutVisible(boolean isVisible) {
        if (isVisible) {
            deleteButton.setVisibility(VISIBLE);
        } else {
            deleteButton.setVisibility(GONE);
        }
    }

    @Override
    public void setData(ImageOperationState data) {
        itemData = data;
        Uri uri = this.itemData.getEditedImageUri() != null ? this.itemData.getEditedImageUri() :
                this.itemData.getSourceImageUri() != null ? this.itemData.getSourceImageUri() :
                        this.itemData.getOriginalUri();
        FrescoUtils.loadImageSimple(uri, this::setCropBitmap);
    }

    public void setImageMatrix(Matrix matrix) {
        // Posted to the main thread, so callers on any thread can use it. The scale type is set to
        // MATRIX first so that the ImageView draws with the supplied matrix.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                cropperImage.setScaleType(ImageView.ScaleType.MATRIX);
                cropperImage.setCropperImageMatrix(matrix);
            }
        });
    }

    public void setIndex(int itemIndex) {
        index = itemIndex;
    }

    public void setItemViewCanDrag(boolean canDrag) {
        cropperImage.setCanDrag(canDrag);
    }
}
