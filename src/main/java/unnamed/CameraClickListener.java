package unnamed;

import android.view.View;

import com.quaronia.main.chat.activity.PaperPlaneCameraActivity;
import com.quaronia.main.views.PaperPlaneCameraBottomView_;

/**
 * Camera button of a screen: runs the owner's handler for it.
 */
public final class CameraClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    /** Hands the click on to the listener the host set on the bottom bar, if any. */
    public CameraClickListener(PaperPlaneCameraBottomView_ owner) {
        this.action = v -> {
            if (owner.cameraClickListener != null) {
                owner.cameraClickListener.onClick(v);
            }
        };
    }

    public CameraClickListener(PaperPlaneCameraActivity owner) {
        this.action = v -> owner.onCameraClick();
    }

    public CameraClickListener(com.quaronia.main.chat.groupchat.AbsChatActivity owner) {
        this.action = v -> owner.openCamera();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
