/*
 * Shows a drawable that the user can pan with one finger and pinch to zoom, all through one image
 * matrix. When the view's size changes while the zoom is 1, onMeasure fits the drawable inside the
 * view and records the fitted size in contentWidth and contentHeight; the zoom factor scale
 * multiplies those sizes everywhere else. Each touch event goes first to a ScaleGestureDetector,
 * whose ScaleListener clamps the zoom and rescales the matrix, and then to a switch that drags
 * through dragImage or reports a tap. touchMode links the two paths: finger motion moves the image
 * only in drag mode.
 */
package com.quaronia.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import unnamed.R;
import unnamed.Logger;
import unnamed.DisplayUtils;

public class TouchPinchImageView extends ImageView {
    private static final String TAG = TouchPinchImageView.class.getSimpleName();
    /**
     * A single transform shared by the fit, drag and zoom code; the touch listener reapplies it
     * with setImageMatrix after every event.
     */
    private Matrix matrix;

    /**
     * 0 when idle, 1 after ACTION_DOWN starts a drag, 2 once a pinch begins; only 1 lets dragImage
     * move the image.
     */
    private int touchMode = 0;
    private PointF lastTouch = new PointF();
    private PointF startTouch = new PointF();

    private float minZoom = 1.0f;
    private float maxZoom = 2.0f;

    private ScaleGestureDetector scaleDetector;

    private Context context;

    /**
     * Size of the image as fitted by onMeasure at zoom 1; multiplying by scale gives its current
     * on-screen size.
     */
    protected float contentWidth, contentHeight;

    private float[] matrixValues;

    /**
     * Last non-zero view size the fit was computed for; onMeasure redoes the fit only when the
     * size differs.
     */
    private int lastWidth;
    private int lastHeight;

    private int viewWidth;
    private int viewHeight;

    /**
     * User zoom relative to the fitted size, held within [minZoom, maxZoom] by onScale.
     */
    private float scale = 1.0f;

    /**
     * Read once at construction; the drag limits use these screen sizes rather than the view's
     * measured size.
     */
    private int screenWidth = DisplayUtils.getScreenWidth();
    private int screenHeight = DisplayUtils.getScreenHeight();

    // 图片离顶部距离
    private float topOffset;
    // 图片显示区域高度
    private int topMaskHeight;

