/*
 * Animates one like bitmap that rises from the bottom centre of the canvas along a path from
 * LikePathEvaluator, growing from 0.6 to its configured scale and fading out. The constructor
 * randomizes the lifetime and the start delay. The first drawAtTime call reads the canvas size,
 * fixes the timeline and builds the path. Each later call maps the elapsed time to position, scale
 * and alpha, then draws the bitmap through a reused Matrix and Paint. recycle clears the state so
 * the item can be started again after setBitmap.
 */
package com.quaronia.main.live.view.like;

import android.animation.FloatEvaluator;
import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.Random;

public class FloatingLikeItem implements ILike {
    private static final String TAG = "f";
    /**
     * Lower bound for computeDuration, whose result is used as a y coordinate in pixels.
     */
    private static final long MIN_DURATION_MS = 16;

    private boolean started;
    private boolean finished;

    private long startTime;
    private long endTime;
    /**
     * Lifetime in milliseconds, picked at random in the constructor; startTime and endTime are
     * derived from it on the first draw.
     */
    private long duration;
    private long delay;
    /**
     * Absolute uptime at which the alpha starts falling from alpha to zero.
     */
    private long fadeStartTime;
    private long fadeDuration;
    /**
     * Fraction, clamped to 0..1, of startPos.y that computeDuration returns.
     */
    private float durationFactor;

    private float scale;
    private float alpha;
    private float rotation;
    private int scaledWidth;
    private int scaledHeight;
    private int canvasWidth;
    private int canvasHeight;

    private PointF currentPos;
    private PointF startPos;
    private PointF controlPointA;  // 控制点1
    private PointF controlPointB;  // 控制点2
    private PointF endPos;  // 路径结束点

    /**
     * Created on the first draw, once the canvas size and start point are known.
     */
    private TypeEvaluator pathEvaluator;
    private FloatEvaluator floatEvaluatorA;
    private FloatEvaluator floatEvaluatorB;
    private TimeInterpolator riseInterpolator;
    private TimeInterpolator fadeInterpolator;
    private TimeInterpolator pathInterpolator;

    private Bitmap bitmap;

    private Matrix matrix;
    private Paint paint;
    private Random random;

    /**
     * These defaults give a lifetime of 3000 to 3499 ms, a start delay of 0 to 99 ms, and a fade
     * that begins 300 ms after the start.
     */
    public FloatingLikeItem(Bitmap bitmap) {
        this(bitmap, 1, 1, 500, 100, 300, 0.3f);
    }

    public FloatingLikeItem(
            Bitmap bitmap,
            float scale,
            float alpha,
            long duration,
            long delay,
            long fadeDuration,
            float durationFactor
    ) {
        this.currentPos = new PointF();
        this.startPos = new PointF();
        this.endPos = new PointF();
        this.controlPointA = new PointF();
        this.controlPointB = new PointF();

        this.random = new Random();
        this.matrix = new Matrix();
        this.paint = new Paint();

        this.scale = 1f;

        this.bitmap = bitmap;
        // For example, 1.5 becomes 1 and -0.2 becomes 0.
        this.durationFactor = Math.min(Math.max(0f, durationFactor), 1f);

        this.scale = scale;
        this.alpha = alpha;
        // Random.nextInt needs a positive bound, so duration and delay must each be at least 1 or
        // this throws IllegalArgumentException; the lifetime lands in [3000, 3000 + duration).
        this.duration = random.nextInt((int) duration) + 3000;
        this.delay = random.nextInt((int) delay);
        this.fadeDuration = fadeDuration;

        // The result is truncated to whole pixels and used to centre and anchor the bitmap and as
        // the path margin.
        this.scaledWidth = (int) (bitmap.getWidth() * scale);
        this.scaledHeight = (int) (bitmap.getHeight() * scale);

        this.floatEvaluatorA = new FloatEvaluator();
        this.floatEvaluatorB = new FloatEvaluator();
        // DecelerateInterpolator with factor 2 computes 1 - (1 - t)^4, so the growth is fast at
        // first and then levels off.
        this.riseInterpolator = new DecelerateInterpolator(2f);
        // With factor 0.5 the curve 1 - (1 - t)^(2 * 0.5) reduces to t, so the fade is linear.
        this.fadeInterpolator = new DecelerateInterpolator(0.5f);
        this.pathInterpolator = new LinearInterpolator();
    }

