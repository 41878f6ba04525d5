/*
 * Lays out six image tiles on a square canvas: one large tile covering a 2x2 block of cells at
 * top-left, two cells stacked to its right, and three cells across the bottom row. setData creates
 * one DragItemView per ImageOperationState and adds them in order, so the list index fixes the
 * slot. Each view is bound at sizes derived from the screen width less 32dp. onMeasure and
 * onLayout share cellSize and bigTileSize, which are computed from the first width seen and reused
 * afterwards.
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
 * 6张图的拼接容器
 *
 */
public class SixGridView extends MultiDragContainer {
    /**
     * Pixel gap between tiles; 0 unless set from attributes or by the ViewGroup constructor.
     */
    private int spacing = 0;
    /**
     * Side of the large tile, two cells plus one gap; 0 means not yet computed.
     */
    private int bigTileSize = 0;
    /**
     * Side of each small square; set once from the first width seen and then kept.
     */
    private int cellSize = 0;

    public SixGridView(Context context) {
        this(context, null, 0);
    }

    public SixGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SixGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.NiceGridView);
            // First attribute of the NiceGridView styleable, read as a pixel size with default 0;
            // the array is recycled right after.
            spacing = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
    }

    @TargetApi(21)
    public SixGridView(Context context, AttributeSet attrs, int defStyleAttr,
                       int defStyleRes) {
        this(context, attrs, 0);
    }

    public SixGridView(Context context, AttributeSet attrs,
                       ViewGroup group) {
        super(context, attrs, group);

        // Views built through this constructor get a 2dp gap.
        setSpacing(ScreenUtils.dp2px(2.0F));
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int size = MeasureSpec.getSize(widthMeasureSpec);

        if (cellSize == 0) {
            // Three cells and two gaps span the width: width 600 with spacing 6 gives (600 - 12) /
            // 3 = 196.
            cellSize = (size - 0 - spacing * 2) / 3;
        }

        // Spanning two cells and the gap between them lines its edges up with the small tiles: 2 *
        // 196 + 6 = 398.
        if (bigTileSize == 0) {
            // 左侧的大图是2x2个正方形.
            bigTileSize = 2 * cellSize + spacing;
        }

        if (getChildCount() > 0)
            getChildAt(0).measure(bigTileSize, bigTileSize);

        // The container is as tall as it is wide, so three rows of cells plus two gaps fit in that
        // height.
        setMeasuredDimension(size, size);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();

        if (cellSize == 0) {
            cellSize = (width - 0 - spacing * 2) / 3;
        }

        if (bigTileSize == 0) {
            // 左侧的大图是2x2个正方形.
            bigTileSize = 2 * cellSize + spacing;
        }

        // Row and column offsets are equal because the grid is square. With the numbers above, the
        // second row or column starts at 202 and the third at 404, so the last cell ends at 600.
        int startYColumn2 = cellSize + spacing;
        int startYColumn3 = startYColumn2 * 2;
        int startXRow2 = cellSize + spacing;
        int startXRow3 = startXRow2 * 2;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            int left;
            int top;
            int right;
            int bottom;

            View child = getChildAt(i);
            // Index 0 is the large tile, 1 and 2 fill the right column beside it, and 3 to 5 fill
            // the bottom row left to right. Indexes past 5 are not placed.
            switch (i) {
                case 0:
                    left = 0;
                    top = 0;
                    right = bigTileSize;
                    bottom = bigTileSize;
                    child.layout(left, top, right, bottom);
                    break;
                case 1:
                    left = startXRow3;
                    top = 0;
                    right = startXRow3 + cellSize;
                    bottom = cellSize;
                    child.layout(left, top, right, bottom);
                    break;
                case 2:
                    left = startXRow3;
                    top = startYColumn2;
                    right = startXRow3 + cellSize;
                    bottom = startYColumn2 + cellSize;
                    child.layout(left, top, right, bottom);
                    break;
                case 3:
                    left = 0;
                    top = startYColumn3;
                    right = cellSize;
                    bottom = startYColumn3 + cellSize;
                    child.layout(left, top, right, bottom);
                    break;
                case 4:
                    left = startXRow2;
                    top = startYColumn3;
                    right = startXRow2 + cellSize;
                    bottom = startYColumn3 + cellSize;
                    child.layout(left, top, right, bottom);
                    break;
                case 5:
                    left = startXRow3;
                    top = startYColumn3;
                    right = startXRow3 + cellSize;
                    bottom = startYColumn3 + cellSize;
                    child.layout(left, top, right, bottom);
                    break;
            }
        }
    }

    @Override
    public void setData(List<ImageOperationState> itemData) {
        this.itemData = itemData;
        if (dragItems == null) {
            dragItems = new ArrayList<>();
        }

        // Sizes come from the screen width less 32dp, not the measured width, so the bound sizes
        // equal the laid-out ones only when the view spans that width.
        int width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32.0F);
        int cell = (width - 0 - spacing * 2) / 3;
        // The large tile is square, two cells plus a gap, so bind and addView each get this value
        // for both width and height.
        int topImageHeight = 2 * cell + spacing;
        // Only a list of exactly six builds views; otherwise the list is stored and nothing is
        // added. Earlier children and dragItems entries are kept.
        if (this.itemData != null && this.itemData.size() == 6) {
            for (int i = 0; i < this.itemData.size(); i++) {
                if (i == 0) {
                    DragItemView view = DragItemView_.build(getContext(), null);
                    view.bind(itemData.get(i), topImageHeight, topImageHeight);
                    view.setIndex(i);
                    addView(view, topImageHeight, topImageHeight);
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
