// Stand-in for Mojito's number indicator (net.mikaelzero.mojito.impl, not served): shows "current/total" at the bottom
// of the viewer.
package net.mikaelzero.mojito.impl;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import net.mikaelzero.mojito.interfaces.IIndicator;

public class NumIndicator implements IIndicator {
    private TextView text;

    @Override
    public void attach(FrameLayout parent) {
        text = new TextView(parent.getContext());
        text.setTextColor(Color.WHITE);
        text.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (40 * parent.getResources().getDisplayMetrics().density);
        parent.addView(text, lp);
    }

    @Override
    public void onShow(ViewPager viewPager) {
        if (text == null || viewPager.getAdapter() == null) return;
        int total = viewPager.getAdapter().getCount();
        text.setVisibility(total > 1 ? View.VISIBLE : View.GONE);
        text.setText((viewPager.getCurrentItem() + 1) + "/" + total);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                text.setText((position + 1) + "/" + total);
            }
        });
    }

    @Override
    public void move(float moveX, float moveY) {
        if (text != null) text.setAlpha(1f - Math.min(1f, Math.abs(moveX)));
    }

    @Override
    public void fingerRelease(boolean isToMax, boolean isToMin) {
        if (text != null) text.setVisibility(isToMax && !isToMin ? View.VISIBLE : View.GONE);
    }
}
