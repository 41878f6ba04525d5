/*
 * An image view that lets the user pan and pinch-zoom a bitmap inside a frame whose height follows
 * a crop shape picked from the bitmap's aspect ratio. setImageBitmap, or setImageURI after an
 * asynchronous ImageLoader decode, records the bitmap size, picks the shape and sets
 * pendingLayout, and the next onMeasure sizes the view and calls setViewSize to reset scale,
 * translation and crop bounds. dispatchTouchEvent tracks up to two pointers, pans with one or
 * rescales with two, then clamps the translation. onDraw paints the bitmap through a matrix built
 * from scale and translation, and registered listeners hear of loading, success and errors.
 */
package com.quaronia.main.editor.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.main.editor.operation.BitmapOperations;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

public class CropImageView extends AppCompatImageView {

    private enum CropShape {
        SQUARE, LANDSCAPE43, PORTRAIT34;

        public static CropShape fromOrdinal(int ordinal) {
            // An ordinal outside 0..2, such as -1 or 3, raises IndexOutOfBoundsException with its
            // own message.
            if (ordinal < 0 ||
                    ordinal >= values().length)
                throw new IndexOutOfBoundsException("Invalid ordinal");
            return values()[ordinal];
        }
    }

    /**
     * Only pointer indices 0 and 1 are tracked, so a third finger is ignored by handleTouchEvent
     * and updateTouchPoints.
     */
    private final static int maxPointers = 2;
    /**
     * Read once when the class loads, and used as the default view size, the decode bound in
     * setImageURI and the size passed to borderBitmap.
     */
    private final static int screenWidth = ScreenUtils.getScreenWidthPx();
    private final TouchPoint translation = new TouchPoint();
    private Bitmap bitmap;
    /**
     * A listener set through setOnImageChangeListener is held weakly, so this view does not keep
     * it alive, and the caller must hold its own reference.
     */
    private WeakReference<ImageDisplayer.OnImageChangeListener> weakListener;
    /**
     * A strongly held listener used when setListenerInternal is called with sameClass true; if
     * both slots are set, both are notified.
     */
    private ImageDisplayer.OnImageChangeListener listener;
    private int imageWidth = 0;
    private int imageHeight = 0;
    private int bitmapWidth = 0;
    private int bitmapHeight = 0;
    private CropShape shape = CropShape.SQUARE;
    private int viewWidth = screenWidth;
    private int viewHeight = screenWidth;
    /**
     * Set by setImageBitmap and consumed by the next onMeasure, so the reset of scale and
     * translation happens only once the new view size is known.
     */
    private boolean pendingLayout = false;
    /**
     * Current positions indexed by pointer index, null for a slot with no finger down;
     * getDownCount counts the non-null entries.
     */
    private TouchPoint[] touchPoints;
    /**
     * Previous positions for the same slots, null right after a finger goes down, which makes that
     * pointer's first delta zero.
     */
    private TouchPoint[] lastTouchPoints;
    /**
     * Stays 0 until setViewSize computes the smallest scale that still covers the view.
     */
    private float minScale = 0.0f;
    private float maxScale = 5.0f;
    private float scale = 1.0f;
    private Paint paint;
    private final Matrix matrix = new Matrix();

    /**
     * Half of how far the scaled image overhangs the view on each axis, and negative when the
     * image is smaller; clampTranslation uses it as the allowed pan distance.
     */
    private int offsetX;
    private int offsetY;

    /**
     * A rectangle of half the view size whose right and bottom edges mark the view centre, which
     * clampTranslation treats as the middle of the pan range.
     */
    private Rect cropBounds;

