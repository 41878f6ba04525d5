package unnamed;

import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelViewV2;
import rx.functions.Action1;

/**
 * Loading the filter strip for the filter panel of EditPhotoFragmentV3 failed: logged; the panel stays uninitialized, so the next photo tries again.
 */
public class FilterListErrorAction implements Action1<Throwable> {

    private final PhotoEditorFilterPanelViewV2 panel;

    public FilterListErrorAction(PhotoEditorFilterPanelViewV2 panel) {
        this.panel = panel;
    }

    @Override
    public void call(Throwable error) {
        panel.initialized = false;
        ErrorReporter.log(PhotoEditorFilterPanelViewV2.getLogTag(), "load filters error: " + error.getMessage());
    }
}
