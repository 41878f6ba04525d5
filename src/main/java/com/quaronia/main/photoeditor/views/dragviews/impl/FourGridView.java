/*
 * Arranges four drag-item children as a 2×2 grid with a spacing gap between cells. onMeasure
 * reports a square as wide as the parent's spec and measures each child. onLayout splits the
 * measured width into two columns and two rows, and the right and bottom cells run to the edge.
 * setData creates exactly four children, sized from the screen width.
 */
package com.quaronia.main.photoeditor.views.dragviews.impl;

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
 * 宫格合成 四宫格入口
 */
public class FourGridView extends MultiDragContainer {
    
    /**
     * Half the width, computed only while zero. It is used only to build the child measure spec,
     * not for layout positions.
     */
    private int cellSize = 0;
    private int spacing = 0;

    public FourGridView(Context context) {
        this(context, null);
    }

    public FourGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads spacing from index 0 of the NiceGridView styleable. Without attrs, spacing stays 0.
     */
    public FourGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NiceGridView);
            spacing = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
    }

    public FourGridView(Context context, AttributeSet attrs, ViewGroup parent) {
        super(context, attrs, parent);
        // The constructor that takes a parent fixes spacing at 2dp.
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
    	// Example with width 1001 and spacing 6: itemWidth = 497 and itemTop = 503. The right and
    	// bottom cells end at 1001, so they are 498 px and absorb the odd pixel.
    	int width = getMeasuredWidth();
        if (cellSize == 0) {
            cellSize = width / 2;
        }
        int itemWidth = (width - spacing) / 2;
        int itemTop = spacing + itemWidth;

        int childCount = getChildCount();
        for(int i = 0; i < childCount; i++) {
        	View child = getChildAt(i);
        	switch (i) {
				case 0:
					child.layout(0, 0, itemWidth, itemWidth);
					break;
				case 1:
					child.layout(itemTop, 0, width, itemWidth);
					break;
				case 2:
					child.layout(0, itemTop, itemWidth, width);
					break;
				case 3:
					child.layout(itemTop, itemTop, width, width);
					break;
			}
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);

        if (cellSize == 0) {
            cellSize = size / 2;
        }

        // Subtracting spacing from the encoded spec lowers its size while keeping EXACTLY,
        // provided cellSize is at least spacing. For example, cellSize 500 with spacing 6 gives an
        // exact 494.
        int childSize = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY) - spacing;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.measure(childSize, childSize);
        }
        // The view is square, so the height equals the width and the height spec is ignored.
        setMeasuredDimension(size, size);
        // measureChildren measures every non-GONE child once more with this view's own specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setData(List<ImageOperationState> data) {
        itemData = data;
        final int totalWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32.0f);
        // Cell width from the screen: with totalWidth 984 and spacing 6, each item is (984 - 6) /
        // 2 = 489.
        int itemWidth = (totalWidth - spacing) / 2;
        if (dragItems == null) {
            dragItems = new ArrayList<>();
        }
        // Only exactly four states build children. Otherwise itemData is replaced but nothing is
        // added, and earlier children are never removed.
        if (itemData !=null && itemData.size() == 4) {
            for(int i = 0; i < itemData.size(); i++) {
                DragItemView dragItem = DragItemView_.build(getContext(), null);
                dragItem.bind(data.get(i), itemWidth, itemWidth);
                dragItem.setIndex(i);
                addView(dragItem, itemWidth, itemWidth);
                dragItems.add(dragItem);
            }
        }
    }
}