    /**
     * now must come from the same clock on every call, because startTime and endTime are fixed
     * from the value passed on the first call.
     */
    public void drawAtTime(Canvas canvas, long now) {
        //free
        if (this.bitmap == null || this.duration == 0 ||
                this.alpha == 0.0f || this.scale == 0.0f || this.delay >= this.duration) {
            // An unusable item is marked finished, but the first call still runs the setup below
            // before returning at the finished check.
            this.finished = true;
        }

        //fit to canvas
        if (!this.started) {
            // Setup happens once per start, so a canvas that changes size later does not move an
            // item already in flight.
            this.started = true;
            this.canvasWidth = canvas.getWidth();
            this.canvasHeight = canvas.getHeight();

            this.startTime = now + delay;
            // The fade begins fadeDuration after the start, not before the end. With a start at
            // 1000 and a fadeDuration of 300, the fade runs from 1300 until endTime.
            this.fadeStartTime = startTime + this.fadeDuration;
            this.endTime = this.startTime + this.duration;

            this.startPos = pickStartPoint(this.startPos);
            this.currentPos.set(startPos.x, startPos.y);
            this.controlPointB = pickControlPointB(this.controlPointB);
            this.controlPointA = pickControlPointA(this.controlPointA, this.controlPointB);
            this.endPos = pickMidPoint(this.endPos, this.controlPointA, this.controlPointB);

            // Math.random() is in [0, 1), so the tilt lies in (-5, 5] degrees and stays fixed for
            // the whole flight.
            this.rotation = (float) (5d - Math.random() * 10d);
            // The evaluator uses startPos as its origin and scaledWidth as its margin, and it
            // picks its own end point and optional bend.
            this.pathEvaluator = new LikePathEvaluator((int) (canvasWidth * 1.0), (int) (canvasHeight * 1.0), this.startPos, this.scaledWidth);
        }

        // During the delay window nothing is drawn, yet the item still reports active.
        if (now < this.startTime) {
            return;
        }

        if (now >= this.endTime) {
            this.finished = true;
        }

        if (this.finished || !this.started) {
            return;
        }

        //progress in time
        float totalProgress = ((float) (now - this.startTime)) / this.duration;

        // find position at progress in time
        PointF newPoint = evaluatePath(
                totalProgress,
                this.startPos,
                this.endPos
        );

        // setTranslate resets the matrix each frame. The bitmap is shifted left by half its scaled
        // width so that the path point sits at its bottom-centre edge, and currentPos records that
        // corner.
        this.matrix.setTranslate(
                this.currentPos.x = newPoint.x - this.scaledWidth / 2,
                this.currentPos.y = newPoint.y
        );

        // find scale at progress in time
        float newScale = scaleAt(totalProgress);
        // The pre-operations apply in bitmap space before the translation. Scaling pivots on the
        // bottom centre, so the growth leaves that anchor in place, and the rotation turns about
        // the bitmap's top-left corner.
        this.matrix.preScale(newScale, newScale, this.scaledWidth / 2, this.scaledHeight);
        this.matrix.preRotate(this.rotation);

        // find alpha at progress in time
        this.paint.setAlpha((int) (this.alpha * 255));
        // Example: start 1000, end 4200, fadeStart 1300, now 2750 gives fadeProgress 1450 / 2900 =
        // 0.5, so the paint alpha is half of alpha.
        if (now >= this.fadeStartTime) {
            float fadeProgress = ((float) (now - this.fadeStartTime)) / (this.endTime - this.fadeStartTime);
            this.paint.setAlpha((int) (fadeAlpha(fadeProgress) * 255));
        }

        // The bitmap can be cleared by recycle or recycled elsewhere, so it is checked again right
        // before drawing.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            canvas.drawBitmap(
                    this.bitmap,
                    this.matrix,
                    this.paint
            );
        }

        // newPoint is borrowed from the shared pool, so it goes back only after its last use
        // above.
        LikePathEvaluator.recyclePoint(newPoint);
    }

    private PointF pickStartPoint(PointF out) {
        // If the bitmap fits, its bottom edge sits on the canvas bottom. If it is taller than the
        // canvas, y is the canvas height.
        float x = this.canvasWidth / 2;
        float y = this.scaledHeight <= this.canvasHeight ?
                this.canvasHeight - this.scaledHeight : this.canvasHeight;
        out.set(x, y);

        return out;
    }

    private PointF pickControlPointB(PointF out) {
        long duration = computeDuration();

        float ctrlBHalfWidth = scaledWidth / 2;
        int ctrlBMaxX = canvasWidth - (scaledWidth / 2);
        // Example: startPos.y 1000 and factor 0.3 give a value of 300, so B's y falls between
        // about 533 and 766, in the middle third of the span from 300 to 1000.
        float ctrlBMinY = duration + (startPos.y - duration) / 3f;
        int ctrlBMaxY = (int) (duration + ((startPos.y - duration) / 3f * 2f));
        float x;
        do {
            // nextInt needs ctrlBMaxX > 0. The loop retries until x differs from the start x so
            // that pickControlPointA can place A strictly on the other side.
            x = ctrlBHalfWidth + (random.nextInt(ctrlBMaxX) % (ctrlBMaxX - ctrlBHalfWidth + 1));
        } while (x == this.startPos.x);
        float y = ctrlBMinY + (random.nextInt(ctrlBMaxY) % (ctrlBMaxY - ctrlBMinY + 1));
        out.set(x, y);

        return out;
    }

    private PointF pickControlPointA(PointF out, PointF controlPointB) {
        long duration = computeDuration();

        float ctrlAHalfWidth = scaledWidth / 2;
        int ctrlAMaxX = canvasWidth - (scaledWidth / 2);
        float ctrlAMinY = duration;
        // A's y band is the upper third of the same span; for the example above, that is 300 to
        // about 533.
        int ctrlAMaxY = (int) (duration + (startPos.y - duration) / 3f);
        float x;
        // A goes on the opposite side of the start x from B; each loop redraws until that holds.
        if (controlPointB.x > this.startPos.x) {
            do {
                x = ctrlAHalfWidth + (random.nextInt(ctrlAMaxX) % (ctrlAMaxX - ctrlAHalfWidth + 1));
            } while (x >= this.startPos.x);
        } else {
            do {
                x = ctrlAHalfWidth + (random.nextInt(ctrlAMaxX) % (ctrlAMaxX - ctrlAHalfWidth + 1));
            } while (x <= this.startPos.x);
        }
        float y = ctrlAMinY + (random.nextInt(ctrlAMaxY) % (ctrlAMaxY - ctrlAMinY + 1));
        out.set(x, y);

        return out;
    }

    private PointF pickMidPoint(PointF out, PointF controlPointA, PointF controlPointB) {
        long duration = computeDuration();
        // The midpoint lies halfway between the two control points in x, at the top of the span in
        // y.
        float x = (controlPointA.x + controlPointB.x) / 2;
        float y = duration;
        out.set(x, y);

        return out;
    }

    private float scaleAt(float progress) {
        // Scale reaches its target after 1 / 4.5, about 22%, of the lifetime. Example: progress
        // 0.1 gives 0.45, which interpolates to 1 - 0.55^4 ≈ 0.91, so with scale 1 the result is
        // about 0.96.
        float progress05 = progress * 4.5f;
        if (progress05 > 1f) {
            progress05 = 1f;
        }

        float progress96 = this.riseInterpolator.getInterpolation(progress05);
        return 0.6f + (this.scale - 0.6f) * progress96;
    }

    /**
     * should return pooled point
     *
     * @param progress
     * @return
     */
    private PointF evaluatePath(float progress, PointF start, PointF end) {
        // A LinearInterpolator passes progress through unchanged.
        float progressPath = this.pathInterpolator.getInterpolation(progress);
        return (PointF) this.pathEvaluator.evaluate(progressPath, start, end);
    }

    private float fadeAlpha(float progress) {
        float progress98 = this.fadeInterpolator.getInterpolation(progress);
        return this.alpha + (0.0f - this.alpha) * progress98;
    }

    private long computeDuration() {
        // Example: startPos.y 1000 and factor 0.3 give 300; a factor of 0 gives the floor of 16.
        long duration = (long) (this.startPos.y * durationFactor);
        if (duration < MIN_DURATION_MS) {
            duration = MIN_DURATION_MS;
        }

        return duration;
    }

    @Override
    public void draw(Canvas canvas) {
        // Uses uptimeMillis, which matches the clock drawAtTime expects for every call.
        long now = SystemClock.uptimeMillis();
        drawAtTime(canvas, now);
    }

    @Override
    public boolean isActive() {
        return !this.finished;
    }

    @Override
    public void recycle() {
        // Drops the bitmap, so setBitmap must be called before reuse; otherwise the next first
        // draw marks the item finished at once.
        this.started = false;
        this.finished = false;
        this.bitmap = null;
    }

    @Override
    public int getType() {
        return 0;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
