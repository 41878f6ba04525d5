/*
 * Turns slider progress into a filter strength. Each move stores the strength on the panel, sets
 * it on the current filter item's filter and posts an AdjustImageFilterEvent with that item on the
 * default EventBus. Touching the slider turns the panel's adjust state on, and releasing it turns
 * that state off.
 */
package unnamed;

import android.widget.SeekBar;
import com.quaronia.main.helpers.events.AdjustImageFilterEvent;
import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelViewV2;
import org.greenrobot.eventbus.EventBus;

/**
 * The strength slider of PhotoEditorFilterPanelViewV2: the current filter previews the strength (0..1 from the slider's percent) until the adjust button keeps it.
 */
public class StrengthChangeListener implements SeekBar.OnSeekBarChangeListener {

    private final PhotoEditorFilterPanelViewV2 view;

    public StrengthChangeListener(PhotoEditorFilterPanelViewV2 view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        FilterItem item = view.currentFilterItem;
        if (item == null || item.filter == null) {
            return;
        }
        // Progress is divided by 100, so 35 gives 0.35. fromUser is not checked, so changes made
        // to the slider in code are applied too.
        float strength = progress / 100.0F;
        PhotoEditorFilterPanelViewV2.setStrength(view, strength);
        item.filter.setAdjustStrength(strength);
        EventBus.getDefault().post(new AdjustImageFilterEvent(item));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        PhotoEditorFilterPanelViewV2.setAdjustEnabled(view, true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PhotoEditorFilterPanelViewV2.setAdjustEnabled(view, false);
    }
}
