package unnamed;

import android.text.TextUtils;

import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.tagdetail.adapter.TagDetailAdapter;
import com.quaronia.main.tagdetail.fragment.TagPhotosFragmentV2;

import java.util.List;

/**
 * TagPhotosFragmentV2's data listener: each page of shows is appended to the grid (a first page,
 * asked with an empty key, replaces it) as show rows (type 4); an empty next key ends the paging.
 */
public final class TagPhotosDataCallback implements TagDataListener {
    private final TagPhotosFragmentV2 fragment;

    public TagPhotosDataCallback(TagPhotosFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShows(List<Show> shows, String nextKey) {
        if (TagPhotosFragmentV2.reloadIfRefreshPending(fragment)) {
            return;
        }
        TagDetailAdapter adapter = (TagDetailAdapter) TagPhotosFragmentV2.getAdapter(fragment);
        if (adapter != null) {
            if (TextUtils.isEmpty(TagPhotosFragmentV2.getNextKey(fragment))) {
                adapter.clear();
            }
            for (Show show : shows) {
                adapter.append(new IndexedItem<>(4, show));
            }
        }
        TagPhotosFragmentV2.setNextKey(fragment, nextKey);
        if (TextUtils.isEmpty(nextKey) || shows.isEmpty()) {
            TagPhotosFragmentV2.setNoMore(fragment, true);
        }
        TagPhotosFragmentV2.finishLoading(fragment);
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        if (TagPhotosFragmentV2.reloadIfRefreshPending(fragment)) {
            return;
        }
        TagPhotosFragmentV2.finishLoading(fragment);
    }
}
