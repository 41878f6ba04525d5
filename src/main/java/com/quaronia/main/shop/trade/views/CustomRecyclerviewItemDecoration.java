/*
 * Lays out a horizontal list with a gap after each item and wider margins at both ends, and paints
 * one thin vertical divider line. getItemOffsets reserves the space for each child based on its
 * adapter position compared with the item count given at construction. onDraw then draws a single
 * filled rectangle, in the divider colour, centred in the gap after the first child currently laid
 * out. The decoration keeps its count and spacings fixed, so a list whose size changes needs a new
 * instance.
 */
package com.quaronia.main.shop.trade.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

public class CustomRecyclerviewItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels placed to the right of every item except the last; onDraw centres the divider
     * inside this gap.
     */
    private int rightSpacing;
    /**
     * Compared with adapter positions to find the last item, so it must equal the adapter's size
     * when the list is laid out.
     */
    private int itemCount;
    private int edgeSpacing;
    /**
     * Width in dp, converted to pixels with dp2px each time onDraw runs.
     */
    private float dividerWidth = 0.5f;
    private Paint paint = new Paint();

    public CustomRecyclerviewItemDecoration(Context context, int itemCount, int edgeSpacing, int rightSpacing) {
        super();
        this.rightSpacing = rightSpacing;
        this.itemCount = itemCount;
        this.edgeSpacing = edgeSpacing;
        paint.setColor(context.getResources().getColor(R.color.split_line_color));

    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //获得childPosition
        int childPosition = parent.getChildAdapterPosition(view);
        //设置边距
        if (childPosition == 0) {
            // Position 0 is tested first, so when itemCount is 1 the only item gets rightSpacing
            // on its right, not edgeSpacing.
            outRect.left = edgeSpacing;
            outRect.right = rightSpacing;
        }else if(childPosition == itemCount -1){
            // When itemCount is 0 this branch also matches a child with no adapter position (-1).
            outRect.right = edgeSpacing;
        }else {
            outRect.right = rightSpacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // 在第一个子项右侧的间距中间画一条竖线
        View child = parent.getChildAt(0);
        if (child == null) {
            return;
        }

        // The cast assumes the child was laid out by the RecyclerView, which always gives
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            //分割线的左边位置
            int left = child.getRight() + params.rightMargin + rightSpacing/2;
        //分割线的右边位置
            int right = ScreenUtils.dp2px(dividerWidth) + left;
            int top = child.getTop() - params.topMargin + ScreenUtils.dp2px(6.0f);
            int bottom = child.getBottom() + params.bottomMargin -ScreenUtils.dp2px(24.0f);
        c.drawRect(left, top, right, bottom, paint);
    }


}
