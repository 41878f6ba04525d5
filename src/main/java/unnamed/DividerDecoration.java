/*
 * Draws one-colour dividers between RecyclerView items. getItemOffsets reserves room for each
 * divider, and onDraw paints a rectangle of the same size into that room. Both methods apply the
 * same before and after rules, so each painted line fills exactly the gap left for it. Colour,
 * thickness, orientation and the first and last flags are fixed at construction.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines of one colour between the items of a list: orientation 1 is a vertical list (lines below
 * items), 0 a horizontal one (lines right of items). Optionally also before the first item and
 * after the last one.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final int orientation;
    private final boolean showFirst;
    private final boolean showLast;

    /**
     * By default there is no line before the first item and none after the last one.
     */
    public DividerDecoration(Resources res, int colorRes, int sizeRes, int orientation) {
        this(res, colorRes, sizeRes, orientation, false, false);
    }

    public DividerDecoration(Resources res, int colorRes, int sizeRes, int orientation,
                             boolean showFirst, boolean showLast) {
        paint.setColor(res.getColor(colorRes));
        paint.setStyle(Paint.Style.FILL);
        // getDimensionPixelSize converts the dimension to whole pixels, so the thickness is an
        // integer.
        this.size = res.getDimensionPixelSize(sizeRes);
        this.orientation = orientation;
        this.showFirst = showFirst;
        this.showLast = showLast;
    }

    /**
     * Any value other than 1 is treated as horizontal.
     */
    private boolean vertical() {
        return orientation == 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // A view with no adapter position gets no offset at all.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int before = position == 0 && showFirst ? size : 0;
        // Example with 3 items and showLast false: positions 0 and 1 get size after them and
        // position 2 gets 0. With showLast true, position 2 also gets size.
        int after = position < count - 1 || showLast ? size : 0;
        if (vertical()) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // These rules match getItemOffsets, so a line is drawn only where space was reserved
            // for it.
            boolean after = position < count - 1 || showLast;
            boolean before = position == 0 && showFirst;
            if (vertical()) {
                if (after) {
                    // The line sits just below the child's bottom edge, inside the gap the offset
                    // made. onDraw paints beneath the items.
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
                }
                if (before) {
                    // The line before the first item is drawn above its top edge, inside the
                    // leading offset.
                    c.drawRect(child.getLeft(), child.getTop() - size, child.getRight(), child.getTop(), paint);
                }
            } else {
                if (after) {
                    c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
                }
                if (before) {
                    // In a horizontal list the leading line sits left of the first item, size
                    // pixels wide.
                    c.drawRect(child.getLeft() - size, child.getTop(), child.getLeft(), child.getBottom(), paint);
                }
            }
        }
    }
}
