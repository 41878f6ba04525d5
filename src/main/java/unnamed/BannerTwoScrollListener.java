/*
 * Runs on each scroll callback of BannerTwoFragment's grid. It reads the staggered layout's first
 * visible position in every span and stores the smallest one through the fragment's static setter.
 * The fragment is held weakly, and nothing is stored once it is gone.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.main.fragments.BannerTwoFragment;

import java.lang.ref.WeakReference;

/**
 * Follows BannerTwoFragment's grid scrolling: keeps the fragment's pageIndex at the first visible
 * item of its two-column grid.
 */
public class BannerTwoScrollListener extends RecyclerView.OnScrollListener {

    private final WeakReference<BannerTwoFragment> fragmentRef;

    public BannerTwoScrollListener(BannerTwoFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        BannerTwoFragment fragment = fragmentRef.get();
        // Any layout manager other than StaggeredGridLayoutManager is ignored.
        if (fragment == null || !(recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            return;
        }
        // Passing null lets the layout manager allocate an array with one entry per span. A span
        // with nothing visible reports a negative position.
        int[] first = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null);
        // Sentinel for "no position found". For example, [4, 3] gives 3, while [-1, -1] leaves the
        // sentinel in place.
        int index = Integer.MAX_VALUE;
        for (int position : first) {
            if (position >= 0 && position < index) {
                index = position;
            }
        }
        // When no span has a visible item, pageIndex keeps its previous value.
        if (index != Integer.MAX_VALUE) {
            BannerTwoFragment.setPageIndex(fragment, index);
        }
    }
}
