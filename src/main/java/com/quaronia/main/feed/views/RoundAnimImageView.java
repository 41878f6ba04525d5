/*
 * Remote image view with WebP enabled that can clip its drawing to a growing box through
 * RoundClipHelper. While running, each draw widens the box by step pixels and pulls its corner
 * back by half a step. When the size reaches maxSize, the box is clamped to 56dp at the origin,
 * drawn once more and the state reset. When not running, the image draws without clipping.
 */
package com.quaronia.main.feed.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;

import java.lang.ref.WeakReference;

import unnamed.DisplayUtils;
import unnamed.RoundClipHelper;

/**
 * 圆形扩散动画
 */
public class RoundAnimImageView extends RemoteDraweeView {
    private RoundClipHelper waveAnimator;
    private WeakReference<Context> contextRef;

    private int offsetX;  // 偏移量
    private int offsetY;
    private int sizeLimit;  // 圆限制尺寸
    private int currentSize;
    private int maxSize;  // 圆扩散尺寸
    private boolean running = false;
    private int step;  // 扩散步调


    public RoundAnimImageView(Context context) {
        super(context);
        initView(context);
    }

    public RoundAnimImageView(Context context, AttributeSet set) {
        super(context, set);
        initView(context);
    }

    public RoundAnimImageView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        contextRef = new WeakReference<Context>(context);
        this.setWebPEnabled(true);
        if (waveAnimator == null) {
            waveAnimator = new RoundClipHelper();
        }
        waveAnimator.setRadius(10);
        maxSize = DisplayUtils.dp2px(56f);
        sizeLimit = DisplayUtils.dp2px(56f);
        step = 10;
        resetState();  // 初始尺寸
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (running) {
            currentSize += step;
            // Half-step moves keep the centre at 14dp + 28dp/2 = 28dp. An odd step would drift it
            // by half a pixel per frame, since >> 1 rounds down.
            offsetX -= step >> 1;
            offsetY -= step >> 1;
            // Example: if 28dp is 84 px and 56dp is 168 px, sizes 94 to 164 are drawn over eight
            // frames; the ninth reaches 174, which is clamped to 168.
            if (currentSize < maxSize) {
                waveAnimator.setBounds(offsetX, offsetY, offsetX + currentSize, offsetY + currentSize);
                waveAnimator.clip(canvas);
                super.onDraw(canvas);
                postInvalidate();
            } else {
                currentSize = maxSize;
                waveAnimator.setBounds(0, 0, currentSize, currentSize);
                waveAnimator.clip(canvas);
                super.onDraw(canvas);
                resetState();
            }
        } else {
            super.onDraw(canvas);
        }
    }


    private void resetState() {
        currentSize = DisplayUtils.dp2px(28f);
        offsetX = DisplayUtils.dp2px(14f);
        offsetY = DisplayUtils.dp2px(14f);
        running = false;
    }
}
