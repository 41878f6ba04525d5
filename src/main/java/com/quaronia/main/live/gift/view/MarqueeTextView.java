/*
 * Scrolls three copies of the same text sideways at a fixed speed, inside a HorizontalScrollView
 * that ignores touch. setup applies a theme's text size and color, sets the text and sizes a
 * leading space. startScroll first scrolls from 0 to the end of that space. It then loops
 * endlessly from there to the left edge of the second copy, so each jump back looks continuous.
 * stopScroll cancels both animations and clears the style, so setup must run again before another
 * start.
 */
package com.quaronia.main.live.gift.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.quaronia.main.R;
import com.quaronia.main.live.gift.data.GiftTheme;
import com.quaronia.utils.ScreenUtils;

/**
 * 跑马灯TextView 直播页面
 */
public class MarqueeTextView extends HorizontalScrollView {
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private Space startSpace;
    private ValueAnimator loopAnimator;
    private ValueAnimator resetAnimator;
    private GiftTheme style;

    /**
     * Width of the leading space and the scroll position where the loop starts.
     */
    private int offsetPx;

    private static final int SPEED_DP = 140;
    private final float pixelsPerSecond;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setSmoothScrollingEnabled(false);
        View.inflate(context, R.layout.view_marquee_text, this);
        text1 = findViewById(R.id.marquee_text_1);
        text2 = findViewById(R.id.marquee_text_2);
        text3 = findViewById(R.id.marquee_text_3);
        startSpace = findViewById(R.id.start_space);

        try {
            Typeface typeface = ResourcesCompat.getFont(context, R.font.super_gift);
            text2.setTypeface(typeface);
            text3.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Converts 140 dp per second to pixels; at density 3 this is 420 px per second.
        pixelsPerSecond = getResources().getDisplayMetrics().density * SPEED_DP;
    }

    private void applyStyle() {
        text1.setTextSize(style.textSize);
        text1.setTextColor(style.color);
        text2.setTextSize(style.textSize);
        text2.setTextColor(style.color);
        text3.setTextSize(style.textSize);
        text3.setTextColor(style.color);
    }

    public void setup(GiftTheme style, int offset, String text) {
        // Scrolling is stopped before the new style is stored, because stopScroll clears style and
        // would otherwise undo it.
        stopScroll();
        this.style = style;
        applyStyle();
        setText(text);
        // Takes 20dp off the given width; at density 3 an 840 px offset becomes 780 px.
        offsetPx = offset - ScreenUtils.dp2px(20);
        startSpace.getLayoutParams().width = offsetPx;
        startSpace.requestLayout();
    }

    public void startScroll() {
        // Does nothing unless setup ran after the last stopScroll.
        if (style == null) {
            return;
        }
        // Uses the second copy's laid-out position, so the view must have been laid out after
        // setup; with offsetPx 780 and text2 left at 1980, each loop covers 1200 px.
        loopAnimator = ValueAnimator.ofInt(offsetPx, text2.getLeft());
        loopAnimator.setInterpolator(null);
        loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Duration is distance divided by speed; 1200 px at 420 px per second gives 2857 ms.
        long loopDuration = (long) ((text2.getLeft() - offsetPx) / pixelsPerSecond * 1000);
        loopAnimator.setDuration(loopDuration);
        loopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int x = (int) valueAnimator.getAnimatedValue();
                scrollTo(x, 0);
            }
        });
        // The lead-in runs at the same speed; 780 px at 420 px per second gives 1857 ms.
        long resetDuration = (long) (offsetPx / pixelsPerSecond * 1000);
        resetAnimator = ValueAnimator.ofInt(0, offsetPx);
        resetAnimator.setInterpolator(null);
        resetAnimator.setDuration(resetDuration);
        resetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int x = (int) valueAnimator.getAnimatedValue();
                scrollTo(x, 0);
            }
        });
        // The loop starts only when the lead-in ends, so the two never scroll at once.
        resetAnimator.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                loopAnimator.start();
            }
        });
        resetAnimator.start();
    }

    public void stopScroll() {
        style = null;
        // The lead-in is cancelled first: cancelling an animator also calls onAnimationEnd, which
        // starts the loop, and cancelling the loop next stops that again.
        if (resetAnimator != null) {
            resetAnimator.cancel();
        }
        if (loopAnimator != null) {
            loopAnimator.cancel();
        }
    }

    public void setText(String text) {
        text1.setText(text);
        text2.setText(text);
        text3.setText(text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false ignores every touch, so users cannot drag the text.
        return false;
    }

    /**
     * Empty listener so that callers override only the callbacks they need.
     */
    private static class EmptyAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }
}
