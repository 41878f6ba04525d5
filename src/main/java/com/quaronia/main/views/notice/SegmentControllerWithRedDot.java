/*
 * A horizontal tab strip tied to a ViewPager, with a background indicator view and red-dot badges
 * for each tab. setItems and setAverageTab rebuild the tabs through updateTabs, which gives every
 * tab one width; onMeasure then forces the strip to exactly the total width and to tabHeight. Tab
 * clicks move the pager, and the pager's page-change callbacks drive setCurrentItem, which
 * recolors the selected title, and the indicator. A pager must therefore be bound through
 * bindViewPager or setViewPager before clicks work.
 */
package com.quaronia.main.views.notice;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentIndicatorView;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SegmentControllerWithRedDot extends RelativeLayout implements ViewPager.OnPageChangeListener {

    /**
     * Index of the highlighted tab. It can be stored before any tabs exist and is applied when
     * updateTabs next posts its selection.
     */
    private int currentItem;
    private int roundRadius;
    private int tabCount;
    private int tabWidth;
    private ViewPager viewPager;
    private final List<String> titles = new ArrayList<String>();
    private final LinearLayout tabContainer;
    /**
     * A click only moves the pager; the highlight changes later, through onPageSelected. This
     * needs a bound viewPager.
     */
    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            int index = ((TabViewWithRedDot) view).getIndex();
            if (currentItem != index) viewPager.setCurrentItem(index);
        }
    };
    private boolean averageTab = false;
    private final int tabPadding = ScreenUtils.dp2px(2);
    private int textSize = 13;
    /**
     * Field initializers run after the super constructor, so padding declared in XML is already
     * included here.
     */
    private int tabHeight = ScreenUtils.dp2px(29) + this.getPaddingTop() + this.getPaddingBottom();

    private final int selectedColor = getResources().getColor(R.color.main_color);
    private final int normalColor = getResources().getColor(R.color.secondary_color_01);
    private final SegmentIndicatorView indicator;

    public SegmentControllerWithRedDot(Context context) {
        this(context, null);
    }

    public SegmentControllerWithRedDot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentControllerWithRedDot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setPadding(tabPadding, 0, tabPadding, 0);
        indicator = new SegmentIndicatorView(getContext());
        indicator.setBackgroundResource(R.drawable.segment_controller_bg);
        // The indicator is added before the tab container, so it is drawn beneath the tabs.
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void addTab(int index, CharSequence title) {
        TabViewWithRedDot tabView = new TabViewWithRedDot(getContext(), null);
        tabView.setIndex(index);
        tabView.setFocusable(true);
        tabView.getTxtTitle().setTextSize(textSize);
        tabView.setOnClickListener(tabClickListener);
        tabView.getTxtTitle().setText(title);
        tabView.getTxtTitle().setTextColor(normalColor);
        tabView.setGravity(Gravity.CENTER);
        // Every tab uses the current tabWidth, so updateTabs computes the width before it adds any
        // tab.
        tabView.setLayoutParams(new LayoutParams(tabWidth, LayoutParams.MATCH_PARENT));
        tabContainer.addView(tabView);
    }

    private void updateTabs() {
        tabCount = titles.size();
        indicator.setCount(tabCount);
        tabContainer.removeAllViews();
        if (tabCount == 0) return;

        // Equal split: on a 1080px screen with no padding, 4 tabs get 270px each. Fewer tabs get
        // the widest title plus 32dp, or half the screen minus 96dp when that is larger.
        if (averageTab || tabCount >= 4) {
            tabWidth = (ScreenUtils.getScreenWidthPx() - getPaddingLeft() - getPaddingRight()) / tabCount;
        } else {
            int textWidth = 0;
            for (String title : titles) {
                textWidth = Math.max(ScreenUtils.getTextWidth(title, textSize), textWidth);
            }
            tabWidth = Math.max(textWidth + ScreenUtils.dp2px(32), ScreenUtils.getScreenWidthPx() / 2 - ScreenUtils.dp2px(96));
        }
        for (int i = 0; i < titles.size(); i++) {
            addTab(i, titles.get(i));
        }
        // Deferred so the selection is applied after the new tabs are in place. It reapplies the
        // stored currentItem to both the titles and the indicator.
        Worker.postMain(new Runnable() {
            public void run() {
                SegmentControllerWithRedDot.this.setCurrentItem(currentItem);
                SegmentControllerWithRedDot.this.indicator.setCurrentItem(currentItem);
            }
        });
    }

    /**
     * A position beyond the existing tabs is only stored, and it is highlighted on the next
     * rebuild. Otherwise the old tab is reset to normal before the new one is bolded.
     */
    private void setCurrentItem(int position) {
        if (position < tabContainer.getChildCount()) {
            TabViewWithRedDot tab = (TabViewWithRedDot) tabContainer.getChildAt(currentItem);
            if (tab != null) {
                tab.getTxtTitle().setTextColor(normalColor);
                tab.getTxtTitle().setTypeface(null, Typeface.NORMAL);
            }
            tab = (TabViewWithRedDot) tabContainer.getChildAt(position);
            tab.getTxtTitle().setTextColor(selectedColor);
            tab.getTxtTitle().setTypeface(null, Typeface.BOLD);
        }

        currentItem = position;
    }

    public void bindViewPager(ViewPager viewPager, int index) {
        // Rebinding the same pager is ignored, which also leaves index unused. A missing adapter
        // throws before any field changes.
        if (this.viewPager == viewPager) return;

        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(this);

        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        this.setCurrentItem(index);
        indicator.setCurrentItem(currentItem);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /*显示小红点*/
    public void showRedDot(int position) {
        try {
            int count = tabContainer.getChildCount();

            // Positions outside the current tabs, including any before the tabs are built, are
            // ignored.
            if (position < 0 || position >= count) {
                return;
            }

            TabViewWithRedDot view = (TabViewWithRedDot) tabContainer.getChildAt(position);

            if (view != null) {
                view.showRedDot();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*隐藏小红点*/
    public void hideRedDot(int position) {
        try {
            int count = tabContainer.getChildCount();

            // Out-of-range positions are ignored here in the same way as in showRedDot.
            if (position < 0 || position >= count) {
                return;
            }

            TabViewWithRedDot view = (TabViewWithRedDot) tabContainer.getChildAt(position);

            if (view != null) {
                view.hideRedDot();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 2 tabs of 180px with no view padding give 360px plus twice tabPadding. While
        // tabWidth is 0, the parent's width spec is kept; the height is always exactly tabHeight.
        int unSpecifiedWidth = tabWidth * tabCount + this.getPaddingLeft() + this.getPaddingRight()
                + this.tabPadding
                * 2;
        int specifiedHeight = MeasureSpec.makeMeasureSpec(tabHeight, MeasureSpec.EXACTLY);
        if (tabWidth != 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(unSpecifiedWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, specifiedHeight);
    }

    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        setCurrentItem(position);
        indicator.onPageSelected(position);
    }

    public void setAverageTab(boolean isAverage) {
        averageTab = isAverage;
        indicator.setAverageTab(isAverage);
        updateTabs();
    }

    public void setHeight(int height) {
        // The given height excludes padding, which is added here as in the field initializer.
        tabHeight = height + this.getPaddingTop() + this.getPaddingBottom();
        requestLayout();
    }

    public void setItems(String... texts) {
        titles.clear();
        titles.addAll(Arrays.asList(texts));
        updateTabs();
    }

    public void setItems(List<String> texts) {
        titles.clear();
        titles.addAll(texts);
        updateTabs();
    }

    public void setItems(@StringRes int... textResIds) {
        titles.clear();
        for (int i : textResIds) {
            titles.add(getContext().getString(i));
        }
        updateTabs();
    }

    public void setRoundRadius(int radius) {
        roundRadius = radius;
    }

    public void setTextSize(int textSize) {
        // Only tabs built by the next setItems or setAverageTab call use the new size; existing
        // tabs are not rebuilt.
        this.textSize = textSize;
    }

    public void setViewPager(ViewPager viewPager) {
        // Keeps the current index as the selection for the new pager.
        bindViewPager(viewPager, currentItem);
    }
}
