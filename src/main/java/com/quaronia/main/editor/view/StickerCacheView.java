/*
 * Shows one sticker image inside a rotatable, scalable layout, sized and placed from the sticker's
 * stored position info. Positions are in a 640-unit-wide canvas and are turned into pixels by
 * ratio. setIsCropped() sets ratio, so it has to run before applySticker(). applySticker() then
 * sizes the image and a padded container, derives scale, positions and rotates the view, and shows
 * it. onMeasure and onLayout reuse the layout params applySticker stored: the container takes
 * their size, and the image sits inset by offset.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.ui.RotateScaleLayout;
import com.quaronia.utils.ScreenUtils;

/**
 * Custom view to display or cache sticker
 *
 */
public class StickerCacheView extends RotateScaleLayout {

    /**
     * In the uncropped position correction, a 1080px-wide screen gives a factor of 1.
     */
    private static final int REFERENCE_WIDTH = 1080;

    private ImageView imageView;
    private Drawable drawable;

    private RelativeLayout.LayoutParams cacheLayoutParams;
    private RelativeLayout.LayoutParams imageLayoutParams;

    /**
     * Set by applySticker to the largest factor that still fits the padded sticker inside the
     * padded canvas.
     */
    public float scale = 2f;

    private boolean isCropped;

    /**
     * The constructor overwrites this with 12 * borderWidth. That is half of the 24 * borderWidth
     * padding applySticker adds, so the image is inset equally on every side.
     */
    private int offset = 24;

    /**
     * Pixels per canvas unit. For example, a 1080px screen gives 1080 / 640 = 1.6875.
     */
    private double ratio;


    public StickerCacheView(Context context) {
        this(context, null);
    }

    public StickerCacheView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_cache_sticker, this);
        imageView = (ImageView) findViewById(R.id.sticker_image_view);
        this.ratio = (double) ScreenUtils.getScreenWidthPx() / 640.0;
        this.offset = 2 * 6 * borderWidth;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * applySticker shows its own drawable without storing it here, so getDrawable returns only
     * what was set through this method.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;

        imageView.setImageDrawable(drawable);
    }

    /**
     * 记录是否裁图，这样决定了布局的方法
     * @param crop
     */
    public void setIsCropped(boolean crop) {
        this.isCropped = crop;
        if (crop) {
            this.ratio = (double) ScreenUtils.getScreenWidthPx() / 640.0;
        } else {
            // The fixed ratio equals the cropped ratio of a 1080px-wide screen.
            this.ratio = 1.6875;
        }
    }

    public void applySticker(Drawable drawable, ImageOperationState.AspectRatio imageRatio, Sticker sticker) {

        // get cache sticker layout params
        cacheLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();

        // Fresh wrap-content params are used when the view has none yet.
        if (cacheLayoutParams == null) {
            cacheLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }

        // get imageView layout params
        imageLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

        try {
            imageView.setImageDrawable(drawable);
            Rect bounds = drawable.getBounds();
            // A stored size of 0 falls back to the drawable's bounds. For example, picWidth 200 at
            // ratio 1.6875 gives 337px. If this block throws, the catch is empty and the image
            // params keep their previous size.
            imageLayoutParams.width = (int) ((sticker.stickerPositionInfo.picWidth == 0 ? bounds.width() : sticker.stickerPositionInfo.picWidth) * ratio);
            imageLayoutParams.height = (int) ((sticker.stickerPositionInfo.picHeight == 0 ? bounds.height() : sticker.stickerPositionInfo.picHeight) * ratio);
        } catch (Exception e) {
        }
        imageView.requestLayout();

        // set cache sticker layout params
        int width = imageLayoutParams.width + borderWidth * 24;
        int height = imageLayoutParams.height + borderWidth * 24;

        // The padded canvas is divided by each padded side and the smaller result is kept. At
        // ratio 1.6875 and borderWidth 2: (1080 + 48) / 385 ≈ 2.93.
        scale = Math.min(
                (float) (ratio * 640 + borderWidth * 24) / height,
                (float) (ratio * 640 + borderWidth * 24) / width
        );

        double specialOffsetHeight;

        // Half the picture height in canvas units, scaled to pixels. Portrait 3:4 is 853.33 / 2,
        // landscape 4:3 is 480 / 2, and square is 640 / 2.
        switch (imageRatio) {
            case PORTRAIT34:
                specialOffsetHeight = 426.66666666666663 * ratio;
                break;
            case LANDSCAPE43:
                specialOffsetHeight = 240 * ratio;
                break;
            case SQUARE:
            default:
                specialOffsetHeight = 320 * ratio;
                break;
        }

        // When both coordinates are zero, only the size is set. Position and rotation stay as they
        // were.
        if (sticker.stickerPositionInfo.picX == 0 && sticker.stickerPositionInfo.picY == 0) {
            cacheLayoutParams.width = width;
            cacheLayoutParams.height = height;
        } else {
            cacheLayoutParams.width = width;
            cacheLayoutParams.height = height;
            setLayoutParams(cacheLayoutParams);
            requestLayout();
            // 计算居中效果
            if (isCropped) {
                // At ratio 1.6875, picX 320 and width 385, this is 540 − (540 − 385 / 2) = 192.
                // The int division makes 385 / 2 equal 192.
                setX((float) (sticker.stickerPositionInfo.picX * ratio - (320 * ratio - cacheLayoutParams.width / 2)));
                setY((float) (sticker.stickerPositionInfo.picY * ratio - (specialOffsetHeight - cacheLayoutParams.height / 2)));
            } else {
                // The uncropped path adds borderWidth scaled by (1080 / screen width)^4.5
                // horizontally and ^2.5 vertically. On a 1080px screen that is exactly borderWidth
                // on each axis.
                setX((float) (sticker.stickerPositionInfo.picX * ratio - (320 * ratio - cacheLayoutParams.width / 2))
                        + (float) borderWidth * (float) Math.pow((double) REFERENCE_WIDTH / ScreenUtils.getScreenWidthPx(), 4.5f));
                setY((float) (sticker.stickerPositionInfo.picY * ratio - (specialOffsetHeight - cacheLayoutParams.height / 2))
                        + (float) borderWidth * (float) Math.pow((double) REFERENCE_WIDTH / ScreenUtils.getScreenWidthPx(), 2.5f));
            }
            setRotation((float) sticker.stickerPositionInfo.picRotation);
        }

        // The negative margins are applied on both paths, including when no position was given.
        cacheLayoutParams.setMargins(-borderWidth * 20, -borderWidth * 20, -borderWidth * 20, -borderWidth * 20);
        setLayoutParams(cacheLayoutParams);
        requestLayout();

        setVisibility(VISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // lay out the imageView child inside the offset border
        super.onLayout(changed, left, top, right, bottom);

        // Until applySticker has run, the image params are null and only the superclass lays out
        // children.
        if (imageView != null && imageLayoutParams != null) {
            imageView.layout(
                    offset,
                    offset,
                    offset + imageLayoutParams.width,
                    offset + imageLayoutParams.height
            );
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (cacheLayoutParams != null) {
            // The measured size is the container size from applySticker, whatever the parent's
            // specs ask.
            setMeasuredDimension(cacheLayoutParams.width, cacheLayoutParams.height);
        }
        if (imageView != null && imageLayoutParams != null) {
            measureChild(imageView, imageLayoutParams.width, imageLayoutParams.height);
        }
    }
}
