/*
 * Feeds TagInfoFragmentV2 from tag requests: the info goes to bindTagInfo, and each page of shows
 * is appended as type-4 rows. Every page or error ends the fragment's loading state.
 */
package unnamed;

import android.text.TextUtils;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.tagdetail.adapter.TagDetailAdapter;
import com.quaronia.main.tagdetail.bean.TagInfo;
import com.quaronia.main.tagdetail.fragment.TagInfoFragmentV2;

import java.util.List;

/**
 * TagInfoFragmentV2's data listener: the tag's info becomes the grid's header, each page of shows
 * is appended after it as show rows (type 4); an empty next key ends the paging.
 */
public final class TagInfoDataCallback implements TagDataListener {
    private final TagInfoFragmentV2 fragment;

    public TagInfoDataCallback(TagInfoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagInfo(TagInfo info) {
        // A failure while binding is printed and swallowed, so a bad header cannot turn the
        // following shows into an error.
        try {
            TagInfoFragmentV2.bindTagInfo(fragment, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShows(List<Show> shows, String nextKey) {
        TagDetailAdapter adapter = (TagDetailAdapter) TagInfoFragmentV2.getAdapter(fragment);
        // With no adapter the shows are dropped, but the next key and the paging state still
        // advance.
        if (adapter != null) {
            for (Show show : shows) {
                adapter.append(new IndexedItem<>(4, show));
            }
        }
        TagInfoFragmentV2.setNextKey(fragment, nextKey);
        // Paging stops on an empty key or an empty page; e.g. a non-empty key that comes with zero
        // shows still ends it.
        TagInfoFragmentV2.setNoMore(fragment, TextUtils.isEmpty(nextKey) || shows.isEmpty());
        TagInfoFragmentV2.finishLoading(fragment);
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        TagInfoFragmentV2.finishLoading(fragment);
    }
}