    public CropImageView(Context context) {
        super(context);
        initView();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void notifyLoadError() {
        if (weakListener != null && weakListener.get() != null) {
            weakListener.get().onImageLoadError();
        }
        if (listener != null) {
            listener.onImageLoadError();
        }
    }

    private void notifyLoaded() {
        if (weakListener != null && weakListener.get() != null) {
            weakListener.get().onImageLoaded(null);
        }
        if (listener != null) {
            listener.onImageLoaded(null);
        }
    }

    /**
     * Returns the vector from pointer x to pointer y at their previous positions, or at their
     * current positions when either lacks a previous one; updateScale compares the current spread
     * with this one.
     */
    private TouchPoint getMidPoint(int x, int y) {
        if (lastTouchPoints[x] != null &&
                lastTouchPoints[y] != null) {
            return getDifference(lastTouchPoints[x], lastTouchPoints[y]);
        }

        return getDifference(touchPoints[x], touchPoints[y]);
    }

    private void setupBitmap(Bitmap mBitmap) {
        if (mBitmap == null) {
            return;
        }
        // Fresh arrays drop any pointers left over from the previous image.
        touchPoints = new TouchPoint[maxPointers];
        lastTouchPoints = new TouchPoint[maxPointers];

        bitmapWidth = mBitmap.getWidth();
        bitmapHeight = mBitmap.getHeight();

        updateShape(bitmapWidth, bitmapHeight);
    }

    /**
     * A slot seen for the first time gets a new point and no previous one. After that, the old
     * position is copied into lastTouchPoints before the new one overwrites it. Slots past the
     * event's pointer count are cleared.
     */
    private void updateTouchPoints(MotionEvent event) {
        for (int i = 0; i < maxPointers; i++) {
            if (i < event.getPointerCount()) {
                float x = event.getX(i), y = event.getY(i);

                if (touchPoints[i] == null) {
                    touchPoints[i] = new TouchPoint(x, y);
                    lastTouchPoints[i] = null;
                } else {
                    if (lastTouchPoints[i] == null) {
                        lastTouchPoints[i] = new TouchPoint();
                    }

                    lastTouchPoints[i].set(touchPoints[i]);
                    touchPoints[i].setXY(x, y);
                }
            } else {
                lastTouchPoints[i] = null;
                touchPoints[i] = null;
            }
        }
    }

    /**
     * Recomputes the offsets from the scaled size, then keeps each translation axis within the
     * crop-bound centre plus or minus its offset. For example, with cropBounds.right 540 and
     * offsetX 100, tX stays in 440..640, and a drag to 400 snaps to 440. cropBounds is created
     * here at half the view size if setViewSize has not run yet.
     */
    private void clampTranslation() {
        offsetX = getCenterOffset(((int) (bitmapWidth * scale)), viewWidth);
        offsetY = getCenterOffset(((int) (bitmapHeight * scale)), viewHeight);

        float tX = translation.getX(), tY = translation.getY();

        if (cropBounds == null) {
            cropBounds = new Rect(0, 0, viewWidth / 2, viewHeight / 2);
        }

        if (cropBounds.bottom - tY >= offsetY) {
            tY = cropBounds.bottom - offsetY;
        } else if (tY - cropBounds.bottom >= offsetY) {
            tY = cropBounds.bottom + offsetY;
        }

        if (tX <= cropBounds.right - offsetX) {
            tX = cropBounds.right - offsetX;
        } else if (tX > cropBounds.right + offsetX) {
            tX = cropBounds.right + offsetX;
        }

        translation.setXY(tX, tY);
    }

    // Picks the crop shape from the bitmap's aspect ratio.
    private void updateShape(int newBitmapWidth, int newBitmapHeight) {
        if (newBitmapWidth > 0 && newBitmapHeight > 0) {
            float aspectRatio = (float) newBitmapWidth / newBitmapHeight;
            if (aspectRatio > 1f / 0.75f) {
                this.shape = CropShape.LANDSCAPE43;
            } else if (aspectRatio <= 1f / 0.75f && aspectRatio > 1.1666667f) {
                this.shape = CropShape.LANDSCAPE43;
            } else if (aspectRatio <= 1.1666667f && aspectRatio > 1f) {
                this.shape = CropShape.SQUARE;
            } else if (aspectRatio <= 1f && aspectRatio > 0.875f) {
                this.shape = CropShape.SQUARE;
            } else if (aspectRatio <= 0.875f && aspectRatio > 0.75f) {
                this.shape = CropShape.PORTRAIT34;
            } else if (aspectRatio <= 0.75f) {
                this.shape = CropShape.PORTRAIT34;
            }
        }
    }

    /**
     * Multiplies the scale by the current finger spread over the previous spread. For example,
     * fingers moving from 200 px apart to 220 px take a scale of 1.0 to 1.1 before clamping to
     * minScale..maxScale. A zero previous spread leaves the scale unchanged.
     */
    private void updateScale() {
        TouchPoint difference = getDifference(touchPoints[0], touchPoints[1]),
                average = getMidPoint(0, 1);

        float differenceLength = difference.length(), averageLength = average.length();

        float newScale = scale;

        if (averageLength != 0) {
            newScale *= differenceLength / averageLength;
        }

        if (newScale < minScale) {
            newScale = minScale;
        }

        if (newScale > maxScale) {
            newScale = maxScale;
        }

        scale = newScale;
    }

    /**
     * The order matters: the bitmap centre goes to the origin, the bitmap is scaled about it, and
     * then the centre moves to translation. Translation is therefore where the bitmap centre lands
     * in view coordinates. The steps are appended to whatever the matrix already holds.
     */
    private void applyTransform(Matrix matrix) {
        matrix.postTranslate(((float) -bitmapWidth) / 2, ((float) -bitmapHeight) / 2);
        matrix.postScale(scale, scale);
        matrix.postTranslate(translation.getX(),
                translation.getY());
    }

    private void drawCroppedBitmap(Canvas canvas) {
        // Without the reset, each frame would compound the previous frame's transform.
        matrix.reset();

        applyTransform(matrix);

        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /**
     * Pans by pointer 0's movement only while exactly one slot is occupied.
     */
    private void handleSingleTouch() {
        if (getDownCount() != 1) {
            return;
        }

        translation.add(getPointDelta(0));

        clampTranslation();
    }

    private void handleMultiTouch() {
        if (getDownCount() != 2) {
            return;
        }

        updateScale();

        clampTranslation();
    }

    /**
     * An action whose index is 2 or more is ignored entirely, including its up or cancel.
     */
    private void handleTouchEvent(MotionEvent event) {
        int pointerIndex = event.getActionIndex();

        if (pointerIndex >= maxPointers) {
            return;
        }

        // Lifting or cancelling clears only the slot at the action index, while every other action
        // refreshes all tracked slots from the event.
        if (isPointerUpAction(event.getActionMasked()) ||
            isCancelAction(event.getActionMasked())) {
            lastTouchPoints[pointerIndex] = null;
            touchPoints[pointerIndex] = null;
        } else {
            updateTouchPoints(event);
        }

        // Each handler returns early unless its own pointer count matches, so at most one of them
        // acts per event.
        handleSingleTouch();
        handleMultiTouch();
    }

    private void initView() {
        touchPoints = new TouchPoint[maxPointers];
        lastTouchPoints = new TouchPoint[maxPointers];
        setBackgroundColor(0xffc5c5c5);
        // onDraw paints the bitmap with its own matrix and never calls super.onDraw.
        setScaleType(ImageView.ScaleType.MATRIX);

        paint = new Paint();
        // Filtering smooths the bitmap when the matrix scales it.
        paint.setFilterBitmap(true);
    }

    /**
     * True when one finger drags right while the translation already sits at its upper horizontal
     * limit, meaning the image cannot move any further that way.
     */
    private boolean isPastRightEdge(MotionEvent event) {
        if (getDownCount() != 1) {
            return false;
        }

        return translation.getX() >= cropBounds.right + offsetX &&
                getPointDelta(0).getX() > 0;
    }

    /**
     * The mirror case: one finger drags left with the translation at or below its lower horizontal
     * limit.
     */
    private boolean isPastLeftEdge(MotionEvent event) {
        if (getDownCount() != 1) {
            return false;
        }

        return translation.getX() <= cropBounds.right - offsetX &&
                getPointDelta(0).getX() < 0;
    }

    /**
     * The result is zero when the slot is empty, or when it has no previous position, because the
     * current point then stands in as its own previous one.
     */
    private TouchPoint getPointDelta(int pointerIndex) {
        TouchPoint delta = new TouchPoint(), previousPoint;

        if (hasTouchPoint(pointerIndex)) {
            previousPoint = lastTouchPoints[pointerIndex];

            if (previousPoint == null) {
                previousPoint = touchPoints[pointerIndex];
            }

            delta = TouchPoint.subtract(touchPoints[pointerIndex], previousPoint);
        }

        return delta;
    }

    /**
     * Integer halving of the overhang; for example, an image of 1200 in a view of 1080 gives 60.
     */
    private static int getCenterOffset(int imageDimension, int viewDimension) {
        return ((imageDimension - viewDimension) / 2);
    }

    private static boolean isPointerUpAction(int actionFlag) {
        return actionFlag == MotionEvent.ACTION_POINTER_UP ||
                actionFlag == MotionEvent.ACTION_UP;
    }

    private static boolean isCancelAction(int actionFlag) {
        return actionFlag == MotionEvent.ACTION_CANCEL;
    }

    /**
     * Returns b minus a, so the argument order is reversed relative to TouchPoint.subtract.
     */
    private static TouchPoint getDifference(TouchPoint a, TouchPoint b) {
        return TouchPoint.subtract(b, a);
    }

    private int getDownCount() {
        int downCount = 0;
        for (TouchPoint t : touchPoints) {
            if (t != null) {
                downCount++;
            }
        }
        return downCount;
    }

    /**
     * Centres the bitmap in the view and sets the scale to the smallest value that covers the view
     * on both axes. For example, 2000x1000 in 1080x1080 gives ratios 1.852 and 0.926, so minScale
     * is 1.08, which draws the image at 2160x1080. maxScale is raised when it would fall below
     * minScale.
     */
    public void setViewSize(int bitmapWidth, int bitmapHeight, int measuredWidth, int measuredHeight) {
        translation.setXY(measuredWidth / 2, measuredHeight / 2);

        cropBounds = new Rect(0, 0, measuredWidth / 2, measuredHeight / 2);

        minScale = 1 / Math.min((float) bitmapWidth / measuredWidth, (float) bitmapHeight / measuredHeight);

        scale = minScale;

        if (maxScale < minScale) {
            maxScale = minScale;
        }

        // These offsets use the unscaled size, and clampTranslation recomputes them from the
        // scaled size on the first touch.
        offsetX = getCenterOffset(bitmapWidth, measuredWidth);
        offsetY = getCenterOffset(bitmapHeight, measuredHeight);

    }

    private boolean hasTouchPoint(int pointerIndex) {
        return touchPoints[pointerIndex] != null;
    }

    /**
     * sameClass chooses a strong reference, otherwise a weak one; the other slot is left as it
     * was.
     */
    public void setListenerInternal(boolean sameClass, ImageDisplayer.OnImageChangeListener listener) {
        if (sameClass) {
            this.listener = listener;
        } else {
            this.weakListener = new WeakReference<>(listener);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The superclass result is ignored.
        super.dispatchTouchEvent(event);
        // Returning false when there is no drawable means Android does not deliver the rest of
        // that gesture to this view.
        if (getDrawable() == null) {
            return false;
        }
        handleTouchEvent(event);

        // The parent is kept from intercepting unless a one-finger drag pushes past a horizontal
        // limit, which lets an enclosing scrolling parent take over at the edges.
        if (!(isPastRightEdge(event) || isPastLeftEdge(event))) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        drawCroppedBitmap(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = width;

        // Height follows the shape. For a width of 1080, LANDSCAPE43 gives 810, PORTRAIT34 gives
        // 1440 and SQUARE keeps 1080.
        switch (shape) {
            case LANDSCAPE43:
                height = (int) (width * (3 / 4D));
                break;
            case PORTRAIT34:
                height = (int) (width * 4.0 / 3.0);
                break;
        }

        setMeasuredDimension(width, height);

        // Only the first measure after a new bitmap resets the view state, so later measures keep
        // the user's pan and zoom.
        if (pendingLayout) {
            viewWidth = width;
            viewHeight = height;
            setViewSize(bitmapWidth, bitmapHeight, width, height);
            pendingLayout = false;
        }
    }

    @Override
    public void setImageBitmap(Bitmap bmp) {
        // pendingLayout is set even for null, so the next measure calls setViewSize with the
        // previous bitmap's sizes.
        pendingLayout = true;
        if (bmp == null) {
            bitmap = null;
            super.setImageBitmap(null);
        } else {
            bitmap = bmp;
            setupBitmap(bitmap);
            super.setImageBitmap(bmp);
            // Forces a new measure, so the shape picked by setupBitmap takes effect and the
            // pending reset runs.
            requestLayout();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        notifyLoading();
        // Decodes within the screen width; a null holder, null bitmap or error is reported through
        // notifyLoadError, and a success goes through setImageBitmap before listeners are told.
        ImageLoader.loadBitmap(getContext(), uri, screenWidth).subscribe(new Consumer<BitmapHolder>() {
            @Override
            public void accept(BitmapHolder bitmapHolder) {
                if (bitmapHolder == null || bitmapHolder.getBitmap() == null) {
                    notifyLoadError();
                    return;
                }
                imageWidth = bitmapHolder.getWidth();
                imageHeight = bitmapHolder.getHeight();
                setImageBitmap(bitmapHolder.getBitmap());
                notifyLoaded();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                notifyLoadError();
            }
        });
    }

    private void notifyLoading() {
        if (weakListener != null && weakListener.get() != null) {
            weakListener.get().onImageLoading(0);
        }
        if (listener != null) {
            listener.onImageLoading(0);
        }
    }

    /**
     * 旋转图片
     */
    public void rotateImage() {
        // Going through setImageBitmap re-picks the shape and resets scale and translation for the
        // rotated bitmap.
        setImageBitmap(BitmapOperations.rotateBitmap(bitmap, 90.0f));
    }


    /**
     * 获得图片
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 将背景设置为白色
     */
    public void applyWhiteBackground() {
        // As with rotation, the bordered bitmap replaces the current one and triggers a full
        // reset.
        setImageBitmap(BitmapOperations.borderBitmap(bitmap, screenWidth, Color.argb(255, 255, 255, 255)));
    }

    public void setOnImageChangeListener(ImageDisplayer.OnImageChangeListener listener) {
        setListenerInternal(false, listener);
    }
}
