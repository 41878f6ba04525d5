/*
 * A segmented tab bar for a classic ViewPager, built the same way as the ViewPager2 variant:
 * titles become equal-width tabs, a SegmentIndicatorView underneath follows paging, and an overlay
 * shows count badges per tab. The view registers itself as the pager's OnPageChangeListener, so
 * onPageSelected restyles the chosen tab and every page event goes to the indicator. refreshTabs
 * (reached from setItems, setAverageTab or notifyDataSetChanged) sets tabWidth, which measuring
 * and badge placement depend on. Badge views exist only after setRedDotList has run.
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

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SegmentControllerWithRedDotView extends RelativeLayout implements ViewPager.OnPageChangeListener {

    public static final String TAG = "SegmentControllerWithRedDotView";

    /**
     * One width for all tabs, computed in refreshTabs; 0 means no tabs have been built, and
     * onMeasure then keeps the parent's width.
     */
    private int tabWidth;

    private int edgePadding;

    private int textSize;

    private int tabCount;

    /**
     * Selected tab position; it is stored even before any tab view exists, so refreshTabs can
     * apply it later.
     */
    private int currentItem;

    private int tabHeight;

    private int roundRadius;

    private ViewPager viewPager;

    private int selectedColor;
    private int normalColor;

    private boolean averageTab;

    private LinearLayout tabContainer;
    private RelativeLayout overlayContainer;
    private SegmentIndicatorView indicator;

    private OnTabClickListener tabListener;
    private final List<String> tabTitles = new ArrayList<>();
    /**
     * Badge text by tab position, kept so rebuilt badge views get their previous text back.
     */
    private final Map<Integer, String> redDotTexts = new LinkedHashMap<>();
    private final Map<Integer, TextView> redDotViews = new HashMap<>();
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
     * A click on an unselected tab changes the pager page, whose onPageSelected then does the
     * restyling; the listener sees every click.
     */
    private final OnClickListener tabClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            TabTextView tab = (TabTextView) view;
            int index = tab.getIndex();

            if (currentItem != index) {
                viewPager.setCurrentItem(index);
            }

            if (tabListener != null) {
                tabListener.onTabClick(index);
            }
        }
    };

    public SegmentControllerWithRedDotView(Context context) {
        this(context, null);
    }

    public SegmentControllerWithRedDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The add order makes the indicator draw below the tabs and the badge overlay draw above them.
     */
    public SegmentControllerWithRedDotView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Disabling clipping lets badges extend above the bar's top edge.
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

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Binds the pager while keeping the currently stored selection.
     */
    public void setViewPager(ViewPager viewPager) {
        bindViewPager(viewPager, currentItem);
    }

    /**
     * <p>选中viewPager</p>
     * @param viewPager viewPager
     * @param currentItem 选中位置
     */
    public void bindViewPager(ViewPager viewPager, int currentItem) {
        // Rebinding the same pager returns at once and avoids a duplicate listener.
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }

        // Throws when the pager has no adapter yet, so set the adapter before binding.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        setCurrentItem(currentItem);
        indicator.setCurrentItem(this.currentItem);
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
        if (tabTitles != null && !tabTitles.isEmpty() && title != null) {
            return tabTitles.indexOf(title);
        }
        return -1;
    }

    /**
     * Hides every red dot by setting each tab's count to "0".
     */
    public void resetRedDots() {
        // Builds one "0" per tab, which hides every badge when rebuilt; the texts of already
        // stored badges are overwritten.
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
     * Builds the tabs again from the current titles.
     */
    public void notifyDataSetChanged() {
        refreshTabs();
    }

    public void setRedDotList(List<String> labels) {
        // Ignores the call when there are no tabs or no labels; texts are keyed by list index, so
        // extra labels are stored without views.
        if(tabTitles == null || tabTitles.isEmpty() || labels == null || labels.isEmpty()) {
            return;
        }

        for (int index = 0, count = labels.size(); index < count; index ++) {
            String label = labels.get(index);
            redDotTexts.put(index, label);
        }
        rebuildRedDotViews();
    }

    public void setHeight(int height) {
        // The given height is content only; padding is added.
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

    private void refreshTabs() {
        tabCount = tabTitles.size();
        indicator.setCount(tabCount);
        // The old tab views are removed first, so an empty title list empties the row.
        tabContainer.removeAllViews();
        if(tabCount == 0){
            return;
        }
        // Four or more tabs, or averageTab, split the screen width evenly; otherwise every tab
        // gets the widest title's width plus 32dp.
        if(averageTab || tabCount >= 4){
            tabWidth = (ScreenUtils.getScreenWidthPx() - getPaddingLeft() - getPaddingRight()) / tabCount;
        }else{
            int maxTextWidth = 0;
            int textWidth;
            for (String tabText : tabTitles) {
                textWidth = ScreenUtils.getTextWidth(tabText, textSize);
                maxTextWidth = Math.max(textWidth, maxTextWidth);
            }
            tabWidth = maxTextWidth + ScreenUtils.dp2px(32);
        }
        for (int position = 0; position < tabTitles.size(); position++) {
            addTab(position, tabTitles.get(position));
        }
        // Applies the stored selection to the freshly built views.
        setCurrentItem(currentItem);
        indicator.setCurrentItem(currentItem);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.makeMeasureSpec(tabHeight,  MeasureSpec.EXACTLY);
        // Width equals tabCount × tabWidth plus horizontal padding and edge padding on both sides,
        // for example 3 × 150 = 450 plus padding.
        int width = tabWidth * tabCount + getPaddingLeft() + getPaddingRight() + edgePadding * 2;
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
     * Turns the old tab back to the normal style and the new one to the selected style; if the
     * position has no view, only the stored index changes.
     */
    private void setCurrentItem(int position) {
        if (position < tabContainer.getChildCount()) {
            if (currentItem < tabContainer.getChildCount()) {
                ((TextView) tabContainer.getChildAt(currentItem))
                        .setTextColor(normalColor);
                ((TextView) tabContainer.getChildAt(currentItem)).setTypeface(null, Typeface.NORMAL);
            }
            ((TextView) tabContainer.getChildAt(position))
                    .setTextColor(selectedColor);
            ((TextView) tabContainer.getChildAt(position)).setTypeface(null, Typeface.BOLD);
        }
        currentItem = position;
    }

    public View getTabView(int index) {
        // Returns null for positions beyond the last tab.
        if (index > tabTitles.size() - 1) return null;
        return tabContainer.getChildAt(index);
    }

    public void setRedDotVisible(int pageIndex, boolean visible) {
        if (redDotViews == null) return;
        TextView child = redDotViews.get(pageIndex);
        if (child == null) return;
        child.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    private boolean isRedDotEmpty(String count) {
        // Null, "" and "0" count as no badge.
        return TextUtils.isEmpty(count) || "0".equals(count);
    }

    /**
     * Discards all badge views and creates one per tab, placed from the tab's title width and
     * index, with half its height above the bar.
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

            int marginLeft = computeMarginStart(text);
            // 每个红点view根据下标位移
            marginLeft = marginLeft + tabWidth * i;
            Log.e(TAG, "marginStart=" + marginLeft);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            dp20);
            params.leftMargin = marginLeft;
            params.topMargin = - dp10;

            redDotViews.put(i, redDotView);
            overlayContainer.addView(redDotView, params);

            adjustRedDotMargin(redDotView);
        }
    }

    /**
     * Centered-text right edge: tabWidth/2 + textWidth/2, capped at tabWidth when the text does
     * not fit.
     */
    private int computeMarginStart(String text) {
        int width = ScreenUtils.getTextWidth(text, textSize);
        return width < tabWidth ? tabWidth / 2 + width / 2 : tabWidth;
    }

    public void setRedDotText(int pageIndex, String redDotText) {
        // Does nothing until setRedDotList has built badge views, and ignores positions without a
        // badge.
        if (redDotViews.isEmpty() || redDotTexts.isEmpty()) {
            return;
        }
        TextView redDotView = redDotViews.get(pageIndex);
        if (redDotView == null) {
            return;
        }
        // The text is stored before the view is updated, so a later rebuild shows the same text.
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
     * Clamps the badge's start so its estimated width stays within tabCount × tabWidth.
     */
    private void adjustRedDotMargin(TextView redDotView) {
        ViewGroup.LayoutParams layoutParams = redDotView.getLayoutParams();
        if (!(layoutParams instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        int wrapContentWidth = redDotView.getMeasuredWidth() + redDotView.getPaddingStart() + redDotView.getPaddingEnd();
        int minWidth = ScreenUtils.getTextWidth(redDotView.getText().toString(), 12) + redDotView.getPaddingStart() + redDotView.getPaddingEnd();
        int dp20 = ScreenUtils.dp2px(20);
        // The width estimate never drops below 20dp, the badge's minimum width.
        int redDotWidth = Math.max(dp20, Math.max(wrapContentWidth, minWidth));
        int width = tabTitles.size() * tabWidth;
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams)layoutParams;
        int rawWidth = rlParams.getMarginStart() + redDotWidth;
        // When the start plus width would pass the row's right edge, the badge is moved left to
        // end exactly at that edge.
        rlParams.leftMargin = (rawWidth > width) ? (width - redDotWidth) : rlParams.getMarginStart();
        redDotView.setLayoutParams(rlParams);
    }

    public interface OnTabClickListener {

        void onTabClick(int index);

    }

}
