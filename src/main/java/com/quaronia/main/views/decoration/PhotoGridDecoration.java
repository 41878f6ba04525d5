/*
 * Gives every grid cell left and right offsets chosen so all columns lose the same width, plus top
 * and bottom gaps by row. Headers and views without an adapter position get no offset, and columns
 * are counted from the first item after the headers.
 */
package com.quaronia.main.views.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a photo grid of spanCount columns. The first headerCount items
 * (headers spanning the row) get no gap; with includeEdge the outer edges get the gap too.
 */
public class PhotoGridDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private int headerCount;

    public PhotoGridDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, includeEdge, 0);
    }

    public PhotoGridDecoration(int spanCount, int spacing, boolean includeEdge, int headerCount) {
        // Clamped to at least 1 so the modulo and divisions cannot divide by zero.
        this.spanCount = Math.max(1, spanCount);
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    public void setHeaderCount(int headerCount) {
        // Only stores the count.
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position < headerCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int index = position - headerCount;
        int column = index % spanCount;
        if (includeEdge) {
            // With 3 columns and spacing 12, the columns get left/right 12/4, 8/8 and 4/12, each
            // losing 16. Without edges they get 0/8, 4/4 and 8/0, each losing 8.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top gap; each row's bottom gap separates it from the next.
            if (index < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Without edges, the gap sits above every row but the first.
            if (index >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
