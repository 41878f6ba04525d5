package com.quaronia.main.live.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for the live room's lists (avatar rows, gift lists): each item gets the given left,
 * top and right offsets, and a gap of space pixels towards the next item along the list's
 * direction. The last item gets the gap only when includeEdge is set.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int space;
    private final boolean includeEdge;

    public SpaceItemDecoration(int space, boolean includeEdge) {
        this(0, 0, 0, space, includeEdge);
    }

    public SpaceItemDecoration(int left, int top, int right, int space, boolean includeEdge) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(left, top, right, 0);
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        boolean last = position == RecyclerView.NO_POSITION || position >= count - 1;
        if (last && !includeEdge) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        boolean vertical = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
        if (vertical) {
            outRect.bottom += space;
        } else {
            outRect.right += space;
        }
    }
}
