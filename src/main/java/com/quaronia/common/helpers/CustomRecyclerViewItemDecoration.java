/*
 * Draws a horizontal divider under each RecyclerView item from startPosition on for which
 * needDecoration returns true. getItemOffsets reserves dividerHeight pixels below each such item,
 * and onDraw paints the divider Drawable into that space, inset by startPadding on the left and
 * endPadding on the right. Subclasses override needDecoration to skip chosen positions, and both
 * callbacks consult it.
 */
package com.quaronia.common.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.utils.ScreenUtils;

public class CustomRecyclerViewItemDecoration extends
        RecyclerView.ItemDecoration {

    /**
     * Theme attribute that the first constructor reads to get the platform's list divider
     * drawable.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * Drawable painted under every decorated item; every constructor sets it, and onDraw gives it
     * fresh bounds for each child.
     */
    private final Drawable divider;

    //分割线的高度
    private int dividerHeight = 1;

    //从第几个位置进行设置
    private int startPosition = 0;

    //左padding
    private int startPadding = ScreenUtils.dp2px(16.0F);

    //右padding
    private int endPadding = 0;

    /**
     * Uses the theme's listDivider instead of a resource, and recycles the TypedArray right after
     * reading it. In this and every other constructor, startPadding is a pixel value that replaces
     * the 16dp default.
     */
    public CustomRecyclerViewItemDecoration(Context context,int startPosition,int startPadding) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();

        this.startPosition = startPosition;
        this.startPadding = startPadding;
    }

    /**
     * Loads the divider from a drawable resource and leaves endPadding at 0 and dividerHeight at 1
     * pixel.
     */
    public CustomRecyclerViewItemDecoration(Context context, int drawableId,
                                            int startPosition,int startPadding) {
        divider = ContextCompat.getDrawable(context,drawableId);
        this.startPosition = startPosition;
        this.startPadding = startPadding;
    }

    /**
     * Same as the constructor above, plus a right inset in pixels that is subtracted from the
     * divider's right edge.
     */
    public CustomRecyclerViewItemDecoration(Context context, int drawableId,
                                            int startPosition,int startPadding, int endPadding) {
        divider = ContextCompat.getDrawable(context,drawableId);
        this.startPosition = startPosition;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
    }

    /**
     * Full form, which also sets the divider thickness in pixels; that thickness is used both for
     * the reserved offset and for the drawn height.
     */
    public CustomRecyclerViewItemDecoration(Context context, int drawableId,
                                            int startPosition,int startPadding,int endPadding,int dividerHeight) {
        divider = ContextCompat.getDrawable(context,drawableId);
        this.startPosition = startPosition;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.dividerHeight = dividerHeight;
    }


    /**
     * Reserves space only below qualifying items, never above or beside them. The startPosition
     * check uses the layout position, while needDecoration receives the adapter position.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int itemPosition = parent.getChildAdapterPosition(view);
        if (position >= startPosition && needDecoration(itemPosition)) {
            // The bottom offset equals dividerHeight so that onDraw's divider fits exactly in the
            // gap; with dividerHeight 1, each decorated row sits 1 pixel above the next.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            // Zeroed so that items before startPosition, or rejected by needDecoration, get no
            // gap.
            outRect.set(0, 0, 0, 0);
        }
    }

    //判断某个位置是否需要分割
    public boolean needDecoration(int position){
        // By default every position is decorated; override this to return false for positions that
        // should get neither a gap nor a divider.
        return true;
    }

    @Override
    public void onDraw(@NonNull Canvas c, RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        // Horizontal extent shared by all dividers: inside the parent's padding, then inset by
        // startPadding and endPadding. With width 1080, no parent padding, startPadding 48 and
        // endPadding 0, left is 48 and right is 1080.
        int left = parent.getPaddingLeft() + startPadding;
        int right = parent.getWidth() - parent.getPaddingRight() - endPadding;
        int childCount = parent.getChildCount();


        // Walks only the attached children, so only items currently laid out get dividers on each
        // draw.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // A null child ends the loop instead of being skipped, so any later children get no
            // divider.
            if(child == null) break;

            int currentPosition = parent.getChildAdapterPosition(child);

            // Children with no adapter position (RecyclerView.NO_POSITION, -1) fall below any
            // startPosition of 0 or more and are skipped.
            if (currentPosition < startPosition || !needDecoration(currentPosition)) continue;

            // Children of a RecyclerView carry RecyclerView.LayoutParams, so the cast gives access
            // to bottomMargin.
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just past the child's bottom margin. With child bottom 200,
            // bottomMargin 0 and dividerHeight 1, and the left and right values from the example
            // above, the bounds are 48, 200, 1080, 201.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;
            // Bounds are reset for every child because one Drawable is reused for all of them.
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }


    }
}
