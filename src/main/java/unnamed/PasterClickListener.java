package unnamed;

import com.quaronia.main.photoeditor.data.model.PasterEntry;
import com.quaronia.main.photoeditor.views.PhotoEditorMainPanelView;
import com.quaronia.main.photoeditor.views.PhotoEditorMainPanelViewV2;
import java.util.List;

/**
 * A tap on an item of the edit page's main panel (PhotoEditorMainPanelViewV2): the first item opens the filters; a package, the shop or the add item opens the sticker panel on it (a second tap on the selected one closes it).
 */
public class PasterClickListener implements PhotoEditorMainPanelView.OnItemClickListener {

    private final PhotoEditorMainPanelViewV2 view;

    public PasterClickListener(PhotoEditorMainPanelViewV2 view) {
        this.view = view;
    }

    @Override
    public void onClick(int position) {
        List items = PhotoEditorMainPanelViewV2.getItems(view);
        PhotoEditorMainPanelViewV2.MainPanelListener listener = PhotoEditorMainPanelViewV2.getListener(view);
        if (items == null || position < 0 || position >= items.size() || listener == null) {
            return;
        }
        PasterEntry entry = (PasterEntry) items.get(position);
        int packageIndex = position - PhotoEditorMainPanelViewV2.getHeaderCount(view);
        if (entry.source == PasterEntry.PasterSource.FILTER_ICON) {
            listener.onPanelToggled(false);
        } else if (position == PhotoEditorMainPanelViewV2.getSelectedPosition(view) && entry.visible) {
            listener.onPanelItemChanged(true, packageIndex);
        } else {
            view.selectPosition(packageIndex);
            listener.onPanelItemChanged(false, packageIndex);
        }
    }
}
