package com.quaronia.imageprocessor.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * An image view that crops: the viewport spans the view's width and is as tall as the width over
 * the viewport ratio (setViewportHeightRatio(4f / 3f) gives a 4:3 landscape frame), centred in
 * the view. The picture always covers the viewport; it can be dragged and pinched larger, and a
 * single tap goes to the OnControlListener. extensions().crop() writes the part of the bitmap
 * under the viewport to a file.
 */
public class CropView extends ImageView {

    /**
     * Taps on the crop view.
     */
    public interface OnControlListener {
        void onSingleTapConfirmed();
    }

    private static final float MAX_SCALE_FACTOR = 10f;
    private static final ExecutorService CROP_EXECUTOR = Executors.newSingleThreadExecutor();

    private final Matrix imageMatrix = new Matrix();
    private final Paint maskPaint = new Paint();
    private float viewportHeightRatio = 1f;
    private Bitmap bitmap;
    private float scale = 1f;
    private float minScale = 1f;
    private float translateX;
    private float translateY;
    private OnControlListener onControlListener;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public CropView(Context context) {
        super(context);
        init(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(0x99000000);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                translateX -= distanceX;
                translateY -= distanceY;
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onControlListener != null) {
                    onControlListener.onSingleTapConfirmed();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newScale = Math.max(minScale, Math.min(scale * detector.getScaleFactor(), minScale * MAX_SCALE_FACTOR));
                float factor = newScale / scale;
                // Zoom around the focus point.
                translateX = detector.getFocusX() - (detector.getFocusX() - translateX) * factor;
                translateY = detector.getFocusY() - (detector.getFocusY() - translateY) * factor;
                scale = newScale;
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnControlListener(OnControlListener listener) {
        this.onControlListener = listener;
    }

    /**
     * Width over height of the viewport, e.g. 1 square, 4f / 3f landscape, 3f / 4f portrait.
     */
    public void setViewportHeightRatio(float ratio) {
        if (ratio > 0) {
            viewportHeightRatio = ratio;
            resetImage();
        }
    }

    public float getViewportHeightRatio() {
        return viewportHeightRatio;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable == null) {
            bitmap = null;
        }
        resetImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF viewport = getViewport();
        if (viewport.isEmpty()) {
            return;
        }
        // Dim what lies outside the viewport.
        canvas.drawRect(0, 0, getWidth(), viewport.top, maskPaint);
        canvas.drawRect(0, viewport.bottom, getWidth(), getHeight(), maskPaint);
    }

    /**
     * The viewport in view coordinates: full width, width / ratio tall, centred vertically.
     */
    public RectF getViewport() {
        float width = getWidth();
        float height = width / viewportHeightRatio;
        float top = (getHeight() - height) / 2f;
        return new RectF(0, top, width, top + height);
    }

    private void resetImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF viewport = getViewport();
        minScale = Math.max(viewport.width() / bitmap.getWidth(), viewport.height() / bitmap.getHeight());
        scale = minScale;
        translateX = viewport.centerX() - bitmap.getWidth() * scale / 2f;
        translateY = viewport.centerY() - bitmap.getHeight() * scale / 2f;
        applyMatrix();
    }

    /**
     * Keeps the viewport covered by the picture, then shows the picture at the current scale and
     * position.
     */
    private void applyMatrix() {
        if (bitmap == null) {
            return;
        }
        RectF viewport = getViewport();
        float drawnWidth = bitmap.getWidth() * scale;
        float drawnHeight = bitmap.getHeight() * scale;
        translateX = Math.min(viewport.left, Math.max(viewport.right - drawnWidth, translateX));
        translateY = Math.min(viewport.top, Math.max(viewport.bottom - drawnHeight, translateY));
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(translateX, translateY);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    /**
     * The drawn size of the picture and the viewport size, as they are now.
     */
    public EditState saveEditState() {
        RectF viewport = getViewport();
        int drawnWidth = bitmap == null ? 0 : Math.round(bitmap.getWidth() * scale);
        int drawnHeight = bitmap == null ? 0 : Math.round(bitmap.getHeight() * scale);
        return EditState.getInstance(drawnWidth, drawnHeight, Math.round(viewport.width()), Math.round(viewport.height()));
    }

    /**
     * Shows bitmap at the drawn size of state (never smaller than needed to cover the viewport),
     * centred in the viewport.
     */
    public void loadEditState(Bitmap bitmap, EditState state) {
        setImageBitmap(bitmap);
        if (bitmap == null || state == null || state.getBitmapWidth() <= 0 || getWidth() == 0) {
            return;
        }
        RectF viewport = getViewport();
        scale = Math.max(minScale, (float) state.getBitmapWidth() / bitmap.getWidth());
        translateX = viewport.centerX() - bitmap.getWidth() * scale / 2f;
        translateY = viewport.centerY() - bitmap.getHeight() * scale / 2f;
        applyMatrix();
    }

    /**
     * The part of the bitmap under the viewport, as a new bitmap; null without a picture.
     */
    Bitmap cropBitmap() {
        if (bitmap == null) {
            return null;
        }
        RectF viewport = getViewport();
        int left = clamp(Math.round((viewport.left - translateX) / scale), bitmap.getWidth());
        int top = clamp(Math.round((viewport.top - translateY) / scale), bitmap.getHeight());
        int width = Math.max(1, Math.min(Math.round(viewport.width() / scale), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(viewport.height() / scale), bitmap.getHeight() - top));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private static int clamp(int value, int size) {
        return Math.max(0, Math.min(value, size - 1));
    }

    public Extensions extensions() {
        return new Extensions(this);
    }

    /**
     * Optional actions on a crop view.
     */
    public static class Extensions {

        private final CropView cropView;

        Extensions(CropView cropView) {
            this.cropView = cropView;
        }

        public CropRequest crop() {
            return new CropRequest(cropView);
        }
    }

    /**
     * Writes the crop to a file off the calling thread.
     */
    public static class CropRequest {

        private final CropView cropView;
        private int quality = 100;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        CropRequest(CropView cropView) {
            this.cropView = cropView;
        }

        public CropRequest quality(int quality) {
            this.quality = quality;
            return this;
        }

        public CropRequest format(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        /**
         * The crop is taken now and written to file on a worker; the future yields the file.
         * With recycle the cropped bitmap is recycled once written.
         */
        public Future<File> into(final File file, final boolean recycle) {
            final Bitmap cropped = cropView.cropBitmap();
            return CROP_EXECUTOR.submit(new Callable<File>() {
                @Override
                public File call() throws IOException {
                    if (cropped == null) {
                        throw new IOException("nothing to crop");
                    }
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    OutputStream out = new FileOutputStream(file);
                    try {
                        if (!cropped.compress(format, quality, out)) {
                            throw new IOException("could not encode the crop");
                        }
                    } finally {
                        out.close();
                        if (recycle && cropped != cropView.bitmap) {
                            cropped.recycle();
                        }
                    }
                    return file;
                }
            });
        }
    }
}
