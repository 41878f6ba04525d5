/*
 * Lays out five drag-item children: two large squares across the top and one row of three small
 * squares beneath. The small cell is a third of the width less two spacings and the large cell is
 * 316/640 of the width. Whichever of onMeasure or onLayout runs first stores both sizes, and they
 * are kept after that. setData creates one child per state, sized from the screen width, and child
 * order decides each slot.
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
 * 宫格合成入口 5宫格布局
 *
 */
public class FiveGridView extends MultiDragContainer {
    /**
     * Gap in pixels between cells. It comes from the NiceGridView attribute or is fixed at 2dp by
     * the constructor that takes a parent.
     */
    private int spacing = 0;

    /**
     * Large cell size, computed only while zero, so the first width seen fixes it.
     */
    private int bigCellSize = 0;

    //图片的宽度
    private int cellSize = 0;

    public FiveGridView(Context context) {
        this(context, null);
    }

    public FiveGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads spacing from index 0 of the NiceGridView styleable, defaulting to 0. With null attrs,
     * spacing stays 0.
     */
    public FiveGridView(Context context, AttributeSet attrs, int defStyle) {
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
    public FiveGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    public FiveGridView(Context context, AttributeSet attrs, ViewGroup parent) {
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
        // Example with width 640 and spacing 4: cellSize is 210 and bigCellSize is 316. The second
        // large cell spans 320 to 636, and the small row runs from 320 down to 530.
        int width = getMeasuredWidth();
        if (cellSize == 0) {
            cellSize = (width - spacing * 2) / 3;
        }
        if (bigCellSize == 0) {
            bigCellSize = width * 316 / 640;
        }
        int secondLineTop = bigCellSize + spacing;
        int secondLineBottom = secondLineTop + cellSize;
        // thirdLineTop (214) and thirdLineLine (428) serve as the left edges of the second and
        // third small cells.
        int thirdLineTop = cellSize + spacing;
        int thirdLineLine = thirdLineTop * 2;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Only child indices 0 to 4 are given a position.
            switch (i) {
                case 0:
                    child.layout(0, 0, bigCellSize, bigCellSize);
                    break;
                case 1:
                    child.layout(secondLineTop, 0, secondLineTop + bigCellSize, bigCellSize);
                    break;
                case 2:
                    child.layout(0, secondLineTop, cellSize, secondLineBottom);
                    break;
                case 3:
                    child.layout(thirdLineTop, secondLineTop, thirdLineTop + cellSize, secondLineBottom);
                    break;
                case 4:
                    child.layout(thirdLineLine, secondLineTop, thirdLineLine + cellSize, secondLineBottom);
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
        if (bigCellSize == 0) {
            bigCellSize = width * 316 / 640;
        }
        // Height covers the large row, one spacing and the small row: 316 + 4 + 210 = 530 in the
        // example, equal to secondLineBottom.
        int height = bigCellSize + cellSize + spacing;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            child.measure(bigCellSize, bigCellSize);
        }
        setMeasuredDimension(width, height);
        // measureChildren measures each non-GONE child again with this view's own specs, after the
        // single measure of child 0 above.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setData(List<ImageOperationState> data) {
        itemData = data;
        // Sizes come from screen width less 32dp rather than from the measured width. The loop
        // below recomputes the same two expressions inline instead of using these locals.
        final int totalWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32.0f);
        final int bigCellSize = (totalWidth - spacing) / 2;
        final int smallCellSize = (totalWidth - spacing * 2) / 3;
        // data must be non-null, and its size is not checked here. Every state gets a child, but
        // onLayout places only the first five. Existing children are kept, so repeated calls add
        // more.
        for(int i = 0; i < data.size(); i++) {
            if (dragItems == null) {
                dragItems = new ArrayList<>();
            }
            // States 0 and 1 become large cells, and every later state becomes a small one.
            if (i < 2) {
                DragItemView dragItem = DragItemView_.build(getContext(), null);
                dragItem.bind(data.get(i), (totalWidth - spacing) / 2, (totalWidth - spacing) / 2);
                dragItem.setIndex(i);
                addView(dragItem, (totalWidth - spacing) / 2, (totalWidth - spacing) / 2);
                dragItems.add(dragItem);
            } else {
                DragItemView dragItem = DragItemView_.build(getContext(), null);
                dragItem.bind(data.get(i), (totalWidth - spacing * 2) / 3, (totalWidth - spacing * 2) / 3);
                dragItem.setIndex(i);
                addView(dragItem, (totalWidth - spacing * 2) / 3, (totalWidth - spacing * 2) / 3);
                dragItems.add(dragItem);
            }
        }
    }
}
