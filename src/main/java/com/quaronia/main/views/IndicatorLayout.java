/*
 * Segmented tab bar: a row of equal-weight TextViews laid over a sliding indicator view that marks
 * the selected tab. setTabs fills the row, and at the next pre-draw the indicator is sized to one
 * tab's width and moved under selectedIndex. The WithWidth variants size the indicator at once
 * from a width the caller passes. A click goes through tabClickHandler to selectTab, which
 * notifies the listeners, restyles the old and new tabs in setCurrentItem and slides the indicator
 * with animateIndicator. Colors, disabled tabs and keepTypeface are read only when tabs are built
 * or restyled, so set them before the tabs they should affect.
 */
package com.quaronia.main.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.quaronia.main.R;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class IndicatorLayout extends RelativeLayout {

    /**
     * In dp; onMeasure converts it and forces it as the exact height.
     */
    private static final int DEFAULT_INDICATOR_HEIGHT = 29;
    private static final int DEFAULT_GAP = 2;
    /**
     * Passed to TextView.setTextSize, so it is in sp.
     */
    private static final int DEFAULT_TEXT_SIZE = 13;
    private static final int DEFAULT_POSITION = 0;

    private View indicatorView;
    private LinearLayout tabContainer;
    /**
     * setTabsAtIndex can set this before any tabs exist; setCurrentItem changes it only after its
     * range checks.
     */
    private int selectedIndex;
    private int tabCount;
    private int tabPadding;
    /**
     * Pixel width of one tab slot for the indicator: the total width minus tabCount + 1 paddings,
     * divided by tabCount with integer division.
     */
    private int itemWidth;
    private int indicatorHeight = DEFAULT_INDICATOR_HEIGHT;
    private int unselectedColor;
    private int disableColor;
    private int selectedColor;
    private boolean animated = true;
    /**
     * Indexes stay disabled for every later tab set, since nothing here removes them; duplicates
     * are allowed.
     */
    private List<Integer> disabledTabs = new ArrayList<>();
    private OnTabClickListener tabClickListener;
    private OnTabTouchListener tabTouchListener;
    /**
     * When true, tab text keeps its own typeface instead of switching between bold and normal.
     */
    private boolean keepTypeface;

    private WeakReference<Context> contextRef;

    public IndicatorLayout(Context context) {
        this(context, null);
    }

    public IndicatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        contextRef = new WeakReference<>(context);
        selectedColor = getResources().getColor(R.color.main_color);
        unselectedColor = getResources().getColor(R.color.secondary_color_01);
        disableColor = getResources().getColor(R.color.sell_disable_color);
        tabPadding = ScreenUtils.dp2px(2.0F);
        selectedIndex = DEFAULT_POSITION;
        initViews();
    }

    private void addTab(CharSequence text, int idx) {

        TextView textView = new TextView(contextRef.get());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        textView.setLayoutParams(params);
        textView.setTextSize(DEFAULT_TEXT_SIZE);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        // The tag holds the index that tabClickHandler reads back.
        textView.setTag(idx);
        textView.setOnClickListener(this.tabClickHandler);

        // initial tab styles
        if (disabledTabs.contains(idx)) {
            textView.setTextColor(disableColor);
            if (!keepTypeface) {
                textView.setTypeface(null, Typeface.NORMAL);
            }
        } else if (idx == selectedIndex) {
            textView.setTextColor(selectedColor);
            if (!keepTypeface) {
                textView.setTypeface(null, Typeface.BOLD);
            }
        } else {
            textView.setTextColor(unselectedColor);
            if (!keepTypeface) {
                textView.setTypeface(null, Typeface.NORMAL);
            }
        }

        tabContainer.addView(textView);
    }

    private void initViews() {
        removeAllViews();

        indicatorView = new View(contextRef.get());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_VERTICAL);
        // The tabPadding inset on every side is what the itemWidth formula subtracts.
        params.setMargins(tabPadding, tabPadding, tabPadding, tabPadding);
        indicatorView.setLayoutParams(params);
        indicatorView.setBackgroundResource(R.drawable.indicator_left_shape);
        // Added before tabContainer, so it is drawn beneath the tab texts.
        addView(indicatorView);

        tabContainer = new LinearLayout(contextRef.get());
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params2.addRule(CENTER_VERTICAL);
        tabContainer.setLayoutParams(params2);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer);

        setBackgroundResource(R.drawable.segment_controller_bg);
    }

    private void scheduleWidthUpdate() {
        // The width depends on the measured size, which is only known at pre-draw time. The
        // listener runs once per call; returning true lets the draw go ahead.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                // updateIndicatorWidth always returns true, so the frame still draws.
                return updateIndicatorWidth();
            }
        });
    }

    private boolean updateIndicatorWidth() {
        try {
            // Example: measured width 300px, 3 tabs and tabPadding 4px give (300 - 4 * 4) / 3 =
            // 94px, with the remainder dropped.
            itemWidth = (getMeasuredWidth() - ((tabCount + 1) * tabPadding)) / tabCount;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorView
                    .getLayoutParams();
            params.width = itemWidth;
            indicatorView.setLayoutParams(params);
            // Index 0 is put back at translation 0 with the left shape. Other indexes jump there with
            // zero duration.
            if (selectedIndex != DEFAULT_POSITION) {
                animateIndicator(selectedIndex, 0);
            } else {
                indicatorView.setTranslationX(0);
                indicatorView.setBackgroundResource(R.drawable.indicator_left_shape);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    private void animateIndicator(final int index, int duration) {
        // Slots are itemWidth wide and tabPadding apart. With itemWidth 94 and tabPadding 4, index
        // 2 moves 2 * 98 = 196px, and the 4px left margin puts its left edge at 200.
        float targetTranslation = index * (itemWidth + tabPadding);
        ObjectAnimator animator = ObjectAnimator.ofFloat(indicatorView,
                "translationX", targetTranslation);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // The middle shape shows while moving. At the end, the first and last tabs get
                // their rounded end shapes, and a middle tab keeps this one.
                indicatorView.setBackgroundResource(R.drawable.indicator_shape);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end shape is chosen from selectedIndex as it stands when the run ends.
                if (selectedIndex == tabCount - 1) {
                    indicatorView.setBackgroundResource(R.drawable.indicator_right_shape);
                } else if (selectedIndex == 0) {
                    indicatorView.setBackgroundResource(R.drawable.indicator_left_shape);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.start();
    }

    private void setCurrentItem(int position) {
        if (position != selectedIndex && tabContainer != null
                && position < tabContainer.getChildCount()) {

            // reset previous tab style
            TextView textView = (TextView) tabContainer
                    .getChildAt(selectedIndex);
            if (textView != null) {
                // The previous tab goes back to disableColor if it is disabled, otherwise to
                // unselectedColor.
                textView.setTextColor(disabledTabs.contains(selectedIndex) ? disableColor : unselectedColor);
                if (!this.keepTypeface) {
                    textView.setTypeface(null, Typeface.NORMAL);
                }
            }

            // set selected tab style
            textView = (TextView) tabContainer.getChildAt(position);
            if (textView != null) {
                textView.setTextColor(selectedColor);
                if (!this.keepTypeface) {
                    textView.setTypeface(null, Typeface.BOLD);
                }
            }
            selectedIndex = position;
        }
    }

    private void selectTab(int position, boolean isInit) {
        // isInit only skips the touch listener, which fires on every click, even on the tab that
        // is already selected.
        if (tabTouchListener != null && !isInit) {
            tabTouchListener.onTabTouch(position);
        }

        // Selection moves only when a click listener is set and the position differs. For a
        // disabled tab the listener is told, but the selection and the indicator stay where they
        // are.
        if (position != selectedIndex && tabClickListener != null) {
            tabClickListener.onTabClick(position);
            if (disabledTabs.contains(position)) {
                return;
            }

            setCurrentItem(position);
            // A 100 ms slide; the first placement in updateIndicatorWidth uses 0.
            animateIndicator(position, 100);
        }
    }

    public View getTabView(int position) {
        // Same as position < child count; getChildAt also gives null for a negative index.
        if (tabContainer != null && position <= tabContainer.getChildCount() -1 ) {
            return tabContainer.getChildAt(position);
        }
        return null;
    }

    public float getTabTextWidth(int position) {
        if (tabContainer != null && position < tabContainer.getChildCount()) {
            TextView textView = (TextView) tabContainer.getChildAt(position);
            // Measures the text with the tab's paint, so the result follows the current text size
            // and typeface, not the view's width.
            return textView.getPaint().measureText(textView.getText().toString());
        }
        return -1;
    }

    public void clickTab(int index) {
        try {
            if (tabContainer != null && tabContainer.getChildCount() > index) {
                View view = tabContainer.getChildAt(index);
                // performClick runs tabClickHandler, so this acts like a user tap, including the
                // touch listener; exceptions are printed and swallowed.
                view.performClick();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void selectTabSilently(int index) {
        if (tabContainer != null && tabContainer.getChildCount() > index && index >= 0) {
            // Same route as a click, but the touch listener is skipped; the click listener is
            // still called.
            selectTab(index, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The given height spec is ignored, and the bar is always exactly indicatorHeight dp tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                ScreenUtils.dp2px(indicatorHeight), MeasureSpec.EXACTLY));
    }

    private OnClickListener tabClickHandler = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int selection = (Integer) v.getTag();
            Log.e("position","-"+selection);
            selectTab(selection, false);
        }
    };

    public void setTabs(List<String> titles) {
        // Null or empty input leaves the current tabs in place.
        if (titles == null || titles.size() < 1) {
            return;
        }
        tabCount = titles.size();
        // selectedIndex survives the rebuild, so the new set opens on the same index.
        tabContainer.removeAllViews();
        for (int i = 0; i < tabCount; i++) {
            addTab(titles.get(i), i);
        }
        // The width is not known here, so the indicator is sized and placed at the next pre-draw.
        scheduleWidthUpdate();
    }

    public void setTabsWithWidth(int width, List<String> titles) {
        if (titles == null || titles.size() < 1) {
            return;
        }
        tabCount = titles.size();
        tabContainer.removeAllViews();
        for (int i = 0; i < tabCount; i++) {
            addTab(titles.get(i), i);
        }
        // Uses the caller's width right away instead of the measured one; the indicator's
        // translation is not changed here.
        itemWidth = (width - ((tabCount + 1) * tabPadding)) / tabCount;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorView
                .getLayoutParams();
        params.width = itemWidth;
        indicatorView.setLayoutParams(params);
    }

    public void setVarargTabsWithWidth(int width, String... tabs) {
        List<String> titles = new ArrayList<>();
        for (String tab: tabs) {
            titles.add(tab);
        }
        if (titles.size() < 1) {
            return;
        }
        tabCount = titles.size();
        tabContainer.removeAllViews();
        for (int i = 0; i < tabCount; i++) {
            addTab(titles.get(i), i);
        }
        itemWidth = (width - ((tabCount + 1) * tabPadding)) / tabCount;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorView
                .getLayoutParams();
        params.width = itemWidth;
        indicatorView.setLayoutParams(params);
    }

    public void setTabsAtIndex(List<String> titles, int index) {
        // Set before setTabs so that addTab styles this index as selected and the pre-draw pass
        // jumps the indicator to it. The index is not range-checked.
        selectedIndex = index;
        setTabs(titles);
    }

    public void setCharSequenceTabsWithWidth(int width, List<CharSequence> titles) {
        if (titles == null || titles.size() < 1) {
            return;
        }
        tabCount = titles.size();
        tabContainer.removeAllViews();
        for (int i = 0; i < tabCount; i++) {
            addTab(titles.get(i), i);
        }
        itemWidth = (width - ((tabCount + 1) * tabPadding)) / tabCount;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorView
                .getLayoutParams();
        params.width = itemWidth;
        indicatorView.setLayoutParams(params);
    }

    public void setTabsWithStyle(int width, List<CharSequence> titles, boolean keepTypeface) {
        // Stored before building so that addTab honours it.
        this.keepTypeface = keepTypeface;
        setCharSequenceTabsWithWidth(width, titles);
    }

    public void setTabs(@StringRes int... titles) {
        List<String> data = new ArrayList<>();
        for (int title: titles) {
            // Resolves each resource id to its string before handing off to the List overload.
            data.add(this.getContext().getString(title));
        }
        this.setTabs(data);
    }

    public void setTabs(final String... titles) {
        List<String> data = new ArrayList<>();
        for (String title: titles) {
            data.add(title);
        }
        this.setTabs(data);
    }

    public void addDisabledTab(int position) {
        // Affects only tabs built afterwards, restyling and later clicks; a tab already built
        // keeps its style until it is restyled.
        disabledTabs.add(position);
    }

    public void setDisableSelectColor(int color) {
        disableColor = color;
    }

    public void setIndicatorHeight(int height) {
        // In dp, and applied on the next measure.
        indicatorHeight = height;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    public void setOnTabTouchListener(OnTabTouchListener listener) {
        tabTouchListener = listener;
    }

    public void setSelectedColor(int color) {
        // Applies to tabs styled after the call; existing tabs keep their color until restyled.
        selectedColor = color;
    }

    public void setUnSelectedColor(int color) {
        unselectedColor = color;
    }

    public interface OnTabClickListener {
        public void onTabClick(int idx);
    }

    public interface OnTabTouchListener {
        public void onTabTouch(int idx);
    }
}
