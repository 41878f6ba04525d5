/*
 * Records the bound pager's page-change callbacks in currentPage, positionOffset and scrollState,
 * and forwards each callback to an optional extra listener. onDraw turns these fields into the
 * bar's rectangle. The fader runnable lowers the paint's alpha step by step, and scrolls and
 * selections reset the alpha and reschedule the fade. Taps and setCurrentItem need setViewPager
 * first.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A line under the current page of a ViewPager that follows the swipe. The line is a page wide
 * less {@code offset} px on each side; with fades on it fades out once the pager rests; with
 * click-able on a tap selects the page under the finger.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    /**
     * The fade waits 300 ms and then removes 255 / 10 = 25 alpha every 40 ms. From 255 it reaches
     * 5 after ten steps and 0 on the eleventh, about 440 ms in all.
     */
    private static final int FADE_DELAY = 300;
    private static final int FADE_STEPS = 10;
    private static final int FADE_STEP_TIME = 40;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private float positionOffset;
    private int scrollState;
    private boolean fades = true;
    private boolean clickAble = true;
    private int offset;
    private int selectedColor = Color.BLACK;

    private final Runnable fader = new Runnable() {
        @Override
        public void run() {
            // A run still queued after fades was turned off does nothing, so it cannot dim a bar
            // that setFades made opaque again.
            if (!fades) {
                return;
            }
            int alpha = Math.max(paint.getAlpha() - 255 / FADE_STEPS, 0);
            paint.setAlpha(alpha);
            invalidate();
            if (alpha > 0) {
                postDelayed(this, FADE_STEP_TIME);
            }
        }
    };

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(selectedColor);
    }

    public void setFades(boolean fades) {
        this.fades = fades;
        // Any queued fade is removed first, so calling setFades(true) repeatedly never runs two
        // faders at once.
        removeCallbacks(fader);
        if (fades) {
            postDelayed(fader, FADE_DELAY);
        } else {
            paint.setAlpha(0xFF);
        }
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        // Paint.setColor also replaces the alpha with the colour's own alpha, so the current fade
        // level is saved here and restored after.
        int alpha = paint.getAlpha();
        paint.setColor(color);
        paint.setAlpha(alpha);
        invalidate();
    }

    /** Inset of the line on each side of its page, in px. */
    public void setOffset(int offset) {
        this.offset = offset;
        invalidate();
    }

    public void setIsClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            // Detaching from the previous pager ensures that only one pager's callbacks move the
            // bar.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            currentPage = pager.getCurrentItem();
        }
        invalidate();
        if (fades) {
            post(() -> postDelayed(fader, FADE_DELAY));
        }
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int pageCount() {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        return adapter != null ? adapter.getCount() : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        // This happens when the adapter has shrunk: the bar jumps to the last page and this draw
        // is skipped. pageCount is nonzero only when a pager is bound, so setCurrentItem cannot
        // throw here.
        if (currentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }
        // Example: width 300, no padding, 3 pages, page 1 scrolled halfway (0.5), offset 10. Then
        // pageWidth is 100, left is 100 × 1.5 + 10 = 160, and right is 160 + 100 − 20 = 240.
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset) + offset;
        float right = left + pageWidth - 2 * offset;
        canvas.drawRect(left, getPaddingTop(), right, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!clickAble || pageCount() == 0) {
            return super.onTouchEvent(ev);
        }
        // Every event is consumed so that the UP arrives. Example: with a page width of 100, x =
        // 250 selects page 2, and x values past the last page are ignored.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) pageCount();
            int page = (int) ((ev.getX() - getPaddingLeft()) / pageWidth);
            if (page >= 0 && page < pageCount()) {
                setCurrentItem(page);
            }
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        this.positionOffset = positionOffset;
        // Every scroll frame restores full alpha. The fade is queued only when the pager sits
        // exactly on a page (0 px offset) and no drag is in progress.
        if (fades) {
            removeCallbacks(fader);
            paint.setAlpha(0xFF);
            if (positionOffsetPixels == 0 && scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
                postDelayed(fader, FADE_DELAY);
            }
        }
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // While a scroll is running, onPageScrolled already tracks the position, so a selection is
        // applied here only when the pager is idle.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            positionOffset = 0;
            invalidate();
            if (fades) {
                removeCallbacks(fader);
                paint.setAlpha(0xFF);
                postDelayed(fader, FADE_DELAY);
            }
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
