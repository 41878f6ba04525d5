/*
 * Hosts a paged, auto-scrolling carousel of live action entries with a page indicator. initViews
 * runs once the views are bound; it attaches the adapter and sets a 5000 ms interval with no
 * cycling. setData hands entries to the adapter and shows the indicator only when there is more
 * than one. show jumps to the adapter's middle page and starts scrolling; for several entries it
 * later slows the interval to 10000 ms through a main-thread handler. hide cancels that pending
 * change and stops scrolling.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;
import com.quaronia.main.R;
import com.quaronia.main.live.gift.adapter.LiveActionPageAdapter;
import com.quaronia.main.live.gift.data.LiveActionInfo;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_live_action)
public class LiveActionView extends LinearLayout {

    @ViewById(R.id.action_viewpager)
    protected AutoScrollViewPager pager;

    @ViewById(R.id.action_viewpager_indicator)
    protected RecycleBlockIndicator indicator;

    private LiveActionPageAdapter adapter;

    private Handler handler;

    private List<LiveActionInfo> items;

    public LiveActionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void hide() {
        if (handler != null) {
            // Drops the pending interval switch posted by show, so it cannot fire after the view
            // is hidden.
            handler.removeCallbacksAndMessages(null);
        }
        pager.stopAutoScroll();
        setVisibility(View.GONE);
    }

    @AfterViews
    protected void initViews() {
        adapter = new LiveActionPageAdapter();
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        pager.setInterval(5000);
        pager.setCycle(false);//没有开启循环滚动
        pager.setAutoScrollDurationFactor(3);
    }

    public void show() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        int position = adapter.getMiddlePosition();
        // false moves to the page without a scroll animation.
        pager.setCurrentItem(position, false);
        pager.startAutoScroll();
        // Resets the interval to 5000 in case an earlier show had already switched it to 10000.
        pager.setInterval(5000);
        setVisibility(View.VISIBLE);
        if (items != null && items.size() > 1) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            // Time for two full passes at 5000 ms per page. With 3 entries, 3 × 5000 × 2 = 30000
            // ms pass before the interval becomes 10000.
            int period = items.size() * 5000 * 2;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pager.setInterval(10000);
                }
            }, period);
        }
    }

    public void setData(List<LiveActionInfo> items) {
        if (items == null) {
            return;
        }
        // The list is kept by reference, and show reads its size later.
        this.items = items;
        adapter.setItems(items);
        if (items.size() <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
            indicator.invalidate();//每次数据刷新，重新绘制一次indicator
        }
    }
}
