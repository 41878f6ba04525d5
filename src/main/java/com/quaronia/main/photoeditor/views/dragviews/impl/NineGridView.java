/*
 * Places nine drag-item children in a square 3×3 grid with spacing gaps. The cell size is a third
 * of the width less two spacings. Whichever of onMeasure or onLayout runs first computes it, and
 * it is kept after that. setData builds nine children sized from the screen width, and each
 * child's order picks its row-major slot.
 */
package com.quaronia.main.photoeditor.views.dragviews.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.R;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.photoeditor.views.dragviews.DragItemView;
import com.quaronia.main.photoeditor.views.dragviews.DragItemView_;
import com.quaronia.main.photoeditor.views.dragviews.MultiDragContainer;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 宫格合成 9宫格入口
 *
 */
public class NineGridView extends MultiDragContainer {

    /**
     * Gap in pixels between cells, taken from the NiceGridView attribute or fixed at 2dp,
     * depending on the constructor.
     */
    private int spacing = 0;

    /**
     * Cell edge length, computed only while zero, so the first width seen fixes it.
     */
    private int cellSize = 0;

    public NineGridView(Context context) {
        this(context, null, 0);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads spacing from index 0 of the NiceGridView styleable, defaulting to 0.
     */
    public NineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NiceGridView);
            spacing = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
    }

    /**
     * Delegates to the two-argument form, so the style arguments are not used.
     */
    @TargetApi(21)
    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    public NineGridView(Context context, AttributeSet attrs, ViewGroup parent) {
        super(context, attrs, parent);
        setSpacing(ScreenUtils.dp2px(2.0f));
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example with width 1000 and spacing 6: cellSize = 988 / 3 = 329, secondLineTop = 335 and
        // thirdLineTop = 670. The last column ends at 999, so the remainder pixel stays empty.
        int width = getMeasuredWidth();
        if (cellSize == 0) {
            cellSize = (width - spacing * 2) / 3;
        }
        // Because rows and columns share one step, each offset serves as both a column's left edge
        // and a row's top.
        int secondLineTop = cellSize + spacing;
        int thirdLineTop = secondLineTop * 2;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Slot is row i / 3 and column i % 3. Children after index 8 get no layout.
            switch (i) {
                case 0:
                    child.layout(0, 0, cellSize, cellSize);
                    break;
                case 1:
                    child.layout(secondLineTop, 0, secondLineTop + cellSize, cellSize);
                    break;
                case 2:
                    child.layout(thirdLineTop, 0, thirdLineTop + cellSize, cellSize);
                    break;
                case 3:
                    child.layout(0, secondLineTop, cellSize, secondLineTop + cellSize);
                    break;
                case 4:
                    child.layout(secondLineTop, secondLineTop, secondLineTop + cellSize,
                            secondLineTop + cellSize);
                    break;
                case 5:
                    child.layout(thirdLineTop, secondLineTop, thirdLineTop + cellSize,
                            secondLineTop + cellSize);
                    break;
                case 6:
                    child.layout(0, thirdLineTop, cellSize, thirdLineTop + cellSize);
                    break;
                case 7:
                    child.layout(secondLineTop, thirdLineTop, secondLineTop + cellSize, thirdLineTop
                            + cellSize);
                    break;
                case 8:
                    child.layout(thirdLineTop, thirdLineTop, thirdLineTop + cellSize, thirdLineTop
                            + cellSize);
                    break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (cellSize == 0) {
            cellSize = (width - spacing * 2) / 3;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.measure(cellSize, cellSize);
        }
        // The view is square, so the height equals the width and the height spec is ignored.
        setMeasuredDimension(width, width);
        // measureChildren measures every non-GONE child again using this view's own specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setData(List<ImageOperationState> data) {
        itemData = data;
        if (dragItems == null) {
            dragItems = new ArrayList<>();
        }
        // Example: with totalWidth 984 and spacing 6, itemWidth = (984 - 12) / 3 = 324.
        final int totalWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32.0f);
        int itemWidth = (totalWidth - spacing * 2) / 3;
        // Children are built only for exactly nine states. Earlier children are kept, so a second
        // successful call appends nine more.
        if (itemData != null && itemData.size() == 9) {
            for (int i = 0; i < itemData.size(); i++) {
                DragItemView dragItem = DragItemView_.build(getContext(), null);
                dragItem.bind(data.get(i), itemWidth, itemWidth);
                dragItem.setIndex(i);
                addView(dragItem, itemWidth, itemWidth);
                dragItems.add(dragItem);
            }
        }
    }
}
