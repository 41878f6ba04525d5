/*
 * Logs the failure message under the panel's log tag. The panel itself is not changed, and no load
 * listener is called here.
 */
package unnamed;

import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelView;

import rx.functions.Action1;

/**
 * Loading PhotoEditorFilterPanelView's filter strip failed: the error is logged.
 */
public class FilterLoadErrorHandler implements Action1<Throwable> {

    private final PhotoEditorFilterPanelView view;

    public FilterLoadErrorHandler(PhotoEditorFilterPanelView view) {
        this.view = view;
    }

    @Override
    public void call(Throwable error) {
        ErrorReporter.log(PhotoEditorFilterPanelView.getLogTag(), "load filters error: " + error.getMessage());
    }
}
