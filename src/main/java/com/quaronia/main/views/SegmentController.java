/*
 * A segmented tab bar that follows a ViewPager. setItems stores titles and rebuildTabs creates one
 * fixed-width SegmentTab per title in a horizontal container, which sits on top of a
 * SegmentIndicatorView. Clicking a tab moves the pager, and the pager's callbacks restyle the
 * selected tab and forward scroll state and offsets to the indicator. currentIndex is shared by
 * both paths, so titles and pager can be set in either order: a selection made before the tabs
 * exist is applied when they are built.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SegmentController extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private OnSegmentControllerListener listener;
    private SegmentIndicatorView indicatorView;
    private ViewPager viewPager;
    private List<String> items = new ArrayList<>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private LinearLayout tabContainer;
    private int tabCount;
    private int currentIndex;
    /**
     * Total view height in pixels, including vertical padding; onMeasure imposes it exactly.
     */
    private int height;
    /**
     * Shared by every tab; it is 0 until rebuildTabs runs with at least one title, and onMeasure
     * then keeps the parent's width spec.
     */
    private int tabWidth;
    private int selectedColor;
    private int normalColor;
    private int roundRadius;
    private int reservedValue;
    private RectF indicatorRect = null;
    private boolean averageTab = false;
    private int tabPadding = ScreenUtils.dp2px(2F);
    /**
     * Applied only to tabs built by the next rebuildTabs; used both for TextView.setTextSize,
     * which takes sp, and for ScreenUtils.getTextWidth.
     */
    private int textSize = 13;

    public SegmentController(Context context) {
        this(context, null);
    }

    public SegmentController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        height = ScreenUtils.dp2px(29F) + getPaddingTop() + getPaddingBottom();
        selectedColor = getResources().getColor(R.color.main_color);
        normalColor = getResources().getColor(R.color.secondary_color_01);

        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setPadding(tabPadding, 0, tabPadding, 0);

        indicatorView = new SegmentIndicatorView(getContext());
        indicatorView.setBackgroundResource(R.drawable.segment_controller_bg);

        // The indicator is added before the tab container, so RelativeLayout draws the tabs over
        // it.
        this.addView(indicatorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.bindViewPager(pager, currentIndex);
    }

    /**
     * Binding the pager that is already bound returns early and does not apply the index. Any
     * earlier pager is detached first, and a pager without an adapter throws
     * IllegalStateException.
     */
    public void bindViewPager(ViewPager pager, int index){
        if (this.viewPager == pager) {
            return;
        }

        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }

        PagerAdapter adapter = pager.getAdapter();
        if (null == adapter) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.viewPager = pager;
        this.viewPager.addOnPageChangeListener(this);

        // If tabs do not exist yet, setCurrentItem only records the index, and rebuildTabs applies
        // it later.
        this.setCurrentItem(index);
        indicatorView.setCurrentItem(currentIndex);
    }

    public void setItems(String... items) {
        this.items.clear();
        this.items.addAll(Arrays.asList(items));
        rebuildTabs();
    }

    public void setItems(List<String> titles) {
        this.items.clear();
        this.items.addAll(titles);
        rebuildTabs();
    }

    public void setItems(@StringRes int... items) {
        this.items.clear();
        for (int item : items) {
            this.items.add(getContext().getString(item));
        }
        rebuildTabs();
    }

    public void setOnSegmentControllerListener(OnSegmentControllerListener listener) {
        this.listener = listener;
    }

    private static class SegmentTab extends AppCompatTextView {

        private int index;

        public SegmentTab(Context context) {
            super(context);
        }

        public int getTabIndex() {
            return index;
        }
    }

    /**
     * The pager is moved only when a different tab is clicked, and its onPageSelected callback
     * then restyles the tabs; the listener is told on every click, including a repeat click on the
     * current tab. A tab click that changes the selection needs a bound pager.
     */
    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            final int index = ((SegmentTab) v).getTabIndex();
            if(currentIndex != index) {
                viewPager.setCurrentItem(index);
            }
            if (listener != null) {
                listener.onSegmentSelected(index);
            }
        }
    };

    /**
     * Each tab starts in normalColor; the selected style is applied afterwards by setCurrentItem.
     */
    private void addTab(int index, CharSequence title) {
        SegmentTab tv = new SegmentTab(getContext());
        tv.index = index;
        tv.setFocusable(true);
        tv.setTextSize(textSize);
        tv.setOnClickListener(tabClickListener);
        tv.setText(title);
        tv.setTextColor(normalColor);
        tv.setGravity(Gravity.CENTER);

        tabContainer.addView(tv, new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * With no titles, the indicator count and the tabs are cleared but tabWidth keeps its previous
     * value.
     */
    private void rebuildTabs() {
        tabCount = items.size();

        indicatorView.setCount(tabCount);
        tabContainer.removeAllViews();

        if (tabCount == 0) {
            return;
        }

        // Averaged or at least 4 tabs: the screen width minus horizontal padding is divided among
        // them, e.g. 1080 px with no padding and 4 tabs gives 270 px each. Otherwise every tab
        // gets the widest title's text width plus dp2px(32F).
        if (averageTab || tabCount >= 4){
            tabWidth = (ScreenUtils.getScreenWidthPx() - getPaddingLeft() - getPaddingRight()) / tabCount;
        } else {
            int maxWidth = 0;
            for (String item : items) {
                int textWidth = ScreenUtils.getTextWidth(item, textSize);
                if (textWidth > maxWidth) {
                    maxWidth = textWidth;
                }
            }
            tabWidth = maxWidth + ScreenUtils.dp2px(32F);
        }

        for (int i = 0; i < items.size(); i ++) {
            addTab(i, items.get(i));
        }
        // Posted through Worker.postMain, so the rebuilt tabs and the indicator pick up
        // currentIndex after this method returns rather than inline.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                setCurrentItem(currentIndex);
                indicatorView.setCurrentItem(currentIndex);
            }
        });

    }

    /**
     * An index with no matching tab is only recorded. Otherwise the tab at the old index is reset
     * before the new one is styled; e.g. going from 1 to 2 turns tab 1 normal, then tab 2 bold in
     * selectedColor.
     */
    private void setCurrentItem(int pos){
        if (pos < tabContainer.getChildCount()) {
            View v = tabContainer.getChildAt(currentIndex);
            if (v != null) {
                TextView tv = (TextView) v;
                tv.setTextColor(normalColor);
                tv.setTypeface(null, Typeface.NORMAL);
            }

            TextView tv1 = (TextView)tabContainer.getChildAt(pos);
            tv1.setTextColor(selectedColor);
            tv1.setTypeface(null, Typeface.BOLD);
        }
        currentIndex = pos;
    }

    /**
     * Returns null for any position past the last title.
     */
    public View getTabView(int position) {
        if (position > this.items.size() - 1) {
            return null;
        }

        return this.tabContainer.getChildAt(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // For example, a tabWidth of 200 with 3 tabs and no view padding gives 600 + 2 ×
        // tabPadding, which covers the container's own side padding.
        int measuredWidth = tabWidth * tabCount + getPaddingLeft() + getPaddingRight() + tabPadding * 2;
        int widthSpec = tabWidth == 0
                ? widthMeasureSpec
                : MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);

        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public void onPageSelected(int position) {
        this.setCurrentItem(position);
        this.indicatorView.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.indicatorView.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public int getTabWidth() {
        return tabWidth;
    }

    public void setRoundRadius(int radius) {
        this.roundRadius = radius;
    }

    /**
     * The given height gets the current vertical padding added, just as the constructor's default
     * does.
     */
    public void setHeight(int viewHeight) {
        height = viewHeight + getPaddingTop() + getPaddingBottom();
        requestLayout();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Passes the setting to the indicator and rebuilds the tabs, so widths are recomputed at once.
     */
    public void setAverageTab(boolean average) {
        this.averageTab = average;
        indicatorView.setAverageTab(average);
        rebuildTabs();
    }

    public interface OnSegmentControllerListener {
        void onSegmentSelected(int position);
    }
}
