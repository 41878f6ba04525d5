package unnamed;

import android.view.View;
import com.quaronia.main.tribe.views.TribeInviteFriendsItemView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ToggleClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public ToggleClickListener(TribeInviteFriendsItemView_ owner) {
        this.action = v -> owner.toggleCheck();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
