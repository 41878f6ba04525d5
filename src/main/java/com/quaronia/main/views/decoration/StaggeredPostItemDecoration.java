package com.quaronia.main.views.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.utils.ScreenUtils;

/**
 * Gaps of a two-column staggered grid of post cards: 16dp at the outer edges, 6dp on the inner
 * side of each column and 12dp below every card. Items that span the full row get no gap.
 */
public class StaggeredPostItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int outer = ScreenUtils.dp2px(16);
        int inner = ScreenUtils.dp2px(6);
        if (lp.getSpanIndex() == 0) {
            outRect.set(outer, 0, inner, ScreenUtils.dp2px(12));
        } else {
            outRect.set(inner, 0, outer, ScreenUtils.dp2px(12));
        }
    }
}
