/*
 * Computes positions along a rising path for a floating like. The path is either a straight line
 * from the origin to a random point near the top, or two straight segments that bend at a point on
 * the left or right side halfway up. The path is chosen once at construction. evaluate maps a
 * fraction t to a point borrowed from a static PointF pool, and callers return it with
 * recyclePoint.
 */
package com.quaronia.main.live.view.like;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import com.quaronia.utils.pool.INicePoolableObjectFactory;
import com.quaronia.utils.pool.NiceObjectPool;

import java.util.Random;

public class LikePathEvaluator implements TypeEvaluator<PointF> {
    private static final String TAG = LikePathEvaluator.class.getSimpleName();

    /**
     * Static, so one pool of PointF objects serves every evaluator; makeObject creates a new point
     * when none is free.
     */
    private static NiceObjectPool<PointF> POINT_POOL = new NiceObjectPool<PointF>(
            new INicePoolableObjectFactory<PointF>() {
                @Override
                public PointF activateObject(PointF object) {
                    return object;
                }

                @Override
                public void destroyObject(PointF object) {
                }

                @Override
                public PointF makeObject() {
                    return new PointF();
                }

                @Override
                public PointF passivateObject(PointF object) {
                    return object;
                }
            },
            10, 0
    );

    private PointF endPoint;
    private PointF controlPoint;
    // 是否经过控制点的折线路径
    private boolean curved = false;
    private int viewWidth;
    private int viewHeight;
    private PointF origin;

    private float firstLength;
    private float secondLength;
    private float totalLength;
    /**
     * Keeps the end point's x in [margin, width - margin]; FloatingLikeItem passes the bitmap's
     * scaled width.
     */
    private int margin;

    public LikePathEvaluator(int width, int height, PointF origin) {
        this(width, height, origin, 0);
    }

    public LikePathEvaluator(int width, int height, PointF origin, int margin) {
        viewWidth = width;
        viewHeight = height;
        this.origin = origin;
        this.margin = margin;
        choosePoints();
    }

    private void choosePoints() {
        Random rand = new Random();
        // A coin flip decides between the straight path and the bent path.
        curved = rand.nextBoolean();

        rand = new Random();
        float range = rand.nextFloat();
        int maxRange = viewWidth - margin * 2;

        // Example: width 1080, margin 100 and a random fraction of 0.5 give x = 100 + 0.5 * 880 =
        // 540; origin.y 1700 and height 1800 give y = 0.
        endPoint = new PointF(
                margin + range * maxRange,
                origin.y - viewHeight + margin
        );

        if (curved) {
            rand = new Random();
            range = rand.nextFloat();

            int cx;
            if (range > 0.5f) {
                cx = viewWidth - margin;
            } else {
                // The bend lies at margin / 2 on the left or at width - margin on the right,
                // halfway up the view.
                cx = margin / 2;
            }

            controlPoint = new PointF(
                    cx,
                    origin.y - viewHeight / 2
            );

            // The segment lengths let evaluate advance at a constant speed across both segments.
            firstLength = (float) Math.sqrt(
                    Math.pow(origin.x - controlPoint.x, 2d) +
                            Math.pow(origin.y - controlPoint.y, 2d)
            );

            secondLength = (float) Math.sqrt(
                    Math.pow(controlPoint.x - endPoint.x, 2d) +
                            Math.pow(controlPoint.y - endPoint.y, 2d)
            );

            this.totalLength = firstLength + secondLength;
        } else {
            firstLength = 0f;
            secondLength = 0f;

            totalLength = (float) Math.sqrt(
                    Math.pow(origin.x - endPoint.x, 2d) +
                            Math.pow(origin.y - endPoint.y, 2d)
            );
        }
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        // The caller owns the returned point until it passes it to recyclePoint.
        PointF point = POINT_POOL.borrowObject();

        // A null controlPoint means the straight path. startValue and endValue are not read; the
        // fields set in choosePoints define the path.
        if (controlPoint == null) {
            // 直线
            point.x = origin.x + (endPoint.x - origin.x) * t;
            point.y = origin.y + t * (endPoint.y - origin.y);
        } else {
            // 折线
            if (t * totalLength <= firstLength) {
                // 在第一段路径内
                float x1 = t * totalLength / firstLength * (controlPoint.x - origin.x);
                float y1 = t * totalLength / firstLength * (controlPoint.y - origin.y);

                point.x = x1 + origin.x;
                point.y = y1 + origin.y;
            } else {
                // 在第二段路径内
                float x2 = (t * totalLength - firstLength) / secondLength * (endPoint.x - controlPoint.x) + controlPoint.x;
                float y2 = (t * totalLength - firstLength) / secondLength * (endPoint.y - controlPoint.y) + controlPoint.y;

                point.x = x2;
                point.y = y2;
            }
        }

        return point;
    }

    public static void recyclePoint(PointF point) {
        // Returns a point taken from evaluate to the shared pool; it must not be used after this
        // call.
        POINT_POOL.returnObject(point);
    }
}
