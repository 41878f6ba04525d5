package unnamed;

import android.text.TextUtils;

import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.search.adapter.SearchResultAdapter;
import com.quaronia.main.search.fragments.SearchResultFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out a SearchResultFragment without a keyword: the rows become the kept recommendations.
 * The rows are built off the main thread and handed to the adapter on it.
 */
public final class UpdateLayoutTask implements Runnable {

    private final SearchResultFragment fragment;

    public UpdateLayoutTask(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(SearchResultFragment.getKeyword(fragment))) {
            return;
        }
        final List<IndexedItem> rows = new ArrayList<>();
        List items = SearchResultFragment.getItems(fragment);
        if (items != null) {
            rows.addAll(items);
        }
        ThreadUtil.runOnMainThread(() -> {
            SearchResultAdapter adapter = SearchResultFragment.getAdapter(fragment);
            if (adapter != null && TextUtils.isEmpty(SearchResultFragment.getKeyword(fragment))) {
                adapter.update(rows);
            }
        });
    }
}
