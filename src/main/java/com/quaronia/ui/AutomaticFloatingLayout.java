/*
 * Lays child views out in wrapped rows, either packed from the left or centred row by row, with
 * settable gaps between rows and between columns and an optional row limit. onMeasure measures
 * each visible child against the content width, counts the rows they fill and sets the height from
 * the last row's top plus the tallest child. onLayout then places the children with layoutFlow,
 * which repeats the same wrap test, or with layoutCentered, which first groups children into Row
 * records and then positions each row. All three passes honour the row limit set through
 * setDisplayMaxLine.
 */
package com.quaronia.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

/**
 * 多行显示，可左对齐或水平居中，行间距、列间距可设置
 */
public class AutomaticFloatingLayout extends ViewGroup {

    /**
     * Highest number of rows shown; Integer.MAX_VALUE leaves it unbounded. Children that would
     * open a row past this limit add no height in onMeasure and are not placed by either layout
     * pass.
     */
    private int maxLine = Integer.MAX_VALUE;
    /**
     * Filled by onMeasure as a running maximum over every child measured so far, not per row, so
     * each row step in the measured height uses the tallest child seen up to that point.
     */
    private int rowHeight;
    private int rowSpacing;
    private int columnSpacing;
    private boolean centerHorizontal;

    /**
     * Spacing defaults to 0 and centring to false, and these defaults also hold when the view is
     * built in code with no attribute set.
     */
    public AutomaticFloatingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutomaticFloatingLayout);
            rowSpacing = a.getDimensionPixelSize(R.styleable.AutomaticFloatingLayout_rowSpacing, 0);
            columnSpacing = a.getDimensionPixelSize(R.styleable.AutomaticFloatingLayout_columnSpacing, 0);
            centerHorizontal = a.getBoolean(R.styleable.AutomaticFloatingLayout_centerHorizontal, false);
            a.recycle();
        }
    }

    public AutomaticFloatingLayout(Context context) {
        this(context, null, 0);
    }

    public AutomaticFloatingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Like the two setters below, this only stores the value, which is used at the next measure
     * and layout; no requestLayout is issued here.
     */
    public void setColumnSpacing(int columnSpacing) {
        this.columnSpacing = columnSpacing;
    }

    public void setRowSpacing(int rowSpacing) {
        this.rowSpacing = rowSpacing;
    }

    public void setCenterHorizontal(boolean centerHorizontal) {
        this.centerHorizontal = centerHorizontal;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int childCount = getChildCount();
        int xp = getPaddingLeft();
        int yp = getPaddingTop();
        // Under AT_MOST each child may be as tall as the content height; under EXACTLY or
        // UNSPECIFIED children are measured with no height limit.
        int header = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? MeasureSpec.makeMeasureSpec
                (heightSize, MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        rowHeight = 0;
        int lineCount = 1;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int childw = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
            child.measure(childw, header);

            int w = child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // Wraps when the child would pass the content's right edge. Example: paddingLeft 10,
            // content width 300, xp 250 and w 70 gives 320 > 310, so a new row starts. layoutFlow
            // repeats this test, so both passes agree on the rows.
            if (xp + w > widthSize + getPaddingLeft()) {
                lineCount += 1;
                // Breaking here leaves yp at the top of the last allowed row, so children past the
                // limit add no height.
                if (lineCount > maxLine) break;
                xp = getPaddingLeft();
                yp += rowHeight + rowSpacing;
            }
            xp += w + columnSpacing;
        }
        // Adding the top padding makes heightSize comparable with yp, which already includes it;
        // under EXACTLY, adding both paddings back restores the exact spec size.
        heightSize += getPaddingTop();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightSize = yp + rowHeight;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            // AT_MOST shrinks the height to fit the rows but never grows it past the height on
            // offer.
            if (yp + rowHeight < heightSize) {
                heightSize = yp + rowHeight;
            }
        }
        heightSize = heightSize + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), heightSize);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // width is the right edge of the content area in this view's coordinates, matching the
        // wrap limit in onMeasure; layoutCentered needs the content width itself, hence the extra
        // subtraction.
        int width = r - l - getPaddingRight();
        int xp = getPaddingLeft();
        int yp = getPaddingTop();
        if (centerHorizontal) {
            layoutCentered(width - getPaddingLeft());
        } else {
            layoutFlow(width, xp, yp);
        }
    }

    /**
     * rowMax is never reset between rows, so one tall child pushes every later row down by its
     * height.
     */
    private void layoutFlow(int width, int xp, int yp) {
        int lineCount = 1;
        int rowMax = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            rowMax = Math.max(rowMax, h);
            if (xp + w > width) {
                lineCount += 1;
                if (lineCount > maxLine) break;
                xp = getPaddingLeft();
                yp += rowMax + rowSpacing;
            }
            child.layout(xp, yp, xp + w, yp + h);
            xp += w + columnSpacing;
        }
    }

    /**
     * Unlike the other passes, this one does not skip GONE children, and every row gets the height
     * of the first child.
     */
    private void layoutCentered(int width) {
        List<Row> rows = new ArrayList<>();
        final int childCount = getChildCount();
        if (childCount <= 0) return;
        // sumwidth is the current row's width including the gaps between its children; starting
        // one gap below zero makes it equal the first child's width after one add.
        int sumwidth = -columnSpacing;
        int rowmaxheight = getChildAt(0).getMeasuredHeight();
        Row row = new Row(0, 0);
        for (int i = 0; i < childCount; i++) {
            int childwidth = getChildAt(i).getMeasuredWidth();
            // An empty row always takes the child, so an over-wide child still gets a row. Example
            // with width 300, spacing 10 and three children 100 wide: sums go 100, then 210, and
            // 210 + 100 + 10 = 320 fails the strict test, so the third child opens a new row.
            if (row.count == 0 || sumwidth + childwidth + columnSpacing < width) {//just add
                sumwidth += childwidth + columnSpacing;
                row.count += 1;
                if (i == childCount - 1) {
                    row.offset = (width - sumwidth) / 2;
                    rows.add(row);
                }
            } else {//line full
                // Half the unused width goes on the left, which centres the row; in the example
                // the first row gets (300 - 210) / 2 = 45.
                row.offset = (width - sumwidth) / 2;
                rows.add(row);
                row = new Row(0, 0);
                row.count += 1;
                sumwidth = childwidth;
                // A last child that opens a row closes it at once, here with offset (300 - 100) /
                // 2 = 100.
                if (i == childCount - 1) {
                    row.offset = (width - childwidth) / 2;
                    rows.add(row);
                }

            }
        }
        int rownum = Math.min(rows.size(), maxLine);
        // yp tracks the bottom of the current row. Starting at paddingTop - rowSpacing puts the
        // first bottom at paddingTop + rowmaxheight.
        int yp = getPaddingTop() - rowSpacing;
        int i = 0;
        int childIndex = 0;
        while (rownum > 0) {
            int xp;
            yp += rowSpacing + rowmaxheight;
            // Starts one gap early because each step below adds a width plus a gap to reach the
            // child's right edge. For offset 45 the first child ends at paddingLeft + 145 and
            // starts at paddingLeft + 45.
            xp = getPaddingLeft() + rows.get(i).offset - columnSpacing;
            int count = rows.get(i++).count;
            while (count-- > 0) {
                View child = getChildAt(childIndex++);
                // A child wider than the content area is laid out no wider than that area, with
                // its right edge kept at the slot end.
                int actualchildw = Math.min(child.getMeasuredWidth(), width);
                xp += child.getMeasuredWidth() + columnSpacing;
                child.layout(xp - actualchildw, yp - rowmaxheight, xp, yp);
            }

            rownum -= 1;
        }

    }

    /**
     * Unlike the other setters, this one requests a new measure and layout so the new row limit is
     * applied.
     */
    public void setDisplayMaxLine(int num) {
        maxLine = num;
        requestLayout();
        invalidate();
    }

    /**
     * count is how many consecutive children sit in the row; offset is the x of the row's first
     * child within the content area.
     */
    public class Row {
        int count;
        int offset;

        public Row(int count, int offset) {
            this.count = count;
            this.offset = offset;
        }

    }

}
