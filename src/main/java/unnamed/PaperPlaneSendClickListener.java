package unnamed;

import android.view.View;
import com.quaronia.main.chat.activity.PaperPlaneCameraActivity_;
import com.quaronia.main.chat.fragment.PaperPlaneFragment;

/**
 * Send button of the paper plane page.
 */
public final class PaperPlaneSendClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    /** Opens the camera screen to shoot the photo of a new paper plane. */
    public PaperPlaneSendClickListener(PaperPlaneFragment owner) {
        this.action = v -> {
            if (owner.getActivity() != null) {
                PaperPlaneCameraActivity_.createIntentBuilder(owner.getActivity()).start();
            }
        };
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
