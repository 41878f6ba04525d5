package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelViewV2;

/**
 * Adjust button of the filter panel (PhotoEditorFilterPanelViewV2): in adjust mode it keeps the strength and leaves; otherwise it opens the strength slider for the current filter.
 */
public class ConfirmClickListener2 implements View.OnClickListener {

    private final PhotoEditorFilterPanelViewV2 view;

    public ConfirmClickListener2(PhotoEditorFilterPanelViewV2 view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.adjustMode) {
            PhotoEditorFilterPanelViewV2.confirmAdjust(view);
            view.exitAdjustMode();
        } else if (PhotoEditorFilterPanelViewV2.canAdjust(view) && view.currentFilterItem != null) {
            view.enterAdjustMode();
        }
    }
}
