package unnamed;

import android.view.View;

import com.quaronia.main.chat.activity.PaperPlaneCameraActivity_;

/**
 * Photo on show in the camera: closes it like the close button.
 */
public final class PreviewClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public PreviewClickListener(PaperPlaneCameraActivity_ owner) {
        this.action = v -> owner.handleClose();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
