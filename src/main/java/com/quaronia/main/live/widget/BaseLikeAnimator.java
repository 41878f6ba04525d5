/*
 * Builds the random flight path and tilt for one like icon. buildPath makes two cubic Bezier
 * segments that rise from a start point near the bottom of the parent, each ending at a
 * horizontally jittered point, with a length that grows with the given counter and id.
 * randomRotation gives the tilt angle, and both methods draw from the same Random. The numbers
 * come from a LikeAnimatorConfig, which is filled once from a TypedArray and then read by
 * subclasses that implement startAnimation.
 */
package com.quaronia.main.live.widget;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 点赞动画基类 定义Random变量和 配置类，提供贝塞尔曲线生成的实现
 * 
 */
public abstract class BaseLikeAnimator
{

    /**
     * Fallback for config.duration, in milliseconds, used when the typed array has no integer at
     * index 2.
     */
    private static final int DEFAULT_DURATION_MS = 3000;
    private static final int X_JITTER_RANGE = 6;
    protected final LikeAnimatorConfig config;
    private final Random random;

    public BaseLikeAnimator(LikeAnimatorConfig config)
    {
        this.config = config;
        this.random = new Random();
    }

    /**
     * 关键方法，根据配置的参数生成贝塞尔曲线
     * 
     * @return 生成好的贝塞尔曲线path
     */
    public Path buildPath(AtomicInteger atomicInteger, View parent, int id)
    {
        // Random.nextInt needs a positive bound, so bezierXRandom and lengthRandom must be above
        // zero or this throws IllegalArgumentException.
        int xJitter = random.nextInt(config.bezierXRandom);
        int endXJitter = random.nextInt(config.bezierXRandom);
        int height = parent.getHeight();
        // Screen y grows downward, so the path starts initY pixels above the parent's bottom edge;
        // an unlaid-out parent has height 0 and the start lands above its top.
        int startY = height - config.initY;// 开始的y点
        // 加点y的抖动
        int defaultLength = config.length;
        // Each running animation adds 15 px and each id step adds one config length; e.g. counter
        // 3, length 100, id 2, random 20 gives 45 + 200 + 20 = 265.
        int length = 15 * atomicInteger.intValue() + defaultLength * id
                + random.nextInt(config.lengthRandom);
        // Integer division, so curveDivisor must not be zero; 265 / 6 gives an offset of 44 for
        // both control points.
        int bezierOffset = length / config.curveDivisor;
        int xPointFactor = config.xPointFactor;
        int endY = startY - length;
        // The first segment ends halfway up the path, and the second ends at the top.
        int bezierY = startY - length / 2;
        int x = xJitter + xPointFactor;
        int endX = xPointFactor + endXJitter;

        Path path = new Path();
        path.moveTo(config.initX, startY); // 起始点
        /*
         * 两个控制点，终止点
         * 第一个参数 控制点一的X坐标
         * 第二个参数 控制点一的y坐标
         * 第三个参数 控制点二的x坐标
         * 第四个参数 控制点二的y坐标
         * 最后两个参数 x y 到下一个贝塞尔曲线的终点
         */
        path.cubicTo(config.initX, startY - bezierOffset, x, (bezierY
                + bezierOffset), x, bezierY);
        // Opens a second contour at the exact point where the first segment ended, so the two
        // pieces join.
        path.moveTo(x, bezierY);
        path.cubicTo(x, (bezierY - bezierOffset), endX, (endY + bezierOffset),
                endX, endY);
        return path;
    }

    /**
     * 生成随机的旋转角度
     */
    public float randomRotation()
    {
        // nextFloat is in [0, 1), so the angle falls in [-14.3, 14.3) degrees.
        return 28.6f * random.nextFloat() - 14.3f;
    }

    public abstract void startAnimation(View view, ViewGroup parent);

    /**
     * 点赞动画的配置类，可以读取xml的配置
     * 
     */
    public static class LikeAnimatorConfig
    {
        public int initX;
        public int initY;
        public int bezierXRandom;
        public int length;
        public int lengthRandom;
        public int curveDivisor; // bezierOffset的除数因子
        public int xPointFactor;
        public int width;
        public int height;
        /**
         * In milliseconds, passed straight to Animation.setDuration.
         */
        public int duration;

        /**
         * Each value is read by its position in the typed array and falls back to a dimension
         * resource, or to a literal for the two integers; getDimension results are truncated to
         * whole pixels.
         */
        static LikeAnimatorConfig fromTypedArray(TypedArray array)
        {
            LikeAnimatorConfig config = new LikeAnimatorConfig();
            Resources resources = array.getResources();
            config.initY = (int) array.getDimension(
                    5,
                    resources
                            .getDimensionPixelOffset(R.dimen.nice_live_like_anim_init_y));
            config.bezierXRandom = (int) array
                    .getDimension(
                            9,
                            resources
                                    .getDimensionPixelOffset(R.dimen.nice_live_like_anim_bezier_x_rand));
            config.length = (int) array
                    .getDimension(
                            0,
                            resources
                                    .getDimensionPixelOffset(R.dimen.nice_live_like_anim_length));
            config.lengthRandom = (int) array
                    .getDimension(
                            1,
                            resources
                                    .getDimensionPixelOffset(R.dimen.nice_live_like_anim_length_rand));
            // A plain integer, not a dimension, with a default of 6.
            config.curveDivisor = array
                    .getInteger(
                            3,
                            6);
            config.xPointFactor = (int) array
                    .getDimension(
                            8,
                            resources
                                    .getDimensionPixelOffset(R.dimen.nice_live_like_anim_x_point_factor));
            config.initX = (int) array
                    .getDimension(
                            4,
                            resources
                                    .getDimensionPixelOffset(R.dimen.nice_live_like_anim_init_x));
            config.initY = (int) array
                    .getDimension(
                            5,
                            resources
                                    .getDimensionPixelOffset(R.dimen.nice_live_like_anim_init_y));
            config.width = (int) array
                    .getDimension(7,
                            resources
                                    .getDimensionPixelOffset(R.dimen.nice_live_like_size_width));
            config.height = (int) array
                    .getDimension(6,
                            resources
                                    .getDimensionPixelOffset(R.dimen.nice_live_like_size_height));
            config.duration = array
                    .getInteger(
                            2,
                            DEFAULT_DURATION_MS);
            return config;
        }
    }
}
