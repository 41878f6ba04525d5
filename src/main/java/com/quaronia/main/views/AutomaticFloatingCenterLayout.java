/*
 * Arranges children left to right in rows, wrapping when the next child would not fit the measured
 * width, centring each row horizontally and dropping rows beyond the number that fits the height.
 * onMeasure measures every child with the parent's specs. onLayout then splits the children into
 * Row records in the shared rows list, and a second pass positions each child from its row's
 * offset. Spacing and vertical centring come from three styled attributes read at construction.
 */
package com.quaronia.main.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.quaronia.main.R;

/**
 * 自定义Layout,负责自由组合,包括自动换行再组合,自动剪裁掉超出指定行数的多余View
 */
public class AutomaticFloatingCenterLayout extends ViewGroup {
    /**
     * Cleared and rebuilt on every layout pass. It holds the row split from the first loop of
     * onLayout, which the placing loop then reads.
     */
    private List<Row> rows = new ArrayList<>();

    /**
     * Written by both onMeasure and onLayout. onLayout reads it again before using it, so the
     * value from measuring is never relied on.
     */
    private int childCount;

    /**
     * 在这个自定Layout中,每个view上下左占据的空间
     */
    private int verticalSpacing;
    private int horizontalSpacing;

    /**
     * 默认不自动居中
     */
    private boolean centered = false;

    static {
        AutomaticFloatingCenterLayout.class.getSimpleName();
    }

    public AutomaticFloatingCenterLayout(Context context) {
        this(context, null);
    }

    public AutomaticFloatingCenterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutomaticFloatingCenterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable
                    .RegisterTestRecommend);
            // The attributes are read by index: 0 is vertical spacing, 1 is horizontal spacing and
            // 2 is vertical centring. They default to 0, 0 and false when absent.
            verticalSpacing = styledAttrs.getDimensionPixelSize(0, 0);
            horizontalSpacing = styledAttrs.getDimensionPixelSize(1, 0);
            centered = styledAttrs.getBoolean(2, false);
            styledAttrs.recycle();
        }


    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AutomaticFloatingCenterLayout(Context context, AttributeSet attrs,
                                         int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        childCount = this.getChildCount();
        if (childCount <= 0) {
            return;
        }
        /**
         * x表示要放置东西的容器左上角的x坐标
         */
        int x = -horizontalSpacing;
        View child = getChildAt(0);

        /**
         * 计算最大允许显示的行数
         */
        int childHeight = child.getMeasuredHeight();
        // Every child is assumed to be as tall as the first. For example, height 500, spacing 10
        // and child 100 give (500 + 10) / 110 = 4 rows.
        int rowHeight = verticalSpacing + childHeight;
        int maxRows = rowHeight > 0 ? (height + verticalSpacing) / rowHeight : Integer.MAX_VALUE;

        rows.clear();

        Row row = new Row(0, 0);

        for (int i = 0; i < childCount; ++i) {
            child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            // A child that opens a row is always accepted, even when it is wider than the layout.
            // Otherwise the grown row must stay strictly narrower than width. With width 300,
            // spacing 10 and children 100 wide, x goes 100, then 210; the third child would give
            // 320, which is not below 300, so it starts a new row.
            if (row.childCount == 0 || x + childWidth + horizontalSpacing < width) {
                x += childWidth + horizontalSpacing;
                row.childCount++;
                if (i == childCount - 1) {
                    // handle center view
                    row.offset = (width - x) / 2;
                    rows.add(row);
                }
            } else {
                // The offset is half the unused width, so the row above with x at 210 gets (300 -
                // 210) / 2 = 45.
                row.offset = (width - x) / 2;

                // finish this row
                rows.add(row);
                // create a new row and reset the container's offset
                row = new Row(0, 0);
                row.childCount = 1;
                // The new row's width is just this child's width, the same value x would reach
                // from the minus-spacing start.
                x = childWidth;

                if (i == childCount - 1) {
                    // handle center view
                    row.offset = (width - x) / 2;
                    rows.add(row);
                }
            }
        }

        // compute the top offset when gravity is center
        int offsetY = 0;
        int rowCount = rows.size();
        // Children in rows beyond maxRows get no layout call in this pass.
        rowCount = Math.min(rowCount, maxRows);

        if (centered) {
            // Centres the block of visible rows vertically. Height 500, two rows of 100 and
            // spacing 10 give (500 - 10 - 200) / 2 = 145. The result is clamped to 0 when the rows
            // overflow.
            offsetY = (height - Math.max(0, rowCount - 1) * verticalSpacing - rowCount * childHeight) / 2;
            offsetY = Math.max(offsetY, 0);
        }

        int index = 0;
        int y = offsetY - verticalSpacing;
        for (int i = 0; i < rowCount; i++) {
            y += (verticalSpacing + childHeight);
            // index runs on across rows, so the row counts must add up to the children in order.
            // Each child's right edge sits at x, and its left edge is x minus its width capped at
            // the layout width.
            x = rows.get(i).offset - horizontalSpacing;
            int count = rows.get(i).childCount;
            for (int j = 0; j < count; j++) {
                child = getChildAt(index++);
                int w = Math.min(child.getMeasuredWidth(), width);
                x += child.getMeasuredWidth() + horizontalSpacing;
                child.layout(x - w, y - childHeight, x, y);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        childCount = this.getChildCount();
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The layout's own size comes from the specs through View's default measurement, not from
        // the sizes of its children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 抽象出一行的概念，由该行的view数目childCount及该行容器的偏移
    public final class Row {
        int childCount = 0;
        int offset = 0;

        public Row(int count, int rowOffset) {}
    }
}
