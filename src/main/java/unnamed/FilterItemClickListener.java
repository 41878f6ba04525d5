/*
 * Routes taps from either filter strip adapter to the panel this instance was built for, keeps
 * that panel's selection up to date, and posts EventBus events for the editor. Each constructor
 * sets one target and leaves the other null, so an instance serves only the adapter interface that
 * matches its constructor. On a tap, the index and item are stored and the strip is scrolled
 * before the ChangeImageFilterEvent is posted.
 */
package unnamed;

import com.quaronia.main.helpers.events.ChangeImageFilterEvent;
import com.quaronia.main.photoeditor.event.ClickManageFilterFlag;
import com.quaronia.main.photoeditor.event.CloseFilterPanelEvent;
import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelViewV2;
import com.quaronia.main.photoeditor.views.adapter.PhotoFilterAdapterV2;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Taps on the filter strip of PhotoEditorFilterPanelViewV2: a new filter is selected and applied (ChangeImageFilterEvent, with the item's left edge for the strength guide); the selected one again opens or closes the strength slider; the manage entry opens the filter manager.
 */
public class FilterItemClickListener implements PhotoFilterAdapterV2.FilterClickListener,
        com.quaronia.main.photoeditor.views.adapter.PhotoFilterAdapter.FilterClickListener {

    /**
     * Null when the instance is built for the first panel.
     */
    private final PhotoEditorFilterPanelViewV2 view;

    public FilterItemClickListener(PhotoEditorFilterPanelViewV2 view) {
        this.view = view;
    }

    @Override
    public void onPanelDismissed() {
        EventBus.getDefault().post(new CloseFilterPanelEvent());
    }

    @Override
    public void onFilterSelected(int position, List<FilterItem> filterItemList, int pos) {
        // A null list or an index outside the list is ignored, so no selection or event follows.
        if (filterItemList == null || position < 0 || position >= filterItemList.size()) {
            return;
        }
        FilterItem item = filterItemList.get(position);
        PhotoEditorFilterPanelViewV2.setSelectedIndex(view, position);
        PhotoEditorFilterPanelViewV2.setCurrentFilterItem(view, item);
        view.scrollToFilter(position);
        EventBus.getDefault().post(new ChangeImageFilterEvent(item, true, pos));
    }

    @Override
    public void onFilterReselected(int filterNum) {
        // A reselect with 0 opens the strength slider; any other number closes it.
        if (filterNum == 0) {
            view.enterAdjustMode();
        } else {
            view.exitAdjustMode();
        }
    }

    @Override
    public void onManageFilterClick() {
        EventBus.getDefault().post(new ClickManageFilterFlag(false, view.getFilters()));
    }

    // The first filter panel (PhotoEditorFilterPanelView, EditPhotoFragment's) and its adapter.

    private com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelView panel;

    /**
     * Sets view to null, so only the first-panel methods below may be used on this instance.
     */
    public FilterItemClickListener(com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelView panel) {
        this.view = null;
        this.panel = panel;
    }

    @Override
    public void onManageClick() {
        EventBus.getDefault().post(new ClickManageFilterFlag(false,
                com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelView.getFilterAdapter(panel).getCurentFilters()));
    }

    @Override
    public void onFilterItemClick(int index, List<FilterItem> filters, int left) {
        // Same bounds check as the V2 path. The left value is passed on as the event's third
        // argument.
        if (filters == null || index < 0 || index >= filters.size()) {
            return;
        }
        FilterItem item = filters.get(index);
        com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelView.setCurrentIndex(panel, index);
        com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelView.setCurrentFilter(panel, item);
        panel.scrollToCurrent();
        EventBus.getDefault().post(new ChangeImageFilterEvent(item, true, left));
    }

    @Override
    public void onFilterSelected(int selectedFilterNum) {
        // 0 enters adjust mode and any other value leaves it, matching the V2 reselect rule.
        if (selectedFilterNum == 0) {
            panel.enterAdjustMode();
        } else {
            panel.exitAdjustMode();
        }
    }
}
