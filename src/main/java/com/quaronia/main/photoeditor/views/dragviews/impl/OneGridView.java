/*
 * Shows one drag item that fills the width, with a height set by the first state's aspect ratio.
 * LANDSCAPE43 gives three quarters of the width, PORTRAIT34 gives four thirds, and any other ratio
 * gives a square. onMeasure and onLayout recompute that height on each pass from itemData. setData
 * builds the single child, turns off its dragging and sets the inherited disabled flag.
 */
package com.quaronia.main.photoeditor.views.dragviews.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.photoeditor.views.dragviews.DragItemView;
import com.quaronia.main.photoeditor.views.dragviews.DragItemView_;
import com.quaronia.main.photoeditor.views.dragviews.MultiDragContainer;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 宫格合成 1宫格入口
 */
public class OneGridView extends MultiDragContainer {
    private boolean singleFlag = false;

    /**
     * The constructors pass straight to the superclass. This grid has no spacing.
     */
    public OneGridView(Context context) {
        super(context);
    }

    public OneGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OneGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OneGridView(Context context, AttributeSet attrs, ViewGroup parent) {
        super(context, attrs, parent);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example with width 984: LANDSCAPE43 gives 738 and PORTRAIT34 gives 1312. With null or
        // empty itemData, the cell stays square.
        int itemWidth = getMeasuredWidth();
        int itemHeight = itemWidth;
        if (itemData != null && itemData.size() > 0) {
            ImageOperationState state = itemData.get(0);
            if (state.getAspectRatio() == ImageOperationState.AspectRatio.LANDSCAPE43) {
                itemHeight = (int) (itemWidth * 0.75);
            } else if (state.getAspectRatio() == ImageOperationState.AspectRatio.PORTRAIT34) {
                itemHeight = (int) (itemWidth * 4.0 / 3.0);
            }
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Only the child at index 0 is placed.
            switch (i) {
                case 0:
                    child.layout(0, 0, itemWidth, itemHeight);
                    break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemWidth = MeasureSpec.getSize(widthMeasureSpec);

        int itemHeight = itemWidth;
        if (itemData != null && itemData.size() > 0) {
            ImageOperationState state = itemData.get(0);
            if (state.getAspectRatio() == ImageOperationState.AspectRatio.LANDSCAPE43) {
                itemHeight = (int) (itemWidth * 0.75);
            } else if (state.getAspectRatio() == ImageOperationState.AspectRatio.PORTRAIT34) {
                itemHeight = (int) (itemWidth * 4.0 / 3.0);
            }
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.measure(itemWidth, itemHeight);
        }
        // The view's own height follows the aspect ratio, so the container is only as tall as its
        // one cell.
        setMeasuredDimension(itemWidth, itemHeight);
        // measureChildren measures every non-GONE child again with the incoming specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setData(List<ImageOperationState> data) {
        itemData = data;
        if (dragItems == null) {
            dragItems = new ArrayList<>();
        }
        // The width comes from the screen less 32dp. The height starts equal to it and changes
        // only for the two named ratios.
        final int totalWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32.0f);
        int itemHeight = totalWidth;
        // Only a list of exactly one state builds a child. In that case disabled is set to true
        // before the child is made.
        if (itemData != null && itemData.size() == 1) {
            disabled = true;
            for (int i = 0; i < itemData.size(); i++) {
                // Inside this loop i can only be 0, so this reads the same state that data.get(i)
                // passes on below.
                if (itemData != null && itemData.size() > 0) {
                    ImageOperationState state = itemData.get(0);
                    if (state.getAspectRatio() == ImageOperationState.AspectRatio.LANDSCAPE43) {
                        itemHeight = (int) (totalWidth * 0.75);
                    } else if (state.getAspectRatio() == ImageOperationState.AspectRatio.PORTRAIT34) {
                        itemHeight = (int) (totalWidth * 4.0 / 3.0);
                    }
                }
                int itemWidth = totalWidth;
                DragItemView dragItem = DragItemView_.build(getContext(), null);
                // This is the only grid that uses setDataWithSizeAndUri instead of bind, passing
                // the ratio-based height.
                dragItem.setDataWithSizeAndUri(data.get(i), itemWidth, itemHeight, true);
                dragItem.setIndex(0);
                // The index is fixed at 0 and dragging is switched off for this item.
                dragItem.setItemViewCanDrag(false);
                addView(dragItem, totalWidth, itemHeight);
                dragItems.add(dragItem);
            }
        }
    }

}
