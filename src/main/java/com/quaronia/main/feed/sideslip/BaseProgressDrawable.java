/*
 * Draws a progress ring, an arc with an optional arrow head, and runs it with a repeating
 * Animation started on the parent view. The nested Ring holds the arc's start and end trims, its
 * rotation, the paints and the colours. draw reads those values together with the drawable-wide
 * mRotation. start snapshots the trims and rotation as originals. With a visible arc it sets
 * mFinishing and runs 666 ms cycles; otherwise it zeroes the ring and runs 1333 ms cycles. The
 * static accessors and applyFinishStep expose this state to the animation code.
 */
package com.quaronia.main.feed.sideslip;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import unnamed.RingAnimation;
import unnamed.RingAnimationListener;
import unnamed.RingCallback;

public final class BaseProgressDrawable extends Drawable implements Animatable {
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    private static final Interpolator MATERIAL_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    private static final Interpolator END_CURVE_INTERPOLATOR = new EndCurveInterpolator();
    private static final Interpolator START_CURVE_INTERPOLATOR = new StartCurveInterpolator();

    /**
     * Single opaque black; setColors replaces it.
     */
    private final int[] COLORS = new int[]{0xFF000000};

    private View mParent;
    private Animation mAnimation;
    private float mRotation;
    private float mRotationCount;
    private double mWidth;
    private double mHeight;

    /**
     * Every Ring change reaches this callback through invalidateRing.
     */
    private final Callback mCallback = new RingCallback(this);

    private Resources mResources;
    final Ring mRing;
    boolean mShowArrow;
    public boolean mFinishing;

    public static float getRotationCount(BaseProgressDrawable drawable) {
        return drawable.mRotationCount;
    }

    /**
     * Returns the value it stored, so it can be used inside an expression.
     */
    public static float setRotationCount(BaseProgressDrawable drawable, float rotationCount) {
        drawable.mRotationCount = rotationCount;
        return rotationCount;
    }

    public static Interpolator getEndCurveInterpolator() {
        return END_CURVE_INTERPOLATOR;
    }

    // Moves the start trim toward the end trim and the rotation toward the next whole step.
    public static void applyFinishStep(BaseProgressDrawable drawable, float interpolatedTime, Ring ring) {
        // The rotation target is the next whole multiple of 0.8 turns. With mRotationOri 0.5:
        // 0.5/0.8 = 0.625, floor 0, plus 1 gives 1.0. At interpolatedTime 0.5 the rotation is
        // (1.0-0.5)*0.5+0.5 = 0.75, and trims from 0.1 to 0.6 put the start at 0.35.
        float targetRotation = (float) (Math.floor(ring.mRotationOri / 0.8F) + 1.0);
        ring.setStartTrim(ring.mStartTrimOri + (ring.mEndTrimOri - ring.mStartTrimOri) * interpolatedTime);
        float startRotation = ring.mRotationOri;
        ring.setRotation((targetRotation - ring.mRotationOri) * interpolatedTime + startRotation);
    }

    public static Interpolator getStartCurveInterpolator() {
        return START_CURVE_INTERPOLATOR;
    }

    public BaseProgressDrawable(Context context, View parent) {
        new ArrayList<>();
        mParent = parent;
        mResources = context.getResources();

        mRing = new Ring(mCallback);
        mRing.setColors(COLORS);

        final float density = mResources.getDisplayMetrics().density;
        final double minSizePx;
        final double maxSizePx;
        final double centerRadiusPx;
        final float arrowWidthPx;
        final float arrowHeightPx;


        // A 40 dp square. At density 2 this gives an 80 px box, a centre radius of 17.5, a stroke
        // of 5 and a 20 by 10 arrow.
        double size = 40.0F * density;
        minSizePx = size;
        maxSizePx = size;
        centerRadiusPx = 8.75F * density;
        arrowWidthPx = 10.0F * density;
        arrowHeightPx = 5.0F * density;

        setDimensions(minSizePx, maxSizePx, centerRadiusPx, 2.5F * density, arrowWidthPx, arrowHeightPx);

        final Ring ring = mRing;
        final Animation animation = new RingAnimation(this, ring);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(LINEAR_INTERPOLATOR);
        animation.setAnimationListener(new RingAnimationListener(this, ring));
        mAnimation = animation;
    }

