/*
 * A RelativeLayout holding a ViewPager whose adapter reports Integer.MAX_VALUE pages and builds
 * each page only when the pager asks for it. Pages alternate by position parity between an empty
 * View and a TextView with text. setupPager attaches the adapter once the ViewPager field is
 * bound.
 */
package com.quaronia.main.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.nice_streaming_sticker_view_layout)
public class NiceStreamingStickerView extends RelativeLayout {

    @ViewById(R.id.view_pager)
    protected ViewPager viewPager;

    private StickerPagerAdapter pagerAdapter;

    public NiceStreamingStickerView(Context context) {
        super(context);
    }

    public NiceStreamingStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceStreamingStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public NiceStreamingStickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @AfterViews
    protected void setupPager() {
        pagerAdapter = new StickerPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Inner class, so it builds pages with the outer view's context.
     */
    class StickerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count is effectively unbounded; ViewPager creates only the pages near the
            // current one, so this allocates nothing by itself.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the page view itself, so identity is the
            // match test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = null;
            // Positions are never negative, so the remainder is 0 or 1 and v is always set: 0, 2,
            // 4 get an empty View, 1, 3, 5 get a TextView at 24 sp.
            switch (position % 2) {
                case 0:
                    v = new View(getContext(), null);
                    break;
                case 1:
                    TextView textView = new TextView(getContext(), null);
                    v = textView;
                    textView.setTextSize(24);
                    textView.setText("test");
                    break;
            }
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }
}
