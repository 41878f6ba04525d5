/*
 * A horizontal segmented tab bar driven by a ViewPager2: each title becomes an equal-width
 * clickable text view in a row, a SegmentIndicatorView behind the row follows page scrolling, and
 * a top overlay holds an optional count badge (red dot) per tab. setItems and setAverageTab
 * rebuild the tabs through refreshTabs, which computes tabWidth; onMeasure, badge placement and
 * adjustRedDotMargin all reuse that width. Badge texts are stored by tab position, but their views
 * are rebuilt only by setRedDotList, and refreshTabs leaves them as they are. Page changes arrive
 * through pageChangeCallback, which restyles the selected tab and forwards to the indicator. A tab
 * click moves the pager first and then notifies the listener.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.quaronia.main.R;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ViewPager.OnPageChangeListener methods do the same forwarding as pageChangeCallback; only
 * the callback is registered with the ViewPager2.
 */
public class SegmentControllerVP2 extends RelativeLayout implements ViewPager.OnPageChangeListener {

    public static final String TAG = "SegmentControllerWithRedDotView";

    /**
     * Pixel width shared by every tab, set in refreshTabs; it stays 0 until a non-empty title list
     * arrives, and onMeasure checks for that.
     */
    private int tabWidth;

    private int edgePadding;
    private int tabGap;

    private int textSize;

    private int tabCount;

    /**
     * Updated even when no tab view exists yet, so an index chosen before setItems is styled once
     * refreshTabs builds the tabs.
     */
    private int selectedIndex;

    /**
     * Includes the vertical padding read when the value is set, so the content height stays at the
     * requested value.
     */
    private int tabHeight;

    private int roundRadius;

    private ViewPager2 viewPager;

    private int selectedColor;
    private int normalColor;

    private boolean averageTab;

    /**
     * Child views stacked in the order the constructor adds them: indicator at the bottom,
     * tabContainer above it, and overlayContainer with the badges on top.
     */
    private LinearLayout tabContainer;
    private RelativeLayout overlayContainer;
    private SegmentIndicatorView indicator;

    private OnTabClickListener tabListener;
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Badge text per tab position; entries survive badge-view rebuilds and are read back by
     * rebuildRedDotViews.
     */
    private Map<Integer, String> redDotTexts = new LinkedHashMap<>();
    /**
     * Badge view per tab position, cleared and refilled on every rebuildRedDotViews.
     */
    private Map<Integer, TextView> redDotViews = new HashMap<>();
    /**
     * Text view that remembers its tab position, so click handling and setTabText do not depend on
     * the child order.
     */
    private final static class TabTextView extends AppCompatTextView {

        private int index;

        public TabTextView(Context context) {
            super(context);
        }

        public int getIndex() {
            return index;
        }

    }

    /**
     * Only a tab that is not already selected changes the pager, and the pager's callback then
     * restyles the tabs. The listener is told about every click, including a repeat click on the
     * selected tab.
     */
    private final OnClickListener tabClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            TabTextView tab = (TabTextView) view;
            int index = tab.getIndex();

            if (selectedIndex != index) {
                viewPager.setCurrentItem(index);
            }

