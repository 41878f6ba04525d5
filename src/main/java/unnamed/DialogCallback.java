package unnamed;

import com.quaronia.main.discovery.fragments.DiscoverDetailFragment;

/**
 * The trend goods settings dialog's answer: the list keeps the chosen sort and filter in its
 * request and loads again from the first page.
 */
public class DialogCallback {

    private final DiscoverDetailFragment fragment;

    public DialogCallback(DiscoverDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onConfigChanged(String sortCode, String filter) {
        try {
            DiscoverDetailFragment.updateRequestParams(fragment, sortCode, filter);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        fragment.onRefresh();
    }
}