    public final void setDimensions(double minSizePx, double maxSizePx,
                                    double centerRadiusPx, double strokeWidthPx, float arrowWidthPx, float arrowHeightPx) {
        final Ring ring = mRing;
        mWidth = minSizePx;
        // The minimum and maximum sizes become the intrinsic width and height.
        mHeight = maxSizePx;

        final float strokeWidth = ring.mStrokeWidth = (float) strokeWidthPx;
        ring.mPaint.setStrokeWidth(strokeWidth);
        ring.invalidateRing();

        ring.mCenterRadius = centerRadiusPx;
        ring.setColorIndex(0);
        ring.mArrowWidth = (int) arrowWidthPx;
        ring.mArrowHeight = (int) arrowHeightPx;


        float mInsetWidth = (float) 0;
        // Both sizes are truncated to int before the smaller one is taken.
        float mMinDiameter = Math.min((int) mWidth, (int) mHeight);
        float mRadius;
        // The inset shrinks the bounds so the arc runs at mCenterRadius. With an 80 px box and
        // radius 17.5 the inset is 40-17.5 = 22.5, leaving a 35 px arc box. Without a positive
        // radius the inset falls back to half the stroke, rounded up (5 gives 3).
        if (ring.mCenterRadius <= 0 || mMinDiameter < 0) {
            mInsetWidth = (float) Math.ceil(ring.mStrokeWidth / 2.0f);
        } else {
            mRadius = mMinDiameter / 2.0f;
            mInsetWidth = (float) (mRadius - ring.mCenterRadius);
        }
        ring.mStrokeInset = mInsetWidth;
    }

    public final void setColors(int... colors) {
        mRing.setColors(colors);
        mRing.setColorIndex(0);
    }

    @Override
    public final int getIntrinsicHeight() {
        return (int) mHeight;
    }

    @Override
    public final int getIntrinsicWidth() {
        return (int) mWidth;
    }

    @Override
    public final void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        // The save is undone at restoreToCount, so neither canvas rotation leaks to later drawing.
        final int saveCount = canvas.save();
        canvas.rotate(mRotation, bounds.exactCenterX(), bounds.exactCenterY());

        final Ring ring = mRing;
        final RectF arcBounds = ring.mTempBounds;
        arcBounds.set(bounds);
        arcBounds.inset(ring.mStrokeInset, ring.mStrokeInset);

        // Trims and rotation are fractions of a turn. Start 0.1 and rotation 0.25 give 126
        // degrees; end 0.6 then gives 306 degrees, a sweep of 180.
        final float startAngle = (ring.mStartTrim + ring.mRotation) * 360.0F;
        final float sweepAngle = (ring.mEndTrim + ring.mRotation) * 360.0F - startAngle;

