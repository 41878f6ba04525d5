// Stand-in for BannerViewPager (com.zhpan.bannerview, not served): a ViewPager2 banner that turns pages by itself at
// an interval, follows a Lifecycle and drives an IndicatorView.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;
import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.option.IndicatorOptions;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {
    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private IndicatorView indicatorView;
    private final IndicatorOptions indicatorOptions = new IndicatorOptions();
    private final int[] indicatorMargin = new int[4];
    private int interval = 3000;
    private int scrollDuration;
    private int pageStyle;
    private boolean looping;
    private boolean autoPlay = true;
    private int indicatorVisibility = -1;
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            int n = adapter != null ? adapter.getItemCount() : 0;
            if (n > 1) {
                // When the last page is reached, this goes back to the first page with a jump and
                // no animation. The real BannerViewPager loops by default through a far larger
                // page count, so its pages keep scrolling forward.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % n, viewPager.getCurrentItem() + 1 < n);
                handler.postDelayed(this, interval);
            } else {
                looping = false;
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorView != null) indicatorView.setCurrent(position);
            }
        });
    }

    /** Page-turn interval in ms. */
    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /**
     * The value is stored but never read in this stub. The real BannerViewPager uses it as the
     * duration of each page-turn scroll.
     */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    /**
     * The style is stored but never read here, so pages always fill the banner one at a time. The
     * real BannerViewPager lays out its pages in the chosen style, such as showing several pages
     * at once.
     */
    public BannerViewPager<T> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    /** Stops on pause and destroy, starts again on resume. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        return setLifecycleRegistry(lifecycle);
    }

    public BannerViewPager<T> setIndicatorView(IndicatorView view) {
        indicatorView = view;
        view.setIndicatorOptions(indicatorOptions);
        updateIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        indicatorOptions.setIndicatorStyle(style);
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        indicatorOptions.setSlideMode(slideMode);
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        indicatorOptions.setSliderHeight(height);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        indicatorOptions.setSliderGap(gap);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicatorOptions.setSliderColor(normalColor, checkedColor);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        indicatorOptions.setSliderWidth(normalWidth, checkedWidth);
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorMargin[0] = left;
        indicatorMargin[1] = top;
        indicatorMargin[2] = right;
        indicatorMargin[3] = bottom;
        return this;
    }

    /** Turns pages by itself (true, the default) or only by hand. */
    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) stopLoop();
        return this;
    }

    /** Fixed visibility of the indicator (VISIBLE / INVISIBLE / GONE) instead of by page count. */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorVisibility = visibility;
        updateIndicator();
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** Builds the banner with no data yet. */
    public void create() {
        create(null);
    }

    /** Builds the banner with the given data and starts turning pages. */
    public void create(List<? extends T> data) {
        if (adapter == null) throw new IllegalStateException("adapter is null");
        if (indicatorView == null && indicatorOptions.sliderHeight > 0) {
            indicatorView = new IndicatorView(getContext());
            indicatorView.setIndicatorOptions(indicatorOptions);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.addRule(CENTER_HORIZONTAL);
            lp.setMargins(indicatorMargin[0], indicatorMargin[1], indicatorMargin[2], indicatorMargin[3]);
            addView(indicatorView, lp);
        }
        viewPager.setAdapter(adapter);
        refreshData(data);
    }

    /** Replaces the data and restarts turning pages. */
    public void refreshData(List<? extends T> data) {
        if (adapter == null) return;
        stopLoop();
        adapter.setData(data);
        viewPager.setCurrentItem(0, false);
        updateIndicator();
        startLoop();
    }

    public List<T> getData() {
        return adapter != null ? adapter.getData() : java.util.Collections.emptyList();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /** Starts turning pages. */
    public void startLoop() {
        if (!autoPlay || looping || adapter == null || adapter.getItemCount() <= 1) return;
        looping = true;
        handler.postDelayed(loop, interval);
    }

    /** Stops turning pages. */
    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loop);
    }

    private void updateIndicator() {
        if (indicatorView == null) return;
        int n = adapter != null ? adapter.getItemCount() : 0;
        indicatorView.setPageSize(n);
        indicatorView.setCurrent(viewPager.getCurrentItem());
        indicatorView.setVisibility(indicatorVisibility >= 0 ? indicatorVisibility : n > 1 ? VISIBLE : GONE);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
