/*
 * Converts slider moves made by the user into a filter strength. The panel stores the strength and
 * marks it changed, the current item's filter takes it, and an AdjustImageFilterEvent carrying the
 * item is posted on the default EventBus. Touch start and stop do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.quaronia.main.helpers.events.AdjustImageFilterEvent;
import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelView;

import org.greenrobot.eventbus.EventBus;

/**
 * The strength slider of PhotoEditorFilterPanelView: the current filter takes the strength as it
 * moves (AdjustImageFilterEvent), and the panel remembers it changed.
 */
public class StrengthSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final PhotoEditorFilterPanelView view;

    public StrengthSeekListener(PhotoEditorFilterPanelView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        FilterItem item = PhotoEditorFilterPanelView.getCurrentFilter(view);
        // Changes made in code (fromUser false) are ignored, so positioning the slider
        // programmatically never marks the strength changed; otherwise progress 60 would give 0.6.
        if (item == null || item.filter == null || !fromUser) {
            return;
        }
        float strength = progress / 100.0F;
        PhotoEditorFilterPanelView.setStrength(view, strength);
        PhotoEditorFilterPanelView.setStrengthChanged(view, true);
        item.filter.setAdjustStrength(strength);
        EventBus.getDefault().post(new AdjustImageFilterEvent(item));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
