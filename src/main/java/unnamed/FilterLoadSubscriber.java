package unnamed;

import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelView;

import java.util.List;

import rx.functions.Action1;

/**
 * The filter strip of PhotoEditorFilterPanelView is loaded: the panel is built from it, then its
 * host goes on.
 */
public class FilterLoadSubscriber implements Action1<List<FilterItem>> {

    private final PhotoEditorFilterPanelView view;
    private final PhotoEditorFilterPanelView.OnFiltersLoadedListener callback;

    public FilterLoadSubscriber(PhotoEditorFilterPanelView view, PhotoEditorFilterPanelView.OnFiltersLoadedListener callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void call(List<FilterItem> filters) {
        PhotoEditorFilterPanelView.initFilters(view, callback);
    }
}
