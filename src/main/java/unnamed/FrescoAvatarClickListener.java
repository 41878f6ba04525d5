package unnamed;

import android.view.View;
import com.quaronia.main.views.ShowExpandViewFresco_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class FrescoAvatarClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public FrescoAvatarClickListener(ShowExpandViewFresco_ owner) {
        this.action = v -> owner.avatarView();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
