/*
 * Keeps the filter panel's current index and current filter in step with its adapter's selection.
 */
package unnamed;

import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelView;
import com.quaronia.main.photoeditor.views.adapter.PhotoFilterAdapter;

import java.util.List;

/**
 * PhotoEditorFilterPanelView's adapter moved its selection (its list changed): the panel's current
 * filter follows.
 */
public class FilterRefreshListener implements PhotoFilterAdapter.OnFilterRefreshListener {

    private final PhotoEditorFilterPanelView view;

    public FilterRefreshListener(PhotoEditorFilterPanelView view) {
        this.view = view;
    }

    @Override
    public void onSelectedIndexChanged(int selectedIndex) {
        // The index is stored even when it is out of range. The filter below is replaced only for
        // a valid index into a non-null list, so with index -1 the previous filter stays.
        PhotoEditorFilterPanelView.setCurrentIndex(view, selectedIndex);
        List<FilterItem> filters = PhotoEditorFilterPanelView.getFilterAdapter(view).getCurentFilters();
        if (filters != null && selectedIndex >= 0 && selectedIndex < filters.size()) {
            PhotoEditorFilterPanelView.setCurrentFilter(view, filters.get(selectedIndex));
        }
    }
}
