package unnamed;

import android.view.View;
import com.quaronia.main.tribe.activities.TribeFeedActivity_;
import com.quaronia.main.tribe.views.TribeInviteFriendsItemView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ToggleClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public ToggleClickListener(TribeInviteFriendsItemView_ owner) {
        this.action = v -> owner.toggleCheck();
    }

    /** The tribe feed's left button of the input bar: opens or closes the emoji panel. */
    public ToggleClickListener(TribeFeedActivity_ owner) {
        this.action = v -> owner.togglePanel();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
