package unnamed;

import android.view.View;

import com.quaronia.main.live.widget.NiceStreamingView_;

/**
 * Switch-camera button of the streaming view: flips between the front and back camera.
 */
public final class SwitchCameraClickListener implements View.OnClickListener {

    private final NiceStreamingView_ owner;

    public SwitchCameraClickListener(NiceStreamingView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.switchCamera();
    }
}
