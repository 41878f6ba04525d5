// Stand-in for BannerViewPager's IndicatorView (com.zhpan.indicator, not served): draws one slider per page and
// marks the current one, following a ViewPager2 or a BannerViewPager.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import com.zhpan.indicator.option.IndicatorOptions;

public class IndicatorView extends View {
    private IndicatorOptions options = new IndicatorOptions();
    private int pageSize;
    private int current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ViewPager2 pager;
    private final ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            setCurrent(position);
        }
    };

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        options.sliderHeight = (int) (4 * d);
        options.sliderGap = (int) (4 * d);
        options.normalWidth = options.checkedWidth = (int) (4 * d);
    }

    public void setIndicatorOptions(IndicatorOptions options) {
        this.options = options;
        requestLayout();
        invalidate();
    }

    public IndicatorOptions getIndicatorOptions() {
        return options;
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        if (pager != null) pager.unregisterOnPageChangeCallback(callback);
        pager = viewPager;
        if (viewPager == null) return;
        viewPager.registerOnPageChangeCallback(callback);
        setPageSize(viewPager.getAdapter() != null ? viewPager.getAdapter().getItemCount() : 0);
        setCurrent(viewPager.getCurrentItem());
    }

    private ViewPager oldPager;
    private final ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrent(position);
        }
    };

    public void setupWithViewPager(ViewPager viewPager) {
        if (oldPager != null) oldPager.removeOnPageChangeListener(listener);
        oldPager = viewPager;
        if (viewPager == null) return;
        viewPager.addOnPageChangeListener(listener);
        setPageSize(viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0);
        setCurrent(viewPager.getCurrentItem());
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    public void setCurrent(int position) {
        current = pageSize > 0 ? position % pageSize : 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = pageSize <= 0 ? 0 : (pageSize - 1) * (options.normalWidth + options.sliderGap) + options.checkedWidth;
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(options.sliderHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize <= 1) return;
        float x = getPaddingLeft();
        float top = getPaddingTop();
        float r = options.sliderHeight / 2f;
        // The style and slide mode are never read here, so every slider is drawn as a rounded bar
        // and simply jumps to the new page. The real IndicatorView draws circles for the circle
        // style and animates the change in the chosen slide mode.
        for (int i = 0; i < pageSize; i++) {
            int w = i == current ? options.checkedWidth : options.normalWidth;
            paint.setColor(i == current ? options.checkedColor : options.normalColor);
            rect.set(x, top, x + w, top + options.sliderHeight);
            canvas.drawRoundRect(rect, r, r, paint);
            x += w + options.sliderGap;
        }
    }
}
