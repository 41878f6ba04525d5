package unnamed;

import com.quaronia.common.views.horizontal.OnMarkLastReadListener;
import com.quaronia.main.discovery.fragments.DiscoverDetailFragment;
import com.quaronia.main.fragments.AdapterNiceRecyclerFragment;

/**
 * The discover detail list came to rest on a card: on one of its last two cards the next page
 * loads.
 */
public class MarkLastReadListener implements OnMarkLastReadListener {

    private final DiscoverDetailFragment fragment;

    public MarkLastReadListener(DiscoverDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCenterViewPosition(int position, boolean changed) {
        if (!changed || DiscoverDetailFragment.getAdapter(fragment) == null) {
            return;
        }
        if (position >= DiscoverDetailFragment.getAdapter(fragment).getItemCount() - 2) {
            AdapterNiceRecyclerFragment.refreshIfNeeded(fragment);
        }
    }
}
