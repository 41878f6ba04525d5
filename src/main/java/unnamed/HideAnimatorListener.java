package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelView;

/**
 * PhotoEditorFilterPanelView's strength panel slid out: it is gone, and a strength the slider
 * changed is kept (confirmed on the filter).
 */
public class HideAnimatorListener extends AnimatorListenerAdapter {

    private final PhotoEditorFilterPanelView view;

    public HideAnimatorListener(PhotoEditorFilterPanelView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.adjustPanel.setVisibility(View.GONE);
        if (PhotoEditorFilterPanelView.isStrengthChanged(view)) {
            PhotoEditorFilterPanelView.setStrengthChanged(view, false);
            PhotoEditorFilterPanelView.confirmStrength(view);
        }
    }
}
