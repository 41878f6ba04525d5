package unnamed;

import android.view.View;

import com.quaronia.main.chat.activity.SayHiActivity_;

/**
 * Photo of a screen: runs the owner's photo click handler.
 */
public final class PhotoClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public PhotoClickListener(SayHiActivity_ owner) {
        this.action = v -> owner.onPhotoClick();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
