/*
 * When the panel's show animation starts, fills the title and strength bar from the current
 * filter, resets two panel flags and makes the adjust panel visible.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelView;

/**
 * PhotoEditorFilterPanelView's strength panel slides in: it shows the current filter's name and
 * strength.
 */
public class ShowAnimatorListener extends AnimatorListenerAdapter {

    private final PhotoEditorFilterPanelView view;

    public ShowAnimatorListener(PhotoEditorFilterPanelView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        FilterItem item = PhotoEditorFilterPanelView.getCurrentFilter(view);
        if (item != null) {
            view.titleView.setText(item.name);
            if (item.filter != null) {
                // Strength is scaled to the seek bar's 0–100 range and truncated; for example,
                // 0.755 becomes 75.
                view.strengthSeekBar.setProgress((int) (item.filter.getStrength() * 100));
            }
        }
        PhotoEditorFilterPanelView.setStrengthChanged(view, false);
        PhotoEditorFilterPanelView.clearResetPending(view, false);
        view.adjustPanel.setVisibility(View.VISIBLE);
    }
}
