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

    /**
     * A paper plane detail page's camera: its photo uri is made, then the in-app camera opens on
     * it, or the system camera (whose result comes back as request 0).
     */
    public CameraClickListener(com.quaronia.main.chat.activity.PaperPlaneDetailActivity owner) {
        this.action = v -> {
            android.net.Uri uri;
            try {
                uri = PhotoUris.createPictureUri();
            } catch (Exception e) {
                android.util.Log.w("CameraClickListener", "Could not create picture uri", e);
                uri = null;
            }
            com.quaronia.main.chat.activity.PaperPlaneDetailActivity.setPhotoUri(owner, uri);
            if (TimeFormatter.useInAppCamera()) {
                com.quaronia.main.chat.activity.PaperPlaneDetailActivity.launchPhotoCameraDialog(owner, uri);
                return;
            }
            if (uri == null) {
                return;
            }
            android.content.Intent intent = new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
            if (KeyboardUtils.isIntentAvailable(owner, intent)) {
                owner.pauseState = 0;
                owner.startActivityForResult(intent, 0);
            } else {
                android.widget.Toast.makeText(owner, com.quaronia.main.R.string.no_camera, android.widget.Toast.LENGTH_LONG).show();
            }
        };
    }

    public CameraClickListener(com.quaronia.main.chat.groupchat.AbsChatActivity owner) {
        this.action = v -> owner.openCamera();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
