/*
 * Reads the filter and sticker names on the calling thread. It builds one FilterItem per filter
 * name, with no config or GPU filter, so each item reports id -1. The list is then handed to the
 * filter adapter on the UI thread.
 */
package unnamed;

import android.content.Context;

import com.quaronia.main.R;
import com.quaronia.main.fragments.EditPhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the photo editor's filter strip: one entry per name of edit_photo_fragment_filter_names
 * (index 0 = the original photo), then marks the remembered filter without applying it again.
 */
public class FilterLoadTask implements Runnable {
    private final EditPhotoFragment fragment;

    public FilterLoadTask(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Context context = fragment.getActivity();
        // Without an attached activity there are no resources to read, so nothing is loaded.
        if (context == null) {
            return;
        }
        fragment.filterNames = context.getResources().getStringArray(R.array.edit_photo_fragment_filter_names);
        fragment.stickerNames = context.getResources().getStringArray(R.array.edit_photo_fragment_sticker_names);
        final List<FilterItem> filters = new ArrayList<>();
        for (int i = 0; i < fragment.filterNames.length; i++) {
            filters.add(new FilterItem(null, null, fragment.filterNames[i], null, i));
        }
        HandlerUtils.runOnUiThread(() -> {
            EditPhotoFragment.FilterAdapter adapter = EditPhotoFragment.getFilterAdapter(fragment);
            // With no adapter, the names stay stored on the fragment but no strip is filled.
            if (adapter == null) {
                return;
            }
            adapter.setFilters(filters);
            int index = EditPhotoFragment.getFilterIndex(fragment);
            // An index past the end of the list, for example 5 with only 3 names, leaves nothing
            // marked.
            if (index < filters.size()) {
                EditPhotoFragment.selectFilterWithOptions(fragment, index, false, true);
            }
        });
    }
}
