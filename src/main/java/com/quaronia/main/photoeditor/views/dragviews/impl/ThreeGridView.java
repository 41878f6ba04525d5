/*
 * Lays out three image tiles: one full-width picture on top and two equal squares side by side
 * beneath it. The container's height is seven sixths of its width. setData creates a DragItemView
 * for each ImageOperationState, sized from the screen width less 32dp, and adds them in order so
 * the list index picks the slot. onMeasure and onLayout both give the top picture whatever height
 * remains after the square row and one gap, sharing the cellSize computed once from the first
 * width.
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
 * 3张图的拼接容器
 *
 */
public class ThreeGridView extends MultiDragContainer {
    /**
     * Side of each bottom square; 0 until the first measure or layout sets it, then kept.
     */
    private int cellSize = 0;
    /**
     * Pixel gap between the top picture and the squares, and between the two squares.
     */
    private int spacing = 0;

    public ThreeGridView(Context context) {
        this(context, null, 0);
    }

    public ThreeGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.NiceGridView);
            // Gap read from the first NiceGridView attribute as a pixel size, default 0.
            spacing = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
    }

    @TargetApi(21)
    public ThreeGridView(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        this(context, attrs, 0);
    }

    public ThreeGridView(Context context, AttributeSet attrs,
                         ViewGroup group) {
        super(context, attrs, group);

        setSpacing(ScreenUtils.dp2px(2.0F));
    }

    protected int getSpacing() {
        return spacing;
    }

    protected void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int size = MeasureSpec.getSize(widthMeasureSpec);
        // 有三张图，
        // 整体高宽比为7：6
        int vHeight = (int) (size * 7f / 6f);

        // 第二，第三张图的尺寸占1：1
        if (cellSize == 0) {
            // Two squares and one gap span the width: width 600 with spacing 6 gives (600 - 6) / 2
            // = 297.
            cellSize = (size - 0 - spacing) / 2;
        }

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            switch (i) {
                case 0:
                    // The top picture takes the height left after the gap and the square row: with
                    // width 600, 700 - 6 - 297 = 397.
                    child.measure(size, vHeight - spacing - cellSize);
                    break;
                case 1:
                    child.measure(cellSize, cellSize);
                    break;
                case 2:
                    child.measure(cellSize, cellSize);
                    break;
            }
        }

        setMeasuredDimension(size, vHeight);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        // 有三张图，
        // 整体高宽比为7：6
        int vHeight = (int) (width * 7f / 6f);

        // 第二，第三张图的尺寸占1：1
        if (cellSize == 0) {
            cellSize = (width - 0 - spacing) / 2;
        }
        // The squares sit flush with the bottom edge and the top picture ends one gap above them;
        // with the numbers above, the squares start at 403 and the picture ends at 397.
        int startYRow2 = vHeight - cellSize;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {

            View child = getChildAt(i);
            // Indexes past 2 match no case and are not placed.
            switch (i) {
                case 0: {
                    int left = 0;
                    int top = 0;
                    int right = width;
                    int bottom = startYRow2 - spacing;
                    child.layout(left, top, right, bottom);
                    break;
                }
                case 1: {
                    int left = 0;
                    int top = startYRow2;
                    int right = cellSize;
                    int bottom = startYRow2 + cellSize;
                    child.layout(left, top, right, bottom);
                    break;
                }
                case 2: {
                    int left = cellSize + spacing;
                    int top = startYRow2;
                    // The right square is pinned to the full width, so it absorbs any pixel lost
                    // to rounding. Width 601 gives cellSize 297, but this square spans 303 to 601,
                    // which is 298 wide.
                    int right = width;
                    int bottom = startYRow2 + cellSize;
                    child.layout(left, top, right, bottom);
                    break;
                }
            }
        }
    }

    @Override
    public void setData(List<ImageOperationState> itemData) {
        this.itemData = itemData;

        if (dragItems == null) {
            dragItems = new ArrayList<>();
        }
        // Sizes here use the screen width less 32dp rather than the measured width, with the same
        // formulas as onMeasure.
        int width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32.0F);
        int vHeight = (int) (width * 7f / 6f);
        int cell = (width - 0 - spacing) / 2;
        // Views are built only for exactly three items; otherwise the list is stored and nothing
        // is added. Previous children are not removed.
        if (this.itemData != null && this.itemData.size() == 3) {
            for (int i = 0; i < this.itemData.size(); i++) {
                if (i == 0) {
                    DragItemView view = DragItemView_.build(getContext(), null);
                    view.bind(itemData.get(i), width, vHeight - spacing - cell);
                    view.setIndex(i);
                    addView(view, width, vHeight - spacing - cell);
                    dragItems.add(view);
                } else {
                    DragItemView view = DragItemView_.build(getContext(), null);
                    view.bind(itemData.get(i), cell, cell);
                    view.setIndex(i);
                    addView(view, cell, cell);
                    dragItems.add(view);
                }
            }
        }
    }

}
