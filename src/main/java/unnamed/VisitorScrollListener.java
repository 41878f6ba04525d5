package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.quaronia.main.fragments.VisitorFragment;

/**
 * Guest scroll listener of VisitorFragment's grid: nearing the end loads the next page while
 * there is one, and the login pop-up layer fades in as the grid scrolls past half a screen.
 */
public class VisitorScrollListener extends GridScrollCallback {
    private final VisitorFragment fragment;

    public VisitorScrollListener(VisitorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        try {
            RelativeLayout root = VisitorFragment.getRootLayout(fragment);
            View header = VisitorFragment.getHeaderView(fragment);
            if (root == null || header == null || VisitorFragment.getContextRef(fragment).get() == null) {
                return;
            }
            float alpha = Math.min(1.0f, Math.max(0.0f, VisitorFragment.getScrollRatio(fragment)));
            root.setAlpha(alpha);
            root.setVisibility(alpha > 0.0f ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (fragment.hasMoreData()) {
            fragment.loadData();
        }
    }
}
