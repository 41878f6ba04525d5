/*
 * Scrolls single-line text horizontally in a loop when it is wider than 200dp, and leaves it still
 * otherwise. setText measures the text at 14sp, decides whether scrolling applies, puts the text
 * into the three copies from the inflated layout and sizes the leading space. startScroll then
 * drives scrollTo with two linear animators, an intro followed by an endlessly repeating loop, and
 * stopScroll cancels them. The scrollable flag set by setText gates both start and stop.
 * startScroll reads child positions, so it needs setText and a completed layout first.
 */
package com.quaronia.main.live.gift.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

public class FMMarqueeTextView extends HorizontalScrollView {

    private static final int SCROLL_SPEED = 140;

    private TextView text1;
    private TextView text2;
    private TextView text3;
    private Space startSpace;
    private ValueAnimator introAnimator;
    private ValueAnimator loopAnimator;
    private boolean scrollable;
    private float scrollUnitPx;
    private int padWidth;

    public FMMarqueeTextView(Context context) {
        super(context);
        init(context);
    }

    public FMMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FMMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FMMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // 隐藏滚动条，关闭平滑滚动
        this.setHorizontalScrollBarEnabled(false);
        this.setSmoothScrollingEnabled(false);

        View.inflate(context, R.layout.view_fm_marquee, this);

        text1 = findViewById(R.id.marquee_text_1);
        text2 = findViewById(R.id.marquee_text_2);
        text3 = findViewById(R.id.marquee_text_3);

        startSpace = findViewById(R.id.start_space);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // This is the scroll speed in pixels per unit, scaled by screen density; for example,
        // density 3 gives 420.
        scrollUnitPx = displayMetrics.density * SCROLL_SPEED;
    }

    public void startScroll() {
        if (!scrollable) {
            return;
        }
        try {
            // The loop runs from the end of the leading space to the left edge of the second copy.
            // Because the copies hold the same text, jumping back at each repeat shows the same
            // picture, so the text appears to scroll without end. Before layout, text2.getLeft()
            // is 0.
            loopAnimator = ValueAnimator.ofInt(padWidth, text2.getLeft());
            // A null interpolator makes the value change linearly, so the speed stays constant.
            loopAnimator.setInterpolator(null);
            loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
            // The duration is the distance divided by the unit speed, times 10000 ms: 840 px at
            // 420 px per unit lasts 20000 ms.
            long duration = (long) ((1.0f * (text2.getLeft() - padWidth) / scrollUnitPx) * 10000);
            loopAnimator.setDuration(duration);
            loopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int x = (int) animation.getAnimatedValue();
                    scrollTo(x, 0);
                }
            });
            // When scrolling applies, the text is wider than 200dp, so padWidth is 0. The intro
            // then covers no distance in zero time before handing over to the loop.
            final int introWidth = padWidth;
            duration = (long) ((1.0f * introWidth / scrollUnitPx) * 10000);
            introAnimator = ValueAnimator.ofInt(0, introWidth);
            introAnimator.setInterpolator(null);
            introAnimator.setDuration(duration);
            introAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int x = (int) animation.getAnimatedValue();
                    scrollTo(x, 0);
                }
            });
            // The loop starts only when the intro ends. Each call builds fresh animators and
            // overwrites both fields, so stopScroll cancels only the latest pair.
            introAnimator.addListener(new EmptyAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    loopAnimator.start();
                }
            });
            introAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopScroll() {
        if (!scrollable) {
            return;
        }
        try {
            // The intro is cancelled first because cancelling a running Animator also fires
            // onAnimationEnd, which starts the loop. Cancelling the loop afterwards stops it
            // again.
            if (introAnimator != null) {
                introAnimator.cancel();
            }
            if (loopAnimator != null) {
                loopAnimator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setText(String item) {
        try {
            float w = ScreenUtils.getTextDisplayWidth(item, ScreenUtils.sp2px(14));
            // Text up to 200dp wide stays still, and startScroll and stopScroll then do nothing.
            if (w <= ScreenUtils.dp2px(200)) {
                scrollable = false;
            } else {
                scrollable = true;
            }

            text1.setText(item);
            text2.setText(item);
            text3.setText(item);

            // Half of the space left in 200dp goes before the first copy. For example, 600 px
            // minus 400 px of text gives 100. This is 0 when the text is wider than 200dp.
            this.padWidth = Math.max(0, Math.round((ScreenUtils.dp2px(200) - w) / 2));
            // Shifts the first copy right by padWidth, which centres short text inside the 200dp
            // area.
            ViewGroup.LayoutParams layoutParams = startSpace.getLayoutParams();
            layoutParams.width = padWidth;
            startSpace.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A no-op listener, so the intro only needs to override onAnimationEnd.
     */
    private static class EmptyAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
