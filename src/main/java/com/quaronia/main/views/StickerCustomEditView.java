/*
 * Draggable, rotatable, scalable sticker for the photo editor, built on RotateScaleLayout. Stored
 * sticker sizes and positions use a 640-unit-wide reference, converted to screen pixels through
 * screenScale. bindSticker loads the image through Fresco, and only when it arrives does it size
 * the image and its bordered container, restore any saved position and rotation, and report to the
 * LoadListener. onScale then resizes from the sizes recorded at load time, and getCurrentSticker
 * converts the current geometry back into 640 units for saving.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.data.enumerable.StickerPositionInfo;
import com.quaronia.common.image.FrescoImageView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.photoeditor.event.StickerEditEvent;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.ui.RotateScaleLayout;
import com.quaronia.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 一个自定义拖拽贴图的Layout
 */
public class StickerCustomEditView extends RotateScaleLayout {

    /**
     * listener to listen the loading status of the sticker in edit view
     */
    public interface LoadListener {
        void onLoaded();

        void onFailed();
    }

    /**
     * base width and height for scaling
     */
    private int lastWidth;
    /**
     * Image width and height recorded when the image loads; onScale multiplies them by the scale
     * factors, so scaling never compounds rounding.
     */
    private int lastHeight;

    private float baseScale = 2.25f;

    /**
     * Starts at 2.25 / 0.75 = 3.0; the Rect constructor sets both values to screen width divided
     * by the rect width instead.
     */
    private float baseScaleAlt = baseScale / 0.75f;

    /**
     * after loaded, the real width of image
     */
    private float imageWidth;
    /**
     * after loaded, the real height of image
     */
    private float imageHeight;

    private Sticker currentSticker; // current sticker

    /**
     * used to change drawee layout params
     */
    private RelativeLayout.LayoutParams imageParams;

    /**
     * used to change relativelayout layout params
     */
    private RelativeLayout.LayoutParams containerParams;

    private FrescoImageView stickerImage;

    /**
     * Upper bound for the scale factors in onScale, recalculated on each image load and never
     * below 1.
     */
    public float maxScale = 2; // 最大缩放

    public float minScaleX = 0.1f; // 最小拉伸

    public float minScaleY = 0.1f; // 最小拉伸

    /**
     * Cumulative scale factors since the last bindSticker, which resets them to 1.
     */
    private double scaleX = 1; // 缩放X

    private double scaleY = 1; // 缩放Y

    /**
     * Pixels per reference unit; on a 1080-pixel-wide screen this is 1080 / 640 = 1.6875.
     */
    private double screenScale = (ScreenUtils.getScreenWidthPx() * 1.0) / 640.0;

    public StickerCustomEditView(Context context) {
        this(context, null, null);
    }

