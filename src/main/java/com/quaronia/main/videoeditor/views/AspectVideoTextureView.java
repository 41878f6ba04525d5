/*
 * Measures a video texture view so that its content box matches a fixed width-to-height ratio.
 * When the incoming size differs from that ratio by 1% or more, one side is shrunk to match. The
 * ratio comes from the first attribute of the AspectVideoTextureView styleable or from
 * setAspectRatio, which triggers a new layout pass. A value of zero or below leaves measurement to
 * the parent class. The class also exposes the parent class's settings object and passes video
 * filter strings to its media player.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.video.views.VideoTextureView;
import com.quaronia.nicevideo.player.Settings;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.Logger;

/**
 * @类名: AspectVideoTextureView
 * @描述: 控制宽高比例进行适当比例的剪切
 */
public class AspectVideoTextureView extends VideoTextureView {
    private static final String TAG = AspectVideoTextureView.class.getSimpleName();

    /**
     * Target width/height ratio. -1 means unset, and any value not above zero makes onMeasure
     * defer to the parent class.
     */
    private double aspectRatio = -1; // 宽高比

    public AspectVideoTextureView(Context context) {
        this(context, null);
    }

    public AspectVideoTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // parse the attributes (aspect ratio)
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectVideoTextureView);
            if (a != null) {
                // Reads index 0 of the styleable array and falls back to -1 when the attribute is
                // absent.
                aspectRatio = a.getFloat(0, -1);
                a.recycle();
            }
        }
    }

    public Settings getMediaSettings(){
        return settings;
    }

    public void setVideoFilter(String vf) {
        // Skipped when no player exists yet or the filter string is null or empty. The player is
        // cast to IjkMediaPlayer, so it must be of that type.
        if (mediaPlayer != null && !TextUtils.isEmpty(vf)) {
            ((IjkMediaPlayer)mediaPlayer).setVideoFilter(vf);
        }
    }

    /**
     * 获取设置的宽高比
     * @return 宽高比，<= 0 代表未设置
     */
    public double getAspect() {
        return aspectRatio;
    }

    /**
     * 设置宽高比信息
     * @param aspectRatio 宽高比
     */
    public void setAspectRatio(double aspectRatio) {
        // Zero passes this check and turns off the ratio logic in onMeasure; only negative values
        // throw.
        if (aspectRatio < 0) {
            throw new IllegalArgumentException();
        }

        Logger.debug(TAG, "Setting aspect ratio to " + aspectRatio + " (was " + this.aspectRatio + ")");
        // Layout is requested only on a real change, so repeated calls with the same value do not
        // re-measure.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.debug(TAG, "onMeasure target=" + aspectRatio + " width=[" + MeasureSpec.toString(widthMeasureSpec) + "] height=[" + MeasureSpec.toString(heightMeasureSpec) + "]");
        // Aspect ratio couldn't be resolved. Just use the measurements
        if (!(aspectRatio > 0)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Resolve the width based on our aspect ratio
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Padding offsets
        int paddingw = getPaddingLeft() + getPaddingRight();
        int paddingh = getPaddingTop() + getPaddingBottom();

        // The ratio is applied to the content box. The padding is added back when the exact specs
        // are built.
        measuredWidth -= paddingw;
        measuredHeight -= paddingh;

        int width = measuredWidth;
        int height = measuredHeight;

        double viewAspectRatio = (double) width / height;
        // Positive when the target is wider than the available box, negative when it is narrower.
        // Example: a target of 16/9 in a 1080x1080 box gives 1.778 / 1.0 - 1 = 0.778.
        double aspectDifference = aspectRatio / viewAspectRatio - 1;

        if (Math.abs(aspectDifference) < 0.01d) { // 小于0.01，认为当前的比例没有问题
            Logger.debug(TAG, "aspect ratio is good (target=" + aspectRatio + ", view=" + width + "x" + height + ")");
        } else { // 大于0.01，说明比例有问题，需要矫正
            // Example: a target of 16/9 in a 1080x1080 box keeps width 1080 and truncates 1080 /
            // 1.778 to height 607. A target of 0.5 in the same box takes the else branch and gives
            // width 540. One side keeps its size and the other is cut to match.
            if (aspectDifference > 0.0) { // 长宽比大，需要调整 view size 的高度
                height = (int) (width / aspectRatio);
            } else {
                width = (int) (height * aspectRatio);
            }

            Logger.debug(TAG, "new size=" + width + "x" + height + " + padding " + paddingw + "x" + paddingh);
            // Both specs become EXACTLY, so the parent class measures to this size whatever the
            // original modes were.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width + paddingw, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + paddingh, MeasureSpec.EXACTLY);
        }

        // Set the measured dimensions
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
