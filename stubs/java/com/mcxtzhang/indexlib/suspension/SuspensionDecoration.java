// Stand-in for SuspensionIndexBar's SuspensionDecoration (com.mcxtzhang.indexlib, not served): draws a letter heading
// above the first item of each group and keeps the current group's heading pinned at the top of the list.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<?> data;
    private int titleHeight;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;

    public SuspensionDecoration(Context context, List<?> data) {
        this.data = data;
        float d = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * d);
        padding = (int) (16 * d);
        bgPaint.setColor(0xFFFFFFFF);
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * For items that are not ISuspensionInterface, this stub uses the upper-cased first character
     * of toString(), or "#" when that is empty, as the heading; the library's list holds only
     * ISuspensionInterface items.
     */
    static String tag(Object item) {
        if (item instanceof ISuspensionInterface) return ((ISuspensionInterface) item).getSuspensionTag();
        String s = item == null ? "" : item.toString();
        return s.isEmpty() ? "#" : s.substring(0, 1).toUpperCase();
    }

    private boolean startsGroup(int pos) {
        if (data == null || pos < 0 || pos >= data.size()) return false;
        Object item = data.get(pos);
        if (item instanceof ISuspensionInterface && !((ISuspensionInterface) item).isShowSuspension()) return false;
        return pos == 0 || !tag(item).equals(tag(data.get(pos - 1)));
    }

    /** Heading height in px. */
    public SuspensionDecoration setmTitleHeight(int height) {
        titleHeight = height;
        return this;
    }

    /** Heading background colour. */
    public SuspensionDecoration setColorTitleBg(int color) {
        bgPaint.setColor(color);
        return this;
    }

    /** Heading text colour. */
    public SuspensionDecoration setColorTitleFont(int color) {
        textPaint.setColor(color);
        return this;
    }

    /** New list data. */
    public SuspensionDecoration setmDatas(List<?> data) {
        this.data = data;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (startsGroup(parent.getChildAdapterPosition(view))) outRect.top = titleHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (startsGroup(pos)) drawTitle(c, parent, child.getTop() - titleHeight, tag(data.get(pos)));
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0 || data == null) return;
        View first = parent.getChildAt(0);
        int pos = parent.getChildAdapterPosition(first);
        if (pos < 0 || pos >= data.size()) return;
        int top = 0;
        if (startsGroup(pos + 1) && first.getBottom() < titleHeight) top = first.getBottom() - titleHeight;
        drawTitle(c, parent, top, tag(data.get(pos)));
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String text) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        c.drawText(text, parent.getPaddingLeft() + padding, top + titleHeight / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
