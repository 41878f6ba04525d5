/*
 * Lays out two image tiles side by side. Each is half the width less a gap and as tall as the
 * whole container, which is three quarters of its width. setData creates a DragItemView per
 * ImageOperationState, with sizes from the screen width less 32dp, and adds them in order.
 * onMeasure and onLayout share cellSize, computed once from the first width seen.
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
 * 2张图的拼接容器
 *
 */
public class TwoGridView extends MultiDragContainer {
    /**
     * Width of each tile; 0 until the first measure or layout, then reused even if the width
     * changes.
     */
    private int cellSize = 0;
    /**
     * Pixel gap between the two tiles; 0 unless set from attributes or by the ViewGroup
     * constructor.
     */
    private int spacing = 0;

    public TwoGridView(Context context) {
        this(context, null, 0);
    }

    public TwoGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.NiceGridView);
            // Reads the first NiceGridView attribute as a pixel size, default 0, then recycles the
            // array.
            spacing = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
    }

    @TargetApi(21)
    public TwoGridView(Context context, AttributeSet attrs, int defStyleAttr,
                       int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    public TwoGridView(Context context, AttributeSet attrs,
                       ViewGroup group) {
        super(context, attrs, group);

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
            // Two tiles and one gap span the width: width 600 with spacing 6 gives (600 - 6) / 2 =
            // 297.
            cellSize = (size - 0 - spacing) / 2;
        }
        // The cast truncates: width 600 gives 450, and width 601 also gives 450.
        int height = (int) (size * 0.75);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.measure(cellSize, height);
        }
        setMeasuredDimension(size, height);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        // 4:3
        int height = (int) (width * 0.75);

        if (cellSize == 0) {
            cellSize = (width - 0 - spacing) / 2;
        }

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Only indexes 0 and 1 are placed; any further child is left without a layout.
            switch (i) {
                case 0: {
                    int left = 0;
                    int top = 0;
                    int right = cellSize;
                    int bottom = height;
                    child.layout(left, top, right, bottom);
                    break;
                }
                case 1: {
                    int left = cellSize + spacing;
                    int top = 0;
                    // The second tile's right edge is pinned to the full width, so any rounding
                    // remainder goes to it: width 601 gives a 298px tile starting at 303.
                    int right = width;
                    int bottom = height;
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
        int width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32.0F);
        int cell = (width - 0 - spacing) / 2;
        int height = (int) (width * 0.75);
        // Views are built only when exactly two items are given; otherwise the list is stored and
        // nothing is added. Both tiles get the same width and height, and nothing already added is
        // removed.
        if (this.itemData != null && this.itemData.size() == 2) {
            for (int i = 0; i < this.itemData.size(); i++) {
                DragItemView view = DragItemView_.build(getContext(), null);
                view.bind(itemData.get(i), cell, height);
                view.setIndex(i);
                addView(view, cell, height);
                dragItems.add(view);
            }
        }
    }

}
