/*
 * Lays out eight drag-item children: two large squares side by side on top, then two rows of three
 * small squares. onMeasure and onLayout both take the small cell as a third of the width less two
 * spacings and the large cell as 316/640 of the width, storing each in a field the first time it
 * is zero. setData builds the children separately and sizes them from the screen width, not from
 * the measured width. Each child's position in child order decides its slot.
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
 * 宫格合成入口 8宫格布局
 */
public class EightGridView extends MultiDragContainer {

    /**
     * Gap in pixels between cells. It comes from the NiceGridView attribute or is fixed at 2dp,
     * depending on which constructor runs.
     */
    private int spacing = 0;

    /**
     * Large top-row cell size. Like cellSize, it is computed only while zero, so the first width
     * measured fixes it from then on.
     */
    private int bigCellSize = 0;

    //图片的宽度
    private int cellSize = 0;

    public EightGridView(Context context) {
        this(context, null);
    }

    public EightGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads spacing from index 0 of the NiceGridView styleable and falls back to 0. With null
     * attrs, spacing stays 0.
     */
    public EightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NiceGridView);
            spacing = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
    }

    /**
     * Delegates to the two-argument form, so defStyleAttr and defStyleRes play no part and spacing
     * still comes from attrs.
     */
    @TargetApi(21)
    public EightGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    /**
     * Uses the superclass constructor that takes a parent and sets spacing to 2dp.
     */
    public EightGridView(Context context, AttributeSet attrs, ViewGroup parent) {
        super(context, attrs, parent);
        setSpacing(ScreenUtils.dp2px(2.0f));
    }

    public int getSpacing() {
        return spacing;
    }

    /**
     * Once the cell sizes have been stored, a new spacing moves the offsets used in onLayout but
     * does not resize any cell.
     */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Worked example with width 640 and spacing 4: cellSize = (640 - 8) / 3 = 210 and
        // bigCellSize = 640 * 316 / 640 = 316.
        int width = getMeasuredWidth();
        if (cellSize == 0) {
            cellSize = (width - spacing * 2) / 3;
        }
        if (bigCellSize == 0) {
            bigCellSize = width * 316 / 640;
        }
        // secondLineTop (320 in the example) is both the left edge of the second large cell and
        // the top of the first small row, so that row ends at 530.
        int secondLineTop = bigCellSize + spacing;
        int secondLineBottom = secondLineTop + cellSize;
        // thirdLineTop (214) and thirdLineLine (428) are used as the left edges of the second and
        // third small columns.
        int thirdLineTop = cellSize + spacing;
        int thirdLineLine = thirdLineTop * 2;
        // The lower small row sits below the large row, one spacing, the first small row and
        // another spacing: 316 + 8 + 210 = 534, and it ends at 744.
        int fourLineTop = bigCellSize + spacing * 2 + cellSize;
        int fourLinesBottom = fourLineTop + cellSize;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Child order picks the slot, and children after index 7 get no layout call.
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
                case 5:
                    child.layout(0, fourLineTop, cellSize, fourLinesBottom);
                    break;
                case 6:
                    child.layout(thirdLineTop, fourLineTop, thirdLineTop + cellSize, fourLinesBottom);
                    break;
                case 7:
                    child.layout(thirdLineLine, fourLineTop, thirdLineLine + cellSize, fourLinesBottom);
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
        // Height is the large row plus two small rows, each with one spacing: 316 + 2 * 214 = 744
        // in the example, which matches the bottom used in onLayout.
        int height = bigCellSize + (cellSize + spacing) * 2;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            child.measure(bigCellSize, bigCellSize);
        }
        setMeasuredDimension(width, height);
        // measureChildren then measures every non-GONE child again, using this view's own incoming
        // specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setData(List<ImageOperationState> data) {
        itemData = data;
        // Example, if the screen is 1080 px, dp2px(32) gives 96 and spacing is 6: totalWidth is
        // 984, the big cell is (984 - 6) / 2 = 489 and the small cell is (984 - 12) / 3 = 324.
        final int totalWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32.0f);
        final int bigCellSize = (totalWidth - spacing) / 2;
        final int smallCellSize = (totalWidth - spacing * 2) / 3;
        if (dragItems == null) {
            dragItems = new ArrayList<>();
        }
        // Children are built only when the list holds exactly eight states. Otherwise itemData is
        // still replaced but no view is added. Existing children and dragItems are kept, so each
        // successful call appends eight more.
        if (itemData != null && itemData.size() == 8) {
            for (int i = 0; i < itemData.size(); i++) {
                // The first two states get large cells and the rest get small ones. setIndex
                // records each state's list position.
                if (i < 2) {
                    DragItemView dragItem = DragItemView_.build(getContext(), null);
                    dragItem.bind(data.get(i), bigCellSize, bigCellSize);
                    dragItem.setIndex(i);
                    addView(dragItem, bigCellSize, bigCellSize);
                    dragItems.add(dragItem);
                } else {
                    DragItemView dragItem = DragItemView_.build(getContext(), null);
                    dragItem.bind(data.get(i), smallCellSize, smallCellSize);
                    dragItem.setIndex(i);
                    addView(dragItem, smallCellSize, smallCellSize);
                    dragItems.add(dragItem);
                }
            }
        }
    }
}
