/*
 * Forwards each click of the view it is set on to the photo picker's onCameraClick, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.editor.activity.PhotoSelectActivity_;

/**
 * The photo picker's camera tab.
 */
public final class CameraTabClickListener implements View.OnClickListener {

    private final PhotoSelectActivity_ owner;

    public CameraTabClickListener(PhotoSelectActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onCameraClick();
    }
}
