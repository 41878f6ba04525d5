package unnamed;

import android.view.View;

import com.quaronia.main.chat.activity.PaperPlaneCameraActivity_;

/**
 * Send icon of the camera: sends the photo on show.
 */
public final class SendIconClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public SendIconClickListener(PaperPlaneCameraActivity_ owner) {
        this.action = v -> owner.sendAndFinish(owner.showUri);
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
