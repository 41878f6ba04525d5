package unnamed;

import com.quaronia.main.fragments.AdapterGridFragment;

/**
 * Grid scroll callback of AdapterGridFragment: nearing the end of the grid loads the next page.
 */
public class GridScrollListener extends GridScrollCallback {
    private final AdapterGridFragment fragment;

    public GridScrollListener(AdapterGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        fragment.loadData();
    }
}
