/*
 * Shows an image loaded through Fresco and lets PhotoViewAttacher handle zoom and pan. setImageUri
 * first clears the attacher's image size. It then installs a controller whose listener passes each
 * decoded image's size to the attacher and forwards every load event to the optional outside
 * listener. Each time the attacher changes its matrix, the view is redrawn. onDraw reads the
 * attacher's display rect and scales the canvas so the view-filling drawable lands in that rect. A
 * size change refits the image.
 */
package com.quaronia.common.views.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * A Fresco image view the user can zoom (pinch, double tap) and pan; see PhotoViewAttacher. The
 * image is loaded with setImageUri; a BaseControllerListener set here hears the load events. With
 * the white edge on, a white frame is drawn around the image.
 */
public class PhotoView extends SimpleDraweeView implements PhotoViewAttacher.Host {
    /**
     * The attacher's constructor makes it this view's touch listener, so calling
     * setOnTouchListener on this view later would replace all gesture handling.
     */
    private PhotoViewAttacher attacher;
    private BaseControllerListener<ImageInfo> baseControllerListener;
    private boolean addWhiteEdge;
    /**
     * Set up in init as a white stroke 4 dp wide, for example 12 px at density 3.
     */
    private final Paint edgePaint = new Paint();

    public PhotoView(Context context) {
        super(context);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The image fills the view; onDraw maps the view onto the image's zoomed rectangle.
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        // Passing this twice makes the view both the gesture source and the host that is told
        // about matrix changes.
        attacher = new PhotoViewAttacher(this, this);
        edgePaint.setColor(Color.WHITE);
        edgePaint.setStyle(Paint.Style.STROKE);
        edgePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDisplayMatrixChanged(Matrix matrix) {
        // The matrix is not kept here; onDraw asks the attacher for the current display rect
        // again.
        invalidate();
    }

    public void setBaseControllerListener(BaseControllerListener<ImageInfo> listener) {
        this.baseControllerListener = listener;
    }

    public void setImageUri(String uri) {
        // Null or empty strings are ignored, and the image already shown stays.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        setImageUri(Uri.parse(uri));
    }

    public void setImageUri(Uri uri) {
        // Setting the size to 0 makes getDisplayRect null and resets any user zoom. Until the new
        // image reports its size, onDraw draws plainly and touches reach only the gesture
        // detector.
        attacher.update(0, 0);
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                        if (baseControllerListener != null) {
                            baseControllerListener.onSubmit(id, callerContext);
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                        // An intermediate image refits the view. Because update also resets the
                        // user's zoom, a zoom applied to the intermediate image is lost when the
                        // final image arrives.
                        if (imageInfo != null) {
                            attacher.update(imageInfo.getWidth(), imageInfo.getHeight());
                        }
                        if (baseControllerListener != null) {
                            baseControllerListener.onIntermediateImageSet(id, imageInfo);
                        }
                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        if (imageInfo != null) {
                            attacher.update(imageInfo.getWidth(), imageInfo.getHeight());
                        }
                        if (baseControllerListener != null) {
                            baseControllerListener.onFinalImageSet(id, imageInfo, animatable);
                        }
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                        if (baseControllerListener != null) {
                            baseControllerListener.onIntermediateImageFailed(id, throwable);
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        if (baseControllerListener != null) {
                            baseControllerListener.onFailure(id, throwable);
                        }
                    }
                })
                .build());
    }

    /** Lets go of the image (the view shows nothing until the next setImageUri). */
    public void recycle() {
        // After this the controller is gone, and clearing the size makes onDraw fall back to the
        // plain path.
        setController(null);
        attacher.update(0, 0);
    }

    public void setAddWhiteEdge(boolean addWhiteEdge) {
        this.addWhiteEdge = addWhiteEdge;
        invalidate();
    }

    /** Turns pinch and double-tap zoom on or off. */
    public void setMaxZoomEnabled(boolean enabled) {
        attacher.setZoomEnabled(enabled);
    }

    public void setOnScaleChangeListener(PhotoViewAttacher.OnScaleChangeListener listener) {
        attacher.setOnScaleChangeListener(listener);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        // Long presses are routed through the attacher's gesture detector, because the attacher
        // consumes every touch once an image size is known.
        attacher.setOnLongClickListener(listener);
    }

    public float getScale() {
        return attacher.getScale();
    }

    public float getMinimumScale() {
        return attacher.getMinimumScale();
    }

    public float getMaximumScale() {
        return attacher.getMaximumScale();
    }

    public void setScale(float scale) {
        attacher.setScale(scale);
    }

    public void setScale(float scale, boolean animate) {
        attacher.setScale(scale, animate);
    }

    public RectF getDisplayRect() {
        return attacher.getDisplayRect();
    }

    public Matrix getDisplayMatrix() {
        return attacher.getDisplayMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits the image to the new size; any user zoom and pan is reset.
        attacher.updateBaseMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = attacher.getDisplayRect();
        // No known image size, so the drawable is drawn as the FIT_XY scale type lays it out.
        if (rect == null) {
            super.onDraw(canvas);
            return;
        }
        int saveCount = canvas.save();
        // The drawable fills the view; it is drawn into the image's display rect instead.
        canvas.translate(rect.left, rect.top);
        // Maps the view's 0..width by 0..height box onto the display rect. For example, a 1000x800
        // view with a rect at left 100, top 0, size 800x800 gives translate(100, 0) and scale(0.8,
        // 1.0). Math.max(1, ...) avoids dividing by zero on a zero-size view.
        canvas.scale(rect.width() / Math.max(1, getWidth()), rect.height() / Math.max(1, getHeight()));
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
        // The frame is drawn after the restore, so its stroke width is not scaled with the image.
        if (addWhiteEdge) {
            canvas.drawRect(rect, edgePaint);
        }
    }
}
