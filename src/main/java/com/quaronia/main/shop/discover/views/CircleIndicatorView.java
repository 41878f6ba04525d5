/*
 * Draws a centered horizontal row of round dots, one per item, with the current one in the select
 * color. setSize stores the count and rebuilds every dot from the present width, margin and
 * colors, keeping the indicators list in step with the children. setCurrentItem only swaps
 * backgrounds, so the width and margin setters show only after the next setSize or
 * rebuildIndicators call.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleIndicatorView extends LinearLayout {
    public static final int SELECT_COLOR = Color.parseColor("#333333");
    public static final int UNSELECT_COLOR = Color.parseColor("#F2F2F2");
    public static final int DEFAULT_CIRCLE_WIDTH = ScreenUtils.dp2px(4);
    public static final int DEFAULT_RIGHT_MARGIN = ScreenUtils.dp2px(4);

    private Context context;
    private int itemCount;
    /**
     * Starts at 0, so dot 0 is selected on the first build.
     */
    private int currentIndex = 0;
    private List<View> indicators;

    private int selectColor = SELECT_COLOR;
    private int unSelectColor = UNSELECT_COLOR;
    private int circleWidth = DEFAULT_CIRCLE_WIDTH;
    private int rightMargin = DEFAULT_RIGHT_MARGIN;


    public CircleIndicatorView(Context context) {
        this(context, null);
    }

    public CircleIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setCircleWidth(int circleWidth) {
        this.circleWidth = circleWidth;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public void setSelectColor(int color) {
        this.selectColor = color;
    }

    public void setUnSelectColor(int color) {
        this.unSelectColor = color;
    }

    public void reset(){
        removeAllViews();
        indicators.clear();
    }

    /**
     * Clearing first means a second call replaces the dots instead of appending to them. With
     * itemCount 3 and currentIndex 1, dots 0 to 2 are added with dot 1 selected, and only dots 0
     * and 1 get the right margin, so no gap trails the last dot.
     */
    public void rebuildIndicators(){
        removeAllViews();
        indicators.clear();
        for (int i=0;i<itemCount;i++){
            View view = createDot(i == currentIndex);

            LayoutParams layoutParams = new LayoutParams(circleWidth, circleWidth);
            if (i != itemCount - 1) {
                layoutParams.rightMargin = rightMargin;
            }
            indicators.add(view);
            addView(view, layoutParams);
        }
    }

    public void setCurrentItem(int currentIndex) {
        // An index equal to the current one returns at once. Any other index must lie within the
        // built dots, because indicators.get reads that list.
        if (currentIndex == this.currentIndex) {
            return;
        }
        this.currentIndex = currentIndex;
        final View currentView = indicators.get(currentIndex);
        // Resetting every dot before marking the new one clears the old selection without needing
        // to remember which dot it was.
        for (View view : indicators) {
            view.setBackground(createDrawable(false));
        }
        currentView.setBackground(createDrawable(true));
    }

    private GradientDrawable createDrawable(final boolean isSelected) {
        int radius = circleWidth;
        final int color = isSelected ? selectColor : unSelectColor;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(radius);
        // An oval that fills the square circleWidth bounds draws a circle of that diameter.
        gradientDrawable.setShape(GradientDrawable.OVAL);
        return gradientDrawable;
    }

    private View createDot(final boolean selected) {
        final View view = new View(context);
        GradientDrawable drawable = createDrawable(selected);
        view.setBackground(drawable);
        return view;

    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        indicators = new ArrayList<>();
    }

    public void setSize(int count) {
        this.itemCount = count;
        rebuildIndicators();
    }

}
