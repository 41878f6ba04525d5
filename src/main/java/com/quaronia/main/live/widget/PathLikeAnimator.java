/*
 * Moves a like view along a path from buildPath using a custom Animation. Each frame, the view is
 * placed by a position matrix taken from a PathMeasure, tilted toward a random angle, scaled with
 * a short pop-in and faded out. An AtomicInteger counts animations in flight and is passed to
 * buildPath, so paths get longer while more likes are flying. The listener is told of the start
 * straight away, and of the end through a post to the main looper.
 */
package com.quaronia.main.live.widget;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 点赞动画核心类
 * 
 */
public class PathLikeAnimator extends BaseLikeAnimator {
    /**
     * Goes up in onAnimationStart and down in onAnimationEnd.
     */
    private final AtomicInteger activeCount = new AtomicInteger(0);
    private LikeAnimationListener listener = null;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public PathLikeAnimator(BaseLikeAnimator.LikeAnimatorConfig config, LikeAnimationListener listener) {
        super(config);
        this.listener = listener;
    }

    @Override
    public void startAnimation(final View view, ViewGroup parent) {
        // Only a detached view is added, sized by the config; a view that is still attached is
        // left where it is.
        if (null == view.getParent()) {
            parent.addView(view, new ViewGroup.LayoutParams(config.width,
                    config.height));
        }
        if (null != listener) {
            listener.onAnimationStart(view);
        }
        // With id 2, the base config length counts twice in the path length.
        Animation animation = new PathAnimation(buildPath(activeCount, parent, 2),
                randomRotation(), parent, view);
        animation.setDuration(config.duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                activeCount.incrementAndGet();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted instead of called directly, so it runs after onAnimationEnd returns and
                // after activeCount has been decremented.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != listener)
                            listener.onAnimationEnd(view);
                    }
                });
                activeCount.decrementAndGet();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }

    /**
     * A linear map of value from one range to another; e.g. mapRange(0.0333, 0, 0.0667, 0.2, 1.1)
     * gives 0.5 × 0.9 + 0.2 = 0.65.
     */
    private static float mapRange(double value, double valueIn1, double value2, double valueFor1, double valueFor2) {
        double percent = (value - valueIn1) / (value2 - valueIn1);
        return (float) (percent * (valueFor2 - valueFor1) + valueFor1);
    }

    private static class PathAnimation extends Animation {
        private PathMeasure pathMeasure = null;
        private View target = null;
        private float pathLength = 0.0f;
        private float rotationDegrees = 0.0f;

        public PathAnimation(Path path, float rotationDegrees, View parent, View target) {
            this.pathMeasure = new PathMeasure(path, false);
            this.pathLength = this.pathMeasure.getLength();
            this.target = target;
            this.rotationDegrees = rotationDegrees;
            // Puts the parent on a hardware layer for the length of the flight.
            parent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        @Override
        protected void applyTransformation(float progress, Transformation transformation) {
            Matrix matrix = transformation.getMatrix();
            // Only the position flag is used, so the view is moved to the point at progress ×
            // length but is not turned to follow the path's tangent.
            pathMeasure.getMatrix(this.pathLength * progress, matrix, PathMeasure.POSITION_MATRIX_FLAG);
            // The tilt grows linearly from 0 to the chosen angle.
            target.setRotation(rotationDegrees * progress);
            float scale = 1.0f;
            // Progress is mapped onto a fixed 3000 ms timeline whatever config.duration is: 200 ms
            // is progress 0.0667 and 300 ms is 0.1. Scale rises from 0.2 to 1.1, settles to 1.0,
            // then stays at 1.0.
            float offsetTime = 3000.0f * progress;
            if (offsetTime < 200.0f) {
                scale = mapRange(progress, 0.0, 0.06666667f, 0.2f, 1.1f);
            } else if (offsetTime < 300.0f) {
                scale = mapRange(progress, 0.06666667f, 0.1f, 1.1f, 1.0f);
            }
            target.setScaleX(scale);
            target.setScaleY(scale);
            // Opacity falls linearly to fully transparent at the end.
            transformation.setAlpha(1.0f - progress);
        }
    }

    /**
     * 定义动画事件的回调接口
     */
    public interface LikeAnimationListener {

        /**
         * 动画开始时调用
         */
        void onAnimationStart(View view);

        /**
         * 动画结束时调用
         */
        void onAnimationEnd(View view);
    }

}