    public StickerCustomEditView(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    public StickerCustomEditView(Context context, AttributeSet attrs, Rect r) {
        super(context, attrs);

        if (r != null) {
            // With a 1080-pixel screen and a rect 360 pixels wide, both base scales become 3.0.
            baseScaleAlt = baseScale = (float) ScreenUtils.getScreenWidthPx() / r.width();
        }

        LayoutInflater.from(context).inflate(R.layout.view_custom_sticker_edit, this);
        stickerImage = (FrescoImageView) findViewById(R.id.sticker_image_view);
        setDragView(findViewById(R.id.drag_view));
        setDeleteView(findViewById(R.id.delete_view));
        setBorderIV((ImageView) findViewById(R.id.edit_tag_board));
    }

    /**
     * @param targetScaleType   target of current scale type
     *
     */
    public void bindSticker(final ImageOperationState.AspectRatio targetScaleType, final Sticker sticker, final boolean hasOutScreen, final LoadListener listener) {
        this.currentSticker = sticker;

        // Casts the current layout params, so this view must already sit in a RelativeLayout with
        // its params set before binding.
        containerParams = (RelativeLayout.LayoutParams) getLayoutParams();
        imageParams = (RelativeLayout.LayoutParams) stickerImage.getLayoutParams();
        stickerImage.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                imageWidth = imageInfo.getWidth();
                imageHeight = imageInfo.getHeight();
                // A saved width of 200 becomes 200 * 1.6875 = 337.5, rounded to 337; a zero saved
                // size falls back to the image's own pixel size.
                imageParams.width = roundToInt(sticker.stickerPositionInfo.picWidth != 0 ? sticker.stickerPositionInfo.picWidth * screenScale : imageInfo.getWidth() * screenScale);
                imageParams.height = roundToInt(sticker.stickerPositionInfo.picHeight != 0 ? sticker.stickerPositionInfo.picHeight * screenScale : imageInfo.getHeight() * screenScale);
                stickerImage.requestLayout();

                // The container is the image plus 24 times the inherited border width on each
                // axis, leaving room for the border and handles.
                int scaleWidth = imageParams.width + borderWidth * 24;
                int scaleHeight = imageParams.height + borderWidth * 24;
                // Limits scaling to what fits the 640-unit reference width on both axes: with a
                // screen scale of 1.6875, border 0 and a 337-pixel square image, 1080 / 337 gives
                // about 3.2.
                maxScale = Math.min(
                        (float) (screenScale * 640.0 + borderWidth * 24) / scaleHeight,
                        (float) (screenScale * 640.0 + borderWidth * 24) / scaleWidth);
                if (maxScale < 1.0f) {
                    maxScale = 1.0f;
                }
                double offsetHeight;
                // Vertical reference centre in 640 units for the crop: 240 for 4:3 landscape,
                // about 426.7 for 3:4 portrait and 320 otherwise, scaled to pixels.
                switch (targetScaleType) {
                    case LANDSCAPE43:
                        offsetHeight = 240 * screenScale;
                        break;
                    case PORTRAIT34:
                        offsetHeight = 640 * (2.0 / 3) * screenScale;
                        break;
                    default:
                        offsetHeight = 320 * screenScale;
                }

                // position saved in the sticker info
                if (sticker.stickerPositionInfo.picX != 0 || sticker.stickerPositionInfo.picY != 0) {
                    containerParams.width = scaleWidth;
                    containerParams.height = scaleHeight;
                    setLayoutParams(containerParams);
                    requestLayout();
                    setX((float) (sticker.stickerPositionInfo.picX * screenScale - (320 * screenScale - containerParams.width / 2)));
                    setY((float) (sticker.stickerPositionInfo.picY * screenScale - (offsetHeight - containerParams.height / 2)));
                    setRotation((float) sticker.stickerPositionInfo.picRotation);
                } else {
                    containerParams.width = scaleWidth;
                    containerParams.height = scaleHeight;
                }
                // Negative margins of 20 border widths on each side let the container extend past
                // its parent's edges.
                containerParams.setMargins(-borderWidth * 20, -borderWidth * 20, -borderWidth * 20, -borderWidth * 20);

                setLayoutParams(containerParams);
                requestLayout();
                stickerImage.setScaleType(ImageView.ScaleType.FIT_XY);
                setVisibility(VISIBLE);

                // Called before the size is recorded in lastWidth and lastHeight, so these are not
                // yet set when the listener runs.
                listener.onLoaded();

                if (hasOutScreen) {
                    show();
                }

                lastWidth = imageParams.width;
                lastHeight = imageParams.height;
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                setVisibility(GONE);
                listener.onFailed();
            }
        });
        // Loading finishes later through the controller listener, while the scale reset and
        // offsets below take effect at once.
        stickerImage.setImageUri(sticker.normalPic);
        scaleX = 1;
        scaleY = 1;
        // Both offsets are the reference 640 units in pixels, that is the screen width.
        setOffsetHeight((int) (screenScale * 640));
        setOffsetWidth((int) (screenScale * 640));
    }

    /**
     * Convert a floating point value to an integer by rounding to nearest.
     *
     * @param x   Value to round.
     *
     * @return Rounded value.
     */
    public int roundToInt(final double x) {
        int i = (int) x;
        // Rounds half down for positive values: 2.6 gives 3 and 2.5 gives 2.
        return x - i > 0.5 ? i + 1 : i;
    }

    public Drawable getDrawable() {
        return this.stickerImage.getDrawable();
    }

    /**
     * Use to get current Sticker state for saving
     *
     * @return Current Sticker given by bindSticker()
     */
    public Sticker getCurrentSticker() {
        // Needs a prior bindSticker whose image has loaded, since imageParams and currentSticker
        // are set there; values are cut to whole 640-width units, so 337 pixels at scale 1.6875 is
        // stored as 199.
        StickerPositionInfo sticker = new StickerPositionInfo();
        sticker.picHeight = (long) (imageParams.height / screenScale);
        sticker.picWidth = (long) (imageParams.width / screenScale);
        sticker.picX = (long) (getX() / screenScale);
        sticker.picY = (long) (getY() / screenScale);
        sticker.picRotation = getRotation();
        // Replaces the position info on the bound sticker itself, so the returned object is the
        // same instance that was bound.
        currentSticker.stickerPositionInfo = sticker;
        return currentSticker;
    }

    @Override
    public void onScale(double scale) {
        // Posts a sticky edit event on every scale step, so later subscribers still receive the
        // most recent one.
        EventBus.getDefault().postSticky(new StickerEditEvent());
        scaleX *= scale;
        scaleY *= scale;
        // Factors accumulate across gestures and are clamped: with scaleY at 1.8, a step of 1.2
        // gives 2.16, which is cut to maxScale 2.
        if (scaleX <= minScaleX) {
            scaleX = minScaleX;
        } else if (scaleX >= maxScale) {
            scaleX = maxScale;
        }
        if (scaleY <= minScaleY) {
            scaleY = minScaleY;
        } else if (scaleY >= maxScale) {
            scaleY = maxScale;
        }

        // Does nothing until an image has loaded through bindSticker, since both params are set
        // there.
        if (containerParams != null && imageParams != null) {
            int height, width;
            imageParams.height = height = (int) (lastHeight * scaleY);
            imageParams.width = width = (int) (lastWidth * scaleY);
            // The container follows the image only while it exceeds the minimum size on both axes;
            // otherwise it stays at the minimum-scale size plus the border.
            if (width + borderWidth * 24 > (int) (lastWidth * minScaleX)
                        + borderWidth * 24
                    && height + borderWidth * 24 > (int) (lastHeight * minScaleX)
                               + borderWidth * 24) {
                containerParams.width = width + borderWidth * 24;
                containerParams.height = height + borderWidth * 24;
            } else {
                containerParams.width = (int) (lastWidth * minScaleX)
                        + borderWidth * 24;
                containerParams.height = (int) (lastHeight * minScaleX)
                        + borderWidth * 24;
            }

            requestLayout();
        }
    }
}
