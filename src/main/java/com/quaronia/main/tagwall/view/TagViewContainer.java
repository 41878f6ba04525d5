/*
 * Lays out tag views left to right in wrapping rows, capped at maxLines rows. setData builds one
 * clickable TagView per non-null Tag; onMeasure and onLayout then walk the visible children with
 * the same wrap rule, so a child placed on a row in layout was counted on that row when measuring.
 * Rows are separated by horizontalSpacing, the same gap used between tags within a row.
 */
package com.quaronia.main.tagwall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.tagwall.bean.Tag;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.TagClickListener;

public class TagViewContainer extends ViewGroup {
    /**
     * Rows past this limit are neither counted in the height nor laid out; changed with
     * setDisplayMaxLine.
     */
    private int maxLines = 2;
    private List<Tag> tags;
    /**
     * Tallest child seen so far in onMeasure, not reset per row, so every row step uses it.
     */
    private int rowHeight;
    private int horizontalSpacing = DensityUtil.dp2px(10.0F);
    /**
     * Held weakly so this view does not keep the context alive; exposed through getContextRef.
     */
    private WeakReference<Context> contextRef;

    public static WeakReference<Context> getContextRef(TagViewContainer container) {
        return container.contextRef;
    }

    public TagViewContainer(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
    }

    public TagViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    public TagViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
    }

    /**
     * Clears old tag views first; a null or empty list leaves the container empty, and null
     * entries are skipped. Each listener gets this container and its own tag.
     */
    public void setData(List<Tag> data) {
        this.tags = data;
        removeAllViews();
        if (this.tags != null && this.tags.size() > 0) {
            for (int i = 0; i < this.tags.size(); i++) {
                final Tag item = this.tags.get(i);
                if (item != null) {
                    TagView view = TagView_.create(getContext());
                    view.setData(item);
                    addView(view);
                    view.setOnClickListener(new TagClickListener(this, item));
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int count = getChildCount();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        // Under AT_MOST children may be as tall as the content height; otherwise they choose their
        // own height.
        int childHeightSpec = (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
                ? MeasureSpec.makeMeasureSpec(selfHeight, MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        rowHeight = 0;
        int row = 1;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                boolean isNewRow = false;
                // Children are capped at the content width, so a child that honors the cap fits on
                // an empty row.
                child.measure(MeasureSpec.makeMeasureSpec(selfWidth, MeasureSpec.AT_MOST), childHeightSpec);
                int childWidth = child.getMeasuredWidth();
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                // Same rule as in onLayout. With 0 padding, a content width of 300px, 30px spacing
                // and 120px tags, the second tag starts at 150 and ends at 270, so it fits; the
                // third would start at 300 and end at 420, so it wraps.
                if (paddingLeft + childWidth > selfWidth + getPaddingLeft()) {
                    isNewRow = true;
                }

                if (isNewRow) {
                    row += 1;
                    if (row > maxLines) {
                        // Stops before the extra row, so its height is not added.
                        break;
                    }
                    paddingLeft = getPaddingLeft();
                    paddingTop += rowHeight + horizontalSpacing;
                }
                paddingLeft += (horizontalSpacing + childWidth);
            }
        }
        int desiredHeight = 0;
        // UNSPECIFIED takes the content height; AT_MOST takes it but no more than the available
        // height; EXACTLY gives back the spec size once both paddings are added.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            desiredHeight = paddingTop + rowHeight;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            if (paddingTop + rowHeight < selfHeight) {
                desiredHeight = paddingTop + rowHeight;
            } else {
                desiredHeight = selfHeight;
            }
        } else {
            desiredHeight = selfHeight + getPaddingTop();
        }
        desiredHeight += getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), desiredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Right edge of the content area, measured from this view's left; the same limit onMeasure
        // gets from selfWidth plus left padding.
        int selfWidth = right - left - getPaddingRight();
        int maxHeight = 0;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int row = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                boolean isNewRow = false;
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // Tallest child so far, not per row; each new row moves down by it plus
                // horizontalSpacing.
                maxHeight = Math.max(maxHeight, childHeight);
                if (paddingLeft + childWidth > selfWidth) {
                    isNewRow = true;
                }
                if (isNewRow) {
                    row += 1;
                    if (row > maxLines) {
                        // Children after the last allowed row are not positioned in this pass.
                        break;
                    }
                    paddingLeft = getPaddingLeft();
                    paddingTop += maxHeight + horizontalSpacing;
                }
                child.layout(paddingLeft, paddingTop, paddingLeft + childWidth, childHeight + paddingTop);
                paddingLeft += (horizontalSpacing + childWidth);
            }
        }
    }

    public void setDisplayMaxLine(int maxLine) {
        this.maxLines = maxLine;
    }
}