    public TouchPinchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchPinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        // Clickable so that performClick reports taps; MATRIX scale type makes the image follow
        // setImageMatrix.
        super.setClickable(true);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
        // Until setTopMaskHeight is called, the vertical drag band is sized from the screen width.
        topOffset = getTopMaskHeight();
        topMaskHeight = screenWidth;
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The detector sees each event before the switch, so onScaleBegin can set pinch
                // mode and stop dragging within the same event.
                scaleDetector.onTouchEvent(motionEvent);
                PointF currentTouchPoint = new PointF(motionEvent.getX(), motionEvent.getY());

                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouch.set(currentTouchPoint);
                        startTouch.set(lastTouch);
                        touchMode = 1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        dragImage(currentTouchPoint);
                        break;
                    // Lifting an extra finger ends dragging, and only a new ACTION_DOWN brings
                    // drag mode back, so after a pinch the image does not follow the finger left
                    // on screen.
                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = 0;
                        break;
                    case MotionEvent.ACTION_UP:
                        dragImage(currentTouchPoint);
                        touchMode = 0;
                        int xDiff = (int) Math.abs(currentTouchPoint.x - startTouch.x);
                        int yDiff = (int) Math.abs(currentTouchPoint.y - startTouch.y);
                        // A tap is a release less than 3 pixels from the down point on both axes.
                        // Because the listener consumes every event, this performClick is the only
                        // way clicks reach the view.
                        if (xDiff < 3 && yDiff < 3) {
                            performClick();
                        }
                        break;
                }
                setImageMatrix(matrix);
                invalidate();
                return true;
            }
        });
    }

    /**
     * 通过手指滑动计算修正后的实际图片位移
     */
    private void dragImage(PointF currentTouchPoint) {
        // Deltas are taken from the last handled point, and lastTouch only advances in drag mode.
        if (touchMode == 1) {
            float deltaX = currentTouchPoint.x - lastTouch.x;
            float deltaY = currentTouchPoint.y - lastTouch.y;
            float fixDeltaX = getFixDeltaX(deltaX, contentWidth * scale);
            float fixDeltaY = getFixDeltaY(deltaY, contentHeight * scale);
            matrix.postTranslate(fixDeltaX, fixDeltaY);
            lastTouch.set(currentTouchPoint.x, currentTouchPoint.y);
        }
    }

    /**
     * Returns the zoom that shrinks the fitted image's longer side to the screen's shorter side,
     * held in the local contenHeight, or 1 if it already fits. Example: content 1080 by 1440 on a
     * screen whose shorter side is 1080 gives 1080 / 1440 = 0.75.
     */
    private float getMinZoom() {
        float contenHeight = Math.min(screenHeight, screenWidth);
        if (Math.max(contentHeight, contentWidth) > contenHeight) {
            return contenHeight / Math.max(contentHeight, contentWidth);
        }
        return 1;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    /**
     * Only stores the factor and leaves the matrix unchanged; any value other than 1 makes
     * onMeasure skip the refit on the next size change.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * 计算图片顶部与容器上部距离，使得图片在显示区域居中
     */
    private int computeTopOffset(int clipHeight) {
        // Halves what is left of the gap between clip height and screen height after taking off
        // 57dp and the title bar height; the cast truncates before the integer halving. Example:
        // clip 1080 on a 1920 screen, with those two taking 171 and 144 pixels, gives (840 - 315)
        // / 2 = 262.
        return (int) (Math.abs(clipHeight - screenHeight) - DisplayUtils.dpToPx(57.0F) - getResources().getDimension
                (R.dimen.titlebar_height)) / 2;
    }

    private int getTopMaskHeight() {
        return computeTopOffset(screenWidth);
    }

    /**
     * Sets the vertical drag band: topMaskHeight is its height and topOffset its top edge.
     */
    public void setTopMaskHeight(int height) {
        topOffset = computeTopOffset(height);
        topMaskHeight = height;
    }

    /**
     * 保证图片在缩放过后也不能显示空白
     */
    private void keepInBounds() {
        // Limits the translation to the view's own measured bounds starting at 0, unlike the drag
        // checks, which use screen sizes and, vertically, topOffset.
        matrix.getValues(matrixValues);
        float x = matrixValues[Matrix.MTRANS_X];
        float y = matrixValues[Matrix.MTRANS_Y];
        float fixTransX = getFixTranslation(x, viewWidth, contentWidth * scale);
        float fixTransY = getFixTranslation(y, viewHeight, contentHeight * scale);

        if (fixTransX != 0 || fixTransY != 0) {
            matrix.postTranslate(fixTransX, fixTransY);
        }

    }

    /**
     * Horizontal drag limit against the screen's shorter side. An image that fits must stay inside
     * [0, viewSize], and a larger one must cover that range. A move further out returns 0, and an
     * image already out is snapped back by its overshoot whatever the finger did. Example: content
     * 1500, viewSize 1080, transX 20 and deltaX -5 return -20.
     */
    private float getFixDeltaX(float deltaX, float contentSize) {
        matrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float viewSize = Math.min(screenHeight, screenWidth);
        Logger.debug(TAG, "delta x is: " + deltaX);


        if (contentSize <= viewSize) {
            if (transX < 0 && deltaX < 0) {
                return 0;
            }
            if (transX + contentSize > viewSize && deltaX > 0) {
                return 0;
            }
            if (transX < 0) {
                return -transX;
            }
            if (transX + contentSize > viewSize) {
                return viewSize - (transX + contentSize);
            }
        }

        if (contentSize > viewSize) {
            if (transX + contentSize < viewSize && deltaX < 0) {
                return 0;
            }
            if (transX > 0 && deltaX > 0) {
                return 0;
            }
            if (transX + contentSize < viewSize) {
                return viewSize - (transX + contentSize);
            }
            if (transX > 0) {
                return -transX;
            }
        }

        Logger.debug(TAG, "delta x is: " + deltaX);
        return deltaX;
    }

    private float getFixDeltaY(float deltaY, float contentSize) {
        matrix.getValues(matrixValues);
        float transY = matrixValues[Matrix.MTRANS_Y];
        // Same rules as getFixDeltaX, but the band runs from topOffset to topOffset + viewSize,
        // where viewSize is the smaller of screen height and topMaskHeight.
        float viewSize = Math.min(screenHeight, topMaskHeight);
        Logger.debug(TAG, "delta y is: " + deltaY);
        if (contentSize <= viewSize) {
            if ((transY < topOffset) && deltaY < 0) {
                return 0;
            }
            if ((transY + contentSize > viewSize + topOffset) && deltaY > 0) {
                return 0;
            }
            if (transY < topOffset) {
                return topOffset - transY;
            }
            if (transY + contentSize > viewSize + topOffset) {
                return viewSize + topOffset - (transY + contentSize);
            }
        }
        if (contentSize > viewSize) {
            if ((transY > topOffset) && deltaY > 0) {
                return 0;
            }
            if ((transY + contentSize < viewSize + topOffset) && deltaY < 0) {
                return 0;
            }
            if (transY > topOffset) {
                return topOffset - transY;
            }
            if (transY + contentSize < viewSize + topOffset) {
                return topOffset + viewSize - (transY + contentSize);
            }
        }
        Logger.debug(TAG, "delta y is: " + deltaY);
        return deltaY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come straight from the specs, so they are the offered sizes rather than what super
        // measured.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        Logger.debug(TAG, "onMeasure");
        if (lastWidth != viewWidth || lastHeight != viewHeight) {
            // A zero size returns before lastWidth and lastHeight are stored, so the fit is tried
            // again on the next pass.
            if (viewWidth == 0 || viewHeight == 0) {
                return;
            }
            lastHeight = viewHeight;
            lastWidth = viewWidth;

            Logger.debug(TAG, "saveScale is: " + scale);
            // Refits only at zoom 1. The local scale shadows the field, which stays 1, so
            // contentWidth and contentHeight hold the fitted size and the field stays a relative
            // zoom.
            if (scale == 1) {
                Drawable drawable = getDrawable();
                if (drawable == null || drawable.getIntrinsicWidth() == 0
                        || drawable.getIntrinsicHeight() == 0) {
                    return;
                }
                int bmWidth = drawable.getIntrinsicWidth();
                int bmHeight = drawable.getIntrinsicHeight();

                Logger.debug("bmSize", "bmWidth: " + bmWidth + " bmHeight : " + bmHeight);

                float scaleX = (float) viewWidth / (float) bmWidth;
                float scaleY = (float) viewHeight / (float) bmHeight;
                // Example: a 1080 by 1920 view and a 500 by 1000 drawable give factors 2.16 and
                // 1.92, so 1.92 wins; the image becomes 960 by 1920 with 60 pixels of slack on
                // each side and none above or below.
                float scale = Math.min(scaleX, scaleY);
                matrix.setScale(scale, scale);

                float redundantYSpace = (float) viewHeight - (scale * (float) bmHeight);
                float redundantXSpace = (float) viewWidth - (scale * (float) bmWidth);
                redundantYSpace /= (float) 2;
                redundantXSpace /= (float) 2;

                // Centres the image, then lifts it by half of 57dp.
                matrix.postTranslate(redundantXSpace, redundantYSpace - DisplayUtils.dpToPx(57.0F) / 2);

                contentWidth = viewWidth - 2 * redundantXSpace;
                contentHeight = viewHeight - 2 * redundantYSpace;
                // Overwrites any value given through setMinZoom.
                minZoom = getMinZoom();
            }
            // After a fit this pulls the translation into [0, viewHeight - contentHeight], so the
            // lift survives only where there is vertical slack; in the example above it is undone.
            keepInBounds();
            setImageMatrix(matrix);
        }
    }

    /**
     * 手指缩放事件
     */
    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * Switching to pinch mode stops dragImage from moving the image until the next
         * ACTION_DOWN.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            touchMode = 2;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor is cut back so that scale lands exactly on the bound. Example: scale 1.8
            // times factor 1.25 gives 2.25, above maxZoom 2, so scale becomes 2 and the factor 2 /
            // 1.8, about 1.11.
            float mScaleFactor = detector.getScaleFactor();
            float origScale = scale;
            scale *= mScaleFactor;
            if (scale > maxZoom) {
                scale = maxZoom;
                mScaleFactor = maxZoom / origScale;
            } else if (scale < minZoom) {
                scale = minZoom;
                mScaleFactor = minZoom / origScale;
            }

            // While the zoomed image is no larger than the view in either direction it scales
            // about the view centre; once it is larger in both, it scales about the fingers' focus
            // point.
            if (contentWidth * scale <= viewWidth || contentHeight * scale <= viewHeight) {
                matrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2, viewHeight / 2);
            } else {
                matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
            }
            keepInBounds();
            return true;
        }
    }

    /**
     * 通过当前的平移量和view与图片尺寸之差计算实际需要移动的距离
     *
     * @param trans       当前图片的平移量
     * @param viewSize    控件在该方向上的尺寸
     * @param contentSize 图片在该方向上缩放后的尺寸
     * @return 需要移动的距离
     */
    private float getFixTranslation(float trans, float viewSize, float contentSize) {
        // Returns the shift that brings trans into the allowed range, or 0 if it is already there.
        // Example: view 1000 and content 1200 allow [-200, 0], so trans 50 returns -50 and trans
        // -250 returns 50.
        float minTrans, maxTrans;
        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }

        if (trans < minTrans) {
            return -trans + minTrans;
        }
        if (trans > maxTrans) {
            return -trans + maxTrans;
        }
        return 0;
    }
}
