package unnamed;

import android.view.View;
import com.quaronia.main.fragments.EditAvatarFragment_;

/**
 * Rotate button of the (fragments package) avatar editor: rotates the picture.
 */
public final class EditAvatarRotateClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public EditAvatarRotateClickListener(EditAvatarFragment_ owner) {
        this.action = v -> owner.rotate();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
