/*
 * Lays out children left to right and wraps them into rows, with fixed gaps between items and
 * between rows, and it can stop at a set number of rows. onMeasure measures every child and works
 * out the size it needs. onLayout then groups the children into rows again from their measured
 * sizes and places them. Both passes read the spacing and the row limit set in the constructor
 * from styled attributes.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import java.util.ArrayList;
import java.util.List;

public class TagFlowLayout extends ViewGroup {
    /**
     * -1 means there is no row limit; every limit check below skips the limit when maxLines has
     * this value.
     */
    private static final int DEFAULT_MAX_LINES = -1;
    private static final float DEFAULT_HORIZONTAL_SPACING = 1f * 16;
    private static final float DEFAULT_VERTICAL_SPACING = 1f * 8;

    private int maxLines;
    private float horizontalSpacing;
    private float verticalSpacing;

    /**
     * Rebuilt on every onLayout call: the children of each row, and the height of each row at the
     * same index.
     */
    private List<List<View>> lines;
    private List<Integer> lineHeights;
    /**
     * Set false by onMeasure when it stops at the row limit, so the last-child step there does not
     * add the height of a row that was cut off.
     */
    private boolean canAddLines = true;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lines = new ArrayList<>();
        lineHeights = new ArrayList<>();

        // The integer arguments are index positions in the TagFlowLayout styleable array: 1 holds
        // the row limit, 2 the horizontal gap and 0 the vertical gap, and each falls back to its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout, defStyleAttr, 0);
        maxLines = typedArray.getInteger(1, DEFAULT_MAX_LINES);
        horizontalSpacing = typedArray.getDimension(2, DEFAULT_HORIZONTAL_SPACING);
        verticalSpacing = typedArray.getDimension(0, DEFAULT_VERTICAL_SPACING);
        typedArray.recycle();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        this.lines.clear();
        this.lineHeights.clear();

        int width = getWidth();

        int lineWidthUsed = 0;
        int lineHeight = 0;
        List<View> line = new ArrayList<>();

        int cc = getChildCount();

        for (int i = 0; i < cc; i++) {
            View view = getChildAt(i);
            MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
            int viewWidth = view.getMeasuredWidth();
            int viewHeight = view.getMeasuredHeight();


            // A wrap happens when the used width plus this child and its margins would pass the
            // inner width. For example, with an inner width of 300, a 16 gap, no margins and
            // children 100 wide: 116, then 232, and the third child would reach 332, so it starts
            // a new row, giving two children per row.
            if (lineWidthUsed + viewWidth + layoutParams.leftMargin + layoutParams.rightMargin
                    > width - getPaddingLeft() - getPaddingRight()) {
                // 需要换行
                if (lines.size() >= maxLines - 1 && maxLines != DEFAULT_MAX_LINES) {
                    break;
                }
                lineHeights.add(lineHeight);
                lines.add(line);
                lineWidthUsed = 0;
                lineHeight = viewHeight + layoutParams.topMargin + layoutParams.bottomMargin;
                line = new ArrayList<>();
            }

            // The compound assignment truncates the float gap back to int, so the gap is also
            // counted after the last child in a row.
            lineWidthUsed += viewWidth + layoutParams.leftMargin + layoutParams.rightMargin + horizontalSpacing;
            lineHeight = Math.max(lineHeight, viewHeight + layoutParams.topMargin + layoutParams.bottomMargin);
            line.add(view);
        }

        // Stores the last row, which the loop never ends with a wrap; with no children it stores
        // one empty row of height 0.
        lineHeights.add(lineHeight);
        lines.add(line);

        int leftPosition = getPaddingLeft();
        int topPosition = getPaddingTop();

        int lineNum = lines.size();
        for (int i = 0; i < lineNum; i++) {
            List<View> lineViews = lines.get(i);
            int currentLineHeight = lineHeights.get(i);
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // Children that are GONE get no position and do not move the next child along, but
                // the grouping above still counted their width.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
                int lc = leftPosition + layoutParams.leftMargin;
                int tc = topPosition + layoutParams.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);

                leftPosition += child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin + horizontalSpacing;
            }
            leftPosition = getPaddingLeft();
            // Each row starts at the left padding and sits below the previous row by that row's
            // height plus the vertical gap.
            topPosition += currentLineHeight + verticalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);

        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);


        int desireWidth = 0;
        int desireHeight = 0;

        int lineWidthUsed = 0;
        int lineHeight = 0;
        int lineNum = 0;
        // Reset on every pass so that a previous limit hit does not hide the last row in a new
        // measure.
        canAddLines = true;

        int cc = getChildCount();
        for (int i = 0; i < cc; i++) {
            View view = getChildAt(i);
            // Measures each child against this view's own specs; the row sums below use the sizes
            // this sets.
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
            int viewWidthMargin = view.getMeasuredWidth() + layoutParams.rightMargin + layoutParams.leftMargin;
            int viewHeightMargin = view.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;


            if (lineWidthUsed + viewWidthMargin > specWidth - getPaddingLeft() - getPaddingRight()) {
                lineNum += 1;
                // Reaching the limit adds the current row's height without a trailing gap, then
                // stops measuring the remaining children.
                if (lineNum == maxLines && maxLines != DEFAULT_MAX_LINES) {
                    canAddLines = false;
                    desireHeight += lineHeight;
                    desireWidth = Math.max(lineWidthUsed, desireWidth);
                    break;
                }
                desireWidth = Math.max(desireWidth, lineWidthUsed);
                // A finished row adds its height plus one vertical gap; the new row then starts
                // with this child and one horizontal gap.
                desireHeight += lineHeight + verticalSpacing;
                lineWidthUsed = (int) (viewWidthMargin + horizontalSpacing);
                lineHeight = viewHeightMargin;
            } else {
                lineWidthUsed += viewWidthMargin + horizontalSpacing;
                lineHeight = Math.max(lineHeight, viewHeightMargin);
            }

            // The last row never ends with a wrap, so its width and height are added here, with no
            // gap after it.
            if (i == cc - 1 && canAddLines) {
                desireWidth = Math.max(lineWidthUsed, desireWidth);
                desireHeight += lineHeight;
            }
        }

        // Only an EXACTLY spec keeps the given size; AT_MOST and UNSPECIFIED both take the
        // computed size plus padding, even when that is larger than an AT_MOST bound.
        if (specWidthMode != MeasureSpec.EXACTLY) {
            specWidth = desireWidth + getPaddingLeft() + getPaddingRight();
        }

        if (specHeightMode != MeasureSpec.EXACTLY) {
            specHeight = desireHeight + getPaddingBottom() + getPaddingTop();
        }
        setMeasuredDimension(specWidth, specHeight);
    }
}