            if (tabListener != null) {
                tabListener.onTabClick(index);
            }
        }
    };

    public SegmentControllerVP2(Context context) {
        this(context, null);
    }

    public SegmentControllerVP2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The default height is 29dp plus the padding present at construction; later padding changes
     * take effect only through setHeight.
     */
    public SegmentControllerVP2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        averageTab = false;
        edgePadding = ScreenUtils.dp2px(2);
        textSize = 13;
        tabHeight = ScreenUtils.dp2px(29) + getPaddingTop() + getPaddingBottom();

        selectedColor = ContextCompat.getColor(context, R.color.main_color);
        normalColor = ContextCompat.getColor(context, R.color.secondary_color_01);

        this.tabContainer = new LinearLayout(getContext());
        this.tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.tabContainer.setPadding(edgePadding, 0, edgePadding, 0);

        this.indicator = new SegmentIndicatorView(getContext());
        this.indicator.setBackgroundResource(R.drawable.segment_controller_bg);

        int matchParent = LayoutParams.MATCH_PARENT;
        this.addView(indicator, new LayoutParams(matchParent, matchParent));
        this.addView(tabContainer, new LayoutParams(matchParent, matchParent));
        // Clipping is switched off so badges, which sit half above the top edge because of their
        // negative top margin, stay visible.
        this.setClipChildren(false);
        this.setClipToPadding(false);

        //init overlayContainer
        overlayContainer = new RelativeLayout(getContext());
        overlayContainer.setClipChildren(false);
        overlayContainer.setClipToPadding(false);
        this.addView(overlayContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnSegmentControllerListener(OnTabClickListener listener) {
        this.tabListener = listener;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    /**
     * Only tabs and text widths computed by a later refreshTabs use the new size; existing tab
     * views keep their old size.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Keeps the current selectedIndex as the initial selection.
     */
    public void setViewPager(ViewPager2 viewPager) {
        bindViewPager(viewPager, selectedIndex);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always exactly tabHeight. Width is the tab row plus padding; for example, 4
        // tabs of 270px with no padding and 2dp edge padding give 1080 + 2×edgePadding.
        int height = MeasureSpec.makeMeasureSpec(tabHeight,  MeasureSpec.EXACTLY);
        int width = tabWidth * tabCount + getPaddingLeft() + getPaddingRight() + edgePadding * 2;
        // With no tabs built yet, the width spec from the parent is passed through unchanged.
        if(tabWidth != 0){
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, height);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        indicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
    }

    /**
     * <p>选中viewPager</p>
     * @param viewPager viewPager
     * @param currentItem 选中位置
     */
    public void bindViewPager(ViewPager2 viewPager, int currentItem) {
        // Binding the same pager again is a no-op, so the callback is never registered twice.
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.unregisterOnPageChangeCallback(this.pageChangeCallback);
        }

        // The adapter check runs after the previous pager has already been unregistered.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        this.viewPager = viewPager;
        this.viewPager.registerOnPageChangeCallback(this.pageChangeCallback);
        // Styles the tab, then moves the indicator to whatever index setCurrentItem stored.
        setCurrentItem(currentItem);
        indicator.setCurrentItem(selectedIndex);
    }

    /**
     * 设置标签是否等分
     */
    public void setAverageTab(boolean average) {
        this.averageTab = average;
        indicator.setAverageTab(average);
        refreshTabs();
    }

    /**
     * 设置tab的文字
     */
    public void setItems(String... labels) {
        tabTitles.clear();
        tabTitles.addAll(Arrays.asList(labels));
        refreshTabs();
    }

    /**
     * 获取tab的下标
     * @param title 标题
     * @return 下标
     */
    public int indexOfTab(String title) {
        // Returns -1 when there are no tabs, the title is null, or no title matches; otherwise it
        // returns the first match.
        if (tabTitles != null && !tabTitles.isEmpty() && title != null) {
            return tabTitles.indexOf(title);
        }
        return -1;
    }

    /**
     * Hides every red dot by setting each tab's count to "0".
     */
    public void resetRedDots() {
        // setRedDotList ignores an empty list, so a "0" is built for each title; any "0" hides the
        // badge.
        if (tabTitles != null && !tabTitles.isEmpty()) {
            List<String> list = new ArrayList<>();
            for (String title : tabTitles) {
                list.add("0");
            }
            setRedDotList(list);
        }
    }

    /**
     * 设置tab的文字
     */
    public void setItems(@StringRes int... labels) {
        tabTitles.clear();
        for (int label : labels) {
            tabTitles.add(getContext().getString(label));
        }
        refreshTabs();
    }

    /**
     * 设置tab的文字
     */
    public void setItems(List<String> labels) {
        tabTitles.clear();
        tabTitles.addAll(labels);
        refreshTabs();
    }

    /**
     * Nothing happens without tabs or with a null or empty list. Texts are stored by list
     * position, and entries past the tab count are kept but get no view.
     */
    public void setRedDotList(List<String> labels) {
        if(tabTitles == null || tabTitles.isEmpty() || labels == null || labels.isEmpty()) {
            return;
        }

        for (int index = 0, count = labels.size(); index < count; index ++) {
            String label = labels.get(index);
            redDotTexts.put(index, label);
        }
        rebuildRedDotViews();
    }

    /**
     * The height argument excludes padding; the current vertical padding is added on top of it.
     */
    public void setHeight(int height) {
        this.tabHeight = height + getPaddingTop() + getPaddingBottom();
        requestLayout();
    }

    private void addTab(int position, CharSequence label) {
        TabTextView tab = new TabTextView(getContext());
        tab.index = position;
        tab.setFocusable(true);
        tab.setTextSize(textSize);
        tab.setOnClickListener(tabClickListener);
        tab.setText(label);
        tab.setTextColor(normalColor);
        tab.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                tabWidth, LayoutParams.MATCH_PARENT);
        tabContainer.addView(tab, tabParams);
    }

    /**
     * Recomputes tabWidth and recreates every tab view, then reapplies the stored selection to the
     * new views.
     */
    private void refreshTabs() {
        tabCount = tabTitles.size();
        indicator.setCount(tabCount);
        // Removing the views before the empty check means an empty title list leaves the bar with
        // no tabs.
        tabContainer.removeAllViews();
        if(tabCount == 0){
            return;
        }
        // Even split across the screen: for example, a 1080px screen with no padding and 4 tabs
        // gives 270px per tab, however short the titles are.
        if(averageTab || tabCount >= 4){
            tabWidth = (ScreenUtils.getScreenWidthPx() - getPaddingLeft() - getPaddingRight()) / tabCount;
        }else{
            int maxTextWidth = 0;
            int textWidth;
            for (String tabText : tabTitles) {
                textWidth = ScreenUtils.getTextWidth(tabText, textSize);
                maxTextWidth = Math.max(textWidth, maxTextWidth);
            }
            // With fewer than 4 tabs, the widest title sets the width for all of them; widths of
            // 80 and 120px give 120px plus 32dp.
            tabWidth = maxTextWidth + ScreenUtils.dp2px(32);
        }
        for (int position = 0; position < tabTitles.size(); position++) {
            addTab(position, tabTitles.get(position));
        }
        setCurrentItem(selectedIndex);
        indicator.setCurrentItem(selectedIndex);
    }

    /**
     * Resets the previously selected tab to normal, then makes the new one bold in the selected
     * color, but only if a view exists at the new position.
     */
    private void setCurrentItem(int position) {
        if (position < tabContainer.getChildCount()) {
            if (selectedIndex < tabContainer.getChildCount()) {
                ((TextView) tabContainer.getChildAt(selectedIndex))
                        .setTextColor(normalColor);
                ((TextView) tabContainer.getChildAt(selectedIndex)).setTypeface(null, Typeface.NORMAL);
            }
            ((TextView) tabContainer.getChildAt(position))
                    .setTextColor(selectedColor);
            ((TextView) tabContainer.getChildAt(position)).setTypeface(null, Typeface.BOLD);
        }
        selectedIndex = position;
    }

    /**
     * Returns null for indices at or past the tab count.
     */
    public View getTabView(int index) {
        if (index > tabTitles.size() - 1) return null;
        return tabContainer.getChildAt(index);
    }

    /**
     * INVISIBLE keeps the badge's space and its text; only the visibility changes.
     */
    public void setRedDotVisible(int pageIndex, boolean visible) {
        if (redDotViews == null) return;
        TextView child = redDotViews.get(pageIndex);
        if (child == null) return;
        child.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * A badge is hidden for null, empty or exactly "0"; any other text, such as "00", is shown.
     */
    private boolean isRedDotEmpty(String count) {
        return TextUtils.isEmpty(count) || "0".equals(count);
    }

    /**
     * Creates one badge per current tab from the stored texts, positions it over its tab, and
     * records it in redDotViews.
     */
    private void rebuildRedDotViews() {
        overlayContainer.removeAllViews();
        redDotViews.clear();
        int count = tabTitles.size();
        int dp20 = ScreenUtils.dp2px(20);
        int dp10 = ScreenUtils.dp2px(10);
        for (int i = 0; i < count; i ++) {
            String text = tabTitles.get(i);
            TextView redDotView = new TextView(getContext());
            redDotView.setTextSize(12f);
            redDotView.setTextColor(Color.WHITE);
            redDotView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_notice_icon_big));
            redDotView.setGravity(Gravity.CENTER);
            redDotView.setMaxLines(1);
            redDotView.setMinWidth(ScreenUtils.dp2px(20));
            String redDotText = redDotTexts.get(i);
            boolean visible = !isRedDotEmpty(redDotText);
            if (!visible) {
                redDotView.setVisibility(INVISIBLE);
            } else {
                redDotView.setText(redDotText);
                redDotView.setVisibility(VISIBLE);
            }

            // With tabWidth 200 and a 60px title, the start is 100 + 30 = 130, just right of the
            // centered text; for tab 2 this becomes 130 + 400 = 530.
            int marginLeft = computeMarginStart(text);
            // 每个红点view根据下标位移
            marginLeft = marginLeft + tabWidth * i;
            Log.e(TAG, "marginStart=" + marginLeft);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            dp20);
            params.leftMargin = marginLeft;
            // A negative margin of half the 20dp badge height centers the badge on the top edge.
            params.topMargin = -dp10;

            redDotViews.put(i, redDotView);
            overlayContainer.addView(redDotView, params);

            adjustRedDotMargin(redDotView);
        }
    }

    /**
     * The badge starts at the right end of the centered title; when the title is as wide as the
     * tab or wider, it starts at the tab's right edge.
     */
    private int computeMarginStart(String text) {
        int width = ScreenUtils.getTextWidth(text, textSize);
        return width < tabWidth ? tabWidth / 2 + width / 2 : tabWidth;
    }

    /**
     * Finds the view by the index stored in the tab, not by child position; tabWidth and badge
     * positions are not recomputed.
     */
    public void setTabText(int pageIndex, @NonNull String tabText) {
        if (tabTitles == null || tabTitles.isEmpty()) {
            return;
        }

        if (tabContainer == null || pageIndex < 0 || pageIndex >= tabTitles.size()) {
            return;
        }

        TabTextView tabView = null;
        int count = tabTitles.size();
        for (int i = 0; i < count; i ++) {
            View tab = tabContainer.getChildAt(i);
            if (tab instanceof TabTextView && ((TabTextView) tab).getIndex() == pageIndex) {
                tabView = (TabTextView) tab;
                break;
            }
        }

        if (tabView != null) {
            tabView.setText(tabText);
        }
    }

    /**
     * Works only for tabs whose badge view setRedDotList has already built; the new text is also
     * stored for later rebuilds.
     */
    public void setRedDotText(int pageIndex, String redDotText) {
        if (redDotViews == null || redDotTexts == null) {
            return;
        }
        TextView redDotView = redDotViews.get(pageIndex);
        if (redDotView == null) {
            return;
        }
        redDotTexts.put(pageIndex, redDotText);
        boolean visible = !isRedDotEmpty(redDotText);
        if (!visible) {
            redDotView.setVisibility(INVISIBLE);
        } else {
            redDotView.setVisibility(VISIBLE);
            redDotView.setText(redDotText);
        }
        adjustRedDotMargin(redDotView);
    }

    public int getTabWidth() {
        return tabWidth;
    }

    /**
     * Keeps a badge from running past the right end of the tab row by pulling its start margin
     * back when needed.
     */
    private void adjustRedDotMargin(TextView redDotView) {
        ViewGroup.LayoutParams layoutParams = redDotView.getLayoutParams();
        if (!(layoutParams instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        int wrapContentWidth = redDotView.getMeasuredWidth() + redDotView.getPaddingStart() + redDotView.getPaddingEnd();
        int minWidth = ScreenUtils.getTextWidth(redDotView.getText().toString(), 12) + redDotView.getPaddingStart() + redDotView.getPaddingEnd();
        int dp20 = ScreenUtils.dp2px(20);
        // The badge width is estimated as the largest of 20dp, the measured width plus padding,
        // and the text width at size 12 plus padding.
        int redDotWidth = Math.max(dp20, Math.max(wrapContentWidth, minWidth));
        int width = tabTitles.size() * tabWidth;
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams)layoutParams;
        int rawWidth = rlParams.getMarginStart() + redDotWidth;
        // Example: row width 600, badge width 60, margin 570 gives 630 > 600, so the margin
        // becomes 540 and the badge ends at 600.
        rlParams.leftMargin = (rawWidth > width) ? (width - redDotWidth) : rlParams.getMarginStart();
        redDotView.setLayoutParams(rlParams);
    }

    public interface OnTabClickListener {

        void onTabClick(int index);

    }

    /**
     * The only listener registered with the ViewPager2: a selection restyles the tabs, and every
     * event is forwarded to the indicator.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int position) {
            SegmentControllerVP2.this.setCurrentItem(position);
            SegmentControllerVP2.this.indicator.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            SegmentControllerVP2.this.indicator.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            SegmentControllerVP2.this.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    };

}
