/*
 * Computes points on a cubic Bézier curve for an animator, from two control points set beforehand.
 * Each result is written into a PointF borrowed from one pool shared by every instance, and
 * callers hand points back through recyclePoint.
 */
package com.quaronia.main.live.view.like;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import com.quaronia.utils.pool.INicePoolableObjectFactory;
import com.quaronia.utils.pool.NiceObjectPool;

/**
 * 贝塞尔动画的执行器
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    private static NiceObjectPool<PointF> POOL = new NiceObjectPool<>(new INicePoolableObjectFactory<PointF>() {
        @Override
        public PointF activateObject(PointF pointF) {
            return pointF;
        }

        @Override
        public void destroyObject(PointF pointF) {

        }

        @Override
        public PointF makeObject() {
            return new PointF();
        }

        @Override
        public PointF passivateObject(PointF pointF) {
            return pointF;
        }
    }, 10, 0);

    /**
     * Must be set through setControlPoints before evaluate runs, since evaluate reads both control
     * points.
     */
    private PointF controlPoint1;

    private PointF controlPoint2;


    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        PointF pointF = POOL.borrowObject();
        // Cubic weights: at fraction 0.5 they are 0.125, 0.375, 0.375 and 0.125, so x values 0,
        // 100, 100, 0 give 75.
        pointF.x = (1 - fraction) * (1 - fraction) * (1 - fraction) * startValue.x +
                3 * fraction * (1 - fraction) * (1 - fraction) * controlPoint1.x +
                3 * fraction * fraction * (1 - fraction) * controlPoint2.x +
                fraction * fraction * fraction * endValue.x;

        pointF.y = (1 - fraction) * (1 - fraction) * (1 - fraction) * startValue.y +
                3 * fraction * (1 - fraction) * (1 - fraction) * controlPoint1.y +
                3 * fraction * fraction * (1 - fraction) * controlPoint2.y +
                fraction * fraction * fraction * endValue.y;
        return pointF;
    }

    public void setControlPoints(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    /**
     * Puts a point from evaluate back in the shared pool; the caller must stop using it, as a
     * later evaluate may overwrite it.
     */
    public static void recyclePoint(PointF pointF) {
        POOL.returnObject(pointF);
    }
}
