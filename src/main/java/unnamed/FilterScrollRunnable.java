package unnamed;

import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelViewV2;

/**
 * Scrolls the filter panel of EditPhotoFragmentV3 to its selected filter.
 */
public class FilterScrollRunnable implements Runnable {

    private final PhotoEditorFilterPanelViewV2 panel;

    public FilterScrollRunnable(PhotoEditorFilterPanelViewV2 panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.scrollToFilter(panel.selectedIndex);
    }
}
