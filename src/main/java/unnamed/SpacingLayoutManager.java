package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.views.horizontal.nicerecyclerview.SnappyLinearLayoutManager;

/**
 * A snapping linear layout whose items are spaced by the manager itself: the first item is
 * preceded by getStartSpace, the last followed by getEndSpace, the others are getSpacingX apart
 * along the list and get getSpacingY across it. Subclasses choose the spaces; by default the
 * spacing is 0 and the start and end spaces let the first and last item reach the list's centre.
 */
public class SpacingLayoutManager extends SnappyLinearLayoutManager {

    private final RecyclerView.ItemDecoration spacing = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int last = state.getItemCount() - 1;
            int before = position == 0 ? getStartSpace(view) : getSpacingX(view);
            int after = position == last ? getEndSpace(view) : 0;
            int across = getSpacingY(view);
            if (getOrientation() == HORIZONTAL) {
                outRect.set(before, across, after, across);
            } else {
                outRect.set(across, before, across, after);
            }
        }
    };

    public SpacingLayoutManager(Context context, RecyclerView recyclerView, int orientation, boolean reverseLayout) {
        super(context, recyclerView, orientation, reverseLayout);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(spacing);
        view.addItemDecoration(spacing);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(spacing);
        super.onDetachedFromWindow(view, recycler);
    }

    public int getSpacingX(View child) {
        return 0;
    }

    public int getSpacingY(View child) {
        return 0;
    }

    /** Half of what the list leaves beside the item, so the first item can stand in the centre. */
    public int getStartSpace(View child) {
        return Math.max(0, (extent(child.getParent()) - measured(child)) / 2);
    }

    public int getEndSpace(View child) {
        return getStartSpace(child);
    }

    private int extent(Object parent) {
        if (!(parent instanceof View)) {
            return 0;
        }
        View list = (View) parent;
        return getOrientation() == HORIZONTAL ? list.getWidth() : list.getHeight();
    }

    private int measured(View child) {
        if (getOrientation() == HORIZONTAL) {
            return child.getMeasuredWidth() > 0 ? child.getMeasuredWidth() : child.getLayoutParams() == null ? 0 : Math.max(0, child.getLayoutParams().width);
        }
        return child.getMeasuredHeight() > 0 ? child.getMeasuredHeight() : child.getLayoutParams() == null ? 0 : Math.max(0, child.getLayoutParams().height);
    }
}
