/*
 * Image view drawn through a RoundClipHelper clip box whose size starts at the screen diagonal.
 * While running is set, each draw shrinks the box by radiusStep, moves its corner by deltaX and
 * deltaY, draws the image and requests another frame. Once the size reaches minRadius or below,
 * the state is reset and the AnimFinishListener is told. When not running, the box sits at the
 * origin with the full diagonal size.
 */
package com.quaronia.main.feed.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

import unnamed.DisplayUtils;
import unnamed.RoundClipHelper;

public class CircleAnimImageView extends AppCompatImageView {
    private RoundClipHelper waveAnimator;
    private WeakReference<Context> contextRef;

    private int screenHeight;
    private int screenWidth;
    private float radius;
    private float centerX = 0;
    private float centerY = 0;
    private boolean running = false;
    private float radiusStep = 200;
    private float duration;
    private float deltaX;
    private float deltaY;
    private float minRadius = 0;
    private AnimFinishListener finishListener;

    public CircleAnimImageView(Context context) {
        super(context);
        initView(context);
    }

    public CircleAnimImageView(Context context, AttributeSet set) {
        super(context, set);
        initView(context);
    }

    public CircleAnimImageView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        initView(context);
    }


    public void setOnAnimFinishListener(AnimFinishListener listener) {
        this.finishListener = listener;
    }

    private void initView(Context context) {
        contextRef = new WeakReference<Context>(context);
        screenHeight = DisplayUtils.getScreenHeight();
        screenWidth = DisplayUtils.getScreenWidth();

        if (waveAnimator == null) {
            waveAnimator = new RoundClipHelper();
        }

        waveAnimator.setRadius(10000);
        resetAnimation();
        duration = radiusStep / radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (running) {
            // Example: a 1080x1920 screen gives a diagonal near 2202.9. Steps of 200 leave about
            // 2.9 after eleven frames, which still draws; the twelfth draw goes negative, so that
            // frame resets and draws no image.
            radius -= radiusStep;
            centerX += deltaX;
            centerY += deltaY;
            if (radius > minRadius) {
                waveAnimator.setBounds(centerX, centerY, centerX + radius, centerY + radius);
                waveAnimator.clip(canvas);
                super.onDraw(canvas);
                postInvalidate();
            } else {
                // The reset comes before the listener call, so the listener sees the full radius
                // and running cleared.
                resetAnimation();
                if (finishListener != null) {
                    finishListener.onAnimFinish();
                }
            }
        } else {
            waveAnimator.setBounds(0, 0, radius, radius);
            waveAnimator.clip(canvas);
            super.onDraw(canvas);
        }

    }

    private void resetAnimation() {
        radius = (float) Math.sqrt(screenWidth * screenWidth + screenHeight * screenHeight);
        centerX = 0;
        centerY = 0;
        running = false;
    }

    public interface AnimFinishListener {
        public void onAnimFinish();
    }

}
