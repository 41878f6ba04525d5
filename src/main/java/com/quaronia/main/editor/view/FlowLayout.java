/*
 * onMeasure builds lines and lineHeights fresh on every pass, and onLayout only reads them, so
 * children are placed as the last measure grouped them. Layout params are forced to
 * FlowLayout.LayoutParams, which keeps the MarginLayoutParams casts in both passes valid.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Places children left to right with their margins and wraps to a new line when the next child no
 * longer fits in the width minus padding. onMeasure splits the children into lines, so subclasses
 * can read lines after super.onMeasure.
 */
public class FlowLayout extends ViewGroup {

    /** Children of each line, filled by onMeasure; null before the first measure pass. */
    protected List<List<View>> lines;
    /**
     * Height of each line, margins included, at the same index as its line in lines.
     */
    protected List<Integer> lineHeights;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        // With no width limit, every child joins one line.
        int available = specWidthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : specWidth - getPaddingLeft() - getPaddingRight();

        List<List<View>> newLines = new ArrayList<>();
        List<Integer> newHeights = new ArrayList<>();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxLineWidth = 0;
        int totalHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // Each child is measured against the whole spec less padding and its own margins, not
            // against the room left on the current line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The !line.isEmpty() test puts a child wider than the room alone on its own line
            // rather than leaving an empty line before it. For example, with room 300 and widths
            // 120, 120 and 100, the lines are [120, 120] and [100], since 240 + 100 > 300.
            if (!line.isEmpty() && lineWidth + childWidth > available) {
                newLines.add(line);
                newHeights.add(lineHeight);
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                totalHeight += lineHeight;
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The loop closes a line only when a later child overflows, so the last line is added
        // here.
        if (!line.isEmpty()) {
            newLines.add(line);
            newHeights.add(lineHeight);
            maxLineWidth = Math.max(maxLineWidth, lineWidth);
            totalHeight += lineHeight;
        }
        // New lists replace the old ones whole, so no children from an earlier pass remain. GONE
        // children are never in a line and so are not laid out.
        lines = newLines;
        lineHeights = newHeights;

        // EXACTLY takes the given width; otherwise the width is the widest line plus padding,
        // capped under AT_MOST.
        int width = specWidthMode == MeasureSpec.EXACTLY ? specWidth
                : maxLineWidth + getPaddingLeft() + getPaddingRight();
        if (specWidthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, specWidth);
        }
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        // The height is the sum of the line heights plus padding. EXACTLY replaces it and AT_MOST
        // caps it; under UNSPECIFIED there is no cap.
        if (specHeightMode == MeasureSpec.EXACTLY) {
            height = specHeight;
        } else if (specHeightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, specHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A layout call before any measure places nothing.
        if (lines == null) {
            return;
        }
        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            int left = getPaddingLeft();
            for (View child : lines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                child.layout(lc, tc, lc + child.getMeasuredWidth(), tc + child.getMeasuredHeight());
                // The next child starts after this one's right margin, and children sit at the top
                // of their line whatever the line's height.
                left = lc + child.getMeasuredWidth() + lp.rightMargin;
            }
            top += lineHeights.get(i);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Other params are rejected here, so addView converts them through generateLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins are kept when the source has them; plain params get zero margins.
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
