package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds the child of a vertical list that sits over the list's middle line.
 */
public final class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    /**
     * The child whose vertical center is nearest to the list's vertical center, or null when the
     * list shows no children.
     */
    public static View findCenterView(RecyclerView recyclerView) {
        int center = (recyclerView.getPaddingTop() + recyclerView.getHeight() - recyclerView.getPaddingBottom()) / 2;
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int childCenter = (child.getTop() + child.getBottom()) / 2;
            int distance = Math.abs(childCenter - center);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }
}
