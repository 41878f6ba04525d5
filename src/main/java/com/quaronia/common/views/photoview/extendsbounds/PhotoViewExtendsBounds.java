/*
 * An ImageView with the MATRIX scale type whose transform comes from the extendsbounds attacher.
 * That subclass only calls its parent's constructor, so behaviour is the photoview attacher's.
 * Each matrix the attacher produces is set directly as the image matrix, so no custom drawing is
 * needed. Drawable changes pass the intrinsic size to update, and size changes refit. A bounds
 * listener switches the fit to covering its bounds and keeps the image over them; either refit
 * resets the user's zoom.
 */
package com.quaronia.common.views.photoview.extendsbounds;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView the user can zoom and pan, whose image must cover the given bounds (e.g. a square
 * to crop an avatar from): it can't be moved or shrunk so that the bounds show beyond it.
 */
public class PhotoViewExtendsBounds extends ImageView implements PhotoViewAttacher.Host {
    private PhotoViewAttacher attacher;

    public PhotoViewExtendsBounds(Context context) {
        this(context, null);
    }

    public PhotoViewExtendsBounds(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix is used for drawing only under the MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        attacher = new PhotoViewAttacher(this, this);
        // A drawable given in XML is set while the super constructor runs and attacher is still
        // null, so the overridden setImageDrawable skips it and its size is passed here.
        Drawable drawable = getDrawable();
        if (drawable != null) {
            attacher.update(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public void onDisplayMatrixChanged(Matrix matrix) {
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Guards the call made from the super constructor, before attacher exists.
        if (attacher != null) {
            // A null drawable gives 0x0. Drawables without an intrinsic size report -1, which the
            // attacher also treats as unknown.
            attacher.update(drawable == null ? 0 : drawable.getIntrinsicWidth(),
                    drawable == null ? 0 : drawable.getIntrinsicHeight());
        }
    }

    public void setImageBoundsListener(PhotoViewAttacher.IGetImageBounds listener) {
        attacher.setImageBoundsListener(listener);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    public void setMinimumScale(float scale) {
        attacher.setMinimumScale(scale);
    }

    public void setMediumScale(float scale) {
        attacher.setMediumScale(scale);
    }

    public void setMaximumScale(float scale) {
        attacher.setMaximumScale(scale);
    }

    public float getScale() {
        return attacher.getScale();
    }

    public void setScale(float scale) {
        attacher.setScale(scale);
    }

    public RectF getDisplayRect() {
        return attacher.getDisplayRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits to the new size; zoom and pan are reset.
        attacher.updateBaseMatrix();
    }
}