        // mColorIndex must be a valid index into mColors; setColorIndex does not check it.
        ring.mPaint.setColor(ring.mColors[ring.mColorIndex]);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, ring.mPaint);
        if (ring.mShowArrow) {
            // The path is made once and then reset on each frame.
            if (ring.mArrowPath == null) {
                ring.mArrowPath = new Path();
                ring.mArrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                ring.mArrowPath.reset();
            }

            // Arrow head sits on the ring at the center radius, then is rotated to the end of the arc
            final float x = (float) (ring.mCenterRadius * Math.cos(0) + bounds.exactCenterX());
            // cos(0) is 1 and sin(0) is 0, so the head starts mCenterRadius px to the right of the
            // centre, level with it.
            final float y = (float) (ring.mCenterRadius * Math.sin(0) + bounds.exactCenterY());

            // A triangle mArrowWidth*scale wide and mArrowHeight*scale tall, with its base centred
            // on that point. Width 20, height 10 and scale 1 give the points (0,0), (20,0) and
            // (10,10) before the offset.
            float lineWidth = ring.mArrowWidth * ring.mArrowScale;
            ring.mArrowPath.moveTo(0, 0);
            ring.mArrowPath.lineTo(lineWidth, 0);
            ring.mArrowPath.lineTo((ring.mArrowWidth * ring.mArrowScale / 2), (ring.mArrowHeight * ring.mArrowScale));
            ring.mArrowPath.offset(x - lineWidth / 2, y);
            ring.mArrowPath.close();

            ring.mArrowPaint.setColor(ring.mColors[ring.mColorIndex]);
            // The canvas turns to the arc's end: 126+180 = 306 degrees. A negative sweep is
            // ignored, so the start angle is used.
            float totalRotation = startAngle + (sweepAngle < 0 ? 0 : sweepAngle);
            canvas.rotate(totalRotation - 0, bounds.exactCenterX(), bounds.exactCenterY());
            canvas.drawPath(ring.mArrowPath, ring.mArrowPaint);
        }

        // Drawn after the arc, this circle in the background colour covers it with opacity
        // 255-mAlpha. Alpha 200 gives an overlay of 55, fading the ring toward the background.
        if (ring.mAlpha < 255) {
            ring.mCirclePaint.setColor(ring.mBackgroundColor);
            ring.mCirclePaint.setAlpha(255 - ring.mAlpha);
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                    bounds.width() / 2, ring.mCirclePaint);
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    public final int getAlpha() {
        return mRing.mAlpha;
    }

    @Override
    public final void setAlpha(int alpha) {
        mRing.mAlpha = alpha;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        final Ring ring = mRing;
        ring.mPaint.setColorFilter(colorFilter);
        ring.invalidateRing();
    }

    public final void setRotation(float rotation) {
        mRotation = rotation;
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final boolean isRunning() {
        return !mAnimation.hasEnded();
    }

    @Override
    public final void start() {
        // Resetting lets the same Animation be started again.
        mAnimation.reset();
        mRing.storeOriginals();

        mRing.setShowArrow(mShowArrow);
        // Unequal trims mean an arc is showing, so the short finishing pass runs from the stored
        // originals. Equal trims draw nothing, so the ring is zeroed before the full cycle.
        if (mRing.mEndTrim != mRing.mStartTrim) {
            mFinishing = true;
            mAnimation.setDuration((long) 666);
            mParent.startAnimation(mAnimation);
        } else {
            mRing.setColorIndex(0);
            mRing.resetOriginals();
            mAnimation.setDuration((long) 1333);
            mParent.startAnimation(mAnimation);
        }
    }

    @Override
    public final void stop() {
        // Cancels the animation on the parent first, so no later frame undoes the reset below.
        mParent.clearAnimation();
        setRotation(0);
        mRing.setShowArrow(false);
        mRing.setColorIndex(0);
        mRing.resetOriginals();
    }

    public static class Ring {
        final RectF mTempBounds = new RectF();
        final Paint mPaint = new Paint();
        final Paint mArrowPaint = new Paint();
        final Paint mCirclePaint = new Paint();
        float mStartTrim = 0.0f;

        /**
         * Snapshots taken by storeOriginals; they give the fixed start point that applyFinishStep
         * interpolates from.
         */
        public float mStartTrimOri;
        public float mEndTrimOri;
        public float mRotationOri;
        public float mEndTrim = 0.0f;
        float mRotation = 0.0f;
        public float mStrokeWidth = 5.0f;
        float mStrokeInset = 2.5f;
        public int[] mColors;
        public double mCenterRadius;
        boolean mShowArrow;
        Path mArrowPath;
        float mArrowScale;
        int mAlpha;
        int mArrowWidth;
        int mArrowHeight;
        public int mColorIndex;
        int mBackgroundColor;
        private final Callback mCallback;

        public Ring(Callback callback) {
            mCallback = callback;
            mPaint.setStrokeCap(Paint.Cap.SQUARE);
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mArrowPaint.setStyle(Paint.Style.FILL);
            mArrowPaint.setAntiAlias(true);
        }

        public final void setColors(@NonNull int[] colors) {
            mColors = colors;
            setColorIndex(0);
        }

        public void setColorIndex(int index) {
            mColorIndex = index;
        }

        public final void setStartTrim(float startTrim) {
            mStartTrim = startTrim;
            invalidateRing();
        }

        public final void setEndTrim(float endTrim) {
            mEndTrim = endTrim;
            invalidateRing();
        }

        public final void setRotation(float rotation) {
            mRotation = rotation;
            invalidateRing();
        }

        public final void setShowArrow(boolean show) {
            // Requests a redraw only when the value really changes.
            if (mShowArrow != show) {
                mShowArrow = show;
                invalidateRing();
            }
        }

        public final void storeOriginals() {
            mStartTrimOri = mStartTrim;
            mEndTrimOri = mEndTrim;
            mRotationOri = mRotation;
        }

        /**
         * Clears the snapshots, then zeroes the live trims and rotation through their setters, so
         * each one also invalidates.
         */
        public final void resetOriginals() {
            mStartTrimOri = 0.0f;
            mEndTrimOri = 0.0f;
            mRotationOri = 0.0f;
            setStartTrim(0.0f);
            setEndTrim(0.0f);
            setRotation(0.0f);
        }

        void invalidateRing() {
            mCallback.invalidateDrawable(null);
        }
    }

    /**
     * Stays at 0 for the first half, then maps the second half onto the full accelerate-decelerate
     * curve: input 0.75 becomes 0.5, which the curve keeps at 0.5.
     */
    static final class StartCurveInterpolator extends AccelerateDecelerateInterpolator {
        @Override
        public final float getInterpolation(float input) {
            return super.getInterpolation(Math.max(0.0f, (input - 0.5f) * 2.0f));
        }
    }

    /**
     * Runs the full curve in the first half and holds at 1 after it: input 0.25 becomes 0.5, and
     * anything from 0.5 upward gives 1.
     */
    static final class EndCurveInterpolator extends AccelerateDecelerateInterpolator {
        @Override
        public final float getInterpolation(float input) {
            return super.getInterpolation(Math.min(1.0f, 2.0f * input));
        }
    }

    /**
     * A marker annotation with no members, kept only in class files.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface ProgressDrawableSize {
    }
}
