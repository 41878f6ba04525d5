// Stand-in for SuspensionIndexBar's IndexBar (com.mcxtzhang.indexlib, not served): a vertical bar of the group
// letters of the data; touching a letter highlights it and scrolls a given LinearLayoutManager to its group.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;
import java.util.ArrayList;
import java.util.List;

public class IndexBar extends View {
    private final List<String> letters = new ArrayList<>();
    private final List<Integer> firstPositions = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pressed = -1;
    private LinearLayoutManager layoutManager;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Takes the group letters from the data, in order. */
    public IndexBar setmSourceDatas(List<?> data) {
        letters.clear();
        firstPositions.clear();
        for (int i = 0; data != null && i < data.size(); i++) {
            Object item = data.get(i);
            String tag = item instanceof ISuspensionInterface ? ((ISuspensionInterface) item).getSuspensionTag()
                    : (item == null || item.toString().isEmpty() ? "#" : item.toString().substring(0, 1).toUpperCase());
            if (!letters.contains(tag)) {
                letters.add(tag);
                firstPositions.add(i);
            }
        }
        return this;
    }

    /** Show only the letters that occur in the data (the bar always does). */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        return this;
    }

    /** The data comes sorted by letter (the bar keeps the data's order). */
    public IndexBar setSourceDatasAlreadySorted(boolean alreadySorted) {
        return this;
    }

    /** The list's layout manager, scrolled when a letter is touched. */
    public IndexBar setmLayoutManager(LinearLayoutManager manager) {
        layoutManager = manager;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) return;
        float h = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == pressed ? 0xFF333333 : 0xFF999999);
            float y = getPaddingTop() + h * i + h / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pressed = -1;
        } else {
            float h = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.size();
            int i = (int) ((event.getY() - getPaddingTop()) / h);
            pressed = Math.max(0, Math.min(letters.size() - 1, i));
            if (layoutManager != null) layoutManager.scrollToPositionWithOffset(firstPositions.get(pressed), 0);
        }
        invalidate();
        return true;
    }
}
