package unnamed;

import android.view.View;

import com.quaronia.main.chat.activity.PaperPlaneCameraActivity;
import com.quaronia.main.views.PaperPlaneCameraBottomView_;

/**
 * Send button of a screen: runs the owner's send action for that view.
 */
public final class SendClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    /** Hands the click on to the listener the host set with setOnSendClickListner, if any. */
    public SendClickListener(PaperPlaneCameraBottomView_ owner) {
        this.action = v -> {
            if (owner.sendClickListener != null) {
                owner.sendClickListener.onClick(v);
            }
        };
    }

    /** Sends the photo on show and closes the camera screen. */
    public SendClickListener(PaperPlaneCameraActivity owner) {
        this.action = v -> owner.sendAndFinish(owner.showUri);
    }

    public SendClickListener(com.quaronia.main.chat.activity.SayHiActivity_ owner) {
        this.action = v -> owner.sendHailMessage();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
