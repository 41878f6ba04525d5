package unnamed;

import android.text.TextUtils;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.search.adapter.SearchResultAdapter;
import com.quaronia.main.search.fragments.SearchResultFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies SearchDataPrvdr's results to a SearchResultFragment: recommendations are kept and laid
 * out, the first page of a search replaces the rows (or shows the empty hint), later pages are
 * appended. A page for a keyword that is no longer current is dropped.
 */
public final class SearchDataListenerImpl implements SearchDataListener {

    private final SearchResultFragment fragment;

    public SearchDataListenerImpl(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecommendLoaded(List<TypedListItem> items) {
        SearchResultFragment.clearLoading(fragment, false);
        SearchResultFragment.setItems(fragment, items);
        SearchResultFragment.postUpdateLayout(fragment);
    }

    @Override
    public void onSearchLoaded(String keyword, String nextKey, List<TypedListItem> items) {
        SearchResultFragment.clearLoading(fragment, false);
        if (keyword == null || !keyword.equals(SearchResultFragment.getKeyword(fragment))) {
            return;
        }
        boolean firstPage = TextUtils.isEmpty(SearchResultFragment.getNextKey(fragment));
        SearchResultFragment.setNextKey(fragment, nextKey);
        if (TextUtils.isEmpty(nextKey) || items.isEmpty()) {
            SearchResultFragment.markNoMore(fragment, true);
        }
        SearchResultAdapter adapter = SearchResultFragment.getAdapter(fragment);
        if (adapter == null) {
            return;
        }
        List<IndexedItem> rows = new ArrayList<>(items);
        if (firstPage) {
            if (rows.isEmpty()) {
                SearchResultFragment.postEmptyHint(fragment);
            } else {
                adapter.update(rows);
            }
        } else if (!rows.isEmpty()) {
            adapter.append(rows);
        }
    }

    @Override
    public void onFailed(int code) {
        SearchResultFragment.clearLoading(fragment, false);
        SearchResultFragment.showToast(fragment, R.string.network_error);
    }
}
