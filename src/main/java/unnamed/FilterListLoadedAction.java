package unnamed;

import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelViewV2;
import java.util.List;
import rx.functions.Action1;

/**
 * The filter strip of EditPhotoFragmentV3 is loaded: the filter panel is built from it, then the fragment goes on.
 */
public class FilterListLoadedAction implements Action1<List<FilterItem>> {

    private final PhotoEditorFilterPanelViewV2 panel;
    private final FilterLoadCompletionCallback callback;

    public FilterListLoadedAction(PhotoEditorFilterPanelViewV2 panel, FilterLoadCompletionCallback callback) {
        this.panel = panel;
        this.callback = callback;
    }

    @Override
    public void call(List<FilterItem> filters) {
        PhotoEditorFilterPanelViewV2.initialize(panel, callback);
    }
}
