/*
 * Lays out seven image tiles as one full-width banner above two rows of three squares, with a
 * fixed gap between tiles. setData builds one DragItemView per ImageOperationState and adds them
 * in list order, so a child's index decides its slot. Each view is bound at sizes computed from
 * the screen width less 32dp. onMeasure and onLayout share the cached cellSize and topRowHeight,
 * which are computed from the first width seen and then reused. onLayout places children 0 to 6 by
 * index, row by row.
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
 * 7张图的拼接容器
 *
 */
public class SevenGridView extends MultiDragContainer {
    /**
     * Height of the banner slot; 0 means not yet computed. Once set it is only read, so a later
     * width change keeps the old value.
     */
    private int topRowHeight = 0;
    /**
     * Side of each square tile, shared by measure and layout; filled lazily in the same way as
     * topRowHeight.
     */
    private int cellSize = 0;
    /**
     * Pixel gap between tiles, both across and down; stays 0 unless set from attributes or by the
     * ViewGroup constructor.
     */
    private int spacing = 0;

    public SevenGridView(Context context) {
        this(context, null, 0);
    }

    public SevenGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SevenGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.NiceGridView);
            // Reads the first attribute of the NiceGridView styleable as a pixel dimension,
            // defaulting to 0; recycle then returns the TypedArray for reuse.
            spacing = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
    }

    @TargetApi(21)
    public SevenGridView(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        this(context, attrs, 0);
    }

    public SevenGridView(Context context, AttributeSet attrs,
                         ViewGroup group) {
        super(context, attrs, group);

        // Views built this way get a 2dp gap instead of reading attributes.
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

        // 第一排有1张图，第二，第三排各3张
        // 单个正方形图的大小.
        if (cellSize == 0) {
            // Three squares and two gaps fill the width, and integer division drops the remainder.
            // For example, width 1000 with spacing 6 gives (1000 - 12) / 3 = 329, leaving 1px
            // unused at the right.
            cellSize = (size - 0 - spacing * 2) / 3;
        }
        // 第一张图的宽高比是640:316
        if (topRowHeight == 0) {
            // Multiplying before dividing keeps precision: width 1000 gives 316000 / 640 = 493.
            topRowHeight = size * 316 / 640;
        }

        // Banner plus two square rows plus the two gaps between them; with the numbers above, 493
        // + 658 + 12 = 1163.
        final int height = topRowHeight + cellSize * 2 + spacing * 2;
        if (getChildCount() > 0)
            getChildAt(0).measure(size, topRowHeight);

        setMeasuredDimension(size, height);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();

        // 单个正方形图的大小.
        if (cellSize == 0) {
            // Same fallback as onMeasure, so layout still has sizes if cellSize or topRowHeight
            // was not yet set.
            cellSize = (width - 0 - spacing * 2) / 3;
        }
        // 第一张图的宽高比是640:316
        if (topRowHeight == 0) {
            topRowHeight = width * 316 / 640;
        }

        // These give the tops of the second and third rows and the left edges of the middle and
        // right columns. With width 1000 and spacing 6 they are 499, 834, 335 and 670, so the last
        // square ends at 999.
        int startYColumn2 = topRowHeight + spacing;
        int startYColumn3 = startYColumn2 + cellSize + spacing;
        int startXRow2 = cellSize + spacing;
        int startXRow3 = startXRow2 * 2;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            int left;
            int top;
            int right;
            int bottom;

            View child = getChildAt(i);
            // Child index selects the slot: 0 is the banner, 1 to 3 the first square row, 4 to 6
            // the second. Any index past 6 matches no case and is not laid out.
            switch (i) {
                case 0: {
                    left = 0;
                    top = 0;
                    right = width;
                    bottom = topRowHeight;
                    child.layout(left, top, right, bottom);
                    break;
                }
                case 1: {
                    left = 0;
                    top = startYColumn2;
                    right = cellSize;
                    bottom = startYColumn2 + cellSize;
                    child.layout(left, top, right, bottom);
                    break;
                }
                case 2: {
                    left = startXRow2;
                    top = startYColumn2;
                    right = startXRow2 + cellSize;
                    bottom = startYColumn2 + cellSize;
                    child.layout(left, top, right, bottom);
                    break;
                }
                case 3: {
                    left = startXRow3;
                    top = startYColumn2;
                    right = startXRow3 + cellSize;
                    bottom = startYColumn2 + cellSize;
                    child.layout(left, top, right, bottom);
                    break;
                }
                case 4: {
                    left = 0;
                    top = startYColumn3;
                    right = cellSize;
                    bottom = startYColumn3 + cellSize;
                    child.layout(left, top, right, bottom);
                    break;
                }
                case 5: {
                    left = startXRow2;
                    top = startYColumn3;
                    right = startXRow2 + cellSize;
                    bottom = startYColumn3 + cellSize;
                    child.layout(left, top, right, bottom);
                    break;
                }
                case 6: {
                    left = startXRow3;
                    top = startYColumn3;
                    right = startXRow3 + cellSize;
                    bottom = startYColumn3 + cellSize;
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
        // Sizes come from the screen width less 32dp rather than the measured width, so they match
        // onMeasure only when the view spans that width.
        int width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32.0F);
        int topImageHeight = width * 316 / 640;// 第一张图的宽高比是640:316.
        int cell = (width - 0 - spacing * 2) / 3;
        // Views are created only for exactly seven items; any other count stores the list but adds
        // nothing. Existing children and dragItems entries are not removed first.
        if (this.itemData != null && this.itemData.size() == 7) {
            for (int i = 0; i < this.itemData.size(); i++) {
                // Index 0 becomes the banner and the rest become squares. Each view is given its
                // index, so its position in the list maps to its slot.
                if (i == 0) {
                    DragItemView view = DragItemView_.build(getContext(), null);
                    view.bind(itemData.get(i), width, topImageHeight);
                    view.setIndex(i);
                    addView(view, width, topImageHeight);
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
