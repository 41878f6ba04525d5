/*
 * When the filter adapter reports a new selected index, the panel records that index and, if it
 * lies within its filter list, makes that filter the current one.
 */
package unnamed;

import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelViewV2;
import com.quaronia.main.photoeditor.views.adapter.PhotoFilterAdapter;
import java.util.List;

/**
 * The filter strip of PhotoEditorFilterPanelViewV2 was rebuilt: the panel follows the selection the adapter kept.
 */
public class RefreshListener2 implements PhotoFilterAdapter.OnFilterRefreshListener {

    private final PhotoEditorFilterPanelViewV2 view;

    public RefreshListener2(PhotoEditorFilterPanelViewV2 view) {
        this.view = view;
    }

    @Override
    public void onSelectedIndexChanged(int selectedIndex) {
        PhotoEditorFilterPanelViewV2.setSelectedIndex(view, selectedIndex);
        List<FilterItem> filters = view.getFilters();
        // An index of -1 or past the end still updates the stored index but leaves the current
        // filter item as it was. For example, index 5 with 5 filters keeps the old item.
        if (selectedIndex >= 0 && selectedIndex < filters.size()) {
            PhotoEditorFilterPanelViewV2.setCurrentFilterItem(view, filters.get(selectedIndex));
        }
    }
}
