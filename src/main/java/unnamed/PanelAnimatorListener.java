package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.quaronia.main.photoeditor.views.PhotoEditorMainPanelViewV2;

/**
 * The items of the edit page's main panel (PhotoEditorMainPanelViewV2) have scaled in again: the panel is back, and its listener is told (the stickers show again).
 */
public class PanelAnimatorListener extends AnimatorListenerAdapter {

    private final PhotoEditorMainPanelViewV2 view;

    public PanelAnimatorListener(PhotoEditorMainPanelViewV2 view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PhotoEditorMainPanelViewV2.getListener(view) != null) {
            PhotoEditorMainPanelViewV2.getListener(view).onPanelClosed();
        }
    }
}
