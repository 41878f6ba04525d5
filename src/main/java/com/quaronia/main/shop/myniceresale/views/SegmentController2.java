/*
 * A segmented tab bar drawn over a SegmentIndicatorView and kept in step with a ViewPager. Setting
 * titles through setItems, or changing setAverageTab, rebuilds the row of TabTextViews and
 * recomputes the tab width. The selected tab is bold in the main color, and the others are normal
 * weight in the secondary color. Tab taps move the bound ViewPager and notify the listener, while
 * the ViewPager's page callbacks come back here to restyle the tabs and drive the indicator.
 * onMeasure sizes the view to fit the tabs exactly at a fixed height.
 */
package com.quaronia.main.shop.myniceresale.views;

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
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentIndicatorView;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SegmentController2 extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private static final String TAG = "SegmentController2";

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    private static class TabTextView extends AppCompatTextView {
        /**
         * Position of this tab in the row, written by addTab and read back by the click listener.
         */
        private int tabIndex;

        public TabTextView(Context context) {
            super(context);
        }
        public int getTabIndex() {
            return tabIndex;
        }
    }

    public SegmentController2(Context context) {
        this(context, null);
    }

    public SegmentController2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentController2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Field initializers run after the superclass constructor and before this body, so
        // tabContainer, horizontalPadding and the colors already hold their values here.
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setPadding(
                horizontalPadding,
                0,
                horizontalPadding,
                0
        );
        tabContainer.setGravity(Gravity.CENTER);

        indicator = new SegmentIndicatorView(getContext());
        indicator.setBackgroundResource(R.drawable.segment_controller_bg);

        // The indicator is added before the tabs, so the tab row is drawn on top of it; both fill
        // the whole view.
        addView(indicator, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));

        addView(tabContainer, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));
    }

    private OnTabSelectedListener listener;

     /**
     * tab的title
     */
    private List<String> titles = new ArrayList<>();

    /**
     * tab width
     */
    private int tabWidth;

    /**
     * tab count
     */
    private int tabCount;

    /**
     * tab container
     */
    private LinearLayout tabContainer = new LinearLayout(getContext());

    private int currentIndex;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * rect
     */
    private RectF rect = null;

    private int roundRadius;

    /**
     * tab click listener
     */
    private final View.OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            TabTextView tabTextView = (TabTextView)view;
            int index = tabTextView.getTabIndex();
            // A tap on the current tab does not move the pager, but the listener hears about every
            // tap, repeats included. A tap on any other tab needs a bound ViewPager.
            if (SegmentController2.this.currentIndex != index) {
                SegmentController2.this.viewPager.setCurrentItem(index);
            }

            if (SegmentController2.this.listener != null) {
                SegmentController2.this.listener.onTabSelected(index);
            }
        }
    };

    private boolean averageTab = false;

    /**
     * left-right padding
     */
    private int horizontalPadding = ScreenUtils.dp2px(2);

    /**
     * text size
     */
    private int textSize = 13;

    /**
     * tab height
     */
    private int height = ScreenUtils.dp2px(29) + getPaddingTop() + getPaddingBottom();

    private int selectedColor = getResources().getColor(R.color.main_color);

    private int normalColor = getResources().getColor(R.color.secondary_color_01);

    /**
     * bound ViewPager
     */
    private ViewPager viewPager;

    private SegmentIndicatorView indicator;

    /**
     * add tab
     *
     * @param index
     * @param tabTitle
     */
    private void addTab(int index, CharSequence tabTitle) {
        TabTextView tabTextView = new TabTextView(getContext());
        tabTextView.tabIndex = index;
        tabTextView.setFocusable(true);
        tabTextView.setTextSize(textSize);
        tabTextView.setOnClickListener(tabClickListener);
        tabTextView.setText(tabTitle);
        tabTextView.setTextColor(normalColor);
        tabTextView.setGravity(Gravity.CENTER);

        // Every tab gets the shared tabWidth, so rebuildTabs must compute it before adding tabs.
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
                tabWidth,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        lllp.gravity = Gravity.CENTER;

        tabContainer.addView(tabTextView, lllp);
    }

    private void rebuildTabs() {
        tabCount = titles.size();
        indicator.setCount(tabCount);
        tabContainer.removeAllViews();

        // With no titles, the old tabWidth is kept, so onMeasure still forces a width of just the
        // two side paddings.
        if (tabCount == 0) {
            return;
        }

        // In average mode, or with four or more tabs, the screen width less this view's side
        // padding is split evenly: on a 1080px screen with no padding, 4 tabs get 270px each.
        // Otherwise every tab is as wide as the widest title plus 32dp.
        if (averageTab || tabCount >= 4) {
            tabWidth = (ScreenUtils.getScreenWidthPx() - getPaddingLeft() - getPaddingRight()) / tabCount;
        } else {
            int maxWidth = 0;
            for (String title : titles) {
                int width = ScreenUtils.getTextWidth(title, textSize);
                maxWidth = Math.max(width, maxWidth);
            }
            tabWidth = maxWidth + ScreenUtils.dp2px(32);
        }

        for (int i = 0; i < titles.size(); ++i) {
            addTab(i, titles.get(i));
        }

        // Reapplying the remembered index is posted to the main thread rather than done now. It
        // restyles the tabs just added, which all start in the normal color, and moves the
        // indicator to match.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                SegmentController2.this.setCurrentItem(SegmentController2.this.currentIndex);

                SegmentController2.this.indicator.setCurrentItem(SegmentController2.this.currentIndex);
            }
        });
    }

    private void setCurrentItem(int index) {
        // An index beyond the current tabs is only remembered: currentIndex is stored anyway, and
        // the style is applied once rebuildTabs later posts it. The old tab may be missing after a
        // rebuild shrank the row, hence the null check.
        if (index < tabContainer.getChildCount()) {
            TextView lastView = ((TextView) tabContainer.getChildAt(currentIndex));
            if (lastView != null) {
                lastView.setTextColor(normalColor);
                lastView.setTypeface(null, Typeface.NORMAL);
            }

            TextView curView = ((TextView) tabContainer.getChildAt(index));
            curView.setTextColor(selectedColor);
            curView.setTypeface(null, Typeface.BOLD);
        }

        currentIndex = index;
    }

    /**
     *
     * @param viewPager ViewPager
     * @param index onPageSelected index
     */
    public void bindViewPager(ViewPager viewPager, int index) {
        // Binding the same pager again does nothing. A different pager takes over only after the
        // old one stops sending page callbacks here.
        if (this.viewPager == viewPager) {
            return;
        }

        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }

        // The pager must already have an adapter, or an IllegalStateException is thrown.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);

        setCurrentItem(index);
        indicator.setCurrentItem(currentIndex);
    }

    public View getTabView(int index) {
        if (index > titles.size() - 1) {
            return null;
        }

        return tabContainer.getChildAt(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always forced. The width is forced only once tabs have a width, as
        // tabCount times tabWidth plus both side paddings; for example, 3 tabs of 200px with 6px
        // padding give 612px.
        int tmpHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        int segmentWidth = tabCount * tabWidth + horizontalPadding * 2;
        if (tabWidth != 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(segmentWidth, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, tmpHeightMeasureSpec);
    }

    @Override
    public void onPageSelected(int position) {
        // Swiping to a page restyles the tabs the same way a tap does, then moves the indicator.
        setCurrentItem(position);

        indicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
    }

    /**
     * Called when the current page is scrolled.
     *
     * @param position
     * @param positionOffset
     * @param positionOffsetPixels
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    /**
     * divide the width equally of the tab items
     *
     * @param b
     */
    public void setAverageTab(boolean b) {
        averageTab = b;

        indicator.setAverageTab(b);

        rebuildTabs();
    }

    public int getTabWidth() {
        return tabWidth;
    }

    public void setHeight(int height) {
        // Vertical padding is added here as it is for the initial 29dp height, so callers pass
        // only the content height; onMeasure then forces the result exactly.
        this.height = height + getPaddingTop() + getPaddingBottom();

        requestLayout();
    }

    public void setItems(String... items) {
        titles.clear();
        titles.addAll(Arrays.asList(items));

        rebuildTabs();
    }

    public void setItems(List<String> items) {
        titles.clear();
        titles.addAll(items);

        rebuildTabs();
    }

    public void setItems(@StringRes int... resIDs) {
        titles.clear();
        for (int resID : resIDs) {
            titles.add(getContext().getString(resID));
        }

        rebuildTabs();
    }

    /**
     * set the listener
     *
     * @param listener
     */
    public void setOnSegmentControllerListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    /**
     * set the text size
     *
     * @param textSize
     */
    public void setTextSize(int textSize) {
        // Only tabs created by a later rebuild use the new size, and the natural-width calculation
        // also reads it then.
        this.textSize = textSize;
    }



    /**
     * bind ViewPager
     *
     * @param viewPager
     */
    public void setViewPager(ViewPager viewPager) {
        // Keeps the remembered tab index as the selection for the newly bound pager.
        bindViewPager(viewPager, currentIndex);
    }
}
