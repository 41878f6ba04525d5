package com.quaronia.main.views.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.utils.ScreenUtils;

/**
 * A gap after every item except the last one: on the right in a horizontal list, below in a
 * vertical one. The gap is 8dp.
 */
public class WithOutLastDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public WithOutLastDecoration() {
        this.spacing = ScreenUtils.dp2px(8);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        boolean vertical = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
        if (vertical) {
            outRect.bottom = spacing;
        } else {
            outRect.right = spacing;
        }
    }
}
