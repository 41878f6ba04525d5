package unnamed;

import android.view.View;

import com.quaronia.main.discovery.views.DiscoverFriendsView;

/**
 * Cancel button of a confirmation dialog.
 */
public final class NegativeClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    /** Unfollow confirmation of a recommended-user card: the dialog closes and the user stays followed. */
    public NegativeClickListener(DiscoverFriendsView owner) {
        this.action = v -> { };
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }

    /** Cancel of a tribe member's removal: the dialog closes and the member stays. */
    public NegativeClickListener(com.quaronia.main.tribe.activities.TribeMembersManageActivity owner) {
        this.action = v -> { };
    }
}
