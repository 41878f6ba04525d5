/*
 * Builds a segmented tab bar with a sliding indicator view behind a row of equal-width text tabs,
 * plus optional rows of activity icons and small text labels laid over the top of each tab cell.
 * setTabs or one of the WithWidth variants builds one TextView per title. The indicator width
 * comes either from the measured width before each draw or from a width passed in. A tap on a tab
 * or an icon reaches selectTab through its index tag, which notifies listeners, recolors the old
 * and new tab and slides the indicator. The build, measure and selection paths share currentIndex,
 * tabCount, indicatorWidth and tabSpacing.
 */
package com.quaronia.main.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndicatorWithIconLayout extends RelativeLayout {
    /**
     * Passed to TextView.setTextSize, which treats the value as sp.
     */
    private static final int TAB_TEXT_SIZE = 13;// sp
    /**
     * In dp; converted once to tabSpacing, which is the gap around the indicator and between tab
     * slots.
     */
    private static final int DEFAULT_SPACING = 2;
    /**
     * Height in dp of the bar below the top margin; onMeasure adds topMarginDp to get the view's
     * exact height, 29 + 6 = 35 dp by default.
     */
    private static final int DEFAULT_INDICATOR_HEIGHT = 29;
    private static final int DEFAULT_TOP_MARGIN = 6;
    /**
     * Height in dp of the icon and text label rows, which sit at the very top and overlap the top
     * margin.
     */
    private static final int DEFAULT_ICON_SIZE = 15;

    /**
     * Dp values that initViews and setVerticalDimens turn into margins and row heights;
     * setVerticalDimens can change them after construction.
     */
    private int topMarginDp = DEFAULT_TOP_MARGIN;
    private int iconHeightDp = DEFAULT_ICON_SIZE;
    private int indicatorHeightDp = DEFAULT_INDICATOR_HEIGHT;

    private LinearLayout segmentLayout;
    private LinearLayout tabContainer;
    private LinearLayout iconContainer;
    private LinearLayout textContainer;
    private View indicatorView;

    private WeakReference<Context> contextRef;
    /**
     * Pixel width of one indicator slot, used both as the indicator's layout width and as the
     * stride for its translationX in selectTab.
     */
    private int indicatorWidth;
    private int selectedColor;
    private int unselectedColor;
    /**
     * Indices of greyed tabs: they are drawn in disableSelectColor, and clicking one notifies the
     * click listener without changing the selection. Duplicates may be added; only membership is
     * checked.
     */
    private List<Integer> disabledTabs = new ArrayList<Integer>();
    private int disableSelectColor;
    private int tabSpacing;
    /**
     * Index of the selected tab, starting at 0; addTab styles the tab at this index as selected
     * when it is built.
     */
    private int currentIndex;
    private int tabCount;
    private static final int ORIENTATION_HORIZONTAL = LinearLayout.HORIZONTAL;
    private OnTabClickListener tabClickListener;
    private OnTabTouchListener tabTouchListener;
    /**
     * Recomputes indicatorWidth from the measured width before a draw; returning true lets the
     * draw go ahead.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> updateIndicatorWidth();

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public interface OnTabTouchListener {
        void onTabTouch(int index);
    }

    public IndicatorWithIconLayout(Context context) {
        this(context, null);
    }

    public IndicatorWithIconLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Colors come from resources and can be replaced by the setters before tabs are built, since
     * addTab reads them at build time.
     */
    public IndicatorWithIconLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        contextRef = new WeakReference<Context>(context);
        selectedColor = getResources().getColor(R.color.main_color);
        unselectedColor = getResources().getColor(R.color.secondary_color_01);
        disableSelectColor = getResources().getColor(R.color.sell_disable_color);
        tabSpacing = ScreenUtils.dp2px(DEFAULT_SPACING);
        currentIndex = 0;

        initViews();
    }

    private void initViews() {
        // Children are added in drawing order: segment background first, then the indicator over
        // it, then the tab texts, then the icon and label rows on top, so the indicator shows
        // behind the text.
        removeAllViews();

        segmentLayout = new LinearLayout(contextRef.get());
        RelativeLayout.LayoutParams segmentParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        segmentParams.topMargin = ScreenUtils.dp2px(topMarginDp);
        segmentLayout.setLayoutParams(segmentParams);
        segmentLayout.setOrientation(ORIENTATION_HORIZONTAL);
        segmentLayout.setBackgroundResource(R.drawable.segment_controller_bg);
        addView(segmentLayout);

        indicatorView = new View(contextRef.get());
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The indicator is inset by tabSpacing on every side and pushed down by the segment's top
        // margin, so it sits inside the segment background; it starts at the left, matching tab 0
        // and the left-edge shape.
        indicatorParams.setMargins(tabSpacing, tabSpacing + ScreenUtils.dp2px(topMarginDp), tabSpacing,
                tabSpacing);
        indicatorView.setLayoutParams(indicatorParams);
        indicatorView.setBackgroundResource(R.drawable.indicator_left_shape);
        addView(indicatorView);
        tabContainer = new LinearLayout(contextRef.get());
        RelativeLayout.LayoutParams tabContainerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        tabContainerParams.topMargin = ScreenUtils.dp2px(topMarginDp);
        tabContainer.setLayoutParams(tabContainerParams);
        tabContainer.setOrientation(ORIENTATION_HORIZONTAL);
        addView(tabContainer);
        iconContainer = new LinearLayout(contextRef.get());
        // The icon row has no top margin, so it covers the top of the bar including the margin
        // area; its cells line up with the tabs below because both rows split the width equally.
        RelativeLayout.LayoutParams iconContainerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(iconHeightDp));
        iconContainer.setLayoutParams(iconContainerParams);
        iconContainer.setOrientation(ORIENTATION_HORIZONTAL);
        addView(iconContainer);
        textContainer = new LinearLayout(contextRef.get());
        RelativeLayout.LayoutParams textContainerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(iconHeightDp));
        textContainer.setLayoutParams(textContainerParams);
        textContainer.setOrientation(ORIENTATION_HORIZONTAL);
        addView(textContainer);
    }

    /**
     * Resolves each string resource and delegates to setTabs(List).
     */
    public void setTabs(@StringRes int... titleIds) {
        List<String> titles = new ArrayList<String>();
        for (int id : titleIds) {
            titles.add(getContext().getString(id));
        }

        setTabs(titles);
    }

    /**
     * Null leaves the current icons untouched, while an empty list clears and hides the row. Icon
     * i is placed in cell i, so the list is read as one entry per tab.
     */
    public void setIcons(List<SkuDetail.ActivityIcon> icons) {
        if (icons == null) return;
        iconContainer.removeAllViews();
        if (icons.isEmpty()) {
            iconContainer.setVisibility(GONE);
            return;
        }
        iconContainer.setVisibility(VISIBLE);
        for (int i = 0; i < icons.size(); i++) {
            SkuDetail.ActivityIcon icon = icons.get(i);
            // A failing icon, for example a color string that Color.parseColor rejects, gets an
            // empty cell so the remaining icons still line up with their tabs.
            try {
                addActivityIcon(icon, i);
            } catch (Exception e) {
                addActivityIcon(null, i);
            }
        }
    }

    /**
     * 设置每个tab的文案
     */
    public void setTabs(String... texts) {
        List<String> tabTexts = new ArrayList<String>(Arrays.asList(texts));

        setTabs(tabTexts);
    }

    public void setTabs(List<String> tabTexts) {
        // Null or empty input leaves the existing tabs in place.
        if (tabTexts == null || tabTexts.size() < 1) {
            return;
        }
        // tabCount must be set before the pre-draw listener runs, because updateIndicatorWidth
        // divides by it.
        tabCount = tabTexts.size();

        tabContainer.removeAllViews();
        for (int i = 0; i < tabCount; i++) {
            addTab(tabTexts.get(i), i);
        }
        // Registered after the tabs exist, so the next draw sizes the indicator for the new count.
        registerPreDrawListener();
    }

    /**
     * 增加置灰标签
     */
    public void addDisabledTab(int index) {
        // addTab reads this list when it builds a tab, so the grey color appears only on tabs
        // built after this call; selectTab checks the list on every click.
        disabledTabs.add(index);
    }

    public void setDisableSelectColor(int radioDisableTxtColor) {
        this.disableSelectColor = radioDisableTxtColor;
    }


    /**
     * Same null and empty handling as setIcons; each label fills cell i of the text row. Colors
     * are hex digits without the leading '#', which is prepended before parsing.
     */
    public void setText(List<SkuDetail.ActivityIcon> labels) {
        if (labels == null) return;
        textContainer.removeAllViews();
        if (labels.isEmpty()) {
            textContainer.setVisibility(GONE);
            return;
        }
        textContainer.setVisibility(VISIBLE);
        for (int i = 0; i < labels.size(); i++) {
            SkuDetail.ActivityIcon label = labels.get(i);
            addActivityText(label, i);
        }
    }

    private void addActivityText(SkuDetail.ActivityIcon label, int index) {
        RelativeLayout layout = new RelativeLayout(contextRef.get());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        // A missing label, or one with no text, still adds an empty weighted cell so later labels
        // stay aligned.
        if (label == null || TextUtils.isEmpty(label.text)) {
            textContainer.addView(layout, params);
            return;
        }
        CardView cardView = new CardView(contextRef.get());
        cardView.setElevation(0);
        cardView.setRadius(ScreenUtils.dp2px(2));
        if (!TextUtils.isEmpty(label.bgColor)) {
            cardView.setCardBackgroundColor(Color.parseColor("#" + label.bgColor));
        }
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The badge sits at the right end of its cell, vertically centered.
        cardParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        cardParams.addRule(RelativeLayout.CENTER_VERTICAL);
        cardView.setLayoutParams(cardParams);

        TextView textView = new TextView(contextRef.get());
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(textParams);
        textView.setTextSize(8);
        if (!TextUtils.isEmpty(label.textColor)) {
            textView.setTextColor(Color.parseColor("#" + label.textColor));
        }
        textView.setText(label.text);
        textView.setPadding(ScreenUtils.dp2px(2), ScreenUtils.dp2px(0.5f),
                ScreenUtils.dp2px(2), ScreenUtils.dp2px(1.5f));
        textView.setGravity(Gravity.CENTER);
        textView.setTag(index);
        cardView.addView(textView);
        layout.addView(cardView);

        textContainer.addView(layout, params);
    }

    private void addActivityIcon(SkuDetail.ActivityIcon icon, int index) {
        RelativeLayout layout = new RelativeLayout(contextRef.get());
        // Every cell has weight 1 on a MATCH_PARENT base, so the cells share the row in equal
        // parts.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        // A null icon, as passed by setIcons after a failure, yields an empty cell.
        if (icon == null) {
            iconContainer.addView(layout, params);
            return;
        }
        // An entry without an image URL, or with a zero size, falls back to a text badge; if it
        // has no text either, the cell stays empty.
        if (TextUtils.isEmpty(icon.icon) || icon.width == 0 || icon.height == 0) {
            if (!TextUtils.isEmpty(icon.text)) {
                TextView textView = new TextView(contextRef.get());
                textView.setText(icon.text);
                textView.setTextSize(8);
                if (!TextUtils.isEmpty(icon.textColor)) {
                    textView.setTextColor(Color.parseColor("#" + icon.textColor));
                }
                if (!TextUtils.isEmpty(icon.bgColor)) {
                    GradientDrawable background = new GradientDrawable();
                    background.setShape(GradientDrawable.RECTANGLE);
                    background.setCornerRadius(ScreenUtils.dp2px(2));
                    background.setColor(Color.parseColor("#" + icon.bgColor));
                    textView.setBackground(background);
                }
                textView.setPadding(ScreenUtils.dp2px(2), ScreenUtils.dp2px(1),
                        ScreenUtils.dp2px(2), ScreenUtils.dp2px(1));
                RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                imageParams.rightMargin = ScreenUtils.dp2px(5);
                imageParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layout.addView(textView, imageParams);
            }
        } else {
            RemoteDraweeView iconView = new RemoteDraweeView(contextRef.get());
            // FOCUS_CROP with focus point (1, 0.5) keeps the right edge and vertical middle of the
            // image in view when it is cropped.
            iconView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            iconView.getHierarchy().setActualImageFocusPoint(new PointF(1f, 0.5f));
            iconView.setUri(Uri.parse(icon.icon));
            // The tag and click handler make a tap on the icon select the tab with the same index.
            iconView.setTag(index);
            iconView.setOnClickListener(tabClickHandler);
            // Sizes are halved before dp conversion, so an icon of width 60 and height 30 becomes
            // 30 by 15 dp.
            int width = ScreenUtils.dp2px(icon.width / 2.0f);
            int height = ScreenUtils.dp2px(icon.height / 2.0f);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(width, height);
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layout.addView(iconView, imageParams);
        }
        iconContainer.addView(layout, params);
    }

    /**
     * Measures the tab's current text with the tab's own Paint, giving a width in pixels; an index
     * beyond the built tabs returns -1.
     */
    public float getTabTextWidth(int index) {
        if (null == tabContainer || index >= tabContainer.getChildCount()) {
            return -1;
        }

        TextView tabView = (TextView) tabContainer.getChildAt(index);
        Paint paint = tabView.getPaint();
        float textWidth = paint.measureText(tabView.getText().toString());
        return textWidth;
    }

    private View.OnClickListener tabClickHandler = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onTabClicked(v);
        }
    };

    /**
     * 响应tab点击事件
     */
    private void onTabClicked(View v) {
        // Every tab and icon view carries its index as an Integer tag, set when it is built.
        int index = (Integer) v.getTag();
        Log.e("position", "-"+index);
        selectTab(index, false);
    }

    private void registerPreDrawListener() {
        // Removing before adding keeps a single registration when tabs are set more than once; the
        // listener stays registered, so the width is recomputed before every draw.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    private boolean updateIndicatorWidth() {
        //重新计算指示器宽度
        try {
            int width = getMeasuredWidth();
            // One spacing sits before each tab and one after the last. For example, width 300 px,
            // spacing 4 px and 3 tabs give (300 - 16) / 3 = 94 px after integer division.
            indicatorWidth = (width - (tabCount + 1) * tabSpacing) / tabCount;
            RelativeLayout.LayoutParams indicatorParams = (LayoutParams) indicatorView.getLayoutParams();
            indicatorParams.width = indicatorWidth;
            indicatorView.setLayoutParams(indicatorParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Goes through the tab's click listener, so it behaves like a user tap, including the touch
     * listener; an index beyond the built tabs does nothing.
     */
    public void clickTab(int index) {
        if (null != tabContainer && tabContainer.getChildCount() > index) {
            View tabView = tabContainer.getChildAt(index);
            tabView.performClick();
        }
    }

    /**
     * Same bounds check as clickTab, but the touch listener is skipped; the click listener is
     * still called when the index changes.
     */
    public void selectTabSilently(int index) {
        if (null != tabContainer && tabContainer.getChildCount() > index) {
            selectTab(index, true);
        }
    }

    private void selectTab(int index, boolean silently) {
        // The touch listener hears every non-silent selection, even of the tab already selected.
        if (!silently && tabTouchListener != null) {
            tabTouchListener.onTabTouch(index);
        }
        if (index == currentIndex) {
            return;
        }
        // With no click listener set, neither the selection nor the indicator changes.
        if (null != tabClickListener) {
            tabClickListener.onTabClick(index);
            // A disabled tab is reported to the listener but stays unselected, and the indicator
            // does not move.
            if (disabledTabs.contains(index)) {
                // 置灰tab只通知外部监听，不切换选中项
                return;
            }
            // setCurrentItem must run first, because it updates currentIndex, which the
            // animation's end callback reads to choose the edge shape.
            setCurrentItem(index);
            // Target offset from the left: with the 94 px width and 4 px spacing above, index 2
            // gives 2 * 98 = 196 px, added to the indicator's left margin.
            animateIndicator(index * (indicatorWidth + tabSpacing));
        }
    }

    private void animateIndicator(float toX) {
        // translationX is an absolute target, so the indicator moves from wherever it is to toX
        // and repeated selections do not add up.
        ObjectAnimator transAnimator = ObjectAnimator.ofFloat(indicatorView, "translationX", toX);
        transAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // While moving, the indicator uses the plain shape; the end callback switches to
                // the left or right edge shape only for the first or last tab, so middle tabs keep
                // the plain shape.
                indicatorView.setBackgroundResource(R.drawable.indicator_shape);

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (currentIndex == (tabCount - 1)) {
                    indicatorView.setBackgroundResource(R.drawable.indicator_right_shape);
                } else if (currentIndex == 0) {
                    indicatorView.setBackgroundResource(R.drawable.indicator_left_shape);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        transAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        transAnimator.setDuration(100);
        transAnimator.start();
    }

    private void setCurrentItem(int index) {
        // Skips a reselection and any index past the built tabs.
        if (index != currentIndex && null != tabContainer && index < tabContainer.getChildCount()) {
            TextView curTabView = (TextView) tabContainer.getChildAt(currentIndex);
            if (curTabView != null) {
                // This local name shadows the field inside this block only: it holds the color the
                // old tab returns to, grey if that tab is disabled. The new tab below is colored
                // with the field.
                int selectedColor = disabledTabs.contains(currentIndex) ? disableSelectColor : unselectedColor;
                curTabView.setTextColor(selectedColor);
                curTabView.setTypeface(null, Typeface.NORMAL);
            }
            TextView newTabView = (TextView) tabContainer.getChildAt(index);
            if (newTabView != null) {
                newTabView.setTextColor(selectedColor);
                newTabView.setTypeface(null, Typeface.BOLD);
            }
            currentIndex = index;

            onTabChanged(currentIndex);
        }
    }

    private void onTabChanged(int position) {
    }

    /**
     * Updates the stored dp values and the existing layout params in place; the indicator's top
     * margin stays one tabSpacing below the others, as in initViews.
     */
    public void setVerticalDimens(int customTopMarginDp, int customIconSizeDp) {
        this.topMarginDp = customTopMarginDp;
        this.iconHeightDp = customIconSizeDp;
        int topMarginPx = ScreenUtils.dp2px(topMarginDp);
        ((LayoutParams) segmentLayout.getLayoutParams()).topMargin = topMarginPx;
        ((LayoutParams) indicatorView.getLayoutParams()).topMargin = topMarginPx + tabSpacing;
        ((LayoutParams) tabContainer.getLayoutParams()).topMargin = topMarginPx;
        iconContainer.getLayoutParams().height = ScreenUtils.dp2px(iconHeightDp);
        textContainer.getLayoutParams().height = ScreenUtils.dp2px(iconHeightDp);
    }

    public void setIndicatorHeight(int height) {
        // Read in onMeasure, so the new height applies on the next measure pass.
        this.indicatorHeightDp = height;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setOnTabTouchListener(OnTabTouchListener tabTouchListener) {
        this.tabTouchListener = tabTouchListener;
    }

    /**
     * Returns null for an index past the last tab.
     */
    public View getTabView(int index) {
        if (tabContainer == null || index > tabContainer.getChildCount() - 1) {
            return null;
        }
        return tabContainer.getChildAt(index);
    }

    /**
     * Unlike setTabs, this sizes the indicator at once from the given width with the same formula
     * as updateIndicatorWidth. If setTabs registered the pre-draw listener earlier, it still runs
     * and recomputes from the measured width.
     */
    public void setTabsWithWidth(int width, List<String> tabTexts) {
        if (tabTexts == null || tabTexts.size() < 1) {
            return;
        }
        tabCount = tabTexts.size();
        tabContainer.removeAllViews();
        for (int i = 0; i < tabCount; i++) {
            addTab(tabTexts.get(i), i);
        }
        indicatorWidth = (width - (tabCount + 1) * tabSpacing) / tabCount;
        LayoutParams indicatorParams = (LayoutParams) indicatorView.getLayoutParams();
        indicatorParams.width = indicatorWidth;
        indicatorView.setLayoutParams(indicatorParams);
    }

    /**
     * 设置每个tab的文案，并按给定宽度计算指示器宽度
     */
    public void setTabsArrayWithWidth(int width, String... texts) {
        if (texts == null || texts.length < 1) {
            return;
        }
        List<String> tabTexts = new ArrayList<String>(Arrays.asList(texts));
        tabCount = tabTexts.size();
        tabContainer.removeAllViews();
        for (int i = 0; i < tabCount; i++) {
            addTab(tabTexts.get(i), i);
        }
        indicatorWidth = (width - (tabCount + 1) * tabSpacing) / tabCount;
        LayoutParams indicatorParams = (LayoutParams) indicatorView.getLayoutParams();
        indicatorParams.width = indicatorWidth;
        indicatorView.setLayoutParams(indicatorParams);
    }

    /**
     * 设置每个tab的文案，并按给定宽度计算指示器宽度
     */
    public void setCharSequenceTabsWithWidth(int width, List<CharSequence> tabTexts) {
        if (tabTexts == null || tabTexts.size() < 1) {
            return;
        }
        tabCount = tabTexts.size();
        tabContainer.removeAllViews();
        for (int i = 0; i < tabCount; i++) {
            // CharSequence titles keep any styled spans, since addTab passes them to setText
            // unchanged.
            addTab(tabTexts.get(i), i);
        }
        indicatorWidth = (width - (tabCount + 1) * tabSpacing) / tabCount;
        LayoutParams indicatorParams = (LayoutParams) indicatorView.getLayoutParams();
        indicatorParams.width = indicatorWidth;
        indicatorView.setLayoutParams(indicatorParams);
    }

    private void addTab(CharSequence text, int tabIndex) {
        // Each tab is a zero-width, weight-1 TextView, so all tabs share the width equally; the
        // tag and click handler route taps to selectTab.
        TextView textView = new TextView(contextRef.get());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;

        textView.setLayoutParams(params);
        textView.setTextSize(TAB_TEXT_SIZE);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTag(tabIndex);
        textView.setOnClickListener(tabClickHandler);

        // Disabled takes precedence over selected, so a disabled tab at currentIndex is drawn grey
        // in normal weight.
        if (disabledTabs.contains(tabIndex)) {
            textView.setTextColor(disableSelectColor);
            textView.setTypeface(null, Typeface.NORMAL);
        } else if (tabIndex == currentIndex) {
            textView.setTextColor(selectedColor);
            textView.setTypeface(null, Typeface.BOLD);
        } else {
            textView.setTextColor(unselectedColor);
            textView.setTypeface(null, Typeface.NORMAL);
        }

        tabContainer.addView(textView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is forced to EXACTLY indicatorHeightDp + topMarginDp in dp, whatever the
        // parent asks; the width spec passes through unchanged.
        int height = MeasureSpec.makeMeasureSpec(ScreenUtils.dp2px(indicatorHeightDp + topMarginDp),
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, height);
    }

    /**
     * Read when tabs are built and when the selection changes; tabs already built keep their
     * colors until then.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setUnSelectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }
}
